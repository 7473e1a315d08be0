/*
 * Gives typed access to the four rank text views of the book-store type header layout, rooted in a
 * LinearLayout. The inflate overloads create the tree and pass it to bind. bind finds each rank
 * view by ID, fails fast with a NullPointerException naming the first missing ID, and otherwise
 * builds the instance.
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

public final class BookStoreTypeHeaderBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView rankFour;

    @NonNull
    public final AppCompatTextView rankOne;

    @NonNull
    public final AppCompatTextView rankThree;

    @NonNull
    public final AppCompatTextView rankTwo;

    /**
     * All four rank parameters share one type, so a swapped argument would compile silently. bind
     * passes them in this order: four, one, three, two.
     */
    private BookStoreTypeHeaderBinding2(@NonNull LinearLayout rootView,
                                        @NonNull AppCompatTextView rankFour, @NonNull AppCompatTextView rankOne,
                                        @NonNull AppCompatTextView rankThree, @NonNull AppCompatTextView rankTwo) {
        this.rootView = rootView;
        this.rankFour = rankFour;
        this.rankOne = rankOne;
        this.rankThree = rankThree;
        this.rankTwo = rankTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreTypeHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static BookStoreTypeHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false, so it only shapes the layout params.
        // Attachment happens through addView.
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout for the cast in the return to succeed.
     */
    @NonNull
    public static BookStoreTypeHeaderBinding2 bind(@NonNull View rootView) {
        int id;
        // Lookups run in alphabetical ID order. If both rank_one and rank_two are absent, rank_one
        // is the ID reported, because it is checked first.
        missingId: {
            id = R.id.rank_four;
            AppCompatTextView rankFour = ViewBindings.findChildViewById(rootView, id);
            if (rankFour == null) {
                break missingId;
            }

            id = R.id.rank_one;
            AppCompatTextView rankOne = ViewBindings.findChildViewById(rootView, id);
            if (rankOne == null) {
                break missingId;
            }

            id = R.id.rank_three;
            AppCompatTextView rankThree = ViewBindings.findChildViewById(rootView, id);
            if (rankThree == null) {
                break missingId;
            }

            id = R.id.rank_two;
            AppCompatTextView rankTwo = ViewBindings.findChildViewById(rootView, id);
            if (rankTwo == null) {
                break missingId;
            }

            return new BookStoreTypeHeaderBinding2((LinearLayout) rootView, rankFour, rankOne,
                    rankThree, rankTwo);
        }
        // id still holds the ID whose lookup returned null. It is converted to its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
