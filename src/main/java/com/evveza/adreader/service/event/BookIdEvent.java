/*
 * Wraps a single book id, set at construction with no setter.
 */
package com.evveza.adreader.service.event;

public class BookIdEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public BookIdEvent(int bookId) {
        this.bookId = bookId;
    }
}
