/*
 * Wraps the load-error row layout of the book store list. Both inflate overloads build the view
 * tree from that layout and hand its root to bind. bind finds the one required text view and
 * returns a holder exposing it and the root. A caller that already holds an inflated view can call
 * bind directly and skip inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

public final class BookStoreLoadErrorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView itemText;

    private BookStoreLoadErrorItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreLoadErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreLoadErrorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params from that parent
        // without adding it; the addView below is the only place it gets attached.
        View root = inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreLoadErrorItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.item_vh_text;
            AppCompatTextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a RelativeLayout, so any other root type fails
            // here with ClassCastException.
            return new BookStoreLoadErrorItemBinding((RelativeLayout) rootView, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
