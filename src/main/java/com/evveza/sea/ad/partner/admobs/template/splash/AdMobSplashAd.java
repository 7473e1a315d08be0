/*
 * Adapts a loaded AppOpenAd to the splash base type. showSplash attaches a
 * FullScreenContentCallback that maps dismiss, show failure, show and click to onAdClose,
 * reportShowError, reportShow and reportClick, then presents the ad over the container's Activity.
 * destroy removes that callback before the base teardown. isShown depends only on the age of the
 * inherited loadTime.
 */
package com.evveza.sea.ad.partner.admobs.template.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdSlotRequest;
import com.evveza.sea.ad.base.response.splash.SplashAdBase;
import com.evveza.sea.ad.base.response.splash.SplashAdParams;

import listener.AdShowListener;

/**
 * Splash ad wrapping AppOpenAd. It is never biddable, and most lifecycle hooks below do nothing.
 */
public class AdMobSplashAd extends SplashAdBase<AppOpenAd> {

    private static final String TAG = "AdMobSplashObj";

    public AdMobSplashAd(AppOpenAd interstitialAd, AdSlotRequest adRequest) {
        super(interstitialAd, adRequest);
    }

    @Override
    public boolean isBiddable() {
        return false;
    }

    @Override
    public void showSplash(ViewGroup container, SplashAdParams params) {
        // The base showSplash runs even with no ad; the method then returns without showing if
        // loadedAd is null.
        super.showSplash(container, params);
        if (loadedAd == null) {
            return;
        }
        // The callback is set before show so every full-screen event of this presentation reaches
        // it.
        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onAdClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                reportShowError(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The impression is reported 150 ms after the content appears, posted to
                // mainHandler. onAdImpression is left empty.
                YYHandler.getInstance().mainHandler.postDelayed(() -> reportImpression(),150);
            }

            private void reportImpression() {
                YYLog.logD("AdMobSplash", "onAdImpression report realEcpm: "+getRealEcpm());
                reportShow();
            }

            @Override
            public void onAdClicked() {
                reportClick();
            }

            @Override
            public void onAdImpression() {
            }
        };
        loadedAd.setFullScreenContentCallback(callback);
        // The container's Context is cast to Activity, so the container must belong to an Activity
        // or a ClassCastException is thrown.
        Context context = container.getContext();
        loadedAd.show((Activity) context);
    }

    @Override
    public void show(int slot, int index, String force, AdShowListener listener) {

    }

    @Override
    public void destroy() {
        if (loadedAd != null) {
            // After this, dismiss or click events from the AppOpenAd no longer reach this
            // destroyed instance.
            loadedAd.setFullScreenContentCallback(null);
        }
        super.destroy();
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public boolean isShown() {
        // True while under 10,800,000 ms (three hours) have passed since loadTime. For example, 2
        // h 59 m gives true and 3 h gives false.
        return System.currentTimeMillis() - loadTime < 3 * 60 * 60 * 1000;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public void setAdStatus(int status) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAdVisible() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void handleIntent(Intent intent, Activity activity) {
        super.handleIntent(intent, activity);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void pause() {

    }
}
