/*
 * Gson model for dialog text: a title, a description and four button labels mapped from btn1
 * through btn4; any key missing from the JSON leaves its field null.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

public class SignDialogConfig {
    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("btn1")
    public String firstButton;

    @SerializedName("btn2")
    public String secondButton;

    @SerializedName("btn3")
    public String thirdButton;

    @SerializedName("btn4")
    public String fourthButton;
}
