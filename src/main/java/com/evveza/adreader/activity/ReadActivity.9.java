package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import com.hjq.shape.view.ShapeView;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.business.ReadBusiness;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.FloatDialogController;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendController;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.RechargeWealDialog2;
import com.evveza.adreader.ui.read.voice.VoiceController;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.RewardVideoDialog;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.PopupDialog;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.WealDailyLimit;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.adreader.sign.SignService;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.scene.SceneAdManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import features.ButtonVisibility;
import reward.VideoRewardHelper;
import scene.AdResult;
import settings.AppConfig;

public class ReadActivity extends BaseActivity implements
        ReadMenu.Listener,
        PagingListener,
        VideoRewardHelper.Listener,
        BookDetailDialog.Listener,
        CoverView.Listener,
        ReadEventListener.Callback,

        QuitListener.Callback,

        QuitRecommendListener.Callback,
        GoldExchangeDialog.GoldExchangeListener,
        BookDetailListener.BookDetailCallback,CoinDialogListener.Callback,ReadTipListener.Callback, ShareListener.ShareCallback,
        RechargeVipGuideDialog.RechargeListener,SignView, PopupDialog.Callback, SignService {

    private int chapterIndex;
    private boolean isAdLoaded;

    private View bottomBarView;
    private long chapterStartTime;
    private String currentBookName;
    private String cachedUserId;

    private boolean catalogOpened;
    private PayingView payingView;
    private ReadMenu readMenu;
    private GuideView guideView;
    private YYViewPager viewPager;
    private CoverView coverView;
    private MarkView markView;
    private CatalogView bookController;
    private TimeTaskLoop.TaskListener taskListener;
    private PageView pageView;
    private String lastChapterTitle;
    /**
     * Stays true until vip info in the read config says otherwise.
     */
    private boolean isFeeBook = true;
    private boolean autoOpenEnabled = false;
    private PageLoader pageLoader;
    private AutoPageView autoPageView;
    private JumpToLastContentDialog progressDialog;
    private RewardVideoDialog coinDialog;
    private BookShelfItem bookShelfItem;
    private boolean hasPendingExit;
    private boolean isDarkMode;
    private int configIntervalHours;
    private long lastConfigTime;
    private boolean isConfigLoading;
    private BookDetailView bookDetailView;
    FloatDialogController floatDialogController;
    private TextView tipTextView;
    private int chapterOffset;
    private ShapeView shapeView;
    ReadTaskNewBookBean readTaskNewBookBean;
    private TtsBtnConfigBean ttsBtnConfig;
    VoiceController voiceController;
    QuitListener quitListener;
    public boolean mIsTmpBook;
    TtsConfigBean ttsConfig;
    private BookReadWordsEngine readWordsEngine;
    private boolean isPageReady;
    private int bookDetailMode;
    private int turnPageCount;
    private int readSeconds;
    Timer readTimer;

    private boolean addShelfPending = false;
    private QuitRecommendController quitRecommendController;
    private boolean isExiting = false;
    private boolean isLocalBook = false;
    private int activityHash;
    public final ReadBusiness readBusiness = new ReadBusiness();
    /**
     * Captures button visibility when the activity is constructed. updateReadConfig refreshes the
     * buttons only while this is false.
     */
    boolean buttonVisibilityHandled = ButtonVisibility.isVisible();


    private void showToast2(String info){
        ToastUtil.show(ReadActivity.this, info, Toast.LENGTH_SHORT);
    }

    /**
     * Starts the speech activity at the saved chapter with the current ttsConfig.
     */
    private void relaunchReader() {
        startSpeechActivity(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
    }

    private void applyReadConfig(UserReadCfg resultData) {
        // Auto read is offered only when blockCfg and its vipInfo are both present and autoRead is
        // 1.
        if(resultData.blockCfg != null && resultData.blockCfg.vipInfo != null && resultData.blockCfg.vipInfo.autoRead == 1) {
            if(readMenu != null) {
                readMenu.showAutoRead();
            }
        }
        UserReadCfg.AutoPagingLevelBean autoPagingLevelBean = resultData.getAutoPagingLevelBean();
        if(autoPagingLevelBean != null) {
            final int index = autoPagingLevelBean.getIndex();
            final ArrayList autoPagingLevelList = autoPagingLevelBean.getAutoPagingLevelList();
            // index must be below the list size before durations are applied.
            if(autoPagingLevelList != null && !autoPagingLevelList.isEmpty() && index < autoPagingLevelList.size() ) {
                YYHandler.getInstance().runOnUi(() -> ReadActivity.this.setAutoPageDurations(autoPagingLevelList, index));
            }
        }

        // A menu already on screen is shown again so it reflects the new config.
        if(readMenu != null && readMenu.isMenuShowing()) {
            YYHandler.getInstance().runOnUi(this::showMenu2);
        }

        // Activation is reported only for a new user with zero page turns. The flag is then
        // cleared so it is reported once.
        if(EvveZaApplication.getInstance().isNewUser && resultData.getTurnPageCnt() == 0) {
            EventReporter.reportActivate(this, bookShelfItem.getBookId(), bookShelfItem.getBookName(), null);
            com.evveza.adreader.service.db.AppStateStore.saveActivePagingData(true, 0);
            EvveZaApplication.getInstance().isNewUser = false;
        }
        setNewUserReportNum(resultData.getTurnPageCnt());
        VipInfo vipInfo = resultData.getVipInfo();
        if (vipInfo != null) {
            isFeeBook = vipInfo.getBookIsFee() == 0;
            autoOpenEnabled = vipInfo.getBookVipFree() == 1;
            // When getBookIsFee() isn't 0 and getBookVipFree() isn't 1, the download entry and the
            // menu are hidden.
            if (!isFeeBook && !autoOpenEnabled) {
                guideView.setIsDownloadMenuHide(true);
                YYHandler.getInstance().runOnUi(this::hideMenu2);
            }
            // If VIP became active while the coin dialog is open, the dialog is closed and the
            // reader is relaunched.
            if (com.evveza.adreader.service.db.AppStateStore.isVipActive()){
                if(coinDialog != null && coinDialog.isShowing()){
                    coinDialog.dismiss();
                    YYHandler.getInstance().runOnUi(() -> relaunchReader());
                }
            }
        }
        ttsConfig = resultData.getTtsCfg();
        if (ttsConfig != null){
            applyTtsBtnConfig(ttsConfig.transformTtsConfig(), false);
            // ttsBtnConfig is assigned synchronously in applyTtsBtnConfig, so it is set by this
            // point.
            guideView.setIsTtsBtnOpen(ttsBtnConfig.ttsBtnOpen());
        }
        // TTS config is stored and video unlocking enabled only when ads aren't closed. In every
        // other case unlocking is closed.
        if (ttsConfig != null && !resultData.isAdClosed()){
            com.evveza.adreader.service.db.AppStateStore.setTtsConfig(ttsConfig);
            payingView.setIsCloseVideoUnlocking(false);
        } else {
            payingView.setIsCloseVideoUnlocking(true);
        }
        pageLoader.setAdDelay(resultData.getFlipDuration());
        // Static field, so the relocate mode applies to every ChapterApi caller, not just this
        // screen.
        ChapterApi.RelocateMode = resultData.getRelocateMode();
        if(resultData.readShowVipList != null) {
            YYHandler.getInstance().runOnUi(() -> applyVipList(resultData));
        }
        onReadConfigApplied();
    }


   /**
    * A null or false result finishes the activity. Only true reloads the page.
    */
   private void handleInitResult(Boolean b) {
        Log.e("我的消息","initView: aBoolean -- "+b);
        if (b != null && b){
            if (pageLoader != null){
                pageLoader.reloadOnResume();
            }
        } else {
            this.finish();
        }
    }


    private void onSceneAdResult(AdResult adResult) {
        // Float dialog state is reset before the new ad config is handed over.
        getFloatDialogController().resetAndCheck();
        readBusiness.updateConfig(adResult.list, adResult.index);
    }

    private void applyTtsBtnConfig(TtsBtnConfigBean config, boolean isFromRead) {
        // A null config is replaced by a default, so ttsBtnConfig is never null after this call.
        if (config == null) {
            config = new TtsBtnConfigBean();
        }
        ttsBtnConfig = config;
        // View changes go through runOnUi because this method may be called off the UI thread.
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {

                readMenu.setTtsVisible(false);
                bookDetailView.setShown(false);
                coverView.setShown(false);

                if(isFromRead) {
                    bookDetailView.setShown(false);
                    coverView.setShown(false);
                }
            }
        });
    }

    private void onReadConfigLoaded(int code, Object result) {
        // Cleared before the code check, so a failed fetch doesn't block the next attempt.
        isConfigLoading = false;
        if(code != 0) {
            return;
        }
        handleReadConfig((UserReadCfg) result, false);
    }

    /**
     * Static, so the value is shared by every instance of this activity.
     */
    private static boolean isRewarded = false;

    private void requestUserVipInfo() {
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), this::onVipInfoResult);
    }
    private void requestSceneAd() {
        SceneAdManager.loadSceneAd(bookShelfItem.getBookId(), this::onSceneAdResult);
    }

    private void setWelfareShown(Boolean aBoolean) {
        isAdLoaded = aBoolean;
    }
    private void requestVipInfoAgain() {
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), this::onVipFreeInfoResult);
    }

    /**
     * Returns true only when the key turned a page. Every false return leaves the key to the
     * system.
     */
    private boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        }
        if (bookShelfItem != null && bookShelfItem.isPayBook()) {
            return false;
        } else {
            if (checkAndShowBaseModeDilog()) {
                return false;
            }
        }

        // When cachedUserId no longer equals today's key, catalogOpened is reset.
        if (cachedUserId != null && !AppInstallUtil.DateDiffUtil.getTodayKey().equals(cachedUserId)) {
            catalogOpened = false;
        }
        if (com.evveza.adreader.service.db.AppStateStore.isVolumeKeyPageDisabled()) {
            return false;
        }
        if (readMenu != null && readMenu.isShown()) {
            return false;
        }

        // With an ad due, the key is not consumed and no page is turned.
        if (shouldShowAd() ) {
            showTtsVoice();
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                pageLoader.turnNextPage();
                onPageTurnedByKey();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                pageLoader.turnPrevPage();
                onPageTurnedByKey();
                return true;
            // Only the two volume keys get past the check at the top, so this branch can't be
            // reached.
            default:
                return true;
        }
    }

    private void dispatchReadTaskItem(List<ReadTaskBean.ReadAgeBean.ListBean> listBeanList, ReadTaskBean.ReadAgeBean.ListBean listBean) {
        requestReadTimeReward(listBeanList, listBean);
    }

    /**
     * True means the TTS button is hidden. VIP users and anyone before the deadline always see it.
     */
    private boolean isTtsButtonHidden(TtsBtnConfigBean config) {
        if (com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
            return false;
        }
        if (isBeforeDeadline()) {
            return false;
        }
        CoinExcChangeBean coinExchange = ReadSettingManager.getInstance().getCoinExchangeBean();
        // Exchange counts only when its popup switch is 1 and it has at least one level.
        boolean exchangeListenBk = coinExchange != null && coinExchange.getExchangeListenBk() != null
                && coinExchange.getExchangeListenBk().getListenBkPopupSw() == 1
                && coinExchange.getExchangeListenBk().getLevelList() != null
                && coinExchange.getExchangeListenBk().getLevelList().size() > 0;
        if (!config.ttsVipBtnOpen() && !config.ttsRewardVideoBtnOpen() && !exchangeListenBk) {
            return true;
        }
        // With only the reward-video button open and no exchange, the button is hidden once the
        // reward-video limit is reached.
        if (!exchangeListenBk && config.ttsRewardVideoBtnOpen() && !config.ttsVipBtnOpen() && CacheManager.getInstance().isRewardVideoLimited()) {
            return true;
        }
        // The same reward-video-only case is also hidden when notifications are off.
        return !exchangeListenBk && config.ttsRewardVideoBtnOpen() && !config.ttsVipBtnOpen() && !JsonUtil.isNotifyOn();
    }

    /**
     * mode and mode2 are the status bar and navigation bar colours. Translucent flags are cleared
     * and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor and
     * setNavigationBarColor have no effect otherwise. The layout flags let content draw behind
     * both bars.
     */
    public static void setStatusNavBarColor(Activity activity, int mode, int mode2) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mode);
        window.setNavigationBarColor(mode2);
    }

    private void addToShelfAndSync(boolean showToast) {
        // Without a network nothing is added or synced, and only the toast is shown.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(ReadActivity.this, Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return;
        }
        if(bookShelfItem != null) {
            if(showToast) {
                hideReadMenu();
                if(readMenu != null) {
                    readMenu.onAddedToShelf();
                }
                // With cloud sync on, the confirmation toast waits for a successful server reply
                // below.
                if(!com.evveza.adreader.service.db.AppStateStore.isCloudSyncEnabled()) {
                    ToastUtil.showRes(ReadActivity.this, R.string.already_add_book_shelf, Toast.LENGTH_LONG);
                }
            }

            org.greenrobot.eventbus.EventBus.getDefault().post(new com.evveza.adreader.service.event.BookIdEvent(bookShelfItem.getBookId()));
            CloudyBookReportBean cloudyBookReportBean = new CloudyBookReportBean(bookShelfItem);
            CloudyBookShelfApi.instance()
                    .updateCloudyShelf(ReadActivity.this, cloudyBookReportBean, bookShelfItem.getBookId(),
                            bookShelfItem.getChapterIndex(), bookShelfItem.getDisplayOffset(),
                            Util.Time.millis2String(System.currentTimeMillis()),
                            bookShelfItem.getSource(), new ApiListener() {
                        @Override
                        public void onResponse(ApiResponse apiResponse) {
                            if (apiResponse.getCode() != 0) {
                                return;
                            } else {
                                // The pending cloud report is dropped only on code 0. On failure
                                // it is kept.
                                com.evveza.adreader.service.db.AppStateStore.removeCloudyBookReport(cloudyBookReportBean.getBookId());
                                if (showToast) {
                                    YYHandler.getInstance().runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showRes(ReadActivity.this, R.string.already_add_book_shelf, Toast.LENGTH_LONG);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        }
    }

    private void hideGuide() {
        if (guideView != null){
            guideView.hide();
        }
    }


    private void postCheckTask(String tag) {
        // Posted so the load runs on the UI thread after work already queued for pageView.
        pageView.post(() -> loadChapterContent(tag));
    }

    private void exitReader() {
        // Read mode is reset to 1 on every back press, before any other branch.
        if (AppConfig.readModeSetting.getValue() != 1) {
            AppConfig.readModeSetting.setValue(1);
        }

        // Order matters here. An open auto-page view is closed first, and once isExiting is set
        // the default back handling runs. Otherwise a fast double click is ignored.
        if (autoPageView.isShowing()) {
            autoPageView.hide();
        } else if (isExiting) {
            super.onBackPressed();
        } else {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            if (pageLoader != null && pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().type == 4
                    && !pageLoader.isEndDialogShown() && ReadSettingManager.getInstance().getWealConfig() != null && ReadSettingManager.getInstance().isWealDialogEnabled()) {
                // Shown at most as often as the daily limit allows. The flag below is cleared so
                // the dialog is not offered again, and its dismissal result goes to
                // handleInitResult.
                if (WealDailyLimit.tryAcquireDailyWeal()) {
                    RechargeWealDialog2.newInstance(getSupportFragmentManager())
                            .setOnDismissListener(aBoolean -> handleInitResult(aBoolean));
                    ReadSettingManager.getInstance().setWealDialogEnabled(false);
                    return;
                }
            }

           // Modes 2 and 3 both leave at once without the read-distance check, removing a
           // temporary book first.
           if(bookDetailMode == 2) {
                if(bookShelfItem != null && mIsTmpBook) {
                    BookShelfManager.getInstance().removeBook(bookShelfItem.getBookId(), false);
                    try {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new com.evveza.adreader.service.event.BookEvent("deleteBook",0,bookShelfItem.getBookId()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                finish();
                return;
            }
           if(bookDetailMode == 3) {
                if(bookShelfItem != null && mIsTmpBook) {
                    BookShelfManager.getInstance().removeBook(bookShelfItem.getBookId(), false);
                    try {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new com.evveza.adreader.service.event.BookEvent("deleteBook",0,bookShelfItem.getBookId()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                finish();
                return;
            }
            // Pages read since chapterOffset. For example, a count of 12 with an offset of 9 gives
            // 3, which is under the threshold of 5.
            int distance = com.evveza.adreader.service.db.AppStateStore.getReadPageCount() - chapterOffset;
            // While playState is "iflyPlaying", the book is never kept here, whatever the
            // distance.
            if (EvveZaApplication.playState.equals("iflyPlaying")){
                quitReading(false);
            } else {
                // Five or more pages keeps the book. mIsTmpBook is cleared and BookIdEvent is
                // posted before quitReading(true).
                if (distance >= 5) {
                    mIsTmpBook = false;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.evveza.adreader.service.event.BookIdEvent(bookShelfItem.getBookId()));
                    quitReading(true);
                } else if (hasPendingExit || pageLoader.isContentChanged() || (!hasPendingExit && pageLoader.hasPageTurned())) {
                    quitReading(false);
                } else {
                    // Nothing was read or changed, so a temporary book is taken off the shelf
                    // again. A failed post is caught so finish() still runs.
                    if (bookShelfItem != null && mIsTmpBook) {
                        BookShelfManager.getInstance().removeBook(bookShelfItem.getBookId(), false);
                        try {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new com.evveza.adreader.service.event.BookEvent("deleteBook",0,bookShelfItem.getBookId()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Result code 32 is set only on this path.
                    setResult(32);
                    finish();
                }
            }
        }
    }

    private void refreshPushState(BookReadHistoryItem byBookId) {
        // With no history entry, the book's push state defaults to 1.
        int state = 1;
        if (byBookId != null) {
            state = byBookId.pushState;
        }
        ReadSettingManager.getInstance().bookPushState = state;
        boolean openPush = JsonUtil.isNotificationEnabled(EvveZaApplication.getContext());
        boolean plus = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        // pushSwitch becomes 1 only if the book state is 1, system notifications are enabled and
        // the user agreed to push. Unless an open was requested or the switch is already on, a
        // temporary book also forces 0.
        if (ReadSettingManager.getInstance().pushOpenRequested || ReadSettingManager.getInstance().pushSwitch == 1) {
            ReadSettingManager.getInstance().pushSwitch = state == 1 && openPush && plus ? 1 : 0;
        } else {
            ReadSettingManager.getInstance().pushSwitch = state == 1 && openPush && plus && !mIsTmpBook ? 1 : 0;
        }
        YYLog.logE("pushState", "阅读页查询当前书籍通知状态 == " + state +
                "    设置通知开关状态 == " + openPush + "    用户是否已经同意打开push == " +
                plus + "    是否在书架 == " + (!mIsTmpBook));
        if(bookController != null) {
            bookController.refresh();
        }
        if(markView != null) {
            markView.refresh();
        }
        // pushOpenRequested is one-shot. The toast confirms only when the switch actually ended up
        // on.
        if (ReadSettingManager.getInstance().pushOpenRequested) {
            ReadSettingManager.getInstance().pushOpenRequested = false;
            if (ReadSettingManager.getInstance().pushSwitch == 1){
                ToastUtil.showRes(this, R.string.already_open_update_push, Toast.LENGTH_SHORT);

            }
        }

    }
    private void showRewardAd59() {
        // Ad 59 is shown only when the controller allows it.
        if(!ReaderAdController.instance().canShowAd(59)) {
            return;
        }
        new RewardAdHandler(59, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }

    private void switchAutoMode() {
        // isDarkMode selects full-screen bars, otherwise full screen is left.
        if (isDarkMode) {
            setFullScreenBar();
        } else {
            exitFullScreen();
        }
    }

    private void dispatchReadTaskLevel(int mode, List<UserReadCfg.ReadTaskLevelBean> levelList, UserReadCfg.ReadTaskLevelBean readTaskLevelBean) {
        requestSuccessiveReward(mode, levelList, readTaskLevelBean);
    }

    private void showRewardAd61() {
        new RewardAdHandler(61, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }

    @SuppressLint("SimpleDateFormat")
    private void updateReadConfig() {
        // VIP users and read mode 3 never refresh the config.
        if (com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
            YYLog.logD("read_config", "用户是VIP，不更新配置");
            return;
        } else if (AppConfig.readModeSetting.getMode() == 3) {
            YYLog.logD("read_config", "青少年模式，不更新配置");
            return;
        } else {
            if (ButtonVisibility.isVisible()  && !buttonVisibilityHandled) {
                if (readMenu != null) {
                    readMenu.refreshButtons();
                }
            }
            // Fetches only when no request is in flight and the interval is positive. An interval
            // of 0 turns refreshing off entirely.
            if (!isConfigLoading && configIntervalHours > 0) {
                long current = System.currentTimeMillis();

                // Converts hours to milliseconds. For example, 2 hours is 7,200,000 ms. The L
                // suffix makes this a long multiplication, so large intervals don't overflow int:
                // 597 hours would already pass Integer.MAX_VALUE.
                if (current - lastConfigTime < configIntervalHours * 3600000L) {
                    return;
                } else {
                    YYLog.logD("read_config", "时间间隔已到，开始更新配置");
                    isConfigLoading = true;
                    // Set before the request goes out, so refreshButtons above runs only until the
                    // first fetch starts.
                    buttonVisibilityHandled = true;
                    ReadApi.instance().getUserReadConfig(this, bookShelfItem.getBookId(), this::onReadConfigLoaded);
                    refreshAppConfig();
                    return;
                }
            } else {
                YYLog.logE("read_config", isConfigLoading ? "阅读页配置正在拉取。。。" : "配置时间间隔为0，不更新配置");
                return;
            }
        }
    }

    private void registerFloatDialogObserver() {
        getLifecycle().addObserver(floatDialogController);
    }

    private void showRewardAd48() {
        if (!ReaderAdController.instance().canShowAd(48)) {
            return;
        }
        new RewardAdHandler(48, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }

    private void checkQuitRecommend() {
        if (!shouldShowPullAct()) {
            shouldShowDailyDialog();
        }
    }

    private void releasePageAd() {
        removeReadPageAd();

        if (pageLoader != null) {
            // The page ad is released only when the current page has type 2.
            if (pageLoader.readPageAd != null && pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().type == 2) {
                pageLoader.readPageAd.release();
            }
        }
    }

    private void showRewardAd49() {
        if (!ReaderAdController.instance().canShowAd(49)) {
            return;
        }
        new RewardAdHandler(49, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }
}
