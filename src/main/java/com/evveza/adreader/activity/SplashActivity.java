/*
 * Runs the launch screen and decides which screen opens next and with which extras. onCreate
 * either schedules a fixed jump (app mode 2) or starts the launch flow. On a first start the flow
 * waits up to 3 seconds for attribution data; otherwise it parses the launching Intent's URI.
 * checkDeepLinkUri stores the deep-link fields and channel, and handleDeepLinkLaunch then
 * initializes the SDK and starts the presenter. Presenter callbacks such as authLoginSuccess and
 * getAppInfoSuccess lead toward closeSplash, which packs the deep-link fields, an imported book id
 * and the launching extras into the next Intent.
 */
package com.evveza.adreader.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import account.UserAccount;
import app.config.RuntimeFlags;
import appconfig.AppConfig;
import freechapter.FreeChapterStore;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.coroutine.handler.ScheduledTask;
import com.evveza.adreader.activity.base.YYActivityManager;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.AppUpdateInfo;
import com.evveza.adreader.bean.deeplink.DeepLinkBean;
import com.evveza.adreader.bean.deeplink.ReNewBean;
import com.evveza.adreader.bean.recharge.CbkExtra;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkManager;
import com.evveza.adreader.deeplink.DeepLinkParser;
import com.evveza.adreader.deeplink.FetchResultListener;
import com.evveza.adreader.deeplink.platform.AdsDataReNew;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.analytics.TaskEventLogger;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfUtils;
import com.evveza.adreader.ui.splash.SplashContract;
import com.evveza.adreader.ui.splash.SplashPresenter;
import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.adreader.util.DeepLinkBookRecorder;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.BuiltinBookCache;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.io.FILE;
import com.evveza.common.permission.PermissionManager;
import com.evveza.common.util.Util;
import com.evveza.data.conf.FirstBookHelper;
import com.evveza.sea.ad.reader.activity.YYAdSplashActivity;

import java.io.IOException;

/**
 * Acts as the splash view for the presenter and as the confirm listener for the privacy dialog;
 * helpers such as hotSplash, mAdSplashPause, removeAllMessage and startAppActivity are inherited,
 * since this class does not declare them.
 */
public class SplashActivity extends YYAdSplashActivity implements CoinDialogListener.ConfirmListener, SplashContract.View {
    /**
     * Assigned only in setPresenter; startPresenter and authLoginSuccess dereference it, so it
     * must be set before either runs, which is why onCreate builds the SplashPresenter before any
     * start path.
     */
    private SplashContract.Presenter presenter;
    /**
     * Stays null until the async SDK init calls sdkCallBack; in the attribution path the presenter
     * waits for this and isSdkInitFinished together, unless the 1500 ms fallback starts it first.
     */
    private String advertisingId;
    /**
     * What values for the private handler below; closeSplash clears all three by removing every
     * pending message.
     */
    public static final int MSG_SEX_ANIMA_FINISH = 2;
    public static final int MSG_JUMP_BASE_MODE_ACT = 3;
    public static final int MSG_JUMP_DYNAMIC_MODE_ACT = 4;
    /**
     * onResume acts on this only when mAdSplashPause is also true, and resets it after every
     * resume whether or not it acted.
     */
    private boolean needCloseOnResume = false;
    private boolean pending;

    /**
     * Deep-link fields default to empty strings and are overwritten by checkDeepLinkUri or
     * parseReadDeepLink; closeSplash and openMainWithDeepLink copy them into the next screen's
     * extras.
     */
    String deepLinkPath = "";
    String deepLinkUri = "";
    String deepLinkBookId = "";
    String deepLinkChapterId = "";
    String shareUserId = "";
    String shareChannel = "";

    /**
     * Set by parseReadDeepLink for share links and by handleDeepLinkLaunch when a deep link came
     * from deferred attribution data; both are passed on as boolean extras.
     */
    boolean isShareLink = false;
    boolean isDeferredDeepLink = false;

    /**
     * Holds the 3000 ms attribution timeout so that an arriving attribution result can cancel it;
     * isAttributionTimeout records that it already fired.
     */
    ScheduledTask timeoutTask;
    boolean isAttributionTimeout;
    long startTime;

