/*
 * Binds a layout whose root is itself a ChapterUnlockFreeView and that has no child views looked
 * up by id, so the binding holds only that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockFreeView;

import androidx.viewbinding.ViewBinding;

public final class ChapterUnlockFreeBinding2 implements ViewBinding {
    @NonNull
    private final ChapterUnlockFreeView rootView;

    private ChapterUnlockFreeBinding2(@NonNull ChapterUnlockFreeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ChapterUnlockFreeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterUnlockFreeBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockFreeBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating unattached, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.chapter_unlock_free_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockFreeBinding2 bind(@NonNull View rootView) {
        // Despite the annotation, a null root is checked explicitly, giving an exception that
        // names "rootView". A non-null root of another class fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChapterUnlockFreeBinding2((ChapterUnlockFreeView) rootView);
    }
}
