/*
 * Carries the id of a book to force-delete, fixed at construction and read through getBookId.
 */
package com.evveza.adreader.service.event;

public class ForceDeleteEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public ForceDeleteEvent(int bookId) {
        this.bookId = bookId;
    }
}
