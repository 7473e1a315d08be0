/*
 * Sends one chapter_read event per user, book and chapter key during the process's lifetime.
 * Duplicate calls return before any event is built.
 */
package com.evveza.adreader.util;

import android.content.Context;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reports to BI that a user reached a chapter of a book, once per user, book and chapter while the
 * app runs (the reader shows several pages of one chapter).
 */
public final class ReadingReporter {
    public static final ReadingReporter INSTANCE = new ReadingReporter();

    private static final String EVENT_READ = "chapter_read";

    /**
     * Grows for the process's lifetime and is never cleared, so a chapter read again later in the
     * same run is not reported again.
     */
    private final Set<String> reported = new HashSet<>();

    private ReadingReporter() {
    }

    public void reportRead(Context context, String userId, String bookId, String chapterId) {
        // A null part becomes the text "null", so null ids still form a key and are deduplicated.
        String key = userId + ":" + bookId + ":" + chapterId;
        synchronized (reported) {
            // add returns false for a key that is already present. The key is recorded before the
            // event is sent, so a failed report is not retried.
            if (!reported.add(key)) {
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        EventTracker.getInstance().reportEvent(EVENT_READ, "read", params);
    }
}
