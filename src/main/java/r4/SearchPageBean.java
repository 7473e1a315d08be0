/*
 * The Gson model of the search page reply. The top-level data wraps two sections, each with its
 * items under list, read through getters only. HotSearch holds the words to show and HotRank the
 * books. The nesting mirrors the JSON, so a missing section or list reads as null and callers must
 * check each level down to the list.
 */
package r4;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The search page (search/index): the hot search words and the hot rank's books. */
public class SearchPageBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The wrapper under the reply's data key; either section may be null when the server leaves it
     * out.
     */
    public static class Data {
        @SerializedName("hotSearch")
        private HotSearch hotSearch;
        @SerializedName("hotRank")
        private HotRank hotRank;

        public HotSearch getHotSearch() {
            return hotSearch;
        }

        public HotRank getHotRank() {
            return hotRank;
        }

        /**
         * The words come in the order the server sends them; nothing here sorts or filters them.
         */
        public static class HotSearch {
            @SerializedName("list")
            private List<HotWord> list;

            public List<HotWord> getList() {
                return list;
            }

            /** A hot word; style 1 is the highlighted one. */
            public static class HotWord {
                @SerializedName("displayName")
                private String displayName;
                @SerializedName("style")
                private int style;

                public String getDisplayName() {
                    return displayName;
                }

                public int getStyle() {
                    return style;
                }
            }
        }

        /**
         * The books come in the server's order; the place of each in the rank is its id, not its
         * index in this list.
         */
        public static class HotRank {
            @SerializedName("list")
            private List<RankBook> list;

            public List<RankBook> getList() {
                return list;
            }

            /** A book of the hot rank; id is its place in the rank, rankId the rank's. */
            public static class RankBook {
                /**
                 * Named like h4.RankData.RankBook and rank.RankBook, but a separate class with its
                 * own fields, so imports must pick the right one.
                 */
                @SerializedName("id")
                private int id;
                @SerializedName("rankId")
                private int rankId;
                @SerializedName("type")
                private int type;
                @SerializedName("bookId")
                private int bookId;
                @SerializedName("bookName")
                private String bookName;
                /**
                 * The cover link is under bookCover here, while h4.RankData.RankBook uses
                 * coverUrl.
                 */
                @SerializedName("bookCover")
                private String bookCover;
                @SerializedName("intro")
                private String intro;
                @SerializedName("tag")
                private String tag;
                @SerializedName("fullFlag")
                private int fullFlag;
                /**
                 * An int count here, while h4.RankData.RankBook carries wordCount as a string.
                 */
                @SerializedName("words")
                private int words;

                public int getId() {
                    return id;
                }

                public int getRankId() {
                    return rankId;
                }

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

                public String getIntro() {
                    return intro;
                }

                public String getTag() {
                    return tag;
                }

                public int getFullFlag() {
                    return fullFlag;
                }

                public int getWords() {
                    return words;
                }
            }
        }
    }
}
