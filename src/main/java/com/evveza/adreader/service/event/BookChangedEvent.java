/*
 * Carries the id of a book, set once in the constructor.
 */
package com.evveza.adreader.service.event;

public class BookChangedEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public BookChangedEvent(int bookId) {
        this.bookId = bookId;
    }
}
