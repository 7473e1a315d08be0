/*
 * Read-only Gson holder for two server integers, totalReadAge and loginDay, each 0 when its key is
 * missing.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

public class DynamicModeConfigBean {
    @SerializedName("totalReadAge")
    private int totalReadAge;
    @SerializedName("loginDay")
    private int loginDay;

    public int getTotalReadAge() {
        return totalReadAge;
    }

    public int getLoginDay() {
        return loginDay;
    }
}
