/*
 * Carries a book id, set once by the constructor and then only read.
 */
package com.evveza.adreader.service.event;

public class ChapterContDeletedEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public ChapterContDeletedEvent(int bookId) {
        this.bookId = bookId;
    }
}
