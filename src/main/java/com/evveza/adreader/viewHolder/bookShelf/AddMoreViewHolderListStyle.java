/*
 * Draws the "add more books" row of the list-style shelf. It works like the grid cell but inflates
 * the list layout. A bind keeps the add-more shelf item and dims the row in edit mode, and a tap
 * hands that item to the listener with an empty trace.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.BookShelfAddMoreBinding2;

/**
 * The "add more books" cell at the end of the shelf list; a tap goes to the shelf's book click
 * with its (add-more) shelf item.
 */
public class AddMoreViewHolderListStyle extends BaseViewHolder {

    /**
     * Holds the item from the latest bind; clicks before any bind are ignored.
     */
    private BookShelfItem item;

    public AddMoreViewHolderListStyle(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(BookShelfAddMoreBinding2.inflate(inflater, parent, false).getRoot(), activity);
        itemView.setOnClickListener(v -> {
            if (listener != null && item != null) {
                // The listener gets the add-more item with an empty trace and no extra arguments.
                listener.onClickListener(item, "");
            }
        });
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        // The render object must be a BookShelfRenderObject, or the cast throws.
        item = ((BookShelfRenderObject) obj).bookShelfItem;
        // Nothing is added while books are being picked for deletion.
        itemView.setAlpha(editMode ? 0.4f : 1f);
    }
}
