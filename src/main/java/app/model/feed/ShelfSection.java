/*
 * One bookshelf recommendation section read from JSON: header fields, a String id and template id,
 * and the ShelfEntry list under key "list".
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 书架推荐
 */
public class ShelfSection {
    /**
     * Static nested entry with name, type, referId, value, classify, field and its own BookInfo2
     * list under key "list".
     */
    public static class ShelfEntry {
        @SerializedName("name")
        public String entryName;

        @SerializedName("type")
        public int entryType;

        @SerializedName("referId")
        public int referId;

        @SerializedName("value")
        public String entryValue;

        @SerializedName("list")
        public List<BookInfo2> books;

        @SerializedName("classify")
        public String classify;

        @SerializedName("field")
        public String field;
    }

    @SerializedName("id")
    public String sectionId;

    @SerializedName("name")
    public String sectionName;

    @SerializedName("displayName")
    public String sectionDisplayName;

    /**
     * Integer flag from key "isShowHead", 0 when missing.
     */
    @SerializedName("isShowHead")
    public int showHead;

    @SerializedName("rightText")
    public String rightText;

    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;

    @SerializedName("templateId")
    public String templateId;

    @SerializedName("list")
    public List<ShelfEntry> entries;
}
