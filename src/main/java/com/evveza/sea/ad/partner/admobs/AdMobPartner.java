package com.evveza.sea.ad.partner.admobs;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.base.response.insert.InsertLoader;
import com.evveza.sea.ad.base.response.render.NativeListCallback;
import com.evveza.sea.ad.base.response.reward.RewardAdResponse;
import com.evveza.sea.ad.base.response.splash.SplashAdResponse;
import com.evveza.sea.ad.base.response.template.TemplateListener;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;
import com.evveza.sea.ad.partner.admobs.feed.AdmobFeedLoader;
import com.evveza.sea.ad.partner.admobs.template.banner.AdmobBannerLoader;
import com.evveza.sea.ad.partner.admobs.template.insert.AdMobInterstitialLoader;
import com.evveza.sea.ad.partner.admobs.template.reward.AdMobInsertRewardLoader;
import com.evveza.sea.ad.partner.admobs.template.reward.AdMobRewardLoader;
import com.evveza.sea.ad.partner.admobs.template.splash.SplashAdLoader;
import com.evveza.sea.ad.partner.base.BaseAdPartner;

import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * AdMob implementation of BaseAdPartner. Each public request method passes a lambda to SchedulerKt.post
 * with Dispatcher.MAIN, and the matching private load method does the actual load. The on...Ready
 * and on...Rendered hooks here do nothing.
 */
public class AdMobPartner extends BaseAdPartner {
    // 构造函数
    public AdMobPartner() {
    }

    /**
     * 模板广告预加载
     *
     * @param context  上下文
     * @param request  广告请求
     * @param listener 模板广告加载监听
     */
    @Override
    public void requestTemplateAd(Context context, AdRequest request, TemplateListener listener) {
        // The context is not forwarded. Template handling gets only the request and the listener.
        handleTemplateRequest(request, listener);
    }

    /**
     * 模板广告 回调
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 模板广告加载监听
     */
    @Override
    public void onTemplateReady(Context context, AdRequest request, TemplateListener callback) {
        //nothing
    }

    /**
     * 创建广告视图工厂, 用于生产广告视图
     *
     * @return 广告视图工厂
     */
    @Override
    public AdViewFactory createViewFactory() {
        // A new factory is built on every call, so callers share no view state through it.
        return new AdMobViewFactory();
    }

    /**
     * 初始化广告SDK
     *
     * @param context Application context
     */
    @Override
    public void initSdk(Application application, Context context, String appId, boolean isOpenLog) {
        /* 初始化SDK */
        MobileAds.initialize(context, AdMobPartner::onSdkInitialized);
    }

    /**
     * SDK初始化完成回调
     *
     * @param status 初始化状态
     */
    private static void onSdkInitialized(InitializationStatus status) {
    }

    /**
     * loadBanner Banner加载
     *
     * @param context  上下文
     * @param request  广告请求
     * @param listener 广告监听
     */
    private void loadBanner(Context context, AdRequest request, TemplateListener listener) {
        // This repeats the check already made in requestBanner. The lambda may run after state has
        // changed, so the request is checked again right before the loader starts.
        if (shouldSkipRequest(context, request, listener)) return;
        // The loader is given the application context rather than the caller's context, so it
        // holds no reference to an Activity. Banner, feed and splash loaders also take the current
        // ad slot; the reward and interstitial loaders do not.
        new AdmobBannerLoader().loadAd(context.getApplicationContext(), request, getAdSlot(), listener);
    }

    /**
     * onBannerReady banner广告加载完成
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 信息流回调
     */
    @Override
    public void onBannerReady(Context context, AdRequest request, NativeListCallback callback) {

    }

    /**
     * onBannerRendered banner广告渲染完成
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 信息流回调
     */
    @Override
    public void onBannerRendered(Context context, AdRequest request, NativeListCallback callback) {
        //nothing
    }

    /**
     * 请求Banner广告
     *
     * @param context  上下文
     * @param request  广告请求
     * @param listener 模板广告监听
     */
    @Override
    public void requestBanner(Context context, AdRequest request, TemplateListener listener) {
        // Rejected requests return here, before any work is handed to SchedulerKt.post.
        if (shouldSkipRequest(context, request, listener)) return;
        SchedulerKt.post(Dispatcher.MAIN, () -> loadBanner(context, request, listener));
    }

