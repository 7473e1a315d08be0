/*
 * Gson model of one chapter, also Serializable so it can be passed as a serialized object. As with
 * BookInfo, no serialVersionUID is declared. Setters let the parsed book id, chapter id, name,
 * neighbouring ids and count be overwritten.
 */
package com.evveza.adreader.bean.chapter;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChapterInfo implements Serializable {
    @SerializedName("bookID")
    private int bookID;
    @SerializedName("chapterID")
    private int chapterID;
    @SerializedName("chapterName")
    private String chapterName;
    @SerializedName("contentUrl")
    private String contentUrl;
    /**
     * The neighbouring chapter ids are strings while chapterID is an int. Gson's string reading
     * also accepts a JSON number, so 42 and "42" both arrive as "42", and a missing key arrives as
     * null.
     */
    @SerializedName("previousChapterId")
    private String previousChapterId;
    @SerializedName("nextChapterId")
    private String nextChapterId;
    /**
     * Read through isVipChapter, not isVip. An absent vip key reads as false.
     */
    @SerializedName("vip")
    private boolean vip;
    @SerializedName("chapterCount")
    private int chapterCount;
    @SerializedName("digest")
    private String digest;
    /**
     * The int flags below read 0 when their keys are absent, which cannot be told apart from a 0
     * sent by the server.
     */
    @SerializedName("isFee")
    private int isFee;
    @SerializedName("isLocked")
    private int isLocked;
    @SerializedName("isSuperUnlock")
    private int isSuperUnlock;
    @SerializedName("unlockPer")
    private int unlockPer;
    /**
     * unlockPer and maxFreeCount are only read here, never set locally.
     */
    @SerializedName("maxFreeCount")
    private int maxFreeCount;

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPreviousChapterId() {
        return previousChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public boolean isVipChapter() {
        return vip;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getDigest() {
        return digest;
    }

    public int getIsFee() {
        return isFee;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public int getUnlockPer() {
        return unlockPer;
    }

    public int getMaxFreeCount() {
        return maxFreeCount;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setPreviousChapterId(String previousChapterId) {
        this.previousChapterId = previousChapterId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }
}
