// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): the
// members the app calls, under their real names. Every load with an ad unit id fills, on the main
// thread, with a plain placeholder: banner and native ads are a solid-colour view with the word
// "Ad", full-screen ads a full-screen page with "Ad" and a close button (no network, no real ad).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.adListener = builder.adListener;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
    }

    /** Fills with a placeholder native ad, handed to the native-ad listener. */
    public void loadAd(AdRequest adRequest) {
        NativeAd ad = NativeAd.placeholder(adListener);
        PlaceholderAd.load(adUnitId, ad, new PlaceholderAd.LoadResult<NativeAd>() {
            @Override
            public void onLoaded(NativeAd loaded) {
                if (nativeAdLoadedListener != null) {
                    nativeAdLoadedListener.onNativeAdLoaded(loaded);
                }
            }

            @Override
            public void onFailed(LoadAdError error) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
