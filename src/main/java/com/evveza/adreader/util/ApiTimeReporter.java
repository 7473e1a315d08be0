/*
 * Sends one timing event per API call through EventTracker, named after the call type (type 3
 * gives "api-time-3"), with the type, duration, code and message as string extras.
 */
package com.evveza.adreader.util;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;

/** Reports how long an API call took, with its result code and message. */
public class ApiTimeReporter {

    /** type names the call (2 pay/products, 3 chapter, ...). */
    public static void report(int type, long duration, int code, String msg) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("type", String.valueOf(type));
        extra.put("duration", String.valueOf(duration));
        extra.put("code", String.valueOf(code));
        // A null message becomes "" so every extra is a string.
        extra.put("msg", msg == null ? "" : msg);
        EventTracker.getInstance().reportEvent("api-time-" + type, "report", EventTracker.getInstance().buildEventParams(0, "", extra));
    }
}
