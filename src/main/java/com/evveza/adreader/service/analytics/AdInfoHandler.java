/*
 * Links the ad SDK and BI reporting through static state. setIsAdShow stores the latest ad's flag,
 * id and ecpm, and reportChapter consumes the flag under the class lock, sending
 * EventReporter.reportAdInfo once if it was set. handleAdUrl opens an address on the UI thread
 * with the last stored ad id, and handleAdInfo only logs the answer.
 */
package com.evveza.adreader.service.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.YYActivityManager;
import com.evveza.adreader.bean.bi.GetAdInfoBean;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYLog;

/**
 * The ad side of the BI reports: opens the ad address a valid report answers, keeps whether the ad
 * SDK is showing an ad, and after an ad was shown asks the BI server for the user's ad info when
 * the next chapter opens.
 */
public class AdInfoHandler {
    private static final String TAG = "AdInfoHandler";

    /**
     * Written by setIsAdShow and cleared by reportChapter, both under the class lock.
     */
    private static boolean adShow;
    private static String adId;
    private static double ecpm;

    /**
     * Opens the ad address on the given activity, or on the current one when none is given.
     *
     * @param finish finish that activity after opening
     */
    public static void handleAdUrl(String adUrl, Activity activity, boolean finish) {
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        // Falls back to the manager's current activity; no activity, or one that is finishing,
        // drops the address with a log line.
        Activity act = activity != null ? activity : YYActivityManager.getInstance().getCurrentActivity();
        if (act == null || act.isFinishing()) {
            YYLog.logD(TAG, "no activity for " + adUrl);
            return;
        }
        // Opening and finishing run in this order on the activity's UI thread, so the address is
        // handled before the activity goes.
        act.runOnUiThread(() -> {
            JsonUtil.handleUrl(act, adUrl, "", adId);
            if (finish) {
                act.finish();
            }
        });
    }

    /** The BI server's ad info answer (/api/getadinfo/create.do). */
    public static void handleAdInfo(GetAdInfoBean adInfo) {
        YYLog.logD(TAG, "ad info: " + JsonUtil.toJson(adInfo));
    }

    /** The ad SDK's report that an ad is (or is no longer) showing, with its id and ecpm. */
    public static synchronized void setIsAdShow(boolean show, String id, double value) {
        adShow = show;
        adId = id;
        ecpm = value;
    }

    /**
     * A chapter of the book opened. After an ad was shown the user's ad info is asked for once.
     */
    public static void reportChapter(int bookId, int chapterId) {
        // Test and clear happen in one locked block, so two chapters opening together send the
        // request only once for each shown ad.
        synchronized (AdInfoHandler.class) {
            if (!adShow) {
                return;
            }
            adShow = false;
        }
        // The request itself is made outside the lock.
        YYLog.logD(TAG, "ad " + adId + " (" + ecpm + ") shown before chapter " + chapterId + " of " + bookId);
        EventReporter.reportAdInfo(EvveZaApplication.getContext(), AppStateStore.getUserId());
    }
}
