/*
 * Gson-mapped message and data pair; the constructor tags the data with the app's channel.
 */
package com.evveza.adreader.bean.recharge;

import appconfig.AppConfig;

import com.google.gson.annotations.SerializedName;

public class CbkExtra {
    @SerializedName("msg")
    public String msg ;

    @SerializedName("data")
    public String data;


    public CbkExtra(String msg, String data) {
        this.msg = msg;
        // Concatenation turns a null data argument into the text null, and the channel is read
        // once, when the object is built.
        this.data = data + ",渠道："+ AppConfig.channelInfo.getChannel();
    }

}
