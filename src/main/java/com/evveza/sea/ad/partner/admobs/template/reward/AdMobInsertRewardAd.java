/*
 * Wraps a Google Mobile Ads rewarded interstitial for the app's reward-ad flow. attach() registers
 * a full-screen content callback that maps SDK click, dismiss, show-failure and show events onto
 * onClick, onAdClose, notifyShowFailed and a delayed onExposure. It then shows the ad with a
 * listener that routes each reward grant through onRewardEarned to notifyRewarded. destroy()
 * removes the callback before the base teardown; apart from isShown, the remaining RewardAd
 * overrides do nothing or return fixed values.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.reward.RewardAd;
import com.evveza.sea.ad.base.response.reward.RewardCallback;

import listener.AdLoadListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class AdMobInsertRewardAd extends RewardAd<RewardedInterstitialAd> {

    public AdMobInsertRewardAd(RewardedInterstitialAd rewardedInterstitialAd, AdRequest adRequest) {
        super(rewardedInterstitialAd, adRequest);
    }

    @Override
    public void show(int styleType, int showType, String des, AdLoadListener callback) {


    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public boolean isShown() {
        // True while no more than 1,800,000 ms (30 minutes) separate now from the ad info's start
        // time, boundary included.
        return System.currentTimeMillis() - getAdInfo().getStartTime() <= 30 * 60 * 1000L;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void reset() {

    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    public static final String TAG = "AdMobInsertRewardObj";


    @Override
    public void attach(Activity activity, RewardCallback callback) {
        // Base attach comes first; with no SDK ad held the method stops before registering or
        // showing.
        super.attach(activity, callback);
        if (adData == null) {
            return;
        }
        // Each handler calls the SDK default before its own hook, and the callback is set before
        // show() so display events arrive here.
        adData.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                YYLog.logD(TAG, "Insert Reward Ad was clicked.");
                onClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                onAdClose();
                YYLog.logD(TAG, "Insert Reward Ad was Dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // Passes the SDK's error code and message on, so the reward flow hears that the ad
                // never displayed.
                notifyShowFailed(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // The exposure hook runs 150 ms later on the main handler, not inside the SDK
                // callback.
                YYHandler.getInstance().mainHandler.postDelayed(() -> {
                    reportImpression();
                }, 150);

            }

            private void reportImpression() {
                YYLog.logD(TAG, "Insert Reward Ad was Shown.");
                YYLog.logD("AdMobInsertReward", "onAdImpression report realEcpm: " + getFailTimes());
                onExposure();
            }
        });

        // The lambda runs when the SDK grants the reward; the grant is handled separately from
        // dismissal.
        adData.show(activity, rewardItem -> {
            // Handle the reward.
            onRewardEarned(rewardItem);
        });
    }

    /**
     * The RewardItem's type and amount are not read; every grant becomes the same notifyRewarded
     * call.
     */
    private void onRewardEarned(RewardItem rewardItem) {
        YYLog.logD(TAG, "Insert Reward Ad was Reward.");
        notifyRewarded();
    }

    @Override
    public boolean isFullScreen() {
        // Returns false, unlike the interstitial and rewarded wrappers.
        return false;
    }

    @Override
    public void attachView(View weakRoot) {

    }

    @Override
    public void onAdVisible() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setAdStatus(int status) {

    }

    @Override
    public void destroy() {
        // Clearing the callback before base teardown stops late SDK events from reaching a
        // destroyed wrapper.
        if (adData != null) {
            adData.setFullScreenContentCallback(null);
        }
        super.destroy();
    }
}
