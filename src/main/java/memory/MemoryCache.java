/*
 * A static ConcurrentHashMap shared by all callers, so any thread may read and write without extra
 * locking; entries last until removed or until the process ends.
 */
package memory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept for the life of the process only, by key (request results that screens reuse).
 */
public class MemoryCache {

    private static final ConcurrentHashMap<String, Object> CACHE = new ConcurrentHashMap<>();

    /** The value kept under key, or null. */
    public static Object get(String key) {
        return CACHE.get(key);
    }

    /** Keeps value under key; null removes it. */
    public static void put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null is turned into a removal.
        if (value == null) {
            CACHE.remove(key);
        } else {
            CACHE.put(key, value);
        }
    }

    /** Drops the value kept under key, so the next reader asks the server again. */
    public static void remove(String key) {
        CACHE.remove(key);
    }
}
