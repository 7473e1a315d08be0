/*
 * Builds one process-wide instance on first request, holding the OperationConfig parsed from
 * stored JSON. The config is read only once, so later changes to the store are not seen until the
 * process restarts.
 */
package com.evveza.adreader.util.cache;

import android.text.TextUtils;

import com.evveza.adreader.util.JsonUtil;
import com.google.gson.Gson;

import t4.OperationConfig;

/**
 * The floating entries of the main tabs, read from the key-value store (key "operation_config",
 * JSON of OperationConfig) when first asked for. config, data and appConfig are the same config.
 */
public class CacheManager3 {

    private static final String KEY_OPERATION_CONFIG = "operation_config";
    /**
     * Volatile, so double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CacheManager3 instance;

    public final OperationConfig config;
    public final OperationConfig data;
    public final OperationConfig appConfig;

    private CacheManager3(OperationConfig operationConfig) {
        config = operationConfig;
        data = operationConfig;
        appConfig = operationConfig;
    }

    public static CacheManager3 getInstance() {
        if (instance == null) {
            synchronized (CacheManager3.class) {
                if (instance == null) {
                    // All three fields may be null when nothing is stored or the JSON does not
                    // parse, so callers must check them.
                    instance = new CacheManager3(load());
                }
            }
        }
        return instance;
    }

    private static OperationConfig load() {
        String json = JsonUtil.getString(KEY_OPERATION_CONFIG, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, OperationConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
