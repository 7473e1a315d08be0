/*
 * Loads one interstitial for a pop ad type through the module's loader contract. load fetches the
 * site's config, keeps the slots that have a placement id, stores them as the module's config and
 * starts loadSlot, which tries the units in order; the first that fills is wrapped in
 * AdMobInterstitialAd and delivered as a one-item list. A failed fetch or a walk that runs past
 * the last unit ends in handler.onNoAdLoad, so the handler always hears exactly one outcome.
 */
package com.evveza.sea.ad.reader.manager.pop;

import android.app.Activity;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.handle.AdLoader;
import com.evveza.sea.ad.base.handle.AdRequest;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdModule;
import com.evveza.sea.ad.base.response.insert.InsertBinder;
import com.evveza.sea.ad.partner.admobs.template.insert.AdMobInterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pop (interstitial) ads of one ad type: the slots of the server's ad config for the
 * request's site are tried in order until an interstitial fills; the handler gets it, or
 * onNoAdLoad.
 */
public class PopAdManager extends AdModule<List<AdSlotConfig>> implements AdLoader<InsertBinder> {
    private static final String TAG = "PopAdManager";
    /** No slot of the site is configured or filled. */
    public static final int ERROR_NO_FILL = 20003;

    public PopAdManager(int adType) {
        super(adType);
    }

    @Override
    public void load(Activity activity, AdRequest request, boolean preload, BaseAdHandler<InsertBinder, ?> handler) {
        // The request's config type wins when positive, else the module's own adType, e.g. type 0
        // with adType 31 fetches site 31.
        int siteId = request.config.type > 0 ? request.config.type : adType;
        AdRequests.fetchNewAdList(siteId, 0, 0, 0, new NewApiListener<AdConfigList>() {
            @Override
            public void onSuccess(AdConfigList data) {
                // An empty filtered list is still passed on and ends at once in ERROR_NO_FILL.
                List<AdSlotConfig> slots = new ArrayList<>();
                if (data != null && data.list != null) {
                    for (AdSlotConfig slot : data.list) {
                        if (slot != null && slot.config != null && slot.config.placementId != null
                                && !slot.config.placementId.isEmpty()) {
                            slots.add(slot);
                        }
                    }
                }
                // Stored before loading, so config reflects the latest fetch even when nothing
                // fills.
                config = slots;
                loadSlot(activity, slots, 0, handler);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A fetch failure carries the server's code, not ERROR_NO_FILL.
                handler.onNoAdLoad(code, msg);
            }
        });
    }

    private void loadSlot(Activity activity, List<AdSlotConfig> slots, int index, BaseAdHandler<InsertBinder, ?> handler) {
        if (index >= slots.size()) {
            handler.onNoAdLoad(ERROR_NO_FILL, "no fill for pop " + adType);
            return;
        }
        AdSlotConfig slot = slots.get(index);
        // The SDK's own AdRequest carries the slot into the wrapper; the Google request built
        // below is a different class.
        com.evveza.sea.ad.base.request.AdRequest adRequest = new com.evveza.sea.ad.base.request.AdRequest(slot);
        InterstitialAd.load(activity, slot.config.placementId, new com.google.android.gms.ads.AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Only the first unit that fills is delivered; later units are never
                        // tried.
                        handler.onAdsLoaded(Collections.singletonList(new AdMobInterstitialAd(ad, adRequest)));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (AdManager.settings.debugLog) {
                            YYLog.logD(TAG, "slot " + slot.slotId + " failed: " + error.getMessage());
                        }
                        // Moves to the next unit, e.g. two slots that both fail go index 0, 1,
                        // then 2, which reports onNoAdLoad.
                        loadSlot(activity, slots, index + 1, handler);
                    }
                });
    }
}
