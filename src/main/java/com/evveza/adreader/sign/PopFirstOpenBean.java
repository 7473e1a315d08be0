/*
 * Pairs two pop-up contents read from JSON, the login item and the pop item, both of the same item
 * class.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopFirstOpenBean implements Serializable {
    @SerializedName("login")
    public PopFirstOpenItemBean login;   //登录天降红包
    @SerializedName("pop")
    public PopFirstOpenItemBean pop;     //弹框
}
