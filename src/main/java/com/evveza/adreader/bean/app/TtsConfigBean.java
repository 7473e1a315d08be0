package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

public class TtsConfigBean {
    @SerializedName("unlockMinute")
    private int unlockMinute;
    @SerializedName("unlockCount")
    private int unlockCount;
    @SerializedName("vipJumpUrl")
    private String vipJumpUrl;

    public int getUnlockMinute() {
        return unlockMinute;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public String getVipJumpUrl() {
        return vipJumpUrl;
    }
}
