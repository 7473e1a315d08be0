/*
 * Carries the id of a book to reload, fixed at construction and read through getBookId.
 */
package com.evveza.adreader.service.event;

public class ReloadBookEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public ReloadBookEvent(int bookId) {
        this.bookId = bookId;
    }
}
