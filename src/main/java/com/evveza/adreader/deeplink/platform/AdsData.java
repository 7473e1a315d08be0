/*
 * Gson model for the Base64-decoded JSON that ClipboardPlatform reads from the clipboard.
 * ClipboardPlatform turns channel_id, or failing that campaign_name, into attribution data. Before
 * the first attribution it also copies the campaign, ad group, creative and share fields into the
 * attribution config and saves fbc, fbp and ua for Facebook reporting. Only channel_id and shareId
 * have setters.
 */
package com.evveza.adreader.deeplink.platform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsData implements Serializable {

    @SerializedName("ad_group_id")
    private String ad_group_id;

    @SerializedName("ad_group_name")
    private String ad_group_name;

    @SerializedName("campaign_id")
    private String campaign_id;

    /**
     * ClipboardPlatform parses this as a fallback when channel_id yields no attribution.
     */
    @SerializedName("campaign_name")
    private String campaign_name;

    /**
     * ClipboardPlatform tries this first through DeepLinkParser.parseFromChannel.
     */
    @SerializedName("channel_id")
    private String channel_id;

    @SerializedName("creative_id")
    private String creative_id;

    @SerializedName("creative_name")
    private String creative_name;

    /**
     * fbc, fbp and ua are handed to FaceBookReportManager only while the app is not yet
     * attributed.
     */
    @SerializedName("fbc")
    private String fbc;

    @SerializedName("fbp")
    private String fbp;

    /**
     * ClipboardPlatform stores this under "Key_share_id".
     */
    @SerializedName("shareId")
    private String shareId;
    @SerializedName("ua")
    private String ua;
    public String getAd_group_id() {
        return ad_group_id;
    }

    public String getAd_group_name() {
        return ad_group_name;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCampaign_name() {
        return campaign_name;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCreative_id() {
        return creative_id;
    }

    public String getCreative_name() {
        return creative_name;
    }

    public String getFbc() {
        return fbc;
    }

    public String getFbp() {
        return fbp;
    }


    public String getShareId() {
        return shareId;
    }

    public String getUa() {
        return ua;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Omits shareId and ua.
     */
    @Override
    public String toString() {
        return "AdsData{" +
                "ad_group_id='" + ad_group_id + '\'' +
                ", ad_group_name='" + ad_group_name + '\'' +
                ", campaign_id='" + campaign_id + '\'' +
                ", campaign_name='" + campaign_name + '\'' +
                ", creative_id='" + creative_id + '\'' +
                ", creative_name='" + creative_name + '\'' +
                ", fbc='" + fbc + '\'' +
                ", fbp='" + fbp + '\'' +
                ", channel_id='" + channel_id + '\'' +
                '}';
    }
}
