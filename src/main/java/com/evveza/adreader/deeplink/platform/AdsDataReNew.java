/*
 * Gson model for the Base64-decoded utm_info JSON of a deep link. It repeats AdsData's fields and
 * adds dpReNewHn. DeepLinkParser.parseUri reads only dpReNewHn and stores it through AppStateStore
 * when it is above zero. A payload without that key leaves the int at 0, so the stored value is
 * left alone.
 */
package com.evveza.adreader.deeplink.platform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsDataReNew  implements Serializable {

    @SerializedName("ad_group_id")
    private String ad_group_id;

    @SerializedName("ad_group_name")
    private String ad_group_name;

    @SerializedName("campaign_id")
    private String campaign_id;

    @SerializedName("campaign_name")
    private String campaign_name;

    @SerializedName("channel_id")
    private String channel_id;

    @SerializedName("creative_id")
    private String creative_id;

    @SerializedName("creative_name")
    private String creative_name;

    @SerializedName("fbc")
    private String fbc;

    @SerializedName("fbp")
    private String fbp;

    @SerializedName("shareId")
    private String shareId;
    @SerializedName("ua")
    private String ua;
    /**
     * An int, so a missing or null key leaves it at 0, which the parser treats as "no setting".
     */
    @SerializedName("dpReNewHn")
    private int dpReNewHn;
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

    /**
     * DeepLinkParser checks that this is above 0 before storing it.
     */
    public int getDpReNewHn() {
        return dpReNewHn;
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

    public void setDpReNewHn(int dpReNewHn) {
        this.dpReNewHn = dpReNewHn;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * The label reads "AdsData" and leaves out dpReNewHn, shareId and ua, so logs do not show the
     * renew setting.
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
