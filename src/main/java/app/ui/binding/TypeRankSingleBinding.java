/*
 * Binds the fragment_book_store_item_type_rank_single_2 layout. inflate builds the view and bind
 * looks up ten required children under a FrameLayout root: two layouts, two images and six text
 * views. container is not searched for: it is rootView, so container and getRoot return the same
 * object. Lookups run in a fixed order, and the first absent id ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/** View binding wrapper for fragment_book_store_item_type_rank_single_2 layout. */
public final class TypeRankSingleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final RelativeLayout backgroundLayout;

    /**
     * Same view as root, because bind assigns rootView to both.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView authorText;

    @NonNull
    public final AppCompatTextView bookInfoText;

    @NonNull
    public final AppCompatTextView bookNameText;

    /**
     * Declared as TextView rather than AppCompatTextView, so the lookup accepts any TextView
     * subclass with this id.
     */
    @NonNull
    public final TextView bookScoreText;

    @NonNull
    public final AppCompatTextView endBottomText;

    @NonNull
    public final AppCompatTextView stateText;

    private TypeRankSingleBinding(@NonNull FrameLayout root,
                                  @NonNull LinearLayout bottomLayout,
                                  @NonNull ImageView coverImage,
                                  @NonNull ImageView tagImage,
                                  @NonNull RelativeLayout backgroundLayout,
                                  @NonNull FrameLayout container,
                                  @NonNull AppCompatTextView authorText,
                                  @NonNull AppCompatTextView bookInfoText,
                                  @NonNull AppCompatTextView bookNameText,
                                  @NonNull TextView bookScoreText,
                                  @NonNull AppCompatTextView endBottomText,
                                  @NonNull AppCompatTextView stateText) {
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.coverImage = coverImage;
        this.tagImage = tagImage;
        this.backgroundLayout = backgroundLayout;
        this.container = container;
        this.authorText = authorText;
        this.bookInfoText = bookInfoText;
        this.bookNameText = bookNameText;
        this.bookScoreText = bookScoreText;
        this.endBottomText = endBottomText;
        this.stateText = stateText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TypeRankSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TypeRankSingleBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // parent gives the inflated root its layout params. Attachment is left to the explicit
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.hkyoyo.novel.R.layout.fragment_book_store_item_type_rank_single_2, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TypeRankSingleBinding bind(@NonNull View rootView) {
        // Holds the id of the step in progress. Each step assigns it before searching, so a break
        // leaves it naming the view that was absent.
        int id;
        missingId:
        {
            id = R.id.bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.iv_cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // Example: with bottom and iv_cover found but iv_tag absent, this step sets id to
            // R.id.iv_tag and breaks. rl_bg and all six text views are never searched, and the
            // message names iv_tag.
            id = com.hkyoyo.novel.R.id.iv_tag;
            ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
            if (tagImage == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.rl_bg;
            RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            // A cast of the root rather than a lookup. It leaves id untouched and fails with
            // ClassCastException, not the missing-view error, if the root is not a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = com.hkyoyo.novel.R.id.tv_author;
            AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.tv_book_info;
            AppCompatTextView bookInfoText = ViewBindings.findChildViewById(rootView, id);
            if (bookInfoText == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.tv_book_name;
            AppCompatTextView bookNameText = ViewBindings.findChildViewById(rootView, id);
            if (bookNameText == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.tv_book_score;
            // A view found with this id but of another class fails at this assignment with
            // ClassCastException, which the null check does not catch.
            TextView bookScoreText = ViewBindings.findChildViewById(rootView, id);
            if (bookScoreText == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.tv_end_bottom;
            AppCompatTextView endBottomText = ViewBindings.findChildViewById(rootView, id);
            if (endBottomText == null) {
                break missingId;
            }

            id = com.hkyoyo.novel.R.id.tv_state;
            AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            // The first argument repeats the cast already made for container, so root and
            // container receive the same reference.
            return new TypeRankSingleBinding((FrameLayout) rootView, bottomLayout, coverImage, tagImage,
                    backgroundLayout, container, authorText, bookInfoText, bookNameText, bookScoreText,
                    endBottomText, stateText);
        }
        // Reached only by a break. id then holds the id of the failed step, converted to its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
