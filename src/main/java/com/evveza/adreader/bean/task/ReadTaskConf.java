/*
 * Gson holder of the paging task config; all three values are plain ints taken from the JSON keys
 * of the same names.
 */
package com.evveza.adreader.bean.task;

import com.google.gson.annotations.SerializedName;

/**
 * The reader's paging task timer: duration seconds of page-turning reading earn coin coins; a
 * reader who turns no page for idleTime seconds stops the count until the next turn.
 */
public class ReadTaskConf {
    @SerializedName("duration")
    public int duration;
    @SerializedName("coin")
    public int coin;
    @SerializedName("idleTime")
    public int idleTime;
}
