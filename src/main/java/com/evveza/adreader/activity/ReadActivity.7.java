package com.evveza.adreader.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import adcallback.AdListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.FbSignDialog;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadFragment;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageController;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.StatHelper;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.PermissionChecker;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ViewPager.ListPagerAdapter;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.RewardVideoDialog;
import com.evveza.adreader.view.dlg.RewardVideoListener;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.common.BackgroundLooper;
import com.evveza.common.ClickUtil;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.reader.handle.reward.RewardAdRequest;
import com.evveza.tts.Config;
import com.evveza.tts.TtsDownloader;
import com.evveza.tts.TtsEngineListener;
import com.evveza.tts.TtsInitHelper;
import com.evveza.tts.Type;
import com.evveza.tts.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import videoreward.VideoRewardHelper;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuListener, PagingListener, VideoRewardHelper.VideoRewardHost,
        CoverView.CoverListener, BookDetailDialog.Listener, ReadEventListener.Listener, QuitListener.Listener, QuitRecommendListener.Callback, GoldExchangeDialog.Listener, BookDetailListener.BookDetailCallback, CoinDialogListener.Listener, ReadTipListener.Listener, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView, RewardVideoListener.Listener, SignService {
    private static final int DIALOG_REQUEST_CODE = 11;
    private static boolean isRewarded;
    private int adSwitch;
    private int bookDetailMode;
    private boolean catalogOpened;
    private String cachedUserId;
    private boolean isAddedToShelf;
    private boolean isTtsFree;
    private CatalogGestureLayout catalogGestureLayout;
    private AppCompatTextView titleText;
    private boolean isGoingRecharge = false;
    private CatalogView bookController;
    private MarkView markView;
    private BookShelfItem bookShelfItem;
    private DLBookService.DownloadBinder downloadService;
    private String trace;
    private List<NewUserExitCfg.ListBeanX.ListBean> quitRecommendList;
    private boolean hasRewardedVideo = false;
    private RewardVideoDialog coinDialog;
    private int readStyle = 2;
    private boolean isLocalBook = false;
    private int currentIndex;
    private TextView catalogTab;
    private TextView bookDetailTab;
    private YYViewPager viewPager;
    private ReadMenu readMenu;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    private TtsBtnConfigBean ttsBtnConfig;
    TtsDownloadToastDialog bottomDialog;
    TtsConfigBean ttsConfig;
    private int currentTaskIndex = -1;
    private long lastActionTime = 0;
    private TimeTaskLoop.TaskListener taskListener;
    private com.evveza.adreader.view.AutoPageView autoPageView;
    com.evveza.adreader.ui.read.voice.VoicePlayer voicePlayer;
    private PayingView payingView;
    private PageView pageView;
    private PageLoader pageLoader;
    private PageController pagingController;
    private int pendingChapter;

    /**
     * Shows the listen-unlock dialog for the current book. With no network it only toasts and
     * returns. It also returns without a dialog when ttsBtnConfig is null, even after the URL has
     * been built.
     */
    private void showTtsVipDialog(int type) {
        if (!Util.Network.isConnected()) {
            ToastUtil.showRes(this, R.string.no_network_current, 0);
            return;
        }
        String url = ActionUrl.URL_AD_VIP;
        // Unlock time defaults to 20 minutes. Only a positive value from ttsConfig replaces it.
        int tts_unlock_minute = 20;
        if (ttsConfig != null) {
            if (ttsConfig.getUnlockMinute() > 0) {
                tts_unlock_minute = ttsConfig.getUnlockMinute();
            }
            if (ttsConfig.getVipJumpUrl().length() > 0) {
                url = ttsConfig.getVipJumpUrl().contains("http") ? ttsConfig.getVipJumpUrl() : "https://h5.reader.example" +
                        ttsConfig.getVipJumpUrl();
                if (url.contains("?")) {
                    url += ("&trace=tts&book_id=" + bookShelfItem.getBookId());
                } else {
                    url += ("?trace=tts&book_id=" + bookShelfItem.getBookId());
                }
            }
        }
        // These copies exist because the anonymous listeners below can only capture effectively
        // final locals, and tts_unlock_minute and url are reassigned above.
        int finalTime = tts_unlock_minute;
        if (ttsBtnConfig == null) return;
        String finalUrl = url;
        coinDialog = RewardVideoDialog.showRewardVideoDialog(this, bookShelfItem, type, finalTime, ttsBtnConfig.ttsVipBtnOpen(), ttsBtnConfig.ttsRewardVideoBtnOpen(), new RewardVideoDialog.RewardVideoListener() {

            @Override
            public void clickRewardVideo(RewardVideoDialog dialog, int type) {
                String sessionId = AppInstallUtil.buildSessionId(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
                RewardAdRequest request = new RewardAdRequest(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), sessionId);
                request.setListener(new AdListener() {
                    @Override
                    public void onAdClose(boolean rewardValid, boolean clicked) {
                        AdListener.super.onAdClose(rewardValid, clicked);
                        if (rewardValid) {
                            if (ReadActivity.this.isRunning) {
                                ReadActivity.this.onResume();
                            }
                        }
                    }

                    @Override
                    public void onReward(Context ctx, AdRequest adRequest) {
                        // Stores the moment the unlock ends, not its length. With the default 20
                        // minutes, that is now + 20 * 60 * 1000 = now + 1,200,000 ms. The long
                        // suffix keeps the multiplication from overflowing int for large minute
                        // values.
                        AppStateStore.setTtsRewardVideoViewTime(finalTime * 60 * 1000L + System.currentTimeMillis());
                        hasRewardedVideo = true;
                        AppStateStore.increaseTtsRewardVideoCount();
                        EventReporter.reportTts(ReadActivity.this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 15, "show", "" + finalTime, bookShelfItem.getSource());
                        HashMap<String, String> params = new HashMap<>();
                        // Inside the listener, type is the click callback's parameter, not the
                        // outer method's argument.
                        params.put("type", "" + type);
                        EventTracker.getInstance().reportEvent("12-38-4", "show", EventTracker.getInstance().buildEventParams(0, "", params));
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
                request.show(ReadActivity.this);
            }

            @Override
            public void clickOpenVipButton() {
                isGoingRecharge = true;
                ChapterApi.instance().startRechargeWebView(ReadActivity.this, 1, "", finalUrl, "12-38-3");
            }

            @Override
            public void clickCoinExc() {
                ReadFragment.newInstance(4, "12-38-1").show(getSupportFragmentManager(), "dlg_coin_exc");
            }

            @Override
            public void onClose() {
            }
        });
        // Clearing the field on dismiss keeps coinDialog non-null only while a dialog is showing.
        coinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                coinDialog = null;
            }
        });
    }

    private void onReadProgressChanged(int progress) {
    }

    /**
     * Opens the book in the reader once its detail is known. A null bookShelfItem is ignored.
     */
    private void initReader(String data) {
        BookShelfItem item = bookShelfItem;
        if (item == null) {
            return;
        }
        // Author and copyright are only filled once the book detail has been loaded
        if (item.getAuthor() != null && bookShelfItem.getCopyrightName() != null) {
            if (pageLoader != null) {
                // The last argument is true whenever pendingChapter holds anything other than -1.
                pageLoader.openBook(bookShelfItem, data, pendingChapter != -1);
                // The catalog pages are built after openBook because their listener calls back
                // into pageLoader.
                initViewPager();
                bindDLBookService();
                bookController.locateChapter(bookShelfItem.getChapterIndex(), false);
                if (pagingController != null) {
                    pagingController.refresh();
                }
            }
        } else {
            // The detail request carries the same data, so onBookDetailLoaded can continue the
            // open with it.
            ShelfApi.instance().getBookDetail(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                    (code, result) -> onBookDetailLoaded(data, code, result));
        }
    }

    /**
     * The voice player is created once and reused on later calls. Its listener survives between
     * shows.
     */
    private void showTtsVoice() {
        if (voicePlayer == null) {
            voicePlayer = new com.evveza.adreader.ui.read.voice.VoicePlayer(new com.evveza.adreader.ui.read.voice.VoicePlayer.Listener() {
                @Override
                public void onCoinExcSuccess(String amount) {
                    // Both the coin exchange and a completed video set catalogOpened and stamp
                    // cachedUserId with today's value. getVipState then reports 3 for this
                    // activity.
                    catalogOpened = true;
                    cachedUserId = AppInstallUtil.DateDiffUtil.today();
                    ToastUtil.showRes(ReadActivity.this, R.string.today_page_already_open, 0);
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("coin", amount);
                    EventTracker.getInstance().reportEvent("12-41-5", "click", EventTracker.getInstance().buildEventParams(bookShelfItem != null ? bookShelfItem.getBookId() : 0, "", extra));
                }

                @Override
                public void onVideoCompleted() {
                    catalogOpened = true;
                    cachedUserId = AppInstallUtil.DateDiffUtil.today();
                }

                @Override
                public void clickOpenVipButton() {
                    // An empty recharge URL makes the button do nothing.
                    if (!TextUtils.isEmpty(CacheManager.getInstance().getRechargeUrl())) {
                        isGoingRecharge = true;
                        ChapterApi.instance().startRechargeWebView(ReadActivity.this, 1, "", CacheManager.getInstance().getRechargeUrl(), "12-41-7");
                    }
                }

                @Override
                public void onLogin(String bookId) {
                    userLoginEvent(bookId);
                }
            });
        }
        voicePlayer.show(this, bookShelfItem);
    }

    /**
     * Returns 1 to 4, checked in priority order: listening is free, then cached VIP, then unlocked
     * through catalogOpened, then 4 for none of these. Reordering the checks changes the result
     * for users who match several.
     */
    private int getVipState() {
        if (isTtsFree) return 1;
        if (CacheManager.getInstance().hasVipCache()) return 2;
        if (catalogOpened) {
            return 3;
        }
        return 4;
    }

    /**
     * next and data are ignored. The fragment must be a ReadFragment, or the cast throws
     * ClassCastException.
     */
    private static void refreshReadFragment(Fragment fragment, int next, Object data) {
        ((ReadFragment) fragment).refresh();
    }

    private void refreshReadPage() {
        if (pageLoader != null) {
            pageLoader.refreshPage();
        }
    }

    /**
     * Returns the left edge of the view in window coordinates. The id must resolve to a view in
     * this activity's layout.
     */
    private int getViewX(int resId) {
        int[] position = new int[2];
        findViewById(resId).getLocationInWindow(position);
        return position[0];
    }

    /**
     * Posts only when next is 0 and VIP is active. Every other case is a no-op.
     */
    private static void postRefreshEvent(int next, Object data) {
        if (next != 0) return;
        if (AppStateStore.isVipActive()) {
            EventBus.getDefault().post(new com.evveza.adreader.service.event.RefreshEvent(true));
        }
    }

    /**
     * With the permission granted, the speech screen opens at once. Otherwise an engine-only
     * install is attempted first, behind a download toast dialog.
     */
    final void startSpeechActivity(Context context, int from, int BookID, String readStyle, String id, TtsConfigBean ttsConfigBean) {
        if (PermissionChecker.getInstance().isPermissionGranted(this)) {
            SpeechActivity2.start(context, from, BookID, readStyle, id, isInBookShelf(), ttsConfigBean);
            overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
        } else {
            // Being offline only shows a toast. The flow still continues.
            if (!Util.Network.isConnected()) {
                ToastUtil.showRes(context, R.string.no_network_current, 0);
            }
            if (ClickUtil.isFastDoubleClick(1)) {
                return;
            }
            // A one-element array serves as a mutable cancel flag that the dialog's close callback
            // and the later callbacks can all share as a captured local.
            final boolean[] canceled = {false};
            bottomDialog = TtsDownloadToastDialog.showIfValid(this, new TtsDownloadToastDialog.CloseClickListener() {
                @Override
                public void clickClose() {
                    canceled[0] = true;
                }
            });
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                @Override
                public void run() {
                    Config tmp = TtsDownloader.getInstance(context).getTmpDownloadEngineConfig();
                    // Only an engine-only temporary config continues. With a null or different
                    // config, this method starts nothing further.
                    if (tmp != null && Utils.isEngineOnly2(tmp)) {
                        BackgroundLooper.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is checked before the delayed init starts and again
                                // when it reports back. A close during either phase therefore
                                // stops the speech screen from opening.
                                if (canceled[0]) {
                                    return;
                                }
                                TtsInitHelper.getInstance(context).initEngineOnly(context, new TtsEngineListener() {
                                    @Override
                                    public void initSuccess(boolean flag, Config config) {
                                        if (canceled[0]) {
                                            if (bottomDialog != null) {
                                                bottomDialog.dismissAllowingStateLoss();
                                            }
                                            return;
                                        }
                                        if (flag) {
                                            // Opens the same screen, with the same transition, as
                                            // the permission-granted path.
                                            SpeechActivity2.start(context, from, BookID, readStyle, id, isInBookShelf(), ttsConfigBean);
                                            overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
                                        } else if (TtsDownloader.getInstance(context).isPause()) {
                                            ToastUtil.showRes(context, R.string.tts_download_pause, 0);
                                        } else {
                                            ToastUtil.showRes(context, R.string.tts_download_die, 0);
                                        }
                                    }

                                    @Override
                                    public void progress(Type type, int progress) {
                                    }

                                    @Override
                                    public void installEngineFail(String str) {

                                    }
                                });
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    /**
     * Builds the two-page catalog panel: chapters at page 0, marks at page 1. Both views share one
     * listener.
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.chapter_view_pager);
        catalogTab.setOnClickListener(this::onCatalogTabClick);
        bookDetailTab.setOnClickListener(this::onBookDetailTabClick);

        CatalogView.CatalogListener catalogListener = new CatalogView.CatalogListener() {
            @Override
            public void gotoChapter(int index) {
                // Auto paging in state 2 is stopped before jumping, so it does not keep turning
                // pages in the new chapter.
                if (autoPageView.getState() == 2) {
                    autoPageView.stopAutoPage();
                }
                // A chapter the user may not open only produces a toast. The reader position stays
                // unchanged.
                if (!isCanFlipChapter(bookShelfItem.getBookId(), index, bookShelfItem.getFeeState())) {
                    ToastUtil.showRes(ReadActivity.this, R.string.only_vip_offline_book, 0);
                    return;
                }
                // The drawer closes only when the chapter actually opened.
                if (pageLoader.openChapterAt(index, true)) {
                    catalogGestureLayout.close();
                }

                if (readMenu != null) {
                    readMenu.setCurChapterIndex(index - bookShelfItem.getBookId() - 1);
                }

                StatHelper.instance.log(viewPager.getContext(), AppStateStore.getUserId(), String.valueOf(bookShelfItem.getBookId()), String.valueOf(index));
                updateChapterReadState(index);
            }

            @Override
            public void gotoMark(BookMarkItem bookMark) {
                catalogGestureLayout.close();
                pageLoader.openBookMark(bookMark);
            }

            @Override
            public void changePushState() {
                String config;
                if (ReadSettingManager.getInstance().pushState == 1) {
                    config = "已开启更新通知";
                } else {
                    config = "已关闭更新通知";
                }
                ToastUtil.showMsg(ReadActivity.this, config, 0);
                if (bookController != null) {
                    bookController.refresh();
                }
                if (markView != null) {
                    markView.refreshPushState();
                }
            }

            @Override
            public boolean isFinished() {
                return bookShelfItem.isFinished();
            }

            @Override
            public int getDLCurrentChapterId() {
                // Reports 0 while the download service is not bound.
                if (downloadService != null) {
                    return downloadService.getDownloadedChapterId(bookShelfItem.getBookId());
                }
                return 0;
            }

            @Override
            public MarkEngine getMarkEngine() {
                return pageLoader.getBookMarkManager();
            }

            @Override
            public void setMarkState(String chapterId, int chapterIndex, int markCount) {
                if (markView != null) {
                    markView.showChapterInfo(chapterId, chapterIndex, markCount);
                }
            }

            @Override
            public void checkTopMark() {
                onScrollAnimFinish();
            }


            @Override
            public void setChapterCount(int nums) {
                if (pageLoader != null) {
                    pageLoader.setReadTheme(nums);
                    pageLoader.adPageController.pageView = nums;
                }
                if (readMenu != null) {
                    readMenu.refresh();
                }
            }

            @Override
            public void toBookDetailPage() {
                // Book detail modes 2 and 3, and local books, have no detail page to return to.
                if (bookDetailMode == 2 || bookDetailMode == 3) {
                    return;
                }
                if (isLocalBook) {
                    return;
                }
                catalogGestureLayout.close();
                onBackClick();
                EventTracker.getInstance().reportEvent("12-46-3", "click", new HashMap<>());
            }
        };

        bookController.setBookData(bookShelfItem);
        bookController.setCatalogListener(catalogListener);


        markView.setBookData(bookShelfItem);
        markView.setCatalogListener(catalogListener);

        ArrayList<View> list = new ArrayList<>();
        list.add(bookController);
        list.add(markView);

        viewPager.setAdapter(new ListPagerAdapter(list));
        // A limit equal to the page count keeps both views attached, so neither is rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(list.size());
        // Swiping is disabled, so only the tab click handlers change pages.
        viewPager.setDisableScroll(true);

        ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Styling follows getCurrentItem() rather than the position argument, which allows
                // the direct call below.
                int i = viewPager.getCurrentItem();
                if (i == 0) {
                    catalogTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    bookDetailTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    bookDetailTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    catalogTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                catalogTab.setSelected(viewPager.getCurrentItem() == 0);
                bookDetailTab.setSelected(viewPager.getCurrentItem() == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        viewPager.addOnPageChangeListener(mPageChangeListener);
        // ViewPager does not report the initial page, so the tab styles are applied by hand for
        // page 0.
        mPageChangeListener.onPageSelected(0);
    }

    private void showSignDialog() {
        // The sign dialog is queued through the dialog manager rather than shown directly, so it
        // waits its turn among other queued dialogs.
        DialogJob job = DialogJob.Create(FbSignDialog.class, getFbSign("13", true), 8);
        DialogManagerCompat.getDialogManagerCompat(this).offer(job);
    }

    /**
     * A null dialog aborts before any ad request is made.
     */
    private void showRewardAd(RewardDownloadDialog dialog) {
        if (dialog == null) {
            return;
        }

        com.evveza.sea.ad.reader.handle.reward.RewardAdRequest request = new com.evveza.sea.ad.reader.handle.reward.RewardAdRequest(48, bookShelfItem.getBookId(),
                bookShelfItem.getChapterIndex(), "");
        request.setListener(new AdListener() {
            @Override
            public void onAdClose(boolean rewardValid, boolean clicked) {
                AdListener.super.onAdClose(rewardValid, clicked);
                if (rewardValid) {
                    if (ReadActivity.this.isRunning) {
                        ReadActivity.this.onResume();
                    }
                }
            }

            @Override
            public void onReward(Context ctx, AdRequest adRequest) {
                // isRewarded is static, so it stays set across ReadActivity instances.
                isRewarded = true;
                // The book id is recorded only while bookShelfItem is present. The flag above is
                // set regardless.
                if (bookShelfItem != null)
                    AppStateStore.addRewardDownloadBook(bookShelfItem.getBookId());

                // The toast is posted through YYHandler.runOnUi rather than shown directly from
                // the reward callback.
                YYHandler.getInstance().runOnUi(() -> {
                    ToastUtil.showMsg(EvveZaApplication.getContext(), "Watch ads successful", 0);
                });
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.show(this);
    }

    /**
     * 阅读页任务计时逻辑
     */
    private void initTaskListener() {
        // The listener only forwards to onTaskTimeout.
        taskListener = () -> {
            onTaskTimeout();
        };
    }

    private void refreshIfTrue(Boolean shouldRefresh) {
        // A null Boolean counts as false.
        if (shouldRefresh != null && shouldRefresh) {
            if (pageLoader != null) {
                pageLoader.reloadOnResume();
            }
        }
    }

    /**
     * Shows a reward ad for the given type. Tracking on reward depends on currentIndex: 1 and 2
     * send different events, and any other value sends none.
     */
    private void showLevelRewardAd(String sessionId, int type) {
        com.evveza.sea.ad.reader.handle.reward.RewardAdRequest request = new com.evveza.sea.ad.reader.handle.reward.RewardAdRequest(type, bookShelfItem.getBookId(),
                bookShelfItem.getChapterIndex(), sessionId);
        request.setListener(new AdListener() {
            @Override
            public void onAdClose(boolean rewardValid, boolean clicked) {
                AdListener.super.onAdClose(rewardValid, clicked);
                if (rewardValid) {
                    if (ReadActivity.this.isRunning) {
                        ReadActivity.this.onResume();
                    }
                }
            }

            @Override
            public void onReward(Context ctx, AdRequest adRequest) {
                if (currentIndex == 1) {
                    HashMap<String, String> params2 = new HashMap<>();
                    // levelId is sent as an empty string.
                    params2.put("levelId", "");
                    EventTracker.getInstance().reportEvent("12-30-10", "show", EventTracker.getInstance().buildEventParams(0, trace, params2));
                } else if (currentIndex == 2) {
                    EventTracker.getInstance().reportEvent("12-33-5", "show", new HashMap<>());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        request.show(this);
    }
}
