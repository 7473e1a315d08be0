/*
 * Holds one mutable field on a process-wide instance; nothing here stores it, so it is null again
 * on each start.
 */
package com.evveza.adreader.util.cache;

/** The in-memory copy of the day the recommended book was last offered. */
public class RecommendCache {
    private static final RecommendCache INSTANCE = new RecommendCache();

    /** "yyyy-MM-dd", or null until known. */
    public String todayRecommendDate;

    public static RecommendCache getInstance() {
        return INSTANCE;
    }
}
