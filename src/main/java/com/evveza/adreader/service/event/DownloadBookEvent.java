/*
 * Carries one book id, given to the constructor and read through getBookId.
 */
package com.evveza.adreader.service.event;

public class DownloadBookEvent {
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public DownloadBookEvent(int bookId) {
        this.bookId = bookId;
    }
}
