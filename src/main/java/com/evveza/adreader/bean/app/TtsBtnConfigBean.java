package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

public class TtsBtnConfigBean {
    @SerializedName("ttsVipBtnOpen")
    private boolean ttsVipBtnOpen;
    @SerializedName("ttsRewardVideoBtnOpen")
    private boolean ttsRewardVideoBtnOpen;

    public boolean ttsVipBtnOpen() {
        return ttsVipBtnOpen;
    }

    public boolean ttsRewardVideoBtnOpen() {
        return ttsRewardVideoBtnOpen;
    }
}
