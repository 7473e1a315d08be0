/*
 * Holds the shelf's ad container row. onRender takes the item from the render object and shows the
 * container only for an ad item outside edit mode. A tap on the container forwards the item to the
 * adapter's listener with an empty trace.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.BookShelfItemAdBinding;

/**
 * The ad row of the shelf (fragment_book_shelf_item_ad_ll): a container the shelf's ad is placed
 * in. The row shows only for an ad item; a tap on it goes to the shelf's listener like a book's.
 */
public class BookShelfYYTTViewHolder extends BaseViewHolder {

    private final BookShelfItemAdBinding binding;
    /**
     * The latest rendered item; it can be null when the render object carries no book item.
     */
    private BookShelfItem item;

    public BookShelfYYTTViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        this(BookShelfItemAdBinding.inflate(inflater, parent, false), activity);
    }

    private BookShelfYYTTViewHolder(BookShelfItemAdBinding binding, Activity activity) {
        super(binding.getRoot(), activity);
        this.binding = binding;
        binding.adBookListContainerLl.setOnClickListener(v -> {
            // Checked at tap time, so a tap before any render, or on a row whose item is null, is
            // dropped.
            if (listener != null && item != null) {
                listener.onClickListener(item, "");
            }
        });
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        item = ((BookShelfRenderObject) obj).bookShelfItem;
        // In edit mode the container is gone even for an ad item, and a null or non-ad item hides
        // it too.
        boolean show = item != null && item.isAd() && !editMode;
        binding.adBookListContainerLl.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
