/*
 * Wraps the auto-read panel layout as a view binding. Either inflate overload builds the view tree
 * from layout_auto_read and passes its root to bind. bind looks up twelve required children by id
 * and stores them, with the ConstraintLayout root, in final fields. An instance exists only when
 * every lookup succeeded, so none of its fields is null. getRoot returns the same view that bind
 * received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.AutoPageSpeedView;

/** View binding wrapper for layout_auto_read layout. */
public final class AutoReadBinding implements ViewBinding {
    /**
     * The top-level view of the layout. It is exposed only through getRoot, typed as
     * ConstraintLayout because bind casts rootView to that class before construction.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RelativeLayout autoSetContainer;

    @NonNull
    public final AutoPageSpeedView autoSpeedView;

    @NonNull
    public final ImageView autoLineImage;

    @NonNull
    public final ImageView autoReadImage;

    @NonNull
    public final ImageView autoPageQuitImage;

    @NonNull
    public final ImageView autoToolArrowImage;

    @NonNull
    public final RelativeLayout autoPageSetLayout;

    @NonNull
    public final LinearLayout autoQuitLayout;

    @NonNull
    public final RelativeLayout autoReadLayout;

    @NonNull
    public final LinearLayout autoToolsLayout;

    @NonNull
    public final AppCompatTextView autoPageQuitText;

    @NonNull
    public final AppCompatTextView autoToolsText;

    /**
     * Called only from bind, after every lookup has returned a non-null view from the same tree,
     * so the non-null annotations hold for each argument.
     */
    private AutoReadBinding(@NonNull ConstraintLayout root,
                            @NonNull RelativeLayout autoSetContainer,
                            @NonNull AutoPageSpeedView autoSpeedView,
                            @NonNull ImageView autoLineImage,
                            @NonNull ImageView autoReadImage,
                            @NonNull ImageView autoPageQuitImage,
                            @NonNull ImageView autoToolArrowImage,
                            @NonNull RelativeLayout autoPageSetLayout,
                            @NonNull LinearLayout autoQuitLayout,
                            @NonNull RelativeLayout autoReadLayout,
                            @NonNull LinearLayout autoToolsLayout,
                            @NonNull AppCompatTextView autoPageQuitText,
                            @NonNull AppCompatTextView autoToolsText) {
        this.root = root;
        this.autoSetContainer = autoSetContainer;
        this.autoSpeedView = autoSpeedView;
        this.autoLineImage = autoLineImage;
        this.autoReadImage = autoReadImage;
        this.autoPageQuitImage = autoPageQuitImage;
        this.autoToolArrowImage = autoToolArrowImage;
        this.autoPageSetLayout = autoPageSetLayout;
        this.autoQuitLayout = autoQuitLayout;
        this.autoReadLayout = autoReadLayout;
        this.autoToolsLayout = autoToolsLayout;
        this.autoPageQuitText = autoPageQuitText;
        this.autoToolsText = autoToolsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AutoReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container, and the
        // caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoReadBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent while
        // attachment stays under this method's control. When attachToParent is true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_auto_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoReadBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null and control breaks
        // out of the labelled block, id still names that view, and the throw after the block reads
        // it.
        int id;
        missingId:
        {
            // Lookups run in this fixed order and stop at the first absent view. Example: if
            // auto_set_container is found but auto_speed_view is not, id equals
            // R.id.auto_speed_view at the break, the remaining ten ids are never searched, and the
            // message carries auto_speed_view's resource name.
            id = R.id.auto_set_container;
            RelativeLayout autoSetContainer = ViewBindings.findChildViewById(rootView, id);
            if (autoSetContainer == null) {
                break missingId;
            }

            id = R.id.auto_speed_view;
            AutoPageSpeedView autoSpeedView = ViewBindings.findChildViewById(rootView, id);
            if (autoSpeedView == null) {
                break missingId;
            }

            id = R.id.image_auto_line;
            ImageView autoLineImage = ViewBindings.findChildViewById(rootView, id);
            if (autoLineImage == null) {
                break missingId;
            }

            id = R.id.image_auto_read;
            ImageView autoReadImage = ViewBindings.findChildViewById(rootView, id);
            if (autoReadImage == null) {
                break missingId;
            }

            id = R.id.iv_auto_page_quit;
            ImageView autoPageQuitImage = ViewBindings.findChildViewById(rootView, id);
            if (autoPageQuitImage == null) {
                break missingId;
            }

            id = R.id.iv_auto_tool_arrow;
            ImageView autoToolArrowImage = ViewBindings.findChildViewById(rootView, id);
            if (autoToolArrowImage == null) {
                break missingId;
            }

            id = R.id.ll_auto_page_set;
            RelativeLayout autoPageSetLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoPageSetLayout == null) {
                break missingId;
            }

            id = R.id.ll_auto_quit;
            LinearLayout autoQuitLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoQuitLayout == null) {
                break missingId;
            }

            id = R.id.rl_auto_read;
            RelativeLayout autoReadLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoReadLayout == null) {
                break missingId;
            }

            id = R.id.rl_auto_tools;
            LinearLayout autoToolsLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoToolsLayout == null) {
                break missingId;
            }

            id = R.id.tv_auto_page_quit;
            AppCompatTextView autoPageQuitText = ViewBindings.findChildViewById(rootView, id);
            if (autoPageQuitText == null) {
                break missingId;
            }

            id = R.id.tv_auto_tools;
            AppCompatTextView autoToolsText = ViewBindings.findChildViewById(rootView, id);
            if (autoToolsText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The cast throws ClassCastException,
            // not the missing-view error, if rootView is not a ConstraintLayout.
            return new AutoReadBinding((ConstraintLayout) rootView, autoSetContainer, autoSpeedView,
                    autoLineImage, autoReadImage, autoPageQuitImage, autoToolArrowImage, autoPageSetLayout,
                    autoQuitLayout, autoReadLayout, autoToolsLayout, autoPageQuitText, autoToolsText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message shows a readable id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
