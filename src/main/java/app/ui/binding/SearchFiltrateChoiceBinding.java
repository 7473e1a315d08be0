/*
 * Wraps a layout whose root is itself the only view of interest, a YYCheckedTextView, so the
 * binding has no child fields and bind does no ID lookups. Each inflate call produces a fresh root
 * that bind merely checks, casts and stores.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hkyoyo.novel.R;
import com.evveza.adreader.view.YYCheckedTextView;

public final class SearchFiltrateChoiceBinding implements ViewBinding {
    @NonNull
    private final YYCheckedTextView rootView;

    private SearchFiltrateChoiceBinding(@NonNull YYCheckedTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public YYCheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFiltrateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFiltrateChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_filtrate_choice_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFiltrateChoiceBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation and is not enforced at run time. This check turns a null
        // argument into an immediate NullPointerException with the message rootView, instead of a
        // binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class fails this cast with a ClassCastException; nothing else about
        // the view is checked.
        return new SearchFiltrateChoiceBinding((YYCheckedTextView) rootView);
    }
}
