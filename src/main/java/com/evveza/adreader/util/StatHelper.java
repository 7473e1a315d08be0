/*
 * Sends one catalog_chapter click event for each chapter opened from the catalog.
 */
package com.evveza.adreader.util;

import android.content.Context;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;

/** Records which chapter a user opened from the catalog. */
public class StatHelper {

    public static final StatHelper instance = new StatHelper();

    private StatHelper() {
    }

    /**
     * Unlike reportRead, this does no deduplication: every call sends an event.
     */
    public void log(Context context, String userId, String bookId, String chapterIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bookId", bookId);
        params.put("chapterIndex", chapterIndex);
        EventTracker.getInstance().reportEvent("catalog_chapter", "click", params);
    }
}
