/*
 * Binds the dialog_signin_toast layout to final fields: a mask view, a close image, two text
 * views, and rlParent, which is the RelativeLayout root itself. Instances are built only in bind.
 * The inflate overloads just produce the view tree and pass it in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class SignInToastDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View dialogMask;

    @NonNull
    public final ImageView ivClose;

    /**
     * This is the same RelativeLayout that getRoot returns, because bind fills it from the root
     * rather than from a child lookup.
     */
    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    private SignInToastDialogBinding(@NonNull RelativeLayout rootView, @NonNull View dialogMask,
            @NonNull ImageView ivClose, @NonNull RelativeLayout rlParent,
            @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogMask = dialogMask;
        this.ivClose = ivClose;
        this.rlParent = rlParent;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInToastDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInToastDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_signin_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInToastDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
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

            // Taking rlParent from the root needs no lookup, since findChildViewById searches
            // below the root. The cast comes after two lookups, so a wrong root type is rejected
            // only if dialog_mask and iv_close were found first; otherwise the missing id is
            // reported.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.tv_tips;
            // tv_tips and tv_title are typed as plain TextView, so any TextView subclass in the
            // layout, such as AppCompatTextView, also fits these fields.
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new SignInToastDialogBinding((RelativeLayout) rootView, dialogMask, ivClose,
                    rlParent, tvTips, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
