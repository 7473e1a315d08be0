/*
 * Gson target for the app's basic configuration: each field maps to the JSON key named in its
 * @SerializedName, and missing keys leave null, 0 or false. Most fields are public and read
 * directly; hotStartSplashTime and the raffle config are private and exposed through getters only.
 * The nested beans are filled the same way, and BehaviorConfBean alone holds logic.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppBasicInfo {
    @SerializedName("behaviorConf")
    public BehaviorConfBean behaviorConf;
    @SerializedName("voicePkgDlUrl")
    public String voicePkgDlUrl;
    /**
     * Declared as Object, so Gson fills it with its generic map, list, number or string form of
     * whatever JSON arrives.
     */
    @SerializedName("offLineDownload")
    public Object offLineDownload;
    /**
     * The key really is spelled urLs; renaming the annotation would stop this field from being
     * filled.
     */
    @SerializedName("urLs")
    public UrLsBean urLs;
    @SerializedName("shelfBottomJump")
    public ShelfBottomJumpBean shelfBottomJump;
    @SerializedName("cashRaffleCfg")
    public CashRaffleCfgBean cashRaffleCfg;
    @SerializedName("shareText")
    public String shareText;
    @SerializedName("shareUrl")
    public String shareUrl;
    @SerializedName("inviteUrl")
    public String inviteUrl;
    @SerializedName("rechargeUrl")
    public String rechargeUrl;
    @SerializedName("vipUrl")
    public String vipUrl;
    @SerializedName("fontList")
    public List<String> fontList;
    @SerializedName("tabStyle")
    public int tabStyle;
    @SerializedName("hotStartSplashTime")
    private long hotStartSplashTime;
    @SerializedName("hotStartReqSwitch")
    public int hotStartReqSwitch;
    @SerializedName("isShowDLPopup")
    public boolean isShowDLPopup;
    @SerializedName("touTiaoShowDlPopup")
    public boolean touTiaoShowDlPopup;

    public long getHotStartSplashTime() {
        return hotStartSplashTime;
    }

    public static class BehaviorConfBean {
        @SerializedName("recordScreen")
        public int recordScreen;
        @SerializedName("positions")
        public String positions;

        /**
         * Screen recording is forbidden on a screen when it is switched on for that position or
         * for "all" (the splash reads the same fields).
         */
        public boolean isForbid(String position) {
            // recordScreen must be 1 and positions non-null; the match is a substring test, so
            // with positions "read,shelf" isForbid("read") is true and isForbid("book") is false,
            // while positions containing "all" forbid every screen. A null position argument makes
            // contains throw NullPointerException.
            return recordScreen == 1 && positions != null && (positions.contains(position) || positions.contains("all"));
        }
    }

    public static class UrLsBean {
        @SerializedName("helpUrl")
        public String helpUrl;
    }

    public static class ShelfBottomJumpBean {
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }

    /** The treasure-box task: it opens interval seconds after it is set; endTime is that moment in ms. */
    public static class ChestTaskBean {
        @SerializedName("interval")
        public int interval;
        @SerializedName("endTime")
        public long endTime;
    }

    /**
     * Fields are private with getters only; Gson sets them by reflection, so values change only by
     * deserializing again.
     */
    public static class CashRaffleCfgBean {
        @SerializedName("activateTime")
        private long activateTime;
        @SerializedName("condList")
        private List<CondListBean> condList;
        @SerializedName("condType")
        private int condType;
        @SerializedName("drawnCnt")
        private int drawnCnt;
        @SerializedName("lastDrawTime")
        private long lastDrawTime;
        @SerializedName("popFrequency")
        private int popFrequency;
        @SerializedName("withdrawAcctStatus")
        private int withdrawAcctStatus;

        public long getActivateTime() {
            return activateTime;
        }

        public List<CondListBean> getCondList() {
            return condList;
        }

        public int getCondType() {
            return condType;
        }

        public int getDrawnCnt() {
            return drawnCnt;
        }

        public long getLastDrawTime() {
            return lastDrawTime;
        }

        public int getPopFrequency() {
            return popFrequency;
        }

        public int getWithdrawAcctStatus() {
            return withdrawAcctStatus;
        }

        public static class CondListBean {
            /**
             * Read through getAm(); 0 when the key is absent.
             */
            @SerializedName("am")
            private int am;

            public int getAm() {
                return am;
            }
        }
    }
}
