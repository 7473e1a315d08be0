package com.evveza.sea.ad.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;

/**
 * Base of the launcher splash: decides whether a splash ad may show and when the splash closes.
 * The subclass opens the next screen in {@link #closeSplash()}.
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

    /** Set when the splash left the screen while its ad was showing (e.g. the ad was clicked). */
    protected boolean mAdSplashPause;
    /** True when the splash was opened on return from the background, not at a cold start. */
    protected boolean hotSplash;
    /** True while a splash ad is on screen; the finish messages wait for it to close. */
    protected boolean splashAdShowing;

    private final Handler finishHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                case MSG_FIRST_FINISH:
                case MSG_INSTANT_FINISH:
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
        hotSplash = getIntent() != null && getIntent().getBooleanExtra("hot_splash", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAdShowing) {
            mAdSplashPause = true;
        }
    }

    /** Opens the screen after the splash. */
    public abstract void closeSplash();

    /**
     * The splash ad's gate: with ads off for this user (ads disabled, privacy not agreed, VIP or
     * ad-free, no consent) there is no splash ad and the splash closes on its finish timers.
     */
    public void checkConfigAdLoadSplashAd() {
        if (!AdManager.isAdEnabled() || AdManager.isAdBlockedOrGdpr()) {
            if (AdManager.settings.debugLog) {
                YYLog.logD(TAG, "splash ad skipped: ads off for this user");
            }
            return;
        }
    }

    public void sendFinishHandler() {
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
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        removeAllMessage();
        super.onDestroy();
    }
}