    private boolean isAsyncSdkInit;
    /**
     * Volatile because it is written from the SDK init callback and read from the import worker
     * and the handler's polling message.
     */
    private volatile boolean isSdkInitFinished;
    /**
     * Starts true and is cleared by checkDeepLinkUri for any non-null attribution data, which
     * sends the non-attribution launch to the instant-finish branch instead of synchronous init.
     */
    boolean needDefaultInit = true;
    private boolean isPresenterStarted = false;
    /**
     * Set before the background import starts and cleared when it completes; while it is true and
     * importedBookId is still 0, closeSplash returns without navigating.
     */
    private volatile boolean isImportingFile = false;
    private volatile int importedBookId = 0;
    /**
     * False only in app mode 2, where the two presenter readiness callbacks are ignored because
     * the fixed jump handles navigation.
     */
    private boolean isNormalLaunch = true;

    /**
     * Readiness flags for the presenter's app-info and pull-award requests; only isAppInfoReady
     * gates a finish call in the shown code.
     */
    private boolean isAppInfoReady = false;
    private boolean isPullAwardReady = false;

    /**
     * Several paths call this: the mode-2 branch, the synchronous init, the 1500 ms fallback and
     * onSdkInitDone. The flag makes presenter.start run at most once per activity instance.
     */
    private void startPresenter() {
        if (isPresenterStarted) return;
        isPresenterStarted = true;
        presenter.start();
    }

