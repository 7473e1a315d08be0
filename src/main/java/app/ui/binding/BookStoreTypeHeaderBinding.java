/*
 * Binds a header layout with a LinearLayout root to typed references for its two text children.
 * Inflation hands the new tree to bind, which finds the children in a fixed order and throws
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * A view binding implementation for layout file {@code @layout/fragment_book_store_item_type_header_2}.
 */
public final class BookStoreTypeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView rankOne;

    @NonNull
    public final AppCompatTextView rankTwo;

    private BookStoreTypeHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView rankOne, @NonNull AppCompatTextView rankTwo) {
        this.rootView = rootView;
        this.rankOne = rankOne;
        this.rankTwo = rankTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent-derived layout parameters and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added by hand afterwards,
        // which requires a parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreTypeHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        // If rank_one is missing the block is left at once with id still holding rank_one, so
        // rank_two is never searched and the message names rank_one.
        missingId: {
            id = R.id.rank_one;
            AppCompatTextView rankOne = ViewBindings.findChildViewById(rootView, id);
            if (rankOne == null) {
                break missingId;
            }

            id = R.id.rank_two;
            AppCompatTextView rankTwo = ViewBindings.findChildViewById(rootView, id);
            if (rankTwo == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast fails with a ClassCastException
            // if the view passed in is not a LinearLayout.
            return new BookStoreTypeHeaderBinding((LinearLayout) rootView, rankOne, rankTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
