/*
 * Gives typed access to the fifteen child views of the read_menu_more_option_new layout, whose
 * root is a ConstraintLayout. Both inflate overloads create the tree and pass its root to bind.
 * bind finds each child by id in a fixed order and casts it. Only when every lookup succeeds does
 * it pass all of them to the private constructor in that same order. Field names do not always
 * match their ids, so the lookup lines in bind show which id fills which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;

public final class ReadMenuMoreOptionBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so any other root type
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Filled from fl_more_menu, the first id checked, so a layout lacking it fails before any
     * other lookup runs.
     */
    @NonNull
    public final FrameLayout flMoreMenu;

    /**
     * Filled from iv_fullscreen_control, an ImageView. tvFullScreen below is the text view from
     * tv_full_screen.
     */
    @NonNull
    public final ImageView fullscreenControl;

    @NonNull
    public final ImageView menuBack;

    @NonNull
    public final ImageView subscribeControl;

    /**
     * Filled from id line4 without a cast, so any view class under that id is accepted. divider5
     * comes from line5 the same way.
     */
    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    /**
     * Filled from tv_close_screen. The five tvCloseTime fields that follow come from ids beginning
     * with tv_close_time_.
     */
    @NonNull
    public final AppCompatTextView tvCloseScreen;

    @NonNull
    public final AppCompatTextView tvCloseTime15;

    @NonNull
    public final AppCompatTextView tvCloseTime30;

    /**
     * Filled from tv_close_time_5, which bind looks up after tv_close_time_15 and
     * tv_close_time_30.
     */
    @NonNull
    public final AppCompatTextView tvCloseTime5;

    @NonNull
    public final AppCompatTextView tvCloseTimeAlways;

    @NonNull
    public final AppCompatTextView tvCloseTimeSystem;

    @NonNull
    public final AppCompatTextView tvFullScreen;

    @NonNull
    public final AppCompatTextView tvSubscribe;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Parameter order must match the argument order in bind. Several parameters share the type
     * AppCompatTextView or ImageView, so swapping two of them would still compile but put views in
     * the wrong fields.
     */
    private ReadMenuMoreOptionBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout flMoreMenu,
            @NonNull ImageView fullscreenControl,
            @NonNull ImageView menuBack,
            @NonNull ImageView subscribeControl,
            @NonNull View divider4,
            @NonNull View divider5,
            @NonNull AppCompatTextView tvCloseScreen,
            @NonNull AppCompatTextView tvCloseTime15,
            @NonNull AppCompatTextView tvCloseTime30,
            @NonNull AppCompatTextView tvCloseTime5,
            @NonNull AppCompatTextView tvCloseTimeAlways,
            @NonNull AppCompatTextView tvCloseTimeSystem,
            @NonNull AppCompatTextView tvFullScreen,
            @NonNull AppCompatTextView tvSubscribe,
            @NonNull AppCompatTextView tvTitle) {
        this.root = root;
        this.flMoreMenu = flMoreMenu;
        this.fullscreenControl = fullscreenControl;
        this.menuBack = menuBack;
        this.subscribeControl = subscribeControl;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.tvCloseScreen = tvCloseScreen;
        this.tvCloseTime15 = tvCloseTime15;
        this.tvCloseTime30 = tvCloseTime30;
        this.tvCloseTime5 = tvCloseTime5;
        this.tvCloseTimeAlways = tvCloseTimeAlways;
        this.tvCloseTimeSystem = tvCloseTimeSystem;
        this.tvFullScreen = tvFullScreen;
        this.tvSubscribe = tvSubscribe;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReadMenuMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches to parent directly. When attachToParent is true, the root is added
     * with addView, which needs parent to be non-null.
     */
    @NonNull
    public static ReadMenuMoreOptionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.read_menu_more_option_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are tried in alphabetical order, so tv_close_time_15 and tv_close_time_30 come before
     * tv_close_time_5. If tv_close_time_30 and tv_close_time_5 are both missing, the error names
     * only tv_close_time_30.
     */
    @NonNull
    public static ReadMenuMoreOptionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_more_menu;
            // Each lookup covers only views below rootView. A view found under the id but of
            // another class throws ClassCastException rather than reaching the missing-view
            // branch.
            FrameLayout flMoreMenu = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flMoreMenu == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen_control;
            ImageView fullscreenControl = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fullscreenControl == null) {
                break missingId;
            }

            id = R.id.iv_menu_back;
            // menuBack comes from iv_menu_back, and the cast requires an ImageView there.
            ImageView menuBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (menuBack == null) {
                break missingId;
            }

            id = R.id.iv_subscribe_control;
            ImageView subscribeControl = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subscribeControl == null) {
                break missingId;
            }

            id = R.id.line4;
            // No cast, unlike most lookups, because the field type is plain View.
            View divider4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.line5;
            View divider5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.tv_close_screen;
            AppCompatTextView tvCloseScreen = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCloseScreen == null) {
                break missingId;
            }

            id = R.id.tv_close_time_15;
            AppCompatTextView tvCloseTime15 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTime15 == null) {
                break missingId;
            }

            id = R.id.tv_close_time_30;
            AppCompatTextView tvCloseTime30 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTime30 == null) {
                break missingId;
            }

            id = R.id.tv_close_time_5;
            AppCompatTextView tvCloseTime5 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTime5 == null) {
                break missingId;
            }

            id = R.id.tv_close_time_always;
            AppCompatTextView tvCloseTimeAlways = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTimeAlways == null) {
                break missingId;
            }

            id = R.id.tv_close_time_system;
            AppCompatTextView tvCloseTimeSystem = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCloseTimeSystem == null) {
                break missingId;
            }

            id = R.id.tv_full_screen;
            AppCompatTextView tvFullScreen = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFullScreen == null) {
                break missingId;
            }

            id = R.id.tv_subscribe;
            AppCompatTextView tvSubscribe = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSubscribe == null) {
                break missingId;
            }

            // tv_title is the last check. Once it passes, the return below exits bind and the
            // throw is never reached.
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ReadMenuMoreOptionBinding((ConstraintLayout) rootView, flMoreMenu,
                    fullscreenControl, menuBack, subscribeControl, divider4, divider5, tvCloseScreen,
                    tvCloseTime15, tvCloseTime30, tvCloseTime5, tvCloseTimeAlways, tvCloseTimeSystem,
                    tvFullScreen, tvSubscribe, tvTitle);
        }

        // The numeric id is converted to its full resource name for the message, and the missing
        // view is reported as NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
