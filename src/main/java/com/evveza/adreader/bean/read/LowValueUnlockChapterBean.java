/*
 * Gson fills three public int fields from the named JSON keys; a key absent from the JSON leaves
 * its field at zero.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

public class LowValueUnlockChapterBean {
    @SerializedName("noAdCount")
    public int noAdCount;
    @SerializedName("unLockCount")
    public int unLockCount;
    @SerializedName("showAd")
    public int showAd;
}
