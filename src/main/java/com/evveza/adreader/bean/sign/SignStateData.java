/*
 * Gson-mapped sign-in state holding today's value, the amount given and a total day count, with
 * the signed-in flag turned into a boolean.
 */
package com.evveza.adreader.bean.sign;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.base.BaseTransmitBean;

import java.io.Serializable;

public class SignStateData extends BaseTransmitBean implements Serializable {
    @SerializedName("isSignIn")
    private int isSignIn; // 1: 已签到
    @SerializedName("today")
    private int today;
    @SerializedName("give")
    private int give;
    @SerializedName("totalDay")
    private int totalDay;

    public int getGive() {
        return give;
    }

    /**
     * Only the value 1 counts as signed in; 0, a negative or any other number gives false.
     */
    public boolean getIsSignIn() {
        return isSignIn == 1;
    }

    public int getToday() {
        return today;
    }

    public int getTotalDay() {
        return totalDay;
    }
}
