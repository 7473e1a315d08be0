/*
 * Turns typed values into entries of one MMKV file per table, and reads them back. The file is
 * opened in multi-process mode on every call. The runtime type of the default the caller passes
 * picks the decoder, so a value must be read back with a default of the same kind it was written
 * with. Integer, Long, Boolean, Float and String use MMKV's own encoders; everything else goes
 * through MultiGson.GSON as a JSON string. For maps, valueType recovers the value type from an
 * anonymous subclass so Gson can rebuild typed values.
 */
package core;

import com.gallatec.multi.Interface.IMultiDataHandler;
import com.gallatec.multi.MultiGson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The multi store's storage over MMKV: one multi-process MMKV file per table. Numbers, booleans
 * and strings are stored as they are; maps and other objects as Gson JSON.
 */
public class MultiDataHandler implements IMultiDataHandler {

    private MMKV table(String table) {
        return MMKV.mmkvWithID(table, MMKV.MULTI_PROCESS_MODE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String table, String key, T def) {
        MMKV kv = table(table);
        // Example: put(t, "n", 5) stores an int, and get(t, "n", 0) decodes it, giving 0 when the
        // key is absent.
        if (def instanceof Integer) {
            return (T) Integer.valueOf(kv.decodeInt(key, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(kv.decodeLong(key, (Long) def));
        } else if (def instanceof Boolean) {
            return (T) Boolean.valueOf(kv.decodeBool(key, (Boolean) def));
        } else if (def instanceof Float) {
            return (T) Float.valueOf(kv.decodeFloat(key, (Float) def));
        } else if (def instanceof String) {
            return (T) kv.decodeString(key, (String) def);
        } else if (def == null) {
            return null;
        }
        String json = kv.decodeString(key, null);
        if (json == null) {
            // With the key absent, the caller's default comes back unchanged.
            return def;
        }
        if (def instanceof Map) {
            Map<String, Object> map = MultiGson.GSON.fromJson(json,
                    TypeToken.getParameterized(Map.class, String.class, valueType(def.getClass())).getType());
            // Gson yields null for the JSON literal null; an empty HashMap is returned then, not
            // def.
            return (T) (map == null ? new HashMap<String, Object>() : map);
        }
        // The JSON is parsed into def's runtime class, so def must be of a concrete class Gson can
        // build.
        T value = (T) MultiGson.GSON.fromJson(json, def.getClass());
        return value == null ? def : value;
    }

    /**
     * The V of a map made as an anonymous subclass such as {@code new MultiHashMap<V>(..) {}};
     * Object when the class does not keep it.
     */
    private static Type valueType(Class<?> mapClass) {
        for (Class<?> c = mapClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                // Takes the last type argument, which is V for Map<K, V> shapes.
                Type v = args[args.length - 1];
                // A type variable such as HashMap's own V carries no class, so the walk goes on
                // up. For a plain HashMap it reaches Object and returns Object.class, and Gson
                // then reads numbers as Double.
                if (v instanceof Class || v instanceof ParameterizedType) {
                    return v;
                }
            }
        }
        return Object.class;
    }

    @Override
    public void put(String table, String key, Object value) {
        MMKV kv = table(table);
        if (value == null) {
            // Removing the key means a later get returns the caller's default.
            kv.removeValueForKey(key);
        } else if (value instanceof Integer) {
            kv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            kv.encode(key, (Long) value);
        } else if (value instanceof Boolean) {
            kv.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            kv.encode(key, (Float) value);
        } else if (value instanceof String) {
            kv.encode(key, (String) value);
        } else if (value instanceof Map) {
            // Copied into a plain HashMap: Gson writes nothing for an anonymous map subclass.
            kv.encode(key, MultiGson.GSON.toJson(new HashMap<>((Map<?, ?>) value)));
        } else {
            kv.encode(key, MultiGson.GSON.toJson(value));
        }
    }
}
