package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

/** The answer of the reading task's video sign: the extra (session) the reward ad carries. */
public class ReadTaskExtra {
    @SerializedName("extra")
    private String extra;

    public String getExtra() {
        return extra;
    }
}
