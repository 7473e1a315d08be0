/*
 * A GridLayoutManager whose layout pass catches IndexOutOfBoundsException thrown by the parent's
 * layout, logs it and returns. The exception therefore never reaches the RecyclerView or the app,
 * and the next layout pass tries again.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The bookshelf's grid layout manager. When the adapter's count changed under a layout pass (the
 * shelf's rows come from two sources), RecyclerView throws "Inconsistency detected"; this manager
 * logs that pass and leaves it, and the next layout shows the list as it now is.
 */
public class YYGridLayoutManager extends GridLayoutManager {

    public YYGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("YYGridLayoutManager", "layout skipped", e);
        }
    }
}
