/*
 * The fields are public and filled by Gson. A missing open key reads as 0, which keeps the coin
 * hidden.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

/**
 * The reader's floating coin: shown from chapter startChapter on, while open is 1; a tap follows
 * jumpUrl. icon is the image it shows.
 */
public class AdFloatCoinCfg {
    @SerializedName("open")
    public int open;
    @SerializedName("startChapter")
    public int startChapter;
    @SerializedName("icon")
    public String icon;
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
