/*
 * Carries one book id, fixed at construction and read through getBookId.
 */
package com.evveza.adreader.service.event;

public class ShelfBookEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public ShelfBookEvent(int bookId) {
        this.bookId = bookId;
    }
}
