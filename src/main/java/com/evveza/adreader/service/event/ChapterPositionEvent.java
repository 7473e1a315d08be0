/*
 * Carries a book id, a chapter id and an offY value, all three set by the single constructor in
 * that order and exposed only through getters.
 */
package com.evveza.adreader.service.event;

public class ChapterPositionEvent {
    private int bookId;
    private int chapterId;
    private int offY;

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getOffY() {
        return offY;
    }

    public ChapterPositionEvent(int bookId, int chapterId, int offY) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.offY = offY;
    }
}
