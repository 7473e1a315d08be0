package com.evveza.adreader.bean.book;

import com.google.gson.annotations.SerializedName;

public class BookDetailFull {
    @SerializedName("book")
    private Book book;

    public Book getBook() {
        return book;
    }
}
