/*
 * Wraps the pay button layout, a FrameLayout root holding two image views, two plain views and a
 * text view, in an object with one typed field per child. The inflate overloads create the view
 * tree and then run bind. bind resolves each child by id in the order written and returns the
 * binding only when all five are present; otherwise it throws with the missing child's resource
 * name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class PayButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView mark;

    @NonNull
    public final View maskCoverLeft;

    @NonNull
    public final AppCompatTextView tipButton;

    @NonNull
    public final View viewFrame;

    private PayButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo,
            @NonNull ImageView mark, @NonNull View maskCoverLeft,
            @NonNull AppCompatTextView tipButton, @NonNull View viewFrame) {
        this.rootView = rootView;
        this.logo = logo;
        this.mark = mark;
        this.maskCoverLeft = maskCoverLeft;
        this.tipButton = tipButton;
        this.viewFrame = viewFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the caller is responsible
        // for adding getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at this call, so the returned view is the layout root and not the
        // parent. Attaching happens below only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.pay_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayButtonBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the error below can name the missing view.
        int id;
        // A break from any null check jumps past the return to the throw at the end, with id
        // naming the first child not found. For example, it names iv_mark when iv_logo exists but
        // iv_mark does not.
        missingId: {
            id = R.id.iv_logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ImageView mark = ViewBindings.findChildViewById(rootView, id);
            if (mark == null) {
                break missingId;
            }

            id = R.id.mask_cover_left;
            View maskCoverLeft = ViewBindings.findChildViewById(rootView, id);
            if (maskCoverLeft == null) {
                break missingId;
            }

            id = R.id.tv_tip_button;
            AppCompatTextView tipButton = ViewBindings.findChildViewById(rootView, id);
            if (tipButton == null) {
                break missingId;
            }

            id = R.id.view_frame;
            View viewFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewFrame == null) {
                break missingId;
            }

            return new PayButtonBinding((FrameLayout) rootView, logo, mark, maskCoverLeft, tipButton,
                    viewFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
