/*
 * Shows the retry row for failed section loads. Each bind keeps the whole render object and sets
 * the no-network tip text. A tap passes that object to the listener with an empty trace, and the
 * listener decides to reload.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.ShelfEmptyBinding;

/**
 * The row shown when the shelf's recommended sections failed to load; a tap asks the shelf to load
 * them again.
 */
public class BookShelfSectionError extends BaseViewHolder {

    private final ShelfEmptyBinding binding;
    /**
     * The whole render object, not a shelf item, so the listener can tell this row by its
     * renderType.
     */
    private Object item;

    public BookShelfSectionError(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        this(ShelfEmptyBinding.inflate(inflater, parent, false), activity);
    }

    private BookShelfSectionError(ShelfEmptyBinding binding, Activity activity) {
        super(binding.getRoot(), activity);
        this.binding = binding;
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Unlike the add-more cells, this passes the item even when it is null.
                listener.onClickListener(item, "");
            }
        });
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        item = obj;
        // The tip is set on every bind, because this row reuses the empty-shelf layout.
        binding.emptyViewHolderTips.setText(com.evveza.adreader.R.string.no_network_current);
    }
}
