/*
 * Loads and plays one rewarded video for a reader slot. attach loads ahead and show plays either
 * the held ad or one loaded on demand; both go through load, which checks the user's ad state,
 * fetches the slot's config and hands the units that have a placement id to loadSlot, which tries
 * them one by one until one fills. play takes the loaded ad out of the handler, so each load plays
 * once, and it records reward, click and watch time for the callback. Every failure ends in fail,
 * which also drops a pending show request.
 */
package com.evveza.sea.ad.reader.handle.reward;

import android.app.Activity;
import android.os.SystemClock;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import rewardcallback.RewardAdCallback;

/**
 * Plays the reward video of one reader slot (adType: 14 ad-free reading, 22 listening, 48
 * download, ...). The slot's ad units come from the server's ad config for the slot; they are
 * tried in order until one fills. The callback hears the video's events and, once the video was
 * watched to its end, onReward.
 */
public class RewardAdHandler {
    /**
     * Used only for the debug logs written while AdManager.settings.debugLog is on.
     */
    private static final String TAG = "RewardAdHandler";
    /** Ads are off for this user (disabled, VIP or ad-free, no consent). */
    public static final int ERROR_AD_DISABLED = 20001;
    /** The server's config lists no ad unit for the slot. */
    public static final int ERROR_NO_CONFIG = 20002;
    /** No ad unit of the slot filled. */
    public static final int ERROR_NO_FILL = 20003;

    private final int adType;
    private final int bookId;
    private final int chapterIdx;
    private final String trace;
    /**
     * May stay null, since every call on it is guarded; the four setters all store into this one
     * field, and the last call wins.
     */
    private RewardAdCallback callback;
    private Activity activity;
    /**
     * Set together with loadedRequest in onAdLoaded and cleared together in play; a non-null value
     * is what lets show play at once.
     */
    private RewardedAd loadedAd;
    private AdRequest loadedRequest;
    /**
     * Keeps a second config fetch or unit walk from starting while one runs; it is cleared at
     * every end of the walk: fill, no config, no fill, fetch failure or no activity.
     */
    private boolean loading;
    /**
     * Set by show and cleared by play and fail, so a show that arrives during an attach load still
     * plays once that load fills.
     */
    private boolean showWhenLoaded;
    private boolean rewarded;
    private boolean clicked;
    /**
     * Taken when the video shows; watchTime is dismiss time minus this, e.g. shown at 10 000 and
     * dismissed at 42 500 gives 32 500 ms, kept until the next dismiss.
     */
    private long showStartTime;
    private long watchTime;

    public RewardAdHandler(int adType, int bookId, int chapterIdx, String trace) {
        this.adType = adType;
        this.bookId = bookId;
        this.chapterIdx = chapterIdx;
        this.trace = trace;
    }

    public RewardAdHandler setCallback(RewardAdCallback callback) {
        this.callback = callback;
        return this;
    }

    public RewardAdHandler setAdCallback(RewardAdCallback callback) {
        return setCallback(callback);
    }

    public RewardAdHandler setListener(RewardAdCallback callback) {
        return setCallback(callback);
    }

    public RewardAdHandler setAdListener(RewardAdCallback callback) {
        return setCallback(callback);
    }

    /** Loads the video ahead, so that a later {@link #show} plays it at once. */
    public void attach(Activity activity) {
        // Stored before loading because loadSlot reads the activity when each unit is tried, not
        // when the load begins.
        this.activity = activity;
        load(false);
    }

    /** Plays the video: at once when loaded ahead, else as soon as it has loaded. */
    public void show(Activity activity) {
        this.activity = activity;
        // play uses up the held ad, so a second show after it loads a new one.
        if (loadedAd != null) {
            play();
        } else {
            load(true);
        }
    }

    /** How long the last video was watched, in ms. */
    public long getWatchTime() {
        return watchTime;
    }

    /** The same as {@link #getWatchTime()}. */
    public long getRewardTime() {
        return watchTime;
    }