    /**
     * The three parameters are not read; the check is the same as in onSdkInitDone.
     */
    private void tryStartIfSdkReady(boolean asyncSdkInit, boolean xmSdkReady, boolean showDummyInit) {
        if (advertisingId == null || !isSdkInitFinished) return;
        startPresenter();
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns true only when a background import was actually submitted. It requires all-files
     * access on API 30+, read-storage permission, a non-null MIME type, a VIEW or SEND action, and
     * a URI that resolves to a non-empty file path.
     */
    private boolean importBookFromIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                return false;
            }
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(EvveZaApplication.getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (type == null) return false;
        if (!Intent.ACTION_VIEW.equals(action) && !Intent.ACTION_SEND.equals(action)) return false;
        Uri data = intent.getData();
        // SEND intents usually carry the file in EXTRA_STREAM rather than in getData, so this
        // falls back to the stream extra.
        if (data == null) {
            data = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        String filePath = FILE.getFileFromUri(this, data);
        if (TextUtils.isEmpty(filePath)) return false;
        // Set before submitting the task so that a closeSplash racing with the import already sees
        // an import in progress and waits for a book id.
        isImportingFile = true;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    // A non-zero id marks the import as finished. If SDK init completed in the
                    // meantime, earlier closeSplash calls returned early, so navigation is
                    // triggered again from here.
                    importedBookId = BookShelfUtils.instance.importLocalBook(filePath, 0L, true);
                    isImportingFile = false;
                    if (isSdkInitFinished) {
                        closeSplash();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Updates the application-wide isNeedUpgrade flag. It becomes true only for response code 0
     * with parsed info whose url and apkVersion are both non-empty; a failure, another code or an
     * empty field sets it false.
     */
    private void checkAppUpdate() {
        AppApi.instance().checkAppUpdate(this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // Parsing runs on the UI thread; if parsing throws, the flag is left at its
                    // previous value.
                    YYHandler.getInstance().runOnUi(() -> {
                        try {
                            AppUpdateInfo appUpdateInfo = JsonUtil.fromJson(response.getData(), AppUpdateInfo.class);
                            if (appUpdateInfo == null) {
                                EvveZaApplication.isNeedUpgrade = false;
                            } else {
                                if (TextUtils.isEmpty(appUpdateInfo.getUrl()) || TextUtils.isEmpty(appUpdateInfo.getApkVersion())) {
                                    EvveZaApplication.isNeedUpgrade = false;
                                } else {
                                    EvveZaApplication.isNeedUpgrade = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    EvveZaApplication.isNeedUpgrade = false;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                EvveZaApplication.isNeedUpgrade = false;
            }
        });
    }

    /**
     * Continues the launch once attribution is known or has timed out, and always re-runs
     * checkDeepLinkUri with firstCheck false. That second call overwrites key_channel only when a
     * channel was already stored.
     */
    private void handleDeepLinkLaunch(boolean isAttributionFlow, AttributionData attributionData, boolean isDeferredData) {
        boolean isDeepLink = checkDeepLinkUri(isAttributionFlow, attributionData, false);
        YYLog.logE("link_test", "是否是深度链接，isDeepLink : " + isDeepLink + " 是否延迟深度链接 ： " + isDeferredData);
        // Only a deep link that came from the attribution result (isDeferredData true) counts as
        // deferred; the timeout path and the intent path pass false.
        if (isDeepLink && isDeferredData) {
            isDeferredDeepLink = true;
        }
        // Reads true on the very first launch, then flips the key so later launches skip this.
        // initLaunchFlow reads the same key before this point, so the first-start decision for
        // this launch is already made.
        if (DefaultKV.getInstance(this).getValue("app_first_start", true)) {
            FreeChapterStore.getInstance().setFirstStart(true);
            DefaultKV.getInstance(this).putValue("app_first_start", false);
        }
        // With no stored gender, it records "unknown" and a zero noSex value so later screens
        // always find a gender entry.
        if (AppStateStore.getSexName(this) == null) {
            DefaultKV.getInstance(this).putValue("noSex", 0);
            DefaultKV.getInstance(this).putValue("sex_type_name", Gender.UNKNOWN.getName());
        }
        AppConfig.AppSettingsHolder.initSettings();

        // Attribution flow: SDK init runs asynchronously, and the presenter starts when both the
        // init callback and the advertising id have arrived, or after the 1500 ms fallback,
        // whichever comes first.
        isAsyncSdkInit = isAttributionFlow;
        if (isAttributionFlow) {
            EvveZaApplication.getInstance().sdkInitAsync(true, new EvveZaApplication.SdkInitListener() {
                @Override
                public void initFinish() {
                    isSdkInitFinished = true;
                    onSdkInitDone();
                }

                @Override
                public void sdkCallBack(String aaid) {
                    advertisingId = aaid;
                    onSdkInitDone();
                }
            });
            startPresenterDelayed();
            sendFirstFinishHandler();

        } else if (needDefaultInit) {
            EvveZaApplication.getInstance().init(null);
            startPresenter();
            loadSplashAd();
            sendFinishHandler();
        } else {
            sendInstantFinishHandler();
        }
    }

    /**
     * Both branches end in startLaunchFlow(true): when permission is missing, the request's result
     * arrives in onRequestPermissionsResult, which performs the same three steps.
     */
    private void requestPhonePermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionManager.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, this);
        } else {
            AppStateStore.refreshDeviceInfo();
            JsonUtil.putBoolean("user_privacy_next", true);
            startLaunchFlow(true);
        }
    }

    /**
     * On a first start it races attribution against a 3000 ms timeout on the main dispatcher; on
     * later starts it parses the launching Intent's URI synchronously instead.
     */
    private void fetchAttributionOrIntentLink(boolean firstStart) {
        if (firstStart) {
            // 首次启动
            timeoutTask = SchedulerKt.postDelayed(Dispatcher.MAIN, this::onAttributionTimeout, 3000L);
            DeepLinkManager.getInstance().startFetch(new FetchResultListener() {
                @Override
                public void onFetchResult(AttributionData attributionData, int checkCount, String source, String sourceParam) {
                    //  回调可能在子线程
                    if (null != timeoutTask) timeoutTask.cancel();

                    if (null != attributionData) {
                        YYLog.logE("link_test", "获取到归因数据 ---- data : " + attributionData + " source:" + source);
                    } else {
                        YYLog.logE("link_test", "未获取到归因数据数据 ----");
                    }
                    // firstCheck is true here, so a non-null attribution channel is always written
                    // to key_channel on this first pass.
                    boolean isDeepLink = checkDeepLinkUri(true, attributionData, true);

                    // Check type 3 reports an attribution event and check type 2 marks that data
                    // has arrived; any other type does neither.
                    if (CacheManager2.getInstance().getCheckType() == 3) {
                        TaskEventLogger.reportAttributionBiEvent(getApplicationContext(), 100);
                    } else if (CacheManager2.getInstance().getCheckType() == 2) {
                        CacheManager2.getInstance().setHasGotData(true);
                    }

                    // The timeout has already continued the launch with null data, so the only
                    // remaining action is opening the main screen directly. That happens only for
                    // a real deep link when no first book id is set.
                    if (isAttributionTimeout) {
                        YYLog.logE("link_test", "获取结果前已发生了跳转，但仍然去打开书籍");
                        if (isDeepLink && !FirstBookHelper.hasFirstBookId()) {
                            openMainWithDeepLink();
                        }
                        return;
                    }

                    // Re-posted to the UI thread because this callback may arrive on a worker
                    // thread while handleDeepLinkLaunch touches views and handlers.
                    YYHandler.getInstance().runOnUi(() -> {
                        handleDeepLinkLaunch(true, attributionData, true);
                    });
                }
            });
        } else {
            Intent intent = getIntent();
            // A null Intent is passed on as a null URI; handleDeepLinkLaunch then takes the
            // default-init branch whenever checkDeepLinkUri returns false.
            Uri data = intent == null ? null : intent.getData();
            AttributionData attributionData = DeepLinkParser.parseUri(data, true);
            handleDeepLinkLaunch(false, attributionData, false);
        }
    }

    /**
     * Called from both SDK callbacks; whichever arrives second starts the presenter, and
     * startPresenter's guard turns a later fallback call into a no-op.
     */
    private void onSdkInitDone() {
        if (advertisingId != null && isSdkInitFinished) {
            startPresenter();
        }
    }

    /**
     * Sets the flag before continuing so that a late attribution result takes the short path;
     * continuing with null data means checkDeepLinkUri returns false and no deep-link fields are
     * set.
     */
    private void onAttributionTimeout() {
        YYLog.logE("link_test", "3秒时间已过，继续处理后续逻辑");
        isAttributionTimeout = true;
        handleDeepLinkLaunch(true, null, false);

    }

    /**
     * Common entry for the first-start flow from initLaunchFlow, the permission result and both
     * answers of the privacy dialog; it stamps the start time and opens a tracking session before
     * fetching.
     */
    private void startLaunchFlow(boolean firstStart) {
        RuntimeFlags.launchFlowStartedAt = System.currentTimeMillis();
        EventTracker.getInstance().startSession();
        fetchAttributionOrIntentLink(firstStart);
    }

    private void initLaunchFlow() {
        // Defaults to true, so a fresh install takes the attribution path; handleDeepLinkLaunch
        // later writes false to the same key.
        boolean isFirstStart = DefaultKV.getInstance(this).getValue("app_first_start", true);
        startLaunchFlow(isFirstStart);
        // Update checks are skipped on the first start; that launch instead stores the current
        // time as the user's first-start date.
        if (!AppStateStore.isFirstStart()) {
            checkAppUpdate();
        } else {
            DefaultKV.getInstance(EvveZaApplication.getContext())
                    .putValue("key_user_first_start_date", System.currentTimeMillis());
        }
    }


    /**
     * Called only from the non-attribution branch of checkDeepLinkUri. A null response, a non-zero
     * code, or data that fails to parse or parses to null is reported through reportRecharge; a
     * successful parse does nothing further here.
     */
    private void reNewReport(String channel) {
        Log.d("ActiveTAGN", "reNewReport: ");
        EventReporter.reportRenew(channel, null, null, new ApiListener() {
            @Override
            public void onFailure(int code, String message) {
                Log.d("ActiveTAGN", "onFailure code: " + code + " message:" + message);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response == null) {
                    EventReporter.reportRecharge(new CbkExtra("R请求deeplink接口失败", "response == null"));
                    return;
                }
                if (response.getCode() != 0) {
                    EventReporter.reportRecharge(new CbkExtra("R请求deeplink接口失败", "response.getCode()：" + response.getCode()));
                    return;
                }
                try {
                    ReNewBean reNewBean = JsonUtil.fromJson(response.getData(), ReNewBean.class);
                    if (reNewBean == null){
                        EventReporter.reportRecharge(new CbkExtra("R请求deeplink解析数据失败", "response.getData()："+response.getData().toString()));
                    }
                } catch (Exception e) {
                    EventReporter.reportRecharge(new CbkExtra("R请求deeplink解析数据失败", "response.getData()："+response.getData().toString()));
                }
            }
        });
    }

    /**
     * Static flags on the application class limit each event to one report per process; the second
     * event is also skipped for a hot splash.
     */
    private void reportLoginEvents() {
        if (!EvveZaApplication.isReportLoginBiEvent) {
            EvveZaApplication.isReportLoginBiEvent = true;
            TaskEventLogger.reportLoginBiEvent(
                    getApplicationContext(), BuiltinBookCache.getInstance().getSiteId(), BuiltinBookCache.getInstance().getBookId(),
                    BuiltinBookCache.getInstance().getBookName(), 100
            );
        }
        if (!hotSplash && !EvveZaApplication.isReportLogin2BiEvent) {
            EvveZaApplication.isReportLogin2BiEvent = true;
            TaskEventLogger.reportLogin2BiEvent(
                    this, BuiltinBookCache.getInstance().getSiteId(), BuiltinBookCache.getInstance().getBookId(),
                    BuiltinBookCache.getInstance().getBookName()
            );
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEX_ANIMA_FINISH:
                    // Polls every 100 ms until SDK init has finished and then closes the splash;
                    // closeSplash's removeCallbacksAndMessages ends the polling.
                    if (isSdkInitFinished) {
                        closeSplash();
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_SEX_ANIMA_FINISH, 100);
                    }
                    break;
                case MSG_JUMP_BASE_MODE_ACT:
                    // The base-mode page receives a copy of every extra from the launching Intent;
                    // the dynamic-mode case below opens the main screen without extras.
                    Intent intent = new Intent(SplashActivity.this, BookStorePageActivity.class);
                    if (getIntent() != null) {
                        Bundle extras = getIntent().getExtras();
                        Bundle bundle = new Bundle();
                        if (extras != null) {
                            bundle.putAll(extras);
                        }
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                    finish();
                    break;
                case MSG_JUMP_DYNAMIC_MODE_ACT:
                    Intent intent2 = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent2);
                    finish();
                    break;
            }
        }
    };


