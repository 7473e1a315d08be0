/*
 * Static helpers that read and write typed values in named MMKV instances opened in multi-process
 * mode, so one mmap id is shared between the app's processes. Each call asks MMKV for the instance
 * by its id, and a read returns the given default when the key is missing.
 */
package com.evveza.common.database;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * Values kept in a separate MMKV instance per mmap id (for example "pay_data" or "p_read_data").
 */
public final class YYKv {

    private YYKv() {
    }

    private static MMKV kv(String mmapId) {
        // Every accessor goes through here, so changing the mode changes it for every id and every
        // accessor at once.
        return MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getStringValueWithID(String mmapId, String key, String defaultValue) {
        return kv(mmapId).decodeString(key, defaultValue);
    }

    public static void putStringValueWithID(String mmapId, String key, String value) {
        kv(mmapId).encode(key, value);
    }

    public static Set<String> getStringSetValueWithID(String mmapId, String key, Set<String> defaultValue) {
        return kv(mmapId).decodeStringSet(key, defaultValue);
    }

    public static void putStringSetValueWithID(String mmapId, String key, Set<String> value) {
        kv(mmapId).encode(key, value);
    }

    public static long getLongValueWithID(String mmapId, String key, long defaultValue) {
        return kv(mmapId).decodeLong(key, defaultValue);
    }

    public static void putLongValueWithID(String mmapId, String key, long value) {
        kv(mmapId).encode(key, value);
    }

    public static int getIntValueWithID(String mmapId, String key, int defaultValue) {
        return kv(mmapId).decodeInt(key, defaultValue);
    }

    public static void putIntValueWithID(String mmapId, String key, int value) {
        kv(mmapId).encode(key, value);
    }
}
