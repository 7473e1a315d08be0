/*
 * Gson model of one rank-list entry: book id, name, cover, category name and the completion flag,
 * read through getters only. Absent strings read as null and absent numbers as 0, so a missing
 * fullFlag counts as still being written.
 */
package com.evveza.adreader.bean.rankList;

import com.google.gson.annotations.SerializedName;

public class RankListBean {
    @SerializedName("bookId")
    private int bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("bookCover")
    private String bookCover;
    @SerializedName("classifyName")
    private String classifyName;
    /** 1 for a completed book, otherwise still being written. */
    @SerializedName("fullFlag")
    private int fullFlag;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getFullFlag() {
        return fullFlag;
    }
}
