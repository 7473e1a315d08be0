/*
 * Binds a layout with a ConstraintLayout root to seven fields: three images, a YYButton, two text
 * views, and the root again as contentLayout. inflate builds the view tree and hands its root to
 * bind, which checks six child ids in a fixed order and returns a binding only when every one is
 * found. contentLayout is not looked up; bind takes it from the root itself, so it and getRoot
 * refer to the same view. The first missing id is reported by its resource name in a
 * NullPointerException.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SignScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageHeadBg;

    @NonNull
    public final ImageView imageHeadImg;

    /**
     * Found under the img_btn id, and bind casts that view to YYButton; a view of another class
     * there throws ClassCastException.
     */
    @NonNull
    public final YYButton actionButton;

    @NonNull
    public final ImageView contentImage;

    /**
     * The same object as rootView, set in bind from the root rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView contentText1;

    @NonNull
    public final AppCompatTextView contentText2;

    /**
     * Private; bind only calls it once all six looked-up children are non-null.
     */
    private SignScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHeadBg,
            @NonNull ImageView imageHeadImg, @NonNull YYButton actionButton,
            @NonNull ImageView contentImage, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView contentText1, @NonNull AppCompatTextView contentText2) {
        this.rootView = rootView;
        this.imageHeadBg = imageHeadBg;
        this.imageHeadImg = imageHeadImg;
        this.actionButton = actionButton;
        this.contentImage = contentImage;
        this.contentLayout = contentLayout;
        this.contentText1 = contentText1;
        this.contentText2 = contentText2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; parent only supplies layout params, and addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.view_book_screen_sign, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignScreenBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.image_head_bg;
            ImageView imageHeadBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageHeadBg == null) {
                break missingId;
            }

            id = R.id.image_head_img;
            ImageView imageHeadImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageHeadImg == null) {
                break missingId;
            }

            id = R.id.img_btn;
            YYButton actionButton = (YYButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.img_content;
            ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (contentImage == null) {
                break missingId;
            }

            // Set after img_content is found and before tv_content1 is looked up; no id is
            // assigned, so a root of the wrong class throws ClassCastException here instead of the
            // missing-id NullPointerException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tv_content1;
            // Both content texts must be AppCompatTextView instances or subclasses for these casts
            // to pass.
            AppCompatTextView contentText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            AppCompatTextView contentText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText2 == null) {
                break missingId;
            }

            // The root is cast again here and stored as rootView, the same object already held in
            // contentLayout.
            return new SignScreenBinding((ConstraintLayout) rootView, imageHeadBg, imageHeadImg,
                    actionButton, contentImage, contentLayout, contentText1, contentText2);
        }
        // For example, if tv_content1 is found but tv_content2 is not, id is R.id.tv_content2 and
        // the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
