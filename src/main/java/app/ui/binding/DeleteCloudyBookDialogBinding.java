/*
 * Gives typed access to the eight child views of the delete_cloudy_book_dlg layout. The inflate
 * overloads build the view tree and pass its root to bind. bind can also be called on a tree
 * created elsewhere. It finds each child by id, casts it to its widget type and hands them all to
 * the private constructor. Every field is final and set only there, so a binding keeps pointing at
 * the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.common.ui.textview.YYButton;

public final class DeleteCloudyBookDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the incoming view to RelativeLayout, so a tree with
     * another root type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final YYButton buttonCancel;

    @NonNull
    public final YYButton buttonDownload;

    /**
     * Looked up without a cast, so whatever view class carries dialog_mask is accepted.
     */
    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RelativeLayout lineLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final AppCompatTextView notice;

    @NonNull
    public final AppCompatTextView title;

    private DeleteCloudyBookDialogBinding(
            @NonNull RelativeLayout root,
            @NonNull YYButton buttonCancel,
            @NonNull YYButton buttonDownload,
            @NonNull View dialogMask,
            @NonNull ImageView closeIcon,
            @NonNull RelativeLayout lineLayout,
            @NonNull RelativeLayout topLayout,
            @NonNull AppCompatTextView notice,
            @NonNull AppCompatTextView title) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonDownload = buttonDownload;
        this.dialogMask = dialogMask;
        this.closeIcon = closeIcon;
        this.lineLayout = lineLayout;
        this.topLayout = topLayout;
        this.notice = notice;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeleteCloudyBookDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent only lends layout parameters, then adds the root
     * itself when attachToParent is true. In that case parent must not be null, since addView is
     * called on it directly.
     */
    @NonNull
    public static DeleteCloudyBookDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.delete_cloudy_book_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in alphabetical order, button_cancel first and tv_title last. With rl_line
     * and tv_title both absent, the error names only rl_line.
     */
    @NonNull
    public static DeleteCloudyBookDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.button_cancel;
            // The search runs only under rootView, so ids that other layouts also use, such as
            // iv_close or tv_title, can't pick up views from those layouts. A match of the wrong
            // class throws ClassCastException instead of the missing-view error.
            YYButton buttonCancel = (YYButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_download;
            YYButton buttonDownload = (YYButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonDownload == null) {
                break missingId;
            }

            id = R.id.dialog_mask;
            View dialogMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dialogMask == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rl_line;
            RelativeLayout lineLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lineLayout == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout topLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            AppCompatTextView notice = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notice == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DeleteCloudyBookDialogBinding((RelativeLayout) rootView, buttonCancel,
                    buttonDownload, dialogMask, closeIcon, lineLayout, topLayout, notice, title);
        }

        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException carrying the full resource name, never
        // as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
