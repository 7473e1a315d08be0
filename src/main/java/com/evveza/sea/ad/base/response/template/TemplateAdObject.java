/*
 * Wraps a network template ad response through BaseRenderAdResponse and relays its lifecycle
 * events to one AdResponseListener. Clicks and exposures are also reported to AdBidder.
 * setAdListener must be called before events arrive, because only load checks the listener for
 * null; in onExposure a missing listener is absorbed by the catch block. The object serves as its
 * own AdInfo. Display is handed to TemplateViewBinder, and state codes go to TemplateHelper.
 */
package com.evveza.sea.ad.base.response.template;

import android.content.Context;

import androidx.annotation.CallSuper;

import app.adcallback.AdInfo;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.response.base.render.BaseRenderAdResponse;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.bi.AdBidder;

/**
 * 模板广告的通用类
 */
public abstract class TemplateAdObject<T> extends BaseRenderAdResponse<T> implements TemplateRenderer {
    /**
     * Log tag used only by the debug-mode click and exposure messages.
     */
    final String tag = "YYTemplateObj";
    public AdResponseListener adListener;

    public TemplateAdObject(T t, AdRequest adRequest) {
        super(t, adRequest);
    }

    @Override
    public void onClick() {
        super.onClick();
        // The second argument is true here and false in onExposure, which separates click reports
        // from exposure reports.
        AdBidder.report(this, true);
        // The logged placement reads 15 when the listener's class name contains PageScreen and 5
        // otherwise; a null listener also yields 5.
        if (AdManager.settings.debugMode)
            YYLog.logE(tag,
                    "《广告点击》 广告位: " + ((adListener != null && adListener.getClass().getName().contains("PageScreen")) ? "15" : "5") +
                            " 广告商: " + this.getAdInfo().getLabel() +
                            " 底层厂商: " + this.getAdInfo().getNetworkName() +
                            " 价格: " + this.getAdInfo().getFailTimes() +
                            " 请求代码位: " + this.getAdInfo().getChannel() +
                            " 请求Id: " + this.getAdInfo().getSlotKey() +
                            " 三方请求Id: " + this.getAdInfo().getThirdRequestId());
        adListener.onAdLoaded(this);
    }

    @Override
    public void onError(int code, final String errorMsg) {
        adListener.onAdError(code, errorMsg);
    }

    @Override
    public void onExposure() {
        super.onExposure();
        // Reporting, logging and the listener call all sit inside the try, so any exception,
        // including one from a null listener, is printed instead of reaching the caller.
        try {
            AdBidder.report(this, false);
            if (AdManager.settings.debugMode)
                YYLog.logE(tag, "《广告曝光》" +
                        " 曝光位置: " + ((adListener != null && adListener.getClass().getName().contains("PageScreen")) ? "15" : "5") +
                        " 广告商: " + this.getAdInfo().getLabel() +
                        " 底层厂商: " + this.getAdInfo().getNetworkName() + "[" + this.getAdInfo().getCreativeId() + "]" +
                        " 曝光的实际价格: " + this.getFailTimes() +
                        " 代码位: " + this.getAdInfo().getScene() +
                        " 请求Id: " + this.getAdInfo().getSlotKey() +
                        " 三方请求Id: " + this.getAdInfo().getThirdRequestId());
            adListener.onAdReward(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        // The response object itself is the AdInfo, so no separate info object is kept.
        return this;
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

    @Override
    public void onStateChange(int state) {
        TemplateHelper.applyState(this, state);
    }

    @Override
    public void onAdClose() {
        adListener.onAdClick(this);
    }

    @Override
    public void showView(Context context, TemplateAdView adView) {
        TemplateViewBinder.bind(context, this, adView);
    }

    @Override
    public void load() {

        // The only null check on the listener in this class; without a listener, load does
        // nothing.
        if (adListener != null) {
            adListener.onAdShow(this);
        }

    }

    /**
     * 设置广告事件监听
     */
    @CallSuper
    @Override
    public void setAdListener(AdResponseListener adListener) {
        // Overrides must call super (@CallSuper) so that this field, which every event method
        // dereferences, gets set.
        this.adListener = adListener;
    }
}
