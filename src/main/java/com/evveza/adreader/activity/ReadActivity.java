package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.hjq.shape.view.ShapeView;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserAcctBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.OpenVipEvent;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.WebPageLoader;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.dialogFragment.PullActDialog;
import com.evveza.adreader.ui.main.welfare.SignDialog;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.FloatDialogController;
import com.evveza.adreader.ui.read.GoldVipDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paging.PagingController;
import com.evveza.adreader.ui.signin.SignStateViewModel;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.PopupHelper;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.ExitRecommendDialog;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.RewardVideoDialog;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import com.evveza.adreader.view.dlg.DialogActionListener;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.ui.manager.dialog.DialogDataTask;
import com.evveza.common.util.Util;
import com.evveza.data.conf.SignHelper;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.reader.controller.AdReaderController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import app.adcallback.AdController;
import config.AppConfig;
import org.greenrobot.eventbus.EventBus;
import rewardcallback.RewardAdCallback;
import rewardcallback.RewardAdCallbackDefaults;
import settings.ButtonVisibility;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import readreward.VideoRewardHelper;

/**
 * Reading screen. It implements the listener interfaces of the menu, paging, cover, dialogs, quit
 * flows, sign-in and sharing, so those components call back into this single activity.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PagingListener,
        VideoRewardHelper.VideoRewardHost, CoverView.Listener, BookDetailDialog.Listener,
        ReadEventListener.Listener, QuitListener.Listener, QuitRecommendListener.Callback,
        GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback,
        CoinDialogListener.Listener, ReadTipListener.Listener, ShareListener.ShareCallback,
        RechargeVipGuideDialog.RechargeListener, SignView, DialogActionListener.Callback, SignService {
    public static final String Banner_Tag = "read_banner";
    public static final String Chapter_Tag = "read_chapter";
    public static final String DLG_COIN_EXC = "dlg_coin_exc";
    public static final String DLG_STYLE_IGNORE_AD = "goldignoread";
    public static final String FRAGMENT_READ_NEW_QUIT_TAG = "read_new_quit_tag";
    public static final String KEY_AUTO_OPEN_BOOK = "keyAutoOpenBook";
    public static final String KEY_BOOK_FREE_STATE = "keyBookFreeState";// 全书免费
    public static final String KEY_BOOK_ID = "keyBookId";
    public static final String KEY_BOOK_TMP = "keyIsTmpBook";
    public static final String KEY_BOOK_TRACE = "keyIsTmpBookTrace";
    public static final String KEY_CHAPTER_ID = "keyChapterId";
    public static final String KEY_FROM = "keyFrom";// 来源
    public static final String KEY_IS_NEW_BOOK = "isNewBook";
    public static final String KEY_OPEN_BOOK_ANIM = "keyOpenBookAnim";
    public static final String KEY_OPEN_TYPE = "openType";
    public static final int KEY_READ_BOOK_PUSH_STATE_CLOSE = 0;
    public static final int KEY_READ_BOOK_PUSH_STATE_OPEN = 1;
    public static final int KEY_READ_TIME_CASH_TYPE = 2;//阅读收益类型现金
    public static final int KEY_READ_TIME_GOLD_TYPE = 1;//阅读收益类型金币
    public static final String KEY_SHOW_COVER = "showCover";
    public static final String NEW_QUIT_ITEM_TAG = "read_new_quit_item";
    public static final String POP_READ_PERMISSION = "POP_READ_PERMISSION";
    public static final String POP_READ_PRIVACY = "POP_READ_PRIVACY";
    public static final String POP_STYLE_GOLD_VIP = "goldvipDialog";
    public static final String POP_STYLE_VIP = "vipDialog";
    public static final String Screen_Tag = "read_screen";
    public static final String VALUE_AUTO_OPEN_BOOK = "TRUE";
    private static final String TAG = "ReadActivity";
    private static final String GOLD_VIP_TAG = "read_gold_vip_tag";
    private static final String SIGN_TAG = "read_sign_tag";
    private static final String GOLD_FREE_AD_TAG = "fragment_read_gold_free_ad_tag";
    private static boolean sOpenState;
    // 隐藏提示视图的消息
    private static final int MSG_HIDE_TIP_VIEW = 11;
    private UserReadCfg.GoingReadConfigBean goingReadConfig;
    private ContainerView containerView;
    private JumpToLastContentDialog progressDialog;
    private RelativeLayout contentLayout;
    private CloudyBookProgress cloudyProgress;
    private CatalogGestureLayout catalogGestureLayout;
    private boolean isAdLoaded;
    private BookShelfItem bookShelfItem;
    private String bookCoverUrl;
    private AdFloatCoinView adFloatCoinView;
    private ReadMenu readMenu;
    private boolean isLocalBook;
    private int bookDetailMode;
    private GuideView guideView;
    private boolean guideShown;
    private int readProgress;
    private ConstraintLayout chapterErrorLayout;
    private CoverView coverView;
    private long lastAdTime;
    AppCompatImageButton backButton;
    private boolean isFullScreen;
    private boolean hasAutoBuy;
    private AppCompatTextView titleText;
    private BookDetailView bookDetailView;
    private View adContainerView;
    private PageView pageView;
    private PopupWindow adPopupWindow;
    private String currentBookName;
    ScreenAdView screenAdView;
    private View footerBgView;
    private PopupWindow markPopupWindow;
    private PayingView payingView;
    private String lastOpenedBookId;
    private RecomView recomView;
    private String cachedUserId;
    ImageView headerBg;
    private String goldTaskWeekDate;
    private UserReadCfg userReadCfg;
    ImageView rightArrow;
    private RewardDownloadDialog coinExcDialog;
    private PageLoader pageLoader;
    ReadTaskBean readTaskBean;
    private ImageView loadingImage;
    private AppCompatImageView addedMarkImage;
    ReadTaskBean.ReadAgeBean readAgeBean;
    private YYViewPager viewPager;
    private FrameLayout errorContainer;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    FloatDialogController floatDialogController;
    private CatalogView catalogView;
    private TextView chapterNameText;
    private boolean isAddedToShelf;
    private String signInWeekDate;
    private MarkView markView;
    private TextView errorTextView;
    private ImageView bookmarkIcon;
    private boolean isSignInShown;
    private int pendingChapter;
    private FloatCoinView floatCoinView;
    private int configIntervalHours;
    private TextView catalogTab;
    boolean isBatteryReceiverOn;
    private View bottomBarView;
    private boolean isLoadingPage;
    private ShapeView shapeView;
    private PagingController pagingController;
    private int chapterOffset;
    private View tipView;
    ReadTaskNewBookBean newBookTask;
    private ImageView backImage;
    private TtsBtnConfigBean ttsBtnConfig;
    private TextView chapterTab;
    private int pageTurnCount;
    private TextView progressText;
    TtsDownloadToastDialog bottomDialog;
    private ImageView addShelfIcon;
    private boolean catalogOpened;
    private ReadCopySelectView copySelectView;
    private int fromPage;
    private List<NewUserExitCfg.ListBeanX.ListBean> quitRecommendList;
    private ImageView closeImage;
    private boolean hasPendingExit;
    private com.evveza.adreader.ui.read.quitRecommend.QuitRecommendController quitRecommendController;
    private DLBookService.DownloadBinder downloadService;
    private RewardVideoDialog coinDialog;
    com.evveza.adreader.ui.read.voice.VoicePlayer voicePlayer;
    private ListenPermissionExpireDialog vipDialog;
    QuitListener quitDialog;
    com.evveza.sea.ad.bean.read.ReadAdInfo readAdInfo;
    private WebPageLoader bookDetailController;
    public int mBookReadWords;
    public boolean mIsTmpBook;
    UserAcctBean userAcct;
    private int createTime;
    private View dividerView;
    private TextView tipText;
    TtsConfigBean ttsConfig;
    private BookReadWordsEngine readWordsEngine;
    private boolean isExiting;
    private int lastRecordedPage;
    private int lastSavedIndex;
    private int adSwitch;
    private int dp6;
    private long jumpOnNewIntentTime;
    private TimeTaskLoop.TaskListener taskListener;
    private String callingPkg;
    Timer timer;
    private ExitRecommendDialog alertDialog;
    private AutoPageView listenView;
    private long createTime2;
    private boolean isFeeBook = true;
    private boolean autoOpenEnabled = false;
    private boolean firstPage = true;
    private ServiceConnection downloadConnection = null;
    private boolean isVipDialogShown = false;
    private boolean isAdRefreshPending = false;
    private boolean addShelfPending = false;
    private boolean hasRewardedVideo = false;
    private long lastActionTime = 0L;
    private long chapterStartTime = 0L;
    private int todayReadTime = 0;
    private int teenReadTime = 0;
    public int mThisReadTime = 0;
    private int pageReadCount = 0;
    private int readStyle = 2;
    public boolean isCloudyBookProgress = false;
    private boolean isLoadingBookFlag = false;
    private boolean postTheNotReadTiming = false;
    private boolean isLoadingBook = false;
    private boolean isAdCheckPending = false;
    private boolean ttsAdUnlocked = false;
    private int currentTaskIndex = -1;
    private long lastShowTime = 0L;
    private boolean isFirstEnter = true;
    private String todayDate = "";
    public final com.evveza.adreader.business.ReadBusinessControl readBusiness = new com.evveza.adreader.business.ReadBusinessControl();
    /**
     * Built with the factory's create() instead of a ViewModelProvider, so the instance is not
     * kept in this activity's ViewModelStore. Each activity object gets a fresh one, and it does
     * not survive a configuration change.
     */
    SignStateViewModel signInService = ViewModelProvider.AndroidViewModelFactory.getInstance(EvveZaApplication.getInstance())
            .create(SignStateViewModel.class);
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // Only MSG_HIDE_TIP_VIEW is acted on. A message that arrives while tipView is null is
            // ignored.
            if (message.what == MSG_HIDE_TIP_VIEW && tipView != null) {
                setTipViewVisibility(View.GONE);
            }
        }
    };

    /**
     * Handles two actions: ACTION_BATTERY_CHANGED and ACTION_TIME_TICK. TIME_TICK is only
     * delivered to receivers registered at runtime, so this receiver must be registered in code,
     * not in the manifest.
     */
    BroadcastReceiver timeBatteryReceiver = new BroadcastReceiver() {
        /**
         * 接收到广播调用
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            // Broadcasts that arrive while pageLoader is null are dropped, not queued.
            if (intent != null && pageLoader != null) {
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    // If the "level" extra is missing, 0 is passed on.
                    int level = intent.getIntExtra("level", 0);
                    pageLoader.setLineSpacing(level);
                } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                    // Runs on every time tick, about once a minute. The loader is stopped first,
                    // then the ad levels are refreshed against its pageAdController, then the
                    // shared reader controller is refreshed.
                    pageLoader.onActivityStop();
                    readBusiness.refreshLevels(pageLoader.pageAdController);
                    AdReaderController.getInstance().refresh();
                }
            }
        }
    };
    DialogDataTask<SignData> signTask = new DialogDataTask<SignData>() {

        @Override
        public int getLevel() {
            // This sign task reports level 128, and pullActTask reports 64. Keep the two values
            // distinct.
            return 128;
        }

        @Override
        public void onLevelSuccess() {
            // The dialog class is recorded in dialogController before the dialog is shown.
            // clearSignDialog resets it to null when the dialog is cancelled.
            dialogController.setDialog(SignDialog.class);
            SignDialog.newInstance(getSupportFragmentManager(), getData())
                    .setOnCancelListener(this::clearSignDialog);
        }

        private void clearSignDialog() {
            dialogController.setDialog(null);
            // addShelfIcon is hidden and the recommendation view refreshed only if the user is
            // signed in today. Otherwise cancelling just clears the controller slot.
            if (SignHelper.isSignedToday(AppStateStore.getUserId())) {
                addShelfIcon.setVisibility(View.GONE);
                if (pageLoader != null) {
                    pageLoader.refreshRecomView();
                }
            }
        }
    };

    /**
     * Handles the actions on ad-removal covers. The int type tells which popup, if any, must be
     * dismissed before the action runs.
     */
    public AdRemoveCoverView.Callback removeDialogListener = new AdRemoveCoverView.Callback() {

        @Override
        public void clickExchangeVip(int type, Object data) {
            // Type 5 belongs to adPopupWindow and type 3 to markPopupWindow. Other types leave
            // both popups open. The same mapping repeats in every callback below.
            if (type == 5) {
                PopupHelper.dismissPopup(adPopupWindow, ReadActivity.this);
            } else if (type == 3) {
                PopupHelper.dismissPopup(markPopupWindow, ReadActivity.this);
            }
            // The gold VIP dialog is offered only when a current user exists and its vipInfo is
            // non-empty.
            if (CacheManager.getInstance().getCurrentUser() != null) {
                String s = CacheManager.getInstance().getCurrentUser().vipInfo;
                if (!TextUtils.isEmpty(s)) {
                    YYHandler.getInstance().runOnUi(this::showGoldVipDialog);
                }
            }
        }

        private void showGoldVipDialog() {
            try {
                // If a BaseDialog with this tag is already attached, a second click does not stack
                // another copy.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(POP_STYLE_GOLD_VIP);
                if (fragment instanceof com.evveza.adreader.view.dlg.base.BaseDialog) {
                    return;
                }
                GoldVipDialog
                        .newInstance(CacheManager.getInstance().getCurrentUser().vipInfo)
                        .show(getSupportFragmentManager(), POP_STYLE_GOLD_VIP);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void clickOpenVipButton(int type, Object data, String entrance) {
            if (type == 5) {
                PopupHelper.dismissPopup(adPopupWindow, ReadActivity.this);
            } else if (type == 3) {
                PopupHelper.dismissPopup(markPopupWindow, ReadActivity.this);
            }
            EventBus.getDefault().mxn(new OpenVipEvent(true, entrance));
        }

        @Override
        public void clickRewardVideo(int type, Object data) {
            if (type == 5) {
                PopupHelper.dismissPopup(adPopupWindow, ReadActivity.this);
            } else if (type == 3) {
                PopupHelper.dismissPopup(markPopupWindow, ReadActivity.this);
            }
            RewardAdHandler rewardAdHandler = new RewardAdHandler(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
            rewardAdHandler.setCallback(new RewardAdCallback() {
                @Override
                public void onAdReady(AdController adController) {
                    RewardAdCallbackDefaults.onAdReady(this, adController);
                }

                @Override
                public void onAdShow() {
                    RewardAdCallbackDefaults.onAdShow(this);
                }

                @Override
                public void onAdClick() {
                    RewardAdCallbackDefaults.onAdClick(this);
                }

                @Override
                public void onReward(Context context, AdRequest adRequest) {
                    // The reward can arrive after the loader or its ad controller is gone. In that
                    // case it is ignored.
                    if (null == pageLoader || pageLoader.pageAdController == null) {
                        return;
                    }
                    // type here is the one passed to clickRewardVideo, captured by the callback.
                    // The ad is shown for type 15, or when the page on screen has pageType 2.
                    // Otherwise the reward is granted with no visible change.
                    if (type == 15 ||
                            (pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().pageType == 2)) {
                        pageLoader.pageAdController.showAd();
                    }
                }

                @Override
                public void onAdClose(boolean isPlayable, boolean isError) {
                    RewardAdCallbackDefaults.onAdClose(this, isPlayable, isError);
                    // RewardAdCallbackDefaults runs on every close. The success toast and the page
                    // ad removal happen only when the video was playable.
                    if (isPlayable) {
                        // The watch time is read from the handler after the video closes, so it
                        // reflects the full viewing.
                        String watchTxt = Util.Time.getTimeDesc(rewardAdHandler.getWatchTime());
                        ToastUtil.showToast(AdSdk.getContext(),
                                Util.Str.getString(R.string.yyad_text_watch_succeed_format2, watchTxt), 0);
                        removeReadPageAd();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // The error toast is posted through weakHandler rather than shown directly
                    // from the callback.
                    YYHandler.getInstance().weakHandler.post(
                            () -> ToastUtil.showToast(AdSdk.getContext(), R.string.yyad_text_take_a_break, 0));
                }
            });
            rewardAdHandler.show(ReadActivity.this);
        }

        @Override
        public void clickUnInterested(int type) {
            // Types 15, 42 and 3 go to the loader with value 0, and only when pageLoader exists.
            // Type 3 also closes the mark popup first. Type 5 is handled below. Any other type
            // does nothing.
            if (type == 15 || type == 42 || type == 3) {
                if (pageLoader != null) {
                    if (type == 3) {
                        PopupHelper.dismissPopup(markPopupWindow, ReadActivity.this);
                    }
                    pageLoader.onTimerTick(type, 0);
                }
            } else if (type == 5) {
                PopupHelper.dismissPopup(adPopupWindow, ReadActivity.this);
                pageLoader.adPageController.dismissCurrent();
            }
        }

        @Override
        public void showRemovePopWindow(int type, AdSlotConfig slotConfig, View view) {
            onGridAdClick(slotConfig, type, view);
        }
    };

    boolean isFirstLoad = true;
    /**
     * Read once when the activity is constructed. Later changes to ButtonVisibility are not seen
     * by this instance.
     */
    boolean isButtonVisible = ButtonVisibility.isVisible();

    DialogDataTask<PullActBean> pullActTask = new DialogDataTask<PullActBean>() {

        @Override
        public int getLevel() {
            return 64;
        }

        @Override
        public void onLevelSuccess() {
            PullActDialog.newInstance(getData()).show(
                    getSupportFragmentManager(), PullActDialog.class.getName());
            // The flag is set right after show() is called, so the shown state is recorded even if
            // the user closes the dialog at once.
            AppConfig.pullActShown.set(true);
            HashMap<String, String> params = new HashMap<>();
            // When there is no data, the event is still tracked, with an empty parameter map.
            if (getData() != null) {
                params.put("uType", String.valueOf(getData().getUserType()));
                params.put("time", String.valueOf(getData().getAmount()));
                params.put("startDay", String.valueOf(getData().getStartDay()));
                params.put("endDay", String.valueOf(getData().getEndDay()));
                params.put("type", String.valueOf(getData().getPrizeType()));
            }
            EventTracker.getInstance().reportEvent("30-10-1", "show",
                    EventTracker.getInstance().buildEventParams(0, "", params));
        }
    };
}
