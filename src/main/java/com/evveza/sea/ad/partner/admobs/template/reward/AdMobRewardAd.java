/*
 * Wraps a Google Mobile Ads rewarded ad for the app's reward-ad flow. attach() registers a
 * full-screen content callback that maps SDK click, dismiss, show-failure and show events to
 * onClick, onAdClose, notifyShowFailed and a delayed onExposure. It then shows the ad with an
 * OnUserEarnedRewardListener that calls notifyRewarded. destroy() removes the callback before base
 * teardown; apart from isShown, the other RewardAd overrides are empty or return constants, with
 * isFullScreen answering true.
 */
package com.evveza.sea.ad.partner.admobs.template.reward;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.reward.RewardAd;
import com.evveza.sea.ad.base.response.reward.RewardCallback;

import listener.AdLoadListener;

public class AdMobRewardAd extends RewardAd<RewardedAd> {

    public AdMobRewardAd(RewardedAd rewardedAd, AdRequest adRequest) {
        super(rewardedAd, adRequest);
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
        // For example, with a start time of 10,000 ms the ad counts as shown until the clock
        // passes 1,810,000 ms, since 30 * 60 * 1000 = 1,800,000.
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

    /**
     * Tag for the android.util.Log and YYLog lines in this class; reportImpression logs under its
     * own tag.
     */
    private static final String TAG = "AdMobRewardObj";

    @Override
    public void attach(Activity activity, RewardCallback callback) {
        // Base attach first; without an SDK ad nothing is registered or shown.
        super.attach(activity, callback);
        if (adData == null) {
            return;
        }
        // Must be set before show() below for display events to reach this wrapper; impressions
        // are left to the SDK default, as onAdImpression is not overridden.
        adData.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                super.onAdClicked();
                onClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad was dismissed.");
                onAdClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "Ad failed to show.");
                // The SDK default is not called here; the code and message go straight to
                // notifyShowFailed.
                notifyShowFailed(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                YYLog.logD(TAG, "Ad was shown.");
                // onExposure follows 150 ms later through the main handler.
                YYHandler.getInstance().mainHandler.postDelayed(() -> {
                    reportImpression();
                }, 150);
            }

            private void reportImpression() {
                YYLog.logD("AdMobReward", "onAdImpression report realEcpm: " + getFailTimes());
                onExposure();
            }
        });

        // Each reward grant reaches notifyRewarded; the RewardItem itself is not read.
        adData.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Handle the reward.
                Log.d(TAG, "The user earned the reward.");
                notifyRewarded();
            }
        });
    }


    @Override
    public boolean isFullScreen() {
        return true;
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
        // Clearing the callback first keeps late SDK events away from a destroyed wrapper.
        if (adData != null) {
            adData.setFullScreenContentCallback(null);
        }
        super.destroy();
    }
}
