/*
 * Gson-mapped reply carrying a yes/no flag and an amount.
 */
package com.evveza.adreader.bean.recharge;

import com.google.gson.annotations.SerializedName;

public class RechargeCbk {

    @SerializedName("couldCbk")
    public boolean couldCbk;
    @SerializedName("cbkAmount")
    public float cbkAmount;

}
