/*
 * Both overloads start from one map with source, requestId and adType, add their own keys, and
 * pass it to AdManager.trackEvent with the request's adType and placement slot id. The event
 * overload labels the track with the event text, and the eCPM overload always labels it "paid".
 * Both dereference request and request.placement, so neither may be null.
 */
package com.evveza.sea.ad.utils;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest;

import java.util.HashMap;

/**
 * Reports an ad network's events and the eCPM its ads were paid at, as ad events through
 * {@link AdManager#trackEvent}.
 */
public class AdEcpmReporter {
    static final String EVENT_ECPM = "ad_ecpm";
    static final String EVENT_NETWORK = "ad_network_event";
    private static final AdEcpmReporter INSTANCE = new AdEcpmReporter();

    public static AdEcpmReporter getInstance() {
        return INSTANCE;
    }

    /** An event of the network's ad for the request; returns 1, the event was reported. */
    public int report(String adType, String event, String message, AdRequest request) {
        HashMap<String, String> params = params(adType, request);
        // String.valueOf turns a null event or message into the text "null" instead of failing.
        params.put("event", String.valueOf(event));
        params.put("msg", String.valueOf(message));
        AdManager.trackEvent(EVENT_NETWORK, String.valueOf(event), request.adType, request.placement.slotId, params);
        // Always 1, whatever trackEvent does with the event.
        return 1;
    }

    /** The eCPM (in the network's cents) an ad of the request was paid at. */
    public void report(String adType, String networkName, String creativeId, int ecpm, AdRequest request) {
        HashMap<String, String> params = params(adType, request);
        params.put("network", String.valueOf(networkName));
        params.put("creativeId", String.valueOf(creativeId));
        params.put("ecpm", String.valueOf(ecpm));
        AdManager.trackEvent(EVENT_ECPM, "paid", request.adType, request.placement.slotId, params);
    }

    private static HashMap<String, String> params(String adType, AdRequest request) {
        HashMap<String, String> params = new HashMap<>();
        // source is stored as given, so a null adType argument goes in as a null value, unlike the
        // valueOf'd keys.
        params.put("source", adType);
        params.put("requestId", request.requestId);
        params.put("adType", String.valueOf(request.adType));
        return params;
    }
}
