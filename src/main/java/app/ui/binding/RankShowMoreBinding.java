/*
 * Wraps the rank list "show more" layout, a ConstraintLayout root holding a text view and an arrow
 * image. inflate produces a detached root, optionally adds it to a parent, and hands it to bind,
 * which finds both children in order and throws naming the first one missing. The resulting
 * binding holds all three views in final fields.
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

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankShowMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView itemText;

    @NonNull
    public final ImageView rightArrow;

    private RankShowMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView itemText, @NonNull ImageView rightArrow) {
        this.rootView = rootView;
        this.itemText = itemText;
        this.rightArrow = rightArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankShowMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // requires, while still taking layout params from parent.
        View root = inflater.inflate(R.layout.rank_list_fragment_show_more, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankShowMoreBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the throw below can name the view that was absent.
        int id;
        missingId: {
            id = R.id.item_vh_text;
            AppCompatTextView itemText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a root of another class raises
            // ClassCastException after both children were found.
            return new RankShowMoreBinding((ConstraintLayout) rootView, itemText, rightArrow);
        }
        // Example: if only right_arrow is missing, item_vh_text was found, id still holds
        // right_arrow, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
