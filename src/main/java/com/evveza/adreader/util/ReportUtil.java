/*
 * Builds a string map of a pay call's type, duration, result code, message and recharge type, and
 * sends it as an event named after the type.
 */
package com.evveza.adreader.util;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;

/** Reports how long a pay call took, with its result and pay channel. */
public class ReportUtil {

    public static void reportPayDuration(int type, long duration, int code, String msg, int rechargeType) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("type", String.valueOf(type));
        extra.put("duration", String.valueOf(duration));
        extra.put("code", String.valueOf(code));
        // A null message is sent as "" so the map never holds null.
        extra.put("msg", msg == null ? "" : msg);
        extra.put("rechargeType", String.valueOf(rechargeType));
        // The event name carries the type, so type 3 reports as "api-time-3".
        EventTracker.getInstance().reportEvent("api-time-" + type, "report", EventTracker.getInstance().buildEventParams(0, "", extra));
    }
}
