/*
 * Binds the add-more shelf item layout to typed references for its root and three children, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * it to bind, which finds each child by id and fails at once if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYConstraintLayout;

/**
 * A view binding implementation for layout file {@code @layout/fragment_book_shelf_item_add_more_new}.
 */
public final class BookShelfAddMoreBinding implements ViewBinding {
    @NonNull
    private final YYConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView addBookIcon;

    @NonNull
    public final AppCompatTextView addMoreText;

    /**
     * Only bind calls this, and only after every child was found, so no field of a built instance
     * is null.
     */
    private BookShelfAddMoreBinding(@NonNull YYConstraintLayout rootView,
            @NonNull View background, @NonNull ImageView addBookIcon,
            @NonNull AppCompatTextView addMoreText) {
        this.rootView = rootView;
        this.background = background;
        this.addBookIcon = addBookIcon;
        this.addMoreText = addMoreText;
    }

    @Override
    @NonNull
    public YYConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookShelfAddMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookShelfAddMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; the parent is passed only so the root gets layout
        // parameters from it, and attaching is done by hand below, which needs a non-null parent
        // when the flag is true.
        View root = inflater.inflate(R.layout.fragment_book_shelf_item_add_more_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookShelfAddMoreBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // id keeps the id last searched, so a break reports the exact missing child: if
        // iv_add_book is absent the message names that id and tv_add_more is never looked up.
        missingId: {
            id = R.id.bg_v;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_add_book;
            ImageView addBookIcon = ViewBindings.findChildViewById(rootView, id);
            if (addBookIcon == null) {
                break missingId;
            }

            id = R.id.tv_add_more;
            AppCompatTextView addMoreText = ViewBindings.findChildViewById(rootView, id);
            if (addMoreText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be this custom constraint layout type; any
            // other root fails here with a ClassCastException.
            return new BookShelfAddMoreBinding((YYConstraintLayout) rootView, background,
                    addBookIcon, addMoreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
