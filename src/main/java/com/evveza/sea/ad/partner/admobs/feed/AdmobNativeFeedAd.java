/*
 * Wraps an AdMob NativeAd so the shared native rendering code can read its headline, body, icon,
 * call-to-action and media, and bind it to a container. Every getter that reads the SDK ad checks
 * adData for null first and then returns an empty string or null. Binding first lets the base
 * class record the views and then hands the ad to the container view. Destroy releases the SDK ad
 * before the base cleanup, and many lifecycle hooks such as show, pause and refresh do nothing
 * here.
 */
package com.evveza.sea.ad.partner.admobs.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.base.AdInteractionListener;
import com.evveza.sea.ad.base.response.render.NativeAdObject;

import callback.AdLoadListener;

import java.util.List;

public class AdmobNativeFeedAd extends NativeAdObject<NativeAd, View> implements AdmobFeedAd {

    public AdmobNativeFeedAd(NativeAd adData, AdRequest request) {
        super(adData, request);

    }

    @Override
    public void show(int containerId, int slotIndex, String providerName, AdLoadListener loadListener) {

    }

    @Override
    public Bitmap loadLogo(Context context) {
        return null;
    }

    @Override
    public MediaContent getMediaContent() {
        if (adData == null)
            return null;
        return adData.getMediaContent();

    }

    /**
     * Returns the view held by the base class, or null when none is set, because no view is built
     * here.
     */
    @Override
    public View createNativeView(Context context) {
        if (view != null){
            return view;
        }
        return null;
    }

    @Override
    public void bindViews(View adContainer, View clickView, View closeView, List<View> clickViews,
            List<View> creativeViews, List<View> closeViews, AdInteractionListener listener) {
        super.bindViews(adContainer, clickView, closeView, clickViews, creativeViews, closeViews, listener);
        // adContainer must be a NativeAdView, or the cast below throws ClassCastException. Handing
        // the ad to that view is what lets the SDK track clicks and impressions on it.
        if (adData == null)
            return;
        ((NativeAdView) adContainer).setNativeAd(adData);
    }

    @Override
    public View createMediaView(Context context) {
        // The media view built here is an ImageView showing the ad icon. It is null when the ad,
        // its icon or the icon drawable is missing.
        if (adData == null || adData.getIcon() == null || adData.getIcon().getDrawable() == null)
            return null;

        ImageView mxView = new ImageView(context);
        mxView.setImageDrawable(adData.getIcon().getDrawable());
        return mxView;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the base cleanup runs.
        if (adData != null) {
            adData.destroy();
        }
        super.destroy();
    }

    @Override
    public String getTitle() {
        if (adData == null) {
            return "";
        }
        return adData.getHeadline();
    }

    @Override
    public String getIconUrl() {
        if (adData == null) {
            return "";
        }
        // Returns the icon URI as text, or an empty string when the ad has no icon or the icon has
        // no URI.
        if (adData.getIcon() != null && adData.getIcon().getUri() != null){
            String iconStr = adData.getIcon().getUri().toString();
            Log.d("getIcon","getIcon: " + iconStr);
            return adData.getIcon().getUri().toString();
        }
        return "";
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getActionText() {
        if (adData == null)
            return "";
        String buttonStr = adData.getCallToAction();
        Log.d("buttonStr","buttonStr: " + buttonStr);
        return adData.getCallToAction();
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getDescription() {
        if (adData == null) {
            return "";
        }
        return adData.getBody();
    }

    @Override
    public void setAdStatus(int status) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isShown() {
        // The ad counts as shown for twenty minutes from createTime: one created 19 minutes ago
        // returns true, and one created 21 minutes ago returns false.
        return System.currentTimeMillis() - createTime < 1000L * 60 * 20;
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    @Override
    public void onAdVisible() {

    }

    @Override
    public void reset() {
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getVideoView() {
        return null;
    }

    @Override
    public void resume() {
        super.resume();

    }

    @Override
    public void pause() {

    }

    /**
     * 判断是否是竖版视频
     */
    @Override
    public boolean isVerticalVideo() {
        // Vertical means an aspect ratio strictly between 0 and 1. A 9:16 video (0.5625) is
        // vertical, while a square (1.0) or an unknown ratio of 0 is not.
        if (adData != null && adData.getMediaContent() != null) {
            float aspectRatio = adData.getMediaContent().getAspectRatio();
            if (aspectRatio > 0 && aspectRatio < 1) {
                return true;
            }
        }
        return false;
    }
}
