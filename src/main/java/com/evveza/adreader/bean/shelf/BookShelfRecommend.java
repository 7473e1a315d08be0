/*
 * Models shelf recommendations as four sections, each an id plus a list, and a separate
 * recommendation-popup type. Sections 1 and 2 reuse Section3Bean.Item for their books, while
 * Section6Bean has its own two-field Item. Unlike RecommendBean, the section classes carry no
 * @SerializedName, so Gson maps them by field name and renaming a field changes the JSON key it
 * reads. The popup types implement Serializable, and ListBeanXXX and _$5Bean add no members, so
 * they parse and serialize exactly like their parents.
 */
package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shelf's recommendations (code 19): section 1 the recommended books of the shelf page (its id
 * is the recommendId reported), section 2 a further list, section 3 the books put on a new user's
 * shelf once a day, section 6 the book of the shelf's banner.
 */
public class BookShelfRecommend {
    /**
     * Only sections 1, 2, 3 and 6 have fields; Gson skips any other keys in the JSON.
     */
    private Section1Bean section1;
    private Section2Bean section2;
    private Section3Bean section3;
    private Section6Bean section6;

    public Section1Bean getSection1() {
        return section1;
    }

    /**
     * Each section has a setter, so the holder can change after parsing; later getters return
     * whatever was last set, including null.
     */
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

    /**
     * getId returns 0 and getList returns null when the section's keys are absent; a section
     * missing entirely makes its getSection method return null.
     */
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

    /**
     * Same shape as Section1Bean and also typed to Section3Bean.Item, so both sections' books
     * parse with Item's fields.
     */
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

    /**
     * Owns the Item type that sections 1 and 2 reuse, so changing Item's fields changes how all
     * three sections parse.
     */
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
            /**
             * id, bookId and recomId are separate ints, each 0 when absent; nothing here ties
             * recomId to a section's id.
             */
            private int id;
            private int bookId;
            private String bookName;
            private String bookCover;
            private String author;
            private String copyrightName;
            /**
             * source is a String here, while the entries of NewUserExitCfg keep source as an int.
             */
            private String source;
            private String tips;
            /**
             * chapterCount is the only numeric display value; scoreReaders, unit and the other
             * display texts stay strings as sent.
             */
            private int chapterCount;
            private String classifyTag;
            private String scoreReaders;
            private String unit;
            private String bottomColour;
            private String bottomText;
            /**
             * firstChapterId is a String, not an int like bookId.
             */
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

    /**
     * Has its own Item, so a banner book exposes only bookId and bookName, and Gson ignores any
     * other keys in its entries.
     */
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
    public static class RecommendBean implements java.io.Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("popCount")
        private int popCount;
        /**
         * popPosition is a single String that nothing here splits, so finding "6" among several
         * positions is left to callers.
         */
        @SerializedName("popPosition")
        private String popPosition;
        /**
         * Declared with the subclass ListBeanXXX, so Gson creates ListBeanXXX objects; getList
         * returns this list itself, not a copy.
         */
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
        public static class ListItemBean implements java.io.Serializable {
            @SerializedName("id")
            private int id;
            /**
             * type, style and bookId default to 0, so an entry missing its type key does not count
             * as a book under the type 1 rule.
             */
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
            /**
             * isReadDirect is public and writable, has no getter, and is false when the key is
             * absent.
             */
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
