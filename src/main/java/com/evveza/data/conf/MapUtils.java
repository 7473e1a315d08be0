/*
 * Returns the map's value for key, or defaultValue when the lookup yields null. A key that is
 * present but mapped to null also gets the default.
 */
package com.evveza.data.conf;

import androidx.annotation.NonNull;

import java.util.Map;

public final class MapUtils {

    public static String getValueOrDefault(@NonNull Map<String, String> map, String key, String defaultValue) {
        return map.get(key) != null ? map.get(key) : defaultValue;
    }
}
