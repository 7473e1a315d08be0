/*
 * Gson holder of the user's sex as an int, 0 when the JSON has no sex key.
 */
package com.evveza.adreader.bean.user;

import com.google.gson.annotations.SerializedName;

public class UserSex {
    @SerializedName("sex")
    private int sex;

    public int getSex() {
        return sex;
    }
}
