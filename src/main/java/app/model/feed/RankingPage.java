/*
 * One ranking page read from JSON: its id, type, names, orderRule and page number, plus the
 * RankingBook list under key "list". RankingBook is a static nested class, so Gson can build it
 * without an outer instance.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 排行榜
 */
public class RankingPage {
    public static class RankingBook {
        /**
         * Reads key "id"; the key "bookId" goes to bookIdNumber instead, so this field named
         * bookId holds whatever "id" carries.
         */
        @SerializedName("id")
        public int bookId;

        @SerializedName("type")
        public int bookType;

        // 书籍id
        @SerializedName("bookId")
        public int bookIdNumber;

        @SerializedName("tags")
        public String tags;

        @SerializedName("classifyOrTag")
        public String classifyOrTag;

        @SerializedName("bookName")
        public String bookName;

        @SerializedName("readerDesc")
        public String readerDesc;

        @SerializedName("description")
        public String description;

        @SerializedName("title")
        public String title;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        @SerializedName("style")
        public int style;
    }

    @SerializedName("id")
    public int rankingId;

    @SerializedName("type")
    public int rankingType;

    @SerializedName("displayName")
    public String rankingDisplayName;

    @SerializedName("name")
    public String rankingName;

    @SerializedName("orderRule")
    public int orderRule;

    /**
     * Page number sent with this list, 0 when missing.
     */
    @SerializedName("page")
    public int page;

    @SerializedName("list")
    public List<RankingBook> books;
}
