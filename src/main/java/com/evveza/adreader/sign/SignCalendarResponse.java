/*
 * Gson model of a sign calendar: the day list comes from JSON key "list" and the position from
 * "currentIndex", and each day carries a key, reward type, amount, amount text, status and level
 * text.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignCalendarResponse {
    @SerializedName("list")
    List<SignDayItem> days;
    /**
     * If currentIndex is absent from the JSON, the int stays at 0.
     */
    @SerializedName("currentIndex")
    int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public List<SignDayItem> getDays() {
        return days;
    }

    public void setDays(List<SignDayItem> days) {
        this.days = days;
    }

    public static class SignDayItem {
        @SerializedName("key")
        public String key;
        @SerializedName("rewardType")
        public int rewardType;
        @SerializedName("amount")
        public int amount;
        @SerializedName("amountDesc")
        public String amountDesc;
        @SerializedName("rewardStatus")
        public int rewardStatus;
        @SerializedName("levelDesc")
        public String levelDesc;
    }
}
