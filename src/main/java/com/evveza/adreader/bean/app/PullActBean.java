/*
 * Read-only Gson holder: every field is private with a getter, and Serializable lets Java
 * serialization carry it, for example in a Bundle. No serialVersionUID is declared, so the runtime
 * derives one from the class shape and any field change alters it.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pull-back activity's award (comnSw/pullActAward, comnSw/readerNewAward): the prize (type 1 is
 * VIP time of amount units: 1 days, 3 hours, else minutes), the days it runs and the popup that
 * shows it.
 */
public class PullActBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("userType")
    private int userType;
    @SerializedName("prizeType")
    private int prizeType;
    @SerializedName("amount")
    private int amount;
    /**
     * Read with amount: amount 2 and unit 3 means two hours of VIP time under the mapping above.
     */
    @SerializedName("unit")
    private int unit;
    /**
     * Start and end days are kept as strings, not parsed here.
     */
    @SerializedName("startDay")
    private String startDay;
    @SerializedName("endDay")
    private String endDay;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("jumpText")
    private String jumpText;
    /**
     * An int position code for the jump button; 0 when the key is absent.
     */
    @SerializedName("jumpButtonLoc")
    private int jumpButtonLoc;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("rewardMode")
    private int rewardMode;

    public int getId() {
        return id;
    }

    public int getUserType() {
        return userType;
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

    public String getStartDay() {
        return startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpText() {
        return jumpText;
    }

    public int getJumpButtonLoc() {
        return jumpButtonLoc;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getRewardMode() {
        return rewardMode;
    }
}
