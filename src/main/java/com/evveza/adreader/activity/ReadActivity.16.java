package com.evveza.adreader.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.flow.Flow;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskExtra;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.DebugEvent;
import com.evveza.adreader.service.event.SpeechMessageEvent;
import com.evveza.adreader.service.event.SpeechStateEvent;
import com.evveza.adreader.share.ShareDetailActivity;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignRequests;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.ui.read.readPage.paging.PageBlock;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheUtil;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.dlg.NoticeDialog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reward.VideoRewardHelper;

public class ReadActivity extends BaseActivity implements
        ReadMenu.ReadMenuListener,
        PagingListener,
        VideoRewardHelper.VideoRewardHost,
        CoverView.CoverViewListener,
        BookDetailDialog.BookDetailDialogListener, ReadEventListener.Callback,
        QuitListener.Callback, QuitRecommendDialog.Listener,
        GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback,
        CoinDialogListener.Callback, ReadTipListener.Callback, ShareListener.Callback,
        RechargeVipGuideDialog.RechargeListener, SignView, NoticeDialog.Listener, SignService {

    private BookShelfItem bookShelfItem;

    private String trace;

    private CoverView coverView;

    private PageLoader pageLoader;

    ReadTaskBean readTaskBean;

    private CatalogView bookController;

    private AutoPageView autoPageView;

    private DLBookService.DownloadBinder downloadService;

    /**
     * Last limit value passed to showVideo.
     */
    private int currentIndex;

    /**
     * When true, sharing is refused.
     */
    private boolean isLocalBook = false;

    //书籍详情
    private BookDetailView bookDetailView;
    private int bookDetailMode;

    private ReadMenu readMenu;
    private TtsBtnConfigBean ttsBtnConfig;


    public void showShareWithQr(String desc, String content) {
        // Locally imported books cannot be shared, and the toast says so.
        if (isLocalBook){
            showToast("本地导入书籍暂不支持分享");
            return;
        }

        String inviteUrl = CacheManager.getInstance().getInviteUrl();
        // With no invite URL cached, this only starts fetching one and returns, so the user must
        // tap share again once it has arrived. A missing book returns without fetching.
        if (bookShelfItem == null || TextUtils.isEmpty(inviteUrl)) {
            if (TextUtils.isEmpty(inviteUrl)) {
                CacheManager.getInstance().requestInviteUrl();
            }
            return;
        }

        // 跳转到分享弹窗页
        ShareDetailActivity.Companion.start(
                ReadActivity.this,
                1,
                bookShelfItem.getBookId(),
                bookShelfItem.getBookName(),
                content,
                desc,
                bookShelfItem.getBookCover(),
                CacheManager.getInstance().getInviteUrl(),
                bookShelfItem.getAuthor(),
                TextUtils.isEmpty(trace) ? "12-1-1" : trace
        );
        // Must follow the start call so the new page slides in from the bottom.
        overridePendingTransition(com.evveza.adreader.R.anim.anim_activity_in_from_up, 0);
    }

    @Override
    public void showVideo(int limitNum) {
        if (readTaskBean == null) {
            return;
        }

        // Records the requested limit before the request goes out, so it holds the latest choice
        // even if the request fails.
        currentIndex = limitNum;
        int advertPosition = 5;

        // The limit value picks both the ad position sent to the server and the reward slot shown
        // afterwards: 1 uses position 5 and slot 24, and any other value uses position 15 and slot
        // 49.
        if (limitNum == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("levelId", "");
            EventTracker.getInstance()
                    .reportEvent("12-30-9", "click", EventTracker.getInstance().buildEventParams(0, trace, map));
        } else {
            EventTracker.getInstance()
                    .reportEvent("12-33-4", "click", new HashMap<>());

            advertPosition = 15;
        }

        ReadApi.instance().getTaskReadExtr(advertPosition,
                readTaskBean.getReadAge().getId(), 0, 0, new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // A non-zero code, a parse error or a network failure ends here with no
                        // reward ad and nothing shown to the user.
                        if (response.getCode() != 0) {
                            return;
                        }
                        try {
                            ReadTaskExtra readTaskExtra = (ReadTaskExtra) JsonUtil.fromJson(response.getData(),
                                    new TypeToken<ReadTaskExtra>() {
                                    }.getType());
                            if (readTaskExtra != null) {
                                if (limitNum == 1) {
                                    showLevelRewardAd(readTaskExtra.getExtra(), 24);
                                } else {
                                    showLevelRewardAd(readTaskExtra.getExtra(), 49);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }

    public void toggleMenu() {
        if (readMenu == null) {
            return;
        }

        // The menu must not toggle while the chapter unlock view is up.
        if (ChapterUnlockManager.getInstance().isUnlockViewShowing()) {
            return;
        }
        if (readMenu.isShown()) {
            readMenu.hide();
        } else {
            // 1 and 2 are the auto-paging states in which the menu shows the auto-page controls
            boolean in = autoPageView.getState() == 1
                    || autoPageView.getState() == 2;
            readMenu.show(in);
            autoPageView.pause();
        }

        // Cover and detail views close whichever way the menu toggled.
        if (coverView != null && coverView.isShowing()) {
            coverView.hide();
        }

        if (bookDetailView != null && bookDetailView.isShowing()) {
            bookDetailView.hide();
        }

        // Download state is refreshed only when the menu has just opened and the download service
        // is bound. bookShelfItem must be non-null at this point.
        if (readMenu.isShown() && downloadService != null) {
            int downloadedProgress = downloadService.getDownloadProgress(bookShelfItem.getBookId());
            boolean enableDownload = downloadService.isDownloadEnabled(bookShelfItem.getBookId(),
                    bookShelfItem.getChapterCount());
            String status = downloadService.getDownloadStatus(bookShelfItem.getBookId(),
                    bookShelfItem.getChapterCount());
            readMenu.updateDownloadState(downloadedProgress, enableDownload, status);
        }
    }

    @Override
    public int txtPageType() {
        int pageType = 0;
        if (pageLoader != null) {
            PageBlock page = pageLoader.getCurrentPage();
            if (page != null) {
                pageType = page.pageType;
            }
        }
        return pageType;
    }

    public void updateChapterReadState(int chapterId) {
        if (bookController != null) {
            bookController.updateChapterReadState(chapterId);
        }
    }

    @Override
    public Flow requestReadConfig(boolean isTry) {
        return SignRequests.fetchReadConfig(this, isTry);
    }

    @Override
    public void clickJump(int type, String title, String data) {
        // 调用现有跳转
        if (!TextUtils.isEmpty(data)) {
            JsonUtil.openUrl(ReadActivity.this, data, "", title);

        } else {
            JsonUtil.jump(this, false, type, 0, title);
        }
        // 加点
        CacheUtil.INSTANCE.forKey("5005").record(String.valueOf(type));
    }

    @Override
    public void onClickExcVip(int reason, String payService) {
        CoinExchangeDialog coinExchangeDialog = CoinExchangeDialog.newInstance(2, payService);
        coinExchangeDialog.show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeechMessageEvent event) {
        if (TextUtils.equals(event.getMessage(), "iflyStop")) {
            // In detail mode 3 the menu's TTS stop handling is skipped. readMenu must be non-null
            // here.
            if (bookDetailMode != 3) {
                readMenu.onTtsStop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(SpeechStateEvent event) {
        try {
            if (readMenu != null && readMenu.speechView != null) {
                String state = event.getState();
                // The speech button is reapplied only when speaking begins, the global play state
                // is "iflyPlaying" and the speech view still shows as paused. A null state throws
                // inside the try and is swallowed.
                if (state.equals("onSpeakBegin") && EvveZaApplication.playState.equals("iflyPlaying")) {
                    if (readMenu.speechView.isPaused()) {
                        Log.e("speech", "ReadActivity 更新听书按钮状态 state== " + state);
                        applyTtsBtnConfig(ttsBtnConfig, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveDebugEvent(DebugEvent event) {
    }

    public void showGDPRDlg(){}

    @Override
    public Context getContext() {
        return ReadActivity.this;
    }

    @Override
    public void onDlgClose() {}

    @Override
    public void clickBookJump(BookShelfRecommend._$5Bean.ListBeanXXX bookDetailBean, int position, String inhaleId) {}
    @Override
    public void clickAddBookShelfButton(BookShelfRecommend._$5Bean.ListBeanXXX bookDetailBean, int position, String inhaleId) {}

    @Override
    public void closeDetail(String inhaleId){

    }


}
