/*
 * Drives the super paying unlock panel. bind reports a show event, registers itself as listener
 * and passes the chapter data to the view; theme changes and offset changes reach the view as a
 * theme and a top margin, and the page never blocks. Recharge opens a VIP web page, while auto-buy
 * compares the balance in the pay info with the price to choose between a reward request and a
 * recharge page.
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
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockPayingSuperView;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.eventbus.NotifyBean;

import java.util.HashMap;

import reward.VideoRewardHelper;

public class SuperUnlockPresenter extends AbstractUnlockPresenter implements UnlockActions {
    ChapterUnlockPayingSuperView superView;

    @Override
    public void bind() {
        if (request == null || request.pageData == null) {
            return;
        }
        HashMap<String, String> d = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-8-1", "show", d);

        // The listener is set before the chapter data is bound, so it is already in place while
        // the view takes the data.
        superView.setListener(this);
        superView.bindChapterInfo(request.pageData);
    }

    @Override
    public void setProgress(int progress) {
        if (superView == null) return;

        superView.applyTheme(progress);
    }

    @Override
    public void setRechargeItem(RechargeItemBean rechargeItemBean) {

    }

    @Override
    public void onNotify(NotifyBean notifyBean) {

    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public void onOffsetChanged(int offset) {
        super.onOffsetChanged(offset);

        if (superView == null) return;

        superView.setTopMargin(offset);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRecharge() {
        if (request == null || request.pageData == null || request.pageData.getPayInfo() == null) {
            return;
        }

        HashMap<String, String> d = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-9-1", "click", d);

        // An empty VIP URL falls back to the cached recharge URL before the query flag is added.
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
        ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", url, "12-9-1");
    }

    @Override
    public void onAutoBuy(boolean autoBuy) {
        if (request == null || request.pageData == null || request.pageData.getPayInfo() == null) {
            return;
        }

        if (!(context instanceof ReadActivity)) return;

        // A balance equal to the price counts as enough: balance 100 with price 100 reports the
        // buy click, and balance 99 reports the recharge click.
        if (request.pageData.getPayInfo().getBalance() >= request.pageData.getPayInfo().getPrice()) {
            HashMap<String, String> d = new HashMap<>();
            EventTracker.getInstance().reportEvent("12-11-2", "click", d);
        } else {
            HashMap<String, String> d = new HashMap<>();
            EventTracker.getInstance().reportEvent("12-10-1", "click", d);
        }

        // With enough balance it starts the reward request as the normal presenter does. Otherwise
        // it opens the pay info's recharge URL with '&auto_buy=true' or '&auto_buy=false'
        // appended, so that URL needs a query already. Either way the choice is then saved on the
        // ReadActivity.
        if (request.pageData.getPayInfo().getBalance() >= request.pageData.getPayInfo().getPrice()) {
            ChapterApi.instance().setInBuyView(true);
            VideoRewardHelper.requestReward(2, (VideoRewardHelper.VideoRewardHost) context);
            VideoRewardHelper.setAutoBuy(context, autoBuy);
        } else {
            String url = request.pageData.getPayInfo().getRechargeUrl();
            String queryUrl = url + "&auto_buy=" + autoBuy;
            ChapterApi.instance().startRechargeWebView(context, 2, "充值", queryUrl, "12-10-1");
        }

        ((ReadActivity)context).setIsAutoBuy(autoBuy ? 1 : 0, false);
    }

    @Override
    public void onUnlockClick() {
        return;
    }

    @Override
    protected View inflateView(Context local, ViewStub vs) {
        // The layout is set before inflate; the inflated root must be a
        // ChapterUnlockPayingSuperView, or the cast throws.
        vs.setLayoutResource(R.layout.chapter_unlock_paying_super_layout);
        superView = (ChapterUnlockPayingSuperView) vs.inflate();
        vs.setVisibility(View.VISIBLE);
        return superView;
    }
}
