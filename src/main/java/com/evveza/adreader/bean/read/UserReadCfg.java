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
    @SerializedName("blockCfg")
    public BlockCfgBean blockCfg;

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

    /**
     * The read config's switches: which VIP privileges apply, and which earn, recharge and reward
     * entries are closed. A privilege applies unless its flag is 0; an entry is closed when its
     * flag is 1.
     */
    public static class BlockCfgBean {
        @SerializedName("vipInfo")
        public BlockVipBean vipInfo;
        @SerializedName("earnMoneyClose")
        public int earnMoneyClose;
        @SerializedName("earnCoinClose")
        public int earnCoinClose;
        @SerializedName("rechargeClose")
        public int rechargeClose;
        @SerializedName("payListHide")
        public int payListHide;
        @SerializedName("ignoreAdDlgClose")
        public int ignoreAdDlgClose;
        @SerializedName("readTimeClose")
        public int readTimeClose;
        @SerializedName("rewardTaskHide")
        public int rewardTaskHide;
        @SerializedName("rewardVideoLimit")
        public int rewardVideoLimit;
        @SerializedName("firstFree")
        public int firstFree;
        @SerializedName("rechargeConf")
        public RechargeConfBean rechargeConf;

        public boolean isEarnMoneyClose() {
            return earnMoneyClose == 1;
        }

        public boolean isEarnCoinEnable() {
            return earnCoinClose != 1;
        }

        public boolean isNormalRecharge() {
            return rechargeClose != 1;
        }

        public boolean isShowIgnoreAdDlg() {
            return ignoreAdDlgClose != 1;
        }

        public boolean isReadTimeShow() {
            return readTimeClose != 1;
        }

        public boolean isNormalReadVip(boolean isVip) {
            return isVip && (vipInfo == null || vipInfo.read != 0);
        }

        public boolean isNormalAdFreeVip(boolean isVip) {
            return isVip && (vipInfo == null || vipInfo.adFree != 0);
        }

        public boolean isNormalDownloadVip(boolean isVip) {
            return isVip && (vipInfo == null || vipInfo.download != 0);
        }

        public boolean isNormalRaffleVip(boolean isVip) {
            return isVip && (vipInfo == null || vipInfo.raffle != 0);
        }

        public RechargeConfBean getRechargeConf() {
            return rechargeConf;
        }
    }

    public static class BlockVipBean {
        @SerializedName("autoRead")
        public int autoRead;
        @SerializedName("read")
        public int read = 1;
        @SerializedName("adFree")
        public int adFree = 1;
        @SerializedName("download")
        public int download = 1;
        @SerializedName("raffle")
        public int raffle = 1;
    }

    public static class RechargeConfBean {
        @SerializedName("checkbox")
        private int checkbox;

        public int getCheckbox() {
            return checkbox;
        }
    }
}