    /**
     * 信息流广告预加载
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 信息流回调
     */
    @Override
    public void loadFeedAd(Context context, AdRequest request, NativeListCallback callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        // Unlike the banner, reward, interstitial and splash paths, the feed load is not routed
        // through SchedulerKt.post. It runs on the caller's thread.
        new AdmobFeedLoader().loadAd(context.getApplicationContext(), request, getAdSlot(), callback);
    }

    /**
     * onFeedRendered 信息流
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 信息流回调
     */
    @Override
    public void onFeedRendered(Context context, AdRequest request, NativeListCallback callback) {
        //nothing
    }

    /**
     * loadRewardVideo 激励视频加载
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 激励广告回调
     */
    private void loadRewardVideo(Context context, AdRequest request, RewardAdResponse callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        // This uses AdMobRewardLoader. requestRewardAd takes the separate AdMobInsertRewardLoader
        // path, so the two reward entry points are not interchangeable.
        new AdMobRewardLoader().loadAd(context.getApplicationContext(), request, callback);
    }

    /**
     * Requests a reward video. It goes through the same check, then SchedulerKt.post with
     * Dispatcher.MAIN, then check-again pattern as the other request methods.
     */
    @Override
    public void requestRewardVideo(Context context, AdRequest request, RewardAdResponse callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        SchedulerKt.post(Dispatcher.MAIN, () -> loadRewardVideo(context, request, callback));
    }

    /**
     * onNativeRendered 原生模板广告渲染完成
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 信息流回调
     */
    @Override
    public void onNativeRendered(Context context, AdRequest request, NativeListCallback callback) {
        //nothing
    }

    /**
     * loadInterstitial 插页广告加载
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 插页广告回调
     */
    private void loadInterstitial(Context context, AdRequest request, InsertLoader callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        new AdMobInterstitialLoader().loadAd(context.getApplicationContext(), request, callback);
    }

    /**
     * 请求插页广告
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 插页广告回调
     */
    @Override
    public void requestInterstitial(Context context, AdRequest request, InsertLoader callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        SchedulerKt.post(Dispatcher.MAIN, () -> loadInterstitial(context, request, callback));
    }

    /**
     * onInterstitialRendered 插页广告渲染完成
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 信息流回调
     */
    @Override
    public void onInterstitialRendered(Context context, AdRequest request, NativeListCallback callback) {
        //nothing
    }

    /**
     * onFullscreenReady 全屏广告加载完成
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 全屏广告回调
     */
    @Override
    public void onFullscreenReady(Context context, AdRequest request, FullScreenLoader callback) {
        //nothing
    }

    /**
     * loadRewardAd 激励广告加载
     *
     * @param context  Activity上下文
     * @param request  广告请求参数
     * @param callback 广告加载完成回调
     */
    private void loadRewardAd(Context context, AdRequest request, RewardAdResponse callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        // Same shape as loadRewardVideo, but with AdMobInsertRewardLoader.
        new AdMobInsertRewardLoader().loadAd(context.getApplicationContext(), request, callback);
    }

    /**
     * 加载激励广告
     *
     * @param context  Activity上下文
     * @param request  广告请求参数
     * @param callback 广告加载完成回调
     */
    @Override
    public void requestRewardAd(Context context, AdRequest request, RewardAdResponse callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        SchedulerKt.post(Dispatcher.MAIN, () -> loadRewardAd(context, request, callback));
    }

    /**
     * onSplashRendered 开屏广告渲染完成
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 信息流回调
     */
    @Override
    public void onSplashRendered(Context context, AdRequest request, NativeListCallback callback) {
        //nothing
    }

    /**
     * loadSplash 开屏加载
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 开屏广告回调
     */
    private void loadSplash(Context context, AdRequest request, SplashAdResponse callback) {
        if (shouldSkipRequest(context, request, callback)) return;
        new SplashAdLoader().loadAd(context.getApplicationContext(), request, getAdSlot(), callback);
    }

    /**
     * 请求开屏广告
     *
     * @param context  上下文
     * @param request  广告请求
     * @param callback 开屏广告回调
     */
    @Override
    public void requestSplash(Context context, AdRequest request, SplashAdResponse callback) {
        // This is the only request method with no shouldSkipRequest check before handing off. The
        // check runs only inside loadSplash.
        SchedulerKt.post(Dispatcher.MAIN, () -> loadSplash(context, request, callback));
    }


}
