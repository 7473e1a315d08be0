/*
 * Gson holder of the user's VIP state: two end times parsed into Date by the Gson instance in use,
 * a bind flag, and int flags for the book's fee and VIP-free status. Missing keys leave dates null
 * and ints 0.
 */
package com.evveza.adreader.bean.user;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public class VipInfo {
    @SerializedName("readVipEndTime")
    private Date readVipEndTime;
    @SerializedName("allVipEndTime")
    private Date allVipEndTime;
    @SerializedName("isBind")
    private int isBind;

    @SerializedName("bookIsFee")
    private int bookIsFee;
    @SerializedName("bookVipFree")
    private int bookVipFree;

    public int getBookIsFee() {
        return bookIsFee;
    }

    public int getBookVipFree() {
        return bookVipFree;
    }

    public Date getReadVipEndTime() {
        return readVipEndTime;
    }

    public Date getAllVipEndTime() {
        return allVipEndTime;
    }

    public int getIsBind() {
        return isBind;
    }
}
