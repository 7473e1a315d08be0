package com.evveza.adreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hjq.shape.view.ShapeView;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.event.RefreshEvent;
import com.evveza.adreader.service.event.ShelfBookEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.RechargeDialog;
import com.evveza.adreader.sign.SevenDaySignDialog;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.WebPageLoader;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendHelper;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.ui.read.voice.VoiceManager;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.ShelfRecommendDialog;
import com.evveza.adreader.view.dlg.base.DialogFactory;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;
import com.evveza.sea.ad.YYAdManager;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.handle.pop.PopHandler;
import config.AppConfig;
import settings.ButtonVisibility;
import reward.VideoRewardHelper;
import adchapter.AdChapterBean;
import adchapter.AdChapterWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuListener, PagingListener, VideoRewardHelper.VideoRewardHost, CoverView.Listener, BookDetailDialog.Listener, ReadEventListener.Callback, QuitListener.Callback, QuitRecommendListener.Callback, GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback, CoinDialogListener.SubmitCallback, ReadTipListener.Callback, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView, ShelfRecommendDialog.Callback, SignService {

    private RelativeLayout contentLayout;
    private CatalogGestureLayout catalogRoot;
    private boolean adDisabled;
    private BookShelfItem bookShelfItem;
    private AdFloatCoinView adFloatCoinView;
    private ReadMenu readMenu;
    private int pullCount;
    private GuideView guideView;
    private int pullInterval;
    private ConstraintLayout tipsLayout;
    private long readCfgTime;
    AppCompatImageButton backBtn;
    private boolean hasReadProgress;
    private AppCompatTextView titleTv;
    private PageView pageView;
    private View chapterHolderView;
    private PayingView payingView;
    private RecomView recomView;
    private RewardDownloadDialog rewardDownloadDialog;
    private PageLoader pageLoader;
    private AppCompatImageView addedMarkIv;
    private FrameLayout loadErrorContainer;
    private TextView loadErrorTv;
    private TextView chapterTab;
    private ImageView loadErrorBackIv;
    /**
     * Baseline read-chapter count; onBackClick compares against it for the 5-chapter threshold.
     */
    private int startReadChapterCount;
    private ShapeView shapeView;
    private View ignoreAdWidgetBg;
    private ImageView ignoreAdCloseIv;
    private TextView ignoreAdWidgetTitle;
    private TextView ignoreAdWidgetContent;
    private boolean readerReady;
    private QuitRecommendHelper quitRecommendHelper;
    VoiceManager voiceManager;
    QuitListener quitListener;
    private WebPageLoader webPageLoader;
    public boolean mIsTmpBook;
    private View footerBgView;
    private TextView markTab;
    private int popMode;
    /**
     * Deadline in epoch milliseconds checked by the auto-close timer; 0 means none.
     */
    private long autoCloseTime;
    Timer autoCloseTimer;
    private AutoPageView autoPageView;
    private boolean chapterLoaded = false;
    private boolean firstEnter = true;
    private String sourceTag = "";

    private void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        readMenu = findViewById(R.id.read_menu);
        guideView = findViewById(R.id.read_guide);
        catalogRoot = findViewById(R.id.catalog_root);
        tipsLayout = findViewById(R.id.tips_layout);
        backBtn = findViewById(R.id.back_btn);
        titleTv = findViewById(R.id.title_tv);
        footerBgView = findViewById(R.id.footer_bg_v);
        chapterHolderView = findViewById(R.id.view_chapter_holder);
        chapterTab = findViewById(R.id.chapter_tab);
        markTab = findViewById(R.id.mark_tab);
        addedMarkIv = findViewById(R.id.added_mark_iv);
        ignoreAdWidgetBg = findViewById(R.id.ignore_ad_widget_bg);
        ignoreAdCloseIv = findViewById(R.id.iv_ignore_ad_close);
        ignoreAdWidgetTitle = findViewById(R.id.tv_ignore_ad_widget_title);
        ignoreAdWidgetContent = findViewById(R.id.tv_ignore_ad_widget_content);
        autoPageView = findViewById(R.id.view_auto_page);
        loadErrorContainer = findViewById(R.id.fl_load_error_container);
        loadErrorTv = findViewById(R.id.tv_load_error);
        loadErrorBackIv = findViewById(R.id.iv_load_error_back);
        // Only a positive saved auto-page time overrides the view's default; zero or negative
        // keeps it.
        int autoPageTime = com.gallatec.multi.MultiData.INSTANCE.get(ReadConfig.class).getAutoPageTime();
        if (autoPageTime > 0)
            autoPageView.setDuration(autoPageTime);

        loadErrorContainer.setOnClickListener(this::onErrorContainerClicked);
        loadErrorBackIv.setOnClickListener(this::onErrorBackClicked);
        ignoreAdWidgetBg.setOnClickListener(this::onIgnoreAdWidgetClicked);
        backBtn.setOnClickListener(this::onBackBtnClicked);
        ignoreAdCloseIv.setOnClickListener(this::onWidgetCloseClicked);
        autoPageView.setOnNextPageListener(new AutoPageView.OnNextPageListener() {
            @Override
            public boolean onNext() {
                // Turns the page when the next chapter exists (id 0 means none) and is available,
                // or when the current chapter still has pages. False only at the last page with no
                // usable next chapter.
                int nextChapterId = pageLoader.getNextChapterId();
                if (nextChapterId != 0 && pageLoader.isChapterAvailable(nextChapterId)) {
                    pageView.nextPage2();
                    return true;
                } else if (!pageLoader.isAtLastPage()) {
                    pageView.nextPage2();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void onShelfRecommendDialog(BookShelfRecommend.RecommendBean bean, IBaseDialog dialog) {
        // Counts and records are stored only for ShelfRecommendDialog; other dialog types are
        // ignored.
        if (!(dialog instanceof ShelfRecommendDialog)) return;
        ((ShelfRecommendDialog) dialog).setActivity(this);
        // Marks the recommendation as shown both in state and in the saved record.
        setDialogCount(getDialogInfo(), bean.getId());
        AppConfig.state.setRecommendShown(true);
        AppStateStore.saveRecommendRecord(bean);
    }

    private void startAutoCloseTimer() {
        // Each call creates a fresh Timer and assigns it to autoCloseTimer.
        autoCloseTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread. A value of 0 or less means no pending
                // deadline; resetting to 0 stops repeat checks.
                if (autoCloseTime > 0 && System.currentTimeMillis() > autoCloseTime) {
                    AppInstallUtil.checkInstall(ReadActivity.this);
                    autoCloseTime = 0;
                }

            }
        };
        // Polls every 3 seconds; fires once after the deadline in autoCloseTime has passed
        autoCloseTimer.schedule(task, 1000, 3000);
    }

    private boolean shouldShowAd() {
        if (AppConfig.state.getUserType() == 3) return false;
        if (AppConfig.state.getUserType() == 4) return false;
        if (AppStateStore.isVipActive()) return false;
        if (adDisabled) return false;
        if (!Util.Network.isConnected()) return false;

        boolean vip1_3 = CacheManager.getInstance().getVipInfo() == null || CacheManager.getInstance().getVipInfo().isNormalReadVip(AppStateStore.isVipActive());
        boolean sceneEnabled = ReaderAdController.getInstance().isSceneEnabled(55);
        boolean settingEnabled = ReadSettingManager.getInstance().isEnabled();
        // All three false means no ads; any true flag falls through to the return below.
        if (!vip1_3 && !sceneEnabled && !settingEnabled) return false;

        // Once the check above passes, at least one flag is true, so this reduces to
        // !isFirstFree() only when vip1_3 and settingEnabled are both false. Example:
        // vip1_3=false, settingEnabled=false, sceneEnabled=true shows ads only when isFirstFree()
        // is false.
        return vip1_3 || settingEnabled || !sceneEnabled
                || !CacheManager.getInstance().isFirstFree();
    }

    private void offerStartupDialogs() {
        // The login count is compared as the string "1"; both startup dialogs are skipped on a
        // first login while a deeplink is still unfinished.
        if ("1".equals(AppStateStore.getLoginCount()) && AppStateStore.isDeeplinkNotFinished()) return;

        // Both jobs go to the same per-activity dialog manager, the sign dialog first.
        DialogJob job = DialogJob.Create(SevenDaySignDialog.class,
            SevenDaySignDialog.fetchSignBean("13", false),
            16);
        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
        DialogJob job2 = DialogJob.Create(RechargeDialog.class,
                RechargeDialog.loadRechargeData("13", false),
                4);
        DialogManagerCompat.getDialogManagerCompat(this).offer(job2);
    }

    private void onBackClick() {
        try {
            // Ignores a second tap within the double-click window so the detail screen is not
            // opened twice.
            if (ClickUtil.isFastDoubleClick()) return;

            // Without a loaded book there is nothing to return to, so the tap does nothing.
            if (bookShelfItem == null) return;

            // Reading at least 5 chapters since this session's baseline counts as intent to keep
            // the book. Example: count 12 with baseline 7 gives 5, so a temporary book is added to
            // the shelf silently.
            if (AppStateStore.getTodayReadChapterCount() - startReadChapterCount >= 5) {
                if (mIsTmpBook) {
                    EventBus.getDefault().post(new ShelfBookEvent(bookShelfItem.getBookId()));
                    CloudyBookReportBean bookReportBean = new CloudyBookReportBean(bookShelfItem);
                    CloudyBookShelfApi.instance().updateCloudyShelf(this, bookReportBean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                            bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookShelfItem.getSource(), new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    int code = response.getCode();
                                    // Only code 0 removes the pending cloud report; any other code
                                    // or a failure leaves it stored.
                                    if (code != 0) return;
                                    AppStateStore.removeCloudyBookReport(bookReportBean.getBookId());
                                }
                                @Override
                                public void onFailure(int code, String msg) {
                                }
                            });
                    // Cleared before startForResult, so the detail screen receives false for this
                    // book.
                    mIsTmpBook = false;
                }
                hideReadMenu();
                BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
            } else if (!hasReadProgress && !pageLoader.isNormalPage() && (hasReadProgress || !pageLoader.isResumed())) {
                if (bookShelfItem != null) {
                    if (mIsTmpBook) {
                        BookShelfManager.getInstance().removeBook(bookShelfItem.getBookId(), false);
                        try {
                            EventBus.getDefault().post(new BookEvent("deleteBook", 0, bookShelfItem.getBookId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    hideReadMenu();
                    BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                }
            } else {
                if (mIsTmpBook) {
                    TipDialog.Callback callback = new TipDialog.Callback() {
                        @Override
                        public void onClose() {
                            EventTracker.getInstance().reportEvent("12-22-4", "click", new HashMap<>());
                        }

                        @Override
                        public void onViewCreate() {
                            EventTracker.getInstance().reportEvent("12-22-1", "show", new HashMap<>());
                        }

                        @Override
                        public void onConfirm() {
                            EventTracker.getInstance().reportEvent("12-22-2", "click", new HashMap<>());
                            if (bookShelfItem != null) {
                                EventBus.getDefault().post(new ShelfBookEvent(bookShelfItem.getBookId()));
                                CloudyBookReportBean bookReportBean = new CloudyBookReportBean(bookShelfItem);
                                CloudyBookShelfApi.instance().updateCloudyShelf(ReadActivity.this, bookReportBean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                                        bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookShelfItem.getSource(), new ApiListener() {
                                            @Override
                                            public void onResponse(ApiResponse response) {
                                                int code = response.getCode();
                                                if (code != 0) return;
                                                AppStateStore.removeCloudyBookReport(bookReportBean.getBookId());
                                            }
                                            @Override
                                            public void onFailure(int code, String msg) {
                                            }
                                        });
                                // Confirm clears the temporary flag before opening the detail
                                // screen; onCancel keeps it true.
                                mIsTmpBook = false;
                                hideReadMenu();
                                BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                            }
                        }

                        @Override
                        public void onCancel() {
                            EventTracker.getInstance().reportEvent("12-22-3", "click", new HashMap<>());
                            if (bookShelfItem != null) {
                                hideReadMenu();
                                BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                            }
                        }
                    };
                    // bookShelfItem is non-null here because of the early return at the top of the
                    // method.
                    DialogFactory.getInstance().show(ReadActivity.this.getSupportFragmentManager(),
                            getResources().getString(R.string.confirm_to_add_shelf, bookShelfItem.getBookName()),
                            "", "", 0, callback);
                } else {
                    if (bookShelfItem != null) {
                        hideReadMenu();
                        BookDetailActivity.startForResult(ReadActivity.this, bookShelfItem.getBookId(), "12", mIsTmpBook);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while now is before the stored reward video time; a stored 0 or past time gives
     * false.
     */
    private boolean isBeforeDeadline() {
        long mTtsRewardVideoViewTime = AppStateStore.getTtsRewardVideoViewTime();
        return System.currentTimeMillis() < mTtsRewardVideoViewTime;
    }

    private void applyVipList(UserReadCfg cfg) {
        readMenu.setReadShowVipList(cfg.readShowVipList);
    }

    /**
     * Requires bookShelfItem to be non-null; the same label is used as short and long shortcut
     * text.
     */
    private void addReadShortcut() {
        Bundle bundle = new Bundle();
        bundle.putInt("shortcut_bundle_type", 3);
        ReaderPrefs.getInstance().addShortcut(
                ShortcutActivity.class,
                bundle,
                "shortcut_read",
                "继续阅读《" + bookShelfItem.getBookName() + "》",
                "继续阅读《" + bookShelfItem.getBookName() + "》",
                R.drawable.icon_shortcut_read);
    }

    private boolean shouldShowPullAct() {
        if (AppConfig.state.isPullActClosed()) return false;
        if (AppConfig.state.getUserType() != 1) return false;

        String date = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_show_pull_act", "");
        String curDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        // Limits the pull activity to once per calendar day, compared by yyyyMMdd string.
        if (curDate.equals(date)) return false;

        String configJson = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_config", "");
        if (TextUtils.isEmpty(configJson)) return false;

        PullActBean actBean = null;
        try {
            // A parse failure leaves actBean null, which returns false below.
            actBean = Util.Gson.fromJson(configJson, PullActBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prize type 0 is treated as no activity.
        if (actBean == null || actBean.getPrizeType() == 0) return false;

        // Queues the dialog as a side effect before reporting true.
        pullActTask.setData(actBean);
        postDialog(pullActTask);
        return true;
    }

    private void setAutoPageDurations(ArrayList<Integer> durations, int durationIndex) {
        autoPageView.setPoints(durations);
        int autoPageTime = com.gallatec.multi.MultiData.INSTANCE.get(ReadConfig.class).getAutoPageTime();
        // Keeps the current duration only if it is one of the offered points and a positive saved
        // time exists. Example: points [10, 20, 30] with current 25 falls back to
        // durations.get(durationIndex). durationIndex must be a valid index into durations.
        if (!durations.contains(autoPageView.getDuration()) || autoPageTime <= 0)
            autoPageView.setDuration(durations.get(durationIndex));
    }

    private void refreshAppConfig() {
        // The request is asynchronous; the ad controller refresh below runs immediately without
        // waiting for it.
        AppApi.instance().getAppInfo(EvveZaApplication.getContext(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code or unparsable data leaves the splash interval and ad strategy
                // unchanged.
                if (response.getCode() != 0) {
                    return;
                }
                AppBasicInfo basicInfo = (AppBasicInfo) JsonUtil.parse(response.getData(), AppBasicInfo.class);
                if (basicInfo == null) {
                    return;
                }
                YYLog.logD("read_config", "服务器配置热启开屏间隔时间: " + basicInfo.getHotStartSplashTime());
                ButtonVisibility.setHotStartSplashTime(basicInfo.getHotStartSplashTime());
                YYAdManager.setStrategy(basicInfo.hotStartReqSwitch);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        if (pageLoader != null) {
            if (pageLoader.adPageController != null) {
                pageLoader.adPageController.update(true, 0);
            }
            if (pageLoader.pageAdController != null) {
                pageLoader.pageAdController.update(true, 0, 0);
            }
        }
        // Without a loaded book the ad manager is not told about the chapter.
        if (bookShelfItem != null)
            AdManager.getInstance().onChapterChanged(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
    }

     private boolean shouldShowDailyDialog() {
        if (AppConfig.state.getUserType() != 1) return false;
        if (SignHelper.isSignedToday(AppStateStore.getUserId())) return false;

        String lastSignDate = SignHelper.getUserSign(AppStateStore.getUserId()).date;
        // This date uses yyyy-MM-dd to match the stored sign date; the pull activity check uses
        // yyyyMMdd.
        String curDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        if (curDate.equals(lastSignDate)) return false;

        // Zero or negative interval skips the spacing check and allows the dialog daily.
        int interval = com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class).getInterval();
        if (interval > 0) {
            // Both times are day starts, so the difference is a whole number of days.
            long curTime = Util.Time.getDayStartTimeMillis(System.currentTimeMillis());
            long lastSignTime = Util.Time.string2Millis(lastSignDate, "yyyy-MM-dd");
            // Multiplying by 86400000L keeps the math in long. Example: interval 2 gives
            // 259,200,000 ms (3 days); a sign two days before today's start gives 172,800,000,
            // which is smaller, so no dialog.
            long safeTimeSub = (interval + 1) * 86400000L;
            if (curTime - lastSignTime < safeTimeSub) {
                return false;
            }
        }

        // Shows the dialog as a side effect; true tells the caller a dialog was used.
        showSignDialog(false,2001);
        return true;
    }

    private void showMenu2() {
        // Null-checked here, unlike hideMenu2, which assumes readMenu exists.
        if (readMenu != null) readMenu.show(1,true);
    }

    private void setAdScene(int scene) {
        com.evveza.sea.ad.scene.AdScene.setScene(scene);
    }

    private static void postRefreshEvent2(int status, Object obj) {
        // Only status 0 posts a refresh; obj is not read.
        if (status != 0) {
            return;
        }
        EventBus.getDefault().post(new RefreshEvent(true));
    }

    private void hideMenu2() {
        readMenu.hide();
    }

    private void applyReadConfig(UserReadCfg cfg, boolean fromOtherScene) {
        // Missing interval config sets pullInterval to 0.
        pullInterval = cfg.intervalCfg == null ? 0 : cfg.intervalCfg.pullInterval;
        // Records when this config was applied.
        readCfgTime = System.currentTimeMillis();
        CacheManager.getInstance().setAdClosed(cfg.isAdClosed());
        // The pop config is applied only in pop mode 1; other modes keep whatever was set before.
        if (popMode == 1){
            PopHandler.getInstance().setPopCfg(cfg.popCfg);
        }
        com.evveza.sea.ad.touch.TouchAdManager.getInstance().setTouchCfg(cfg.getTouchCfg());
        YYAdManager.submitAdEvents(cfg.getSecondOrderList());
        // pageLoader and recomView must already be initialised before this method runs.
        pageLoader.setBookPayConfig(cfg.getChapterAdsCfg());
        List<AdChapterBean> adChapter = cfg.adChapter;
        // A new wrapper is built on every call; items may be null if the config has no ad
        // chapters.
        AdChapterWrapper adChapterWrapper = new AdChapterWrapper();
        adChapterWrapper.items = adChapter;
        ButtonVisibility.setAdChapter(adChapterWrapper);
        ChapterApi.instance().setAutoBuy(cfg.getIsAutoBuy() == 1);
        PageLoader.setSuperUnlockCfg(cfg.getSuperUnlockCfg());
        ChapterUnlockManager.getInstance().applySuperUnlock(cfg.unlockChapterCfg, fromOtherScene);
        ChapterUnlockManager.getInstance().setLowValueUnlock(cfg.lowValueUnlockChapter);
        recomView.setRedPacket(cfg.bookRedPacketCfg);
        // The float coin listener and config are set only when the view exists.
        if (adFloatCoinView != null) {
            adFloatCoinView.setListener(new AdFloatCoinView.Listener() {
                @Override
                public boolean canShowFloat() {
                    // Floating coins show only while the ignore-ad widget is GONE; INVISIBLE also
                    // blocks them.
                    return ignoreAdWidgetBg != null && ignoreAdWidgetBg.getVisibility() == View.GONE;
                }

                @Override
                public int getBookId() {
                    // 0 stands for no book or no loader, keeping the listener usable before the
                    // reader is ready.
                    return bookShelfItem != null ? bookShelfItem.getBookId() : 0;
                }

                @Override
                public int getChapterId() {
                    return pageLoader != null ? pageLoader.getChapterIndex() : 0;
                }
            });
            adFloatCoinView.setCoinCfg(cfg.adFloatCoinCfg);
        }
    }

}
