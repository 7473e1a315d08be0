/*
 * Carries the id of one book, set once in the constructor.
 */
package com.evveza.adreader.service.event;

public class ForceDeleteBookEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public ForceDeleteBookEvent(int bookId) {
        this.bookId = bookId;
    }
}
