/*
 * One editor group read from JSON: id, name, feed page, name images and a SectionHeader list.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 编辑组
 */
public class ChoiceGroup {
    // 序列ID
    @SerializedName("id")
    public int groupId;
    /**
     * Unannotated, so Gson matches the key "expanded"; when that key is absent the initializer
     * keeps it false.
     */
    public boolean expanded = false;

    // 分组名称
    @SerializedName("name")
    public String groupName;

    // feed页签
    @SerializedName("feedPage")
    public int feedPage;

    @SerializedName("nameImgUrl")
    public String nameImgUrl;

    @SerializedName("focusNameImgUrl")
    public String focusNameImgUrl;

    @SerializedName("choice")
    public int choice;

    // 列表
    @SerializedName("list")
    public List<SectionHeader> items;
}
