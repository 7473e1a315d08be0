/*
 * Claims the desktop widget award with a single form post. The same params map builds the url
 * through ActionUrl and is posted as the body through ApiEngine, and the raw answer goes to the
 * caller's listener.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;

/**
 * The desktop widget's award.
 */
public class DeskTopAwardApi {

    /**
     * Claims the award of the desktop component of the given type (code 113); the caller decodes
     * WidgetAwardBean from data.
     */
    public void getDeskTopAward(Context context, String type, ApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        // The type is put in before the url is built, so the url is made from the same params as
        // the body.
        params.put("type", type);
        String url = ActionUrl.getUrl(context, 113, params);
        ApiEngine.postFormASync(context, url, params, listener, null, false);
    }
}
