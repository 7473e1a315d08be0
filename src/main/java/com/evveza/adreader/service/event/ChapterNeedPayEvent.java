/*
 * Holds the id of one book, fixed at construction and read through getBookId.
 */
package com.evveza.adreader.service.event;

public class ChapterNeedPayEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public ChapterNeedPayEvent(int bookId) {
        this.bookId = bookId;
    }
}
