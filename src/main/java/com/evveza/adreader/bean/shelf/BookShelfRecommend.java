package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of shelf/getShelfRecommend: the sections of books the bookshelf recommends. Sections 1
 * to 3 are lists of books of one shape; section 6 names the book the banner over the tab bar shows.
 */
public class BookShelfRecommend {
    @SerializedName("section1")
    private Section3Bean section1;
    @SerializedName("section2")
    private Section3Bean section2;
    @SerializedName("section3")
    private Section3Bean section3;
    @SerializedName("section6")
    private Section6Bean section6;

    public Section3Bean getSection1() {
        return section1;
    }

    public void setSection1(Section3Bean section1) {
        this.section1 = section1;
    }

    public Section3Bean getSection2() {
        return section2;
    }

    public void setSection2(Section3Bean section2) {
        this.section2 = section2;
    }

    public Section3Bean getSection3() {
        return section3;
    }

    public void setSection3(Section3Bean section3) {
        this.section3 = section3;
    }

    public Section6Bean getSection6() {
        return section6;
    }

    public void setSection6(Section6Bean section6) {
        this.section6 = section6;
    }

    /** A section of recommended books. */
    public static class Section3Bean {
        @SerializedName("id")
        private int id;
        @SerializedName("list")
        private List<Item> list;

        public int getId() {
            return id;
        }

        public List<Item> getList() {
            return list;
        }

        public static class Item {
            @SerializedName("id")
            private int id;
            @SerializedName("bookId")
            private int bookId;
            @SerializedName("bookName")
            private String bookName;
            @SerializedName("bookCover")
            private String bookCover;
            @SerializedName("author")
            private String author;
            @SerializedName("copyrightName")
            private String copyrightName;
            @SerializedName("source")
            private String source;
            @SerializedName("tips")
            private String tips;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("classifyTag")
            private String classifyTag;
            @SerializedName("scoreReaders")
            private String scoreReaders;
            @SerializedName("unit")
            private String unit;
            @SerializedName("bottomColour")
            private String bottomColour;
            @SerializedName("bottomText")
            private String bottomText;
            @SerializedName("recomId")
            private int recomId;
            @SerializedName("firstChapterId")
            private String firstChapterId;
            @SerializedName("iconUrl")
            private String iconUrl;

            public int getId() {
                return id;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookCover() {
                return bookCover;
            }

            public String getAuthor() {
                return author;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getSource() {
                return source;
            }

            public String getTips() {
                return tips;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public String getScoreReaders() {
                return scoreReaders;
            }

            public String getUnit() {
                return unit;
            }

            public String getBottomColour() {
                return bottomColour;
            }

            public String getBottomText() {
                return bottomText;
            }

            public int getRecomId() {
                return recomId;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }

    /** The section whose first book the banner over the tab bar shows. */
    public static class Section6Bean {
        @SerializedName("id")
        private int id;
        @SerializedName("list")
        private List<Item> list;

        public int getId() {
            return id;
        }

        public List<Item> getList() {
            return list;
        }

        public static class Item {
            @SerializedName("bookId")
            private int bookId;
            @SerializedName("bookName")
            private String bookName;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }
        }
    }

    /**
     * A recommendation popup: shown at the positions named in popPosition ("6" is the reader), at
     * most popCount times a day, with the books or the activity in its list.
     */
    public static class RecommendBean {
        @SerializedName("id")
        private int id;
        @SerializedName("popCount")
        private int popCount;
        @SerializedName("popPosition")
        private String popPosition;
        @SerializedName("list")
        private List<ListBeanXXX> list;

        public int getId() {
            return id;
        }

        public int getPopCount() {
            return popCount;
        }

        public String getPopPosition() {
            return popPosition;
        }

        public List<ListBeanXXX> getList() {
            return list;
        }

        /** One entry of a popup: a book (type 1) or an activity, drawn in its style. */
        public static class ListItemBean {
            @SerializedName("id")
            private int id;
            @SerializedName("type")
            private int type;
            @SerializedName("style")
            private int style;
            @SerializedName("bookId")
            private int bookId;
            @SerializedName("bookName")
            private String bookName;
            @SerializedName("bookCover")
            private String bookCover;
            @SerializedName("author")
            private String author;
            @SerializedName("copyrightName")
            private String copyrightName;
            @SerializedName("source")
            private String source;
            @SerializedName("tips")
            private String tips;
            @SerializedName("firstChapterId")
            private String firstChapterId;
            @SerializedName("isReadDirect")
            public boolean isReadDirect;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStyle() {
                return style;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookCover() {
                return bookCover;
            }

            public String getAuthor() {
                return author;
            }

            public String getCopyrightName() {
                return copyrightName;
            }

            public String getSource() {
                return source;
            }

            public String getTips() {
                return tips;
            }

            public String getFirstChapterId() {
                return firstChapterId;
            }
        }

        /** The list's entries under the name the popup's listeners take. */
        public static class ListBeanXXX extends ListItemBean {
        }
    }

    /** The stored recommendation popups (CacheManager) under the name the reader uses. */
    public static class _$5Bean extends RecommendBean {
    }
}
