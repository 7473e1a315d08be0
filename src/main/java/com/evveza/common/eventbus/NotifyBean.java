/*
 * Gson-mapped holder for three JSON string fields: state, type and trade_no, which maps to
 * tradeNo.
 */
package com.evveza.common.eventbus;

import com.google.gson.annotations.SerializedName;

public class NotifyBean {
    @SerializedName("state")
    public String state;
    @SerializedName("type")
    public String type;
    @SerializedName("trade_no")
    public String tradeNo;
}
