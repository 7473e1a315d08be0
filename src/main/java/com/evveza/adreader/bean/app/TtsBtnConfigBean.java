/*
 * Holds the two listen-button switches, filled by Gson from their keys or built by
 * TtsConfigBean.transformTtsConfig through the two-argument constructor.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

public class TtsBtnConfigBean {
    @SerializedName("ttsVipBtnOpen")
    private boolean ttsVipBtnOpen;
    @SerializedName("ttsRewardVideoBtnOpen")
    private boolean ttsRewardVideoBtnOpen;

    /**
     * No-argument form for deserialization; both switches start false.
     */
    public TtsBtnConfigBean() {
    }

    public TtsBtnConfigBean(boolean ttsVipBtnOpen, boolean ttsRewardVideoBtnOpen) {
        this.ttsVipBtnOpen = ttsVipBtnOpen;
        this.ttsRewardVideoBtnOpen = ttsRewardVideoBtnOpen;
    }

    /** The listen button shows when either way to listen (VIP or reward video) is open. */
    public boolean ttsBtnOpen() {
        // Example: VIP false and reward video true gives true; only both false hides the button.
        return ttsVipBtnOpen || ttsRewardVideoBtnOpen;
    }

    public boolean ttsVipBtnOpen() {
        return ttsVipBtnOpen;
    }

    public boolean ttsRewardVideoBtnOpen() {
        return ttsRewardVideoBtnOpen;
    }
}
