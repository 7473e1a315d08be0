package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The reader's pull-back activity (server config "pullAct" and the award answer of code 111): who
 * it is for, its days, the prize (type 1 is VIP time of amount in unit: 1 days, 3 hours, else
 * minutes) and the popup's picture, text and jump.
 */
public class PullActBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("userType")
    private int userType;
    @SerializedName("startDay")
    private String startDay;
    @SerializedName("endDay")
    private String endDay;
    @SerializedName("prizeType")
    private int prizeType;
    @SerializedName("amount")
    private int amount;
    @SerializedName("unit")
    private int unit;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("jumpText")
    private String jumpText;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("jumpButtonLoc")
    private int jumpButtonLoc;
    @SerializedName("rewardMode")
    private int rewardMode;

    public int getId() {
        return id;
    }

    public int getUserType() {
        return userType;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getAmount() {
        return amount;
    }

    public int getUnit() {
        return unit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpText() {
        return jumpText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getJumpButtonLoc() {
        return jumpButtonLoc;
    }

    public int getRewardMode() {
        return rewardMode;
    }
}
