/*
 * One bookshelf group read from JSON, laid out like ShelfFolder: header fields, a String id and
 * template id, and the ShelfGroupItem list under key "list".
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 书架分组
 */
public class ShelfGroup {
    /**
     * Each item pairs name, type, referId, value, field and classify with its own BookInfo2 list,
     * read from the item's nested "list" key.
     */
    public static class ShelfGroupItem {
        @SerializedName("name")
        public String itemName;

        @SerializedName("type")
        public int itemType;

        /**
         * Integer, unlike the String value and field beside it.
         */
        @SerializedName("referId")
        public int referId;

        @SerializedName("value")
        public String itemValue;

        @SerializedName("field")
        public String itemField;

        @SerializedName("list")
        public List<BookInfo2> books;

        @SerializedName("classify")
        public String itemClassify;
    }

    // 序列ID
    @SerializedName("id")
    public String groupId;

    // 名称
    @SerializedName("name")
    public String groupName;

    // 顶部显示名称
    @SerializedName("displayName")
    public String groupDisplayName;

    // 是否显示顶部
    @SerializedName("isShowHead")
    public int showHead;

    // 顶部右侧文字
    @SerializedName("rightText")
    public String rightText;

    // 顶部右侧跳转连接
    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;

    // 模板ID
    @SerializedName("templateId")
    public String templateId;

    // 列表
    @SerializedName("list")
    public List<ShelfGroupItem> groups;
}
