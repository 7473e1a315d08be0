// Stand-in for Google Mobile Ads (AdMob, play-services-ads, an ad service, not served): not an SDK
// class, the stand-in's own helper. It answers loads (an ad unit id fills; none is an invalid
// request), draws the placeholder "Ad" view of banner and native ads and shows the full-screen
// placeholder page of interstitial, rewarded and app-open ads.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {
    /** The colour of every placeholder ad. */
    public static final int AD_COLOR = Color.rgb(0x4a, 0x7d, 0xc9);
    /** How long a rewarded placeholder plays before its reward is earned. */
    public static final int REWARD_SECONDS = 5;
    static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public interface LoadResult<T> {
        void onLoaded(T ad);

        void onFailed(LoadAdError error);
    }

    /** Answers a load on the main thread: an ad unit id fills with ad, none is an invalid request. */
    public static <T> void load(String adUnitId, T ad, LoadResult<T> result) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                result.onFailed(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Missing ad unit id.",
                        MobileAds.ERROR_DOMAIN, null));
            } else {
                result.onLoaded(ad);
            }
        });
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(new AdapterResponseInfo(ADAPTER, new Bundle()));
    }

    /** The solid-colour "Ad" view of a banner or native ad. */
    public static TextView createAdView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(AD_COLOR);
        return view;
    }

    /**
     * Shows the full-screen placeholder page on the activity. rewardSeconds above 0 makes it a
     * rewarded ad: a countdown runs and onRewardEarned comes when it ends; closing earlier gives no
     * reward. The callback hears shown, impression, click and dismissed as the SDK reports them.
     */
    public static void showFullScreen(Activity activity, int rewardSeconds, FullScreenContentCallback callback,
                                      Runnable onRewardEarned) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR,
                        "The activity is gone.", MobileAds.ERROR_DOMAIN));
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(AD_COLOR);
        TextView adText = createAdView(activity);
        adText.setTextSize(32);
        root.addView(adText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setTextSize(16);
        close.setPadding(32, 32, 32, 32);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        TextView countdown = new TextView(activity);
        countdown.setTextColor(Color.WHITE);
        countdown.setTextSize(16);
        countdown.setPadding(32, 32, 32, 32);
        root.addView(countdown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        dialog.setContentView(root);

        final int[] left = {rewardSeconds};
        final boolean[] rewarded = {false};
        // With rewardSeconds 5, the label counts from 5 down to 1, one second apart. The run after
        // that, about 5 s after show, grants the reward once. A dismiss removes the pending tick
        // first.
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!dialog.isShowing()) return;
                if (left[0] > 0) {
                    countdown.setText("Reward in " + left[0] + " s");
                    left[0]--;
                    MAIN.postDelayed(this, 1000);
                } else if (!rewarded[0]) {
                    rewarded[0] = true;
                    countdown.setText("Reward earned");
                    if (onRewardEarned != null) {
                        onRewardEarned.run();
                    }
                }
            }
        };
        adText.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAdClicked();
            }
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            MAIN.removeCallbacks(tick);
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        // Shown and impression come together at each show, and nothing here calls an
        // OnPaidEventListener, which the SDK calls when an ad is estimated to have earned money.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (rewardSeconds > 0) {
            tick.run();
        } else {
            countdown.setVisibility(View.GONE);
        }
    }
}
