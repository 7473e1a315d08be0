/*
 * Wraps a native ad-network object of type T, with a typed view V that subclasses build, and
 * forwards its events to the AdResponseListener passed to bindViews. Clicks and exposures first
 * run the base class handling. AdBidder reports, debug logging and view-registration tracking then
 * happen only when the request is not a bidding one. The listener is told in both cases. Because
 * the listener is used without a null check, bindViews must run before any event. Subclasses
 * supply the view through createNativeView, while drawing is handed to NativeRenderer for a view
 * holder and to RenderUtils for a view group.
 */
package com.evveza.sea.ad.base.response.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bi.AdBidder;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.response.base.render.BaseRenderAdResponse;
import com.evveza.sea.ad.base.view.single.AdViewHolder;

import app.adcallback.AdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class NativeAd2<T, V extends View> extends BaseRenderAdResponse<T> implements NativeAdContract {

    /**
     * Tag for the error-level log lines below.
     */
    final String tag = "YYNativeObj";

    /**
     * Set only by bindViews; each event method uses it directly.
     */
    public AdResponseListener adListener;

    /**
     * Typed view slot for subclasses, of the same type V that createNativeView returns.
     */
    public V adView;

    public NativeAd2(T adData, AdRequest request) {
        super(adData, request);
    }

    /**
     * 点击广告 onAdLoaded
     */
    @Override
    public void onClick() {
        // Base click handling runs first, for bidding and non-bidding requests alike.
        super.onClick();
        // Bidding requests skip the report and the log, but still reach the listener below.
        if (!getAdInfo().getRequest().isBidding) {
            // true marks a click; onExposure passes false.
            AdBidder.reportEvent(this, true);

            if (AdManager.settings.debugMode) {
                SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA);
                // page-screen listeners are logged as slot 15, all others as slot 5
                String spaceId = (adListener==null || !adListener.getClass().getName().contains("PageScreen"))?"5":"15";
                YYLog.logE(tag, new StringBuilder()
                        .append(sdf.format(new Date(System.currentTimeMillis()))).append("：")
                        .append("《广告点击》").append(" ")
                        .append("广告位: ").append(spaceId).append(" ")
                        .append("厂商: ").append(getAdInfo().getLabel()).append(" ")
                        .append("底层厂商: ").append(getAdInfo().getLabel()).append(" ")
                        .append("配置代码位: ").append(getAdInfo().getScene()).append(" ")

                        .append("价格: ").append(getAdInfo().getFailTimes()).append(" ")

                        .append("请求id: ").append(getAdInfo().getSlotKey()).append(" ")
                        .append("三方请求id: ").append(getAdInfo().getSlotKey()).append(" ")
                        .append("标题: ").append(getTitle()).append(" ")
                        .append("描述: ").append(getDescription()).append(" ")
                        .append("素材宽度: ").append(getMaterialWidth()).append(" ")
                        .append("素材高度: ").append(getMaterialHeight()).append(" ")
                        .append("展示样式: ").append(getLayout()).toString());
            }
        }
        // Runs in every case: a click reaches the listener as onAdLoaded.
        adListener.onAdLoaded(this);
    }

    @Override
    public void onError(int code, String message) {
        adListener.onAdError(code, message);
    }

    /**
     * 广告曝光
     */
    @Override
    public void onExposure() {
        // Same order as onClick: base handling first, then the report for non-bidding requests
        // only.
        super.onExposure();
        if (!getAdInfo().getRequest().isBidding) {
            AdBidder.reportEvent(this, false);

            if (AdManager.settings.debugMode) {
                // Same slot choice as in onClick.
                String spaceId = (adListener==null || !adListener.getClass().getName().contains("PageScreen"))?"5":"15";
                YYLog.logE(tag,
                        new StringBuilder().append("《广告曝光》").append(" ")
                                .append("曝光位置: ").append(spaceId).append(" ")
                                .append("厂商: ").append(getAdInfo().getLabel()).append(" ")
                                .append("底层厂商: ").append(getAdInfo().getNetworkName()).append("[").append(getAdInfo().getCreativeId()).append("]")
                                .append(" 曝光的实际价格: ").append(getFailTimes()).append(" ")
                                .append("请求代码位: ").append(getAdInfo().getChannel()).append(" ")
                                .append("请求id: ").append(getAdInfo().getSlotKey()).append(" ")
                                .append("三方请求id: ").append(getAdInfo().getThirdRequestId()).append(" ")

                                .append("标题: ").append(getTitle()).append(" ")
                                .append("描述: ").append(getDescription()).append(" ")
                                .append("素材宽度: ").append(getMaterialWidth()).append(" ")
                                .append("素材高度: ").append(getMaterialHeight()).append(" ")
                                .append("展示样式: ").append(getLayout()).toString());
            }
        }
        // An exposure reaches the listener as onAdReward, bidding or not.
        adListener.onAdReward(this);
    }

    @Override
    public void onPrepare() {
        adListener.onAdClose2();
    }

    @Override
    public void onStart() {
        adListener.onAdDismiss();
    }

    @Override
    public void onRelease() {
        adListener.onStartDownload();
    }

    /**
     * Subclasses build the network-specific view here; createView hands it on as a plain View.
     */
    public abstract V createNativeView(Context context);

    /**
     * 返回一个View
     */
    @Override
    public View createView(Context context) {
        return createNativeView(context);
    }

    @Override
    public void load() {
        // Nothing is fetched here; the listener gets onAdShow with this ad, so bindViews must have
        // run.
        adListener.onAdShow(this);
    }

    @Override
    public AdInfo getAdInfo() {
        return this;
    }

    /**
     * Like the click and exposure reports, registration tracking is skipped for bidding requests.
     */
    public void registerView() {
        if (!getAdInfo().getRequest().isBidding) {
            AdBidder.trackRegister(this);
        }
    }

    @Override
    public void renderInto(Context context, AdViewHolder holder) {
        // Holder rendering is done by NativeRenderer, with this ad as the source.
        NativeRenderer.render(context, this, holder);
    }

    public boolean hasPrice() {
        // A positive show count means a price is present: a count of 0 gives false and a count of
        // 3 gives true.
        return getAdInfo().getShowCount() > 0;
    }

    @Override
    public boolean isAvailable() {
        // Always available here; subclasses may override this.
        return true;
    }

    @Override
    public void bindViews(View clickView, View videoAdView, View closeView, List<View> adClicks, List<View> dislikes, List<View> exposes, AdResponseListener listener) {
        this.adListener = listener;
    }

    @Override
    public boolean shouldSkipShow() {
        // Never asks to skip showing here.
        return false;
    }

    @Override
    public void onAdClose() {
        // A close event reaches the listener as onAdClick.
        adListener.onAdClick(this);
    }

    @Override
    public void renderTo(ViewGroup group) {
        // Group rendering is handed to RenderUtils.renderGroup.
        RenderUtils.renderGroup(this, group);
    }

    /**
     * true when there is no app info or none of its fields is set
     */
    @Override
    public boolean isAppInfoEmpty() {
        // Because && binds tighter than ||, a null appInfo returns true before any field is read.
        // permissionsMap is only checked for null, so an empty map counts as set. For example, an
        // info object with only appName set gives false.
        YYAdAppInfo appInfo = getAppInfo();
        return appInfo == null || TextUtils.isEmpty(appInfo.permissionsUrl) && appInfo.permissionsMap == null
                && TextUtils.isEmpty(appInfo.privacyAgreement) && TextUtils.isEmpty(appInfo.versionName)
                && TextUtils.isEmpty(appInfo.appName);
    }
}
