/*
 * Builds the store main page request from the view's page level and optional channel filters,
 * posts it under one tag, and turns the answer into a list of channel groups or a failure callback
 * on the listener. The cancelled flag and the tag work together. cancel drops the request in
 * flight and silences any answer that still arrives, and each new request clears the flag.
 */
package com.evveza.adreader.ui.main.bookstore;

import com.google.gson.reflect.TypeToken;
import com.evveza.common.util.Util;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

import app.model.feed.ChoiceGroup;

/**
 * The book store's presenter: loads the store's channels (each a ChoiceGroup with its section
 * headers) from the store main page (code 38) and hands them to the store tab.
 */
public class PageTracker implements StoreContract.StorePresenter {

    /**
     * The tag that cancel passes to HttpEngine. Only a request posted under it is cancelled, so
     * both loads go through request.
     */
    private static final String TAG_LOAD = "book_store_main";

    private final StoreContract.StoreListener listener;
    /**
     * Volatile because cancel sets it and the response callback reads it. request sets it back to
     * false, so a load after a cancel is delivered again.
     */
    private volatile boolean cancelled = false;

    /**
     * The view must be both the StoreView and the listener. It is kept only as the listener and is
     * given this presenter at once.
     */
    public <V extends StoreView & StoreContract.StoreListener> PageTracker(V view) {
        this.listener = view;
        view.setPresenter(this);
    }

    @Override
    public void load() {
        // With no filters, the map carries only the plv key that request adds.
        request(new HashMap<>());
    }

    @Override
    public void load(String channelIds, String choiceId, String blockPrefer) {
        HashMap<String, String> par = new HashMap<>();
        // Null filters are sent as empty strings, so all three keys are always present.
        par.put("channelIds", channelIds == null ? "" : channelIds);
        par.put("choiceId", choiceId == null ? "" : choiceId);
        par.put("blockPrefer", blockPrefer == null ? "" : blockPrefer);
        request(par);
    }

    @Override
    public void cancel() {
        cancelled = true;
        HttpEngine.getInstance().cancel(TAG_LOAD);
    }

    private void request(HashMap<String, String> par) {
        cancelled = false;
        // plv is added after the caller's keys, to the one map that is passed to both getUrl and
        // the post.
        par.put("plv", String.valueOf(listener.pageLevel()));
        String url = ActionUrl.getUrl(Util.getApp(), 38, par);
        ApiEngine.postFormASyncWithTag(TAG_LOAD, url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (cancelled) return;
                if (response.getCode() != 0) {
                    listener.onLoadFailed(response.getCode(), response.getMsg());
                    return;
                }
                List<ChoiceGroup> list = JsonUtil.fromJson(response.getData(),
                        new TypeToken<List<ChoiceGroup>>() {}.getType());
                // An empty or unparsable list counts as a failure, so onChannelsLoaded only ever
                // receives at least one channel.
                if (list == null || list.isEmpty()) {
                    listener.onLoadFailed(response.getCode(), response.getMsg());
                    return;
                }
                listener.onChannelsLoaded(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (cancelled) return;
                listener.onLoadFailed(code, msg);
            }
        }, false);
    }
}
