/*
 * Builds analytics and attribution reports about the device, the user and reading activity,
 * encrypts them, and posts them with signed URLs to a reporting backend. Most typed reports pass
 * through sendBase, which fills the shared device fields in fillBiInfo, encrypts the JSON and
 * picks an endpoint from the bean's class. On a zero response code, sendBase also updates login
 * state, ad handling or ad-platform callbacks. Failed login, login2, activate and read posts go
 * into a static queue that a main-thread Handler drains one task every five seconds, so
 * initRetryQueue must run before any failure can be retried. The remaining reports build their own
 * beans and post once, with no retry.
 */
package com.evveza.adreader.service.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.bi.Activate;
import com.evveza.adreader.bean.bi.AddBuiltinBookFinish;
import com.evveza.adreader.bean.bi.BiDeepLink;
import com.evveza.adreader.bean.bi.BiInfo;
import com.evveza.adreader.bean.bi.CbkResultReport;
import com.evveza.adreader.bean.bi.CheckCbk;
import com.evveza.adreader.bean.bi.CheckCbkBean;
import com.evveza.adreader.bean.bi.CheckRechargeCbk;
import com.evveza.adreader.bean.bi.CloudyBookshelf;
import com.evveza.adreader.bean.bi.GetAdInfo;
import com.evveza.adreader.bean.bi.GetAdInfoBean;
import com.evveza.adreader.bean.bi.HttpErrorInfo;
import com.evveza.adreader.bean.bi.LastRead;
import com.evveza.adreader.bean.bi.LeadSchemeBean;
import com.evveza.adreader.bean.bi.Login;
import com.evveza.adreader.bean.bi.Login2;
import com.evveza.adreader.bean.bi.LoginAf;
import com.evveza.adreader.bean.bi.ReNew;
import com.evveza.adreader.bean.bi.Read;
import com.evveza.adreader.bean.bi.Recommend;
import com.evveza.adreader.bean.bi.SupplyLogin;
import com.evveza.adreader.bean.bi.Tts;
import com.evveza.adreader.bean.bi.Valid;
import com.evveza.adreader.bean.bi.base.Base;
import com.evveza.adreader.bean.deeplink.DeepLinkBean;
import com.evveza.adreader.bean.log.CaptureLogBean;
import com.evveza.adreader.bean.recharge.CbkExtra;
import com.evveza.adreader.service.api.BiApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.event.LoginEvent;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.ui.recharge.TikTokReportManager;
import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.ChapterIdUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.identifier.YYIdentifier;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.conf.PhoneInfo;
import com.evveza.sea.ad.reader.handle.pop.PopAdEnterHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.config.RuntimeFlags;
import appconfig.AppConfig.AppSettingsHolder;

/**
 * 统一的埋点上报管理器。
 */
public class EventReporter {

    // ---- 上报地址 ----
    private static final String BASE_URL = "https://bi.novel.example";
    /**
     * Filled by String.format with a route key from sendBase; the checkCbk and deeplink keys use
     * this form, giving a create route without the .do suffix.
     */
    private static final String CREATE_URL_FORMAT = BASE_URL + "/api/%s/create";
    /**
     * The .do form of the create route, used for the built-in book key, supplyLogin and every key
     * taken from a class name; for example, a Read bean gives the read create.do route.
     */
    private static final String CREATE_DO_URL_FORMAT = BASE_URL + "/api/%s/create.do";
    /**
     * Separate host format that sendBase switches to only when the route key equals advertisement.
     */
    private static final String ADS_URL_FORMAT = "https://ads.novel.example/api/%s/create.do";

    // ---- 重试队列 ----
    private static LinkedList<RetryTask> retryQueue;
    /**
     * Main-looper Handler whose messages re-enter triggerRetry. Like retryQueue, it stays null
     * until initRetryQueue runs, and scheduleRetry relies on that call having happened.
     */
    private static Handler mainHandler;
    /**
     * Route keys, as sendBase computes them, whose failed posts enqueueRetry accepts; any other
     * key, such as loginaf or checkCbk, is never queued.
     */
    private static final List<String> RETRY_EVENTS = Arrays.asList(
            "login", "login2", "activate", "read"
    );

    /**
     * Sets the same identity fields as fillBiInfo, except that insTs is always the PhoneInfo
     * install time and verCode and oaid2 are left untouched; the context argument is not read.
     * Running it after fillBiInfo therefore replaces a renewal install time with the plain one
     * while keeping the other values fillBiInfo wrote.
     */
    private static void fillCommonFields(Context context, Base base) {
        base.setAppId(JsonUtil.getAppId());
        base.setChannelId(JsonUtil.getChannelId());
        base.setPlatId(17);
        base.setVersion(JsonUtil.getAppVersion());
        base.setMac(JsonUtil.getMac());
        PhoneInfo phoneInfo = CacheManager2.getInstance().getPhoneInfo();
        base.setDeviceId(phoneInfo.getDeviceId());
        base.setImei(phoneInfo.getImei());
        base.setaId(phoneInfo.getAndroidId());
        base.setOaid(phoneInfo.getOaId());
        base.setUuid(phoneInfo.getUuId());
        base.insTs = phoneInfo.getInstallTime();
        base.srcChannelId = CacheManager2.getInstance().getSrcChannelId();
        base.udid = CacheManager2.getInstance().getUdid();

    }

