package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

/** The new-book reading task: minutes to read, and how often it was done of how often it may be. */
public class ReadTaskNewBookBean {
    @SerializedName("duration")
    private int duration;
    @SerializedName("times")
    private int times;
    @SerializedName("maxTimes")
    private int maxTimes;

    public int getDuration() {
        return duration;
    }

    public int getTimes() {
        return times;
    }

    public int getMaxTimes() {
        return maxTimes;
    }
}
