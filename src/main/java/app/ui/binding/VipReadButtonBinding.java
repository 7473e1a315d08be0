/*
 * Binds vip_read_button, rooted in a FrameLayout, to a logo image, a text button and three
 * children typed only as View, and also exposes the root itself as frame. inflate inflates the
 * layout and calls bind. bind takes the root first, then looks up the five children in order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first absent ID. frame and getRoot refer to one object, so a change made through either
 * shows in both.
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

public final class VipReadButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView logo;

    /**
     * Typed as plain View, so a view of any class at tip_shadow binds; only its presence is
     * checked. The same holds for viewCover and viewFrame.
     */
    @NonNull
    public final View tipShadow;

    @NonNull
    public final AppCompatTextView tipButton;

    @NonNull
    public final View viewCover;

    @NonNull
    public final View viewFrame;

    private VipReadButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
            @NonNull ImageView logo, @NonNull View tipShadow, @NonNull AppCompatTextView tipButton,
            @NonNull View viewCover, @NonNull View viewFrame) {
        this.rootView = rootView;
        this.frame = frame;
        this.logo = logo;
        this.tipShadow = tipShadow;
        this.tipButton = tipButton;
        this.viewCover = viewCover;
        this.viewFrame = viewFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipReadButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipReadButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is the explicit addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_read_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipReadButtonBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The root view itself is also exposed as the frame.
            FrameLayout frame = (FrameLayout) rootView;

            id = R.id.iv_logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tip_shadow;
            View tipShadow = ViewBindings.findChildViewById(rootView, id);
            if (tipShadow == null) {
                break missingId;
            }

            id = R.id.tv_tip_button;
            AppCompatTextView tipButton = ViewBindings.findChildViewById(rootView, id);
            if (tipButton == null) {
                break missingId;
            }

            id = R.id.view_cover;
            View viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) {
                break missingId;
            }

            id = R.id.view_frame;
            View viewFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewFrame == null) {
                break missingId;
            }

            // The second cast repeats the first on the same object, so rootView and frame end up
            // identical.
            return new VipReadButtonBinding((FrameLayout) rootView, frame, logo, tipShadow,
                    tipButton, viewCover, viewFrame);
        }
        // Example: if view_frame is missing, the four earlier lookups pass, id is R.id.view_frame
        // at the break, and the message names view_frame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
