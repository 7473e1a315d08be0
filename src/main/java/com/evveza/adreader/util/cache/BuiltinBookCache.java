/*
 * Loads four values from the application's manifest meta-data into one shared instance. init must
 * run before any getter; until then, or after a failed load, every getter returns "".
 */
package com.evveza.adreader.util.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The book built into the package (application meta-data BUILTIN_BOOK_ID, BUILTIN_BOOK_NAME,
 * BUILTIN_CHAPTER_ID, BUILTIN_SITE_ID), read once at start.
 */
public class BuiltinBookCache {
    private static final BuiltinBookCache INSTANCE = new BuiltinBookCache();

    /**
     * Each value starts as "" so the getters never return null.
     */
    private String bookId = "";
    private String bookName = "";
    private String chapterId = "";
    private String siteId = "";

    public static BuiltinBookCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // Without meta-data the fields keep their previous values.
            if (meta == null) return;
            // Fields are filled in order, so an exception part-way leaves the earlier ones set and
            // the later ones unchanged.
            bookId = text(meta, "BUILTIN_BOOK_ID");
            bookName = text(meta, "BUILTIN_BOOK_NAME");
            chapterId = text(meta, "BUILTIN_CHAPTER_ID");
            siteId = text(meta, "BUILTIN_SITE_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String text(Bundle meta, String key) {
        // Android parses numeric meta-data values as numbers rather than strings, so the value is
        // read as an Object and converted: an integer 12345 becomes "12345".
        Object v = meta.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getSiteId() {
        return siteId;
    }
}