    /**
     * Shared encoder for sendBase and reportLastRead: it fills the common fields, serializes with
     * JsonUtil and returns the cipher output. For a LoginAf bean, the unencrypted JSON is also
     * logged through EventTracker under id 80-4-4 with type 1 before encryption. Callers treat a
     * null return as a reason not to send.
     */
    private static String buildEncryptedBody(Context context, Base base) {
        fillBiInfo(context, base);
        String jsonStr = JsonUtil.toJson(base);
        if (base instanceof LoginAf) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("content", jsonStr);
            paramMap.put("type", "1");
            EventTracker.getInstance().reportEvent("80-4-4", "show",
                    EventTracker.getInstance().buildEventParams(0, "", paramMap));
        }
        return AdConfigCipher.encrypt(context, jsonStr);
    }
    private static String encryptData(Context context, String plainText) {
        return AdConfigCipher.encrypt(context, plainText);
    }

    private static String encryptWithCommonFields(Context context, Base base) {
        fillCommonFields(context, base);
        return AdConfigCipher.encrypt(context, JsonUtil.toJson(base));
    }

    /**
     * Public wrapper over the same cipher, used by postBusInfo and reportBusSyncly for the bus
     * bodies.
     */
    public static String encrypt(Context context, String plainText) {
        return AdConfigCipher.encrypt(context, plainText);
    }

    // ---- 补充登录上报 ----
    public static void reportSupplyLogin(Context context, String userId, String siteId,
                                         String bookId, String bookName, int scene) {
        // Routed by sendBase to the supplyLogin create.do route. It is not in RETRY_EVENTS, so a
        // failed post is dropped.
        SupplyLogin login = new SupplyLogin();
        login.setUserId(userId);
        login.setSiteId(siteId);
        login.setBookId(bookId);
        login.setBookName(bookName);
        login.setUmUtdId("");
        login.setUmId("");
        // In mode 2 the td device id and carrier are sent empty; any other mode sends the cached
        // OAID and the carrier from JsonUtil.
        if (AppSettingsHolder.instance.getMode() == 2) {
            login.setTdDeviceId("");
            login.carrier = "";
        } else {
            login.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
            login.carrier = JsonUtil.getCarrier();
        }
        login.scene = scene;
        login.osv = Build.VERSION.RELEASE;
        DisplayMetrics displayMetrics = CacheManager2.getInstance().getDisplayMetrics();
        // Screen is width*height in pixels, for example 1080*2400 for a display 1080 wide and 2400
        // high.
        login.screen = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        login.net = JsonUtil.getNetType();
        login.model = Build.MODEL;
        login.std_model = JsonUtil.getStdModel();
        login.brand = Build.BRAND;
        login.std_brand = Build.MANUFACTURER;
        login.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        login.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
        login.setInsId(YYPhoneUtil.getInstallId());
        login.mode = AppSettingsHolder.instance.getMode();
        // Entry mode read from DefaultKV, or -1 when nothing was stored; every bean in this class
        // reads the same key.
        login.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        send(context, login);
    }

    // ---- 朗读按钮点击 ----
    public static void reportTts(Context context, int bookId, int bookType, int source,
                                 String eventType, String direction, String position) {
        // The tts report sets its own identity fields instead of calling fillBiInfo. The wx flag
        // is 1 only when the package com.tencent.mm is installed, otherwise 0.
        boolean wx = AppInstallUtil.isAppInstalled(context, "com.tencent.mm");
        Tts tts = new Tts();
        tts.setAppId(context.getPackageName());
        tts.setPlatId(17);
        tts.setDeviceId(JsonUtil.getDeviceId(context));
        tts.setChannelId(JsonUtil.getChannelId());
        tts.setAppVersion(JsonUtil.getAppVersion());
        tts.setTime(JsonUtil.getCurrentTime());
        tts.setUserId(AppStateStore.getUserId());
        tts.setSex(AppStateStore.getGirlGenderName());
        tts.setWx(wx ? 1 : 0);
        // The application context must be an EvveZaApplication, or this cast throws
        // ClassCastException.
        tts.setTmpToken(((EvveZaApplication) context.getApplicationContext()).getSessionToken());
        tts.setBookId(bookId);
        tts.setBookType(bookType);
        tts.setSite(source);
        tts.setAction(eventType);
        tts.setValues(direction);
        tts.setTracePath(position);
        String body = Util.Gson.toJson(tts);
        Map<String, String> params = new HashMap<>();
        // The encrypted JSON is the only form field, and signUrl receives the same params map that
        // is then posted.
        params.put("data", encryptData(context, body));
        String url = ActionUrl.signUrl(context, BASE_URL + "/api/tts/button/creat", params);
        // Fire and forget: with a null listener the outcome is ignored and nothing is retried.
        BiApi.instance().biPostAsync(context, url, params, null);
    }

    // ---- 公共上报事件（核心方法） ----
    private static void postBusInfo(final Context context, final String id, String tid,
                                    List<String> list, final String urlPath, final ReportCallback cb) {
        // Returns silently when offline or when the list is empty, and in both cases cb is never
        // called, so callers cannot count on a callback for every request. Otherwise, cb is called
        // without a null check and must be non-null.
        if (!Util.Network.isConnected()) return;
        if (list.size() <= 0) return;

        BiInfo busInfo = new BiInfo();
        fillBiInfo(context, busInfo);
        busInfo.setUmUtdId("");
        busInfo.setUmId("");
        busInfo.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
        busInfo.setUserId(AppStateStore.getUserId());
        busInfo.setTid(tid);
        busInfo.setList(list);
        busInfo.setMode(AppSettingsHolder.instance.getMode());
        busInfo.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));

        // The install id is added only for the createSyncly route, matched by exact string
        // equality with the URL that reportBusCreateSyncly builds.
        if (urlPath.equals(BASE_URL + "/api/bus/createSyncly")) {
            busInfo.setInsId(YYPhoneUtil.getInstallId());
        }

        String jsonStr = encrypt(context, Util.Gson.toJson(busInfo));
        final Map<String, String> params = new HashMap<>();
        params.put("data", jsonStr);

        // tid goes both into the query string, via formatParam, and into the encrypted body. The
        // query is appended before signing, so signUrl sees the full URL.
        String fullUrl = urlPath + "?" + AppInstallUtil.formatParam("tid=%s", tid);
        final String signedUrl = ActionUrl.signUrl(context, fullUrl, params);
        // A zero code passes the caller's id to onSuccess; a non-zero code or a transport failure
        // both end in onFailure, and nothing is retried.
        BiApi.instance().biPostAsync(context, signedUrl, params, false, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    cb.onSuccess(id);
                } else {
                    cb.onFailure();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                cb.onFailure();
            }
        });
    }

    /**
     * For bus reports, onSuccess receives the resId passed in. reportBusSyncly passes "".
     * onFailure covers both non-zero codes and transport failures.
     */
    public interface ReportCallback {
        void onSuccess(String id);
        void onFailure();
    }

    /**
     * Posts a list of entries to the bus create route, with action sent as tid and resId echoed
     * back to cb.onSuccess.
     */
    public static void reportBusCreate(Context context, String resId, String action,
                                       List<String> data, ReportCallback cb) {
        postBusInfo(context, resId, action, data, BASE_URL + "/api/bus/create", cb);
    }

    public static void reportBusCreateSyncly(Context context, String resId, String action,
                                             String extraData, ReportCallback cb) {
        // Wraps extraData in a one-element list, so postBusInfo's empty-list check never stops
        // this call, even when extraData is null.
        List<String> dataList = new ArrayList<>();
        dataList.add(extraData);
        postBusInfo(context, resId, action, dataList, BASE_URL + "/api/bus/createSyncly", cb);
    }

    // ---- 错误日志上报 ----
    public static void reportErrorLog(Context context, List<CaptureLogBean> logList) {
        // Error-log report carrying the shared fields; unlike the other reports, the JSON goes
        // into data as is, not through the cipher.
        HttpErrorInfo errorInfo = new HttpErrorInfo();
        fillBiInfo(context, errorInfo);
        errorInfo.setList(logList);
        String jsonStr = Util.Gson.toJson(errorInfo);
        Map<String, String> params = new HashMap<>();
        params.put("data", jsonStr);
        String url = ActionUrl.signUrl(context, BASE_URL + "/api/errLog/create.do", params);
        BiApi.instance().biPostAsync(context, url, params, null);
    }

    /**
     * Unlike postBusInfo, this sends the mac, device ids, udid, td device id and user id as empty
     * strings, takes the install time from JsonUtil and signs with signRiskUrl. Offline it returns
     * without calling cb; online, cb may be null.
     */
    public static void reportBusSyncly(Context context, String actionId, String extraData,
                                       final ReportCallback cb) {
        if (!Util.Network.isConnected()) return;

        List<String> dataList = new ArrayList<>();
        dataList.add(extraData);
        BiInfo busInfo = new BiInfo();
        busInfo.setAppId(JsonUtil.getAppId());
        busInfo.setChannelId(JsonUtil.getChannelId());
        busInfo.setPlatId(17);
        busInfo.setVersion(JsonUtil.getAppVersion());
        busInfo.setMac("");
        busInfo.setDeviceId("");
        busInfo.setImei("");
        busInfo.setaId("");
        busInfo.setOaid("");
        busInfo.setUuid("");
        busInfo.insTs = JsonUtil.getInstallTime();
        busInfo.srcChannelId = CacheManager2.getInstance().getSrcChannelId();
        busInfo.udid = "";
        busInfo.setVerCode(YYAppUtil.getAppVersionCode(context));
        busInfo.setUmUtdId("");
        busInfo.setUmId("");
        busInfo.setTdDeviceId("");
        busInfo.setUserId("");
        busInfo.setTid(actionId);
        busInfo.setList(dataList);
        busInfo.setInsId(YYPhoneUtil.getInstallId());

        // Serialized with a new Gson instance rather than Util.Gson, then encrypted like the other
        // bus bodies.
        String jsonStr = encrypt(context, new Gson().toJson(busInfo));
        final Map<String, String> params = new HashMap<>();
        params.put("data", jsonStr);

        String signedUrl = ActionUrl.signRiskUrl(context,
                BASE_URL + "/api/bus/createSyncly?"
                        + AppInstallUtil.formatParam("tid=%s", actionId), params);

        BiApi.instance().biPostAsync(context, signedUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (cb == null) return;
                if (response.getCode() == 0) {
                    // Success passes an empty id, because this report has no resource id to echo.
                    cb.onSuccess("");
                } else {
                    cb.onFailure();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (cb == null) return;
                cb.onFailure();
            }
        });
    }

    // ---- deeplink 上报 ----
    public static void reportDeepLinkScheme(Context context) {
        try {
            // Runs only when a deep link was captured. Because the flag is cleared only on a zero
            // code, a failed post leaves it set, and the same link is posted again on the next
            // call.
            if (TextUtils.isEmpty(RuntimeFlags.deepLinkData)) return;
            LeadSchemeBean scheme = new LeadSchemeBean();
            scheme.setPlatId(17);
            scheme.setAppId(context.getPackageName());
            scheme.setAppVersion(JsonUtil.getAppVersion());
            scheme.setChannelId(JsonUtil.getChannelId());
            scheme.setUserId(AppStateStore.getUserId());
            scheme.setDeviceId(JsonUtil.getDeviceId(context));
            scheme.setUrl(RuntimeFlags.deepLinkData);
            // fillBiInfo runs after these setters, so where it calls the same setter (setAppId,
            // setChannelId, setPlatId) its value is the one kept.
            fillBiInfo(context, scheme);
            String body = Util.Gson.toJson(scheme);
            Map<String, String> params = new HashMap<>();
            params.put("data", encryptData(context, body));
            String url = ActionUrl.signUrl(context,
                    BASE_URL + "/app/evt/deeplink/create", params);
            BiApi.instance().biPostAsync(context, url, params, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        // Clearing the stored link marks it as delivered; on a non-zero code or a
                        // failure it stays for a later attempt.
                        RuntimeFlags.deepLinkData = "";
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } catch (Exception e) {
            // Any exception while building or posting is printed and dropped, and the stored link
            // is left unchanged.
            e.printStackTrace();
        }
    }

    // ---- 重试机制 ----

    static void triggerRetry() {
        // Entry point that the Handler calls each time its delayed message fires.
        retryPending();
    }

    /**
     * Tries at most one queued task per tick. When the queue is empty or the network is down,
     * nothing is popped. The finally block calls scheduleRetry on every path, including
     * exceptions, so the five-second cycle keeps running.
     */
    private static void retryPending() {
        try {
            if (retryQueue.isEmpty() || !Util.Network.isConnected()) return;
            RetryTask task = retryQueue.pop();
            // A task with an empty url is popped and discarded without being sent.
            if (!TextUtils.isEmpty(task.url)) {
                sendRetry(EvveZaApplication.getContext(), task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            scheduleRetry();
        }
    }

    // ---- 书架上报 ----
    public static void reportRecommend(Context context, String pageId, String eventType,
                                       int bookId, String extra) {
        // The bookId is sent both as the numeric book id and as the resource string, and insdt is
        // the install day count as text.
        Recommend recommend = new Recommend();
        recommend.setPlatId(17);
        recommend.setBookId(bookId);
        recommend.setAppId(context.getPackageName());
        recommend.setChannelId(JsonUtil.getChannelId());
        recommend.setDeviceId(JsonUtil.getDeviceId(context));
        recommend.setVersion(JsonUtil.getAppVersion());
        recommend.setUserId(AppStateStore.getUserId());
        recommend.setPosition(pageId);
        recommend.setAction(eventType);
        recommend.setResource(bookId + "");
        recommend.setSeq(extra);
        recommend.setInsdt(AppInstallUtil.DateDiffUtil.getInstallDays() + "");
        String json = Util.Gson.toJson(recommend);
        Map<String, String> params = new HashMap<>();
        params.put("data", encryptData(context, json));
        String url = ActionUrl.signUrl(context, BASE_URL + "/api/shelf/logTop", params);
        // Posted once with no listener and no retry.
        BiApi.instance().biPostAsync(context, url, params, null);
    }

    // ---- 翻页上报 ----

    public static void reportActivate(Context context, int bookId, String bookName,
                                      ApiListener listener) {
        // Posts a page-turn report through ApiEngine instead of sendBase, so it bypasses
        // fillBiInfo, the route table and the retry queue; the caller's listener alone sees the
        // outcome.
        Activate activate = new Activate();
        activate.setBookId(bookId + "");
        activate.setBookName(bookName);
        activate.setAndroidVersion(JsonUtil.getAndroidVersion());
        activate.setApnType(JsonUtil.getApnType(context));
        activate.setPhoneBrand(JsonUtil.getPhoneBrand());
        activate.setPhoneModel(JsonUtil.getPhoneModel());
        activate.setUserId(AppStateStore.getUserId());
        activate.setUmUtdId("");
        activate.setUmId("");
        activate.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
        activate.mode = AppSettingsHolder.instance.getMode();
        activate.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        // encryptWithCommonFields fills only the fields that fillCommonFields sets, so insTs here
        // is the PhoneInfo install time and no verCode or oaid2 is set by this class.
        String json = encryptWithCommonFields(context, activate);
        // A null cipher result ends the call without posting or notifying the listener.
        if (json == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("data", json);
        String url = ActionUrl.signUrl(context, BASE_URL + "/api/turnPage/create", params);
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }

    // ---- 构建 BI 通用字段 ----
    private static void fillBiInfo(Context context, Base base) {
        // Identity block shared by most beans. Values come from JsonUtil, the PhoneInfo cache and
        // CacheManager2, and the plat id is fixed at 17.
        base.setAppId(JsonUtil.getAppId());
        base.setChannelId(JsonUtil.getChannelId());
        base.setPlatId(17);
        base.setVersion(JsonUtil.getAppVersion());
        base.setMac(JsonUtil.getMac());
        PhoneInfo phoneInfo = CacheManager2.getInstance().getPhoneInfo();
        base.setDeviceId(phoneInfo.getDeviceId());
        base.setImei(phoneInfo.getImei());
        base.setaId(phoneInfo.getAndroidId());
        base.setOaid(phoneInfo.getOaId());
        base.setUuid(phoneInfo.getUuId());
        long dpRenewTs = AppStateStore.getDpRenewInstallTimeSeconds();
        // A positive renewal install time replaces the device install time. For example, a
        // dpRenewTs of 5000 is sent as insTs, while 0 falls back to PhoneInfo's install time.
        if (dpRenewTs > 0) {
            base.insTs = dpRenewTs;
        } else {
            base.insTs = phoneInfo.getInstallTime();
        }
        base.srcChannelId = CacheManager2.getInstance().getSrcChannelId();
        base.udid = CacheManager2.getInstance().getUdid();
        base.setVerCode(YYAppUtil.getAppVersionCode(context));
        base.setOaid2(YYIdentifier.getDeviceOaid());
    }

    // 初始化重试队列并启动重试定时器
    static void initRetryQueue() {
        // Creates the queue and the main-looper Handler, then arms the first five-second tick. A
        // second call replaces the queue, so tasks already queued are no longer reachable.
        retryQueue = new LinkedList<>();
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // retryPending schedules the next message itself in its finally block, so the loop
                // continues without re-posting here.
                triggerRetry();
                super.handleMessage(msg);
            }
        };
        scheduleRetry();
    }

    // ---- 激活上报 ----
    public static void reportActivateDetails(Context context, String siteId, String bookId,
                                             String bookName) {
        // Sent through send, so the route key is activate. sendBase then swaps the fillBiInfo body
        // for encryptWithCommonFields output, and a failed post is queued and tracked as 6-1-1.
        Activate activate = new Activate();
        activate.setSiteId(siteId);
        activate.setBookId(bookId);
        activate.setBookName(bookName);
        activate.setAndroidVersion(JsonUtil.getAndroidVersion());
        activate.setApnType(JsonUtil.getApnType(context));
        activate.setPhoneBrand(JsonUtil.getPhoneBrand());
        activate.setPhoneModel(JsonUtil.getPhoneModel());
        activate.setUmUtdId("");
        activate.setUmId("");
        activate.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
        // Unlike the login reports, the carrier and td device id are filled in every mode.
        activate.carrier = JsonUtil.getCarrier();
        activate.osv = Build.VERSION.RELEASE;
        activate.mode = AppSettingsHolder.instance.getMode();
        DisplayMetrics displayMetrics = CacheManager2.getInstance().getDisplayMetrics();
        activate.screen = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        activate.net = JsonUtil.getNetType();
        activate.model = Build.MODEL;
        activate.std_model = JsonUtil.getStdModel();
        activate.brand = Build.BRAND;
        activate.std_brand = Build.MANUFACTURER;
        activate.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        activate.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        send(context, activate);
    }

    // ---- 内置书添加完成上报 ----
    static void reportBookFinish(Context context, boolean success, String message) {
        // Routed to the addbuildinbookfinish create.do route with the success flag and message; a
        // failure is not retried.
        AddBuiltinBookFinish finish = new AddBuiltinBookFinish();
        finish.mode = AppSettingsHolder.instance.getMode();
        finish.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        finish.setResult(success);
        finish.setMsg(message);
        send(context, finish);
    }

    // ---- 事件打点（11-1-xxx） ----
    public static void reportOperationEvent(int eventId, int displayIndex,
                                            String eventType, String payload) {
        // The tracking id is 11-1- followed by displayIndex, so displayIndex 3 gives 11-1-3.
        // eventId and payload go into the params that EventTracker builds.
        String evtId = "11-1-" + displayIndex;
        EventTracker.getInstance().reportEvent(evtId, eventType,
                EventTracker.getInstance().buildEventParams(eventId, payload, ""));
    }

    // ---- 充值上报 ----
    public static void reportRecharge(CbkExtra cbkExtra) {
        // Shortcut for reportCbkResult with type recharge and no query params, result or query
        // url.
        reportCbkResult(cbkExtra, "recharge", null, null, null);
    }

    // ---- 回调结果上报 ----
    public static void reportCbkResult(CbkExtra cbkExtra, String cbkType, String userId,
                                       String payload, String actionId) {
        // The user id sent is always the stored one. The userId argument is stored in queryParams,
        // payload in cbkRes and actionId in queryUrl. A null cbkExtra leaves that field unset;
        // otherwise it is sent as JSON text. On a zero code, sendBase only logs the response data.
        CbkResultReport report = new CbkResultReport();
        report.setUserId(AppStateStore.getUserId());
        report.setCbkType(cbkType);
        report.setQueryParams(userId);
        report.setCbkRes(payload);
        report.setQueryUrl(actionId);
        if (cbkExtra != null) {
            report.setCbkExtra(new Gson().toJson(cbkExtra));
        }
        report.mode = AppSettingsHolder.instance.getMode();
        report.udid = CacheManager2.getInstance().getUdid();
        report.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        send(EvveZaApplication.getContext(), report);
    }

    // ---- 回调检测上报 ----
    public static void reportCheckCbk(Context context, String userId, String eventName,
                                      String cost) {
        // eventName and cost travel in the bean and are read back in sendBase's CheckCbk branch
        // after a zero code. There, shouldReportFacebook chooses between sending this event
        // directly and following the server's verdict.
        CheckCbk checkCbk = new CheckCbk();
        checkCbk.setUserId(userId);
        checkCbk.setSiteId("");
        checkCbk.setBookId("");
        checkCbk.setBookName("");
        if (AppSettingsHolder.instance.getMode() == 2) {
            checkCbk.setTdDeviceId("");
            checkCbk.carrier = "";
        } else {
            checkCbk.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
            checkCbk.carrier = JsonUtil.getCarrier();
        }
        checkCbk.osv = Build.VERSION.RELEASE;
        DisplayMetrics displayMetrics = CacheManager2.getInstance().getDisplayMetrics();
        checkCbk.screen = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        checkCbk.net = JsonUtil.getNetType();
        checkCbk.model = Build.MODEL;
        checkCbk.std_model = JsonUtil.getStdModel();
        checkCbk.brand = Build.BRAND;
        checkCbk.std_brand = Build.MANUFACTURER;
        checkCbk.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        checkCbk.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
        checkCbk.setInsId(YYPhoneUtil.getInstallId());
        checkCbk.mode = AppSettingsHolder.instance.getMode();
        checkCbk.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        // type is fixed at -1, and process carries RuntimeFlags.channel, the same value the login
        // reports send.
        checkCbk.type = -1;
        checkCbk.process = RuntimeFlags.channel;
        checkCbk.eventName = eventName;
        checkCbk.cost = cost;
        send(context, checkCbk);
    }

    // ---- 充值回调检测上报 ----
    public static void reportRechargeCheck(String payload, final RechargeItemBean.ItemBean item,
                                           ApiListener listener) {
        // item must be non-null, because its fields are read directly, and payload becomes the
        // order id. The listener is invoked only on a zero code; a non-zero code or a failure
        // never reaches it and is not retried.
        CheckRechargeCbk checkCbk = new CheckRechargeCbk();
        checkCbk.setUserId(AppStateStore.getUserId());
        checkCbk.setOrderId(payload);
        checkCbk.setProductId(item.productId);
        checkCbk.setProductCost(String.valueOf(item.cost));
        checkCbk.setProductName(item.productName);
        checkCbk.mode = AppSettingsHolder.instance.getMode();
        checkCbk.udid = CacheManager2.getInstance().getUdid();
        checkCbk.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        sendBase(EvveZaApplication.getContext(), checkCbk, listener);
    }

    // ---- 云书架上报 ----
    public static void reportCloudyBookshelf(Context context, String type, String action,
                                             int bookId, String payload) {
        // Same bean and fields as reportHistoryBookshelf, differing only in endpoint; payload is
        // stored as the trace path.
        CloudyBookshelf bookshelf = new CloudyBookshelf();
        bookshelf.setAppId(context.getPackageName());
        bookshelf.setPlatId(17);
        bookshelf.setDeviceId(JsonUtil.getDeviceId(context));
        bookshelf.setChannelId(JsonUtil.getChannelId());
        bookshelf.setAppVersion(JsonUtil.getAppVersion());
        bookshelf.setTime(JsonUtil.getCurrentTime());
        bookshelf.setUserId(AppStateStore.getUserId());
        bookshelf.setSex(AppStateStore.getGirlGenderName());
        bookshelf.setBookId(bookId);
        bookshelf.setType(type);
        bookshelf.setAction(action);
        bookshelf.setTracePath(payload);
        String jsonStr = Util.Gson.toJson(bookshelf);
        Map<String, String> params = new HashMap<>();
        params.put("data", encryptData(context, jsonStr));
        String signedUrl = ActionUrl.signUrl(context,
                BASE_URL + "/api/uland/button/create", params);
        BiApi.instance().biPostAsync(context, signedUrl, params, null);
    }

    // ---- DeepLink 上报 ----
    public static void reportDeepLink(Context context, String siteId, String bookId,
                                      String bookName, String dpBookIdStr, final String dpChan) {
        try {
            BiDeepLink deepLink = new BiDeepLink();
            deepLink.dpChan = dpChan;
            // The deep-link book id string is converted with YYUtils.str2Int before sending.
            deepLink.dpBookId = YYUtils.str2Int(dpBookIdStr);
            deepLink.setUserId(AppStateStore.getUserId());
            deepLink.setSiteId(siteId);
            deepLink.setBookId(bookId);
            deepLink.setBookName(bookName);
            deepLink.setUmUtdId("");
            deepLink.setUmId("");
            if (AppSettingsHolder.instance.getMode() == 2) {
                deepLink.setTdDeviceId("");
                deepLink.carrier = "";
            } else {
                deepLink.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
                deepLink.carrier = JsonUtil.getCarrier();
            }
            deepLink.osv = Build.VERSION.RELEASE;
            DisplayMetrics displayMetrics = CacheManager2.getInstance().getDisplayMetrics();
            deepLink.screen = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
            deepLink.net = JsonUtil.getNetType();
            deepLink.model = Build.MODEL;
            deepLink.std_model = JsonUtil.getStdModel();
            deepLink.brand = Build.BRAND;
            deepLink.std_brand = Build.MANUFACTURER;
            deepLink.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
            deepLink.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
            deepLink.setInsId(YYPhoneUtil.getInstallId());
            deepLink.mode = AppSettingsHolder.instance.getMode();
            deepLink.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
            String json = Util.Gson.toJson(deepLink);
            HashMap<String, String> params = new HashMap<>();
            params.put("data", encryptData(context, json));
            String url = ActionUrl.signUrl(context,
                    BASE_URL + "/api/reactLogin/create.do", params);
            // The response is read but not acted on, and nothing is retried. Any exception thrown
            // while building the report is printed and dropped.
            BiApi.instance().biPostAsync(context, url, params, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    response.getCode();
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- 获取广告信息 ----
    public static void reportAdInfo(Context context, String userId) {
        // Routed under the key getadinfo. On a zero code, sendBase parses GetAdInfoBean and hands
        // it to AdInfoHandler.handleAdInfo.
        GetAdInfo adInfo = new GetAdInfo();
        adInfo.setUserId(userId);
        adInfo.mode = AppSettingsHolder.instance.getMode();
        adInfo.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        send(context, adInfo);
    }

    // ---- 判断是否直接上报回调事件 ----
    private static boolean shouldReportFacebook(String eventName) {
        // Returns true for Purchase and Subscribe, and for AddToCart only while fewer than 86400
        // seconds have passed since install. For example, 3600 seconds after install gives true
        // and 90000 seconds gives false. Any other name, including null, returns false.
        if (!TextUtils.equals("Purchase", eventName) &&
                !TextUtils.equals("Subscribe", eventName)) {
            if (TextUtils.equals("AddToCart", eventName)) {
                // Both sides are in seconds: the current milliseconds are divided by 1000 before
                // JsonUtil's install time is subtracted.
                long diff = System.currentTimeMillis() / 1000 - JsonUtil.getInstallTime();
                if (diff >= 86400) {
                    return false;
                } else {
                    YYLog.logE("FaceBookReportManager", "add_to_car安装时间小于24小时,满足上报条件");
                    return true;
                }
            } else {
                return false;
            }
        } else {
            YYLog.logE("FaceBookReportManager", eventName + "事件，直接上报");
            return true;
        }
    }

    // ---- 最后阅读上报 ----
    public static void reportLastRead(Context context, String content, String curChapterId,
                                      String nextChapterId, String bookId, int pushState) {
        // Encodes with buildEncryptedBody and posts directly, so this report never goes through
        // sendBase's routing or retry, and both callbacks ignore the result.
        LastRead lastRead = new LastRead();
        lastRead.setContent(content);
        // The raw strings are also repeated as plain params below.
        lastRead.setCurChapterId(ChapterIdUtil.toChapterId(curChapterId));
        lastRead.setNextChapterId(ChapterIdUtil.toChapterId(nextChapterId));
        lastRead.setBookId(ChapterIdUtil.toChapterId(bookId));
        // In mode 2 the td device id is sent empty; any other mode sends the cached OAID.
        if (AppSettingsHolder.instance.getMode() == 2) {
            lastRead.setTdDeviceId("");
        } else {
            lastRead.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
        }
        lastRead.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
        lastRead.setUserId(AppStateStore.getUserId());
        lastRead.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        lastRead.setPushState(pushState);
        String data = buildEncryptedBody(context, lastRead);
        // A null cipher result ends the call without posting.
        if (data == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("data", data);
        params.put("bookId", bookId);
        params.put("curChapterId", curChapterId);
        params.put("nextChapterId", nextChapterId);
        params.put("content", content);
        params.put("pushState", pushState + "");
        String signedUrl = ActionUrl.signUrl(context,
                BASE_URL + "/api/lastRead/create.do", params);
        BiApi.instance().biPostAsync(context, signedUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    // ---- 登录上报 ----
    public static void reportLogin(Context context, String userId, String siteId, String bookId,
                                   String bookName, int type) {
        // Sets the cached login type to 2 before sending, so it changes even if the post later
        // fails.
        CacheManager2.getInstance().setLoginType(2);
        Login login = new Login();
        login.setUserId(userId);
        login.setSiteId(siteId);
        login.setBookId(bookId);
        login.setBookName(bookName);
        login.setUmUtdId("");
        login.setUmId("");
        if (AppSettingsHolder.instance.getMode() == 2) {
            login.setTdDeviceId("");
            login.carrier = "";
        } else {
            login.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
            login.carrier = JsonUtil.getCarrier();
        }
        login.osv = Build.VERSION.RELEASE;
        DisplayMetrics displayMetrics = CacheManager2.getInstance().getDisplayMetrics();
        login.screen = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        login.net = JsonUtil.getNetType();
        login.model = Build.MODEL;
        login.std_model = JsonUtil.getStdModel();
        login.brand = Build.BRAND;
        login.std_brand = Build.MANUFACTURER;
        login.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        login.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
        login.setInsId(YYPhoneUtil.getInstallId());
        login.mode = AppSettingsHolder.instance.getMode();
        login.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        // type and process are set here and not on Login2. On a zero code, sendBase marks the user
        // logged in, posts a LoginEvent and stores the returned login data; a failure is queued
        // for retry under the key login.
        login.type = type;
        login.process = RuntimeFlags.channel;
        send(context, login);
    }

    // ---- 登录2上报 ----
    public static void reportLogin2(Context context, String userId, String siteId, String bookId,
                                    String bookName) {
        // Routed under login2 and retried like login. On success, sendBase stores the parsed
        // LoginResponse and user tags but skips the logged-in flag, the fbc, fbp and user-agent
        // saving, and saveLoginInfo, which follow only a Login bean.
        Login2 login2 = new Login2();
        login2.setUserId(userId);
        login2.setSiteId(siteId);
        login2.setBookId(bookId);
        login2.setBookName(bookName);
        login2.setUmUtdId("");
        login2.setUmId("");
        if (AppSettingsHolder.instance.getMode() == 2) {
            login2.setTdDeviceId("");
            login2.carrier = "";
        } else {
            login2.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
            login2.carrier = JsonUtil.getCarrier();
        }
        login2.osv = Build.VERSION.RELEASE;
        DisplayMetrics displayMetrics = CacheManager2.getInstance().getDisplayMetrics();
        login2.screen = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        login2.net = JsonUtil.getNetType();
        login2.model = Build.MODEL;
        login2.std_model = JsonUtil.getStdModel();
        login2.brand = Build.BRAND;
        login2.std_brand = Build.MANUFACTURER;
        login2.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        login2.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
        login2.setInsId(YYPhoneUtil.getInstallId());
        login2.mode = AppSettingsHolder.instance.getMode();
        // dpChan comes from the app settings, not from an argument.
        login2.dpChan = AppSettingsHolder.instance.getDpChan();
        login2.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        send(context, login2);
    }

    // ---- 登录af上报 ----
    public static void reportLoginAf(Context context, String userId, String siteId, String bookId,
                                     String bookName, int type) {
        // Routed under loginaf, which is not in RETRY_EVENTS. buildEncryptedBody also logs its
        // unencrypted JSON to EventTracker before encrypting.
        LoginAf loginAf = new LoginAf();
        loginAf.setUserId(userId);
        loginAf.setSiteId(siteId);
        loginAf.setBookId(bookId);
        loginAf.setBookName(bookName);
        loginAf.setUmUtdId("");
        loginAf.setUmId("");
        if (AppSettingsHolder.instance.getMode() == 2) {
            loginAf.setTdDeviceId("");
            loginAf.carrier = "";
        } else {
            loginAf.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
            loginAf.carrier = JsonUtil.getCarrier();
        }
        loginAf.osv = Build.VERSION.RELEASE;
        DisplayMetrics displayMetrics = CacheManager2.getInstance().getDisplayMetrics();
        loginAf.screen = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;
        loginAf.net = JsonUtil.getNetType();
        loginAf.model = Build.MODEL;
        loginAf.std_model = JsonUtil.getStdModel();
        loginAf.brand = Build.BRAND;
        loginAf.std_brand = Build.MANUFACTURER;
        loginAf.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        loginAf.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
        loginAf.setInsId(YYPhoneUtil.getInstallId());
        loginAf.mode = AppSettingsHolder.instance.getMode();
        loginAf.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        loginAf.type = type;
        loginAf.process = RuntimeFlags.channel;
        send(context, loginAf);
    }

    // 待重试的上报请求
    static class RetryTask {
        /**
         * url is already signed, and params is the same map sent on the first attempt, so a retry
         * reposts the identical request.
         */
        String url;
        Map<String, String> params;
        /**
         * Number of sends made by sendRetry, starting at 0 for a new task.
         */
        int retryCount;

        RetryTask(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
            this.retryCount = 0;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int count) {
            this.retryCount = count;
        }
    }

    private static void enqueueRetry(String url, Map<String, String> params, String eventType) {
        // Accepts only keys in RETRY_EVENTS, and drops the task when initRetryQueue has not run
        // yet.
        if (!RETRY_EVENTS.contains(eventType)) return;
        if (retryQueue == null) return;
        retryQueue.add(new RetryTask(url, params));
        String eventTrackId = null;
        // activate, login and login2 map to tracking ids 6-1-1, 6-2-1 and 6-2-2, which are logged
        // once per queued failure.
        if ("activate".equals(eventType)) eventTrackId = "6-1-1";
        else if ("login".equals(eventType)) eventTrackId = "6-2-1";
        else if ("login2".equals(eventType)) eventTrackId = "6-2-2";
        EventTracker.getInstance().reportEvent(eventTrackId, "", new HashMap<String, String>());
    }

    private static void scheduleRetry() {
        // Sends message 1 after 5000 ms. Since only one task is tried per message, a queue of four
        // tasks takes at least 20 seconds to get through once.
        mainHandler.sendEmptyMessageDelayed(1, 5000L);
    }

    // 上报阅读进度
    public static void reportLastReadBean(Context context, progress.ReadProgress bean) {
        // A null bean or an empty summary skips the report entirely.
        if (bean == null || TextUtils.isEmpty(bean.getSummary())) {
            return;
        }
        reportLastRead(context, bean.getSummary(), bean.getChapterId(), bean.getNextChapterId(), bean.getBookId(),bean.getPushState());
    }

    // 续费事件上报
    public static void reportRenew(String dpChan, String orderId, RechargeItemBean.ItemBean price,
                                   ApiListener listener) {
        ReNew renew = new ReNew();
        renew.setUserId(AppStateStore.getUserId());
        // Without an order id or price: dpChan is the argument, effctvDp follows isEffectiveDp,
        // deeplinkTs is the current time in milliseconds and isDpNew is 0.
        if (TextUtils.isEmpty(orderId) || price == null) {
            renew.dpChan = dpChan;
            renew.effctvDp = AppSettingsHolder.instance.isEffectiveDp() ? 1 : 0;
            renew.deeplinkTs = System.currentTimeMillis();
            renew.isDpNew = 0;
        } else {
            // With both present, the product fields are copied. If a last deep channel is stored,
            // its channel and timestamp are used with effctvDp and isDpNew set to 1; if none is
            // stored, these fields keep their defaults.
            renew.orderId = orderId;
            renew.productId = price.productId;
            renew.productCost = String.valueOf(price.cost);
            renew.productName = price.productName;
            DeepLinkBean deepLink = AppStateStore.getLastDeepChannel();
            if (deepLink != null) {
                renew.dpChan = deepLink.channel;
                renew.effctvDp = 1;
                renew.deeplinkTs = deepLink.deeplinkTs;
                renew.isDpNew = 1;
            }
        }
        renew.mode = AppSettingsHolder.instance.getMode();
        renew.udid = CacheManager2.getInstance().getUdid();
        renew.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        // ReNew routes to the deeplink create route. The listener is called only on a zero code,
        // and a failure is not retried.
        sendBase(EvveZaApplication.getContext(), renew, listener);
    }

    private static void sendRetry(final Context context, final RetryTask task) {
        // Posts only while retryCount is at most 10, so a task is sent at most 11 times: counts 0
        // to 10 post and increment, and at 11 the task is dropped. A non-zero code or a transport
        // failure puts it back at the end of the queue.
        if (task.getRetryCount() > 10) return;
        task.setRetryCount(task.getRetryCount() + 1);
        BiApi.instance().biPostAsync(context, task.url, task.params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    retryQueue.add(task);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                retryQueue.add(task);
            }
        });
    }

    // ---- 阅读上报 ----
    public static void reportRead(Context context, String userId, int bookId, String bookName,
                                  int chapterId, boolean isVipBook, int totalWords, boolean hasReported) {
        // Routed under read, which is retried on failure. A zero code triggers
        // TaskEventLogger.reportTask(3) when task reports are enabled.
        send(context, newRead(userId, bookId, bookName, chapterId, isVipBook, totalWords, hasReported));
    }

    /**
     * A chapter read by the current user, as reportRead sends it, with how it was paged (readType 1
     * flipped, 2 scrolled).
     */
    public static void reportChapterRead(Context context, int bookId, String bookName, int chapterId,
                                         boolean isVipBook, int totalWords, int readType, boolean hasReported) {
        // Takes the user id from AppStateStore instead of an argument, then adds the read type
        // before sending through the same path.
        Read read = newRead(AppStateStore.getUserId(), bookId, bookName, chapterId, isVipBook, totalWords, hasReported);
        read.setReadType(readType);
        send(context, read);
    }

    /**
     * Shared builder for both read reports. The isVipBook argument is stored as the last-chapter
     * flag, and src is RuntimeFlags.attributionSource.
     */
    private static Read newRead(String userId, int bookId, String bookName, int chapterId, boolean isVipBook,
                                int totalWords, boolean hasReported) {
        Read read = new Read();
        read.setUserId(userId);
        read.setBookId(bookId);
        read.setBookName(bookName);
        read.setChapterId(chapterId);
        read.setLastChapter(isVipBook);
        read.setWords(totalWords);
        read.setHasReported(hasReported);
        read.setSrc(RuntimeFlags.attributionSource);
        read.setUmUtdId("");
        read.setUmId("");
        read.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
        read.mode = AppSettingsHolder.instance.getMode();
        read.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        read.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppSettingsHolder.instance.getMode()));
        read.setInsId(YYPhoneUtil.getInstallId());
        return read;
    }

    // ---- 历史书架上报 ----
    public static void reportHistoryBookshelf(Context context, String type, String action,
                                              int bookId, String payload) {
        // Builds the same bean as reportCloudyBookshelf but posts it to the history button
        // endpoint, once and without a listener.
        CloudyBookshelf bookshelf = new CloudyBookshelf();
        bookshelf.setAppId(context.getPackageName());
        bookshelf.setPlatId(17);
        bookshelf.setDeviceId(JsonUtil.getDeviceId(context));
        bookshelf.setChannelId(JsonUtil.getChannelId());
        bookshelf.setAppVersion(JsonUtil.getAppVersion());
        bookshelf.setTime(JsonUtil.getCurrentTime());
        bookshelf.setUserId(AppStateStore.getUserId());
        bookshelf.setSex(AppStateStore.getGirlGenderName());
        bookshelf.setBookId(bookId);
        bookshelf.setType(type);
        bookshelf.setAction(action);
        bookshelf.setTracePath(payload);
        String jsonStr = Util.Gson.toJson(bookshelf);
        Map<String, String> params = new HashMap<>();
        params.put("data", encryptData(context, jsonStr));
        String signedUrl = ActionUrl.signUrl(context,
                BASE_URL + "/api/history/button/create", params);
        BiApi.instance().biPostAsync(context, signedUrl, params, null);
    }

    // ---- 书架书籍上报 ----
    public static void reportLogBook(Context context, int index, int pageId,
                                     String eventType, String payload) {
        // index becomes the book id, pageId the chapter id and payload the source; any exception
        // is printed and dropped.
        try {
            Recommend recommend = new Recommend();
            recommend.setPlatId(17);
            recommend.setAppId(context.getPackageName());
            recommend.setChannelId(JsonUtil.getChannelId());
            recommend.setDeviceId(JsonUtil.getDeviceId(context));
            recommend.setVersion(JsonUtil.getAppVersion());
            recommend.setUserId(AppStateStore.getUserId());
            recommend.setAction(eventType);
            recommend.setBookId(index);
            recommend.setChapterId(pageId);
            recommend.setSource(payload);
            recommend.setInsdt(AppInstallUtil.DateDiffUtil.getInstallDays() + "");
            String json = Util.Gson.toJson(recommend);
            Map<String, String> params = new HashMap<>();
            params.put("data", encryptData(context, json));
            String url = ActionUrl.signUrl(context, BASE_URL + "/api/shelf/logBook", params);
            BiApi.instance().biPostAsync(context, url, params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ---- 基础发送（通过 URL 路由） ----
    private static void send(Context context, Base obj) {
        // Sends without a caller listener, so only sendBase's own side effects and retry apply.
        sendBase(context, obj, null);
    }

    private static void sendBase(Context context, Base base, ApiListener apiListener) {
        // Encodes once with buildEncryptedBody; a null body stops the call before any route is
        // chosen.
        String json = buildEncryptedBody(context, base);
        if (json == null) return;
        String urlKey;
        String urlPrefix;
        // The explicit instanceof branches come first, and their order decides the route when a
        // bean matches more than one. Any other bean uses its lowercased simple class name, so a
        // Valid bean gets the key valid and the valid create.do route.
        if (base instanceof AddBuiltinBookFinish) {
            urlKey = "addbuildinbookfinish";
            urlPrefix = String.format(CREATE_DO_URL_FORMAT, urlKey);
        } else if (base instanceof SupplyLogin) {
            urlKey = "supplyLogin";
            urlPrefix = String.format(CREATE_DO_URL_FORMAT, urlKey);
        } else if (base instanceof CheckCbk) {
            urlKey = "checkCbk";
            urlPrefix = String.format(CREATE_URL_FORMAT, urlKey);
        } else if (base instanceof CheckRechargeCbk) {
            urlKey = "checkRechargeCbk";
            urlPrefix = BASE_URL + "/api/recharge/checkCbk/create";
        } else if (base instanceof CbkResultReport) {
            urlKey = "cbkResultReport";
            urlPrefix = BASE_URL + "/api/cbkRes/create";
        } else if (base instanceof ReNew) {
            urlKey = "deeplink";
            urlPrefix = String.format(CREATE_URL_FORMAT, urlKey);
        } else {
            urlKey = base.getClass().getSimpleName().toLowerCase();
            urlPrefix = String.format(CREATE_DO_URL_FORMAT, urlKey);
        }
        final String finalUrlKey = urlKey;
        // The key advertisement switches the URL to the separate ads host format.
        if ("advertisement".equals(finalUrlKey)) {
            urlPrefix = String.format(ADS_URL_FORMAT, finalUrlKey);
        }
        final Map<String, String> params = new HashMap<>();
        params.put("data", json);
        // For activate, the fillBiInfo body is replaced with encryptWithCommonFields output from
        // the same bean. insTs therefore reverts to the PhoneInfo install time, while the verCode
        // and oaid2 that fillBiInfo wrote stay in the JSON.
        if ("activate".equals(finalUrlKey)) {
            String encrypted = encryptWithCommonFields(context, base);
            if (encrypted == null) return;
            params.put("data", encrypted);
        }

        // params and signedUrl are final and captured by the listener, so a queued retry reposts
        // exactly this signed pair.
        final String signedUrl = ActionUrl.signUrl(context, urlPrefix, params);
        BiApi.instance().biPostAsync(context, signedUrl, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                // Transport failures are queued only when the key is in RETRY_EVENTS.
                enqueueRetry(signedUrl, params, finalUrlKey);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // Only a Login bean sets the logged-in flag, posts LoginEvent and notifies the
                    // app settings.
                    if (base instanceof Login) {
                        RuntimeFlags.loggedIn = true;
                        EventBus.getDefault().post(new LoginEvent());
                        AppSettingsHolder.instance.onLoginSuccess();
                    }
                    if (base instanceof Login || base instanceof Login2) {
                        LoginResponse loginData = JsonUtil.fromJson(response.getData(), LoginResponse.class);
                        if (loginData != null) {
                            if (base instanceof Login) {
                                // fbc, fbp and the user agent are saved only when no value is
                                // stored yet under key_fbc, key_fbp or key_ua, so the first
                                // successful login's values are the ones that persist.
                                String fbcCache = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_fbc", "");
                                Log.d("FBReport", "Login返回的fbc: " + loginData.fbc);
                                if (TextUtils.isEmpty(fbcCache)) {
                                    Log.d("FBReport", "保存Login返回的fbc: " + loginData.fbc);
                                    FaceBookReportManager.saveFbc(loginData.fbc);
                                } else {
                                    Log.d("FBReport", "本地已经存在，不保存fbc: ");
                                }
                                String fbpCache = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_fbp", "");
                                Log.d("FBReport", "Login返回的fbp: " + loginData.fbp);
                                if (TextUtils.isEmpty(fbpCache)) {
                                    Log.d("FBReport", "保存Login返回的fbp: " + loginData.fbp);
                                    FaceBookReportManager.saveFbp(loginData.fbp);
                                } else {
                                    Log.d("FBReport", "本地已经存在，不保存fbp: ");
                                }
                                String uaCache = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_ua", "");
                                Log.d("FBReport", "Login返回的ua: " + loginData.userAgent);
                                if (TextUtils.isEmpty(uaCache)) {
                                    Log.d("FBReport", "保存Login返回的ua: " + loginData.userAgent);
                                    FaceBookReportManager.saveUserAgent(loginData.userAgent);
                                } else {
                                    Log.d("FBReport", "本地已经存在，不保存ua: ");
                                }
                                // The channel type is saved whenever the response carries one,
                                // without checking for a stored value.
                                if (!TextUtils.isEmpty(loginData.channelType)) {
                                    Log.d("FBReport", "保存渠道类型: " + loginData.channelType);
                                    AppSettingsHolder.instance.saveChannelType(loginData.channelType);
                                } else {
                                    Log.d("FBReport", "本地已经存在，不保存渠道类型: ");
                                }
                                CacheManager2.getInstance().saveLoginInfo(loginData.userToken,
                                        loginData.userId, loginData.loginDate, loginData.loginType);
                            }
                            // saveLoginResponse runs for both Login and Login2. User tags, when
                            // present, update EvveZaApplication.activeTags and the pop-ad handler.
                            CacheManager2.getInstance().saveLoginResponse(loginData);
                            if (loginData.userTags != null) {
                                EvveZaApplication.activeTags = loginData.getActiveTags();
                                PopAdEnterHandler.getInstance().setUserTags(loginData.userTags);
                            }
                        }
                    } else if (base instanceof Valid) {
                        try {
                            ValidResponse validData = JsonUtil.fromJson(response.getData(), ValidResponse.class);
                            // A non-empty adUrl from the valid response is passed to
                            // AdInfoHandler; a parse exception is printed and the task report
                            // below still runs.
                            if (validData != null && !TextUtils.isEmpty(validData.adUrl)) {
                                AdInfoHandler.handleAdUrl(validData.adUrl, null, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (AppSettingsHolder.instance.isTaskReportEnabled()) {
                            TaskEventLogger.reportTask(2);
                        }
                    } else if (base instanceof Read) {
                        if (AppSettingsHolder.instance.isTaskReportEnabled()) {
                            TaskEventLogger.reportTask(3);
                        }
                    } else if (base instanceof CheckCbk) {
                        try {
                            CheckCbkBean cbkData = JsonUtil.fromJson(response.getData(), CheckCbkBean.class);
                            if (cbkData == null) return;
                            // When shouldReportFacebook agrees, the request's own event name and
                            // cost are sent directly. Otherwise, the server's isCouldCbk and event
                            // name decide. The platform setting tiktok selects
                            // TikTokReportManager; any other value selects FaceBookReportManager.
                            if (EventReporter.shouldReportFacebook(((CheckCbk) base).eventName)) {
                                if (Objects.equals(AppSettingsHolder.instance.getPlatform(), "tiktok")) {
                                    TikTokReportManager.sendEventAsync(((CheckCbk) base).eventName,
                                            cbkData.getPixelId(), cbkData.getToken(), ((CheckCbk) base).cost);
                                } else {
                                    FaceBookReportManager.sendFacebookEvent(((CheckCbk) base).eventName,
                                            cbkData.getPixelId(), cbkData.getToken(), ((CheckCbk) base).cost);
                                }
                            } else {
                                if (Objects.equals(AppSettingsHolder.instance.getPlatform(), "tiktok")) {
                                    TikTokReportManager.reportEvent(cbkData.isCouldCbk(), cbkData.getPixelId(),
                                            cbkData.getToken(), cbkData.getEventName());
                                } else {
                                    FaceBookReportManager.reportEvent(cbkData.isCouldCbk(), cbkData.getPixelId(),
                                            cbkData.getToken(), cbkData.getEventName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (base instanceof CheckRechargeCbk) {
                        try {
                            if (response.getCode() != 0) return;
                            // The caller's listener sees only successful responses; failures take
                            // the retry path instead, and that path ignores this key.
                            if (apiListener != null) apiListener.onResponse(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (base instanceof CbkResultReport) {
                        try {
                            if (response.getCode() != 0) return;
                            Log.d("CheckCbk", "onResponse: " + response.getData().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (base instanceof GetAdInfo) {
                        try {
                            GetAdInfoBean adInfo = JsonUtil.fromJson(response.getData(), GetAdInfoBean.class);
                            // The parsed bean goes to AdInfoHandler as is; exceptions are printed
                            // and dropped.
                            AdInfoHandler.handleAdInfo(adInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (base instanceof ReNew) {
                        try {
                            if (response.getCode() != 0) return;
                            // The listener is forwarded before the data is logged, so a failure in
                            // the logging line does not affect the caller.
                            if (apiListener != null) apiListener.onResponse(response);
                            Log.d("ActiveTAGN", "onResponse: " + response.getData().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A non-zero code is treated like a transport failure and queued only for
                    // retryable keys.
                    enqueueRetry(signedUrl, params, finalUrlKey);
                }
            }
        });
    }

    // ---- 有效时长上报 ----
    static void reportValid(Context context, String userId, int readSeconds, int listenSeconds,
                            List<ValidDurationDetailBean> durations) {
        // Sends read and listen seconds, the per-span durations and the ad status under the key
        // valid, which is not retried. A zero code may carry an adUrl for AdInfoHandler and
        // triggers reportTask(2) when task reports are enabled.
        Valid valid = new Valid();
        valid.setUserId(userId);
        valid.setReadSeconds(readSeconds);
        valid.setListenSeconds(listenSeconds);
        valid.setUmUtdId("");
        valid.setUmId("");
        valid.setTdDeviceId(CacheManager2.getInstance().getPhoneInfo().getOaId());
        valid.setDurations(durations);
        valid.mode = AppSettingsHolder.instance.getMode();
        valid.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        valid.setInsId(YYPhoneUtil.getInstallId());
        valid.setAdStatus(AppInstallUtil.getAdStatus());
        send(context, valid);
    }
}
