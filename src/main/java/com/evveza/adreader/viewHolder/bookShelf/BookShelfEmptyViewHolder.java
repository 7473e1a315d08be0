/*
 * Shows the empty-shelf row and hides it in edit mode; it has no click handling and ignores its
 * item.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.ShelfEmptyBinding;

/**
 * The row shown when the shelf has no book (module_view_holder_book_shelf_empty); hidden while
 * the shelf is edited.
 */
public class BookShelfEmptyViewHolder extends BaseViewHolder {

    public BookShelfEmptyViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(ShelfEmptyBinding.inflate(inflater, parent, false).getRoot(), activity);
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        // INVISIBLE rather than GONE keeps the row's space, so the list does not shift when edit
        // mode toggles.
        itemView.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
    }
}
