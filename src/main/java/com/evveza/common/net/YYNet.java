/*
 * Keeps one process-wide IP string. setIp ignores null or empty values, logs only when the value
 * changes, and otherwise always overwrites it.
 */
package com.evveza.common.net;

import android.text.TextUtils;

import com.evveza.common.YYLog;

/**
 * Holds the client's public IP as the server last reported it in a response envelope.
 */
public class YYNet {

    /**
     * volatile so that a value set on a network thread is visible to readers on other threads.
     */
    private static volatile String ip = "";

    /**
     * The last IP reported, or "" before any response carried one.
     */
    public static String getIp() {
        return ip;
    }

    /**
     * Records the IP the server reported for the request to url; empty values keep the old one.
     */
    public static void setIp(String url, String newIp) {
        if (TextUtils.isEmpty(newIp)) {
            return;
        }
        if (!newIp.equals(ip)) {
            YYLog.logD("YYNet", "ip " + newIp + " from " + url);
        }
        ip = newIp;
    }
}
