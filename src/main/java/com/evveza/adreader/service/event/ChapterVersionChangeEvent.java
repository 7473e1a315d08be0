/*
 * Carries a book id, a chapter index and a display offset. Unlike the id-based events, the chapter
 * is named by its index, which is set with the others at construction.
 */
package com.evveza.adreader.service.event;

public class ChapterVersionChangeEvent {
    private int bookId;
    private int chapterIndex;
    private int displayOffset;

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public ChapterVersionChangeEvent(int bookId, int chapterIndex, int displayOffset) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.displayOffset = displayOffset;
    }
}
