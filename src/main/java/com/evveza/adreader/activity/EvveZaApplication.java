/*
 * Serves as the process-wide Application. onCreate sets up storage, networking, config and ads,
 * then calls init directly when the consent flags and channel check pass; otherwise startup waits
 * for a later init or sdkInitAsync call. Those two share the sdkInitStarted flag, so only the
 * first call of either one does any work. Activity lifecycle callbacks keep started and resumed
 * counts, which drive isBackground, the last-active time and a state report. Static flags and the
 * static instance hold app-wide state, and the advertising-id callback feeds the listener and a
 * one-time activation report.
 */
package com.evveza.adreader.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gallatec.coroutine.flow.net.HttpClientProvider;
import com.gallatec.coroutine.flow.net.NetFlow;
import com.tencent.mmkv.MMKV;
import com.evveza.adreader.activity.base.YYActivityManager;
import com.evveza.adreader.business.AdSdkInitializer;
import com.evveza.adreader.deeplink.DeepLinkManager;
import com.evveza.adreader.service.analytics.AnalyticsManager;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.read.readPage.data.ReadPageDataManager;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.adreader.ui.recharge.TikTokReportManager;
import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.adreader.util.AdvertisingIdUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.ActivationInfoCache;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.view.webview.WebViewHelper;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import account.UserAccount;
import appconfig.AppConfig;
import okhttp3.OkHttpClient;
import app.config.RuntimeFlags;
import imageload.ParamsInterceptor;

public class EvveZaApplication extends Application implements ViewModelStoreOwner {
    public static boolean isLaunch;
    public static String activeTags = "";
    public static boolean isBenefitButtonClicked;
    public static boolean isWelfareNeedRefresh;
    public static boolean isLoadingBookFromCloudy;
    public static boolean isNeedUpgrade;
    public static boolean isRaffleDialogShown;
    public static boolean mSuccessionSignState;
    public static boolean isEditMenuShow;
    public static boolean mIsHotSplash;
    public static boolean mIsShowWelfareInfo = true;
    /**
     * Counts activities resumed minus paused; when it reaches zero in onActivityPaused, the state
     * report can fire.
     */
    public int activityCount;
    /**
     * Static count of activities started minus stopped; zero means no activity is started, which
     * is what isBackground reports.
     */
    public static int activityStartCount;
    public static boolean isRecordActiveTime;
    public static boolean isReportActivateBiEvent;
    public static boolean isReportLogin2BiEvent;
    public static boolean isReportLoginBiEvent;
    public int guideStep;
    public static String playState = "iflyStop";
    public boolean isNewUser;

    /**
     * Set at the start of onCreate; getContext dereferences it, so calling that earlier throws
     * NullPointerException.
     */
    private static EvveZaApplication instance;
    /**
     * One store for the whole process, returned by getViewModelStore, so application-scoped
     * ViewModels live as long as the process.
     */
    private static final ViewModelStore viewModelStore = new ViewModelStore();

    /**
     * Set by the first call to init or sdkInitAsync; later calls to either return at once, so
     * startup work runs at most once.
     */
    private boolean sdkInitStarted;
    /**
     * Stays empty until a channel-matching init path assigns a 32-character token.
     */
    private String sessionToken = "";

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static EvveZaApplication getInstance() {
        return instance;
    }

    public static boolean isBackground() {
        return activityStartCount == 0;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before any class from a secondary dex is loaded;
        // onCreate runs only after this.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdConfigCipher.init(this);

        instance = this;
        // Initializes MMKV only when no root directory is set yet, so it is not initialized twice.
        if(MMKV.getRootDir() == null){
            MMKV.initialize(this);
        }

        initNetworkAndCoroutines();

        JsonUtil.putBoolean("user_agreement", true);
        JsonUtil.putBoolean("user_privacy_next", true);

        FaceBookReportManager.loadSavedIds();
        TikTokReportManager.loadSavedIds();
        AppConfig.INSTANCE.init(this);
        AdSdkInitializer.init(this);

        YYHandler.getInstance().init();
        YYPhoneUtil.generateInstallId();
        BookShelfManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new EvveZaActivityLifecycleCallbacks());

        // Mode 4 is rewritten to mode 1 and the two consent flags are stored again; other modes
        // are left unchanged.
        switch (AppConfig.INSTANCE.getAppMode()) {
            case 4:
                AppConfig.INSTANCE.setAppMode(1);
                JsonUtil.putBoolean("user_agreement", true);
                JsonUtil.putBoolean("user_privacy_next", true);
                break;
        }

