package com.evveza.adreader.model;

public class LocalBookItem {
    private int bookId;

    public int getBookId() {
        return bookId;
    }
}
