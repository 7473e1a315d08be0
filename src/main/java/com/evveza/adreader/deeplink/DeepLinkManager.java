/*
 * Singleton that starts every registered attribution platform (Facebook, Google referrer,
 * clipboard) and funnels each platform's result through one shared callback. Each result,
 * including null failures, is reported as a tracking event. Only a non-null result that arrives
 * while a listener is set and the app is not yet attributed is passed on. Clipboard results are
 * delivered at once. The first result from any other source is held in pendingData for 150 ms, and
 * a clipboard result can overtake it in that window. init must run before startFetch so the
 * platforms have stores. startFetch sets the listener and start time that the result handling
 * reads.
 */
package com.evveza.adreader.deeplink;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.coroutine.handler.ScheduledTask;
import com.evveza.adreader.deeplink.platform.ClipboardPlatform;
import com.evveza.adreader.deeplink.platform.DeepLinkPlatform;
import com.evveza.adreader.deeplink.platform.DeepLinkStore;
import com.evveza.adreader.deeplink.platform.FacebookFetcher;
import com.evveza.adreader.deeplink.platform.GoogleReferrerFetcher;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import appconfig.AppConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class DeepLinkManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DeepLinkManager instance;
    /**
     * The map keys also name each platform's preferences file in init. Because this is a HashMap,
     * the order in which platforms start is not fixed.
     */
    private final Map<String, DeepLinkPlatform> platforms = new HashMap<>();
    /**
     * Set by startFetch and cleared right after a delivery. While it is null, incoming results are
     * only logged and reported.
     */
    private FetchResultListener listener;
    /**
     * Base time for the "time" duration in reportResult. It is set by startFetch and
     * resetStartTime.
     */
    private long startTime;
    /**
     * One callback instance shared by all platforms. It routes every result into onPlatformResult.
     */
    private final FetchResultListener callback;
    /**
     * The first non-clipboard result, waiting out the 150 ms delay. Later results do not replace
     * it.
     */
    AttributionData pendingData;
    /**
     * Non-null while a delayed delivery is scheduled. A clipboard success cancels it.
     */
    ScheduledTask scheduledTask;
    /**
     * Synchronized because platforms call back from different threads. Example: Facebook succeeds
     * at t=0, so its data goes into pendingData and a task is scheduled for t=150. If
     * GoogleReferrer succeeds at t=50, it returns early because a task already exists. If
     * Clipboard succeeds at t=100, its data is delivered at once, the task is cancelled, and the
     * held Facebook data is never delivered.
     */
    private synchronized void handleResult(AttributionData data, int retryCount, String source) {
        if (data != null && this.listener != null) {
            YYLog.logE("link_test", "10秒内【" + source + "]获取到了深链接结果，去打开书籍 listener" + listener);
            if (!AppConfig.state.isAttributed()) {
                if ("Clipboard".equals(source)) {
                    YYLog.logE("link_test", "剪切板归因成功");
                    AppConfig.state.setAttributed(true);
                    // The original URL is passed as an empty string on every delivery made from
                    // this method.
                    this.listener.onFetchResult(data, retryCount, source, "");
                    this.listener = null;
                    // Cancelling keeps the held result from another source from firing. If it
                    // still ran, its flag check would only log.
                    if (scheduledTask != null) {
                        scheduledTask.cancel();
                        scheduledTask = null;
                    }
                    return;
                } else {
                    //回调通知
                    YYLog.logE("link_test", "callbackResult:" + source + "归因成功,开始延迟等待");
                    if (pendingData == null) {
                        pendingData = data;
                    }
                    // Only one delayed delivery exists at a time. Its source and retryCount are
                    // those of the first result that scheduled it.
                    if (scheduledTask != null) {
                        return;
                    }
                    // This task runs later, outside this method's call, and takes the same lock. It
                    // rechecks the attributed flag, pendingData and listener before calling back.
                    scheduledTask = SchedulerKt.postDelayed(Dispatcher.IO, () -> {
                        YYLog.logE("link_test", "callbackResult:" + source + "归因延迟150ms");
                        synchronized (DeepLinkManager.this) {
                        // Between scheduling and running, a clipboard result may already have been
                        // delivered, or the flag may have been set elsewhere.
                        if (!AppConfig.state.isAttributed() && pendingData != null) {
                            if (listener == null) {
                                YYLog.logE("link_test","已经成功发起回调【" + source + "】不再回调通知@2");
                            }else {
                                AppConfig.state.setAttributed(true);
                                YYLog.logE("link_test", "onFetchResult source:" + source);
                                listener.onFetchResult(pendingData, retryCount, source, "");
                                listener = null;
                                YYLog.logE("link_test", "listener:null");
                            }
                        } else {
                            YYLog.logE("link_test", "callbackResult:" + source + "已经处理过归因，不做处理");
                        }
                        }
                    }, 150L);

                }
            } else {
                YYLog.logE("link_test", "已经归因成功过【" + source + "】不再处理到达的信息");
            }
        } else {
            YYLog.logE("link_test",  "已经成功发起回调【" + source + "】不再回调通知");
        }
    }

    /**
     * The map keys here are separate from the source strings that platforms report; handleResult
     * compares against the reported source.
     */
    private DeepLinkManager() {
        callback = ((data, retryCount, source, originalUrl) -> {
            onPlatformResult(data, retryCount, source, originalUrl);
        });

        platforms.put("Facebook", new FacebookFetcher());
        platforms.put("GoogleReferrer", new GoogleReferrerFetcher());
        platforms.put("Clipboard", new ClipboardPlatform());


    }

    public static DeepLinkManager getInstance() {
        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delivery is decided before reporting. Every result is reported whatever handleResult
     * decides.
     */
    private void onPlatformResult(
            AttributionData data,
            int retryCount,
            String source,
            String originalUrl
    ) {
        handleResult(data, retryCount, source);
        reportResult(data, retryCount, source, originalUrl);
    }

    /**
     * Example: with startTime 1000 and the current time 3500, "time" is "2500". A null result
     * sends empty "original" and "dplink" values and state "fail".
     */
    private synchronized void reportResult(
            AttributionData data,
            int retryCount,
            String source,
            String originalUrl
    ) {
        long plateTime = System.currentTimeMillis();
        YYLog.logE("link_test", "【" + source + "】发起上报：深度链接请求时长 ---- " + (plateTime - startTime) + " 重试次数：" + retryCount + " 状态：" + (data == null ? "fail" : "succeed"));
        Map<String, String> params = new HashMap<>();

        params.put("original", originalUrl == null ? "" : URLEncoder.encode(originalUrl));
        params.put("dplink", data == null ? "" : Util.Gson.toJson(data));
        params.put("time", (plateTime - startTime) + "");
        params.put("retryCount", retryCount + "");
        params.put("source", source);
        params.put("state", data == null ? "fail" : "succeed");
        // Sends the result event "50-3-4", while startFetch sends "50-3-6" when fetching starts.
        EventTracker.getInstance().reportEvent("50-3-4", "show",
                EventTracker.getInstance().buildEventParams(0, "50-3-4", params));

    }

    /**
     * The listener is set before any fetch because a platform may call back synchronously inside
     * fetch. ClipboardPlatform does this when the clipboard already holds data.
     */
    public void startFetch(FetchResultListener listener) {
        this.listener = listener;
        //开始上报
        startTime = System.currentTimeMillis();
        EventTracker.getInstance().reportEvent("50-3-6", "show",
                new HashMap<>());

        for (Map.Entry<String, DeepLinkPlatform> entry : platforms.entrySet()) {
            // All platforms receive the same callback, so their results meet in one place.
            entry.getValue().fetch(callback);
        }
    }

    /**
     * Gives every platform its own store (shared preferences named after the platform). Called
     * once the app's SDKs are set up.
     */
    public void init() {
        for (Map.Entry<String, DeepLinkPlatform> entry : platforms.entrySet()) {
            // Each platform gets a preferences file named, for example, "deeplink_GoogleReferrer".
            // ClipboardPlatform ignores its store.
            entry.getValue().setStore(new DeepLinkStore(EvveZaApplication.getContext()
                    .getSharedPreferences("deeplink_" + entry.getKey(), Context.MODE_PRIVATE)));
        }
    }

    /**
     * Re-bases later reported durations without restarting any fetch.
     */
    public void resetStartTime() {
        this.startTime = System.currentTimeMillis();
    }


}
