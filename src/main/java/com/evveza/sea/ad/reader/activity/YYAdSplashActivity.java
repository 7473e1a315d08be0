/*
 * Drives the splash screen's ad and its closing for a subclass that opens the next screen. The ad
 * path fetches the splash slot configs, tries each placement in turn as an app-open ad and shows
 * the first that loads. The splashAdLoading and splashAdShowing flags hold off the timed closes
 * until the ad is dismissed. All closes go through one main-thread handler, and onDestroy drops
 * any that are still queued.
 */
package com.evveza.sea.ad.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.request.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the launcher splash: decides whether a splash ad may show and when the splash closes.
 * The subclass opens the next screen in {@link #closeSplash()}; a splash ad shows over it first.
 */
public abstract class YYAdSplashActivity extends AppCompatActivity {
    private static final String TAG = "YYAdSplashActivity";
    /** Close the splash once the ad time is over. */
    private static final int MSG_FINISH = 1001;
    /** Wait for a first-launch attribution before closing. */
    private static final int MSG_FIRST_FINISH = 1002;
    /** Close the splash at once unless an ad shows. */
    private static final int MSG_INSTANT_FINISH = 1003;
    private static final long FINISH_DELAY_MS = 3000;
    private static final long FIRST_FINISH_DELAY_MS = 5000;
    /** The site (slot type) of the splash ad in the server's ad config. */
    private static final int SPLASH_SITE_ID = 1;

    /** Set when the splash left the screen while its ad was showing (e.g. the ad was clicked). */
    protected boolean mAdSplashPause;
    /** True when the splash was opened on return from the background, not at a cold start. */
    protected boolean hotSplash;
    /** True while a splash ad is on screen; the finish messages wait for it to close. */
    protected boolean splashAdShowing;
    /** True while the splash ad is being fetched; only the timed finish closes the splash then. */
    protected boolean splashAdLoading;

    /**
     * Uses the main looper, so closeSplash runs on the UI thread whichever thread posts the
     * message.
     */
    private final Handler finishHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INSTANT_FINISH:
                    // While the ad is still loading, an instant close is dropped. For example, if
                    // the ad fails to show, splashAdLoading is already false, so
                    // MSG_INSTANT_FINISH falls through to closeSplash.
                    if (splashAdLoading) break; // else falls through
                case MSG_FINISH:
                case MSG_FIRST_FINISH:
                    // No message closes the splash over a showing ad;
                    // onAdDismissedFullScreenContent closes it instead. isFinishing stops a second
                    // closeSplash when two messages fire.
                    if (!splashAdShowing && !isFinishing()) {
                        closeSplash();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evveza.sea.ad.R.layout.yyad_activity_splash);
        hotSplash = getIntent() != null && getIntent().getBooleanExtra("hot_splash", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while the ad is up marks the pause; this code only ever sets the flag
        // to true.
        if (splashAdShowing) {
            mAdSplashPause = true;
        }
    }

    /** Opens the screen after the splash. */
    public abstract void closeSplash();

    /**
     * The splash ad's gate and load: with ads off for this user (VIP or ad-free, privacy not
     * agreed, no consent) there is no splash ad and the splash closes on its finish timers.
     * Otherwise the server's splash slots (site 1) are tried in order; the first app-open ad that
     * fills shows over the splash, which waits for it and closes when the ad is closed.
     */
    public void checkConfigAdLoadSplashAd() {
        // Returns before splashAdLoading is set, so with ads off an instant finish is never held
        // back.
        if (!AdManager.isAdEnabled() || AdManager.isAdBlockedOrGdpr()) {
            if (AdManager.settings.debugLog) {
                YYLog.logD(TAG, "splash ad skipped: ads off for this user");
            }
            return;
        }
        // Set before the fetch, so an instant finish posted meanwhile does not close the splash
        // under a loading ad.
        splashAdLoading = true;
        AdRequests.fetchNewAdList(SPLASH_SITE_ID, 0, 0, 0, new NewApiListener<AdConfigList>() {
            @Override
            public void onSuccess(AdConfigList data) {
                // Keeps, in server order, only slots with a non-empty placement id; a null answer
                // gives an empty list, which loadSplashSlot ends at once.
                List<AdSlotConfig> slots = new ArrayList<>();
                if (data != null && data.list != null) {
                    for (AdSlotConfig slot : data.list) {
                        if (slot != null && slot.config != null && !TextUtils.isEmpty(slot.config.placementId)) {
                            slots.add(slot);
                        }
                    }
                }
                loadSplashSlot(slots, 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Clears the loading flag so that an instant finish can close the splash again.
                splashAdLoading = false;
                if (AdManager.settings.debugLog) {
                    YYLog.logD(TAG, "splash ad config failed " + code + ": " + msg);
                }
            }
        });
    }

    private void loadSplashSlot(List<AdSlotConfig> slots, int index) {
        // Ends the chain when every slot has failed or the activity is going away, so a late
        // callback starts no further load.
        if (index >= slots.size() || isFinishing() || isDestroyed()) {
            splashAdLoading = false;
            return;
        }
        AdRequest request = new AdRequest(slots.get(index));
        request.slotType = SPLASH_SITE_ID;
        // The SDK's request class is written out in full because the module's own AdRequest is
        // imported under the same name.
        AppOpenAd.load(this, request.config.source.placementId, new com.google.android.gms.ads.AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        showSplashAd(ad, request);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (AdManager.settings.debugLog) {
                            YYLog.logD(TAG, "splash slot " + request.placement.slotId + " failed: " + error.getMessage());
                        }
                        // For slots A, B and C, a failure of A loads B next; after C fails, index
                        // 3 ends the chain.
                        loadSplashSlot(slots, index + 1);
                    }
                });
    }

    /** Shows the loaded splash ad unless the splash has already gone on. */
    private void showSplashAd(AppOpenAd ad, AdRequest request) {
        // Loading ends here even when the ad is dropped, so that instant finishes work again.
        splashAdLoading = false;
        // The ad is dropped when the splash has already closed or ads were switched off during the
        // load.
        if (isFinishing() || isDestroyed() || !AdManager.isAdEnabled()) return;
        String adKey = "splash_" + request.placement.slotId;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AdManager.setAdShowing(true, adKey, 0);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The dismissed ad closes the splash directly, because the finish messages were
                // skipped while it showed.
                splashAdShowing = false;
                AdManager.setAdShowing(false, adKey, 0);
                if (!isFinishing()) {
                    closeSplash();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                splashAdShowing = false;
                // A failed show counts as no ad: loading and showing are both false, so the
                // instant finish goes through.
                sendInstantFinishHandler();
            }
        });
        // Set before show, so a finish message handled while the ad opens does not close the
        // splash under it.
        splashAdShowing = true;
        ad.show(this);
    }

    public void sendFinishHandler() {
        // Removing the pending message first restarts the timer instead of queuing a second close.
        finishHandler.removeMessages(MSG_FINISH);
        finishHandler.sendEmptyMessageDelayed(MSG_FINISH, FINISH_DELAY_MS);
    }

    public void sendFirstFinishHandler() {
        finishHandler.removeMessages(MSG_FIRST_FINISH);
        finishHandler.sendEmptyMessageDelayed(MSG_FIRST_FINISH, FIRST_FINISH_DELAY_MS);
    }

    public void sendInstantFinishHandler() {
        finishHandler.removeMessages(MSG_INSTANT_FINISH);
        finishHandler.sendEmptyMessage(MSG_INSTANT_FINISH);
    }

    public void removeAllMessage() {
        finishHandler.removeCallbacksAndMessages(null);
    }

    /** Opens the app's next screen and closes the splash. */
    public void startAppActivity(Intent intent) {
        if (isFinishing()) return;
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Queued finish messages are dropped, so none can call closeSplash on a destroyed
        // activity.
        removeAllMessage();
        super.onDestroy();
    }
}
