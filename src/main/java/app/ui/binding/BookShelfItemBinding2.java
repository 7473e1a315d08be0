/*
 * Gives typed access to the nine child views of the bookshelf item layout, rooted in a
 * YYConstraintLayout. The inflate overloads create the tree and delegate to bind. bind looks up
 * each child by ID in alphabetical ID order, throws on the first one missing, and otherwise builds
 * the instance. Field names do not always match their IDs: readStateTv holds the view with ID
 * item_book_state, while the field item_book_state holds the view with ID book_state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYConstraintLayout;

public final class BookShelfItemBinding2 implements ViewBinding {
    /**
     * Root of the item tree, returned by getRoot. An adapter would use it as the item view.
     */
    @NonNull
    private final YYConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bottomLabelTv;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final ImageView bookCheckImg;

    @NonNull
    public final ImageView bookDesPoint1;

    @NonNull
    public final AppCompatTextView bookNameTv;

    @NonNull
    public final AppCompatTextView bookScoreTv;

    @NonNull
    public final AppCompatTextView bookTypeTv;

    /**
     * Bound in bind to R.id.item_book_state, not to an ID named after the field.
     */
    @NonNull
    public final AppCompatTextView readStateTv;

    /**
     * Bound in bind to R.id.book_state, despite the field's name. Changing either the field or the
     * ID needs both lookups checked together.
     */
    @NonNull
    public final TextView item_book_state;

    /**
     * Parameter order follows the field declarations rather than the lookup order in bind. Most
     * parameters share a type, so bind's call must keep the positions aligned by hand.
     */
    private BookShelfItemBinding2(@NonNull YYConstraintLayout rootView,
            @NonNull AppCompatTextView bottomLabelTv, @NonNull ImageView coverImg,
            @NonNull ImageView bookCheckImg, @NonNull ImageView bookDesPoint1,
            @NonNull AppCompatTextView bookNameTv, @NonNull AppCompatTextView bookScoreTv,
            @NonNull AppCompatTextView bookTypeTv, @NonNull AppCompatTextView readStateTv,
            @NonNull TextView item_book_state) {
        this.rootView = rootView;
        this.bottomLabelTv = bottomLabelTv;
        this.coverImg = coverImg;
        this.bookCheckImg = bookCheckImg;
        this.bookDesPoint1 = bookDesPoint1;
        this.bookNameTv = bookNameTv;
        this.bookScoreTv = bookScoreTv;
        this.bookTypeTv = bookTypeTv;
        this.readStateTv = readStateTv;
        this.item_book_state = item_book_state;
    }

    @Override
    @NonNull
    public YYConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookShelfItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static BookShelfItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and the
        // explicit addView below decides whether the root is attached.
        View root = inflater.inflate(R.layout.fragment_book_shelf_item_book_ll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a YYConstraintLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static BookShelfItemBinding2 bind(@NonNull View rootView) {
        int id;
        // The lookups run in ID order. The first null exits the block with id still set to that
        // ID, so only the earliest missing view is reported.
        missingId: {
            id = R.id.book_check;
            ImageView bookCheckImg = ViewBindings.findChildViewById(rootView, id);
            if (bookCheckImg == null) {
                break missingId;
            }

            id = R.id.book_des_point1;
            ImageView bookDesPoint1 = ViewBindings.findChildViewById(rootView, id);
            if (bookDesPoint1 == null) {
                break missingId;
            }

            id = R.id.book_name;
            AppCompatTextView bookNameTv = ViewBindings.findChildViewById(rootView, id);
            if (bookNameTv == null) {
                break missingId;
            }

            id = R.id.book_state;
            TextView item_book_state = ViewBindings.findChildViewById(rootView, id);
            if (item_book_state == null) {
                break missingId;
            }

            id = R.id.bottom_label_tv;
            AppCompatTextView bottomLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomLabelTv == null) {
                break missingId;
            }

            id = R.id.item_book_score;
            AppCompatTextView bookScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (bookScoreTv == null) {
                break missingId;
            }

            // The view with this ID is stored as readStateTv, which the constructor assigns to the
            // readStateTv field.
            id = R.id.item_book_state;
            AppCompatTextView readStateTv = ViewBindings.findChildViewById(rootView, id);
            if (readStateTv == null) {
                break missingId;
            }

            id = R.id.item_book_type;
            AppCompatTextView bookTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (bookTypeTv == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            return new BookShelfItemBinding2((YYConstraintLayout) rootView, bottomLabelTv, coverImg,
                    bookCheckImg, bookDesPoint1, bookNameTv, bookScoreTv, bookTypeTv,
                    readStateTv, item_book_state);
        }
        // Reached only through a break, when id names a child that was not found. The ID is turned
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
