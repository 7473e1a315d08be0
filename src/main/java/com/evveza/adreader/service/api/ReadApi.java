/*
 * Wraps the app's reading-related server calls behind one lazily created singleton. The network
 * methods either sign a fixed URL for a GET, or pass a parameter map to ActionUrl.getUrl and then
 * send that same map as a form POST, and ApiEngine runs each request asynchronously. Most methods
 * hand the caller's ApiListener straight to ApiEngine, while the read-config and read-time task
 * methods wrap it in their own listener. getUserReadConfig parses the reply into UserReadCfg and
 * pushes its parts into ad, free-chapter, VIP, button and block-config state before it reports 0
 * or 1 to its ActionListener.
 */
package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.cache.CacheUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.FontLoader;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;
import com.evveza.sea.ad.CycleCounter;
import com.evveza.sea.ad.AdManager;
import freechapter.FreeChapterStore;
import visibility.ButtonVisibility;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

public class ReadApi {

    /**
     * volatile makes sure a thread that sees a non-null reference also sees the fully built
     * instance, which the unlocked first check in instance() relies on.
     */
    private static volatile ReadApi mApi;

    private ReadApi() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static ReadApi instance() {
        if (mApi == null) {
            synchronized (ReadApi.class) {
                if (mApi == null) {
                    mApi = new ReadApi();
                }
            }
        }
        return mApi;
    }

    public void UploadNewBookId(final int cmBookId, final ApiListener listener) {
        // The bookId query string is appended before signUrl, so the signed URL already carries
        // it.
        String uUrl = ActionUrl.signUrl("https://api.reader.example/goway/act/app/task/newBookUpload" +
                AppInstallUtil.format("?bookId=%s", cmBookId));
        ApiEngine.getASync(uUrl, listener);
    }

