/*
 * Pairs a screen callback with a loader. The screen gives the loader its parameter string, calls
 * load, and gets back either the parsed detail with its trace or an error type with a message.
 */
package com.evveza.adreader.ui.bookdetail;

import com.evveza.adreader.bean.book.BookDetailFull;

/**
 * The book detail screen and the loader that fetches one book's detail.
 */
public interface BookDetailListener {

    /**
     * Implemented by the screen. Both calls may arrive on a worker thread.
     */
    interface BookDetailCallback {
        void loadDetailSuccess(BookDetailFull data, String trace);

        /**
         * type 1 no such book, 2 network failure, 3 invalid parameters, 113008 book off the shelf.
         */
        void loadErrorPage(int type, String errorMessage);
    }

    interface BookDetailLoader {
        /**
         * The screen's parameter string, "book_id=123&trace=...".
         */
        void setParams(String params);

        void load();
    }
}
