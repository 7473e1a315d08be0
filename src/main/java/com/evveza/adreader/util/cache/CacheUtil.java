/*
 * Collects, for each page key, the ids that page showed and the ids the user clicked, all kept in
 * one static map in memory. Records are only added, never removed, so they last for the whole
 * process. getCacheData turns every record into one JSON object for a request. INSTANCE, instance
 * and chapterCache are the same object. Record lookups are static, while the JSON builders are
 * instance methods.
 */
package com.evveza.adreader.util.cache;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The books (or entries) each page showed and the user clicked in this process, by page key
 * ("5004", "5005", "8001", "8002", a web page's name, ...). Requests send them as their "data"
 * parameter, as JSON: {"key": {"show": [ids], "click": [ids]}, ...}.
 */
public class CacheUtil {

    public static final CacheUtil INSTANCE = new CacheUtil();
    public static final CacheUtil instance = INSTANCE;
    /** The chapter requests send the same records. */
    public static final CacheUtil chapterCache = INSTANCE;

    private static final Gson GSON = new Gson();
    /**
     * Insertion order is kept, so the JSON lists page keys in the order they were first used; all
     * access locks on this map.
     */
    private static final Map<String, Record> CACHES = new LinkedHashMap<>();

    /** The records of one page key, made on first use. */
    public static Record getCache(String key) {
        // The lock stops two threads from creating two Records for the same key.
        synchronized (CACHES) {
            Record record = CACHES.get(key);
            if (record == null) {
                record = new Record();
                CACHES.put(key, record);
            }
            return record;
        }
    }

    public static Record get(String key) {
        return getCache(key);
    }

    public static Record forKey(String key) {
        return getCache(key);
    }

    /** All pages' records as JSON. */
    public String getCacheData() {
        synchronized (CACHES) {
            // The map lock is held while each record's own lock is taken in toMap, giving a
            // consistent snapshot. For example: {"5004":{"show":["a","b"],"click":["b"]}}.
            Map<String, Map<String, List<String>>> all = new LinkedHashMap<>();
            for (Map.Entry<String, Record> e : CACHES.entrySet()) {
                all.put(e.getKey(), e.getValue().toMap());
            }
            return GSON.toJson(all);
        }
    }

    public String getRecommendData() {
        return getCacheData();
    }

    public String getRankData() {
        return getCacheData();
    }

    public String getChapterData() {
        return getCacheData();
    }

    /** The records of page "8001" as JSON. */
    public String getBookList() {
        // Creates the "8001" record if it is missing, so an unused page gives
        // {"show":[],"click":[]}.
        return GSON.toJson(getCache("8001").toMap());
    }

    public static class Record {
        /**
         * Sets drop duplicates and keep first-seen order, so showing "a", "b", "a" records
         * ["a","b"].
         */
        private final Set<String> shown = new LinkedHashSet<>();
        private final Set<String> clicked = new LinkedHashSet<>();

        public synchronized void add(String id) {
            if (id != null) {
                shown.add(id);
            }
        }

        public synchronized void recordShow(String... ids) {
            // A null array is ignored; null elements are skipped by add().
            if (ids == null) {
                return;
            }
            for (String id : ids) {
                add(id);
            }
        }

        public synchronized void recordClick(String id) {
            if (id != null) {
                clicked.add(id);
            }
        }

        public void record(String id) {
            // record() counts a click, not a show.
            recordClick(id);
        }

        synchronized Map<String, List<String>> toMap() {
            Map<String, List<String>> map = new LinkedHashMap<>();
            // The sets are copied so the returned map does not change with later records.
            map.put("show", new ArrayList<>(shown));
            map.put("click", new ArrayList<>(clicked));
            return map;
        }
    }
}
