/*
 * Reads the clipboard, Base64-decodes its text into AdsData JSON, derives AttributionData from the
 * channel id or else the campaign name, and passes it to the listener under the source
 * "Clipboard". fetch reads once on the caller's thread. Only an empty clipboard triggers retries,
 * up to three on the IO dispatcher after 20, 30 and 50 ms, and after the last miss a null result
 * is sent. Before the app is attributed, it also copies the campaign and creative fields into
 * AttributionConfig and saves fbc, fbp and ua. The store passed in is ignored.
 */
package com.evveza.adreader.deeplink.platform;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkParser;
import com.evveza.adreader.deeplink.FetchResultListener;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.UserSettingConfig;

import appconfig.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ClipboardPlatform  implements DeepLinkPlatform{
    public static final String CLIPBOARD = "Clipboard";
    /**
     * Set by fetch and cleared by release. While it is null, results are dropped silently.
     */
    private FetchResultListener listener;
    /**
     * Each entry is the wait in ms before one retry, so the array length caps retries at three.
     * The waits add up to 100 ms.
     */
    int[]retryDelays = {20, 30, 50};
    /**
     * Incremented before each retry is scheduled. fetch does not reset it, so the count carries
     * across calls on the same instance.
     */
    private int attemptCount = 0;
    /**
     * Passed as the originalUrl argument. Nothing in this class assigns it, so reports carry an
     * empty original.
     */
    private String source = "";

    /**
     * 通知结果
     */
    private void notifyResult(AttributionData result, int retryCount) {
        YYLog.logD("link_test","【Clipboard】回调通知结果 --- retryCount:"+retryCount+" data: "+result);
        // Without a listener (for example after release) the result is lost, including the final
        // null.
        if (listener != null) {
            listener.onFetchResult(
                    result,
                    retryCount,
                    CLIPBOARD,
                    source
            );
        }
    }

    /**
     * Non-empty clipboard text that fails anywhere here gives no retry and no notify. A Base64
     * error reaches the callers' catch, and a Gson error or null returns early.
     * UserSettingConfig's flag is written whenever AdsData parses, including as false.
     */
    private void handleClipboardData(String data,int retryCount) {
        YYLog.logE("link_test", "【Clipboard】成功获取到获取深链接原始数据：" + data);
        boolean fetchSuccess = false;
        byte[] decode = Base64.decode(data, Base64.DEFAULT);
        String decodedString = new String(decode);
        AdsData adsData;
        try {
            adsData = Util.Gson.fromJson(decodedString, AdsData.class);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        if(adsData==null)return;
        AttributionData attributionData = null;
        if(!TextUtils.isEmpty(adsData.getChannel_id())){
            attributionData =  DeepLinkParser.parseFromChannel(adsData.getChannel_id());
        }
        if (attributionData != null) {
            fetchSuccess = true;
        }
        // Makes sure a map exists, re-reading it from the config, before the puts below.
        Map<String, String> ascribeConfig = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
        if(ascribeConfig==null){
            MultiData.INSTANCE.get(AttributionConfig.class).setAttributionMap(new HashMap<>());
            ascribeConfig =MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
        }

        // Runs only before the first attribution, so a later clipboard read does not overwrite
        // stored campaign details. Key casing is mixed ("key_" and "Key_"), so readers must match
        // it exactly.
        if (!AppConfig.state.isAttributed()) {
            YYLog.logE("link_test", "clip dataFetcher: hasAttributed:");
            ascribeConfig.put("key_campaign_id", adsData.getCampaign_id());
            ascribeConfig.put("key_campaign_name", adsData.getCampaign_name());
            ascribeConfig.put("Key_group_id", adsData.getAd_group_id());
            ascribeConfig.put("Key_group_name", adsData.getAd_group_name());
            ascribeConfig.put("Key_creative_id", adsData.getCreative_id());
            ascribeConfig.put("Key_creative_name", adsData.getCreative_name());
            ascribeConfig.put("Key_share_id", adsData.getShareId());
            Log.d("link_test", "onInstallReferrerSetupFinished ShareId: " + adsData.getShareId());
            Log.d("FBReport", "保存google返回的Fbc: "+adsData.getFbc());
            Log.d("FBReport", "保存google返回的Fbp: "+adsData.getFbp());
            Log.d("FBReport", "保存google返回的Ua: "+adsData.getUa());
            FaceBookReportManager.saveFbc(adsData.getFbc());
            FaceBookReportManager.saveFbp(adsData.getFbp());
            FaceBookReportManager.saveUserAgent(adsData.getUa());
        }
        if(attributionData==null){
             // Falls back to the campaign name through AttributionParser with this platform.
             attributionData = parse(adsData.getCampaign_name());
            if(attributionData!=null){
                fetchSuccess = true;
            }
        }
        MultiData.INSTANCE.get(UserSettingConfig.class).setFromInstallReferrer(fetchSuccess);
        if (attributionData == null) {
            return;
        }
        notifyResult(attributionData,retryCount);
    }

    /**
     * Synchronized because it is re-entered from the scheduled task's thread. Example: misses on
     * the first read and on retries at 20 and 30 ms bring attemptCount to 3 after the 50 ms retry;
     * one more miss finds 3 >= 3 and sends null with retryCount 3.
     */
    private synchronized void scheduleRetry() {
        if (attemptCount >= retryDelays.length) {
            notifyResult(null,attemptCount);
            return;
        }
        attemptCount++;
        long delay = retryDelays[attemptCount-1];
        YYLog.logD("link_test", "【Clipboard】" + delay + "ms后进行第" + attemptCount + "次尝试");

        SchedulerKt.postDelayed(Dispatcher.IO, new Runnable() {
            @Override
            public void run() {
                // attemptCount is read when the task runs, not captured when it was scheduled.
                YYLog.logD("link_test", "【Facebook】开始第" + attemptCount + "次尝试");
                String jsonData = JsonUtil.getClipboardText(EvveZaApplication.getContext());
                if (jsonData != null && !jsonData.isEmpty()) {
                    try {
                        handleClipboardData(jsonData,attemptCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    YYLog.logD("link_test", "【Clipboard】" + attemptCount + "次尝试未获取到结果");
                    // Retries only when the clipboard is empty; unparsable content stops here.
                    scheduleRetry();
                }
            }
        }, delay);
    }


    @Override
    public void setStore(DeepLinkStore store) {

    }

    @Override
    public void fetch(FetchResultListener listener) {
        this.listener = listener;
        YYLog.logE("link_test","【Clipboard】开始获取Clipboardk深链接 ------- ");
        // The first read happens synchronously, so the listener must already be set; that read
        // reports retryCount 0.
        String jsonData = JsonUtil.getClipboardText(EvveZaApplication.getContext());
        if (jsonData != null && !jsonData.isEmpty()) {
            try {
                handleClipboardData(jsonData,0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            YYLog.logE("link_test", "【Clipboard】未获取到获取深链接 ");
            scheduleRetry();
        }
    }

    @Override
    public AttributionData parse(String referrer) {
        return AttributionParser.parse(this, referrer);
    }

    @Override
    public void release() {
        YYLog.logE("link_test", "【Facebook】释放资源");
        this.listener = null;
    }
}
