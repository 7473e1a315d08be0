/*
 * Shows a recommended book of a shelf section. onRender fills the name, category, intro and cover
 * from the row's SectionBookBean and hides the edit check and bottom label. The click handler
 * reads the same render object to build a trace from the section's rankId and the book's place,
 * then opens the book detail page. getBookCover gives the list the cover view for the open-book
 * animation.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.ui.binding.BookShelfItemBinding2;
import imageload.ImageLoader;
import section.SectionBookBean;

/**
 * A recommended book of a shelf section (fragment_book_shelf_item_book_ll): cover, name, its
 * category and intro; a tap opens the book's detail page with the section in its trace.
 */
public class BookShelfSectionBook extends BaseViewHolder {

    private final BookShelfItemBinding2 binding;
    /**
     * Kept from the latest bind so the click handler can read bookBean, rankId and bookIndex.
     */
    private BookShelfRenderObject renderObject;

    public BookShelfSectionBook(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        this(BookShelfItemBinding2.inflate(inflater, parent, false), activity);
    }

    private BookShelfSectionBook(BookShelfItemBinding2 binding, Activity activity) {
        super(binding.getRoot(), activity);
        this.binding = binding;
        itemView.setOnClickListener(this::onClick);
    }

    @Override
    protected void onRender(Object obj, boolean editMode, boolean selected) {
        renderObject = (BookShelfRenderObject) obj;
        SectionBookBean book = renderObject.bookBean;
        if (book == null) {
            // A row without a book keeps whatever the view showed before.
            return;
        }
        binding.bookNameTv.setText(book.getBookName());
        binding.bookTypeTv.setText(book.getClassifyName());
        binding.readStateTv.setText(book.getIntro());
        ImageLoader.loadCover(activity, book.getBookPic(), binding.coverImg);
        // The check mark and the bottom label are always hidden, whatever editMode or selected
        // say.
        binding.bookCheckImg.setVisibility(View.GONE);
        binding.bottomLabelTv.setVisibility(View.GONE);
    }

    private void onClick(View v) {
        // Taps before a bind, or on a row without a book, do nothing.
        if (renderObject == null || renderObject.bookBean == null) {
            return;
        }
        int bookId = renderObject.bookBean.getBookId();
        // For rankId 3 and bookIndex 2 the parts are SHELF_TRACE, "section_3" and "2".
        String trace = EventTracker.getInstance().buildTrace(ShelfBookReport.SHELF_TRACE, "section_" + renderObject.rankId,
                String.valueOf(renderObject.bookIndex));
        // The detail page gets a query string such as "book_id=123&trace=…".
        JsonUtil.openBookDetail(activity, "book_id=" + bookId + "&trace=" + trace);
    }

    @Override
    public ImageView getBookCover() {
        // Unlike the base class, this row always returns a cover view.
        return binding.coverImg;
    }
}
