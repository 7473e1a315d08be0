/*
 * Process-wide key-value store on MMKV's default instance, built lazily by a double-checked
 * singleton that also initialises MMKV when it has no root directory yet. getValue picks the typed
 * MMKV decoder from the runtime class of the default, and putValue picks the encoder from the
 * runtime class of the value. A key must therefore be read with a default of the same kind it was
 * written with. Anything other than Boolean, Integer, Long or Float is stored as its toString()
 * text.
 */
package com.evveza.common.database;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value store on MMKV's default instance. MMKV must be initialised before the first
 * getInstance. The kind of the default passed to getValue (Boolean, Integer, Long, Float or String)
 * says how the value is read.
 */
public class DefaultKV {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile DefaultKV instance;

    private final MMKV kv;

    private DefaultKV(Context context) {
        // Initialises MMKV with this context only when no root directory is set; later getInstance
        // calls ignore their context once the instance exists.
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context);
        }
        kv = MMKV.defaultMMKV();
    }

    public static DefaultKV getInstance(Context context) {
        if (instance == null) {
            synchronized (DefaultKV.class) {
                if (instance == null) {
                    instance = new DefaultKV(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(kv.decodeBool(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(kv.decodeInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(kv.decodeLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(kv.decodeFloat(key, (Float) defaultValue));
        }
        return (T) kv.decodeString(key, (String) defaultValue);
    }

    public void putValue(String key, Object value) {
        if (value == null) {
            kv.removeValueForKey(key);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else {
            kv.encode(key, value.toString());
        }
    }

    public void remove(String key) {
        kv.removeValueForKey(key);
    }

    public boolean contains(String key) {
        return kv.containsKey(key);
    }
}