    /**
     * Fallback for the attribution flow so the presenter starts after 1500 ms even if the
     * advertising id callback never arrives.
     */
    private void startPresenterDelayed() {
        YYHandler.getInstance().mainHandler.postDelayed(() -> startPresenter(), 1500);
    }

    /**
     * Acts only when the type parameter is "read". bookInfo is split on "<;>" and needs at least 4
     * parts, with index 1 as the book id and index 2 as the chapter id.
     */
    private void parseReadDeepLink(Uri uri) {
        String type = uri.getQueryParameter("type");
        String source = uri.getQueryParameter("source");
        String bookInfoParam = uri.getQueryParameter("bookInfo");
        // 分享阅读链接
        if ("read".equals(type)) {
            String encodedSource = TextUtils.isEmpty(source) ? JsonUtil.decodeSource(source) : source;
            String channelAndUserId = AdConfigCipher.decrypt(EvveZaApplication.getContext(), encodedSource);
            String bookInfo = JsonUtil.decodeBookInfo(bookInfoParam);
            String[] deepLinkDetailsArray = bookInfo.split("<;>");
            if (deepLinkDetailsArray.length < 4) return;
            isShareLink = true;
            deepLinkPath = "path_read";
            deepLinkBookId = deepLinkDetailsArray[1];
            deepLinkChapterId = deepLinkDetailsArray[2];
            // The decrypted source is split on "&", and the value after "=" in the first two parts
            // is taken by position: "a=ch&b=42" gives channel "ch" and user id "42". Fewer than
            // two parts leaves both share fields unchanged.
            String[] channelAndUserIdArray = channelAndUserId.split("&");
            if (channelAndUserIdArray.length >= 2 && channelAndUserIdArray[0].contains("=") && channelAndUserIdArray[1].contains("=")) {
                shareChannel = channelAndUserIdArray[0].split("=")[1];
                shareUserId = channelAndUserIdArray[1].split("=")[1];
            }
            EventTracker.getInstance().trackShareEvent("50-4-1", deepLinkBookId, shareUserId, shareChannel, 0, "");
        }
    }

