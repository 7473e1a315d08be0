/*
 * Withdrawal response. WithdrawInfo holds the account-level data and a list of LevelItem tiers,
 * each with its own status, amount and counts. All fields are public, with no accessors or checks.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新人现金提现数据
 */
public class PurseWithDrawBean extends BaseEntity<PurseWithDrawBean.WithdrawInfo> {
    /**
     * endOn is a String, so no date parsing happens here.
     */
    public static class WithdrawInfo {
        @SerializedName("endOn")
        public String endOn;

        @SerializedName("amount")
        public int amount;

        @SerializedName("userId")
        public String userId;

        @SerializedName("levelList")
        public List<LevelItem> levelList;

        @SerializedName("id")
        public int id;

        /**
         * An integer kept alongside amount; this class does not compare the two.
         */
        @SerializedName("minWaitLevelAmount")
        public int minWaitLevelAmount;
    }

    /**
     * One withdrawal tier. leftTimes and usableTimes are stored separately, and nothing here
     * relates them.
     */
    public static class LevelItem {

        /**
         * 0 -不可领 1 - 可领 2 - 已领
         */
        @SerializedName("status")
        public int status;

        @SerializedName("amount")
        public int amount;

        @SerializedName("leftTimes")
        public int leftTimes;

        @SerializedName("usableTimes")
        public int usableTimes;

        @SerializedName("levelId")
        public int levelId;
    }
}
