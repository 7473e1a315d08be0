/*
 * Starts one AppOpenAd load for request.config.source.placementId with a default AdRequest and
 * receives the result asynchronously through an AppOpenAdLoadCallback. On success the SDK ad is
 * wrapped in an AdMobSplashAd and tagged with fixed metadata plus the ad source and placement id
 * resolved from its response info. It is then handed to the response, and only after that given a
 * paid-event listener that records and reports eCPM. Nothing is returned; every outcome reaches
 * the caller through the SplashAdResponse.
 */
package com.evveza.sea.ad.partner.admobs.template.splash;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdSlotRequest;
import com.evveza.sea.ad.base.response.splash.SplashAdResponse;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.AdEcpmReporter;

/**
 * Loads one AdMob splash ad through AppOpenAd and reports the outcome to the given
 * SplashAdResponse. A loaded ad is added and reported as loaded. A failure is reported through
 * both notifyError and notifyFailed.
 */
public class SplashAdLoader {

    private static final String TAG = "AdMobSplash";

    /**
     * 加载广告
     *
     * @param context  上下文
     * @param request  广告请求
     */
    public void loadAd(Context context, final AdSlotRequest request, AdViewFactory factory, SplashAdResponse response) {
        // factory, request and response are captured by this callback, which runs after load
        // returns.
        AppOpenAd.AppOpenAdLoadCallback adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd interstitialAd) {
                Log.d(TAG, "onAdLoaded: ");
                AdMobSplashAd splashAd = new AdMobSplashAd(interstitialAd, request);
                splashAd.setViewFactory(factory);
                // Only the slot type comes from the request. Ad type 4, sort order 0, source
                // "admob" and an empty source id are the same for every ad from this loader.
                splashAd.setSlotType(request.slotType);
                splashAd.setAdType(4);
                splashAd.setSortOrder(0);
                splashAd.setAdSource("admob");
                splashAd.setSourceId("");
                String adSource = AdMobUtils.getAdSource(interstitialAd.getResponseInfo());
                // AdMobUtils resolves the placement id from the configured id and the response
                // info. Both resolved values go into the ad's detail and into sendAdEvent, whose
                // result becomes the track info.
                String realPlacementId = AdMobUtils.getPlacementId(request.config.source.placementId, interstitialAd.getResponseInfo());
                splashAd.getAdInfo().getDetail().adSource = adSource;
                splashAd.getAdInfo().getDetail().placementId = realPlacementId;
                splashAd.setTrackInfo(AdMobUtils.sendAdEvent("admob", adSource, realPlacementId, request));

                response.addAd(splashAd);
                response.notifyLoaded(splashAd);
                // The paid listener is attached after notifyLoaded. Each paid event calls
                // reportPaidEvent with this ad and the original request.
                interstitialAd.setOnPaidEventListener(paidEvent -> reportPaidEvent(splashAd, request, paidEvent));
            }

            private static void reportPaidEvent(AdMobSplashAd splashAd, AdSlotRequest request, AdValue paidEvent) {
                // Events for a null or non-reportable ad are dropped and the eCPM is left
                // unchanged.
                if (splashAd == null || !splashAd.isReportable()) {
                    return;
                }
                // Micros are divided by 10 and rounded. For example, 2,500 micros gives 250, and
                // 1,234,567 gives 123,456.7, which rounds to 123,457.
                int ecpm = Math.round(paidEvent.getValueMicros() / 10F);
                YYLog.logD(TAG, "onPaidEvent: " + paidEvent.getValueMicros() + " real:" + ecpm);
                // A negative result is neither stored on the ad nor reported.
                if (ecpm >= 0) {
                    splashAd.setEcpm(ecpm);
                    AdEcpmReporter.getInstance().report("admob", splashAd.getPlacementId(), splashAd.getAdSlot(), ecpm, request);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The SDK error code is not passed on. Both callbacks get code 0 and only the
                // message.
                response.notifyError(0, loadAdError.getMessage(), request);
                response.notifyFailed(0, loadAdError.getMessage(), request);
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        };
        // A default request with no extras or targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        AppOpenAd.load(context, request.config.source.placementId, adRequest, adLoadCallback);
    }
}
