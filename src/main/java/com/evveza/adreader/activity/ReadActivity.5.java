package com.evveza.adreader.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowBlock;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.event.BookIdEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.WebPageLoader;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.FloatDialogController;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendHost;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendManager;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.dlg.ExitRecommendDialog;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import com.evveza.adreader.view.dlg.RecommendDialog;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheUtil;
import com.evveza.adreader.sign.SignService;
import com.evveza.data.conf.ReadSettingConfig;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.reader.handle.reward.RewardHandler;
import adlistener.AdCallback;
import adlistener.AdCallbacks;
import adinfo.AdInfo;
import appconfig.AppConfig;
import featureflag.ButtonVisibility;
import readprogress.ReadProgress;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.util.Util;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import videoreward.VideoRewardHelper;

/**
 * Reading screen that ties together paging, the read menu, cloud progress, exit and recommend
 * dialogs, listening permission, rewarded ads and sign-in prompts.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PagingListener, VideoRewardHelper.VideoRewardHost, CoverView.Listener, BookDetailDialog.Listener, ReadEventListener.Callback, QuitListener.Callback, QuitRecommendHost.QuitRecommendController, GoldExchangeDialog.Listener, BookDetailListener.BookDetailCallback, CoinDialogListener.Callback, ReadTipListener.Callback, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView, RecommendDialog.RecommendListener, SignService {
    private static final String TAG = "ReadActivity";
    private JumpToLastContentDialog jumpProgressDialog;
    private CloudyBookProgress cloudyBookProgress;
    private BookShelfItem bookShelfItem;
    private ReadMenu readMenu;
    private GuideView guideView;
    private BookDetailView bookDetailView;
    private String trace;
    private PageLoader pageLoader;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    FloatDialogController floatDialogController;
    private boolean activeFlag;
    private String pendingText;
    private boolean pendingFlag;
    private int pendingIndex;
    private int savedIndex;
    boolean readyFlag;
    private boolean needUploadNewBookId;
    private List<NewUserExitCfg.ListBeanX.ListBean> exitRecommendList;
    private QuitRecommendManager quitRecommendManager;
    private ListenPermissionExpireDialog listenExpireDialog;
    QuitListener quitDialog;
    private WebPageLoader bookDetailController;
    public boolean mIsTmpBook;
    TtsConfigBean ttsConfig;
    private int openChapterId;
    private ExitRecommendDialog exitRecommendDialog;
    private AutoPageView autoPageView;
    private boolean isRechargeClicked = false;
    private boolean isTtsRewarded = false;
    private int retryCount = 0;
    public boolean isCloudyBookProgress = false;
    private boolean isLocalBook = false;
    /**
     * Set to true on every path through loadCloudyProgress, whether it then loads the book or
     * shows the jump dialog.
     */
    private boolean cloudyProgressChecked = false;

    /**
     * Does nothing without a book. Auto paging is stopped before either exit dialog opens, and a
     * cancel resumes it.
     */
    private void showQuitDialog() {
        if (bookShelfItem == null) {
            return;
        }
        AutoPageView autoPageView = this.autoPageView;
        if (autoPageView != null) {
            autoPageView.stop();
        }
        // Dialog type 3 uses ExitRecommendDialog. Any other type uses the QuitListener fragment,
        // which is shown only while isRunning is set.
        if (quitRecommendManager.getDialogType() == 3) {
            exitRecommendDialog = ExitRecommendDialog.show(this, bookShelfItem.getBookName(), !mIsTmpBook,
                    quitRecommendManager.getRecommendData(), bookShelfItem.getBookId(), exitRecommendList,
                    new ExitRecommendDialog.Listener() {
                @Override
                public void clickAddBookToBookshelf() {
                    // The report is built from the current shelf item before mIsTmpBook is cleared
                    // below.
                    CloudyBookReportBean reportBean = new CloudyBookReportBean(ReadActivity.this.bookShelfItem);
                    EventBus.getDefault().post(new BookIdEvent(ReadActivity.this.bookShelfItem.getBookId()));
                    CloudyBookShelfApi api = CloudyBookShelfApi.instance();
                    ReadActivity activity = ReadActivity.this;
                    api.updateCloudyShelf(activity, reportBean, activity.bookShelfItem.getBookId(),
                            ReadActivity.this.bookShelfItem.getChapterIndex(),
                            ReadActivity.this.bookShelfItem.getDisplayOffset(),
                            Util.Time.millis2String(System.currentTimeMillis()),
                            ReadActivity.this.bookShelfItem.getSource(), new ApiListener() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.getCode() != 0) {
                                return;
                            }
                            // The book is marked as synced only on code 0. A failed call leaves it
                            // unmarked.
                            AppStateStore.markBookSynced(reportBean.getBookId());
                        }

                        @Override
                        public void onFailure(int status, String msg) {
                        }
                    });
                    // Cleared right away without waiting for the server reply, so a later
                    // clickExitRead keeps the book on the shelf.
                    ReadActivity.this.mIsTmpBook = false;
                }

                @Override
                public void clickExitCancel() {
                    if (ReadActivity.this.autoPageView != null) {
                        ReadActivity.this.autoPageView.resume();
                    }
                }

                @Override
                public void clickExitRead() {
                    // A temporary book that was never added is taken off the shelf on exit. A
                    // failure in the event post is printed and does not stop finish().
                    if (ReadActivity.this.mIsTmpBook) {
                        BookShelfManager.getInstance().deleteBook(ReadActivity.this.bookShelfItem.getBookId(), false);
                        try {
                            EventBus.getDefault().post(new BookEvent("deleteBook", 0,
                                    ReadActivity.this.bookShelfItem.getBookId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ReadActivity.this.finish();
                }

                @Override
                public void clickJump(int position, String jumpTrace) {
                    ReadActivity activity = ReadActivity.this;
                    // Always reads the first entry of exitRecommendList, so the list must not be
                    // empty here.
                    JsonUtil.jumpToUrl(activity, activity.exitRecommendList.get(0).getJumpUrl(), "", jumpTrace);
                    // The book id is cached under "5005" only when actId is 0 and bookId is
                    // non-zero.
                    if (ReadActivity.this.exitRecommendList.get(0).getActId() == 0
                            && ReadActivity.this.exitRecommendList.get(0).getBookId() != 0) {
                        CacheUtil.instance.get("5005")
                                .add("" + ReadActivity.this.exitRecommendList.get(0).getBookId());
                    }
                }
            });
        } else {
            if (!isRunning) {
                return;
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            (quitDialog = QuitListener.newInstance(bookShelfItem.getBookName(), bookShelfItem.getBookId(),
                    quitRecommendManager.getRecommendData(), !mIsTmpBook, trace, exitRecommendList,
                    quitRecommendManager.getRecommendConfig()))
                    .setListener(new QuitListener.OnActionListener() {
                @Override
                public void onCancel() {
                    if (ReadActivity.this.autoPageView != null) {
                        ReadActivity.this.autoPageView.resume();
                    }
                }

                @Override
                public void onConfirm() {
                }
            });
            quitDialog.show(fragmentManager, "read_new_quit_tag");
        }
    }

    /**
     * needUploadNewBookId is cleared only on code 0. A failure or another code leaves it set for a
     * later attempt.
     */
    private void uploadNewBookId() {
        ReadApi.instance().UploadNewBookId(bookShelfItem.getBookId(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                needUploadNewBookId = false;
            }

            @Override
            public void onFailure(int status, String msg) {

            }
        });
    }

    /**
     * Skipped for local books. The loader is created once and reused on later calls.
     */
    private void initReadTask() {
        if (isLocalBook) {
            return;
        }
        if (bookDetailController == null) {
            bookDetailController = new WebPageLoader(this);
        }
        try {
            getIntent().getStringExtra("keyBookId");
            String temp = getIntent().getStringExtra("keyIsTmpBookTrace");
            // Builds a query like "<BOOK_ID_PARAM>=42&<TRACE_PARAM>=<encoded trace>". Any
            // exception while building or loading is printed and ignored.
            String url = BookDetailActivity.BOOK_ID_PARAM + "=" + bookShelfItem.getBookId() + "&"
                    + BookDetailActivity.TRACE_PARAM + "=" + JsonUtil.encode(temp);
            bookDetailController.load(url, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the font to the pages and the menu when they exist, stores it in ReadSettingConfig,
     * then reports the click. For example, type 2 is sent as "type"="2" with "action"="1".
     */
    private void setFontSize(int type) {
        if (pageLoader != null) {
            pageLoader.changeFont(type);
        }
        if (readMenu != null) {
            readMenu.setFont(type);
        }
        MultiData.INSTANCE.get(ReadSettingConfig.class).setFontType(type);
        HashMap<String, String> param = new HashMap<>();
        param.put("type", type + "");
        param.put("action", "1");
        EventTracker.getInstance().reportEvent("12-69-4", "click", EventTracker.getInstance().buildEventParams(type, trace, param));
    }

    private void scheduleDelayedCheck() {
        if (ButtonVisibility.isHidden()) return;
        // Runs only for a user who is neither marked nor logged in through fb, and not on a first
        // login whose deeplink is still unfinished. The sign request then fires 100 ms later on
        // the main thread.
        if (!AppStateStore.isCurrentUserFlagged() && !AppStateStore.isFbLogin()
                && (!"1".equals(AppStateStore.getLoginCount()) || !AppStateStore.isDeeplinkNotFinished())) {
            SchedulerKt.postDelayed(Dispatcher.MAIN, () -> requestSignData(), 100L);
        }
    }

    private void loadCloudyProgress() {
        // Without a marked user the cloud is not queried and loading starts at once.
        if (!AppStateStore.isCurrentUserFlagged()) {
            cloudyProgressChecked = true;
            startLoadBook();
            return;
        }
        CloudyBookShelfApi.instance().getCloudyBookProgress(bookShelfItem.getBookId(), new ApiListener() {
            // Runs on the UI thread. The guide is advanced to step 4 and hidden so it does not sit
            // over the jump dialog, and the progress is stored before the dialog reads it.
            private void applyCloudyProgress(CloudyBookProgress progress) {
                AppStateStore.setReadGuideStep(4);
                ReadActivity.this.guideView.hide();
                ReadActivity.this.cloudyBookProgress = progress;
                ReadActivity.this.cloudyProgressChecked = true;
                ReadActivity.this.showJumpProgressDialog();
            }

            @Override
            public void onFailure(int status, String msg) {
                ReadActivity.this.cloudyProgressChecked = true;
                ReadActivity.this.startLoadBook();
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    try {
                        CloudyBookProgress progress = (CloudyBookProgress) JsonUtil.fromJson(response.getData(),
                                CloudyBookProgress.class);
                        // A chapterId of 0 counts as no cloud progress.
                        ReadActivity.this.isCloudyBookProgress = progress != null && progress.getChapterId() != 0;
                        // A jump is offered only when the cloud chapter differs from both the
                        // shelf chapter and the chapter asked for at open, and the store allows
                        // syncing for this book. Otherwise the book loads from local progress.
                        if (ReadActivity.this.isCloudyBookProgress
                                && progress.getChapterId() != ReadActivity.this.bookShelfItem.getChapterIndex()
                                && progress.getChapterId() != ReadActivity.this.openChapterId
                                && AppStateStore.canSyncCloudyProgress(ReadActivity.this.bookShelfItem.getBookId())) {
                            YYHandler.getInstance().runOnUi(() -> applyCloudyProgress(progress));
                        } else {
                            ReadActivity.this.cloudyProgressChecked = true;
                            ReadActivity.this.startLoadBook();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ReadActivity.this.cloudyProgressChecked = true;
                        ReadActivity.this.startLoadBook();
                    }
                } else {
                    ReadActivity.this.cloudyProgressChecked = true;
                    ReadActivity.this.startLoadBook();
                }
            }
        });
    }

    private void onFontSelected(int type, String name, String path) {
        ReadActivity activity = this;
        YYHandler.getInstance().runOnUi(() -> activity.setFontSize(type));
    }

    private void showListenExpireDialog(long expireTime) {
        String url = ActionUrl.URL_AD_VIP;
        TtsConfigBean ttsConfig = this.ttsConfig;
        // Defaults to 30 minutes when there is no config or its unlockMinute is not positive.
        int unlockMinute = 30;
        if (ttsConfig != null) {
            if (ttsConfig.getUnlockMinute() > 0) {
                unlockMinute = this.ttsConfig.getUnlockMinute();
            }
            if (this.ttsConfig.getVipJumpUrl().length() > 0) {
                String vipJumpUrl;
                // A value containing "http" is used as a full URL. Anything else is treated as a
                // path on the h5 host.
                if (this.ttsConfig.getVipJumpUrl().contains("http")) {
                    vipJumpUrl = this.ttsConfig.getVipJumpUrl();
                } else {
                    vipJumpUrl = "https://h5.reader.example" + this.ttsConfig.getVipJumpUrl();
                }
                // The parameters are joined with "&" when a query already exists, otherwise with
                // "?". For example, "/vip?a=1" with book 42 ends in
                // "/vip?a=1&trace=tts&book_id=42".
                url = vipJumpUrl.contains("?") ? vipJumpUrl + "&trace=tts&book_id=" + bookShelfItem.getBookId()
                        : vipJumpUrl + "?trace=tts&book_id=" + bookShelfItem.getBookId();
            }
        }
        // Copied into final locals so the callbacks below can capture them.
        int minutes = unlockMinute;
        Dialog dialog = this.listenExpireDialog;
        // At most one expire dialog is shown at a time. The reference is cleared on dismiss, so a
        // later call can show it again.
        if (dialog == null || !dialog.isShowing()) {
            String vipUrl = url;
            (this.listenExpireDialog = ListenPermissionExpireDialog.show(this, bookShelfItem, minutes, expireTime,
                    new ListenPermissionExpireDialog.Listener() {
                @Override
                public void clickOpenVipButton() {
                    ReadActivity.this.isRechargeClicked = true;
                    ChapterApi.instance().startRechargeWebView(ReadActivity.this, 1, "", vipUrl, "12-15-13");
                }

                @Override
                public void clickRewardVideo(ListenPermissionExpireDialog expireDialog) {
                    ReadActivity activity = ReadActivity.this;
                    String rewardTrace = AppInstallUtil.getRewardTrace(activity, activity.bookShelfItem.getBookId(),
                            ReadActivity.this.bookShelfItem.getChapterIndex());
                    RewardHandler rewardHandler = new RewardHandler(22,
                            ReadActivity.this.bookShelfItem.getBookId(),
                            ReadActivity.this.bookShelfItem.getChapterIndex(), rewardTrace);
                    rewardHandler.setAdCallback(new AdCallback() {
                        @Override
                        public void onAdShow(AdInfo info) {
                            AdCallbacks.onAdShow(this, info);
                        }

                        @Override
                        public void onAdClick() {
                            AdCallbacks.onAdClick(this);
                        }

                        @Override
                        public void onAdLoad() {
                            AdCallbacks.onAdLoad(this);
                        }

                        @Override
                        public void onAdClose(boolean rewarded, boolean closedByUser) {
                            AdCallbacks.onAdClose(this, rewarded, closedByUser);
                            // After a rewarded close, onResume is called directly to refresh the
                            // screen, but only while the activity is running.
                            if (rewarded) {
                                ReadActivity activity = ReadActivity.this;
                                if (activity.isRunning) {
                                    activity.onResume();
                                }
                            }
                        }

                        @Override
                        public void onReward(Context context, AdRequest request) {
                            // The free listening end is now plus minutes in ms. For example, 30
                            // minutes gives 1,800,000 ms. The 60000L literal makes the product a
                            // long.
                            AppStateStore.setTtsFreeEndTime(minutes * 60000L + System.currentTimeMillis());
                            if (ReadActivity.this.listenExpireDialog != null) {
                                // A dismiss failure is printed so the reward bookkeeping below
                                // still runs.
                                try {
                                    ReadActivity.this.listenExpireDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ReadActivity.this.isTtsRewarded = true;
                            AppStateStore.onTtsRewarded();
                            ReadActivity readActivity = ReadActivity.this;
                            EventReporter.reportRewardEvent(readActivity, readActivity.bookShelfItem.getBookId(),
                                    ReadActivity.this.bookShelfItem.getBookType(), 15, "show", "" + minutes,
                                    ReadActivity.this.bookShelfItem.getSource());
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                    rewardHandler.show(ReadActivity.this);
                }

                @Override
                public void onClose() {
                }
            })).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ReadActivity.this.listenExpireDialog = null;
                }
            });
        }
    }

    /**
     * Returns the count of the first entry whose id matches. Returns 0 when info or its list is
     * null or empty, or when nothing matches.
     */
    private int getDialogCount(DialogInfo info, int id) {
        if (info != null && info.getDialogList() != null && info.getDialogList().size() > 0) {
            for (int i = 0; i < info.getDialogList().size(); i++) {
                if (((DialogInfo.DialogListBean) info.getDialogList().get(i)).getId() == id) {
                    return ((DialogInfo.DialogListBean) info.getDialogList().get(i)).getCount();
                }
            }
        }
        return 0;
    }

    private void closeReadPageAd() {
        removeReadPageAd();
        refreshReader();
    }

    private void refreshReadMenu() {
        // Does nothing until the read guide reaches step 4, and acts only on the bottom page. An
        // auto page state of 1 or 2 counts as reading, and auto paging is then stopped.
        if (AppStateStore.getReadGuideStep() < 4) return;
        if (readMenu != null && pageLoader != null && pageLoader.isBottomPage()) {
            readMenu.setReadingState(autoPageView.getState() == 1 || autoPageView.getState() == 2);
            if (bookDetailView != null) {
                bookDetailView.refresh();
            }
            autoPageView.stop();
        }
    }

    public static void refreshAll(ReadActivity readActivity) {
        readActivity.refreshAllContent();
    }

    // Maps the reader skin (0 = current setting) to its background color.
    private int getSkinBgColor(int skin) {
        // Zero means the current setting. The result is a color resource id.
        if (skin == 0) {
            skin = ReadSettingManager.getInstance().getSetting().getSkin();
        }
        // 1 gives E0EDD3, 2 and 7 give FCF1D8, 3 gives FFFFFF, 4 and 8 give FFEFED, 5 gives
        // 2B2623, and any other skin gives 000000.
        if (skin == 1) {
            return com.evveza.adreader.R.color.color_E0EDD3;
        }
        if (skin != 2 && skin != 7) {
            if (skin == 3) {
                return com.evveza.adreader.R.color.color_FFFFFF;
            }
            if (skin != 4 && skin != 8) {
                if (skin == 5) {
                    return com.evveza.adreader.R.color.color_2B2623;
                }
                return com.evveza.adreader.R.color.color_000000;
            }
            return com.evveza.adreader.R.color.color_FFEFED;
        }
        return com.evveza.adreader.R.color.color_FCF1D8;
    }

    private void onAdCloseResult(int type, Object response) {
        // Only type 0 closes the page ad. The close runs on the UI thread.
        if (type != 0) return;
        ReadActivity activity = this;
        YYHandler.getInstance().runOnUi(() -> activity.closeReadPageAd());

    }

    private void onGridAdClick(AdSlotConfig config, int gridIndex, View target) {
        HashMap<String, String> params = new HashMap<>();
        // The grid type and whether the ad is live are reported before the click is handled.
        params.put("gridType", String.valueOf(pageLoader.adPageController.getGridType()));
        params.put("adType", pageLoader.adPageController.isLive() ? "live" : "other");
        EventTracker.getInstance().reportEvent("12-23-1", "click", EventTracker.getInstance().buildEventParams(0, "", params));
        handleAdClick(gridIndex, 1);
    }

    private void onPageIndexChanged(int pageIndex) {
    }

    private static void showRechargeSuccessToast() {
        ToastUtil.show(Util.getApp(), com.evveza.adreader.R.string.recharge_success, 0);
    }

    /**
     * Skipped when the flag is enabled, when there is no cached recommend list, or on a first
     * login whose deeplink is unfinished.
     */
    private void showRecommendDialogs() {
        if (AppConfig.flags.isEnabled()) {
            return;
        }
        List<BookShelfRecommend._$5Bean> list = CacheManager.getInstance().getRecommendList();
        if (list == null || list.isEmpty()) {
            return;
        }
        if ("1".equals(AppStateStore.getLoginCount()) && AppStateStore.isDeeplinkNotFinished()) {
            return;
        }
        DialogInfo dialogInfo = getDialogInfo();
        for (int i = 0; i < list.size(); i++) {
            BookShelfRecommend._$5Bean bean = list.get(i);
            // An entry already shown popCount times is skipped, and the scan moves on.
            if (getDialogCount(dialogInfo, bean.getId()) >= bean.getPopCount()) {
                continue;
            }
            // From here on, an entry that fails a check ends the whole scan, not just that entry.
            if (!bean.getPopPosition().contains(String.valueOf(6))) {
                return;
            }
            if (bean.getList() == null || bean.getList().isEmpty()) {
                return;
            }
            if (bean.getList().get(0) == null) {
                return;
            }
            // In mode 4 only entries whose first item has type 1 are shown.
            if (bean.getList().get(0).getType() != 1 && AppConfig.flags.getMode() == 4) {
                return;
            }
            // Each entry that passes is queued as its own job, so one call can queue several
            // dialogs. The offer is posted to the main thread.
            DialogJob job = DialogJob.Create(RecommendDialog.class, SchedulerKt.createFlow(new FlowBlock<BookShelfRecommend._$5Bean>() {
                @Override
                public BookShelfRecommend._$5Bean submit() {
                    return bean;
                }
            }).thread(Dispatcher.MAIN), 2);
            job.setOnSuccessListener(iBaseDialog -> {
                onShelfRecommendDialog(bean, iBaseDialog);
                return kotlin.Unit.INSTANCE;
            });

            SchedulerKt.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    DialogManagerCompat
                            .getDialogManagerCompat(ReadActivity.this)
                            .offer(job);
                }
            });
        }
    }

    /**
     * Returns null while no page loader exists.
     */
    private ReadProgress getPageSettings() {
        if (pageLoader != null) {
            return pageLoader.getReadReport();
        }
        return null;
    }

    private static void notifyRechargeSuccess() {
        EventBus.getDefault().post(new BusBooleanEvent(1101, Boolean.TRUE));
        // The event is posted first, and the toast is then queued on the main thread.
        SchedulerKt.post(Dispatcher.MAIN, () -> showRechargeSuccessToast());

    }

    private void showSignDialog(SignData signData, boolean b) {
        if (signData == null) {
            return;
        }
        // levelId is 1-based, so prizes must hold at least levelId entries. For example, levelId 3
        // reads prizes.get(2).
        if (signData.getLevelId() < 1) {
            return;
        }
        if (signData.getPrizes() == null || signData.getPrizes().size() < signData.getLevelId()) {
            return;
        }
        SignData.Prize prize = signData.getPrizes().get(signData.getLevelId() - 1);
        // When b is set, signWay 2 is written into the shared prize and the pop limit is skipped.
        if (b) {
            prize.setSignWay(2);
        }
        if (prize.getSignWay() != 2 && !b) {
            // A popCount of 0 never shows the dialog and -1 never limits it. Any other value stops
            // once the shown count reaches it.
            int popCount = MultiData.INSTANCE.get(SignConfig.class).getPopCount();
            if (popCount == 0) {
                return;
            }
            if (popCount != -1 && popCount <= SignHelper.getSignDialogCount()) {
                return;
            }
        }
        signTask.setData(signData);
        postDialog(signTask);
    }
}
