/*
 * Builds the parameter maps of ad analytics events and passes each to AdManager.trackEvent with an
 * event name, an action, the ad type and the slot id. The request-based reports share params,
 * which adds the request id, the ad type and, when present, the source. Event and error reports
 * then add the network or the failure reason. The constructor is private, so every call is static.
 */
package com.evveza.sea.ad.bi;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest;

import java.util.HashMap;
import java.util.Map;

import app.adcallback.AdController;
import app.adcallback.AdInfo;

/**
 * The ad module's business-intelligence reports: an ad request (bid), a filled ad and a failed
 * one, each sent as an ad event through {@link AdManager#trackEvent}.
 */
public final class AdBidder {
    static final String EVENT_BID = "ad_bid";
    static final String EVENT_FILL = "ad_fill";
    static final String EVENT_ERROR = "ad_error";
    static final String EVENT_CLICK = "ad_click";
    static final String EVENT_EXPOSE = "ad_expose";

    private AdBidder() {
    }

    /** A placement asks for ads with these request values. */
    public static void bid(Map<String, String> params, com.evveza.sea.ad.base.handle.AdRequest.RequestConfig config) {
        // Copies the caller's map before passing it on; params must not be null.
        HashMap<String, String> map = new HashMap<>(params);
        AdManager.trackEvent(EVENT_BID, "request", config.type, String.valueOf(config.placeId), map);
    }

    /** A placement asks a source for ads of a type. */
    public static void bid(String source, int adType) {
        HashMap<String, String> map = new HashMap<>();
        // A null source is sent as an empty string, and this overload always passes an empty slot
        // id.
        map.put("source", source == null ? "" : source);
        map.put("adType", String.valueOf(adType));
        AdManager.trackEvent(EVENT_BID, "request", adType, "", map);
    }

    /** An ad was clicked (click) or exposed. */
    public static void reportEvent(AdInfo ad, boolean click) {
        AdRequest request = ad.getRequest();
        // ad.getRequest() and its placement must be non-null.
        HashMap<String, String> map = params(request);
        map.put("network", String.valueOf(ad.getNetworkName()));
        // One flag picks both names: true sends ad_click with action click, false sends ad_expose
        // with action show.
        AdManager.trackEvent(click ? EVENT_CLICK : EVENT_EXPOSE, click ? "click" : "show", request.adType,
                request.placement.slotId, map);
    }

    /** An ad of a request filled and showed. */
    public static void reportSuccess(AdController ad) {
        AdRequest request = ad.getAdInfo().getRequest();
        AdManager.trackEvent(EVENT_FILL, "success", request.adType, request.placement.slotId, params(request));
    }

    /** A request failed with this reason ("code_message"). */
    public static void reportError(AdRequest request, String reason) {
        HashMap<String, String> map = params(request);
        map.put("reason", reason);
        AdManager.trackEvent(EVENT_ERROR, "fail", request.adType, request.placement.slotId, map);
    }

    /**
     * When the request has no source, the source key is left out rather than sent empty.
     */
    private static HashMap<String, String> params(AdRequest request) {
        HashMap<String, String> map = new HashMap<>();
        map.put("requestId", request.requestId);
        map.put("adType", String.valueOf(request.adType));
        if (request.source != null) {
            map.put("source", request.source);
        }
        return map;
    }
}
