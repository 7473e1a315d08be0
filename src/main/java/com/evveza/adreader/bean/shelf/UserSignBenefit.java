/*
 * Gson holder for a sign-in benefit answer: the daliReadAgeInfo object carries an int dailyReadAge
 * and a jumpUrl string, each bound to the JSON key of the same name.
 */
package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;

public class UserSignBenefit {
    @SerializedName("daliReadAgeInfo")
    public DaliReadAgeInfoBean daliReadAgeInfo;

    public static class DaliReadAgeInfoBean {
        @SerializedName("dailyReadAge")
        public int dailyReadAge;
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }
}
