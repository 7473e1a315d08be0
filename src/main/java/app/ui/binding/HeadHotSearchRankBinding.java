/*
 * Wraps the head_hot_search_rank layout, a ConstraintLayout root with one required text view,
 * headTv. Since only one view is needed, bind checks it directly, with no labelled block, and
 * throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hkyoyo.novel.R;

/**
 * 榜单-热搜-栏目
 */
public final class HeadHotSearchRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView headTv;

    private HeadHotSearchRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView headTv) {
        this.rootView = rootView;
        this.headTv = headTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadHotSearchRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadHotSearchRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.head_hot_search_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadHotSearchRankBinding bind(@NonNull View rootView) {
        // findChildViewById returns null when no view below the root has head_tv; a match that is
        // not an AppCompatTextView throws ClassCastException on assignment.
        int id = R.id.head_tv;
        AppCompatTextView headTv = ViewBindings.findChildViewById(rootView, id);
        if (headTv == null) {
            // The message names the id by its full resource name, which ends in id/head_tv.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
        return new HeadHotSearchRankBinding((ConstraintLayout) rootView, headTv);
    }
}
