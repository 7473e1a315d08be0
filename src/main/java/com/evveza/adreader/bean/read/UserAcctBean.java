/*
 * Wraps the account's coin balance as a read-only int, zero when absent.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

public class UserAcctBean {
    @SerializedName("coins")
    private int coins;

    public int getCoins() {
        return coins;
    }
}
