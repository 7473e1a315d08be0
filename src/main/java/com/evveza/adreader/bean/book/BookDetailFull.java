/*
 * Gson wrapper that pairs a book with its rank entry. bookRank is a public field and stays null
 * when the response has no rank.
 */
package com.evveza.adreader.bean.book;

import com.google.gson.annotations.SerializedName;

public class BookDetailFull {
    @SerializedName("book")
    private Book book;

    @SerializedName("bookRank")
    public BookRank bookRank;

    /** The book's place on a rank list; jumpUrl opens that list. */
    public static class BookRank {
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }

    public Book getBook() {
        return book;
    }
}
