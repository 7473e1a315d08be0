/*
 * Posts BI report forms asynchronously through ApiEngine, using one lazily created shared
 * instance. The short overload always sends a plain body, and the long one lets the caller gzip
 * it.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.Map;

/**
 * BI report posts: the signed url with its form (data = the sealed report), answered in the
 * envelope.
 */
public class BiApi {
    private static volatile BiApi mApi;

    private BiApi() {
    }

    public static BiApi instance() {
        // Double-checked locking: the volatile field makes an instance built inside the lock
        // visible to threads that skip the lock.
        if (mApi == null) {
            synchronized (BiApi.class) {
                if (mApi == null) {
                    mApi = new BiApi();
                }
            }
        }
        return mApi;
    }

    public void biPostAsync(Context context, String url, Map<String, String> params, ApiListener listener) {
        biPostAsync(context, url, params, false, listener);
    }

    /**
     * gzip: the form body goes gzipped (Content-Encoding: gzip).
     */
    public void biPostAsync(Context context, String url, Map<String, String> params, boolean gzip, ApiListener listener) {
        // Unlike the other facades, this passes the gzip flag on to the seven-argument
        // postFormASync.
        ApiEngine.postFormASync(context, url, params, listener, null, false, gzip);
    }
}
