/*
 * Requests one AdMob native ad for an AdRequest, wraps it in an AdmobNativeFeedAd and hands it to
 * a NativeListCallback. loadAd builds the SDK loader with muted-start video options and a
 * listener, then starts the request. When the SDK delivers the ad, onNativeAdLoaded fills in the
 * wrapper, records where the ad actually came from and notifies the callback. The currentAd field
 * is the state these steps share: click and impression callbacks read it when they fire, while
 * each paid-event listener is bound to the ad it was registered for. Failures reach the callback
 * as a fallback notice followed by a failure notice.
 */
package com.evveza.sea.ad.partner.admobs.feed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.ad.base.response.render.NativeListCallback;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;
import com.evveza.sea.ad.utils.AdEcpmReporter;

import java.util.ArrayList;
import java.util.List;

public class AdmobFeedLoader {

    private static final String TAG = "AdMobFeed";

    /**
     * Holds the most recently loaded ad and stays null until the first one arrives. The ad listener
     * below reads this field when it fires, so a later load replaces the ad it acts on.
     */
    AdmobNativeFeedAd currentAd;

    /**
     * Reports revenue against whichever ad is current when it is called, not against a particular
     * ad.
     */
    private void onPaidEvent(AdRequest request, AdValue adValue) {
        onPaidEvent(request, adValue, currentAd);
    }

    /**
     * Only video ads are counted. The micro value is divided by ten and rounded, so 12345 micros
     * becomes 1234.5 and rounds to 1235. That figure is stored on the ad and sent to the eCPM
     * reporter with the network name and creative id, and a negative result is only logged.
     */
    private void onPaidEvent(AdRequest request, AdValue adValue, AdmobNativeFeedAd currentAd) {
        YYLog.logD(TAG, "setOnPaidEventListener: obj =" + currentAd);
        BaseAdResponse adVideoObject = currentAd;
        if (adVideoObject != null && adVideoObject.isVideo()) {
            int realEcpm = Math.round(adValue.getValueMicros() / 10.0f);
            YYLog.logD(TAG, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);
            if (realEcpm >= 0) {
                currentAd.setShowStatus(realEcpm);
                YYLog.logD(TAG, "loadAd setRealEcpm: " + realEcpm);
                AdEcpmReporter.getInstance().report("admob", currentAd.getNetworkName(),
                        currentAd.getCreativeId(), realEcpm, request);
            } else {
                YYLog.logD("average_ecpm", "厂商：" + currentAd.getLabel() + " networkCp: " + currentAd.getNetworkName() + "[" +
                        currentAd.getCreativeId() + "] admob曝光实际价格为0，不记录次数");
            }
        }
    }

    /**
     * Runs once per delivered ad. It replaces currentAd, so later clicks and impressions apply to
     * this ad. It then copies the request width, fixed layout values and a plain title onto the ad
     * before any consumer sees it.
     */
    private void onNativeAdLoaded(AdRequest request, AdViewFactory factory, NativeListCallback nativeListCallback, NativeAd nativeAd) {
        YYLog.logD(TAG, "onNativeAdLoaded: ---- 广告加载成功");
        final List<NativeAdContract> bannerAdContractList = new ArrayList<>();
        currentAd = new AdmobNativeFeedAd(nativeAd,request);
        // The listener acts on the ad it was registered for, not on a later currentAd.
        final AdmobNativeFeedAd paidAd = currentAd;
        nativeAd.setOnPaidEventListener(adValue -> onPaidEvent(request, adValue, paidAd));
        currentAd.setViewFactory(factory);
        currentAd.setViewWidth(request.size);
        currentAd.setViewHeight(2);
        currentAd.setBehaviorType(0);
        currentAd.setAdTitle("admob");
        currentAd.setAdDescription("");

        // Source and placement come from the SDK response info and are written into the ad's
        // response record, so later reporting names the network that actually filled the slot. The
        // result of sending the ad event decides the CTA type.
        String adSource = AdMobUtils.getAdSource(nativeAd.getResponseInfo());
        String placementId = AdMobUtils.getPlacementId(request.slot.config.unitId, nativeAd.getResponseInfo());
        currentAd.getAdInfo().getResponse().source = adSource;
        currentAd.getAdInfo().getResponse().placementId = placementId;
        boolean b = AdMobUtils.sendAdEvent("admob", adSource, placementId, request);
        currentAd.updateCtaType(b);
        bannerAdContractList.add(currentAd);
        YYLog.logD(TAG, "adSource : ---- 广告实际来源 = " + currentAd.getAdInfo().getResponse().source);
        YYLog.logD(TAG, "adSource : ---- 广告位实际代码位 = " + currentAd.getAdInfo().getResponse().placementId);

        // The single-ad callback fires before the list callback, and the list holds exactly this
        // one ad.
        nativeListCallback.onSingleLoaded(currentAd);
        nativeListCallback.onNativeLoaded(bannerAdContractList);
    }

    /**
     * Each call builds a fresh SDK loader for the slot's unit id, but results and callbacks from
     * every call share this loader's one currentAd field.
     */
    public void loadAd(Context context, AdRequest request, AdViewFactory factory, NativeListCallback nativeListCallback) {
        AdLoader.Builder builder = new AdLoader.Builder(context, request.slot.config.unitId)
                .forNativeAd((nativeAd) -> onNativeAdLoaded(request, factory, nativeListCallback, nativeAd));
        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClicked() {
                YYLog.logD(TAG, "onAdClicked: ---- 广告点击,obj = " + currentAd);
                if (currentAd != null){
                    currentAd.onClick();
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The fallback notice is sent before the failure notice, so a consumer can switch
                // sources before it handles the failure. A null callback silences both.
                if (nativeListCallback != null) {
                    nativeListCallback.onAdFallback(loadAdError.getCode(), loadAdError.getMessage(),request);
                    nativeListCallback.onAdFailed(loadAdError.getCode(), loadAdError.getMessage(),request);
                }
            }

            @Override
            public void onAdImpression() {
                if (currentAd == null) {
                    return;
                }
                YYLog.logD(TAG, "onAdImpression: ---- 广告曝光,obj = " + currentAd);
                // Exposure is reported 100 ms later on the main handler. The posted task reads
                // currentAd again when it runs, so it reports whichever ad is current at that
                // moment.
                YYHandler.getInstance().mainHandler.postDelayed(() -> {
                    reportImpression();
                }, 100);
            }

            /**
             * 广告上报
             */
            private void reportImpression() {
                if (currentAd == null) {
                    return;
                }
                currentAd.onExposure();
                YYLog.logD(TAG, "onAdImpression report realEcpm: " + currentAd.getFailTimes() + " obj = " + currentAd);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                YYLog.logD(TAG, "onAdOpened: ---- 广告打开,obj = " + currentAd);
            }
        }).build();

        // A plain SDK request with no extra targeting starts the load, and results arrive through
        // the native-ad handler and the listener above.
        com.google.android.gms.ads.AdRequest mAdRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adLoader.loadAd(mAdRequest);
    }

}
