/*
 * Wraps the classify tag item layout, whose root is itself an AppCompatTextView, so the binding
 * holds that one view twice: as the root and as tagView. inflate inflates detached, optionally
 * adds the root to the parent, then hands it to bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hkyoyo.novel.R;

import androidx.viewbinding.ViewBinding;

public final class ClassifyTagBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView tagView;

    private ClassifyTagBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tagView) {
        this.rootView = rootView;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClassifyTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.book_store_item_classify_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassifyTagBinding bind(@NonNull View rootView) {
        // Guards the root itself, because no child lookup follows that would fail on a null view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child search happens: the root is the tag, so a root of another class fails this cast
        // with ClassCastException.
        AppCompatTextView tagView = (AppCompatTextView) rootView;

        return new ClassifyTagBinding((AppCompatTextView) rootView, tagView);
    }
}
