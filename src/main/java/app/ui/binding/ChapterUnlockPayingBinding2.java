/*
 * Binds a layout whose root is itself a custom paying view, so bind does no child lookups. It
 * casts the root and stores it in both rootView and pagingView. inflate creates the layout and
 * hands its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hkyoyo.novel.R;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockPayingNormalViewV2;

import androidx.viewbinding.ViewBinding;

/**
 * Description：付费购买
 */
public final class ChapterUnlockPayingBinding2 implements ViewBinding {
    @NonNull
    private final ChapterUnlockPayingNormalViewV2 rootView;

    /**
     * The same object as rootView; bind sets both from the one root view.
     */
    @NonNull
    public final ChapterUnlockPayingNormalViewV2 pagingView;

    private ChapterUnlockPayingBinding2(@NonNull ChapterUnlockPayingNormalViewV2 rootView,
                                        @NonNull ChapterUnlockPayingNormalViewV2 pagingView) {
        this.rootView = rootView;
        this.pagingView = pagingView;
    }

    @Override
    @NonNull
    public ChapterUnlockPayingNormalViewV2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterUnlockPayingBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterUnlockPayingBinding2 inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; parent only supplies layout params, and addView below
        // does any attaching.
        View root = inflater.inflate(R.layout.chapter_unlock_paying_nromal_layout, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterUnlockPayingBinding2 bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a non-null root of
        // any other class fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChapterUnlockPayingBinding2((ChapterUnlockPayingNormalViewV2) rootView,
                (ChapterUnlockPayingNormalViewV2) rootView);
    }
}
