/*
 * Wraps the permission dialog layout: a ConstraintLayout root with two YYButton views, a plain
 * View used as a mask, two ImageViews and two AppCompatTextViews. inflate creates a detached root,
 * attaches it only on request, and always passes that root to bind. bind resolves the seven
 * children in a fixed order, stops at the first id it cannot find and reports its resource name.
 * Otherwise it returns a binding whose fields are all set and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaggingPermissionDlgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YYButton button;

    @NonNull
    public final YYButton coinButton;

    /**
     * Typed as plain View because bind casts nothing for dialog_mask, so any view class works
     * there.
     */
    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final AppCompatTextView noticeText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Private so that instances come only from bind, after each of the seven children has been
     * found.
     */
    private PaggingPermissionDlgBinding(@NonNull ConstraintLayout rootView,
            @NonNull YYButton button, @NonNull YYButton coinButton, @NonNull View dialogMask,
            @NonNull ImageView closeIcon, @NonNull ImageView logoIcon,
            @NonNull AppCompatTextView noticeText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.coinButton = coinButton;
        this.dialogMask = dialogMask;
        this.closeIcon = closeIcon;
        this.logoIcon = logoIcon;
        this.noticeText = noticeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaggingPermissionDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaggingPermissionDlgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the fully qualified form of the imported resource class; both forms name the same
        // class, so the layout id is the same either way.
        View root = inflater.inflate(com.hkyoyo.novel.R.layout.voice_control_pagging_permission_dlg, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaggingPermissionDlgBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that it names the failing view when control breaks
        // out of the block.
        int id;
        missingId: {
            // button is read through the short imported name and the other ids through the
            // qualified name; both come from the same resource class.
            id = R.id.button;
            YYButton button = (YYButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.button_coin;
            YYButton coinButton = (YYButton) ViewBindings.findChildViewById(rootView, id);
            if (coinButton == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.dialog_mask;
            View dialogMask = ViewBindings.findChildViewById(rootView, id);
            if (dialogMask == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.iv_close;
            // Each ImageView cast fails with ClassCastException if the view under that id has
            // another class.
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.iv_logo;
            ImageView logoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.tv_notice;
            AppCompatTextView noticeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.tv_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casting rootView assumes the layout root is a ConstraintLayout; any other root class
            // fails here after every child lookup succeeded.
            return new PaggingPermissionDlgBinding((ConstraintLayout) rootView, button, coinButton,
                    dialogMask, closeIcon, logoIcon, noticeText, titleText);
        }
        // Example: if iv_logo is absent, button, button_coin, dialog_mask and iv_close were found
        // first, and the message names iv_logo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
