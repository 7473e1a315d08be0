/*
 * Three ints from JSON that can only be read; a key absent from the JSON leaves its value at zero,
 * so a missing maxTimes reads as 0.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

/** The new-book task: after duration minutes of reading a new book, rewarded up to maxTimes a day. */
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
