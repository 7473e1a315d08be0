/*
 * Holds the reader's per-user configuration as Gson parses it from one JSON object: VIP info,
 * account, ads, tasks, unlocking, sign-in, auto-paging and popup settings, many of them nested
 * types. Most fields are private with getters; a few are public for direct reads and writes.
 * BlockCfgBean carries the only logic, turning integer switches into booleans, with BlockVipBean's
 * defaults deciding VIP privileges when a key is missing. Any object or list key absent from the
 * JSON leaves its field null, so callers of each getter must check for it.
 */
package com.evveza.adreader.bean.read;

import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.user.VipInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import adchapter.AdChapterBean;
import com.evveza.adreader.bean.task.ReadTaskConf;
import adconfig.ChapterAdsCfg;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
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
    @SerializedName("multiCfg")
    public int multiCfg;
    /**
     * These three are kept as raw strings; this class does not parse their contents.
     */
    @SerializedName("commerceAdConfig")
    public String commerceAdConfig;
    @SerializedName("dynamicRequestConfig")
    public String dynamicRequestConfig;
    @SerializedName("cmifs")
    public String cmifs;
    /**
     * isAutoBuy, relocateMode, flipDuration and turnPageCnt are plain ints with no units fixed
     * here; each reads 0 when its key is missing.
     */
    @SerializedName("isAutoBuy")
    private int isAutoBuy;
    @SerializedName("relocateMode")
    private int relocateMode;
    @SerializedName("flipDuration")
    private int flipDuration;
    @SerializedName("turnPageCnt")
    private int turnPageCnt;
    /**
     * The JSON key isAdClosed maps to the boolean adClosed, which isAdClosed() reads; a missing
     * key gives false.
     */
    @SerializedName("isAdClosed")
    private boolean adClosed;
    /**
     * This top-level value and the dailyReadAge inside readAge and taskReadAge are separate
     * fields, and nothing here keeps them equal.
     */
    @SerializedName("dailyReadAge")
    private int dailyReadAge;
    @SerializedName("firstLoginButtonDesc")
    private String firstLoginButtonDesc;
    @SerializedName("sevenSignText")
    public String sevenSignText;
    @SerializedName("sevenSignAdFeePopText")
    private String sevenSignAdFeePopText;
    @SerializedName("sevenSignCfgId")
    private int sevenSignCfgId;
    @SerializedName("sevenSignLayer")
    private SevenSignLayer sevenSignLayer;
    @SerializedName("onGoingRead")
    private GoingReadConfigBean onGoingRead;
    /**
     * taskReadAge wraps a ReadAgeBean under its own readAge key, while readAge below holds one
     * directly; the two come from different JSON keys, so either can differ from the other or be
     * null on its own.
     */
    @SerializedName("taskReadAge")
    private ReadTaskBean taskReadAge;
    @SerializedName("readAge")
    private ReadTaskBean.ReadAgeBean readAge;
    @SerializedName("taskNewBook")
    private ReadTaskNewBookBean taskNewBook;
    @SerializedName("chapterAdsCfg")
    private ChapterAdsCfg chapterAdsCfg;
    @SerializedName("superUnlockCfg")
    private SuperUnlockCfg superUnlockCfg;
    @SerializedName("unlockChapterCfg")
    public UnlockChapterBean unlockChapterCfg;
    @SerializedName("lowValueUnlockChapter")
    public LowValueUnlockChapterBean lowValueUnlockChapter;
    @SerializedName("ttsCfg")
    private TtsConfigBean ttsCfg;
    /**
     * Typed as Object, so Gson leaves it as generic maps and lists that callers must convert
     * themselves.
     */
    @SerializedName("bookRedPacketCfg")
    public Object bookRedPacketCfg;
    /**
     * The elements are untyped for the same reason, so any numbers in them arrive as Double.
     */
    @SerializedName("readShowVipList")
    public List<Object> readShowVipList;
    @SerializedName("intervalCfg")
    public IntervalCfgBean intervalCfg;
    /**
     * The JSON key is autoPagingLevel, though the field and its getter say autoPagingLevelBean.
     */
    @SerializedName("autoPagingLevel")
    private AutoPagingLevelBean autoPagingLevelBean;

    /** The pop ad config applied in pop mode 1. */
    @SerializedName("popCfg")
    public AppPopAdConfig popCfg;
    /** The full-screen (touch) ad level. */
    @SerializedName("touchCfg")
    private int touchCfg;
    /** The ad events handed to the ad module. */
    @SerializedName("secondOrderList")
    private List<String> secondOrderList;
    @SerializedName("adChapter")
    public List<AdChapterBean> adChapter;
    /** The reader's floating coin. */
    @SerializedName("adFloatCoinCfg")
    public AdFloatCoinCfg adFloatCoinCfg;
    @SerializedName("taskTimer")
    private ReadTaskConf taskTimer;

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

    public int getIsAutoBuy() {
        return isAutoBuy;
    }

    public int getRelocateMode() {
        return relocateMode;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public int getTurnPageCnt() {
        return turnPageCnt;
    }

    public boolean isAdClosed() {
        return adClosed;
    }

    public int getDailyReadAge() {
        return dailyReadAge;
    }

    public String getFirstLoginButtonDesc() {
        return firstLoginButtonDesc;
    }

    public String getSevenSignAdFeePopText() {
        return sevenSignAdFeePopText;
    }

    public int getSevenSignCfgId() {
        return sevenSignCfgId;
    }

    public SevenSignLayer getSevenSignLayer() {
        return sevenSignLayer;
    }

    public GoingReadConfigBean getOnGoingRead() {
        return onGoingRead;
    }

    public ReadTaskBean getTaskReadAge() {
        return taskReadAge;
    }

    public ReadTaskBean.ReadAgeBean getReadAge() {
        return readAge;
    }

    public ReadTaskNewBookBean getTaskNewBook() {
        return taskNewBook;
    }

    public ChapterAdsCfg getChapterAdsCfg() {
        return chapterAdsCfg;
    }

    public SuperUnlockCfg getSuperUnlockCfg() {
        return superUnlockCfg;
    }

    public TtsConfigBean getTtsCfg() {
        return ttsCfg;
    }

    public int getTouchCfg() {
        return touchCfg;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it alter this config; null
     * when absent.
     */
    public List<String> getSecondOrderList() {
        return secondOrderList;
    }

    public ReadTaskConf getTaskTimer() {
        return taskTimer;
    }

    public AutoPagingLevelBean getAutoPagingLevelBean() {
        return autoPagingLevelBean;
    }

    /** The minimum gap between two pulls of the reader's popups. */
    public static class IntervalCfgBean {
        @SerializedName("pullInterval")
        public int pullInterval;
    }

    /** The auto-paging durations offered, and the index of the one preselected. */
    public static class AutoPagingLevelBean {
        /**
         * Callers must keep the index between 0 and the list size minus 1 before calling get,
         * since this class does not clamp it.
         */
        @SerializedName("index")
        private int index;
        /**
         * Declared as ArrayList, so Gson builds one directly; null when the key is absent.
         */
        @SerializedName("list")
        private ArrayList<Integer> autoPagingLevelList;

        public int getIndex() {
            return index;
        }

        public ArrayList<Integer> getAutoPagingLevelList() {
            return autoPagingLevelList;
        }
    }

    /**
     * The seven-day sign layer over the reader: its prize and buttons, shown after readeAge
     * minutes of reading, at most showTotalCnt times and curDayShowCnt times a day (-1 no limit),
     * interval apart.
     */
    public static class SevenSignLayer {
        @SerializedName("id")
        public int id;
        @SerializedName("prize")
        private String prize;
        @SerializedName("btnText")
        private String btnText;
        @SerializedName("nextDrawBntText")
        private String nextDrawBntText;
        @SerializedName("readeAge")
        private int readeAge;
        @SerializedName("showTotalCnt")
        private int showTotalCnt;
        /**
         * The -1 for no limit must be sent explicitly, because an absent key parses as 0, not -1;
         * the same holds for showTotalCnt.
         */
        @SerializedName("curDayShowCnt")
        private int curDayShowCnt;
        @SerializedName("interval")
        private int interval;

        public String getPrize() {
            return prize;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getNextDrawBntText() {
            return nextDrawBntText;
        }

        public int getReadeAge() {
            return readeAge;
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
    }

    public static class FreeChapterCfgBean {
        /**
         * The whole object is null if freeChapterCfg is missing, and count is 0 if only its own
         * key is missing.
         */
        @SerializedName("count")
        public int count;
    }

    public static class GoingReadConfigBean {
        /**
         * levelId is the only field here with a setter, so it can change after parsing while
         * duration and list stay as parsed.
         */
        @SerializedName("levelId")
        private int levelId;
        @SerializedName("duration")
        private int duration;
        @SerializedName("list")
        private List<ReadTaskLevelBean> list;

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public int getDuration() {
            return duration;
        }

        public List<ReadTaskLevelBean> getList() {
            return list;
        }
    }

    /** One day of the successive-reading task: its coins; isRewared 2 once claimed. */
    public static class ReadTaskLevelBean {
        /**
         * coins and isRewared have getters while status has only a setter; isRewared keeps the
         * JSON key's spelling.
         */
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

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * The read config's switches: which VIP privileges apply, and which earn, recharge and reward
     * entries are closed. A privilege applies unless its flag is 0; an entry is closed when its
     * flag is 1.
     */
    public static class BlockCfgBean {
        /**
         * When vipInfo is null, every isNormal…Vip helper below falls back to the user's VIP state
         * alone.
         */
        @SerializedName("vipInfo")
        public BlockVipBean vipInfo;
        /**
         * Only the value 1 closes an entry; any other value, including the 0 of a missing key,
         * leaves it open.
         */
        @SerializedName("earnMoneyClose")
        public int earnMoneyClose;
        @SerializedName("earnCoinClose")
        public int earnCoinClose;
        @SerializedName("rechargeClose")
        public int rechargeClose;
        /**
         * payListHide, rewardTaskHide, rewardVideoLimit and firstFree have no helper here, so
         * callers read the raw ints.
         */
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

        /**
         * Returns true when the entry is closed, the reverse of the helpers below, which return
         * true when open; earnMoneyClose 1 gives true, while 0 or 2 give false.
         */
        public boolean isEarnMoneyClose() {
            return earnMoneyClose == 1;
        }

        /**
         * An absent earnCoinClose parses as 0, so earning coins counts as enabled by default.
         */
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

        /**
         * Both parts must hold. isVip false always gives false; with vipInfo null the result is
         * isVip; with vipInfo {"read":0} a VIP gets false; with vipInfo {} read keeps its default
         * 1 and a VIP gets true.
         */
        public boolean isNormalReadVip(boolean isVip) {
            return isVip && (vipInfo == null || vipInfo.read != 0);
        }

        /**
         * Same rule as isNormalReadVip, applied to the adFree flag.
         */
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

    /**
     * read, adFree, download and raffle start at 1 through field initializers, and Gson keeps them
     * when a key is missing because it builds the object with the no-arg constructor, so only an
     * explicit 0 turns a privilege off. autoRead has no initializer and none of the helpers above
     * consults it.
     */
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
