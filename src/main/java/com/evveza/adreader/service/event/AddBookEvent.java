/*
 * Carries one book id, fixed by the constructor and read through getBookId.
 */
package com.evveza.adreader.service.event;

public class AddBookEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public AddBookEvent(int bookId) {
        this.bookId = bookId;
    }
}
