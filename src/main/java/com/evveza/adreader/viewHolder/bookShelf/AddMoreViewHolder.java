/*
 * Draws the "add more books" cell of the shelf grid. Each bind stores the add-more shelf item from
 * the render object and dims the cell in edit mode. The click handler set in the constructor
 * passes that item to the listener with an empty trace.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.BookShelfAddMoreBinding;

/**
 * The "add more books" cell at the end of the shelf grid; a tap goes to the shelf's book click
 * with its (add-more) shelf item.
 */
public class AddMoreViewHolder extends BaseViewHolder {

    /**
     * The add-more shelf item from the latest bind; clicks before the first bind do nothing.
     */
    private BookShelfItem item;

    public AddMoreViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(BookShelfAddMoreBinding.inflate(inflater, parent, false).getRoot(), activity);
        itemView.setOnClickListener(v -> {
            if (listener != null && item != null) {
                // The trace is always empty for this cell, and no extra objects are passed.
                listener.onClickListener(item, "");
            }
        });
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        // Only BookShelfRenderObject is accepted here; any other type throws ClassCastException.
        item = ((BookShelfRenderObject) obj).bookShelfItem;
        // Nothing is added while books are being picked for deletion.
        itemView.setAlpha(editMode ? 0.4f : 1f);
    }
}
