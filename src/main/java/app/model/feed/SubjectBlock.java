/*
 * One book-list block read from JSON: id, type, names, subtitle, color, image and source, plus the
 * SubjectItem list under key "list". Each SubjectItem carries its own name, subject id, image,
 * jump URL and source.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 书单
 */
public class SubjectBlock {
    @SerializedName("id")
    public int subjectBlockId;

    @SerializedName("type")
    public int subjectType;

    @SerializedName("name")
    public String subjectName;

    @SerializedName("displayName")
    public String subjectDisplayName;

    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    @SerializedName("subTitle")
    public String subjectSubTitle;

    /**
     * Color arrives as an int, so any conversion to a displayable color happens outside this
     * class.
     */
    @SerializedName("color")
    public int color;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("list")
    public List<SubjectItem> subjects;

    @SerializedName("source")
    public int source;

    /**
     * Static nested so Gson can build items without a SubjectBlock instance.
     */
    public static class SubjectItem {
        @SerializedName("id")
        public int subjectItemId;

        // 名称
        @SerializedName("name")
        public String subjectItemName;

        /**
         * Separate from subjectItemId, which reads key "id".
         */
        @SerializedName("subjectId")
        public int subjectId;

        // 顶部显示名称
        @SerializedName("displayName")
        public String subjectItemDisplayName;

        @SerializedName("subTitle")
        public String subjectItemSubTitle;

        @SerializedName("imageUrl")
        public String subjectItemImageUrl;

        // 跳转地址
        @SerializedName("jumpUrl")
        public String subjectItemJumpUrl;

        // 数据源
        @SerializedName("source")
        public int subjectItemSource;
    }
}
