/*
 * Wraps a loaded Google Mobile Ads interstitial so the shared insert-ad flow can display it and
 * receive its lifecycle events. The loader builds it from the SDK ad and the request. attach()
 * then registers a full-screen content callback that turns SDK clicks, dismissals and shows into
 * onClick, onAdClose and a delayed onExposure, and finally shows the ad on the activity. destroy()
 * detaches that callback before the base teardown, and most other overrides do nothing or return
 * fixed values.
 */
package com.evveza.sea.ad.partner.admobs.template.insert;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

import app.adevent.AdEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdMobInterstitialAd extends InsertAd<InterstitialAd> {

    public AdMobInterstitialAd(InterstitialAd interstitialAd, AdRequest adRequest) {
        super(interstitialAd, adRequest);
    }

    @Override
    public void show(int styleType, int showType, String des, AdEventListener callback) {


    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public boolean isShown() {
        // True while at most 30 * 60 * 1000 = 1,800,000 ms have passed since the ad info's start
        // time; a start of 1,000 stays true through a clock of 1,801,000 and turns false at
        // 1,801,001.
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

    @Override
    public void attach(Activity activity, InsertCallback callback) {
        // Base attach runs first; if no SDK ad is held, nothing is registered or shown.
        super.attach(activity, callback);
        if (adData == null) {
            return;
        }
        // Set before show() below so that events raised while the ad is displayed reach this
        // wrapper.
        adData.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                onClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {

                // Called when ad dismissed full screen content.
                onAdClose();
            }

            // Show failures and impressions only run the SDK defaults here; no base-class hook is
            // called for them.
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Called when ad fails to show full screen content.
                super.onAdFailedToShowFullScreenContent(adError);

            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                super.onAdImpression();

            }

            // Exposure is reported 150 ms after the SDK says the ad is on screen, posted through
            // YYHandler's mainHandler instead of run inline.
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown full screen content.
                YYHandler.getInstance().mainHandler.postDelayed(() -> {
                    reportImpression();
                }, 150);
            }

            private void reportImpression() {
                YYLog.logD("AdMobInterstitial", "onAdImpression report realEcpm: " + getFailTimes());
                onExposure();
            }
        });
        adData.show(activity);
    }

    @Override
    public void setAdStatus(int status) {

    }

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
    public void destroy() {
        // Detaching the callback first keeps late SDK events from calling into a destroyed
        // wrapper.
        if (adData != null) {
            adData.setFullScreenContentCallback(null);
        }
        super.destroy();
    }
}
