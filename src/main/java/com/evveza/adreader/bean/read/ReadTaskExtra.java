/*
 * Wraps one string under the key extra; getExtra returns null when the JSON omits it.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

/** The signed extra (video/getSign) a reading-time level's reward video carries. */
public class ReadTaskExtra {
    @SerializedName("extra")
    private String extra;

    public String getExtra() {
        return extra;
    }
}
