/*
 * Gson model for the amount field parsed from an activity's taskExtra.
 */
package com.evveza.adreader.sign;

import com.google.gson.annotations.SerializedName;

public class TaskAmountExtra {
    @SerializedName("amount")
    int amount;
}
