/*
 * Gson model of a book as the server returns it, read only through getters. The keys are fixed by
 * the SerializedName annotations, so the Java fields can be renamed without changing the JSON. A
 * key missing from the response leaves its field at the Java default: null for strings and
 * objects, 0 for the int flags.
 */
package com.evveza.adreader.bean.book;

import com.google.gson.annotations.SerializedName;

public class Book {
    @SerializedName("id")
    private int id;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("bookPic")
    private String bookPic;
    @SerializedName("authorName")
    private String authorName;
    @SerializedName("copyrightName")
    private String copyrightName;
    @SerializedName("intro")
    private String intro;
    @SerializedName("recommend")
    private String recommend;
    @SerializedName("latestChapterName")
    private String latestChapterName;
    @SerializedName("source")
    private String source;
    @SerializedName("chapterCount")
    private int chapterCount;
    @SerializedName("fullFlag")
    private int fullFlag;
    @SerializedName("isFee")
    private int isFee;
    @SerializedName("isVipFree")
    private int isVipFree;
    /**
     * Null when the response has no chapterInfo object, so check it before calling getChapterId.
     */
    @SerializedName("chapterInfo")
    private ChapterInfo chapterInfo;

    public int getId() {
        return id;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getIntro() {
        return intro;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getLatestChapterName() {
        return latestChapterName;
    }

    public String getSource() {
        return source;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public int getIsFee() {
        return isFee;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public ChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    /**
     * Book.ChapterInfo carries only a chapter id. It is a different type from the chapter
     * package's ChapterInfo, so imports must name the right one.
     */
    public static class ChapterInfo {
        @SerializedName("chapterId")
        private int chapterId;

        public int getChapterId() {
            return chapterId;
        }
    }
}
