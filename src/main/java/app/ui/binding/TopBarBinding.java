/*
 * Binds the top bar layout: a RelativeLayout root, exposed both by getRoot and as the public
 * topBar field, plus a close ImageView, a left AppCompatImageView and a title AppCompatTextView.
 * The inflate overloads create the tree and pass it to bind. bind returns an instance only when
 * all three children are found and otherwise throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TopBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView. It is taken from the root by a cast rather than
     * looked up, since findChildViewById does not match the root itself.
     */
    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final ImageView closeButtonImage;

    @NonNull
    public final AppCompatImageView leftButtonImage;

    @NonNull
    public final AppCompatTextView titleText;

    private TopBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout topBar,
            @NonNull ImageView closeButtonImage, @NonNull AppCompatImageView leftButtonImage,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.closeButtonImage = closeButtonImage;
        this.leftButtonImage = leftButtonImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class fails with
            // ClassCastException before a missing child could be reported.
            RelativeLayout topBar = (RelativeLayout) rootView;

            id = R.id.top_bar_close_button;
            ImageView closeButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonImage != null) {
                id = R.id.top_bar_l_button;
                AppCompatImageView leftButtonImage = ViewBindings.findChildViewById(rootView, id);
                if (leftButtonImage != null) {
                    id = R.id.top_bar_title;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new TopBarBinding((RelativeLayout) rootView, topBar, closeButtonImage,
                                leftButtonImage, titleText);
                    }
                }
            }
        break missingId;
        }
        // Example: with the close button present but top_bar_l_button absent, id is left at
        // R.id.top_bar_l_button and the message ends with "id/top_bar_l_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
