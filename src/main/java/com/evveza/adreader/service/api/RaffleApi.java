/*
 * Fetches the cash raffle configuration with one form post, built by ActionUrl and sent through
 * ApiEngine. The answer goes straight to the caller's listener, and one shared instance is created
 * lazily.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;

/**
 * Cash raffle.
 */
public class RaffleApi {
    private static volatile RaffleApi mApi;

    private RaffleApi() {
    }

    public static RaffleApi instance() {
        // Double-checked locking on the class: the volatile field publishes the instance built
        // inside the lock.
        if (mApi == null) {
            synchronized (RaffleApi.class) {
                if (mApi == null) {
                    mApi = new RaffleApi();
                }
            }
        }
        return mApi;
    }

    /**
     * The raffle configuration (code 52); the caller decodes RaffleConfig from data.
     */
    public void getRaffleConfig(Context context, ApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        // The map stays empty; it is used both to build the url and as the posted body.
        String url = ActionUrl.getUrl(context, 52, params);
        ApiEngine.postFormASync(context, url, params, listener, null, false);
    }
}
