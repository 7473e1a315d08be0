/*
 * Holds a quit-prompt configuration parsed by Gson: a style number plus recommendation sets, each
 * set with a minimum read time and its own entries. The outer type and ListBeanX expose public
 * fields, while the innermost ListBean keeps private fields behind getters, so its entries cannot
 * be changed once parsed. Nothing here chooses among the sets by readTime, and both lists keep the
 * order the JSON gives.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

public class NewUserExitCfg {

    /** The quit prompt's style: 3 the exit recommendation dialog, else the quit sheet. */
    @SerializedName("type")
    public int type;

    /** The recommendation sets, each for readers who read at least its readTime this visit. */
    @SerializedName("list")
    public java.util.List<ListBeanX> list;

    /**
     * list here and list in the outer type are null when their keys are missing from the JSON, so
     * check them before iterating.
     */
    public static class ListBeanX {

        /** Seconds read in this visit from which this set is offered. */
        @SerializedName("readTime")
        public int readTime;

        @SerializedName("list")
        public java.util.List<ListBean> list;

        /** One entry the reader's quit prompt recommends: a book, or an activity (actId) to jump to. */
        public static class ListBean {
            /**
             * actId and bookId both default to 0 when their keys are absent, so a zero means the
             * key was missing or was sent as zero.
             */
            @SerializedName("actId")
            private int actId;
            @SerializedName("jumpUrl")
            private String jumpUrl;
            @SerializedName("bookId")
            private int bookId;
            @SerializedName("bookName")
            private String bookName;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("copyrightName")
            private String copyrightName;
            /** 1 chosen by hand, else by the recommender. */
            @SerializedName("source")
            private int source;
            /**
             * Kept as a String, unlike the int bookId beside it.
             */
            @SerializedName("firstChapterId")
            private String firstChapterId;

            public int getActId() {
                return actId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public int getSource() {
                return source;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }
        }
    }
}
