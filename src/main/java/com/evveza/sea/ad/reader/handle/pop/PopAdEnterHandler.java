/*
 * Decides whether to show a pop-up insert ad when the app is entered, then loads it and attaches
 * it to the current page. The pop config comes from setPopCfg, or from a fetch that runs once user
 * tags and a tag range are both set and share a value. A successful fetch calls loadAd again on
 * the last activity it was given. loadAd checks, in order, the global block, a pending click skip
 * and canShowPop, then starts a request with this handler as callback. onAdsLoaded attaches the
 * first ad to the activity from setActivity, and PopAdEnterListener updates the stored exposure
 * count shared with canShowPop.
 */
package com.evveza.sea.ad.reader.handle.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.handle.AdRequest;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManagerRegistry;
import com.evveza.sea.ad.base.response.insert.InsertBinder;
import com.evveza.sea.ad.bi.AdBidder;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
import com.evveza.sea.ad.reader.manager.pop.PopAdManager;

import adevent.AdEventCallback;
import visibility.ButtonVisibility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PopAdEnterHandler extends BaseAdHandler<InsertBinder, AdEventCallback> {

    /**
     * Created lazily by getInstance; the handler keeps activities only through the weak references
     * below.
     */
    @SuppressLint("StaticFieldLeak")
    public static PopAdEnterHandler instance;
    /**
     * Activity the loaded ad is shown on, set by setActivity and read in onAdsLoaded.
     */
    private WeakReference<Activity> pageActivity;
    /**
     * Last activity passed to loadAd, reused when a config fetch succeeds.
     */
    private WeakReference<Activity> loadActivity;
    private boolean loading = false;
    private final List<String> excludedActivities = new ArrayList<>();
    /**
     * Set by markClicked; the next loadAd call clears it and returns without loading.
     */
    private boolean skipNextLoad = false;
    private AppPopAdConfig popConfig;
    /**
     * Written by setUserTags and setTagRange; loadConfig fetches only when both are non-null and
     * share at least one value.
     */
    private volatile List<Integer> userTags;
    private volatile List<Integer> tagRange;
    /**
     * In-memory copy of the persisted exposure count, reloaded in canShowPop and incremented by
     * the listener on reward.
     */
    int exposedCount;

    private PopAdEnterHandler() {
        super(51, 0, 0);
        excludedActivities.add("SearchPageActivity");
        excludedActivities.add("ApiWebActivity");
        excludedActivities.add("SplashActivity");
        excludedActivities.add("YYAdHotSplashActivity");
        registerManager(AdManagerRegistry.getInstance().getHandler(51, PopAdManager.class));
        if (AdManager.settings.debugEnabled) {
            Log.d("Pop_Ad_Enter", "初始化获取进入App弹窗曝光次数： " + exposedCount);
        }
    }

    /**
     * Matches on the simple class name only, so a class with a listed name in any package is
     * excluded.
     */
    private boolean isExcludedActivity(Activity activity) {
        String className = activity.getClass().getSimpleName();
        return excludedActivities.contains(className);
    }

    /**
     * Each check returns false at the first failure. For example, with 2 stored exposures and
     * popCount 2, it returns false before checkPopTime runs, so the event sent there is not sent.
     */
    private boolean canShowPop() {
        exposedCount = ButtonVisibility.getInt("key_enter_pop_exposed_count");
        if (popConfig == null) {
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "未加载到用户配置 ");
            }
            return false;
        }
        if (!AdManager.isAdEnabled()) {
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "广告被屏蔽，或者用户为vip，或者需要展示升级弹窗");
            }
            return false;
        }

        if (AdManager.settings.debugEnabled) {
            Log.d("Pop_Ad_Enter", "已弹出次数 " + exposedCount + "  配置弹窗次数：" + popConfig.popCount);
        }
        if (exposedCount >= popConfig.popCount) {
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "弹窗次数不满足：返回");
            }
            return false;
        }
        if (!checkPopTime()) {
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "弹窗时间配置不满足：返回");
            }
            return false;
        }
        if (AdManager.settings.debugEnabled) {
            Log.d("Pop_Ad_Enter", "最终满足弹窗条件");
        }
        return true;
    }

    /**
     * For example, [1, 3, 5] gives "1,3,5"; null or empty gives "".
     */
    private String joinUserTags() {
        if (userTags == null || userTags.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < userTags.size(); i++) {
            stringBuilder.append(userTags.get(i));
            if (i != userTags.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Runs each time either list is set. Tags [2, 4] with range [4, 6] share 4, so a fetch starts;
     * [1] with [2] returns. Every call where the lists overlap starts a new fetch.
     */
    private void loadConfig(List<Integer> userTags, List<Integer> tagRange) {
        if (userTags == null) {
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "加载配置：用户活跃度标签为空直接返回");
            }
            return;
        }
        if (tagRange == null) {
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "加载配置：用户活跃度标签范围为空直接返回");
            }
            return;
        }
        if (Collections.disjoint(tagRange, userTags)) {
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "加载配置：两者没有交集，直接返回");
            }
            return;
        }

        if (AdManager.settings.debugEnabled) {
            Log.d("Pop_Ad_Enter", "请求进入App弹窗广告配置");
        }
        // 拉取 进入App弹窗广告配置
        AdRequests.fetchPopConfig(joinUserTags(), new NewApiListener<AppPopAdConfig>() {
            @Override
            public void onSuccess(AppPopAdConfig config) {
                YYLog.logE("Pop_Ad_Enter", "加载弹窗广告配置成功：" + config.toString());
                popConfig = config;
                // Retries loadAd on the remembered activity if it still exists, so a load refused
                // earlier for a missing config runs again.
                if (loadActivity != null) {
                    Activity activity = loadActivity.get();
                    if (activity != null) {
                        loadAd(activity);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure popConfig keeps its previous value.
                YYLog.logE("Pop_Ad_Enter", "加载弹窗广告配置失败：" + msg);
            }
        });
    }

    /**
     * Double-checked locking, so only the first caller constructs the handler.
     */
    public static PopAdEnterHandler getInstance() {
        if (instance == null) {
            synchronized (PopAdEnterHandler.class) {
                if (instance == null) {
                    instance = new PopAdEnterHandler();
                }
            }
        }
        return instance;
    }

    /** Takes the pop config the reader's config carries, in place of the fetched one. */
    public void setPopCfg(AppPopAdConfig cfg) {
        popConfig = cfg;
    }

    private void attachInsertAd(InsertBinder ad, Activity activity) {
        // The listener keeps this handler so it can clear state on click and update the exposure
        // count on reward.
        ad.attach(activity, new PopAdEnterListener(this));
    }

    /**
     * 弹窗时间配置检查
     */
    private boolean checkPopTime() {
        if (popConfig == null) {
            YYLog.logE("Pop_Ad_Enter", "退出阅读页弹窗配置为空");
            return false;
        }
        //当日阅读时长
        final int readingTime = AdManager.getReadTime() + AdManager.getReadDuration();
        YYLog.logD("Pop_Ad_Enter", "配置时间： " + popConfig.getReadTime() + " 当日阅读时间：" + readingTime);
        // A configured read time of 0 or less turns this check off.
        if (popConfig.getReadTime() > 0 && readingTime < popConfig.getReadTime()) {
            YYLog.logD("Pop_Ad_Enter", "阅读时长不满足，不弹窗");
            return false;
        }

        HashMap<String, String> hashMap = new HashMap<>();
        // Sent on every call that passes the reading-time check, before popTime decides the
        // result.
        AdManager.sendEvent("66-1-1", "show", hashMap);

        // With popTime 1 the result is true only on the stored install day; on other days the code
        // falls through and returns false.
        if (popConfig.popTime == 1) {
            YYLog.logD("Pop_Ad_Enter", "配置为首日弹出 popAdConfig.popTime = " + popConfig.popTime);
            String installDate = ButtonVisibility.getFirstInstallDate();
            // When no date is stored, today is saved as the install date, so later calls pass on
            // the same day and fail on any other day.
            if (TextUtils.isEmpty(installDate)) {
                ButtonVisibility.saveFirstInstallDate(YYUtils.getSimpleDate());
                YYLog.logD("Pop_Ad_Enter", "是首次安装：之前没有存储过首次安装日期");
                return true;
            }
            String today = YYUtils.getSimpleDate();
            if (installDate.equals(today)) {
                YYLog.logD("Pop_Ad_Enter", "是首次安装：已经存储过当天安装日期 " + today);
                return true;
            }
            YYLog.logD("Pop_Ad_Enter", "不是首次安装：安装日期为：" + installDate);
        }

        if (popConfig.popTime == 2) {
            YYLog.logD("Pop_Ad_Enter", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }
        // Any popTime other than 1 or 2 never allows the pop-up.
        return false;
    }

    @Override
    public void onAdsLoaded(List<InsertBinder> adListObj) {
        Activity activity = null;
        if (pageActivity != null) {
            activity = pageActivity.get();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (isExcludedActivity(activity)) {	// 这些页面上不展示弹窗
            return;
        }
        InsertBinder ad = adListObj.get(0);
        final Activity curActivity = activity;
        activity.runOnUiThread(() -> attachInsertAd(ad, curActivity));
    }

    public void setActivity(Activity activity) {
        this.pageActivity = new WeakReference<>(activity);
    }

    /**
     * 从bi处获取到用户活跃度标签
     */
    public void setUserTags(List<Integer> list) {
        userTags = list;
        if (AdManager.settings.debugEnabled && list != null) {
            Log.d("Pop_Ad_Enter", "bi 获取到用户标签 : " + new Gson().toJson(list));
        }
        loadConfig(userTags, tagRange);
    }

    public void markClicked() {
        skipNextLoad = true;
    }

    @Override
    public void clearState() {
        super.clearState();
        pageActivity = null;
        loadActivity = null;
        loading = false;
    }

    @Override
    public void loadAd(Activity activity) {
        // The block check runs before loadActivity is stored, so a blocked call leaves the
        // remembered activity unchanged.
        if (AdManager.isAdBlockedOrGdpr()) {
            YYLog.logE("Pop_Ad_Enter","全局广告屏蔽打开或GDPR限制，不加载广告");
            return;
        }
        // Stored before the skip and canShowPop checks, so a later config fetch can retry with
        // this activity.
        loadActivity = new WeakReference<>(activity);
        if (skipNextLoad) {
            skipNextLoad = false;
            if (AdManager.settings.debugEnabled) {
                Log.d("Pop_Ad_Enter", "开屏发生过点击，跳过本次弹窗广告加载 ");
            }
            return;
        }
        if (canShowPop() == false) {
            return;
        }


        // Stays true until clearState runs.
        loading = true;
        if (AdManager.settings.debugEnabled) {
            Log.d("Pop_Ad_Enter", "开始加载广告 ");
        }
        final AdRequest adRequest = new AdRequest.AdRequestBuilder()
                .setPosition(51)
                .setType(51)
                .setTimeout(popConfig.getReqTimeLimit() <= 0 ? 2000 : popConfig.getReqTimeLimit())
                .build();
        AdBidder.bid(adRequest.params, adRequest.config);
        adLoader.load(activity, adRequest, false, this);
    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdPause(Context context, boolean pauseMusic,
                          boolean receiverPause) {

    }

    @Override
    public void onAdResume(Context context) {

    }

    @Override
    public void onNoAdLoad(int code, String message) {
        if (AdManager.settings.debugEnabled) {
            Log.d("Pop_Ad_Enter", "noAdLoad ：没有加载到配置，或所有广告返回为空");
        }
        clearState();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 获取到用户活跃度可展示的标签值范围
     */
    public void setTagRange(List<Integer> list) {
        // Stores the range even when it is null; loadConfig then returns without fetching.
        if (AdManager.settings.debugEnabled) {
            Log.d("Pop_Ad_Enter", "bi 获取到用户标签范围 : " + (list == null? "" : new Gson().toJson(list)));
        }
        this.tagRange = list;
        loadConfig(userTags, tagRange);
    }

}
