/*
 * Section header read from JSON: id, type, display name, subtitle and name image.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * 段头部
 */
public class SectionHeader {
    @SerializedName("id")
    public int headerId;

    @SerializedName("type")
    public int headerType;

    @SerializedName("displayName")
    public String headerDisplayName;

    /**
     * Typed as String, so Gson accepts only a JSON string or null here.
     */
    @SerializedName("items")
    public String items;

    @SerializedName("subTitle")
    public String headerSubTitle;

    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;
}
