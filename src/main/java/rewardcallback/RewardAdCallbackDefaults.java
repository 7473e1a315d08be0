/*
 * Static helpers behind RewardAdCallback's defaults that cannot be instantiated. Each builds an
 * event string and hands it to log, which writes only when AdManager.settings.debugLog is on. The
 * callback is joined by string concatenation, so its toString ends each line.
 */
package rewardcallback;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;

import app.adcallback.AdController;
import app.adcallback.AdInfo;

/** The default handling of the RewardAdCallback events: a debug log line each. */
public final class RewardAdCallbackDefaults {
    private static final String TAG = "RewardAdCallback";

    /**
     * A private constructor, so no instance can be created and only the static methods are used.
     */
    private RewardAdCallbackDefaults() {
    }

    private static void log(RewardAdCallback callback, String event) {
        // The flag is read on every call, so a change to debugLog applies to the next event; the
        // message string is built before this check either way.
        if (AdManager.settings.debugLog) {
            YYLog.logD(TAG, event + " " + callback);
        }
    }

    public static void onAdReady(RewardAdCallback callback, AdController adController) {
        log(callback, "onAdReady " + adController);
    }

    public static void onAdLoad(RewardAdCallback callback) {
        log(callback, "onAdLoad");
    }

    public static void onAdShow(RewardAdCallback callback) {
        log(callback, "onAdShow");
    }

    public static void onAdShow(RewardAdCallback callback, AdInfo info) {
        log(callback, "onAdShow " + info);
    }

    public static void onAdShown(RewardAdCallback callback) {
        log(callback, "onAdShown");
    }

    public static void onAdStart(RewardAdCallback callback) {
        log(callback, "onAdStart");
    }

    public static void onAdExposed(RewardAdCallback callback) {
        log(callback, "onAdExposed");
    }

    public static void onAdClick(RewardAdCallback callback) {
        log(callback, "onAdClick");
    }

    public static void onAdError(RewardAdCallback callback, AdController adController) {
        log(callback, "onAdError " + adController);
    }

    public static void onAdClose(RewardAdCallback callback, boolean rewarded, boolean clicked) {
        // Example: a fully watched video closed without a click logs "onAdClose rewarded=true
        // clicked=false" followed by the callback.
        log(callback, "onAdClose rewarded=" + rewarded + " clicked=" + clicked);
    }
}
