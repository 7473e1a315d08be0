/*
 * Wraps the fragment_book_store_item_type_block_fill layout, whose root FrameLayout is the only
 * view it exposes; inflate builds that view, and bind checks it for null and casts it without
 * looking up any children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;

public final class BookStoreItemTypeBlockFillBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BookStoreItemTypeBlockFillBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemTypeBlockFillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemTypeBlockFillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the parent supply layout parameters while
        // the adding is decided just below.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_block_fill, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemTypeBlockFillBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message rootView; a root
        // that is not a FrameLayout fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BookStoreItemTypeBlockFillBinding((FrameLayout) rootView);
    }
}
