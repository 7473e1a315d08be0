/*
 * Requests a rewarded ad from the Google Mobile Ads SDK for the configured placement and reports
 * the result to a RewardAdResponse. A failure is logged and forwarded. A success is wrapped in
 * AdMobRewardAd, filled with display fields and response metadata, and handed to the response. It
 * is then given a paid-event listener that sends revenue through reportEcpm.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.reward.RewardAdResponse;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.AdEcpmReporter;

public class AdMobRewardLoader {


    private static final String TAG = "AdMobReward";

    public AdMobRewardLoader() {
    }

    /**
     * Returns immediately; one of the callbacks below later carries the outcome.
     */
    public void loadAd(Context activity, final AdRequest adRequest, final RewardAdResponse adResponse) {

        // Fully qualified to avoid the app's AdRequest; built with no options.
        com.google.android.gms.ads.AdRequest adRequestAdx = new com.google.android.gms.ads.AdRequest.Builder().build();
        RewardedAd.load(activity, adRequest.slot.config.placementId, adRequestAdx, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad" + loadAdError.getMessage());
                // Both calls receive the same SDK code and message, fallback first.
                adResponse.onAdFallback(loadAdError.getCode(), loadAdError.getMessage(), adRequest);
                adResponse.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(), adRequest);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                AdMobRewardAd adMobRewardAd = new AdMobRewardAd(rewardedAd, adRequest);
                // Width follows the request; the rest are fixed values.
                adMobRewardAd.setViewWidth(adRequest.width);
                adMobRewardAd.setViewHeight(4);
                adMobRewardAd.setBehaviorType(0);
                adMobRewardAd.setAdDescription("");
                adMobRewardAd.setAdTitle("admob");

                // Source and effective placement id come from the SDK response info and are saved
                // on the ad info's response.
                String adSource = AdMobUtils.getAdSource(rewardedAd.getResponseInfo());
                String placementId = AdMobUtils.getPlacementId(adRequest.slot.config.placementId, rewardedAd.getResponseInfo());
                adMobRewardAd.getAdInfo().getResponse().adSource = adSource;
                adMobRewardAd.getAdInfo().getResponse().placementId = placementId;
                adMobRewardAd.updateCtaType(
                        AdMobUtils.sendAdEvent("admob", adSource, placementId, adRequest));

                // Added before loadAd so the response holds the ad when it is told of the load.
                adResponse.addAd(adMobRewardAd);

                adResponse.loadAd(adMobRewardAd);
                // Registered last; every paid event reuses this wrapper and request.
                rewardedAd.setOnPaidEventListener(adValue -> reportEcpm(adMobRewardAd, adRequest, adValue));
            }

            private static void reportEcpm(AdMobRewardAd adMobRewardAd, AdRequest adRequest,
                                           AdValue adValue) {
                // Nothing is reported unless the wrapper's isVideo() is true.
                if (adMobRewardAd == null || !adMobRewardAd.isVideo()) {
                    return;
                }
                // 上报eCPM
                int realEcpm = Math.round(adValue.getValueMicros() / 10.0f);
                YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);
                // The value tested is valueMicros / 10 rounded, e.g. 2,500 micros gives 250 and
                // 2,505 gives 250.5, rounded to 251; negatives are dropped.
                if (realEcpm >= 0) {
                    adMobRewardAd.setShowStatus(realEcpm);
                    AdEcpmReporter.getInstance().report("admob", adMobRewardAd.getNetworkName(),
                            adMobRewardAd.getCreativeId(), realEcpm, adRequest);
                }
            }
        });
    }

}