    /**
     * 下载解析字体gzip文件
     *
     * @param url
     */
    public void downloadFontGzip(final Context context, final String url, final int index, final FontLoader.FontCallback listener) {

        // getSyncBytes blocks, so the download and the gzip parsing both run on the background
        // pool at IMMEDIATE priority rather than on the caller's thread.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {

            @Override
            public void run() {
                try {
                    byte[] gzip = ApiEngine.getSyncBytes(context, url, null, true);
                    // A null body ends the task without calling the callback, and so does any
                    // exception caught below, so the caller gets no signal in either case.
                    if (gzip == null) return;
                    FontLoader.parseFontGzip(gzip, index, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void getChapterEndTaskConfig(final Context context, int bookId, String shelfBookIds, final ApiListener listener) {
        // The same map is used to build the action URL and as the POST form body, so both carry
        // readBookId, shelfBookIds and the cached chapter data.
        HashMap<String, String> params = new HashMap<>();
        params.put("readBookId", bookId + "");
        params.put("shelfBookIds", shelfBookIds);
        params.put("data", CacheUtil.chapterCache.getChapterData());

        String url = ActionUrl.getUrl(context, 85, params);

        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    /**
     * 获取首次登陆信息
     * @param listener
     */
    public void getFirstLoginInfo(final ApiListener listener){
        String url = ActionUrl.signUrl("https://api.reader.example/goway/act/app/task/firstLogin");
        ApiEngine.getASync(url,listener);
    }

    /**
     * 获取tts配置
     * @param context
     * @param listener
     */
    public void  getTTSConfig(Context context,final ApiListener listener){
        // An empty map means the URL is built from the action id alone, with no extra parameters.
        String url = ActionUrl.getUrl(context, 92, new HashMap<String, String>());
        ApiEngine.getASync(url,listener);
    }

    /**
     * 获取视频任务签名
     *
     * @param notifyType
     * @param taskId
     * @param levelId
     * @param needUnlockCount
     * @param listener
     */
    public void getTaskReadExtr(int notifyType, int taskId, int levelId, int needUnlockCount, final ApiListener listener) {
        // Values fill the placeholders in order, so needUnlockCount is sent under the name
        // subType.
        String url = "https://api.reader.example/assemble/app/video/getSign?" + AppInstallUtil.format("notifyType=%s&taskId=%s&levelId=%s&subType=%s", notifyType, taskId, levelId, needUnlockCount);
        url = ActionUrl.signUrl(url);
        ApiEngine.getASync(url, listener);
    }

    /**
     * 读取用户阅读配置信息
     *
     * @param context
     * @param bookId
     * @param listener
     */
    public void getUserReadConfig(final Context context, final int bookId, final ActionListener listener) {

        // The isLogin value is 2 for a flagged current user and 1 otherwise.
        int isLogin = AppStateStore.isCurrentUserFlagged() ? 2 : 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("isLogin", isLogin + "");
        params.put("bookId", bookId + "");
        params.put("ip", YYNet.getIp());
        params.put("uReadTime", String.valueOf(ReadSettingManager.getInstance().getReadTime()));
        params.put("insTs", CacheManager2.getInstance().getUserSession().getInstallTs() + "");
        // activeTags and p0 are added only when present or enabled, so the server may receive
        // either field, both, or neither.
        if (!TextUtils.isEmpty(EvveZaApplication.activeTags)) {
            params.put("activeTags", EvveZaApplication.activeTags);
        }

        if (ButtonVisibility.isEnabled()) {
            params.put("p0", ButtonVisibility.getValue());
        }

        String url = ActionUrl.getUrl(context, 15, params);
        // Every failure path reports onResponse(1, null): a transport failure, a non-zero response
        // code, a reply that parses to null, or an exception thrown while applying the config.
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {

                if (listener != null) {
                    listener.onResponse(1, null);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                try {
                    if (response.getCode() != 0) {
                        if (listener != null) {
                            listener.onResponse(1, null);
                        }
                        return;
                    }
                    UserReadCfg cfgResult = JsonUtil.fromJson(response.getData(), new TypeToken<UserReadCfg>() {
                    }.getType());
                    if (cfgResult == null) {
                        if (listener != null) {
                            listener.onResponse(1, null);
                        }
                        return;
                    }

                    // Ad settings are applied first; if any later step throws, the ad update has
                    // already happened, yet the caller still receives code 1.
                    AdManager.updateAdConfig(cfgResult.multiCfg, cfgResult.commerceAdConfig, cfgResult.dynamicRequestConfig,cfgResult.cmifs);

                    if(cfgResult.freeChapterCfg != null){
                        // When checkAndMark returns true, a show event carrying the free-chapter
                        // count is reported for this book.
                        if (FreeChapterStore.getInstance().checkAndMark(bookId,cfgResult.freeChapterCfg.count)) {
                            HashMap<String,String> map = new HashMap<>();
                            map.put("count",cfgResult.freeChapterCfg.count + "");

                            EventTracker.getInstance().reportEvent("12-25-3", "show"
                                    , EventTracker.getInstance().buildEventParams(bookId, "", map));
                        }
                    }else {
                        // Without a free-chapter config the store is still called for this book,
                        // with a count of 0.
                        FreeChapterStore.getInstance().checkAndMark(bookId, 0);
                    }
                    CycleCounter.getInstance().showCancelAdsBtn = cfgResult.isShowCancelAdsBtn;

                    //同步用户VIP状态
                    VipInfo vipInfo = cfgResult.getVipInfo();
                    // The stored VIP end date is the later of the read-VIP and all-VIP end times.
                    // If only one is present it is used, and if the read-VIP end is later than the
                    // all-VIP end, the read-VIP date stays.
                    if (vipInfo != null) {
                        Date date = null;
                        if (vipInfo.getReadVipEndTime() != null) {
                            date = vipInfo.getReadVipEndTime();
                        }

                        if (vipInfo.getAllVipEndTime() != null) {

                            if (date != null) {
                                // after is strict, so when both dates are equal the read-VIP date
                                // is kept; the value is the same either way.
                                if (vipInfo.getAllVipEndTime().after(date)) {
                                    date = vipInfo.getAllVipEndTime();
                                }
                            } else {
                                date = vipInfo.getAllVipEndTime();
                            }
                        }

                        // If both end times are null, the previously stored end date is left
                        // unchanged.
                        if (date != null) {
                            AppStateStore.setUserVipEndDate(date);
                        }

                        // The bind status is written whenever vipInfo is present, even when no end
                        // date was found.
                        AppStateStore.setUserStatus(vipInfo.getIsBind());
                    }

                    // Only the value 1 shows the button; 0 or any other value hides it.
                    if (cfgResult.getJlBtnShow() == 1) {
                        ButtonVisibility.show();
                    } else {
                        ButtonVisibility.hide();
                    }

                    // The block config is saved as received from the reply.
                    CacheManager.getInstance().saveBlockConfig(cfgResult.blockCfg);

                    if (listener != null) {
                        // Code 0 is sent only after all the shared state above has been updated,
                        // so listeners can read it at once.
                        listener.onResponse(0, cfgResult);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    if (listener != null) {
                        listener.onResponse(1, null);
                    }
                }
            }
        }, null, true);
    }

    /**
     * 请求用户阅读时长任务列表
     */
    public void getUserReadTaskConfig(final ApiListener listener) {
        String url = "https://api.reader.example/goway/act/app/assemble/getReadCfg";
        url = ActionUrl.signUrl(url);
        ApiEngine.getASync(url, listener);
    }

    /**
     * 阅读时长任务 档位领取
     */
    public void requestDailyReadTimeTask(final Context context, String levelId, final ApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("levelId", levelId);

        // Logs the claimed level before the request is sent.
        YYLog.logE("readTimeTask", "阅读时长任务档位领取接口 levelId == " + levelId);

        String url = ActionUrl.getUrl(context, 105, params);
        // Every server response is forwarded whatever its code, but onFailure is empty, so the
        // caller hears nothing when the request itself fails.
        ApiEngine.postFormASync(context, url, params, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) throws ParseException {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, null, false);
    }

    /**
     * 阅读时长任务领取
     */
    public void requestSuccessiveReadTimeTask(final Context context, final ApiListener listener) {
        // Separate empty maps are used for the URL and the form body; neither adds parameters.
        String url = ActionUrl.getUrl(context, 106, new HashMap<String, String>());
        ApiEngine.postFormASync(context, url, new HashMap<String, String>(), new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) throws ParseException {

                // Unlike the level-claim method, responses with a non-zero code are dropped here,
                // so the caller's listener only sees successful responses.
                if (response.getCode() != 0) {
                    return;
                }

                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, null, false);

    }
}
