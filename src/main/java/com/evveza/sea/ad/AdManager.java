/*
 * Holds the ad module's process-wide state in static fields and passes app-specific questions and
 * events to one delegate that initialize stores. Before initialize runs, most getters return
 * neutral values instead of calling through: a null context, empty strings, zero, false, or the
 * device clock. initialize also registers an activity lifecycle callback. That callback keeps a
 * weak reference to the most recently resumed activity and clears it when that activity is
 * destroyed. Server ad settings arrive through updateAdConfig and setStyles and are read back by
 * plain getters. setAdShowing records the full-screen ad state and a per-process count of shown
 * ads.
 */
package com.evveza.sea.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.sea.ad.base.manager.AdModule;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad module's static facade. The app hands it its settings and an {@link AdManagerDelegate}
 * (business.AdSdkInitializer) once; the module reads app state and sends events through it.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * Built with the builder's defaults so that reads such as settings.debugLog work before
     * initialize; initialize replaces it with the app's settings.
     */
    public static AdSettings settings = new AdSettings.Builder().build();
    /**
     * Null until initialize runs. Every method that calls into it either checks for null first or,
     * as isAdEnabled does, checks isInitialized first.
     */
    private static AdManagerDelegate delegate;
    /**
     * A weak reference, so this static field does not keep a finished activity in memory. It
     * starts empty, so getCurrentActivity returns null until some activity resumes.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Volatile, so a value written by setAdShowing on one thread is seen by isAdShowing on
     * another.
     */
    private static volatile boolean adShowing;
    /**
     * Kept only in memory: it goes up by one on each setAdShowing(true) call and is read as text
     * by getAdCount.
     */
    private static int adShownCount;
    /**
     * Defaults to 0, so isAdModeSingle returns true until updateAdConfig sets it to 1.
     */
    private static int multiCfg;
    private static String commerceAdConfig;
    private static String dynamicRequestConfig;
    private static String cmifs;
    private static boolean showDlPopup;
    private static boolean touTiaoShowDlPopup;

    /**
     * Everything the ad module needs from the app comes through these methods. The facade's
     * getters below wrap the ones it uses, with fallbacks for when no delegate is set.
     */
    public interface AdManagerDelegate {
        Context getContext();
        String getSessionToken();
        String getDeviceId();
        String getAccountId();
        boolean isNightMode();
        boolean isFeatureEnabled();
        boolean hasExchangeVip();
        int getReadDuration();
        void handleUrl(Activity activity, String url, String ext, String adId, Object... params);
        void reportUserId(String userId);
        void onActivityReady(Activity activity);
        boolean isVip();
        boolean isReadVip();
        boolean isAdFreeVip();
        void reportAction(String uTime, String motion, String page, String position, String extra, String channelName);
        String getToken();
        boolean checkChapterUnlock(int bookId, int pos);
        String getActiveTags();
        void markRefreshPending();
        void onHotSplash(int type);
        boolean shouldBlockPopup(Activity activity);
        int getReadTime();
        void handleMessage(int type, Object object);
        void addBookAndOpenDetail(String bookName, int siteID, String imageUrl, String copyrightName, String authorName, String datasource, int isOffShelf);
        String getSettingsJson();
        String getGenderName();
        String getUserId();
        int getChannelId();
        String buildEventUrl(String key, String ext, String adId, HashMap<String, String> params);
        boolean canShowPopup();
        void markServiceStarted();
        String getScreenAdInfo(Context context);
        String getBannerAdInfo(Context context);
        int getThisReadTime(Activity activity);
        void requestReadExtra(int taskId, int extraId, ApiListener listener);
        void setVipEndDate(Date time);
        boolean isWechatInstalled();
        void dispatchPoolLevel(Context context, AdModule<?> adModule);
        void openUrl(Context context, String url, String ext, String adId);
        boolean isPrivacyAgreed();
        void trackEventData(String url, String s, HashMap<String, Object> params);
        void setAdShow(boolean show, String adKey, double ecpm);
        String getLanguage();
        String getAndroidId();
        String getDeviceSerial();
        boolean isUserMarked();
        String getTrackingId();
        boolean isLimitedMode();
        long getServerTime();
        void trackEvent(String eventType, String motion, int ext, String adId, HashMap<String, String> params);
        String getForegroundState();
        Application getApplication();
        String buildAdKey(int weight, int delayTime, int position, int type, long openTime);
    }

    /**
     * Stores the settings and the delegate before registering the callbacks, because the resume
     * callback calls delegate. If getApplication returns null, nothing tracks activities and
     * getCurrentActivity stays null.
     */
    public static void initialize(AdSettings adSettings, AdManagerDelegate adDelegate) {
        settings = adSettings;
        delegate = adDelegate;
        Application application = adDelegate.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Replaced on every resume, so the field always holds the latest resumed
                    // activity. The reference is updated before the delegate is told, so a
                    // delegate that calls getCurrentActivity here gets the new activity.
                    currentActivity = new WeakReference<>(activity);
                    delegate.onActivityReady(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Compares by identity, so destroying an older activity does not clear a newer
                    // one. For example: A resumes, then B resumes, then A is destroyed; B is still
                    // returned.
                    if (currentActivity.get() == activity) {
                        currentActivity = new WeakReference<>(null);
                    }
                }
            });
        }
    }

    /**
     * True once initialize has stored a non-null delegate.
     */
    public static boolean isInitialized() {
        return delegate != null;
    }

    public static AdManagerDelegate getDelegate() {
        return delegate;
    }

    public static Context getContext() {
        return delegate != null ? delegate.getContext() : null;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /** Today's reading time in seconds. */
    public static int getReadTime() {
        return delegate != null ? delegate.getReadTime() : 0;
    }

    /** The user's active tags, the key the ad config is cached under. */
    public static String getActiveTags() {
        return delegate != null ? delegate.getActiveTags() : "";
    }

    public static long getServerTime() {
        // Without a delegate this falls back to System.currentTimeMillis on the device.
        return delegate != null ? delegate.getServerTime() : System.currentTimeMillis();
    }

    /** The seconds read in this process that are not in the day's read record yet (ReadTimeData). */
    public static int getReadDuration() {
        return delegate != null ? delegate.getReadDuration() : 0;
    }

    public static boolean isAdShowing() {
        return adShowing;
    }

    /** Marks a full-screen ad as showing or gone, and tells the app. */
    public static void setAdShowing(boolean showing, String adKey, double ecpm) {
        // The flag is set first, then the count, then the delegate is told. A listener called from
        // setAdShow therefore already sees the new isAdShowing value.
        adShowing = showing;
        if (showing) {
            // Counts every call that passes true, so two calls with true for the same ad count as
            // two.
            adShownCount++;
        }
        if (delegate != null) {
            delegate.setAdShow(showing, adKey, ecpm);
        }
    }

    public static boolean isVipUser() {
        return delegate != null && delegate.isVip();
    }

    /** True for a VIP or an ad-free user: such a user sees no ads. */
    public static boolean isAdHidden() {
        // Either flag on its own hides ads. isReadVip and hasExchangeVip are not consulted here.
        return delegate != null && (delegate.isVip() || delegate.isAdFreeVip());
    }

    /** True while consent does not allow ad requests. */
    public static boolean isAdBlockedOrGdpr() {
        Context context = getContext();
        // With no context, for example before initialize, ads count as blocked. Otherwise the UMP
        // consent information decides whether ads may be requested.
        return context == null || !UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /** Ads may show: the module is set up, privacy agreed, and the user is neither VIP nor ad-free. */
    public static boolean isAdEnabled() {
        // isInitialized is evaluated first and short-circuits, so delegate is non-null for the
        // calls that follow.
        return isInitialized() && delegate.isPrivacyAgreed() && !isAdHidden();
    }

    /** The server's ad mode: 1 runs several ad slots at once, any other value one. */
    public static boolean isAdModeSingle() {
        // Examples: 0 (the default) gives true, 1 gives false, and 2 gives true.
        return multiCfg != 1;
    }

    public static void updateAdConfig(int multiConfig, String commerceConfig, String dynamicConfig, String cmifsConfig) {
        multiCfg = multiConfig;
        commerceAdConfig = commerceConfig;
        dynamicRequestConfig = dynamicConfig;
        cmifs = cmifsConfig;
        // These configs are logged only when debugLog is on in the current settings.
        if (settings.debugLog) {
            YYLog.logD(TAG, "updateAdConfig multiCfg=" + multiConfig + " commerce=" + commerceConfig
                    + " dynamic=" + dynamicConfig + " cmifs=" + cmifsConfig);
        }
    }

    public static String getCommerceAdConfig() {
        return commerceAdConfig;
    }

    public static String getDynamicRequestConfig() {
        return dynamicRequestConfig;
    }

    public static String getCmifs() {
        return cmifs;
    }

    /** Whether the download pop shows before an app download (general and TouTiao ads). */
    public static void setStyles(boolean showDownloadPopup, boolean touTiaoShowDownloadPopup) {
        showDlPopup = showDownloadPopup;
        touTiaoShowDlPopup = touTiaoShowDownloadPopup;
    }

    public static boolean isShowDlPopup() {
        return showDlPopup;
    }

    public static boolean isTouTiaoShowDlPopup() {
        return touTiaoShowDlPopup;
    }

    public static void sendEvent(String key, String motion, HashMap<String, String> params) {
        // Sends the event with ext 0 and an empty adId.
        trackEvent(key, motion, 0, "", params);
    }

    public static void trackEvent(String key, String motion, int ext, String adId, HashMap<String, String> params) {
        if (delegate != null) {
            delegate.trackEvent(key, motion, ext, adId, params);
        }
    }

    /** Reports a failed ad API call (time, url, params, http code, server code, message). */
    public static void reportAdError(long time, String url, Map<String, String> params, String httpCode, String code, String msg) {
        // Logged even when there is no delegate; the tracked event below is sent only when a
        // delegate is set.
        YYLog.logE(TAG, "ad api error " + url + " " + httpCode + "/" + code + " " + msg);
        if (delegate == null) return;
        HashMap<String, Object> data = new HashMap<>();
        data.put("time", time);
        data.put("params", params);
        data.put("httpCode", httpCode);
        data.put("code", code);
        data.put("msg", msg);
        // The failing url goes first, "error" second, and the collected details are in the map.
        delegate.trackEventData(url, "error", data);
    }

    public static void dispatchMessage(int type, Object data) {
        if (delegate != null) {
            delegate.handleMessage(type, data);
        }
    }

    public static String getAndroidId() {
        return delegate != null ? delegate.getAndroidId() : "";
    }

    public static String getTrackingId() {
        return delegate != null ? delegate.getTrackingId() : "";
    }

    public static String getUserId() {
        return delegate != null ? delegate.getUserId() : "";
    }

    public static String getDeviceId() {
        return delegate != null ? delegate.getDeviceId() : "";
    }

    public static String getAppChannel() {
        // The int channel id becomes text, for example 12 becomes "12". Without a delegate the
        // result is empty.
        return delegate != null ? String.valueOf(delegate.getChannelId()) : "";
    }

    public static String getLanguage() {
        return delegate != null ? delegate.getLanguage() : "";
    }

    public static String getSessionToken() {
        return delegate != null ? delegate.getSessionToken() : "";
    }

    public static String getAccountId() {
        return delegate != null ? delegate.getAccountId() : "";
    }

    /** How many full-screen ads have shown in this run. */
    public static String getAdCount() {
        // Returned as text; for example, after three setAdShowing(true) calls it is "3".
        return String.valueOf(adShownCount);
    }

    public static String getUserToken() {
        return delegate != null ? delegate.getToken() : "";
    }
}
