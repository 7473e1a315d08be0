/*
 * Gson model, read only through getters, of a book's last reading position: book and chapter ids,
 * the chapter name and an offset. Absent numbers read as 0 and an absent name as null.
 */
package com.evveza.adreader.bean.cloudyShelf;

import com.google.gson.annotations.SerializedName;

/** A book's reading position on the cloud shelf (cloudyShelf/get). */
public class CloudyBookProgress {
    @SerializedName("bookId")
    private int bookId;
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("chapterName")
    private String chapterName;
    @SerializedName("offset")
    private int offset;

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getOffset() {
        return offset;
    }
}
