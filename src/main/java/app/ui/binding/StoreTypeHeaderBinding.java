/*
 * Binds a store type header layout: a LinearLayout root holding three AppCompatTextView children
 * with the ids rank_one, rank_two and rank_three. The inflate overloads create the tree and pass
 * it to bind, which returns an instance only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class StoreTypeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView rankOneText;

    @NonNull
    public final AppCompatTextView rankThreeText;

    @NonNull
    public final AppCompatTextView rankTwoText;

    /**
     * Parameters run one, three, two, matching the lookup order in bind. All share a type, so
     * mixing up the order still compiles and silently swaps the fields.
     */
    private StoreTypeHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView rankOneText, @NonNull AppCompatTextView rankThreeText,
            @NonNull AppCompatTextView rankTwoText) {
        this.rootView = rootView;
        this.rankOneText = rankOneText;
        this.rankThreeText = rankThreeText;
        this.rankTwoText = rankTwoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_store_item_type_header_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreTypeHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run rank_one, rank_three, rank_two, so with both rank_two and rank_three absent
        // the error names rank_three.
        missingId: {
            id = R.id.rank_one;
            AppCompatTextView rankOneText = ViewBindings.findChildViewById(rootView, id);
            if (rankOneText != null) {
                id = R.id.rank_three;
                AppCompatTextView rankThreeText = ViewBindings.findChildViewById(rootView, id);
                if (rankThreeText != null) {
                    id = R.id.rank_two;
                    AppCompatTextView rankTwoText = ViewBindings.findChildViewById(rootView, id);
                    if (rankTwoText != null) {
                        // The root must be a LinearLayout, or this fails with ClassCastException
                        // even with all three children found.
                        return new StoreTypeHeaderBinding((LinearLayout) rootView, rankOneText, rankThreeText,
                                rankTwoText);
                    }
                }
            }
        break missingId;
        }
        // getResourceName yields the full package:type/entry form, so for a missing rank_two the
        // message ends with "id/rank_two".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
