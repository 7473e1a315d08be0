/*
 * Gson fills three public counters and a private readTime that only its getter exposes; any key
 * absent from the JSON leaves zero.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

public class UnlockChapterBean {
    @SerializedName("unLockCount")
    public int unLockCount;
    @SerializedName("showAd")
    public int showAd;
    @SerializedName("failTimes")
    public int failTimes;
    @SerializedName("readTime")
    private int readTime;

    public int getReadTime() {
        return readTime;
    }
}
