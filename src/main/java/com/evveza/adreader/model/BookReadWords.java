/*
 * Immutable record of one book's id, name and word count; the constructor sets all three and they
 * are only read afterwards.
 */
package com.evveza.adreader.model;

/**
 * How many words of a book have been read (kept by BookReadWordsEngine).
 */
public class BookReadWords {
    private int bookId;
    private String bookName;
    private int words;

    public BookReadWords(int bookId, String bookName, int words) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.words = words;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getWords() {
        return words;
    }
}
