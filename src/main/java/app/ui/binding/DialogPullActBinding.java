/*
 * Binds a dialog layout with a RelativeLayout root to typed references for its background image,
 * button text, close image and content text. Inflation hands the new tree to bind, which finds the
 * four children in order and throws naming the first one that is absent.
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

/**
 * A view binding implementation for layout file {@code @layout/dialog_pull_act}.
 */
public final class DialogPullActBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final AppCompatTextView button;

    /**
     * bind requires the view with id tv_close to be an ImageView; the generic lookup result is
     * cast on assignment, so another view type fails with a ClassCastException.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final AppCompatTextView content;

    private DialogPullActBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView background, @NonNull AppCompatTextView button,
            @NonNull ImageView close, @NonNull AppCompatTextView content) {
        this.rootView = rootView;
        this.background = background;
        this.button = button;
        this.close = close;
        this.content = content;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPullActBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPullActBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching happens through addView below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pull_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPullActBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // Lookups run iv_bg, tv_btn, tv_close, tv_content; after a break id is the first one
        // missing, so with tv_btn absent the exception names tv_btn and the last two are never
        // searched.
        missingId: {
            id = R.id.iv_bg;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            AppCompatTextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.tv_close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast fails with a
            // ClassCastException if the root is not a RelativeLayout.
            return new DialogPullActBinding((RelativeLayout) rootView, background, button, close,
                    content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
