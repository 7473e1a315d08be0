// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): the
// members the app calls, under their real names. Every load with an ad unit id fills, on the main
// thread, with a plain placeholder: banner and native ads are a solid-colour view with the word
// "Ad", full-screen ads a full-screen page with "Ad" and a close button (no network, no real ad).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

/** A rewarded ad: its placeholder page reports the reward when its countdown has run out. */
public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        // The context and ad request are ignored here; the SDK uses both to build and send the
        // request.
        PlaceholderAd.load(adUnitId, new Placeholder(adUnitId), new PlaceholderAd.LoadResult<RewardedAd>() {
            @Override
            public void onLoaded(RewardedAd ad) {
                callback.onAdLoaded(ad);
            }

            @Override
            public void onFailed(LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    public abstract String getAdUnitId();

    /** The placeholder ad a load fills with. */
    private static final class Placeholder extends RewardedAd {
        private static final RewardItem REWARD = new RewardItem() {
            @Override
            public int getAmount() {
                // Fixed here; the SDK reports the amount and type set for the ad unit.
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        };
        private final String adUnitId;
        private FullScreenContentCallback callback;
        private OnPaidEventListener onPaidEventListener;

        Placeholder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return PlaceholderAd.responseInfo();
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            // Stored but never called in this stub, unlike the SDK, which reports each paid event
            // to it.
            onPaidEventListener = listener;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            PlaceholderAd.showFullScreen(activity, PlaceholderAd.REWARD_SECONDS, callback, () -> {
                if (listener != null) {
                    listener.onUserEarnedReward(REWARD);
                }
            });
        }
    }
}
