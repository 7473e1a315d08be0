/*
 * Keeps the hot-start switch in a volatile static field and turns each server-requested ad event
 * into its own report.
 */
package com.evveza.sea.ad;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;
import java.util.List;

/**
 * The app's side of the ad module's server switches: whether a hot start requests a splash ad
 * (hotStartReqSwitch, 1 on), and the ad events the server asks to have reported.
 */
public class YYAdManager {

    /**
     * volatile so a switch set on one thread is seen on another; it is 0 until set, so hot-start
     * requests start off.
     */
    private static volatile int strategy;

    public static void setStrategy(int hotStartReqSwitch) {
        strategy = hotStartReqSwitch;
    }

    public static boolean isHotStartRequestOn() {
        return strategy == 1;
    }

    /**
     * A null list is ignored. Each string gets a fresh map, so two events, duplicates included,
     * send two ad_event/submit reports.
     */
    public static void submitAdEvents(List<String> events) {
        if (events == null) {
            return;
        }
        for (String event : events) {
            HashMap<String, String> params = new HashMap<>();
            params.put("event", event);
            EventTracker.getInstance().reportEvent("ad_event", "submit", params);
        }
    }
}
