// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): the
// members the app calls, under their real names. Every load with an ad unit id fills, on the main
// thread, with a plain placeholder: banner and native ads are a solid-colour view with the word
// "Ad", full-screen ads a full-screen page with "Ad" and a close button (no network, no real ad).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A native ad; a load fills with {@link #placeholder}: headline "Ad", a solid-colour media view. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();

    /** The ad's listener, told of the clicks and the impression of the view it is shown in. */
    AdListener listener;

    /** The stand-in's placeholder native ad (not an SDK member). */
    public static NativeAd placeholder(AdListener listener) {
        NativeAd ad = new NativeAd() {
            @Override
            public String getHeadline() {
                return "Ad";
            }

            @Override
            public String getBody() {
                return "Ad";
            }

            @Override
            public String getCallToAction() {
                return "Open";
            }

            @Override
            public Image getIcon() {
                return null;
            }

            @Override
            public MediaContent getMediaContent() {
                return () -> 16f / 9f;
            }

            @Override
            public ResponseInfo getResponseInfo() {
                return PlaceholderAd.responseInfo();
            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener listener) {
            }

            @Override
            public void destroy() {
                this.listener = null;
            }
        };
        ad.listener = listener;
        return ad;
    }
}
