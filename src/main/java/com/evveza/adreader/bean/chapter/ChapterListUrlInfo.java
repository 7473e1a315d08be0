/*
 * Gson model telling where a book's chapter list lives: a version number, the fee and all flags,
 * whether the list is the latest, and the list URL.
 */
package com.evveza.adreader.bean.chapter;

import com.google.gson.annotations.SerializedName;

public class ChapterListUrlInfo {
    @SerializedName("chapterVersion")
    private int chapterVersion;
    @SerializedName("isFee")
    private int isFee;
    /**
     * The JSON key is isLatest and the getter is isLatest(). An absent key reads as false.
     */
    @SerializedName("isLatest")
    private boolean isLatest;
    @SerializedName("chapterUrl")
    private String chapterUrl;
    @SerializedName("isAll")
    private int isAll;

    public int getChapterVersion() {
        return chapterVersion;
    }

    public int getIsFee() {
        return isFee;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public int getIsAll() {
        return isAll;
    }
}
