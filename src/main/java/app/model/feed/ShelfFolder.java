/*
 * One bookshelf folder read from JSON: header fields, a template id and the ShelfFolderItem list
 * under key "list"; each item holds its own BookInfo2 list, also under "list". Unlike the int ids
 * in the other feed models, the folder id is a String.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 书架文件夹
 */
public class ShelfFolder {
    /**
     * Static nested so Gson can create it directly; referId is an int while value, field and
     * classify are Strings.
     */
    public static class ShelfFolderItem {
        @SerializedName("name")
        public String itemName;

        @SerializedName("type")
        public int itemType;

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
    public String folderId;

    // 名称
    @SerializedName("name")
    public String folderName;

    // 顶部显示名称
    @SerializedName("displayName")
    public String folderDisplayName;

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
    public List<ShelfFolderItem> folders;
}
