package com.evveza.adreader.bean.read;

import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.bean.user.VipInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import adchapter.AdChapterBean;
import adconfig.BookPayConfig;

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

    @SerializedName("dailyReadAge")
    private int dailyReadAge;
    @SerializedName("sevenSignText")
    public String sevenSignText;
    @SerializedName("firstLoginButtonDesc")
    private String firstLoginButtonDesc;
    @SerializedName("taskTimer")
    private ReadTaskConf taskTimer;
    @SerializedName("taskReadAge")
    private ReadTaskBean taskReadAge;
    @SerializedName("taskNewBook")
    private ReadTaskNewBookBean taskNewBook;
    @SerializedName("onGoingRead")
    private GoingReadConfigBean onGoingRead;
    @SerializedName("sevenSignAdFeePopText")
    private String sevenSignAdFeePopText;
    @SerializedName("sevenSignCfgId")
    private int sevenSignCfgId;
    @SerializedName("readAge")
    private ReadTaskBean.ReadAgeBean readAge;
    @SerializedName("sevenSignLayer")
    private SevenSignLayer sevenSignLayer;
    @SerializedName("readShowVipList")
    public List<Object> readShowVipList;
    @SerializedName("intervalCfg")
    public IntervalCfgBean intervalCfg;
    @SerializedName("adClosed")
    private boolean adClosed;
    @SerializedName("popCfg")
    public Object popCfg;
    @SerializedName("touchCfg")
    private Object touchCfg;
    @SerializedName("secondOrderList")
    private List<Object> secondOrderList;
    @SerializedName("chapterAdsCfg")
    private BookPayConfig chapterAdsCfg;
    @SerializedName("adChapter")
    public List<AdChapterBean> adChapter;
    @SerializedName("isAutoBuy")
    private int isAutoBuy;
    @SerializedName("superUnlockCfg")
    private SuperUnlockCfg superUnlockCfg;
    @SerializedName("unlockChapterCfg")
    public UnlockChapterBean unlockChapterCfg;
    @SerializedName("lowValueUnlockChapter")
    public LowValueUnlockChapterBean lowValueUnlockChapter;
    @SerializedName("bookRedPacketCfg")
    public Object bookRedPacketCfg;
    @SerializedName("adFloatCoinCfg")
    public Object adFloatCoinCfg;
    @SerializedName("autoPagingLevel")
    private AutoPagingLevelBean autoPagingLevelBean;
    @SerializedName("turnPageCnt")
    private int turnPageCnt;
    @SerializedName("ttsCfg")
    private TtsConfigBean ttsCfg;
    @SerializedName("flipDuration")
    private int flipDuration;
    @SerializedName("relocateMode")
    private int relocateMode;

    public int getDailyReadAge() {
        return dailyReadAge;
    }

    public String getFirstLoginButtonDesc() {
        return firstLoginButtonDesc;
    }

    public ReadTaskConf getTaskTimer() {
        return taskTimer;
    }

    public ReadTaskBean getTaskReadAge() {
        return taskReadAge;
    }

    public ReadTaskNewBookBean getTaskNewBook() {
        return taskNewBook;
    }

    public GoingReadConfigBean getOnGoingRead() {
        return onGoingRead;
    }

    public String getSevenSignAdFeePopText() {
        return sevenSignAdFeePopText;
    }

    public int getSevenSignCfgId() {
        return sevenSignCfgId;
    }

    public ReadTaskBean.ReadAgeBean getReadAge() {
        return readAge;
    }

    public SevenSignLayer getSevenSignLayer() {
        return sevenSignLayer;
    }

    public boolean isAdClosed() {
        return adClosed;
    }

    public Object getTouchCfg() {
        return touchCfg;
    }

    public List<Object> getSecondOrderList() {
        return secondOrderList;
    }

    public BookPayConfig getChapterAdsCfg() {
        return chapterAdsCfg;
    }

    public int getIsAutoBuy() {
        return isAutoBuy;
    }

    public SuperUnlockCfg getSuperUnlockCfg() {
        return superUnlockCfg;
    }

    public AutoPagingLevelBean getAutoPagingLevelBean() {
        return autoPagingLevelBean;
    }

    public int getTurnPageCnt() {
        return turnPageCnt;
    }

    public TtsConfigBean getTtsCfg() {
        return ttsCfg;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public int getRelocateMode() {
        return relocateMode;
    }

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
        @SerializedName("list")
        private List<ReadTaskLevelBean> list;

        public List<ReadTaskLevelBean> getList() {
            return list;
        }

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

    /** One level of the successive-reading task: its coins and whether it was rewarded (2). */
    public static class ReadTaskLevelBean {
        @SerializedName("coins")
        private int coins;
        @SerializedName("isRewared")
        private int isRewared;
        @SerializedName("status")
        private int status;

        public int getCoins() {
            return coins;
        }

        public int getIsRewared() {
            return isRewared;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /** The sign-in float on the reading page: its prize and buttons, and when it may show. */
    public static class SevenSignLayer {
        @SerializedName("id")
        public int id;
        @SerializedName("prize")
        private String prize;
        @SerializedName("btnText")
        private String btnText;
        @SerializedName("nextDrawBntText")
        private String nextDrawBntText;
        @SerializedName("showTotalCnt")
        private int showTotalCnt;
        @SerializedName("curDayShowCnt")
        private int curDayShowCnt;
        @SerializedName("interval")
        private int interval;
        @SerializedName("readeAge")
        private int readeAge;

        public String getPrize() {
            return prize;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getNextDrawBntText() {
            return nextDrawBntText;
        }

        public int getShowTotalCnt() {
            return showTotalCnt;
        }

        public int getCurDayShowCnt() {
            return curDayShowCnt;
        }

        public int getInterval() {
            return interval;
        }

        public int getReadeAge() {
            return readeAge;
        }
    }

    /** The auto-paging speeds (seconds per page) and the index of the default one. */
    public static class AutoPagingLevelBean {
        @SerializedName("index")
        private int index;
        @SerializedName("autoPagingLevelList")
        private ArrayList<Integer> autoPagingLevelList;

        public int getIndex() {
            return index;
        }

        public ArrayList<Integer> getAutoPagingLevelList() {
            return autoPagingLevelList;
        }
    }

    /** The minutes between two pulls of the read config. */
    public static class IntervalCfgBean {
        @SerializedName("pullInterval")
        public int pullInterval;
    }
}
