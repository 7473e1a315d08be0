/*
 * Requests an interstitial from the Google Mobile Ads SDK for the placement configured on the
 * app's AdRequest and reports the outcome to an InsertLoader. A loaded ad is wrapped in
 * AdMobInterstitialAd, given display fields and response metadata, and handed to the loader. It
 * then gets a paid-event listener that forwards revenue through reportEcpm.
 */
package com.evveza.sea.ad.partner.admobs.template.insert;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.insert.InsertLoader;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.AdEcpmReporter;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialLoader {
    private static final String TAG = "AdMobInterstitial";

    public AdMobInterstitialLoader() {
    }

    public void loadAd(Context activity, final AdRequest adRequest, final InsertLoader adResponse) {

        // Fully qualified because the app's own AdRequest is imported; built with no extra
        // options.
        com.google.android.gms.ads.AdRequest adRequestAdx = new com.google.android.gms.ads.AdRequest.Builder().build();

        InterstitialAd.load(activity, adRequest.slot.config.placementId, adRequestAdx, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Failure notifies the loader twice, fallback first and then failed, both with the
                // SDK code and message.
                adResponse.onAdFallback(loadAdError.getCode(), loadAdError.getMessage(), adRequest);
                adResponse.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(), adRequest);
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                AdMobInterstitialAd adMobInterstitialAd = new AdMobInterstitialAd(interstitialAd, adRequest);

                // The wrapper gets the request's width, a fixed height, behavior type, title and
                // an empty description before anything else sees it.
                adMobInterstitialAd.setViewWidth(adRequest.width);
                adMobInterstitialAd.setViewHeight(4);
                adMobInterstitialAd.setBehaviorType(0);
                adMobInterstitialAd.setAdTitle("admob");
                adMobInterstitialAd.setAdDescription("");

                // Ad source and the effective placement id come from the SDK response info and are
                // stored on the ad info's response.
                String adSource = AdMobUtils.getAdSource(interstitialAd.getResponseInfo());
                String placementId = AdMobUtils.getPlacementId(adRequest.slot.config.placementId, interstitialAd.getResponseInfo());
                adMobInterstitialAd.getAdInfo().getResponse().adSource = adSource;
                adMobInterstitialAd.getAdInfo().getResponse().placementId = placementId;
                adMobInterstitialAd.updateCtaType(
                        AdMobUtils.sendAdEvent("admob", adSource, placementId, adRequest));
                // addAd runs before loadAd, so the ad is registered with the loader before the
                // load is reported.
                adResponse.addAd(adMobInterstitialAd);

                adResponse.loadAd(adMobInterstitialAd);
                // Registered after the hand-off; each paid event reuses the same wrapper and
                // request.
                interstitialAd.setOnPaidEventListener(adValue -> {
                    reportEcpm(adMobInterstitialAd, adRequest, adValue);
                });
            }

            private static void reportEcpm(AdMobInterstitialAd adMobInterstitialAd,
                                           AdRequest adRequest, AdValue adValue) {

                // Only wrappers whose isVideo() is true report revenue.
                if (adMobInterstitialAd == null || !adMobInterstitialAd.isVideo()) {
                    return;
                }
                // 12,345 micros / 10 = 1,234.5, which Math.round makes 1,235; float division keeps
                // about seven significant digits.
                int realEcpm = Math.round(adValue.getValueMicros() / 10.0f);
                YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);

                // Negative results are skipped; zero is still stored and reported.
                if (realEcpm >= 0) {
                    adMobInterstitialAd.setShowStatus(realEcpm);
                    AdEcpmReporter.getInstance().report("admob", adMobInterstitialAd.getNetworkName(),
                            adMobInterstitialAd.getCreativeId(), realEcpm, adRequest);
                }
            }
        });
    }

}
