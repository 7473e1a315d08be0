package com.evveza.adreader.bean.cloudyShelf;

import com.google.gson.annotations.SerializedName;

/** A book's reading position kept on the cloud shelf. */
public class CloudyBookProgress {
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("chapterName")
    private String chapterName;
    @SerializedName("offset")
    private int offset;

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
