/*
 * Turns each render request from the shared ad layer into an AdMob-specific view object. Methods
 * that receive a NativeAdContract cast it to AdmobFeedAd before constructing the view, so they
 * expect data from the AdMob feed path and throw ClassCastException for any other implementation.
 * Splash and template renders pass their data through uncast. Each created view is discarded right
 * after construction, so whatever binding it does to the holder must happen inside its
 * constructor. Slide, full-screen, reward and protected template renders are empty, so those
 * formats produce no view here.
 */
package com.evveza.sea.ad.partner.admobs;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.ad.base.response.splash.SplashAdInfo;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.factory.AdViewFactory;
import com.evveza.sea.ad.base.view.single.AdViewHolder;
import com.evveza.sea.ad.base.view.splash.SplashAdView;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.partner.admobs.feed.AdmobFeedAd;
import com.evveza.sea.ad.partner.admobs.views.banner.AdMobBannerTemplateView;

import nativeviews.AdMobCommonView;
import nativeviews.AdMobNativeView;
import renderviews.AdMobSplashView;
import rewardrender.RewardAdData;

public class AdMobViewFactory extends AdViewFactory {

    /**
     * 创建原生模板广告视图
     *
     * @param context 上下文
     * @param data    原生模板数据
     * @param holder  广告视图容器
     */
    @Override
    public void renderNativeAd(Context context, NativeAdContract data, AdViewHolder holder) {
        // The native template uses the same AdmobFeedAd data as the feed and popup renders below;
        // only the constructed view class differs.
        new AdMobNativeView(context, (AdmobFeedAd) data, holder);
    }

    @Override
    public void renderFeedAd(Context context, NativeAdContract view, AdViewHolder holder) {
        new renderviews.AdMobFeedView(context, (AdmobFeedAd) view, holder);
    }

    @Override
    public void renderPopupAd(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        new renderviews.AdMobPopupView(context, (AdmobFeedAd) nativeAdData, adViewHolder);

    }

    @Override
    public void renderScreenAd(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        // This and the next three methods all build screen-package views from the same AdmobFeedAd
        // and holder, so moving a format to another layout only means changing the constructed
        // class.
        new com.evveza.sea.ad.partner.admobs.views.screen.AdMobScreenDualAcrossView(context, (AdmobFeedAd) nativeAdData, adViewHolder);

    }

    @Override
    public void renderVideoFeed(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        new com.evveza.sea.ad.partner.admobs.views.screen.AdMobScreenHighLightView(context, (AdmobFeedAd) nativeAdData, adViewHolder);

    }

    @Override
    public void renderGridAd(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        new com.evveza.sea.ad.partner.admobs.views.screen.AdMobScreenMixtureAcrossView(context, (AdmobFeedAd) nativeAdData, adViewHolder);

    }

    @Override
    public void renderFeedGroup(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        new com.evveza.sea.ad.partner.admobs.views.screen.AdMobScreenDualVerticalView(context, (AdmobFeedAd) nativeAdData, adViewHolder);

    }

    /**
     * Left empty: a slide request produces no view and this factory leaves the holder untouched.
     */
    @Override
    public void renderSlideAd(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        //暂不处理

    }

    /**
     * 创建通用广告视图
     *
     * @param context 上下文
     * @param data    广告数据
     * @param holder  通用广告容器
     */
    @Override
    public void renderCommonAd(Context context, NativeAdContract data, AdViewHolder holder) {
        // Same cast as the other native renders; a null data value passes the cast and reaches the
        // view constructor unchanged.
        new AdMobCommonView(context, (AdmobFeedAd) data, holder);
    }

    /**
     * 创建全屏广告视图
     *
     * @param context 上下文
     * @param data    广告数据
     * @param holder  全屏广告视图容器
     */
    @Override
    public void renderFullScreenAd(Context context, NativeAdContract data, AdViewHolder holder) {
        //nothing
    }

    /**
     * 渲染激励广告视图
     *
     * @param context 上下文
     * @param data    激励广告数据
     */
    @Override
    public void renderRewardVideo(Context context, RewardAdData data, AdViewHolder holder) {
        //nothing
    }

    /**
     * 渲染激励广告视图(新)
     *
     * @param context 上下文
     * @param data    激励广告数据
     * @param holder  广告视图容器
     */
    @Override
    public void renderRewardAd(Context context, RewardAdData data, AdViewHolder holder) {
        //nothing
    }

    /**
     * Like the two reward renders above, this does nothing, so reward data passed to this factory
     * yields no view.
     */
    @Override
    public void renderInsertRewardAd(Context context, RewardAdData data, AdViewHolder holder) {
        //nothing
    }

    /**
     * 创建banner广告视图
     */
    @Override
    public void renderBannerAd(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        // Banner and interstitial (next method) both build views from the banner package out of
        // the AdmobFeedAd cast.
        new com.evveza.sea.ad.partner.admobs.views.banner.AdMobDualBannerView(context, (AdmobFeedAd) nativeAdData, adViewHolder);
    }

    /**
     * 创建插屏广告视图
     */
    @Override
    public void renderInteractionAd(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        new com.evveza.sea.ad.partner.admobs.views.banner.AdMobNormalBannerView(context, (AdmobFeedAd) nativeAdData, adViewHolder);

    }

    /**
     * renderTemplateView 渲染模板内容
     */
    @Override
    public void renderTemplateView(Context context, TemplateRenderer templateRenderer, TemplateAdView templateAdView) {
        // Of the two template hooks only this public one builds a view; the protected
        // renderTemplateAd below is empty, so any call reaching it renders nothing.
        new AdMobBannerTemplateView(context, templateRenderer, templateAdView);
    }

    /**
     * renderTemplateAd 渲染模板内容
     */
    @Override
    protected void renderTemplateAd(Context context, TemplateRenderer templateRenderer, TemplateAdView templateAdView) {

    }

    /**
     * 渲染开屏广告视图
     *
     * @param splashInfo 开屏广告信息
     * @param splashView 开屏广告视图容器
     */
    @Override
    public void renderSplashAd(Context context, SplashAdInfo splashInfo, SplashAdView splashView) {
        // Splash info is passed without a cast, unlike the NativeAdContract renders, so any
        // SplashAdInfo implementation is accepted at this point.
        new AdMobSplashView(context, splashInfo, splashView);
    }

    @Override
    public void renderDialogAd(Context context, NativeAdContract nativeAdData, AdViewHolder adViewHolder) {
        // Dialog rendering follows the same AdmobFeedAd cast as the feed renders.
        new dialogviews.AdMobDialogView(context, (AdmobFeedAd) nativeAdData, adViewHolder);
    }

}
