/*
 * Adds spacing around bookshelf rows in a RecyclerView and picks the offsets by the kind of view
 * holder each child has. Grid-style book and add-more cells get side spacing, list-style rows and
 * section headers get top spacing, and any failure while reading the holder is logged rather than
 * thrown.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader1;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader2;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolderListStyle;

import app.core.Logger;

public class BookShelfItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Ten dp converted to pixels once, when the decoration is created; every offset below uses
     * this value.
     */
    private final int spacing = JsonUtil.dp2px(10.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        try {
            // The cast throws if the adapter supplies a holder that is not a BaseViewHolder; the
            // catch below logs it and leaves the offsets unset.
            BaseViewHolder holder = (BaseViewHolder) parent.getChildViewHolder(view);
            int position = parent.getChildAdapterPosition(view);
            if ((holder instanceof BookViewHolder) || (holder instanceof AddMoreViewHolder)) {
                // All three column remainders set the same left and right spacing, and only
                // adapter positions 0, 1 and 2 also get top spacing. Position 4 gives remainder 1
                // and no top offset, and a position of -1 gives remainder -1 in Java, which
                // matches no branch.
                if (position % 3 == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing;
                    if (position == 0) {
                        outRect.top = spacing;
                    }
                } else if (position % 3 == 1) {
                    outRect.left = spacing;
                    outRect.right = spacing;
                    if (position == 1) {
                        outRect.top = spacing;
                    }
                } else if (position % 3 == 2) {
                    outRect.left = spacing;
                    outRect.right = spacing;
                    if (position == 2) {
                        outRect.top = spacing;
                    }
                }
            } else if ((holder instanceof BookViewHolderListStyle) || (holder instanceof AddMoreViewHolderListStyle)) {
                if (position == 0) {
                    outRect.top = spacing;
                }
            } else if ((holder instanceof BookShelfSectionHeader1) || (holder instanceof BookShelfSectionHeader2)) {
                outRect.top = spacing;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
        }
    }
}