    private void load(boolean showAfterLoad) {
        // OR-ing keeps an earlier show request alive, and doing it before the loading check lets a
        // show that comes mid-load still play that load's result.
        showWhenLoaded |= showAfterLoad;
        if (loading) return;
        // Checked before loading is set, so a user with ads off gets ERROR_AD_DISABLED on every
        // call and nothing stays marked as loading.
        if (!AdManager.isAdEnabled() || AdManager.isAdBlockedOrGdpr()) {
            fail(ERROR_AD_DISABLED, "ad disabled");
            return;
        }
        loading = true;
        AdRequests.fetchNewAdList(adType, bookId, chapterIdx, 0, new NewApiListener<AdConfigList>() {
            @Override
            public void onSuccess(AdConfigList data) {
                // Only entries with a non-empty placement id are kept, in server order; a null
                // list or all-blank ids ends in ERROR_NO_CONFIG rather than ERROR_NO_FILL.
                List<AdSlotConfig> slots = new ArrayList<>();
                if (data != null && data.list != null) {
                    for (AdSlotConfig slot : data.list) {
                        if (slot != null && slot.config != null && slot.config.placementId != null
                                && !slot.config.placementId.isEmpty()) {
                            slots.add(slot);
                        }
                    }
                }
                if (slots.isEmpty()) {
                    loading = false;
                    fail(ERROR_NO_CONFIG, "no ad config for slot " + adType);
                    return;
                }
                loadSlot(slots, 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's code and message reach onError unchanged.
                loading = false;
                fail(code, msg);
            }
        });
    }

    private void loadSlot(List<AdSlotConfig> slots, int index) {
        // Past the last unit, e.g. three units that all failed reach index 3 and end with
        // ERROR_NO_FILL.
        if (index >= slots.size()) {
            loading = false;
            fail(ERROR_NO_FILL, "no fill for slot " + adType);
            return;
        }
        AdSlotConfig slot = slots.get(index);
        AdRequest request = new AdRequest(slot);
        request.adType = adType;
        // The activity is read again for each unit; with none set the walk ends with loading
        // cleared and no callback.
        Activity host = activity;
        if (host == null) {
            loading = false;
            return;
        }
        // Each unit gets a fresh empty Google request; the slot's own AdRequest built above is
        // kept only to be passed to onReward.
        RewardedAd.load(host, slot.config.placementId, new com.google.android.gms.ads.AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // onAdLoad fires for preloads and on-demand loads alike; the video plays
                        // only when a show is pending.
                        loading = false;
                        loadedAd = ad;
                        loadedRequest = request;
                        if (callback != null) {
                            callback.onAdLoad();
                        }
                        if (showWhenLoaded) {
                            play();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (AdManager.settings.debugLog) {
                            YYLog.logD(TAG, "slot " + slot.slotId + " failed: " + loadAdError.getMessage());
                        }
                        // A failed unit moves the walk to the next one through the load callbacks,
                        // one attempt per unit.
                        loadSlot(slots, index + 1);
                    }
                });
    }

    private void play() {
        // The held ad and request are taken out before showing, so a show call while this video is
        // up loads a new ad instead of replaying this one.
        showWhenLoaded = false;
        RewardedAd ad = loadedAd;
        AdRequest request = loadedRequest;
        Activity host = activity;
        loadedAd = null;
        loadedRequest = null;
        if (ad == null || host == null) return;
        rewarded = false;
        clicked = false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                showStartTime = SystemClock.elapsedRealtime();
                // Raised here and lowered on dismiss; ScreenAdController.isRewardActive reads this
                // flag.
                AdManager.setAdShowing(true, "reward_" + adType, 0);
                ReaderAdController.getInstance().onAdShown(adType);
                if (callback != null) {
                    callback.onAdShow();
                    // onAdShow, onAdShown and onAdStart all fire, in this order, once per show.
                    callback.onAdShown();
                    callback.onAdStart();
                }
            }

            @Override
            public void onAdImpression() {
                if (callback != null) {
                    callback.onAdExposed();
                }
            }

            @Override
            public void onAdClicked() {
                clicked = true;
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Measured from showing to dismissal, so time spent after the reward counts too.
                watchTime = SystemClock.elapsedRealtime() - showStartTime;
                AdManager.setAdShowing(false, "reward_" + adType, 0);
                if (callback != null) {
                    // rewarded is true only if the reward listener below ran before the dismissal.
                    callback.onAdClose(rewarded, clicked);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A show failure reaches the callback as onError; the showing flag was never
                // raised and onAdClose does not follow.
                fail(adError.getCode(), adError.getMessage());
            }
        });
        // The reward listener gets the activity and slot request captured at play time, not the
        // current fields.
        ad.show(host, rewardItem -> {
            rewarded = true;
            if (callback != null) {
                callback.onReward(host, request);
            }
        });
    }

    private void fail(int code, String msg) {
        // Dropping the pending show keeps a later fill, such as from attach, from popping up a
        // video after the error was reported.
        showWhenLoaded = false;
        if (AdManager.settings.debugLog) {
            YYLog.logD(TAG, "reward " + adType + " (book " + bookId + ", trace " + trace + ") error " + code + ": " + msg);
        }
        if (callback != null) {
            callback.onError(code, msg);
        }
    }
}
