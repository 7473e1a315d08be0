/*
 * One module entry read from JSON, with every field prefixed module and bound by @SerializedName
 * to a shorter key such as "id" or "jumpUrl".
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * 模块入口项
 */
public class ModuleItem {
    // 数据源
    @SerializedName("source")
    public int moduleSource;

    // 模块ID
    @SerializedName("id")
    public int moduleId;

    // 显示名称
    @SerializedName("displayName")
    public String moduleDisplayName;

    // 图片url
    @SerializedName("imageUrl")
    public String moduleImageUrl;

    // 跳转Url
    @SerializedName("jumpUrl")
    public String moduleJumpUrl;

    /**
     * Reads key "type"; stays 0 when missing.
     */
    @SerializedName("type")
    public int moduleType;

    @SerializedName("name")
    public String moduleName;

    @SerializedName("subTitle")
    public String moduleSubTitle;
}
