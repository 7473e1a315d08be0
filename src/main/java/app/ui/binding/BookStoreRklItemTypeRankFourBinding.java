/*
 * Wraps the fragment_book_store_rkl_item_type_rank_four layout: a RelativeLayout root holding five
 * required views. Both inflate overloads create the tree and pass it to bind. bind checks ids in a
 * fixed order and throws on the first one absent. Otherwise it hands every view to the private
 * constructor, so each instance holds all five.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreRklItemTypeRankFourBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bookCoverContainer;

    @NonNull
    public final FrameLayout itemSpecialContain;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final AppCompatImageView ivTag;

    @NonNull
    public final AppCompatTextView tvBookName;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the fields can be null.
     */
    private BookStoreRklItemTypeRankFourBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bookCoverContainer, @NonNull FrameLayout itemSpecialContain,
            @NonNull ImageView ivCover, @NonNull AppCompatImageView ivTag,
            @NonNull AppCompatTextView tvBookName) {
        this.rootView = rootView;
        this.bookCoverContainer = bookCoverContainer;
        this.itemSpecialContain = itemSpecialContain;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.tvBookName = tvBookName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreRklItemTypeRankFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreRklItemTypeRankFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the root's layout attributes be resolved
        // against it without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_book_store_rkl_item_type_rank_four, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly; the view is added before bind runs, so it stays attached even if bind then
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreRklItemTypeRankFourBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Set ahead of each lookup so that a break leaves id on the view that was not found;
            // lookups run in field order, so with both iv_cover and tv_book_name missing, iv_cover
            // is the one reported.
            id = R.id.book_cover_container;
            LinearLayout bookCoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (bookCoverContainer == null) {
                break missingId;
            }

            id = R.id.item_special_contain;
            FrameLayout itemSpecialContain = ViewBindings.findChildViewById(rootView, id);
            if (itemSpecialContain == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            // The local is typed AppCompatImageView, so a plain ImageView under iv_tag is found
            // but fails the implicit cast with ClassCastException.
            AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here; a root of another type throws
            // ClassCastException only after all children have been found.
            return new BookStoreRklItemTypeRankFourBinding((RelativeLayout) rootView, bookCoverContainer,
                    itemSpecialContain, ivCover, ivTag, tvBookName);
        }
        // Converts the failing int id to its resource name for the message, for example a name
        // ending in id/item_special_contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
