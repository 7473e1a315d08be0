/*
 * Each default method hands this to RewardAdCallbackDefaults, so the shared fallback lives in one
 * class. Only onReward and onError have no default, and every implementation must supply them. The
 * callback itself keeps no state; the reporting code decides the order of the calls.
 */
package rewardcallback;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest;

import app.adcallback.AdController;
import app.adcallback.AdInfo;

/**
 * The events of a reward video, as RewardAdHandler reports them. Every event has a default, so a
 * caller overrides only those it acts on; onReward comes when the video was watched to its end.
 */
public interface RewardAdCallback {
    default void onAdReady(AdController adController) {
        RewardAdCallbackDefaults.onAdReady(this, adController);
    }

    default void onAdLoad() {
        RewardAdCallbackDefaults.onAdLoad(this);
    }

    default void onAdShow() {
        RewardAdCallbackDefaults.onAdShow(this);
    }

    /**
     * An overload with the shown ad's info; it is a separate default from onAdShow(), so
     * overriding one does not reroute the other.
     */
    default void onAdShow(AdInfo info) {
        RewardAdCallbackDefaults.onAdShow(this, info);
    }

    default void onAdShown() {
        RewardAdCallbackDefaults.onAdShown(this);
    }

    default void onAdStart() {
        RewardAdCallbackDefaults.onAdStart(this);
    }

    default void onAdExposed() {
        RewardAdCallbackDefaults.onAdExposed(this);
    }

    default void onAdClick() {
        RewardAdCallbackDefaults.onAdClick(this);
    }

    default void onAdError(AdController adController) {
        RewardAdCallbackDefaults.onAdError(this, adController);
    }

    /** The video was watched to its end: the slot's reward is due. */
    void onReward(Context context, AdRequest adRequest);

    /** The video was closed; rewarded tells whether it was watched to its end. */
    default void onAdClose(boolean rewarded, boolean clicked) {
        RewardAdCallbackDefaults.onAdClose(this, rewarded, clicked);
    }

    /**
     * Has no default, unlike the other error path onAdError, so each implementation must handle
     * it.
     */
    void onError(int code, String msg);
}
