/*
 * Gson holder for listen settings whose only logic maps them onto TtsBtnConfigBean switches;
 * unlockCount plays no part in that mapping.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

public class TtsConfigBean {
    @SerializedName("unlockMinute")
    private int unlockMinute;
    @SerializedName("unlockCount")
    private int unlockCount;
    @SerializedName("vipJumpUrl")
    private String vipJumpUrl;

    /**
     * The listen buttons this config opens: VIP when it names a VIP page, reward video when a
     * video unlocks listening minutes.
     */
    public TtsBtnConfigBean transformTtsConfig() {
        // Example: vipJumpUrl null or empty with unlockMinute 10 gives VIP false and reward video
        // true; unlockMinute 0 closes the video button.
        return new TtsBtnConfigBean(vipJumpUrl != null && !vipJumpUrl.isEmpty(), unlockMinute > 0);
    }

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
