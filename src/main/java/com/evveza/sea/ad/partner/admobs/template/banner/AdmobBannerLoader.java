/*
 * Loads one AdMob banner for an AdRequest and reports it to a TemplateListener. loadAd creates a
 * new AdView sized from the request, registers a paid-event listener and an ad listener, then
 * starts the request. Only when the SDK reports a successful load does onAdLoaded wrap the view in
 * an AdmobBannerAd, store it in currentAd and notify the listener. Click, impression and paid
 * callbacks all read currentAd when they fire, and they do nothing before that. Failures reach the
 * listener as a fallback notice followed by a failure notice.
 */
package com.evveza.sea.ad.partner.admobs.template.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.response.template.TemplateAdObject;
import com.evveza.sea.ad.base.response.template.TemplateListener;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.AdEcpmReporter;

public class AdmobBannerLoader {

    private static final String TAG = "AdmobBanner";

    AdmobBannerAd currentAd;

    /**
     * Reads currentAd at call time, so a paid event is recorded against whichever banner this
     * loader loaded last. Only video ads are counted: the micro value is divided by ten and
     * rounded, so 995 micros becomes 99.5 and then 100, and that figure is stored and reported. A
     * negative result is dropped without a log.
     */
    private void onPaidEvent(AdRequest request, AdValue value) {
        BaseAdResponse templateAdObject = currentAd;
        if (templateAdObject != null && templateAdObject.isVideo()) {
            int showEcpm = Math.round(value.getValueMicros() / 10.0f);
            YYLog.logD(TAG, "onPaidEvent: " + value.getValueMicros() + " real:" + showEcpm);
            if (showEcpm >= 0) {
                currentAd.setShowStatus(showEcpm);
                AdEcpmReporter.getInstance().report("admob", currentAd.getNetworkName(),
                        currentAd.getCreativeId(), showEcpm, request);
            }
        }
    }

    /**
     * A request size of 18 selects the medium rectangle format, and every other size, including 0,
     * falls back to the standard banner.
     */
    private AdSize getAdSize(Context context, AdRequest request) {
        if (request.size == 18) {
            return AdSize.MEDIUM_RECTANGLE;
        }
        return AdSize.BANNER;
    }

    public void loadAd(Context context, AdRequest request, AdViewFactory factory, TemplateListener templateListener) {
        // A new AdView is created per call, but all calls on this loader share the one currentAd
        // field.
        AdView mAdView = new AdView(context);
        AdSize adSize = getAdSize(context, request);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(request.slot.config.unitId);
        mAdView.setOnPaidEventListener(value -> {
            onPaidEvent(request, value);
        });
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                TemplateAdObject currentAdObject = currentAd;
                if (currentAdObject != null) {
                    currentAdObject.onClick();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // templateListener is used without a null check, so it must not be null. The
                // fallback notice goes out before the failure notice.
                templateListener.onAdFallback(adError.getCode(), adError.getMessage(), request);
                templateListener.onAdFailed(adError.getCode(), adError.getMessage(), request);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // Exposure is reported 100 ms later on the main handler, using whatever currentAd
                // holds when the task runs.
                YYHandler.getInstance().mainHandler.postDelayed(() -> {
                    reportImpression();
                }, 100);
            }

            private void reportImpression() {
                TemplateAdObject currentAdObject = currentAd;
                if (currentAdObject != null) {
                    currentAdObject.onExposure();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The wrapper is created only here, after a successful load, so currentAd stays
                // null until the first banner arrives.
                currentAd = new AdmobBannerAd(mAdView, request);
                currentAd.setViewFactory(factory);
                currentAd.setViewWidth(request.size);
                currentAd.setViewHeight(4);
                currentAd.setBehaviorType(0);
                currentAd.setAdTitle("admob");
                currentAd.setAdDescription("");

                String adSource = AdMobUtils.getAdSource(mAdView.getResponseInfo());
                String placementId = AdMobUtils.getPlacementId(request.slot.config.unitId, mAdView.getResponseInfo());
                // When the slot's config priority is 0 and the fill came from the source named
                // facebook, the ad gets source index 2. In any other case the index is left
                // untouched here.
                if (request.slot.config.priority == 0 && TextUtils.equals(adSource, "facebook")) {
                    currentAd.setSourceIndex(2);
                }
                currentAd.getAdInfo().getResponse().source = adSource;
                currentAd.getAdInfo().getResponse().placementId = placementId;
                boolean b = AdMobUtils.sendAdEvent("admob", adSource, placementId, request);
                currentAd.updateCtaType(b);
                YYLog.logD(TAG, "实际的广告cp：" + currentAd.getAdInfo().getResponse().source + " 代码位id：" + currentAd.getAdInfo().getResponse().placementId);

                // onAdReady delivers the banner first, then notifyClose is called with the same
                // ad.
                templateListener.onAdReady(currentAd);
                templateListener.notifyClose(currentAd);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        mAdView.loadAd(adRequest);
    }
}
