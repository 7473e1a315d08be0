package com.evveza.adreader.bean.read;

import com.evveza.adreader.bean.user.VipInfo;
import com.google.gson.annotations.SerializedName;

public class UserReadCfg {
    @SerializedName("vipInfo")
    private VipInfo vipInfo;
    @SerializedName("jlBtnShow")
    private int jlBtnShow;
    @SerializedName("coinExchange")
    private CoinExcChangeBean coinExchange;
    @SerializedName("acct")
    private UserAcctBean acct;
    @SerializedName("freeChapterCfg")
    public FreeChapterCfgBean freeChapterCfg;
    @SerializedName("isShowCancelAdsBtn")
    public int isShowCancelAdsBtn;

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public int getJlBtnShow() {
        return jlBtnShow;
    }

    public CoinExcChangeBean getCoinExchange() {
        return coinExchange;
    }

    public UserAcctBean getAcct() {
        return acct;
    }

    public static class FreeChapterCfgBean {
        @SerializedName("count")
        public int count;
    }

    public static class GoingReadConfigBean {
        @SerializedName("levelId")
        private int levelId;
        @SerializedName("duration")
        private int duration;

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public int getDuration() {
            return duration;
        }
    }
}
