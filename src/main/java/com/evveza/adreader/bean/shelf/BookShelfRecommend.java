package com.evveza.adreader.bean.shelf;

import java.util.List;

/**
 * The shelf's recommendations (code 19): section 1 the recommended books of the shelf page (its id
 * is the recommendId reported), section 2 a further list, section 3 the books put on a new user's
 * shelf once a day, section 6 the book of the shelf's banner.
 */
public class BookShelfRecommend {
    private Section1Bean section1;
    private Section2Bean section2;
    private Section3Bean section3;
    private Section6Bean section6;

    public Section1Bean getSection1() {
        return section1;
    }

    public void setSection1(Section1Bean section1) {
        this.section1 = section1;
    }

    public Section2Bean getSection2() {
        return section2;
    }

    public void setSection2(Section2Bean section2) {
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

    public static class Section1Bean {
        private int id;
        private List<Section3Bean.Item> list;

        public int getId() {
            return id;
        }

        public List<Section3Bean.Item> getList() {
            return list;
        }
    }

    public static class Section2Bean {
        private int id;
        private List<Section3Bean.Item> list;

        public int getId() {
            return id;
        }

        public List<Section3Bean.Item> getList() {
            return list;
        }
    }

    public static class Section3Bean {
        private int id;
        private List<Item> list;

        public int getId() {
            return id;
        }

        public List<Item> getList() {
            return list;
        }

        /** A recommended book with what the shelf shows of it. */
        public static class Item {
            private int id;
            private int bookId;
            private String bookName;
            private String bookCover;
            private String author;
            private String copyrightName;
            private String source;
            private String tips;
            private int chapterCount;
            private String classifyTag;
            private String scoreReaders;
            private String unit;
            private String bottomColour;
            private String bottomText;
            private String firstChapterId;
            private int recomId;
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

            public String getFirstChapterId() {
                return firstChapterId;
            }

            public int getRecomId() {
                return recomId;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }

    public static class Section6Bean {
        private int id;
        private List<Item> list;

        public int getId() {
            return id;
        }

        public List<Item> getList() {
            return list;
        }

        /** The banner's book. */
        public static class Item {
            private int bookId;

            public int getBookId() {
                return bookId;
            }
        }
    }

    /**
     * A shelf recommendation offered as a dialog: its id, how often it may pop, where (the page
     * numbers in popPosition, 6 the reader) and its books.
     */
    public static class RecommendBean {
        private int id;
        private int popCount;
        private String popPosition;
        private List<ListItemBean> list;

        public int getId() {
            return id;
        }

        public int getPopCount() {
            return popCount;
        }

        public String getPopPosition() {
            return popPosition;
        }

        public List<ListItemBean> getList() {
            return list;
        }

        public static class ListItemBean {
            private int type;
            private int bookId;
            private String bookName;
            private String bookCover;
            private String author;
            private String copyrightName;
            private String source;
            private String tips;
            private String firstChapterId;
            public boolean isReadDirect;

            public int getType() {
                return type;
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
    }

    /** The recommendation under the name the stored recommend list uses. */
    public static class _$5Bean extends RecommendBean {
        public static class ListBeanXXX extends ListItemBean {
        }
    }
}
