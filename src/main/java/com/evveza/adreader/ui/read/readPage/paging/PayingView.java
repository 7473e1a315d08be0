/*
 * Shows a chapter unlock panel, whose content comes from a single UnlockView presenter picked on
 * the first bind from the chapter data. The first bind inflates the presenter's view into the stub
 * and fetches the recharge list, which is then pushed straight to the presenter. Later binds first
 * apply any list saved by the previous background fetch, then start another fetch, which only
 * stores the result and sets needRefresh when its MD5 differs. Chapter index, notifications,
 * resume and scroll state are forwarded once the presenter exists, and payState carries page data,
 * chapters and the auto-buy flag.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import visibility.ButtonVisibility;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.pay.utils.RechargeUtils;
import com.evveza.adreader.ui.read.readPage.paying.FreeUnlockPresenter;
import com.evveza.adreader.ui.read.readPage.paying.NormalUnlockPresenter;
import com.evveza.adreader.ui.read.readPage.paying.SuperUnlockPresenter;
import com.evveza.adreader.ui.read.readPage.paying.UnlockRequest;
import com.evveza.adreader.ui.read.readPage.paying.UnlockView;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.eventbus.NotifyBean;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

public class PayingView extends RelativeLayout {

    private static final String TAG = "PayingView";
    View payingContent;
    /**
     * Created on the first bind and kept for later chapters, even if their data would pick a
     * different presenter type.
     */
    UnlockView presenter;//解锁内容的视图，实现类有三种：免费、正常付费、超级解锁界面
    /**
     * One request object reused across binds; each bind overwrites its page data and chapters.
     */
    UnlockRequest payState = new UnlockRequest();
    ViewStub payStub;
    RechargeItemBean rechargeItem;
    /**
     * -1 means no index has been set; bind only forwards the index once it has been set.
     */
    int chapterIndex = -1;
    //是否在关闭时触发自动解锁
    boolean closeVideoUnlocking;
    /**
     * Set by a background fetch whose list differs from the stored one; the next bind applies that
     * list and clears the flag.
     */
    boolean needRefresh = false;

    public PayingView(Context context) {
        this(context, null);
    }

    public PayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stub is kept and later handed to presenter.createView on the first bind.
        LayoutInflater.from(context).inflate(R.layout.chapter_paying, this);
        payStub = findViewById(R.id.pay_group);
    }

    /**
     * Skipped while buttons are hidden. On code 0 with a presenter present, the parsed item is
     * tagged with an MD5 of the raw response, its lists are cleared for the own channel or a
     * hidden pay list, and it is stored and pushed to the presenter. Failures are ignored and not
     * retried.
     */
    private void getRechargeList() {
        if (ButtonVisibility.isHidden()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("productType", "5");

        String address = ActionUrl.getUrl(getContext(), 130, params);
        Log.d(TAG, "getRechargeList: ");
        ApiEngine.postFormASync(getContext(), address, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    RechargeItemBean bean = (RechargeItemBean) JsonUtil.fromJson(response.getData(), RechargeItemBean.class);
                    if (bean != null && presenter != null) {
                        bean.md5 = AppInstallUtil.getMd5(response.getData().toString());
                        if (RechargeUtils.isOwnChannel() || CacheManager.getInstance().isPayListHidden()) {
                            bean.strList = null;
                            bean.ppList = null;
                        }
                        rechargeItem = bean;
                        presenter.setRechargeItem(rechargeItem);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {

            }
        }, null, true);
    }
    /**
     * Sends the same request as getRechargeList but never touches the presenter; a changed result
     * waits for the next bind through needRefresh.
     */
    private void getRechargeListNew() {
        if (ButtonVisibility.isHidden()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("productType", "5");

        String address = ActionUrl.getUrl(getContext(), 130, params);
        Log.d(TAG, "getRechargeListNew: ");
        ApiEngine.postFormASync(getContext(), address, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    RechargeItemBean bean = (RechargeItemBean) JsonUtil.fromJson(response.getData(), RechargeItemBean.class);
                    if (bean != null && presenter != null) {
                        bean.md5 = AppInstallUtil.getMd5(response.getData().toString());
                        if (RechargeUtils.isOwnChannel() || CacheManager.getInstance().isPayListHidden()) {
                            bean.strList = null;
                            bean.ppList = null;
                        }
                        //数据无变化，不关心
                        if (rechargeItem != null && bean.md5.equals(rechargeItem.md5)) {
                            Log.d(TAG, "onResponse new : \u6570\u636e\u6ca1\u6709\u53d1\u751f\u53d8\u5316\u4e0d\u505a\u5904\u7406");
                        } else {
                            Log.d(TAG, "onResponse new : \u6570\u636e\u53d1\u751f\u53d8\u5316");
                            rechargeItem = bean;
                            needRefresh = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {

            }
        }, null, true);
    }

    /**
     * 创建当前的presenter页面
     * */
    private UnlockView createPresenter(ChapterContent2 content, List<ChapterInfo> list) {
        // unlockConfig takes precedence. Otherwise isSuperUnlock equal to 1 selects super, and any
        // other value or a missing pay info selects normal.
        if (content.unlockConfig != null) {
            return new FreeUnlockPresenter();
        }
        DLChapterPayInfo info = content.getPayInfo();
        //是否支持超级解锁
        if (info != null && info.getIsSuperUnlock() == 1) {
            return new SuperUnlockPresenter();
        } else {
            return new NormalUnlockPresenter();
        }
    }

    /**
     * Returns false when there is no presenter or the view is GONE or INVISIBLE; otherwise the
     * presenter decides.
     */
    public boolean isPayingShown() {
        if (presenter == null || !isVisible()) {
            return false;
        }
        return presenter.isBlocking();
    }

    /**
     * A repeated index is ignored. The index is stored even without a presenter, so bind can apply
     * it later.
     */
    public void setChapterIndex(int chapterIndex) {
        if (chapterIndex == this.chapterIndex) {
            return;
        }
        this.chapterIndex = chapterIndex;
        if (presenter != null) {
            presenter.setProgress(chapterIndex);
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void onNotify(NotifyBean notifyBean) {
        if (presenter == null) {
            return;
        }
        presenter.onNotify(notifyBean);
    }

    public void onResume() {
        if (presenter == null) {
            return;
        }
        presenter.onResume();
    }

    public void onScrollState(int state) {
        if (presenter == null) {
            return;
        }
        presenter.onOffsetChanged(state);
    }
    // 根据状态绑定对应的view
    public void bind(ChapterContent2 data, List<ChapterInfo> chapterInfoList) {
        if (presenter == null) {
            //presenter只创建一次
            presenter = createPresenter(data, chapterInfoList);
        }
        // The request is filled before createView and bind, so the presenter sees the current
        // chapter in both.
        payState.setPageData(data).setChapters(chapterInfoList);
        presenter.setRequest(payState);
        if (payingContent == null) {
            //首次创建视图
            payingContent = presenter.createView(getContext(), payStub);
            //拉取当前的价格信息
            getRechargeList();
        } else {
            // Applies the list saved by the previous bind's fetch, so a changed list shows up one
            // bind later.
            if (needRefresh) {
                presenter.setRechargeItem(rechargeItem);
                needRefresh = false;
            }
            getRechargeListNew();
        }
        presenter.bind();
        if (chapterIndex != -1) {
            presenter.setProgress(chapterIndex);
        }
    }

    /**
     * Keeps the flag and also writes it into payState as auto-buy, which the presenter receives on
     * the next bind.
     */
    public void setIsCloseVideoUnlocking(boolean autoBuy) {
        this.closeVideoUnlocking = autoBuy;
        payState.setAutoBuy(autoBuy);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
