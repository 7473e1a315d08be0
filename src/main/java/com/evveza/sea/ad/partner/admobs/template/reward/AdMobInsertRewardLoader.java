/*
 * Requests a rewarded interstitial from the Google Mobile Ads SDK for the configured placement and
 * reports the outcome to a RewardAdResponse. Failures are logged and forwarded. A loaded ad is
 * wrapped in AdMobInsertRewardAd, given display fields and response metadata, and handed to the
 * response. It then gets a paid-event listener that sends revenue through reportEcpm. Each SDK
 * callback first runs the SDK's default handler.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.reward.RewardAdResponse;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.AdEcpmReporter;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class AdMobInsertRewardLoader {
    private static final String TAG = "AdMobInsertReward";

    public AdMobInsertRewardLoader() {
    }

    /**
     * Returns at once; the outcome arrives later through one of the two load callbacks.
     */
    public void loadAd(Context activity, final AdRequest adRequest, final RewardAdResponse adResponse) {
        // Fully qualified to keep it apart from the app's AdRequest; built with no options.
        com.google.android.gms.ads.AdRequest adRequestAdx = new com.google.android.gms.ads.AdRequest.Builder().build();

        RewardedInterstitialAd.load(activity, adRequest.slot.config.placementId, adRequestAdx, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                YYLog.logD(TAG, "onAdFailedToLoad" + loadAdError.getMessage());

                // Fallback is signalled before failure, each with the SDK code and message.
                adResponse.onAdFallback(loadAdError.getCode(), loadAdError.getMessage(), adRequest);
                adResponse.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(), adRequest);
            }

            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);

                AdMobInsertRewardAd adMobRewardAd = new AdMobInsertRewardAd(rewardedInterstitialAd, adRequest);
                // Width comes from the request; height, behavior type, title and description are
                // fixed values.
                adMobRewardAd.setViewWidth(adRequest.width);
                adMobRewardAd.setViewHeight(4);
                adMobRewardAd.setBehaviorType(0);
                adMobRewardAd.setAdDescription("");
                adMobRewardAd.setAdTitle("admob");

                // Source and effective placement id are read from the SDK response info;
                // getPlacementId also receives the configured id.
                String adSource = AdMobUtils.getAdSource(rewardedInterstitialAd.getResponseInfo());
                String placementId = AdMobUtils.getPlacementId(adRequest.slot.config.placementId, rewardedInterstitialAd.getResponseInfo());
                adMobRewardAd.getAdInfo().getResponse().adSource = adSource;
                adMobRewardAd.getAdInfo().getResponse().placementId = placementId;
                // sendAdEvent runs once per successful load and its result sets the CTA type.
                adMobRewardAd.updateCtaType(
                        AdMobUtils.sendAdEvent("admob", adSource, placementId, adRequest));

                // The ad is added to the response before loadAd reports it.
                adResponse.addAd(adMobRewardAd);

                adResponse.loadAd(adMobRewardAd);

                rewardedInterstitialAd.setOnPaidEventListener(adValue -> {
                    // Handle the impression-level ad revenue
                    reportEcpm(adMobRewardAd, adRequest, adValue);
                });
            }

            private static void reportEcpm(AdMobInsertRewardAd adMobRewardAd, AdRequest adRequest, AdValue adValue) {
                // Revenue reporting is limited to wrappers whose isVideo() returns true.
                if (adMobRewardAd == null || !adMobRewardAd.isVideo()) {
                    return;
                }
                // 上报eCPM
                int realEcpm = Math.round(adValue.getValueMicros() / 10.0f);
                YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);
                // realEcpm is valueMicros / 10 rounded, e.g. 987,654 micros gives 98,765.4 and
                // then 98,765; only values of zero or more are stored via setShowStatus and
                // reported.
                if (realEcpm >= 0) {
                    adMobRewardAd.setShowStatus(realEcpm);
                    AdEcpmReporter.getInstance().report("admob", adMobRewardAd.getNetworkName(),
                            adMobRewardAd.getCreativeId(), realEcpm, adRequest);
                }
            }

        });
    }
}
