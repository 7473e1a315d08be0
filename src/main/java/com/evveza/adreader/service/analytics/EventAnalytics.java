/*
 * Builds a string map and sends it through EventTracker under a fixed event name and action, with
 * book id 0 and an empty source. reportSearch and trackSearchFrom send the same search click, and
 * reportError sends the exception's class and message.
 */
package com.evveza.adreader.service.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;

/**
 * The screens' event reports that go by a name, not by a page code: the search entry used (by
 * where it was opened from) and an exception caught on a screen.
 */
public class EventAnalytics {

    /** The search page opened; from names the entry ("0" the bookshelf's search box). */
    public static void reportSearch(Context context, String from) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty from is sent as "", so the key is always present.
        params.put("from", TextUtils.isEmpty(from) ? "" : from);
        EventTracker.getInstance().reportEvent("search", "click",
                EventTracker.getInstance().buildEventParams(0, "", params));
    }

    /** The search page opened from a web page; from is what the page passed. */
    public static void trackSearchFrom(Context context, String from) {
        reportSearch(context, from);
    }

    /** An exception a screen caught and went on after: its class and message. */
    public static void reportError(Context context, Throwable e) {
        if (e == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", e.getClass().getName());
        // A null message is also sent as "".
        params.put("msg", e.getMessage() == null ? "" : e.getMessage());
        EventTracker.getInstance().reportEvent("error", "exception",
                EventTracker.getInstance().buildEventParams(0, "", params));
    }
}
