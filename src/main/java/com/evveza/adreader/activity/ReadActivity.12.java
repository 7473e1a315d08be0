package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.AutoSignEvent;
import com.evveza.adreader.service.event.BuyVipEvent;
import com.evveza.adreader.service.event.ChapterContDeletedEvent;
import com.evveza.adreader.service.event.ChapterVersionChangeEvent;
import com.evveza.adreader.service.event.DownloadBookEvent;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.PopupWindowUtil;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.ConfirmDialog;
import com.evveza.adreader.view.dlg.ExitRecommendDialog;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdShower;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.util.Util;
import java.util.HashMap;

import app.adcallback.AdController;
import adevent.IgnoreAdEvent;
import adlistener.RewardAdListener;
import adlistener.RewardAdListenerDefaults;
import config.AppConfig;
import com.evveza.adreader.ui.signin.SignStateViewModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reward.VideoRewardHelper;

/**
 * Reader screen. It takes callbacks from the menu, paging, dialogs and EventBus, and forwards each
 * one to the page loader, the ad controllers or the download service.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.MenuListener,
        PagingListener, VideoRewardHelper.VideoRewardHost, CoverView.CoverListener, BookDetailDialog.Listener,
        ReadEventListener.Callback, QuitListener.Callback, QuitRecommendDialog.Listener, GoldExchangeDialog.Listener
        , BookDetailListener.BookDetailCallback , CoinDialogListener.Callback, ReadTipListener.Callback, ShareListener.ShareCallback, RechargeVipGuideDialog.Listener , SignView, ConfirmDialog.Listener , SignService {

    private CatalogGestureLayout catalogGestureLayout;

    private AdFloatCoinView adFloatCoinView;
    public boolean mIsTmpBook;

    private ExitRecommendDialog alertDialog;
    private RewardDownloadDialog coinExcDialog;

    private boolean firstPage = true;

    private String trace;
    private int chapterIndex;
    private long chapterStartTime;
    /**
     * 是否处于添加到书架等待中状态
     */
    private boolean addShelfPending = false;
    private int readStyle = 2;
    private boolean isLocalBook = false;

    /**
     *  执行签到任务
     * */
    SignStateViewModel signInService = ViewModelProvider.AndroidViewModelFactory.getInstance(EvveZaApplication.getInstance())
            .create(SignStateViewModel.class);
    /**
     * The anonymous Handler keeps a reference to the activity. Message 11 hides the bottom bar,
     * but only once the bottom bar view exists.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // 隐藏底部栏
            if (message.what == 11 && ReadActivity.this.bottomBarView2 != null) {
                ReadActivity.this.setBottomBarVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onAutoPageOn() {
        // In base mode the dialog is shown instead and auto paging stays off. The same check
        // guards chapter navigation.
        if (checkAndShowBaseModeDilog()) {
            return;
        }
        // 听书未停止时先关闭听书
        if (!EvveZaApplication.playState.equals("iflyStop") && readMenu != null) {
            readMenu.stopTts();
            autoPageView.startWithTip("自动翻页已开启，听书已关闭");
        } else {
            autoPageView.start();
        }
        if (bookShelfItem != null) {
            HashMap<String, String> virtualParams = new HashMap<>();
            virtualParams.put("bookId", String.valueOf(bookShelfItem.getBookId()));
            EventTracker.getInstance().reportEvent("12-53-2", "show",
                    EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), trace, virtualParams));
        }
    }


    private YYViewPager viewPager;
    private PageLoader pageLoader; //翻页页面加载
    private CatalogView bookController;
    private ReadMenu readMenu; //设置菜单面板控制
    private MarkView markView;
    private TextView chapterTab;
    private FloatCoinView floatCoinView;
    private PopupWindow markPopupWindow;
    private PopupWindow adPopupWindow;
    private AutoPageView autoPageView;
    ScreenAdView screenAdView;
    ReadTaskBean readTaskBean;
    ReadTaskBean.ReadAgeBean readAgeBean;
    //书籍对象
    private BookShelfItem bookShelfItem;
    private String bookCoverUrl;

    private DLBookService.DownloadBinder downloadService;

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        exitReader();
    }

    /**
     * Priority 80 with POSTING mode lets this handler cancel delivery. Codes 200 and 1100 are
     * consumed here and never reach lower-priority subscribers; any other code passes through
     * untouched.
     */
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onBusStringEvent(BusStringEvent event) {
        if (event.code == 200) {
            EventBus.getDefault().cancelEventDelivery(event);
            loginByWeChat(event.code, event.event);
        } else if (event.code == 1100) {
            EventBus.getDefault().cancelEventDelivery(event);
            handleBusEvent(event.event, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyVipEvent(BuyVipEvent event) {
        if (event.isBuy()) {
            ChapterApi.instance().startRechargeWebView(this, 1, Util.Str.getSafeStr(R.string.buy_vip), ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, event.getTrace());
        }
    }

    @Override
    public void onBuyVipSucceed() {
        removeReadPageAd();
        // Run on the UI thread so the unlock dialog is dismissed on the main thread, whichever
        // thread reports the purchase.
        YYHandler.getInstance().runOnUi(this::dismissUnlockDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterContDeleted(ChapterContDeletedEvent event) {
        if (null == event || null == bookShelfItem || event.getBookId() != bookShelfItem.getBookId()) {
            return;
        }

        YYLog.logD("ReadActivity", String.format("onChapterContDeleted:  book: %d", event.getBookId()));
        try {
            // The book-id check above runs first, so events for other books never show a toast. A
            // destroyed activity returns here and also skips the download restart below.
            if (isDestroyed())
                return;

            ToastUtil.showRes(getApplicationContext(), R.string.chapter_update_and_reload,
                    1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a book whose download task status is above zero is restarted. Stopping it first
        // makes the restarted task begin again for the whole chapter count.
        if (null != downloadService && 0 < downloadService.getTaskStatus(bookShelfItem.getBookId())) {
            downloadService.stopTask(bookShelfItem.getBookId());
            // 重新开始下载
            downloadService.startTask(bookShelfItem.getBookId(), bookShelfItem.getBookName(), bookShelfItem.getChapterCount(), txtPageType());
            YYLog.logD("ReadActivity", String.format("onChapterContDeleted:  restart download book task: %d, %s", bookShelfItem.getBookId(), bookShelfItem.getBookName()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterVersionChange(ChapterVersionChangeEvent event) {
        if (null == event || null == bookShelfItem || event.getBookId() != bookShelfItem.getBookId()) {
            return;
        }
        try {
            if (isDestroyed())
                return;

            ToastUtil.showRes(getApplicationContext(), R.string.chapter_update_and_reload,
                    1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offset type 1 is set together with the event's chapter and display offset. The check
        // task then reopens the book at that position.
        bookShelfItem.setChapterIndex(event.getChapterIndex());
        bookShelfItem.setOffsetType(1);
        bookShelfItem.setDisplayOffset(event.getDisplayOffset());

        postCheckTask(null);
    }

    @Override
    public void onClickAddBookShelf() {
        addToShelfAndSync(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAutoSignEvent(AutoSignEvent event) {
            if (event != null) {

                // Only types 1 and 2 open the sign dialog; any other type is ignored.
                if (event.getType() == 2) {
                    showSignDialog(true,2004);
                } else if (event.getType()  == 1) {
                    showSignDialog(true,2003);
                }
            }
        }

     @Override
    public void onClickBack() {
        exitReader();
    }

    @Override
    public void onClickBookDetail() {
        // Local books have no detail page, so this click does nothing for them.
        if (isLocalBook){
            return;
        }
        onBackClick();
    }

    @Override
    public void onClickChapter() {
        switchAutoMode();
        // Opening the catalog clears firstPage.
        firstPage = false;

        if (viewPager != null) {
            viewPager.setCurrentItem(0);
            bookController.scrollToChapter(bookShelfItem.getChapterIndex(), true);
            // Posted so the catalog is shown after this call returns, once the pager has moved to
            // item 0 and the catalog has scrolled to the current chapter.
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    catalogGestureLayout.show();
                }
            });
        }
        setFloatingViewVisibility(View.GONE);
    }

    @Override
    public void onClickCloseAd(int pageType) {
        // Page types 15, 42 and 3 close by ticking the loader's timer with 0. Type 3 also
        // dismisses the mark popup first.
        if (pageType == 15 || pageType == 42 || pageType == 3) {
            if (pageLoader != null) {
                if (pageType == 3) {
                    PopupWindowUtil.dismiss(markPopupWindow, this);
                }

                pageLoader.onTimerTick(pageType, 0);
            }
        } else if (pageType == 5) {
            PopupWindowUtil.dismiss(adPopupWindow, this);
            pageLoader.readAdController.close();
        }
    }

    @Override
    public void onClickDownloadBook(boolean ad) {
        if (downloadService == null) {
            return;
        }
        if (bookShelfItem == null) {
            return;
        }

        HashMap<String, String> values = new HashMap<>();
        if (bookShelfItem != null) {
            values.put("bookId", String.valueOf(bookShelfItem.getBookId()));
        }
        EventTracker.getInstance().reportEvent("12-29-1", "click",
                EventTracker.getInstance().buildEventParams(0, trace, values));

        // 剩余可用的免广告下载次数
        int downloadStagnantNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0);

        // A stored free-download count skips every ad and dialog. One use costs exactly one from
        // the count, for example 3 becomes 2.
        if (downloadStagnantNum > 0) {
            if (bookShelfItem != null) {
                AppStateStore.addRewardDownloadBook(bookShelfItem.getBookId());
            }
            startDownloadBook();
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", downloadStagnantNum - 1);
            return;
        }

        boolean canShowInterstitialAd = ReaderAdController.getInstance().isAdEnabled(48);
        boolean canReloadInterstitialAd = ReaderAdController.getInstance().isAdReady(48);
        // A missing download config counts as forced, so with no config the reward-gated branch
        // below is always entered.
        boolean isForceAd = CacheManager.getInstance().getDownloadConfig() == null ? true : CacheManager.getInstance().getDownloadConfig().isNormalDownloadVip(ad);

        // The gated path is entered if any one of these holds: the offline-download popup switch
        // is 1, ad slot 48 is both enabled and ready, or the download is forced.
        if ((ReadSettingManager.getInstance().getReadConfig() != null && ReadSettingManager.getInstance().getReadConfig().getOffLineDlPopupSw() == 1) || (canShowInterstitialAd && canReloadInterstitialAd) || (isForceAd) ) {
            // The reward dialog appears only when the caller did not pass ad and this book still
            // needs a reward. Otherwise the book downloads at once, but only if there is a network
            // connection.
            if (!ad && AppStateStore.needRewardToDownload(bookShelfItem.getBookId())) {
                boolean coinEnable = AppConfig.instance.getMode()  != 4;
                // The coin-exchange option is offered only when slot 48 can actually show and the
                // app mode is not 4.
                coinExcDialog = RewardDownloadDialog.newInstance(canShowInterstitialAd && canReloadInterstitialAd && coinEnable , true);
                coinExcDialog.setListener(new RewardDownloadDialog.RewardDownloadListener() {
                    @Override
                    public void onClickCoinExc() {
                        CoinExchangeDialog.newInstance(5, "12-29-7").show(getSupportFragmentManager(), "dlg_coin_exc");
                    }

                    @Override
                    public void onClickRewardButton() {
                        if (!Util.Network.isConnected()) {
                            ToastUtil.showRes(ReadActivity.this, R.string.app_no_network,0);
                            return;
                        }
                        showRewardAd(coinExcDialog);
                        HashMap<String, String> values = new HashMap<>();
                        if (bookShelfItem != null) {
                            values.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                        }
                        values.put("pageType", String.valueOf(txtPageType()));
                        EventTracker.getInstance().reportEvent("12-29-4", "click",
                                EventTracker.getInstance().buildEventParams(0, trace, values));
                    }

                    @Override
                    public void onClickVipButton() {
                        if (!Util.Network.isConnected()) {
                            ToastUtil.showRes(ReadActivity.this, R.string.no_network_current,0);
                            return;
                        }
                        ChapterApi.instance().startRechargeWebView(ReadActivity.this, 1, Util.Str.getSafeStr(R.string.buy_vip), ActionUrl.URL_AD_VIP_WITH_CALLBACK, ReadActivity.this, "12-29-3");
                        HashMap<String, String> values = new HashMap<>();
                        if (bookShelfItem != null) {
                            values.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                        }
                        values.put("pageType", String.valueOf(txtPageType()));
                        EventTracker.getInstance().reportEvent("12-29-3", "click",
                                EventTracker.getInstance().buildEventParams(0, trace, values));
                    }

                    @Override
                    public void onClose() {
                        EventTracker.getInstance().reportEvent("12-29-5", "click",
                                EventTracker.getInstance().buildEventParams(0, trace, ""));
                    }
                });
                coinExcDialog.show(getSupportFragmentManager(), RewardDownloadDialog.TAG);

                HashMap<String, String> virtualParams = new HashMap<>();
                if (bookShelfItem != null) {
                    virtualParams.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                }
                virtualParams.put("pageType", String.valueOf(txtPageType()));
                EventTracker.getInstance().reportEvent("12-29-2", "show",
                        EventTracker.getInstance().buildEventParams(0, trace, virtualParams));
            } else {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showText(this, Util.getApp().getResources().getString(R.string.no_network_current), 0);
                    return;
                }
                // The book is marked as no longer temporary before the download event is posted
                // and the task is started.
                mIsTmpBook = false;
                EventBus.getDefault().post(new DownloadBookEvent(bookShelfItem.getBookId()));
                downloadService.startTask(bookShelfItem.getBookId(), bookShelfItem.getBookName(), bookShelfItem.getChapterCount(), txtPageType());
            }
            return;
        }

        // 没有广告 直接下载
        startDownloadBook();
    }
    @Override
    public void onClickExcVip() {
        CoinExchangeDialog.newInstance(2, "12-56-1").show(getSupportFragmentManager(), "dlg_coin_exc");
    }
    @Override
    public void onClickEyeshield(boolean isEye) {
        if (isEye) {
            setEyeshield(true);
        } else {
            setEyeshield(false);
        }
    }

    @Override
    public void onClickFont(int size) {
        pageLoader.setFontSizeAndReload(size);
    }

    @Override
    public void onClickGoto(float des) {
        pageLoader.seekToPercent(des);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickIgnoreAdEvent(IgnoreAdEvent event) {
        ignoreAd(event.getAdType(), 2);
    }

    @Override
    public void onClickLine(int line) {
        pageLoader.setPageStyle(line);
    }

    @Override
    public void onClickListenBook() {

        clickTtsButton(2);

    }

    @Override
    public void onClickMark() {
        if (!Util.Network.isConnected()) {
            ToastUtil.showText(this, Util.getApp().getResources().getString(R.string.no_network_current),0);
            return;
        }

        // Page types 7 and 3 cannot hold a bookmark, so a toast is shown and nothing is added.
        if (txtPageType() == 7 || txtPageType() == 3) {
            ToastUtil.showRes(this, R.string.cur_page_can_not_mark, 1);
            return;
        }

        // The menu and the mark list are refreshed after adding, so both show the new mark.
        pageLoader.addBookMark();
        if (readMenu!=null) {
            readMenu.refreshMark();
        }
        markView.refreshList();

    }

    @Override
    public void onClickNextChapter() {
        if (checkAndShowBaseModeDilog()) {
            return;
        }

        if (pageLoader != null) {
            // On the first cover page, "next" redraws the current page instead of changing
            // chapter.
            if (isFistCoverPage()) {
                pageLoader.refreshPageView();
            } else {
                pageLoader.goNextChapter();
            }
        }
    }

    @Override
    public void onClickPreChapter() {
        if (checkAndShowBaseModeDilog()) {
            return;
        }
        pageLoader.goPrevChapter();
    }

    @Override
    @RequiresApi(api = 21)
    public void onClickSkin(int bgColor, int textColor, int id, boolean isEye, int window) {
        // Every step shares one try block. If one step throws, the steps after it are skipped, and
        // the steps before it stay applied.
        try {
            // readStyle keeps the last window value chosen. It starts at 2 until a skin is picked.
            readStyle = window;
            pageLoader.applyReadSettings(id, bgColor, textColor, readMenu.isNightMode(), isEye, window);
            ((TextView) findViewById(R.id.chapter_tab)).setTextColor(textColor);
            ((TextView) findViewById(R.id.mark_tab)).setTextColor(textColor);
            if (pageLoader != null) {
                pageLoader.readAdController.setReadStyle(window).refreshTheme(window, id);
            }
            floatCoinView.setSkin(window, bgColor, textColor, bookCoverUrl);
            if (adFloatCoinView != null) {
                adFloatCoinView.changeSkin(window);
            }
            setLoadingImage(id, readMenu.isNightMode());

            chapterTab.setTextColor(textColor);
            updateStatusBar();
            updateMenuSkin(window);
            updateAdSkin(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickVideoIgnoreAd(int pageType) {
        RewardAdShower fullScreenAdShower = new RewardAdShower(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        fullScreenAdShower.setListener(new RewardAdListener() {
            @Override
            public void onAdClick() {
                RewardAdListenerDefaults.onAdClick(this);
            }

            @Override
            public void onReward(Context context, AdRequest adRequest) {
                // The reward counts only when this was triggered for page type 15, or when the
                // page showing now has type 2. Any other page gets no reward.
                if (pageLoader != null && pageLoader.pageAdController != null && (pageType == 15 || pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().type == 2)) {
                    pageLoader.pageAdController.onRewardSucceed();
                }
            }

            @Override
            public void onAdError(AdController errorAdController) {
                RewardAdListenerDefaults.onAdError(this, errorAdController);
            }

            @Override
            public void onAdClose(boolean isLast, boolean isFullScreen) {
                RewardAdListenerDefaults.onAdClose(this, isLast, isFullScreen);
                // The success toast and the removal of the page ad happen only on the last close.
                // The toast reports the reward time that the shower collected.
                if (isLast) {
                    long time = fullScreenAdShower.getRewardTime();
                    String timeStr = Util.Time.getTimeDesc(time);
                    ToastUtil.showText(AdManager.getContext2(), Util.Str.getString(R.string.yyad_text_watch_succeed_format2, timeStr), 0);
                    removeReadPageAd();
                }
            }

            @Override
            public void onAdExposed() {
                RewardAdListenerDefaults.onAdExposed(this);
            }

            @Override
            public void onError(int code, String msg) {
               // Posted through the handler so the toast is shown from the handler's thread, not
               // from the thread that reported the error.
               YYHandler.getInstance().weakHandler.post(() -> showTakeABreakToast());
            }

            private void showTakeABreakToast() {
                ToastUtil.showRes(AdManager.getContext2(), R.string.yyad_text_take_a_break, Toast.LENGTH_SHORT);
            }
        });
        fullScreenAdShower.show(ReadActivity.this);
    }

    @Override
    public void onCloseScreenTime(int screenTime) {
        setScreenOffTime(screenTime);
    }

}
