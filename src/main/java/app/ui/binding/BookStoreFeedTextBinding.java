/*
 * Binds the fragment_book_store_feed_text layout: bind looks up one image and three text views
 * under a ConstraintLayout root and keeps them, with the root, in final fields. The inflate
 * overloads only create the view tree and hand it to bind. A layout change that drops or renames
 * one of these ids therefore makes every creation path throw.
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

public final class BookStoreFeedTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bookstoreFeedTextBgImg;

    @NonNull
    public final AppCompatTextView bookstoreFeedTextBookName;

    @NonNull
    public final AppCompatTextView bookstoreFeedTextBtn;

    @NonNull
    public final AppCompatTextView bookstoreFeedTextContent;

    private BookStoreFeedTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bookstoreFeedTextBgImg,
            @NonNull AppCompatTextView bookstoreFeedTextBookName,
            @NonNull AppCompatTextView bookstoreFeedTextBtn,
            @NonNull AppCompatTextView bookstoreFeedTextContent) {
        this.rootView = rootView;
        this.bookstoreFeedTextBgImg = bookstoreFeedTextBgImg;
        this.bookstoreFeedTextBookName = bookstoreFeedTextBookName;
        this.bookstoreFeedTextBtn = bookstoreFeedTextBtn;
        this.bookstoreFeedTextContent = bookstoreFeedTextContent;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root as a
     * ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreFeedTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreFeedTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to that
        // parent without adding it to parent. The add happens only on the attachToParent branch.
        View root = inflater.inflate(R.layout.fragment_book_store_feed_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreFeedTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.bookstore_feed_text_bg_img;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. Each id here must therefore belong to a view inside the ConstraintLayout,
            // and a root that is not a ViewGroup fails at this first lookup.
            ImageView bookstoreFeedTextBgImg = ViewBindings.findChildViewById(rootView, id);
            if (bookstoreFeedTextBgImg == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_book_name;
            AppCompatTextView bookstoreFeedTextBookName = ViewBindings.findChildViewById(rootView, id);
            if (bookstoreFeedTextBookName == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_btn;
            AppCompatTextView bookstoreFeedTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (bookstoreFeedTextBtn == null) {
                break missingId;
            }

            id = R.id.bookstore_feed_text_content;
            AppCompatTextView bookstoreFeedTextContent = ViewBindings.findChildViewById(rootView, id);
            if (bookstoreFeedTextContent == null) {
                break missingId;
            }

            return new BookStoreFeedTextBinding((ConstraintLayout) rootView, bookstoreFeedTextBgImg,
                    bookstoreFeedTextBookName, bookstoreFeedTextBtn, bookstoreFeedTextContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
