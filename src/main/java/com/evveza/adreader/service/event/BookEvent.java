/*
 * Carries a type string, a chapter id and a book id, all fixed at construction with no setters.
 */
package com.evveza.adreader.service.event;

public class BookEvent {
    private String type;
    private int chapterId;
    private int bookId;

    public String getType() {
        return type;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getBookId() {
        return bookId;
    }

    /**
     * This form leaves bookId at the int default of 0.
     */
    public BookEvent(String type, int chapterId) {
        this.type = type;
        this.chapterId = chapterId;
    }

    public BookEvent(String type, int chapterId, int bookId) {
        this.type = type;
        this.chapterId = chapterId;
        this.bookId = bookId;
    }
}
