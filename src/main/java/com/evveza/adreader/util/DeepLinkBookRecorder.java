/*
 * Keeps a persistent set of book ids, stored as a JSON array through JsonUtil's string-set
 * methods, and answers whether an id is in it.
 */
package com.evveza.adreader.util;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/** The books the app was opened for by deep links. */
public class DeepLinkBookRecorder {

    private static final String KEY = "deep_link_book_ids";

    public static void record(String bookId) {
        if (TextUtils.isEmpty(bookId)) return;
        // The stored set is copied, the id is added, and the whole set is written back, so
        // recording an id already present rewrites the same set. Null or empty ids are never
        // stored.
        Set<String> ids = new HashSet<>(JsonUtil.getStringSet(KEY, new HashSet<>()));
        ids.add(bookId);
        JsonUtil.putStringSet(KEY, ids);
    }

    public static boolean isRecorded(String bookId) {
        // The lookup rereads and parses the stored JSON each call. It is false when nothing is
        // stored.
        return JsonUtil.getStringSet(KEY, new HashSet<>()).contains(bookId);
    }
}
