/*
 * Response for a reward notice; its payload NotifyData holds a reward type, an integer amount and
 * a ready-made amount description.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotifyEntity extends BaseEntity<NotifyEntity.NotifyData> {

    /**
     * A static nested class that is also Serializable, so the payload can be passed on by itself.
     */
    public static class NotifyData implements Serializable{
        @SerializedName("rewardType")
        int rewardType;
        /**
         * The raw number and amountDesc arrive separately, and nothing here keeps the two in
         * agreement.
         */
        @SerializedName("rewardAmount")
        int rewardAmount;
        @SerializedName("amountDesc")
        String amountDesc;

        public String getAmountDesc() {
            return amountDesc;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public int getRewardType() {
            return rewardType;
        }

        public void setAmountDesc(String amountDesc) {
            this.amountDesc = amountDesc;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }
    }
}