        // Startup init runs here only if both consent flags read true and the current channel
        // equals the install channel.
        if (JsonUtil.getBoolean("user_agreement", false) &&
                JsonUtil.getBoolean("user_privacy_next", false)) {
            // The assignment stores the current channel in RuntimeFlags.channel before the
            // comparison, so the flag is set whenever the consent check passes.
            if (Objects.equals(RuntimeFlags.channel = JsonUtil.getChannel(), JsonUtil.getInstallChannel())) {
                WebViewHelper.prepare();
                init(null);
            }
        }

        // Runs on every process start, whether or not init ran above.
        setupWebViewDataDir();
    }

    public void exitApp() {
        EvveZaApplication.isReportLogin2BiEvent = false;
        EvveZaApplication.isReportLoginBiEvent = false;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    private void initUserSession() {
        if (Objects.equals(JsonUtil.getChannel(), JsonUtil.getInstallChannel())) {
            // A random UUID with its dashes stripped, e.g. 123e4567-e89b-12d3-a456-426614174000
            // becomes 123e4567e89b12d3a456426614174000, always 32 hex characters.
            sessionToken = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            CacheManager.getInstance().setRedDotLink(AppStateStore.getAppRedDotLink());
            // A device that is not yet activated counts as a new user.
            isNewUser = !AppStateStore.hasDeviceActivated();
        }
        // Frees Glide memory under pressure; because sdkInitStarted lets only one startup path
        // run, only one of the two registrations in this class happens.
        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {
                Glide.get(EvveZaApplication.this).clearMemory();
            }

            @Override
            public void onTrimMemory(int level) {
                try {
                    // At TRIM_MEMORY_UI_HIDDEN the whole memory cache is dropped; every level is
                    // then also passed to Glide, and any exception is caught so the callback never
                    // throws.
                    if (level == TRIM_MEMORY_UI_HIDDEN) {
                        Glide.get(EvveZaApplication.this).clearMemory();
                    }
                    Glide.get(EvveZaApplication.this).onTrimMemory(level);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        resetStartupFlags();
        guideStep = AppStateStore.getReadGuideStep();
    }

    public void setNight(Activity activity) {
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.format = PixelFormat.TRANSPARENT;
        mParams.flags = 67110712;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = ScreenUtils.getScreenHeight(Util.getApp());
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.y = 0;
        mParams.x = 0;
        YYLog.logI("umeng login", "1111111 activity=" + activity.getClass().getSimpleName());

    }

    public void init(SdkInitListener listener) {
        if (sdkInitStarted) {
            return;
        }
        sdkInitStarted = true;
        // Same token and new-user logic as initUserSession; skipped when the channels differ,
        // which leaves sessionToken empty.
        if (Objects.equals(JsonUtil.getChannel(), JsonUtil.getInstallChannel())) {
            sessionToken = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            isNewUser = !AppStateStore.hasDeviceActivated();
        }

        AnalyticsManager.init();

        FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);

        // Fetches the advertising id asynchronously, so sdkCallBack may arrive after initFinish
        // below.
        initIdentifier(listener);
        CacheManager2.getInstance().load();

        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                Glide.get(EvveZaApplication.this).clearMemory();
            }

            @Override
            public void onTrimMemory(int level) {
                try {
                    if (level == TRIM_MEMORY_UI_HIDDEN) {
                        Glide.get(EvveZaApplication.this).clearMemory();
                    }
                    Glide.get(EvveZaApplication.this).onTrimMemory(level);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Mode 2 skips preload, shelf, flag reset, deep link and guide step, but the Firebase,
        // identifier and memory setup above has still run.
        switch (AppConfig.INSTANCE.getAppMode()) {
            case 2:
                //该模式下不初始化
                break;
            default:
                ReadPageDataManager.getInstance().preload();
                BookShelfManager.getInstance().init(this);
                resetStartupFlags();

                DeepLinkManager.getInstance().init();
                guideStep = AppStateStore.getReadGuideStep();
                break;
        }
        // Called synchronously on the caller's thread, unlike sdkInitAsync, which posts initFinish
        // to the main thread.
        if (listener != null) {
            listener.initFinish();
        }
    }

    private class EvveZaActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // The first start while none are started (count at or below zero) marks the app coming
            // to the foreground and records the active time.
            if (activityStartCount <= 0) {
                AppStateStore.updateLastActiveTime();
            }
            activityStartCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            activityCount++;
            YYActivityManager.getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            activityCount--;
            // When the last resumed activity pauses and reporting is enabled, state 4 is reported,
            // unless that activity is the splash or privacy page.
            if (activityCount <= 0 && AppConfig.INSTANCE.isReportEnabled()) {
                if (!(activity instanceof SplashActivity) && !(activity instanceof PrivacyCusWebActivity)) {
                    AnalyticsManager.reportState(4);
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            activityStartCount--;
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    private void resetStartupFlags() {
        AppStateStore.setTtsFloatViewShown(false);
        AppStateStore.setTtsBookId(0);
    }

    /**
     * Recreates the file only if the caller's delete succeeded and the file is now absent; an
     * IOException is printed and ignored.
     */
    private void createFileIfNeeded(File file, boolean deleted) {
        try {
            if (deleted && !file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initNetworkAndCoroutines() {
        // Priority is half the processor count using integer division: 8 cores give 4, 1 core
        // gives 0.
        com.gallatec.coroutine.handler.SchedulerKt.setPriority(Runtime.getRuntime().availableProcessors() / 2);
        // Registers a supplier rather than a built client, so each request for a builder gets a
        // new one from buildHttpClient.
        HttpClientProvider.INSTANCE.setBuilderSupplier(() -> buildHttpClient());
        NetFlow.setCodeKey("code");
        NetFlow.setMsgKey("msg");
        // Responses with code 6 are handed to handleServerMessage along with their data and raw
        // response.
        NetFlow.addCodeHandler(6, (data, response) -> handleServerMessage(data, response));
    }

    private void onAaidReceived(SdkInitListener listener, String aaid) {
        YYLog.logE("EvveZaApplication", "获取到aaid = " + aaid);
        // Null or empty ids become an empty string, so storage and the listener never receive
        // null.
        if (TextUtils.isEmpty(aaid)) {
            aaid = "";
        }
        CacheManager2.getInstance().saveAdvertisingId(aaid, aaid);
        if (listener != null) {
            listener.sdkCallBack(aaid);
        }

        // Called after every id callback; reportActivateEvent itself limits the report to once per
        // process.
        reportActivateEvent();
    }

    private static OkHttpClient.Builder buildHttpClient() {
        // Each call yields a builder with 10-second connect, read and write timeouts, connection
        // retry, and ParamsInterceptor attached.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new ParamsInterceptor());
    }

    private static void handleServerMessage(String data, String response) {
        // The data is parsed as a UserAccount and, when parsing yields one, passed to
        // onAccountSwitch with 501.
        final UserAccount user = Util.Gson.fromJson(data, UserAccount.class);
        if (user != null) {
            AppStateStore.onAccountSwitch(user, 501);
        }
    }

    private void runSdkInit(SdkInitListener listener) {
        // Runs on a background thread started by sdkInitAsync; after session setup it races
        // delayedInitFinish to deliver initFinish.
        initUserSession();
        postInitFinish(listener);
    }

    /**
     * Runs on its own thread regardless of runSdkInit. Whichever of the two reaches
     * postInitFinish first delivers initFinish on the main thread; the other does nothing.
     */
    private void delayedInitFinish(SdkInitListener listener) {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        postInitFinish(listener);
    }

    /**
     * Never reset, so initFinish is posted at most once per process through postInitFinish.
     */
    private final AtomicBoolean initFinishPosted = new AtomicBoolean();

    private void postInitFinish(SdkInitListener listener) {
        // With a null listener the flag stays false and nothing is posted.
        if (listener != null && initFinishPosted.compareAndSet(false, true)) {
            new Handler(Looper.getMainLooper()).post(listener::initFinish);
        }
    }

    private void reportActivateEvent() {
        // Skipped when the default store already holds sex_type_name, or when the static flag
        // shows a report was already sent in this process.
        if (!AppStateStore.hasDefaultKey("sex_type_name") && !isReportActivateBiEvent) {
            AnalyticsManager.reportActivate(
                    this,
                    ActivationInfoCache.getInstance().getSource(),
                    ActivationInfoCache.getInstance().getMedium(),
                    ActivationInfoCache.getInstance().getCampaign()
            );
            isReportActivateBiEvent = true;
        }
    }

    public static void setBadgeNum(int badgeNum) {
        EvveZaApplication.badgeNum = badgeNum;

    }

    public static int badgeNum;

    public boolean isHideOpenAd() {
        return hideOpenAdFlag;
    }

    public void setHideOpenAd(boolean isHideOpenAd) {
        this.hideOpenAdFlag = isHideOpenAd;
    }

    private boolean hideOpenAdFlag;

    public void sdkInitAsync(boolean isPrivacyPolicy, SdkInitListener listener) {
        if (sdkInitStarted) {
            return;
        }
        sdkInitStarted = true;

        // CacheManager is initialized before the mode check, so this runs even in mode 2.
        CacheManager.getInstance().init();

        switch (AppConfig.INSTANCE.getAppMode()) {
            case 2:
                // In mode 2, initFinish is called at once on the caller's thread and no other
                // setup runs.
                if (listener != null) {
                    listener.initFinish();
                }
                return;
            default:
                AnalyticsManager.init();
                // Without privacy consent the advertising id is not fetched, so neither
                // sdkCallBack nor the activation report happens on this path.
                if (isPrivacyPolicy) {
                    initIdentifier(listener);
                }
                // Because of the one-second fallback thread, the listener waits about one second
                // at most, even if session setup takes longer.
                new Thread(() -> runSdkInit(listener)).start();
                new Thread(() -> delayedInitFinish(listener)).start();
                setupWebViewDataDir();

                ReadPageDataManager.getInstance().preload();
                break;
        }
    }

    // 无法获取 WebView 数据目录锁时删除锁文件
    @TargetApi(Build.VERSION_CODES.P)
    private void clearWebViewLockFile(Context context, String processNameStr) {
        // Example: the main process has an empty suffix, giving
        // <dataDir>/app_webview/webview_data.lock; a process named com.x:push gives
        // <dataDir>/app_webview_com.x:push/webview_data.lock.
        String webViewLockPath = context.getDataDir().getAbsolutePath() + "/app_webview"
                + processNameStr + "/webview_data.lock";

        // When the YYPhoneUtil vendor check returns true, the lock file is looked for under
        // app_hws_webview instead.
        if (YYPhoneUtil.isHuaWei()) {
            webViewLockPath = context.getDataDir().getAbsolutePath() + "/app_hws_webview"
                    + processNameStr + "/webview_data.lock";
        }

        File webViewLockPathFile = new File(webViewLockPath);
        if (webViewLockPathFile.exists()) {
            try {
                // If the lock can be taken, no other process holds it and it is released at once;
                // a null result means another process holds it, so the file is deleted and
                // recreated.
                FileLock tryLock = new RandomAccessFile(webViewLockPathFile, "rw").getChannel().tryLock();
                if (tryLock != null) {
                    tryLock.close();
                } else {
                    createFileIfNeeded(webViewLockPathFile, webViewLockPathFile.delete());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // On an exception the file is deleted if present, and recreated only when that
                // delete succeeded.
                createFileIfNeeded(webViewLockPathFile, webViewLockPathFile.exists() ? webViewLockPathFile.delete() : false);
            }
        }
    }

    private void setupWebViewDataDir() {
        // Application.getProcessName and WebView.setDataDirectorySuffix need API 28, so older
        // versions skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            String processNameStr = "";
            String processName = Application.getProcessName();
            // Only a process other than the main one gets a suffix; an empty process name falls
            // back to the package name, which then names both the suffix and the lock path.
            if (!TextUtils.equals(getPackageName(), processName)) {
                if (TextUtils.isEmpty(processName)) {
                    processName = getPackageName();
                }
                // The platform accepts the suffix only before this process first uses WebView and
                // throws otherwise; the catch below prints any such exception.
                WebView.setDataDirectorySuffix(processName);
                processNameStr = "_" + processName;
            }
            clearWebViewLockFile(this, processNameStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initIdentifier(SdkInitListener listener) {
        // Passes the id from AdvertisingIdUtil to onAaidReceived together with this listener.
        AdvertisingIdUtil.getAdvertisingId(getApplicationContext(), aaid -> onAaidReceived(listener, aaid));
    }

    /**
     * initFinish reports that startup is done; sdkCallBack delivers the advertising id, which is
     * empty when none was found.
     */
    public interface SdkInitListener {
        void initFinish();

        void sdkCallBack(String aaid);
    }
}
