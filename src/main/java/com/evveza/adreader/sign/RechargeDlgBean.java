/*
 * Dialog texts and an image reference. The fields are package-private with no accessors, so only
 * code in this package can read them.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeDlgBean implements Serializable {
    @SerializedName("title")
    String title;
    @SerializedName("desc")
    String desc;
    @SerializedName("img")
    String img;
    @SerializedName("btn")
    String btn;
}
