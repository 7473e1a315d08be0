/*
 * Holds the shelf's head row and the shelf item it stands for. A bind only stores that item; a tap
 * on bookShelf passes it to the listener with a trace built by ShelfBookReport. The fragment state
 * listener gates both reports, reportRecommendBook and viewExpose, so nothing is reported while
 * the fragment is not active.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.Map;

import app.ui.binding.BookShelfHeaderBinding;

/**
 * The head row of the shelf (module_view_holder_book_shelf_header) with the book it recommends. It
 * reports that book shown only while the shelf is really on screen, as the fragment's state
 * listener says.
 */
public class BookShelfHeaderViewHolder extends BaseViewHolder {

    private final BookShelfHeaderBinding binding;
    private BookShelfItem item;
    /**
     * Optional; with none set the row reports as if the fragment were always active.
     */
    private FragmentStateListener fragmentStateListener;

    public BookShelfHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        this(BookShelfHeaderBinding.inflate(inflater, parent, false), activity);
    }

    private BookShelfHeaderViewHolder(BookShelfHeaderBinding binding, Activity activity) {
        super(binding.getRoot(), activity);
        this.binding = binding;
        binding.bookShelf.setOnClickListener(v -> {
            if (listener != null && item != null) {
                // The trace comes from ShelfBookReport.trace, so the tap carries the same trace
                // the reports use.
                listener.onClickListener(item, ShelfBookReport.trace(item));
            }
        });
    }

    public void setFragmentStateListener(FragmentStateListener fragmentStateListener) {
        this.fragmentStateListener = fragmentStateListener;
    }

    private boolean isFragmentActive() {
        // No listener means reports are never held back.
        return fragmentStateListener == null || fragmentStateListener.isFragmentActive();
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        // Nothing on screen is set here; the item is only kept for taps and reports.
        item = ((BookShelfRenderObject) obj).bookShelfItem;
    }

    public void reportRecommendBook() {
        // Ads and the add-more item are never reported as shown, and neither is a row that has not
        // been bound yet.
        if (item != null && !item.isAd() && !item.isAddMore() && isFragmentActive()) {
            ShelfBookReport.reportShow(item);
        }
    }

    @SuppressWarnings("rawtypes")
    public void viewExpose(Map oldMap, Map newMap) {
        if (isFragmentActive()) {
            // The item passes through as is, even when it is null because the row has not been
            // bound.
            ShelfBookReport.expose(item, oldMap, newMap);
        }
    }

    public interface FragmentStateListener {
        boolean isFragmentActive();
    }
}
