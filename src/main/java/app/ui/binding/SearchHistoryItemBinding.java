/*
 * Binds module_view_holder_search_history, rooted in a YYRelativeLayout, to an icon ImageView and
 * an AppCompatTextView for the entry's text. inflate creates the view and passes it to bind, which
 * finds both children by ID before building the binding. If either child is absent, bind throws a
 * NullPointerException naming that ID. Keeping the binding with its view means the two lookups run
 * once per inflation rather than on each access.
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
import com.evveza.adreader.view.YYRelativeLayout;

public final class SearchHistoryItemBinding implements ViewBinding {
    @NonNull
    private final YYRelativeLayout rootView;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final AppCompatTextView historyText;

    private SearchHistoryItemBinding(@NonNull YYRelativeLayout rootView,
            @NonNull ImageView searchIcon, @NonNull AppCompatTextView historyText) {
        this.rootView = rootView;
        this.searchIcon = searchIcon;
        this.historyText = historyText;
    }

    @Override
    @NonNull
    public YYRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens in the explicit addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.module_view_holder_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchHistoryItemBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // A break from this labeled block skips the constructor and reaches the throw, with id
        // still set to the ID whose lookup failed.
        missingId: {
            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.vh_search_history_text;
            AppCompatTextView historyText = ViewBindings.findChildViewById(rootView, id);
            if (historyText == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so the missing-view message takes precedence
            // over a wrong root class.
            return new SearchHistoryItemBinding((YYRelativeLayout) rootView, searchIcon,
                    historyText);
        }
        // Example: with search_icon present but vh_search_history_text absent, id equals
        // R.id.vh_search_history_text at the break and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