    /**
     * Used after the timeout, when this activity may already be finishing, so it launches from the
     * activity manager's current activity instead; any exception is only logged.
     */
    private void openMainWithDeepLink() {
        try {
            Activity curActivity = (this.isDestroyed() || this.isFinishing()) ? YYActivityManager.getInstance().getCurrentActivity() : this;
            Intent intent = new Intent(curActivity, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("intent_deep_link_path", deepLinkPath);
            bundle.putString("intent_deep_link_uri", deepLinkUri);
            bundle.putString("intent_deep_link_book_id", deepLinkBookId);
            bundle.putString("intent_deep_link_chapter_id", deepLinkChapterId);
            bundle.putBoolean("intent_deep_link_is_deferr", isDeferredDeepLink);

            // The launching extras are added last, so a key that also appears in the launching
            // Intent replaces the deep-link value set above.
            Bundle passinBundle = getIntent().getExtras();
            if (passinBundle != null) {
                bundle.putAll(passinBundle);
            }
            intent.putExtras(bundle);
            curActivity.startActivity(intent);
        } catch (Exception e) {
            Log.e("link_test", "tryOpenBook: ", e);

        }
    }

    /**
     * The same guard as in handleDeepLinkLaunch, but it saves through AppStateStore;
     * checkDeepLinkUri calls it for every non-null attribution data.
     */
    private void ensureGenderSet() {
        if (AppStateStore.getSexName(this) == null) {
            AppStateStore.saveSexType(Gender.UNKNOWN.getName());
        }
    }

    /**
     * App info alone is enough to finish the splash. A pull-award result finishes it only if app
     * info is already ready, so the app-info answer is the one that matters in either order.
     */
    @Override
    public void getAppInfoSuccess() {
        if (!isNormalLaunch) return;
        isAppInfoReady = true;
        sendInstantFinishHandler();
    }

    @Override
    public void onGetPullActAwardFinish() {
        if (!isNormalLaunch) return;
        isPullAwardReady = true;
        if (isAppInfoReady) {
            sendInstantFinishHandler();
        }
    }

    public void loadSplashAd() {
        checkConfigAdLoadSplashAd();
    }

    /**
     * Forces a font scale of 1.0 so the system font size cannot change the splash layout. The
     * configuration is updated only when the scale differs, for example 1.3 becomes 1.0, and the
     * call is skipped when it is already 1.0.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the process as launched; a true value is left as is.
        if (!EvveZaApplication.isLaunch) {
            EvveZaApplication.isLaunch = true;
        }
        AppBasicInfo appBasicInfo = CacheManager.getInstance().getAppBasicInfo();
        // Remote config can block screenshots and screen recording of this window: recordScreen
        // must be 1 and positions must name "openScreen" or "all".
        if (appBasicInfo != null && appBasicInfo.behaviorConf != null && appBasicInfo.behaviorConf.recordScreen == 1) {
            if (!TextUtils.isEmpty(appBasicInfo.behaviorConf.positions) &&
                    (appBasicInfo.behaviorConf.positions.contains("openScreen") || appBasicInfo.behaviorConf.positions.contains("all"))) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        // 判断启动类型的代码
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null) {
                if (action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        RuntimeFlags.splashCreatedAt = System.currentTimeMillis();
        // On API 28+ the window extends into the short-edge display cutout so the splash can fill
        // the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(attributes);
        }
        new SplashPresenter(this);
        // App mode 2 skips attribution and SDK init entirely: the presenter starts now and the
        // base-mode jump is scheduled for 3000 ms, which authLoginSuccess may replace with a 1000
        // ms jump.
        if (AppConfig.AppSettingsHolder.getAppMode() == 2) {
            isNormalLaunch = false;
            startPresenter();
            handler.sendEmptyMessageDelayed(MSG_JUMP_BASE_MODE_ACT, 3000);
        } else {
            initLaunchFlow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot dismiss the splash while the launch flow is running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The launch continues whether or not the permission was granted. If refreshing the device
        // info throws, the catch repeats the remaining steps so the flow still starts.
        try {
            AppStateStore.refreshDeviceInfo();
            JsonUtil.putBoolean("user_privacy_next", true);
            startLaunchFlow(true);
        } catch (Exception e) {
            JsonUtil.putBoolean("user_privacy_next", true);
            startLaunchFlow(true);
        }
        // Runs after either branch, so the cache refresh also happens when the device-info refresh
        // fails.
        CacheManager2.getInstance().refresh();
    }

    @Override
    public void closeSplash() {
        // Pending messages are cleared first so that a delayed jump or the SDK polling message
        // cannot navigate a second time after this call.
        this.removeAllMessage();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // While an import is running without an id, this returns early; the import task calls
        // closeSplash again once SDK init has finished.
        if (isImportingFile) {
            if (importedBookId == 0) {
                //  防止未导入完毕就已进入其他页面
                return;
            }
        }
        // In app mode 3 a keyBookId from the launching Intent takes precedence over an imported
        // book; an imported id of 17 is passed as the string "17" only when the Intent has none.
        if (AppConfig.AppSettingsHolder.getAppMode() == 3) {
            Intent intent = new Intent(this, BookStorePageActivity.class);
            intent.putExtra("key_from_splash", true);
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("keyBookId"))) {
                intent.putExtra("keyBookId", getIntent().getStringExtra("keyBookId"));
            } else if (importedBookId > 0) {
                intent.putExtra("keyBookId", String.valueOf(importedBookId));
            }
            startActivity(intent);
            finish();
            return;
        }
        try {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("intent_builtin_book_name", BuiltinBookCache.getInstance().getBookName());
            bundle.putString("intent_builtin_book_id", BuiltinBookCache.getInstance().getBookId());
            bundle.putString("intent_builtin_chapter_id", BuiltinBookCache.getInstance().getChapterId());
            bundle.putString("intent_builtin_site_id", BuiltinBookCache.getInstance().getSiteId());
            bundle.putString("intent_deep_link_path", deepLinkPath);
            bundle.putString("intent_deep_link_uri", deepLinkUri);
            bundle.putString("intent_deep_link_book_id", deepLinkBookId);
            bundle.putString("intent_deep_link_chapter_id", deepLinkChapterId);
            bundle.putString("intent_deep_link_share_channel", shareChannel);
            bundle.putString("intent_deep_link_share_userid", shareUserId);
            bundle.putBoolean("intent_deep_link_is_share", isShareLink);
            bundle.putBoolean("intent_deep_link_is_deferr", isDeferredDeepLink);
            // The t, s and p extras are copied explicitly and would be copied again by the putAll
            // below when the Intent has extras.
            bundle.putString("t", getIntent().getStringExtra("t"));
            bundle.putString("s", getIntent().getStringExtra("s"));
            bundle.putString("p", getIntent().getStringExtra("p"));
            if (importedBookId > 0) {
                bundle.putBoolean("key_main_jump_read_local_book", true);
                bundle.putString("keyBookId", String.valueOf(importedBookId));
            }

            // The launching extras are merged last, so any key they share with the values above,
            // for example keyBookId, replaces the value built here.
            Bundle passinBundle = getIntent().getExtras();
            if (passinBundle != null) {
                bundle.putAll(passinBundle);
            }
            intent.putExtras(bundle);
            startAppActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Acts only when both flags are set. Closing also requires the user agreement, and when a
        // built-in book is installed the privacy step as well.
        if (needCloseOnResume && mAdSplashPause) {
            needCloseOnResume = false;
            mAdSplashPause = false;
            if (RuntimeFlags.builtinBookInstalled) {
                if (JsonUtil.getBoolean("user_agreement", false) && JsonUtil.getBoolean("user_privacy_next", false)) {
                    closeSplash();
                }
            } else {
                if (JsonUtil.getBoolean("user_agreement", false)) {
                    closeSplash();
                }
            }
        }
        needCloseOnResume = false;
    }

    /**
     * Only the privacy dialog is handled. Accepting asks for the phone permission first, and
     * declining marks the privacy step done and starts the flow without it, so both answers reach
     * startLaunchFlow(true).
     */
    @Override
    public void confirmDialogResult(String tag, boolean isOk) {
        if (TextUtils.isEmpty(tag)) return;
        if (isOk) {
            if ("tag_privacy".equals(tag)) {
                requestPhonePermission();
            }
        } else {
            if ("tag_privacy".equals(tag)) {
                JsonUtil.putBoolean("user_privacy_next", true);
                startLaunchFlow(true);
            }
        }
    }

    @Override
    public void authLoginSuccess(UserAccount userInfo) {
        reportLoginEvents();
        // Modes 2 and 4 replace any pending jump with one 1000 ms away, for example turning
        // onCreate's 3000 ms mode-2 jump into a 1000 ms one. Other modes request the user IP and
        // the app config, which is fetched only after login.
        if (AppConfig.AppSettingsHolder.getAppMode() == 2) {
            handler.removeMessages(MSG_SEX_ANIMA_FINISH);
            handler.removeMessages(MSG_JUMP_BASE_MODE_ACT);
            handler.sendEmptyMessageDelayed(MSG_JUMP_BASE_MODE_ACT, 1000);
        } else if (AppConfig.AppSettingsHolder.getAppMode() == 4) {
            handler.removeMessages(MSG_SEX_ANIMA_FINISH);
            handler.removeMessages(MSG_JUMP_DYNAMIC_MODE_ACT);
            handler.sendEmptyMessageDelayed(MSG_JUMP_DYNAMIC_MODE_ACT, 1000);
        } else {
            UserApi.instance().getUserIp(this);
            // 登录成功后再请求APP配置
            presenter.requestAppInfo();
        }
        // Outside mode 1 no pull-award request is made, so the flag is set ready at once.
        if (AppConfig.AppSettingsHolder.getAppMode() == 1) {
            presenter.requestPullActAward();
        } else {
            isPullAwardReady = true;
        }

        // Both post-login requests are made in every app mode.
        presenter.requestPostLoginConfig();

        presenter.requestPostLoginData();
    }

    /**
     * 校验深度链接
     *
     * @param attributionData 归因数据
     * @param firstCheck      是否是首次获取归因数据（跟接口无关）
     */
    public boolean checkDeepLinkUri(boolean isAttributionFlow, AttributionData attributionData, boolean firstCheck) {
        // Null data returns false and changes nothing. Otherwise the method overwrites the path
        // with "path_read", the book id with the wrapped id and the chapter with "0", and clears
        // needDefaultInit so the default-init branch is skipped.
        if (attributionData == null) {
            YYLog.logD("link_test", "AttributionData = null");
            return false;
        }
        deepLinkPath = "path_read";
        deepLinkBookId = attributionData.getWrapBookId();
        deepLinkChapterId = "0";
        RuntimeFlags.deepLinkData = attributionData.toString();
        RuntimeFlags.attributionSource = attributionData.getSource();
        needDefaultInit = false;
        String channel = attributionData.getChannel();
        YYLog.logD("link_test", "setChannel start:" + channel + " isFromAttribute:" + firstCheck);
        // Attribution entries always store the channel on the first check and overwrite it on the
        // second check only when one is already stored; intent deep links instead build a
        // DeepLinkBean.
        if (isAttributionFlow) {
            if (firstCheck) {
                // attribution & first entry
                YYLog.logD("link_test", "setChannel@1:" + channel + " isFromAttribute:" + firstCheck);
                JsonUtil.putString("key_channel", channel);
            } else {
                // attribution & second entry
                String ch = JsonUtil.getString("key_channel", null);
                if (!TextUtils.isEmpty(ch)) {
                    YYLog.logD("link_test", "setChannel@2:" + channel + " isFromAttribute:" + firstCheck);
                    JsonUtil.putString("key_channel", channel);
                }
            }
        } else {
            try {
                DeepLinkBean bean = new DeepLinkBean();
                bean.channel = channel;
                // A book id that is not a number throws here, and the catch skips saving the bean;
                // reNewReport below still runs.
                bean.bookId = Integer.parseInt(deepLinkBookId);
                bean.deeplinkTs = System.currentTimeMillis();
                String inputText = attributionData.getUtmInfo();
                if (!TextUtils.isEmpty(inputText)) {
                    // utm_info is Base64-encoded JSON; a positive renewal hour count in it is
                    // stored before the comparison below, so the link's own value applies to this
                    // check.
                    byte[] decode = Base64.decode(inputText, Base64.DEFAULT);
                    inputText = new String(decode);
                    YYLog.logD("ActiveTAGN", "deeplink传递过来的 utm_info ：" + inputText);
                    AdsDataReNew adsData = Util.Gson.fromJson(inputText, AdsDataReNew.class);
                    if (adsData != null && adsData.getDpReNewHn() > 0) {
                        AppStateStore.setDpRenewHourCount(adsData.getDpReNewHn());
                    }
                    bean.adsData = adsData;
                }
                Log.d("ActiveTAGN", "deeplink渠道信息 channel: " + channel + " bookId:" + deepLinkBookId);
                long time = AppStateStore.getHoursSinceLastActive();
                // 判断间隔是否大于我们设置的最小时间间隔因子   不然不合法
                if (time >= AppStateStore.getDpRenewHourCount()) {
                    Log.d("ActiveTAGN", "满足截断时间间隔，保留渠道信息 channel: " + channel + " bookId:" + deepLinkBookId);
                    AppConfig.AppSettingsHolder.setDeepLinkSaved(true);
                    AppStateStore.setLastDeepChannel(bean);
                } else {
                    Log.d("ActiveTAGN", "不满足截断时间间隔，不保存渠道数据: ");
                    AppConfig.AppSettingsHolder.setDeepLinkSaved(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            reNewReport(channel);
        }

        // Every non-null attribution data becomes the active channel, for both attribution and
        // intent deep links.
        AppConfig.AppSettingsHolder.setChannel(channel);
        JsonUtil.refreshChannelInfo();
        ensureGenderSet();

        EventTracker.getInstance().trackShareEvent("50-3-1", deepLinkBookId, "", channel, 0, "");

        YYLog.logD("link_test", "mDeepLinkPath = " + deepLinkPath +
                " mDeepLinkBookId = " + deepLinkBookId +
                " mDeepLinkChapterId = " + deepLinkChapterId);

        TaskEventLogger.reportDeepLinkBiEvent(getApplicationContext(),
                BuiltinBookCache.getInstance().getSiteId(), BuiltinBookCache.getInstance().getBookId(),
                BuiltinBookCache.getInstance().getBookName(), deepLinkBookId, channel
        );
        // replaceFirst removes only the first '0' character, so "0123" is recorded as "123".
        DeepLinkBookRecorder.record(deepLinkBookId.replaceFirst("0", ""));
        try {
            // If the remaining id is not numeric, the error is logged and the recording above
            // still stands.
            JsonUtil.saveDeepLinkBookId(Integer.parseInt(deepLinkBookId.replaceFirst("0", "")));
        } catch (Exception e) {
            YYLog.logE("", "", e);
        }
        return true;
    }
}
