/*
 * Text and image fields for one pop-up. All are public Strings with no accessors, including amt.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopFirstOpenItemBean implements Serializable {
    @SerializedName("title")
    public String title;  //文案
    @SerializedName("desc")
    public String desc;   //文案
    @SerializedName("btn")
    public String btn;   //文案
    /**
     * Held as a String, so it is shown as given and not reformatted like the yuan getters.
     */
    @SerializedName("amt")
    public String amt;   //领取金额
    @SerializedName("img")
    public String img;   //背景图片
}
