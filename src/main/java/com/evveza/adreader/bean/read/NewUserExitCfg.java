package com.evveza.adreader.bean.read;

public class NewUserExitCfg {

    public static class ListBeanX {

        /** A book or activity recommended when the reader quits. */
        public static class ListBean {
            private int bookId;
            private String bookName;
            private String authorName;
            private String imageUrl;
            private String copyrightName;
            private int source;
            private String firstChapterId;
            private int actId;
            private String jumpUrl;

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

            public int getActId() {
                return actId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
