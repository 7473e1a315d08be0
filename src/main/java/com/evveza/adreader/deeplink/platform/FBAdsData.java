/*
 * Gson model for ad attribution details: ad, ad group, campaign, campaign group and account ids as
 * longs, their names, an objective name and a share id. A missing numeric key leaves its field at
 * 0. ad_id and ad_objective_name have no getters and are read only by toString, and shareId is the
 * only field with a setter.
 */
package com.evveza.adreader.deeplink.platform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FBAdsData implements Serializable {

    /**
     * A long, so the value must be numeric in the JSON. A missing key leaves it at 0, like the
     * other id fields.
     */
    @SerializedName("ad_id")
    private long ad_id;

    @SerializedName("ad_objective_name")
    private String ad_objective_name;

    @SerializedName("adgroup_id")
    private long adgroup_id;

    @SerializedName("adgroup_name")
    private String adgroup_name;

    @SerializedName("campaign_id")
    private long campaign_id;

    @SerializedName("campaign_name")
    private String campaign_name;

    @SerializedName("campaign_group_id")
    private long campaign_group_id;

    @SerializedName("campaign_group_name")
    private String campaign_group_name;

    @SerializedName("account_id")
    private long account_id;

    @SerializedName("shareId")
    private String shareId;

    public long getAccount_id() {
        return account_id;
    }

    public long getAdgroup_id() {
        return adgroup_id;
    }

    public String getAdgroup_name() {
        return adgroup_name;
    }

    public long getCampaign_group_id() {
        return campaign_group_id;
    }

    public String getCampaign_group_name() {
        return campaign_group_name;
    }

    public long getCampaign_id() {
        return campaign_id;
    }

    public String getCampaign_name() {
        return campaign_name;
    }


    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * The label reads "AdDetails" and leaves out shareId.
     */
    @Override
    public String toString() {
        return "AdDetails{" +
                "ad_id=" + ad_id +
                ", ad_objective_name='" + ad_objective_name + '\'' +
                ", adgroup_id=" + adgroup_id +
                ", adgroup_name='" + adgroup_name + '\'' +
                ", campaign_id=" + campaign_id +
                ", campaign_name='" + campaign_name + '\'' +
                ", campaign_group_id=" + campaign_group_id +
                ", campaign_group_name='" + campaign_group_name + '\'' +
                ", account_id=" + account_id +
                '}';
    }
}
