/*
 * Asks the Facebook SDK for a deferred app link and turns its target URI into attribution data,
 * retrying with growing delays while none is found. fetch keeps the listener and sends the first
 * request. The first handler and the retry runnable's handler both parse the URI and record it as
 * the referrer, then either deliver the data or call scheduleRetry. Results reach the listener
 * only through deliverResult, which release disables by clearing the listener.
 */
package com.evveza.adreader.deeplink.platform;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkParser;
import com.evveza.adreader.deeplink.FetchResultListener;
import com.evveza.common.YYLog;

/**
 * 获取Facebook深链接
 */
public class FacebookFetcher implements DeepLinkPlatform {
    public static final String SOURCE_NAME = "Facebook";
    /**
     * One delay per retry; the array's length caps retries at three.
     */
    int[] RETRY_DELAYS_MS = {500, 1000, 3000};
    /**
     * Retries scheduled so far; only scheduleRetry changes it and nothing resets it.
     */
    private int retryCount = 0;
    private FetchResultListener callback;
    /**
     * Target URI string from the latest attempt, or empty when that attempt had none; sent with
     * every result.
     */
    private String referrer = "";

    @Override
    public void setStore(DeepLinkStore store) {

    }

    private void deliverResult(AttributionData data, int retryCount) {
        YYLog.logD("link_test", "【Facebook】回调通知结果 --- retryCount:" + retryCount + " data: " + data);
        if (null != callback) {
            callback.onFetchResult(data, retryCount, SOURCE_NAME, this.referrer);
        }
    }

    @Override
    public void fetch(FetchResultListener callback) {
        this.callback = callback;
        YYLog.logE("link_test", "【Facebook】开始获取Facebook深链接 ------- ");
        AppLinkData.fetchDeferredAppLinkData(EvveZaApplication.getContext(), this::handleDeferredLink);
    }

    private void handleDeferredLink(AppLinkData appLinkData) {
        Uri uri = appLinkData == null ? null : appLinkData.getTargetUri();
        AttributionData attributionData = DeepLinkParser.parse(uri);
        this.referrer = uri == null ? "" : uri.toString();

        if (attributionData != null) {
            YYLog.logE("link_test", "【Facebook】成功获取到获取深链接 ");
            this.deliverResult(attributionData, 0);
        } else {
            YYLog.logE("link_test", "【Facebook】未获取到获取深链接 ");
            this.scheduleRetry();
        }
    }

    /**
     * Synchronized so the check and the increment happen together. Trace: the first empty result
     * waits 500 ms before retry 1, then 1000 and 3000 ms; the fourth empty result finds retryCount
     * 3 and delivers null with 3.
     */
    private synchronized void scheduleRetry() {
        if (this.retryCount >= RETRY_DELAYS_MS.length) {
            this.deliverResult(null, retryCount);
        } else {
            this.retryCount += 1;

            long delayMs = RETRY_DELAYS_MS[retryCount - 1];
            YYLog.logD("link_test", "【Facebook】" + delayMs + "ms后进行第" + retryCount + "次尝试");
            SchedulerKt.postDelayed(Dispatcher.IO, new Runnable() {
                @Override
                public void run() {
                    YYLog.logD("link_test", "【Facebook】开始第" + retryCount + "次尝试");
                    // This reference binds to the runnable's own handleRetryResult, which repeats
                    // the parse and may schedule the next retry.
                    AppLinkData.fetchDeferredAppLinkData(EvveZaApplication.getContext(), this::handleRetryResult);
                }

                private void handleRetryResult(AppLinkData appLinkData) {
                    Uri uri = appLinkData == null ? null : appLinkData.getTargetUri();
                    AttributionData attributionData = DeepLinkParser.parse(uri);
                    FacebookFetcher.this.referrer = uri == null ? "" : uri.toString();

                    if (attributionData != null) {
                        YYLog.logD("link_test", "【Facebook】" + retryCount + "次尝试成功获取到结果，回调成功");
                        // The count sent is the retry that found the link, e.g. 2 after the 1000
                        // ms wait.
                        deliverResult(attributionData, retryCount);
                    } else {
                        YYLog.logD("link_test", "【Facebook】" + retryCount + "次尝试未获取到结果");
                        scheduleRetry();
                    }
                }
            }, delayMs);
        }
    }

    @Override
    public AttributionData parse(String rawData) {
        return AttributionParser.parse(this, rawData);
    }

    @Override
    public void release() {
        YYLog.logE("link_test", "【Facebook】释放资源");
        // A pending retry still runs after this, but deliverResult then skips the null listener.
        this.callback = null;
    }
}
