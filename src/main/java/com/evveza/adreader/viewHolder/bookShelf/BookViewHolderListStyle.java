/*
 * Binds one shelf book as a list row. It matches the grid holder except that it also shows the
 * author and uses the list binding's view names. onRender fills the views from the item, taps and
 * long taps forward the item with its ShelfBookReport trace to the listener, and the public report
 * methods delegate to ShelfBookReport.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.Map;

import app.ui.binding.BookShelfItemBinding2;
import imageload.ImageLoader;

/**
 * A shelf book in the list (fragment_book_shelf_item_book_ll): cover, name, progress, its update
 * mark, and in edit mode its check mark.
 */
public class BookViewHolderListStyle extends BaseViewHolder {

    private final BookShelfItemBinding2 binding;
    /**
     * Set on every render. Clicks, the trace and the reports all depend on it.
     */
    private BookShelfItem item;

    public BookViewHolderListStyle(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        this(BookShelfItemBinding2.inflate(inflater, parent, false), activity);
    }

    private BookViewHolderListStyle(BookShelfItemBinding2 binding, Activity activity) {
        super(binding.getRoot(), activity);
        this.binding = binding;
        itemView.setOnClickListener(this::onClick);
        itemView.setOnLongClickListener(this::onLongClick);
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        item = ((BookShelfRenderObject) obj).bookShelfItem;
        // With no book in the render object, the views keep their old content, but taps and
        // reports stop acting.
        if (item == null) {
            return;
        }
        binding.bookNameTv.setText(item.getBookName());
        // Uses the same progress rule as the grid holder: a chapter past the book id, or otherwise
        // the author.
        binding.readStateTv.setText(ShelfBookText.progress(activity, item));
        // The author also appears here, so with no progress the row shows it twice.
        binding.bookTypeTv.setText(item.getAuthor());
        ImageLoader.loadCover(activity, item.getBookCover(), binding.coverImg);
        // Shown while the read flag is not 1.
        binding.item_book_state.setVisibility(ShelfBookText.hasUpdate(item) ? View.VISIBLE : View.GONE);
        // Hidden for null or empty tips; the text is still set either way.
        binding.bottomLabelTv.setVisibility(TextUtils.isEmpty(item.getTips()) ? View.GONE : View.VISIBLE);
        binding.bottomLabelTv.setText(item.getTips());
        binding.bookCheckImg.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The check image shows only in edit mode; its selected state comes from the caller.
        binding.bookCheckImg.setSelected(selected);
    }

    private void onClick(View v) {
        if (listener != null && item != null) {
            // Listener and item are both checked at tap time, so early taps are ignored.
            listener.onClickListener(item, ShelfBookReport.trace(item));
        }
    }

    private boolean onLongClick(View v) {
        if (listener != null && item != null) {
            listener.onLongClick(item, ShelfBookReport.trace(item));
        }
        // Always consumes the long press, so a short click is not fired after it.
        return true;
    }

    /** The trace the opened reader carries. */
    public String onViewHolderClick() {
        // Returns an empty string when no book is bound.
        return item == null ? "" : ShelfBookReport.trace(item);
    }

    public void reportRecommendBook() {
        // Only real books are reported; ad and add-more entries are skipped.
        if (item != null && !item.isAd() && !item.isAddMore()) {
            ShelfBookReport.reportShow(item);
        }
    }

    @SuppressWarnings("rawtypes")
    public void viewExpose(Map oldMap, Map newMap) {
        // Null, ad and add-more items are filtered inside expose.
        ShelfBookReport.expose(item, oldMap, newMap);
    }

    @Override
    public ImageView getBookCover() {
        // Exposes the cover view through the base class's getter.
        return binding.coverImg;
    }
}
