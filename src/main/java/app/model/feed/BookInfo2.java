/*
 * Carries one book entry as Gson reads it from feed JSON; each field is bound to a JSON key by
 * @SerializedName, so Java names may change freely but the annotation strings must match the
 * server keys. Keys absent from the JSON leave int fields at 0 and String fields null.
 * BookSection, RecommendPage and the shelf item types each hold lists of it.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * 书籍详细信息
 */
public class BookInfo2 {
    // 数据源
    @SerializedName("source")
    public int source;

    @SerializedName("dateNum")
    public int dateNum;

    @SerializedName("classifySecondName")
    public String classifySecondName;

    @SerializedName("wordsDesc")
    public String wordsDesc;

    /**
     * Reads the JSON key "id", not "bookId"; the value under "bookId" arrives separately in the
     * bookId field below.
     */
    @SerializedName("id")
    public int bookRecordId;

    // 书籍ID
    @SerializedName("bookId")
    public int bookId;

    @SerializedName("iconId")
    public int iconId;

    @SerializedName("readerOrScore")
    public String readerOrScore;

    @SerializedName("classifyOrTag")
    public String classifyOrTag;

    // 跳转地址
    @SerializedName("jumpUrl")
    public String jumpUrl;

    // 书籍名称
    @SerializedName("bookName")
    public String bookName;

    // 作者名称
    @SerializedName("authorName")
    public String authorName;

    @SerializedName("introOrRec")
    public String introOrRec;

    @SerializedName("exponentDesc")
    public String exponentDesc;

    // 章节ID
    @SerializedName("firstChapterId")
    public String firstChapterId;

    // 书籍分类
    @SerializedName("classifyName")
    public String classifyName;

    // 书籍封面地址
    @SerializedName("bookPic")
    public String bookPic;

    /**
     * Image URL kept apart from the numeric iconId above.
     */
    @SerializedName("iconUrl")
    public String iconUrl;

    // 书籍完结状态
    @SerializedName("fullFlag")
    public int fullFlag;

    // 章节数
    @SerializedName("chapterCount")
    public int chapterCount;

    // 状态
    @SerializedName("state")
    public int state;

    @SerializedName("isFee")
    public int isFee;

    // 是否VIP免费
    @SerializedName("isVipFree")
    public int isVipFree;

    // 单价
    @SerializedName("unitCprice")
    public int unitCprice;

    @SerializedName("maxFreeCount")
    public int maxFreeCount;

    // 字数
    @SerializedName("words")
    public int words;
}
