/*
 * Sign-in calls: fetching the seven-day sign-in configuration, signing in, and reading the sign-in
 * state. Each method builds an empty map, resolves the URL from an action number using the
 * application context, and posts it through ApiEngine.postFormASyncWithTag with an empty tag.
 * Unlike the other API classes here, it has no singleton accessor and is created with new.
 */
package com.evveza.adreader.service.api;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;

public class MainApi {
    public void getSevenSignConf(ApiListener listener) {
        HashMap<String, String> par = new HashMap<>();
        // The same map object is given to getUrl and then posted, so both steps see the same
        // contents.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 116, par);
        ApiEngine.postFormASyncWithTag("", url, par, listener, true);
    }

    public void go2SignIn(ApiListener listener) {
        HashMap<String, String> par = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 128, par);
        ApiEngine.postFormASyncWithTag("", url, par, listener, true);
    }

    public void getSignInState(ApiListener listener) {
        HashMap<String, String> par = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 127, par);
        ApiEngine.postFormASyncWithTag("", url, par, listener, true);
    }
}
