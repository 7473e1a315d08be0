/*
 * Pairs a book id with an int state; both are set by the constructor and never changed afterwards.
 */
package com.evveza.adreader.service.event;

public class FeeStateEvent {
    private int bookId;
    private int state;

    public int getBookId() {
        return bookId;
    }

    public int getState() {
        return state;
    }

    public FeeStateEvent(int bookId, int state) {
        this.bookId = bookId;
        this.state = state;
    }
}
