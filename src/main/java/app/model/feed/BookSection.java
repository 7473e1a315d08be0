/*
 * Holds one recommendation section as Gson reads it: heading texts, header image, right-side link,
 * display flags and the BookInfo2 list under JSON key "list". Several Java names differ from their
 * keys, so match by the annotation, not the field name.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 书籍推荐
 */
public class BookSection {
    // 数据源
    @SerializedName("source")
    public int source;

    @SerializedName("type")
    public int sectionType;

    @SerializedName("classify")
    public int classify;

    /**
     * Reads JSON key "id"; when absent it stays 0.
     */
    @SerializedName("id")
    public int sectionId;

    // 名称
    @SerializedName("name")
    public String sectionName;

    // 顶部显示名称
    @SerializedName("displayName")
    public String displayName;

    // 顶部显示名称图片
    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    @SerializedName("subTitle")
    public String subTitle;

    // 顶部右侧文字
    @SerializedName("rightSideText")
    public String rightSideText;

    // 顶部右侧跳转地址
    @SerializedName("rightSideJumpUrl")
    public String rightSideJumpUrl;

    // 是否显示顶部
    @SerializedName("isShowHead")
    public int isShowHead;

    /**
     * Integer flag kept exactly as the server sends it, 0 when missing.
     */
    @SerializedName("isLeaf")
    public int isLeaf;

    // 图片地址
    @SerializedName("imageUrl")
    public String imageUrl;

    // 书籍列表
    @SerializedName("list")
    public List<BookInfo2> books;

    // 样式
    @SerializedName("style")
    public int style;

    // 颜色
    @SerializedName("color")
    public int color;
}
