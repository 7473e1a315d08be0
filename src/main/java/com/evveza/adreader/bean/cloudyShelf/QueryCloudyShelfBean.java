package com.evveza.adreader.bean.cloudyShelf;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QueryCloudyShelfBean {
    /**
     * Null, not empty, when the response has no list key.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        @SerializedName("bookId")
        private int bookId;
        @SerializedName("bookName")
        private String bookName;
        @SerializedName("bookCover")
        private String bookCover;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("copyrightName")
        private String copyrightName;
        @SerializedName("chapterCount")
        private int chapterCount;
        /**
         * An entry carries both chapterId and chapterIndex. They are separate values, and nothing
         * here converts one into the other.
         */
        @SerializedName("chapterId")
        private int chapterId;
        @SerializedName("chapterIndex")
        private int chapterIndex;
        @SerializedName("displayOffset")
        private int displayOffset;
        @SerializedName("fullFlag")
        private int fullFlag;
        @SerializedName("source")
        private String source;
        /**
         * updateTime stays a string, so comparing it with the local time needs the caller to parse
         * it.
         */
        @SerializedName("updateTime")
        private String updateTime;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookCover() {
            return bookCover;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getCopyrightName() {
            return copyrightName;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public int getChapterId() {
            return chapterId;
        }

        public int getChapterIndex() {
            return chapterIndex;
        }

        public int getDisplayOffset() {
            return displayOffset;
        }

        public int getFullFlag() {
            return fullFlag;
        }

        public String getSource() {
            return source;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
