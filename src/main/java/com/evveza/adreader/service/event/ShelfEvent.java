/*
 * Carries one book id. BookShelfManager.addBook posts it when asked to notify.
 */
package com.evveza.adreader.service.event;

public class ShelfEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public ShelfEvent(int bookId) {
        this.bookId = bookId;
    }
}
