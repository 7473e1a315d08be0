/*
 * Carries the id of one book, fixed when the event is built.
 */
package com.evveza.adreader.service.event;

public class BookUpdatedEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public BookUpdatedEvent(int bookId) {
        this.bookId = bookId;
    }
}
