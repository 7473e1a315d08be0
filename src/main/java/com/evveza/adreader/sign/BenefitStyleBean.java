/*
 * Describes how one welfare item is shown: a numeric style code, the posSet slot string that says
 * where it appears, and the extra text that goes with that style.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 福利样式
 */
public class BenefitStyleBean implements Serializable {
    /**
     * style 1放到右侧Arrow模式，3pk挂件模式，4通用挂件模式
     */
    @SerializedName("style")
    private int style;
    /**
     * posSet 填入样式展示的栏，为福利中心的第几栏，展示最多的为样式最外层的key值
     */
    @SerializedName("posSet")
    private String posSet;
    //样式相应的文案
    @SerializedName("extra")
    private String extra;

    public String getExtra() {
        return extra;
    }

    /**
     * posSet is kept as a String even though it names a column position, so callers convert it
     * themselves if they need a number.
     */
    public String getPosSet() {
        return posSet;
    }

    public int getStyle() {
        return style;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPosSet(String posSet) {
        this.posSet = posSet;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
