/*
 * Holds the RelativeLayout root of the book_shelf_delete_dlg layout and its six required child
 * views in final fields, so callers reach them without repeated lookups. Both inflate methods end
 * in bind, and a view inflated elsewhere can also be passed straight to bind. Because the
 * constructor is private, every instance has passed bind's checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookShelfDeleteDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView buttonCancel;

    @NonNull
    public final AppCompatTextView buttonDownload;

    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlLine;

    @NonNull
    public final AppCompatTextView tvNotice;

    private BookShelfDeleteDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView buttonCancel, @NonNull AppCompatTextView buttonDownload,
            @NonNull View dialogMask, @NonNull ImageView ivClose, @NonNull RelativeLayout rlLine,
            @NonNull AppCompatTextView tvNotice) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonDownload = buttonDownload;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.rlLine = rlLine;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookShelfDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself, since the third argument is false, yet a
     * non-null parent still supplies layout params for the root. Attaching is done by the addView
     * call below, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static BookShelfDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.book_shelf_delete_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookShelfDeleteDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Any failed lookup breaks out of this block, skipping the constructor and landing at the
        // throw with id still holding the id that failed. For example, if button_cancel is found
        // but button_download is not, the message names the button_download resource.
        missingId: {
            id = R.id.button_cancel;
            AppCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_download;
            AppCompatTextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
            if (buttonDownload == null) {
                break missingId;
            }

            id = R.id.dialog_mask;
            View dialogMask = ViewBindings.findChildViewById(rootView, id);
            if (dialogMask == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_line;
            RelativeLayout rlLine = ViewBindings.findChildViewById(rootView, id);
            if (rlLine == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            AppCompatTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root; any other root type throws ClassCastException
            // here, even when all six children were found.
            return new BookShelfDeleteDialogBinding((RelativeLayout) rootView, buttonCancel,
                    buttonDownload, dialogMask, ivClose, rlLine, tvNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
