package com.evveza.adreader.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowBlock;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.BookChangedEvent;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.WebPageLoader;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignRequest;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendController;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.data.ReadPageData;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.util.ModeDialogHelper;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.PluginManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.ExitRecommendDialog;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.ReadDialog;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.common.Result;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.sea.ad.reader.controller.AdController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.reader.view.page.ReadPageBannerController;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import config.AppConfig;
import visibility.ButtonVisibility;
import com.evveza.adreader.sign.SignRequests;
import com.evveza.adreader.sign.SignService;
import reward.VideoRewardHelper;

public class ReadActivity extends BaseActivity implements ReadMenu.ReadMenuListener
        , PagingListener, VideoRewardHelper.VideoRewardHost
        , CoverView.CoverViewListener, BookDetailDialog.BookDetailDialogListener
        , ReadEventListener.Callback, QuitListener.Callback, QuitRecommendListener.QuitRecommendCallback
        , GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback, CoinDialogListener.Callback
        , ReadTipListener.Callback, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView, ReadDialog.ReadDialogListener, SignService {

    private boolean guideShown;
    private boolean isBookmarked;
    private boolean isAdLoaded;
    private ReadMenu readMenu;

    private PageLoader pageLoader;
    /**
     * 任务的当前索引, 默认为-1
     */
    private int currentTaskIndex = -1;
    ReadTaskBean.ReadAgeBean readAgeBean;
    public boolean mIsTmpBook;

    private long chapterStartTime;
    private int pendingChapter;
    private CatalogView bookController;

    private boolean hasAutoBuy;
    private boolean isCatalogOpen = false;
    private int currentIndex;
    private int todayReadTime = 0;
    private long createTime = 0L;
    private long jumpOnNewIntentTime;
    private CatalogGestureLayout catalogGestureLayout;

    private String cachedUserId;
    private String openBookAnim;
    private BookShelfItem bookShelfItem;

    private ReadCopySelectView copySelectView;
    private ImageView loadingImage;
    private ImageView backgroundImage;

    private CoverView coverView;
    private BookDetailView bookDetailView;
    private PayingView payingView;

    private QuitRecommendController quitRecommendController;
    private WebPageLoader bookDetailController;
    private ServiceConnection downloadConnection = null;
    private DLBookService.DownloadBinder downloadService;

    private int bookDetailMode;

    private boolean isFirstEnter = true;
    private boolean isAdOpen = false;
    private long lastAdTime = 0L;

    private AutoPageView autoPageView;

    private AppCompatTextView titleText;

    private ExitRecommendDialog alertDialog;
    private JumpToLastContentDialog progressDialog;

    TtsConfigBean ttsConfig;

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition only takes effect right after finish(), so it must stay after
        // super.finish(). With the flag "true", both transition animations are 0 and the activity
        // closes without the default exit animation.
        if ("true".equals(openBookAnim)) {
            //禁用默认关闭动画
            overridePendingTransition(0, 0);
        }
    }

    private void showRewardAd24() {
        // Slot 24 is shown only when the ad controller allows it. Slot 64 below has no such check.
        if(!AdController.getInstance().canShow(24)){
            return;
        }
        // 广告位 24 激励广告
        RewardAdHandler rewardAdHandler = new RewardAdHandler(24, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        rewardAdHandler.show(this);
    }

    private void showIgnoreAdDialog(final int cfgType, final int bookId) {
        // 配置为不弹去广告弹框时，直接去掉广告
        if (CacheManager.getInstance().getIgnoreAdConfig() != null && !CacheManager.getInstance().getIgnoreAdConfig().isShowIgnoreAdDlg()) {
            onClickCloseAd(cfgType);
            return;
        }
        // An existing fragment with the same tag is reused rather than creating a second instance.
        ReadTipListener dialog = (ReadTipListener)
                getSupportFragmentManager().findFragmentByTag("goldignoread");
        if (dialog == null) {
            dialog = ReadTipListener.newInstance(cfgType, bookId);
        }
        dialog.show(getSupportFragmentManager(), "goldignoread");
    }

    private void checkTmpBookExists() {
        // The ad-loaded flag is reset on every call, including for books that are not temporary.
        isAdLoaded = false;
        if (!mIsTmpBook) return;
        ReadActivity that = this;
        com.gallatec.coroutine.handler.SchedulerKt.createFlow(new FlowBlock<Boolean>() {
                    @Override
                    public Boolean submit() {
                        // 为空表示DB中不存在这本书
                        return AppDatabase.getInstance().getReadHistoryDao().findByBookId(bookShelfItem.getBookId()) == null;
                    }
                })
                .subscribe(Dispatcher.MAIN, i -> {
                    that.setWelfareShown(i);
                })
                .execute(Dispatcher.IO);
    }

    private void resetReadPageIfSuccess(int code, Object data) {
        // Only code 0 resets the page. The reset is posted to the UI thread so the view work runs
        // there whichever thread delivers the callback.
        if (code != 0) return;
        ReadActivity that = this;
        YYHandler.getInstance().runOnUi(() -> that.resetReadPage());
    }

    private void showReadTaskDialog() {
        // -1 means no task is selected. The task dialog only runs on the first entry, with a
        // non-empty task list and an index inside that list.
        if (currentTaskIndex == -1) return;
        if (!isFirstEnter) return;
        if (readAgeBean == null || readAgeBean.getList() == null || readAgeBean.getList().isEmpty())
            return;
        List<ReadTaskBean.ReadAgeBean.ListBean> list = readAgeBean.getList();
        if (currentTaskIndex >= list.size()) return;
        final ReadTaskBean.ReadAgeBean.ListBean listBean = list.get(currentTaskIndex);

        // 阅读时长未达到任务要求的分钟数
        if (listBean.getDuration() * 60 > todayReadTime) return;

        // Only type 1 dispatches anything. Type 2 and any other type do nothing.
        if (listBean.getType() == 1) {
            // The shown state is marked before the delayed dispatch, so the mark is set even if
            // the activity leaves within the 600 ms delay.
            ReadPageData.getInstance().markShown();
            ReadActivity that = this;
            YYHandler.getInstance().runOnUiDelayed(() -> that.dispatchReadTaskItem(list, listBean), 600L);
        } else if (listBean.getType() == 2) {
        }
    }

    private void resetReadPage() {
        // The ad is removed before the reader refreshes, and the paying chapter is reloaded last.
        removeReadPageAd();
        refreshReader();
        if (pageLoader != null) pageLoader.reloadPayingChapter();
    }

    @Override
    public void CheckReadAwardDlg() {
        if(isBookmarked){
            // The flag is cleared before the popup check, so a repeated call does nothing until
            // the flag is set again.
            isBookmarked = false;
            checkPendingPopups();
        }
    }

    private void showRewardAd64() {
        // 广告位64激励广告
        RewardAdHandler rewardAdHandler = new RewardAdHandler(64, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        rewardAdHandler.show(this);
    }

    private void restoreAdState() {
        if (pageLoader != null) {
            removeReadPageAd();
            pageLoader.restoreAdPage();
        }
    }

    private void showRewardAdIfEnabled() {
        if (!ButtonVisibility.isVisible()) return;

        showRewardAd48();
    }

    public void bindDLBookService() {
        // Binds at most once. A non-null connection means a bind has already been requested.
        if (downloadConnection != null) return;

        downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Binders of any other type are ignored and downloadService stays null.
                if (!(service instanceof DLBookService.DownloadBinder)) return;
                downloadService = (DLBookService.DownloadBinder) service;
                downloadService.registerListener(ReadActivity.this, bookShelfItem.getBookId(), new DLBookService.DownloadListener() {
                    @Override
                    public void onDownloadChange(int bookId, int start, int end, int status) {
                        // Events for other book ids are ignored, so the menu only reflects this
                        // book.
                        if (bookId != bookShelfItem.getBookId()) return;
                        boolean isFinished = downloadService.isFinished(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        String statusText = downloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        readMenu.updateDownloadState(status, isFinished, statusText);
                    }

                    @Override
                    public void onDownloadResponse(int bookId, int start, int end, int status, String msg) {
                        if (bookId != bookShelfItem.getBookId()) return;
                        boolean isFinished = downloadService.isFinished(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        String statusText = downloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                        readMenu.updateDownloadState(status, isFinished, statusText);
                        // The response message is shown as a toast only while the activity is
                        // running.
                        if (isRunning) ToastUtil.show(ReadActivity.this, msg, Toast.LENGTH_SHORT);
                    }
                });
                // The current status is pulled at once so the menu is correct before the first
                // change event arrives.
                int status = downloadService.getStatus(bookShelfItem.getBookId());
                boolean isFinished = downloadService.isFinished(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                String statusText = downloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                readMenu.updateDownloadState(status, isFinished, statusText);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(this, DLBookService.class);
        intent.putExtra("source", "ReadActivity");
        bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    public String getBannerAdInfo() {
        // Returns null when there is no page loader or no ad page controller.
        return (pageLoader != null && pageLoader.adPageController != null) ? pageLoader.adPageController.getAdInfo() : null;
    }

    @Override
    public void clickListenButton() {
        clickTtsButton(1);
    }

    public void clickTtsButton(int type) {
        EventReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 1, "click", "", bookShelfItem.getSource());
        //无网络且听书插件未就绪
        boolean isNetWorkOk = Util.Network.isConnected();
        boolean isTtsPlugReady = PluginManager.getInstance().isPluginReady(this);
        // Listening is blocked only when there is no network and the plugin is also not ready.
        // Either one alone is enough to continue.
        if (!isNetWorkOk && !isTtsPlugReady) {
            ToastUtil.show(this,"插件准备失败，请检查网络", 0);
            return;
        }
        autoPageView.showTip("听书已开启，自动翻页已关闭");
        startSpeechActivity(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
        if (readMenu != null) {
            readMenu.refreshTtsState();
        }
    }

    /**
     * 计算护眼模式颜色
     */
    @ColorInt
    public int getEyeshieldColor(int alpha) {
        // Alpha is clamped to 10..80 and scaled by factor = alpha / 80. For alpha 40 the factor is
        // 0.5, giving a=90, r=105, g=95, b=30. For 80 it gives a=180, r=10, g=10, b=0. For 10 or
        // less it gives a=22, r=176, g=158, b=52.
        alpha = alpha < 10 ? 10 : (alpha > 80 ? 80 : alpha);
        float factor = alpha / 80f;
        int a = (int) (180 * factor);
        int r = (int) (200 - (190 * factor));
        int g = (int) (180 - (170 * factor));
        int b = (int) (60 - (60 * factor));
        return Color.argb(a, r, g, b);
    }

    @Override
    public void onSevenSignConfLoaded(Result result) {
        SignRequest.loadSevenSignConf(this, result);
    }

    @Override
    public void onSignStateLoaded(Result result) {
        SignRequest.signIn(this, result);
    }

    @Override
    public com.gallatec.coroutine.flow.Flow executeSignList(boolean i) {
        return SignRequests.executeSignList(this, i);
    }

    @Override
    public com.gallatec.coroutine.flow.Flow refreshSignList(boolean i) {
        return SignRequests.refreshSignList(this, i);
    }

    @Override
    public com.gallatec.coroutine.flow.Flow getSignListDefault() {
        return SignRequests.fetchSignListUncached(this);
    }

    @Override
    public com.gallatec.coroutine.flow.Flow getFirstOpenLogin() {
        return SignRequests.fetchFirstOpenLogin(this);
    }

    @Override
    public void dismiss() {
        // Closing the dialog resets currentIndex to 0.
        currentIndex = 0;
    }

    public void LoadingShowOrHide(boolean isShow) {
        if (loadingImage != null) {
            if(isShow){
                loadingImage.setVisibility(View.VISIBLE);
            }else{
                loadingImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void buySucceed(int buyType) {
        mIsTmpBook = false;
        // Type 1 only removes the page ad and does not reload. Type 3 removes the ad and reloads.
        // Other types reload and keep the ad. Any purchase clears the temporary-book flag.
        if (buyType == 1) {
            removeReadPageAd();
        } else {
            if (buyType == 3) {
                removeReadPageAd();
            }
            EventBus.getDefault().post(new BookChangedEvent(bookShelfItem.getBookId()));
            if (pageLoader != null) {
                pageLoader.reloadChapter();
                // Posted after reloadChapter, using the pending chapter id the page loader holds
                // at that point.
                EventBus.getDefault().post(new BookEvent("buySucceed", pageLoader.getPendingChapterId(), bookShelfItem.getBookId()));
            }
        }
    }

    /**
     * Same handling as buySucceed, but no BookEvent is posted.
     */
    public void buySucceedWithoutSpeechEvent(int buyType) {
        mIsTmpBook = false;
        if (buyType == 1) {
            removeReadPageAd();
        } else {
            if (buyType == 3) {
                removeReadPageAd();
            }
            EventBus.getDefault().post(new BookChangedEvent(bookShelfItem.getBookId()));
            if (pageLoader != null) {
                pageLoader.reloadChapter();
            }
        }
    }

    @Override
    public void clickReadButton(BookShelfRecommend.RecommendBean.ListItemBean bean, int index, String tag) {
        EventReporter.reportRecommend(this, "104", "reader", bean.getBookId(), "" + index);
        //开始阅读 加入书架
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(bean.getBookName());
        bookInfo.setSiteBookID(bean.getBookId());
        bookInfo.setImageUrl(bean.getBookCover());
        bookInfo.setCopyrightName(bean.getCopyrightName());
        bookInfo.setAuthor(bean.getAuthor());
        bookInfo.setSource(bean.getSource());
        bookInfo.setTips(bean.getTips());
        int seq = 0;
        try {
            // A null or non-numeric first chapter id throws here. In that case the book is neither
            // added nor opened, and the exception is only printed.
            seq = Integer.parseInt(bean.getFirstChapterId());
            BookShelfManager.getInstance().addBook(bookInfo, seq, true, true, true);
            if (bean.isReadDirect) {
                openReadBook(bookInfo.getSiteBookID(), tag, false, true,false);
            } else {
                openReadBook(bookInfo.getSiteBookID(), tag, false, false,false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickJump(BookShelfRecommend.RecommendBean.ListItemBean bean, int index, String tag) {
    }

    @Override
    public void closeMoreOption() {
        guideShown = false;
        switchAutoMode();
    }

    /**
     * 退出阅读页
     */
    @Override
    public void clickExitRead() {

        if (mIsTmpBook) {
            // A temporary book is taken off the shelf on exit. A failing post is caught so
            // finish() still runs.
            BookShelfManager.getInstance().removeBook(bookShelfItem.getBookId(), false);
            // 通知书架页面有变化
            try {
                EventBus.getDefault().post(new BookEvent("deleteBook", 0, bookShelfItem.getBookId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    //关闭阅读菜单
    @Override
    public void closeReadMenu() {
        switchAutoMode();

        if (bookDetailView != null) {
            bookDetailView.dismissContent();
        }
    }

    @Override
    public void currentBookAddToBookshelf(int mode) {
        CloudyBookReportBean bookReportBean = new CloudyBookReportBean(bookShelfItem);
        EventBus.getDefault().post(new BookChangedEvent(bookShelfItem.getBookId()));
        CloudyBookShelfApi.instance().updateCloudyShelf(this, bookReportBean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookShelfItem.getSource(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // The local cloud-shelf report is removed only on code 0. Other codes and failures
                // leave it untouched.
                if (response.getCode() != 0) return;
                AppStateStore.removeCloudyBookReport(bookReportBean.getBookId());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
            }
        });
        // Clearing the flag keeps clickExitRead from removing the book that was just added.
        mIsTmpBook = false;
    }

    @Override
    public void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean bean) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(bean.getBookName());
        bookInfo.setSiteBookID(bean.getBookId());
        bookInfo.setImageUrl(bean.getImageUrl());
        bookInfo.setCopyrightName(bean.getCopyrightName());
        bookInfo.setAuthor(bean.getAuthorName());
        // Source 1 maps to "人工" and any other value maps to "推荐".
        bookInfo.setSource(bean.getSource() == 1 ? "人工" : "推荐");
        // A null first chapter id falls back to 0. Any other value must be numeric.
        int seq = Integer.parseInt(bean.getFirstChapterId() != null ? bean.getFirstChapterId() : "0");
        BookShelfManager.getInstance().addBook(bookInfo, seq, true, true, true);
        quitRecommendController.reset();
    }

    @Override
    public boolean canShowMenuExcVip() {
        // Any missing part of the exchange-VIP config, or an empty level list, means the menu tip
        // is not shown.
        if (ReadSettingManager.getInstance().getConfig() == null || ReadSettingManager.getInstance().getConfig().getExchangeVip() == null || ReadSettingManager.getInstance().getConfig().getExchangeVip().getMenuTipsHungUpSw() == null
                || ReadSettingManager.getInstance().getConfig().getExchangeVip().getLevelList() == null || ReadSettingManager.getInstance().getConfig().getExchangeVip().getLevelList().size() <= 0)
            return false;
        if (2 == ReadSettingManager.getInstance().getConfig().getExchangeVip().getMenuTipsHungUpSw().getStatus()) {//后台关闭不触发挂机VIP弹框
            return false;
        }
        // Modes 2 and 3 never show the tip.
        if (AppConfig.config.getMode() == 3 || AppConfig.config.getMode() == 2)
            return false;
        if (todayReadTime < ReadSettingManager.getInstance().getConfig().getExchangeVip().getMenuTipsHungUpSw().getReadAge()) {
            return false;
        }
        // 判断是否是VIP
        if (AppStateStore.isVipActive()) {//会员
            return false;
        }
        // 判断是否有可兑换的项（当前金币数不小于兑换所需的金币数）
        List<CoinExcChangeBean.LevelListBean> levelListBeanList = ReadSettingManager.getInstance().getConfig().getExchangeVip().getLevelList();
        int coinNum = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0).intValue();
        CoinExcChangeBean.LevelListBean levelListBean = null;
        // First-recharge levels are checked against firstCoins, other levels against coins, both
        // compared with the stored coin count (default 0). Null items are skipped.
        for (int i = 0; i < levelListBeanList.size(); i++) {
            CoinExcChangeBean.LevelListBean item = levelListBeanList.get(i);
            if (item != null) {
                if (item.getIsFirst() == 1) {//首冲
                    if (item.getFirstCoins() <= coinNum) {//可兑换
                        levelListBean = pickBetterLevel(levelListBean, item, true);
                    }
                } else {//非首冲
                    if (item.getCoins() <= coinNum) {//可兑换
                        levelListBean = pickBetterLevel(levelListBean, item, true);
                    }
                }
            }
        }
        // True when at least one level is affordable.
        return levelListBean != null;
    }

    public void CloseGoldExchangeVipDialog(int type, String msg) {
        if(type == 2){
            // Only type 2 refreshes the user's VIP info.
            UserApi.instance().getUserVipInfo(this,0, (code, data) -> postRefreshEvent2(code, data));
        }

        if(!TextUtils.isEmpty(msg)){
            ReadActivity that = this;
            YYHandler.getInstance().runOnUi(() -> {
                that.showToast2(msg);
            });
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("goldvipDialog");
        // Dismissed only when the tagged fragment is a BaseDialog. A missing fragment is skipped.
        if (fragment instanceof BaseDialog) {
            BaseDialog goldExchangeDialog = (BaseDialog) fragment;
            goldExchangeDialog.dismiss();
        }
    }

    @Override
    public void changeFullScreenReadState(boolean isSemiScreen) {
        hasAutoBuy = isSemiScreen;
        switchAutoMode();
    }

    @Override
    public void confirmDialogResult(String tag, boolean ok) {
        if ("tag_change_mode_normal".equals(tag)) {
            if (ok) {
                EventTracker.getInstance().reportEvent("59-4-2", "click", new HashMap<>());
                AppConfig.config.setMode(1);
                Intent intent = new Intent(this, SplashActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the current task, so the app restarts
                // from the splash screen in mode 1.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean checkAndShowBaseModeDilog() {
        // Mode 2 shows the mode dialog and returns true to signal that the action was taken over.
        if (bookDetailMode == 2) {
            ModeDialogHelper.showModeDialog(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    @Override
    public void closeCopyMode() {
        if(copySelectView != null) copySelectView.cancelSelection();
    }

    @Override
    public ChapterInfo getChapterInfoFromList(int bookId, int chapterId) {
        return bookController.getChapterInfo(bookId, chapterId);
    }

    @Override
    public List<ChapterInfo> getChapterList() {
        return bookController.getChapterList();
    }

    @Override
    public ChapterInfo getChapterProgress(int progress) {
        if (bookController != null) {
            // A progress value above the chapter count is capped at the count. Null is returned
            // when there is no catalog view.
            int index = Math.min(bookController.getChapterCount(), progress);
            return bookController.getChapterAt(index);
        }
        return null;
    }

    public JumpToLastContentDialog getCloudyProgressDlg() {
        return progressDialog;
    }

    @Override
    public int getDownloadTaskStatus() {
        // Reports 0 until the download service has connected.
        if (downloadService == null) {
            return 0;
        }
        return downloadService.getStatus(bookShelfItem.getBookId());
    }
}
