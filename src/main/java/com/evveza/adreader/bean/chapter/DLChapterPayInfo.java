/*
 * Gson model of a chapter's pay state: price and balance, fee, unlock and VIP flags, the VIP and
 * recharge URLs, and the video-unlock counts. Only chapterId and balance have setters. Those two
 * can change after parsing, while the rest keep the server's values.
 */
package com.evveza.adreader.bean.chapter;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DLChapterPayInfo implements Serializable {
    @SerializedName("chapterId")
    private int chapterId;
    /**
     * price and balance are plain ints; this class fixes no unit for them.
     */
    @SerializedName("price")
    private int price;
    /**
     * setBalance can rewrite balance locally, so after such a change it may no longer be the value
     * the server sent.
     */
    @SerializedName("balance")
    private int balance;
    @SerializedName("isFee")
    private int isFee;
    @SerializedName("isSuperUnlock")
    private int isSuperUnlock;
    @SerializedName("isVipFree")
    private int isVipFree;
    @SerializedName("unlockPer")
    private int unlockPer;
    /**
     * Both URLs stay null when the server omits them.
     */
    @SerializedName("vipUrl")
    private String vipUrl;
    @SerializedName("rechargeUrl")
    private String rechargeUrl;
    /** 1 when chapters may be unlocked by watching a video. */
    @SerializedName("isOpenVideo")
    private int isOpenVideo;
    /** Video unlocks allowed, and those already used. */
    @SerializedName("unlockTotal")
    private int unlockTotal;
    @SerializedName("unlockUsed")
    private int unlockUsed;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPrice() {
        return price;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getIsFee() {
        return isFee;
    }

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public int getUnlockPer() {
        return unlockPer;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public int getIsOpenVideo() {
        return isOpenVideo;
    }

    public int getUnlockTotal() {
        return unlockTotal;
    }

    public int getUnlockUsed() {
        return unlockUsed;
    }
}
