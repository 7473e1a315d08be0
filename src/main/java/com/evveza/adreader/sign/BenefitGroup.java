/*
 * Gson data model for one group of benefit activities as the config endpoints return it; each
 * serialized key matches its field name, absent numbers stay 0 and absent objects stay null. The
 * request helpers scan actList in order to pick activities, and the setters overwrite fields with
 * no checks.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BenefitGroup {
    @SerializedName("actList")
    private List<BenefitActBean> actList;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("id")
    private int id;
    @SerializedName("refId")
    private int refId;
    @SerializedName("sort")
    private int sort;
    @SerializedName("style")
    private int style;

    /**
     * Returns the stored list itself, which may be null or empty; callers check both before
     * iterating.
     */
    public List<BenefitActBean> getActList() {
        return actList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
    }

    public int getRefId() {
        return refId;
    }

    public int getSort() {
        return sort;
    }

    public int getStyle() {
        return style;
    }

    public void setActList(List<BenefitActBean> actList) {
        this.actList = actList;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
