/*
 * Holds typed references to the views of a single-book rank item layout: a cover image, a tag
 * icon, and name, author and info texts under a ConstraintLayout root. The two inflate methods
 * load the layout and pass its root to bind. bind checks five required children in a fixed order
 * and throws at the first one that is absent. The root is exposed twice, through getRoot() and
 * through rootLayout, and both point at the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.RatioImageView;

/**
 * 样式1
 */
public final class BookStoreItemRankSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RatioImageView ivCover;

    @NonNull
    public final ImageView ivTag;

    /**
     * This is the same object as rootView. bind gets it by casting the root, not by a child
     * lookup, so it can never be reported as missing.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvBookAuthor;

    @NonNull
    public final AppCompatTextView tvBookInfo;

    @NonNull
    public final AppCompatTextView tvBookName;

    private BookStoreItemRankSingleBinding(@NonNull ConstraintLayout rootView,
            @NonNull RatioImageView ivCover, @NonNull ImageView ivTag,
            @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvBookAuthor,
            @NonNull AppCompatTextView tvBookInfo, @NonNull AppCompatTextView tvBookName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.rootLayout = rootLayout;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookInfo = tvBookInfo;
        this.tvBookName = tvBookName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemRankSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemRankSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching happens in the explicit
        // addView below, and that call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemRankSingleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_cover;
            // The assignment inserts a cast to RatioImageView, so a view of another class with
            // this id makes bind throw ClassCastException instead of breaking out.
            RatioImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            // This step does no lookup and so cannot break out. If the root is not a
            // ConstraintLayout, the cast throws ClassCastException before the author text is
            // looked up.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_book_author;
            AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvBookAuthor == null) {
                break missingId;
            }

            id = R.id.tv_book_info;
            AppCompatTextView tvBookInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBookInfo == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookName == null) {
                break missingId;
            }

            return new BookStoreItemRankSingleBinding((ConstraintLayout) rootView, ivCover, ivTag,
                    rootLayout, tvBookAuthor, tvBookInfo, tvBookName);
        }
        // Example: with iv_cover and iv_tag present but tv_book_author absent, id was last set to
        // R.id.tv_book_author. That name goes into the message, and the info and name texts are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
