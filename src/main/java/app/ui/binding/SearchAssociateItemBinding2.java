/*
 * Binds the module_view_holder_search_associate_two layout, whose root is a YYRelativeLayout, and
 * exposes its two AppCompatTextView children. inflate creates the layout and passes its root to
 * bind. bind finds vh_search_associate_text1 and then vh_search_associate_text2 by id, and throws
 * a NullPointerException naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYRelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SearchAssociateItemBinding2 implements ViewBinding {
    @NonNull
    private final YYRelativeLayout rootView;

    @NonNull
    public final AppCompatTextView associateText1;

    @NonNull
    public final AppCompatTextView associateText2;

    /**
     * Field names drop the vh_search_ prefix of their ids, so associateText1 holds the view under
     * vh_search_associate_text1.
     */
    private SearchAssociateItemBinding2(@NonNull YYRelativeLayout rootView,
                                        @NonNull AppCompatTextView associateText1,
                                        @NonNull AppCompatTextView associateText2) {
        this.rootView = rootView;
        this.associateText1 = associateText1;
        this.associateText2 = associateText2;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAssociateItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAssociateItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and parent null, addView below throws. The inflater itself
        // never attaches, so getRoot is always this layout's own root.
        View root = inflater.inflate(R.layout.module_view_holder_search_associate_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAssociateItemBinding2 bind(@NonNull View rootView) {
        // Looks up every child view; the first missing one is reported by its resource name.
        int id;
        // If both text views are missing, the error reports text1, because id is set to each id
        // just before its lookup.
        missingId: {
            id = R.id.vh_search_associate_text1;
            AppCompatTextView associateText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (associateText1 == null) {
                break missingId;
            }

            id = R.id.vh_search_associate_text2;
            AppCompatTextView associateText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (associateText2 == null) {
                break missingId;
            }

            // Requires rootView to be a YYRelativeLayout or a subclass, or the cast throws
            // ClassCastException.
            return new SearchAssociateItemBinding2((YYRelativeLayout) rootView, associateText1,
                    associateText2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
