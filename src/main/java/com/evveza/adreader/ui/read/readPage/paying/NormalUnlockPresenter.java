/*
 * Drives the normal paying unlock panel. bind hands the chapter data and the request's auto-buy
 * flag to the inflated view and registers as its listener, and most other UnlockView calls are
 * forwarded to that view once it exists. Whether the page blocks follows the view's balance check.
 * Recharge opens a web page from the VIP URL in the pay info or from the cached recharge URL, and
 * auto-buy starts a reward request and saves the choice on the ReadActivity.
 */
package com.evveza.adreader.ui.read.readPage.paying;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockPayingNormalViewV2;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.eventbus.NotifyBean;

import java.util.HashMap;

import reward.VideoRewardHelper;

public class NormalUnlockPresenter extends AbstractUnlockPresenter implements UnlockActions {
    /**
     * Null until createView runs; each forwarding method below returns early while it is null.
     */
    ChapterUnlockPayingNormalViewV2 normalView;

    @Override
    public void bind() {
        if (request == null || request.pageData == null) {
            return;
        }

        normalView.bindChapter(request.pageData, request.autoBuy);
        normalView.setListener(this);
    }

    @Override
    public void setProgress(int progress) {
        if (normalView == null) return;;

        normalView.applyTheme(progress);
    }

    @Override
    public void setRechargeItem(RechargeItemBean rechargeItemBean) {
        if (normalView == null) return;;

        normalView.setRechargeLevelBean(rechargeItemBean);
    }

    @Override
    public void onNotify(NotifyBean notifyBean) {
        if (normalView == null) return;;

        normalView.onPayNotify(notifyBean);
    }

    @Override
    public void onOffsetChanged(int offset) {
        super.onOffsetChanged(offset);

        if (normalView == null) return;;
        normalView.onStateChanged(offset);
    }

    @Override
    public boolean isBlocking() {
        // With no view the page never blocks.
        if (normalView == null) return false;

        return normalView.isBalanceEnough();
    }

    @Override
    public void onResume() {
        if (normalView == null) return;;
        normalView.checkPendingPayments();
    }

    @Override
    public void onRecharge() {
        if (request == null || request.pageData == null || request.pageData.getPayInfo() == null) {
            return;
        }

        // Any exception while building the URL or opening the web view is caught and printed, so a
        // failed recharge leaves the reader page as it is.
        try {
            HashMap<String, String> d = new HashMap<>();
            EventTracker.getInstance().reportEvent("12-11-5", "click", d);

            // An empty VIP URL falls back to the cached recharge URL; the '?' and
            // recharge_and_buy=1 are then added only when missing.
            String url = request.pageData.getPayInfo().getVipUrl();
            if (TextUtils.isEmpty(url)) {
                url = CacheManager.getInstance().getRechargeUrl();
            }

            if (!url.contains("?")) {
                url = url + "?";
            }
            if (!url.contains("recharge_and_buy=1")) {
                url = url + "&recharge_and_buy=1";
            }
            ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", url, "12-11-5");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoBuy(boolean autoBuy) {
        // context is cast below to both VideoRewardHost and ReadActivity, so anything else returns
        // before any state changes.
        if (!(context instanceof ReadActivity)) return;

        ChapterApi.instance().setInBuyView(true);
        VideoRewardHelper.requestReward(2, (VideoRewardHelper.VideoRewardHost) context);
        VideoRewardHelper.setAutoBuy(context, autoBuy);
        ((ReadActivity)context).setIsAutoBuy(autoBuy ? 1 : 0, true);

        HashMap<String, String> d = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-11-7", "click", d);
    }

    @Override
    public void onUnlockClick() {

    }

    @Override
    protected View inflateView(Context local, ViewStub vs) {
        vs.setLayoutResource(R.layout.chapter_unlock_paying_nromal_layout);
        normalView = (ChapterUnlockPayingNormalViewV2) vs.inflate();
        vs.setVisibility(View.VISIBLE);
        return normalView;
    }
}
