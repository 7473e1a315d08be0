/*
 * Wraps the book store item layout, whose root is a RelativeLayout, and gives typed access to its
 * RecyclerView, its refresh layout and its mode text view. Both inflate methods end in bind, and
 * callers that already hold an inflated root can call bind directly. bind looks up each required
 * child by id and either returns a binding that holds all of them or throws, naming the first id
 * it could not find. Every field is final once the constructor runs, so a binding is a fixed set
 * of references into one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BookStoreItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView bookStoreItemRecyclerview;

    @NonNull
    public final SmartRefreshLayout bookStoreRefreshLayout;

    @NonNull
    public final AppCompatTextView tvChangeModeBtn;

    private BookStoreItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView bookStoreItemRecyclerview,
            @NonNull SmartRefreshLayout bookStoreRefreshLayout,
            @NonNull AppCompatTextView tvChangeModeBtn) {
        this.rootView = rootView;
        this.bookStoreItemRecyclerview = bookStoreItemRecyclerview;
        this.bookStoreRefreshLayout = bookStoreRefreshLayout;
        this.tvChangeModeBtn = tvChangeModeBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching is
        // left to the addView below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_book_store_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.book_store_item_recyclerview;
            RecyclerView bookStoreItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (bookStoreItemRecyclerview == null) {
                break missingId;
            }

            id = R.id.book_store_refreshLayout;
            SmartRefreshLayout bookStoreRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (bookStoreRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_change_mode_btn;
            AppCompatTextView tvChangeModeBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeModeBtn == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout, even if
            // all three children were found.
            return new BookStoreItemBinding((RelativeLayout) rootView, bookStoreItemRecyclerview,
                    bookStoreRefreshLayout, tvChangeModeBtn);
        }
        // id still holds the value set just before the failed lookup. For example, if only
        // tv_change_mode_btn is absent, the message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
