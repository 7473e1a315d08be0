package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.DialogInfo;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.CoinExcIgnoreAdBean;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskExtra;
import com.evveza.adreader.bean.read.ReadTaskNewBookBean;
import com.evveza.adreader.bean.read.UserAcctBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.sign.SignData;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.business.SignViewFactory;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.UserVipInfo;
import com.evveza.adreader.service.analytics.AdInfoHandler;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.MainApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.BookDatabase;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.AutoSignEvent;
import com.evveza.adreader.service.event.BookChangedEvent;
import com.evveza.adreader.service.event.BookEvent;
import com.evveza.adreader.service.event.BookIdEvent;
import com.evveza.adreader.service.event.BuyVipEvent;
import com.evveza.adreader.service.event.CatalogUpdateEvent;
import com.evveza.adreader.service.event.ChapterContDeletedEvent;
import com.evveza.adreader.service.event.ChapterVersionChangeEvent;
import com.evveza.adreader.service.event.DebugEvent;
import com.evveza.adreader.service.event.DownloadBookEvent;
import com.evveza.adreader.service.event.ExchangeVipEvent;
import com.evveza.adreader.service.event.FeeStateEvent;
import com.evveza.adreader.service.event.FontDialogDismissEvent;
import com.evveza.adreader.service.event.FontDownloadEvent;
import com.evveza.adreader.service.event.FontSwitchEvent;
import com.evveza.adreader.service.event.ForceDeleteBookEvent;
import com.evveza.adreader.service.event.LoadChapterErrorEvent;
import com.evveza.adreader.service.event.LoadedSpeechChapterEvent;
import com.evveza.adreader.service.event.OpenVipEvent;
import com.evveza.adreader.service.event.ReadTimeEvent;
import com.evveza.adreader.service.event.RefreshEvent;
import com.evveza.adreader.service.event.RelieveH5CoinExcEvent;
import com.evveza.adreader.service.event.ReloadBookEvent;
import com.evveza.adreader.service.event.ShelfBookEvent;
import com.evveza.adreader.service.event.ShelfEvent;
import com.evveza.adreader.service.event.SpeechBookShelfEvent;
import com.evveza.adreader.service.event.SpeechFloatingEvent;
import com.evveza.adreader.service.event.SpeechMessageEvent;
import com.evveza.adreader.service.event.SpeechPermissionEvent;
import com.evveza.adreader.service.event.SpeechStateEvent;
import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.pay.paypal.Pp;
import com.evveza.adreader.service.pay.str.StrP;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.share.ShareDetailActivity;
import com.evveza.adreader.share.ShareInfo;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.sign.FbSignDialog;
import com.evveza.adreader.sign.RechargeDialog;
import com.evveza.adreader.sign.SevenDaySignDialog;
import com.evveza.adreader.sign.SignRequests;
import com.evveza.adreader.sign.SignService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.WebPageLoader;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.dialogFragment.PullActDialog;
import com.evveza.adreader.ui.main.WelfareManager;
import com.evveza.adreader.ui.main.bookshelf.BookShelfUtils;
import com.evveza.adreader.ui.main.welfare.SignDialog;
import com.evveza.adreader.ui.main.welfare.SignRequest;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.ContractPayDialogFragment;
import com.evveza.adreader.ui.read.FloatDialogController;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.GoldVipDialog;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.RechargeWealDialog2;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendController;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendListener;
import com.evveza.adreader.ui.read.readPage.AdFloatCoinView;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CatalogView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.GuideView;
import com.evveza.adreader.ui.read.readPage.MarkView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.data.ReadPageDataManager;
import com.evveza.adreader.ui.read.readPage.data.ReadPageData;
import com.evveza.adreader.ui.read.readPage.paging.FloatCoinView;
import com.evveza.adreader.ui.read.readPage.paging.PageBlock;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageViewHolder;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.PagingController;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paging.PayingView;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.ui.read.voice.VoicePlayer;
import com.evveza.adreader.ui.signin.SignStateViewModel;
import com.evveza.adreader.ui.user.login.FacebookLoginHelper;
import com.evveza.adreader.util.ActivityUtil;
import com.evveza.adreader.util.ApiTimeReporter;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.DensityUtils;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.DialogUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ModeDialogHelper;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.adreader.util.ResourceUtil;
import com.evveza.adreader.util.StatHelper;
import com.evveza.adreader.util.UiState;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheUtil;
import com.evveza.adreader.util.cache.PermissionChecker;
import com.evveza.adreader.util.cache.PluginManager;
import com.evveza.adreader.util.callback.CallbackManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.PopupHelper;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ViewPager.ListPagerAdapter;
import com.evveza.adreader.view.ViewPager.YYViewPager;
import com.evveza.adreader.view.dlg.ExitRecommendDialog;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.adreader.view.dlg.ListenPermissionExpireDialog;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.RewardVideoDialog;
import com.evveza.adreader.view.dlg.ShelfRecommendDialog;
import com.evveza.adreader.view.dlg.TipDialog;
import com.evveza.adreader.view.dlg.TtsDownloadToastDialog;
import com.evveza.adreader.view.dlg.UnlockAutoPageDlg;
import com.evveza.adreader.view.dlg.base.BaseDialog;
import com.evveza.adreader.view.dlg.base.DialogHelper;
import com.evveza.common.BackgroundLooper;
import com.evveza.common.ClickUtil;
import com.evveza.common.Result;
import com.evveza.common.TimeTaskLoop;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.ApiPayResultEvent;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.base.IBaseDialog;
import com.evveza.common.ui.manager.dialog.DialogDataTask;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.conf.FirstBookHelper;
import com.evveza.data.conf.ReadConfig;
import com.evveza.data.conf.ReadSettingConfig;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.SignHelper;
import com.evveza.data.conf.WealDailyLimit;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.YYAdManager;
import com.evveza.sea.ad.base.config.AdSlotConfig;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.bean.read.ReadAdInfo;
import com.evveza.sea.ad.bean.read.ReleaseAdBean;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.handle.pop.PopAdEnterHandler;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.reader.view.page.PageAdController;
import com.evveza.sea.ad.scene.SceneAdManager;
import com.evveza.sea.local.view.LocalViewRegistry;
import com.evveza.tts.Config;
import com.evveza.tts.TtsDownloader;
import com.evveza.tts.TtsEngineListener;
import com.evveza.tts.TtsInitHelper;
import com.evveza.tts.Utils;
import com.facebook.appevents.AppEventsLogger;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.FlowBlock;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adchapter.AdChapterBean;
import adchapter.AdChapterWrapper;
import adevent.IgnoreAdEvent;
import app.adcallback.AdInfo;
import app.adcallback.AdController;
import app.config.RuntimeFlags;
import appconfig.AppConfig;
import imageload.ImageLoader;
import progress.ReadProgress;
import reward.VideoRewardHelper;
import reward.VideoRewardManager;
import rewardcallback.RewardAdCallback;
import rewardcallback.RewardAdCallbackDefaults;
import adconfig.AdResult;
import visibility.ButtonVisibility;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reading screen. It implements the listener interfaces of the menu, paging, cover, dialogs, quit
 * flows, sign-in and sharing, so those components call back into this single activity.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PagingListener,
        VideoRewardHelper.VideoRewardHost, CoverView.Listener, BookDetailDialog.Listener,
        ReadEventListener.Listener, QuitListener.Listener, QuitRecommendListener.Callback,
        GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback,
        CoinDialogListener.ConfirmListener, ReadTipListener.Listener, ShareListener.ShareCallback,
        RechargeVipGuideDialog.RechargeListener, SignView, SignService {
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
    private boolean isNewBook;
    private BookShelfItem bookShelfItem;
    private String firstLoginButtonDesc;
    private AdFloatCoinView adFloatCoinView;
    private ReadMenu readMenu;
    private boolean isLocalBook;
    private int bookDetailMode;
    private GuideView guideView;
    private boolean guideShown;
    private int readProgress;
    private ConstraintLayout chapterErrorLayout;
    private CoverView coverView;
    private long pendingListenExpireDelay;
    AppCompatImageButton backButton;
    private boolean isFullScreen;
    private boolean isFullScreenRead;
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
    private String voicePagingDay;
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
    private boolean loginRequested;
    private String signInWeekDate;
    private MarkView markView;
    private TextView errorTextView;
    private ImageView bookmarkIcon;
    private boolean isSignInShown;
    private int shortcutType;
    private FloatCoinView floatCoinView;
    private int configIntervalHours;
    private TextView catalogTab;
    private boolean isBatteryReceiverOn;
    private View eyeshieldView;
    private boolean isLoadingPage;
    private ShapeView shapeView;
    private PagingController pagingController;
    private int chapterOffset;
    ReadTaskNewBookBean newBookTask;
    private ImageView backImage;
    private TtsBtnConfigBean ttsBtnConfig;
    private TextView chapterTab;
    private int pageTurnCount;
    private TextView progressText;
    TtsDownloadToastDialog bottomDialog;
    private ImageView addShelfIcon;
    private boolean isVoicePagingToday;
    private ReadCopySelectView copySelectView;
    private int fromPage;
    private List<NewUserExitCfg.ListBeanX.ListBean> quitRecommendList;
    private ImageView closeImage;
    private boolean hasPendingExit;
    private QuitRecommendController quitRecommendController;
    private DLBookService.DownloadBinder downloadService;
    private RewardVideoDialog coinDialog;
    VoicePlayer voicePlayer;
    private ListenPermissionExpireDialog vipDialog;
    QuitListener quitDialog;
    ReadAdInfo readAdInfo;
    private WebPageLoader bookDetailController;
    public int mBookReadWords;
    public boolean mIsTmpBook;
    UserAcctBean userAcct;
    private long createTime;
    private View dividerView;
    private TextView tipText;
    TtsConfigBean ttsConfig;
    private BookReadWordsEngine readWordsEngine;
    private boolean isExiting;
    private int latestChapterCount;
    private int newBookTaskSeconds;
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
            // Only MSG_HIDE_TIP_VIEW is acted on. A message that arrives while bottomBarView2 is null is
            // ignored.
            if (message.what == MSG_HIDE_TIP_VIEW && bottomBarView2 != null) {
                setWidgetVisibility(View.GONE);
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
                    pageLoader.setBatteryLevel(level);
                } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                    // Runs on every time tick, about once a minute. The page is redrawn first so
                    // its clock follows, then the ad levels are refreshed against its
                    // pageAdController, then the shared reader controller is refreshed.
                    pageLoader.refreshPageView();
                    readBusiness.refreshLevels(pageLoader.pageAdController);
                    ReaderAdController.getInstance().refresh();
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
                    pageLoader.refreshRecomPage();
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
            EventBus.getDefault().post(new OpenVipEvent(true, entrance));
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
                            (pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().type == 2)) {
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
                        ToastUtil.showToast(com.evveza.sea.ad.AdManager.getContext(),
                                Util.Str.getString(R.string.yyad_text_watch_succeed_format2, watchTxt), 0);
                        removeReadPageAd();
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // The error toast is posted through mainHandler rather than shown directly
                    // from the callback.
                    YYHandler.getInstance().mainHandler.post(
                            () -> ToastUtil.showToast(com.evveza.sea.ad.AdManager.getContext(), R.string.yyad_text_take_a_break, 0));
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
                    pageLoader.onAdEvent(type, 0);
                }
            } else if (type == 5) {
                PopupHelper.dismissPopup(adPopupWindow, ReadActivity.this);
                pageLoader.adPageController.hideIfVisible();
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
    private String lastReportDate;
    private int lastReportType;
    private View bottomBarView2;
    /**
     * 屏幕允许熄灭的时间点，0 表示不限制
     */
    private long screenOffTime;
    private boolean isCatalogOpen = false;

    private boolean showFreeAdGoldDialog() {
        if (!AppStateStore.isVipActive()) {
            // pageTurnCount records which exchange dialog this screen showed last: 1 for this
            // free-ad one, 2 for the VIP one. Once the VIP dialog has set it to 2, this dialog is
            // declined for as long as the value stays.
            if (pageTurnCount == 2) {
                return false;
            }
            if (ReaderAdController.getInstance().isFreeAdActive()) {
                YYLog.logE("goldTask", "金币兑换免广告 有免广告时长 不展示 == ");
                return false;
            }
            // The tag lookup keeps a second copy from stacking while one is attached. In that case
            // the method returns false.
            if (!(getSupportFragmentManager().findFragmentByTag("fragment_read_gold_free_ad_tag") instanceof GoldExchangeDialog)) {
                if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null &&
                        ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds() != null &&
                        ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getLevelList() != null &&
                        ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getReadPopupSw() != null &&
                        !ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getLevelList().isEmpty()
                ) {
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSwBean = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getReadPopupSw();
                    List<CoinExcChangeBean.LevelListBean> levelListBeans = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getLevelList();
                    int userCoinCount = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);
                    CoinExcChangeBean.LevelListBean requireLevel = null;
                    for (int i = 0; i < levelListBeans.size(); i++) {
                        CoinExcChangeBean.LevelListBean levelListBean = levelListBeans.get(i);
                        if (levelListBean == null) continue;
                        if (levelListBean.getIsFirst() == 1) {
                            if (levelListBean.getFirstCoins() <= userCoinCount) {
                                // Passing false keeps the cheapest level the user can afford. The
                                // cost is firstCoins when isFirst is 1, otherwise coins. For
                                // example, levels of 100 and 300 coins with 350 held yield the 100
                                // level.
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, false);
                            }
                        } else {
                            if (levelListBean.getCoins() <= userCoinCount) {
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, false);
                            }
                        }
                    }
                    if (requireLevel == null) {
                        return false;
                    }
                    int showCount = DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_count", 0);
                    long lastTime = DefaultKV.getInstance(this).getValue("key_free_ad_dlg_show_date", 0L);
                    long now = System.currentTimeMillis();
                    String nowDay = Util.Time.millis2String(now, "yyyyMMdd");
                    if (!TextUtils.isEmpty(nowDay) && nowDay.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                        // 同一天
                        if (showCount >= readPopupSwBean.getCount() && readPopupSwBean.getCount() != -1) {
                            return false;
                        }
                    } else {
                        // 不在同一天，清空
                        showCount = 0;
                        // On a new day the stored count is treated as 0, so only a count of 0 or
                        // below, other than -1, blocks here.
                        if (readPopupSwBean.getCount() <= 0 && readPopupSwBean.getCount() != -1) {
                            return false;
                        }
                    }
                    // 阅读时长
                    if (todayReadTime < readPopupSwBean.getReadAge()) {
                        return false;
                    }
                    // 弹窗间隔
                    long time = now - lastTime;
                    // This converts milliseconds to whole minutes: 1,830,000 ms gives 30, so an
                    // interval of 31 still blocks. With no stored time, lastTime is 0 and the gap
                    // always passes.
                    time = time / 1000 / 60;
                    if (time < readPopupSwBean.getInterval()) {
                        return false;
                    }
                    // The flag, the exchange type and the daily count and time are all stored
                    // before the dialog is shown. The same pageTurnCount value is passed to the
                    // dialog.
                    pageTurnCount = 1;
                    ReadSettingManager.getInstance().setExchangeType(1);
                    DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_count", showCount + 1);
                    DefaultKV.getInstance(this).putValue("key_free_ad_dlg_show_date", now);
                    GoldExchangeDialog.newInstance(requireLevel.getName(),
                            ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getId(), requireLevel.getId(),
                            requireLevel.getIsFirst() == 1 ? requireLevel.getFirstCoins() : requireLevel.getCoins(),
                            requireLevel.getAmount(), pageTurnCount).show(getSupportFragmentManager(), "fragment_read_gold_free_ad_tag");
                    // The method returns true only when the dialog is actually shown; every
                    // blocked path returns false.
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    private void onTabFirstClick(View view) {
        viewPager.setCurrentItem(0);
    }

    private void showChapterRewardAd() {
        if (!ReaderAdController.getInstance().isAdEnabled(14)) {
            return;
        }
        // bookShelfItem must be set. The handler gets the current book id and chapter index.
        new RewardAdHandler(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }

    private boolean showVipGoldDialog() {
        if (!AppStateStore.isVipActive()) {
            // This mirrors the free-ad check. After the free-ad dialog sets pageTurnCount to 1,
            // the VIP dialog is declined.
            if (pageTurnCount == 1) {
                return false;
            }
            if (!(getSupportFragmentManager().findFragmentByTag("read_gold_vip_tag") instanceof GoldExchangeDialog)) {
                if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null &&
                        ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip() != null &&
                        ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getLevelList() != null &&
                        ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getReadPopupSw() != null &&
                        !ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getLevelList().isEmpty()
                ) {
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSwBean = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getReadPopupSw();
                    List<CoinExcChangeBean.LevelListBean> levelListBeans = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getLevelList();
                    int userCoinCount = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0);
                    CoinExcChangeBean.LevelListBean requireLevel = null;
                    for (int i = 0; i < levelListBeans.size(); i++) {
                        CoinExcChangeBean.LevelListBean levelListBean = levelListBeans.get(i);
                        if (levelListBean == null) continue;
                        if (levelListBean.getIsFirst() == 1) {
                            if (levelListBean.getFirstCoins() <= userCoinCount) {
                                // Passing true keeps the most expensive affordable level, the
                                // opposite of the free-ad dialog. For example, levels of 100 and
                                // 300 coins with 350 held yield the 300 level.
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                            }
                        } else {
                            if (levelListBean.getCoins() <= userCoinCount) {
                                requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                            }
                        }
                    }
                    if (requireLevel == null) {
                        return false;
                    }
                    int showCount = DefaultKV.getInstance(this).getValue("key_vip_dlg_show_count", 0);
                    long lastTime = DefaultKV.getInstance(this).getValue("key_vip_dlg_show_date", 0L);
                    long now = System.currentTimeMillis();
                    String nowDay = Util.Time.millis2String(now, "yyyyMMdd");
                    if (!TextUtils.isEmpty(nowDay) && nowDay.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
                        // 同一天
                        if (showCount >= readPopupSwBean.getCount() && readPopupSwBean.getCount() != -1) {
                            return false;
                        }
                    } else {
                        // 不在同一天，清空
                        showCount = 0;
                        if (readPopupSwBean.getCount() <= 0 && readPopupSwBean.getCount() != -1) {
                            return false;
                        }

                    }
                    // 阅读时长
                    if (todayReadTime < readPopupSwBean.getReadAge()) {
                        return false;
                    }
                    // 弹窗间隔
                    long time = now - lastTime;
                    time = time / 1000 / 60;
                    if (time < readPopupSwBean.getInterval()) {
                        return false;
                    }
                    pageTurnCount = 2;
                    ReadSettingManager.getInstance().setExchangeType(2);
                    DefaultKV.getInstance(this).putValue("key_vip_dlg_show_count", showCount + 1);
                    DefaultKV.getInstance(this).putValue("key_vip_dlg_show_date", now);
                    GoldExchangeDialog.newInstance(requireLevel.getName(),
                            ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getId(), requireLevel.getId(),
                            requireLevel.getIsFirst() == 1 ? requireLevel.getFirstCoins() : requireLevel.getCoins(),
                            requireLevel.getAmount(), pageTurnCount).show(getSupportFragmentManager(), "read_gold_vip_tag");
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    private void onTabSecondClick(View view) {
        viewPager.setCurrentItem(1);
        EventTracker.getInstance().reportEvent("12-46-4", "click", new HashMap<>());
    }

    private void showReadRewardAd() {
        if (!ReaderAdController.getInstance().isAdEnabled(55)) {
            return;
        }
        // As with the chapter reward, bookShelfItem must be set before this is called.
        new RewardAdHandler(55, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }

    private void checkShowGuide() {
        if (guideView == null) {
            return;
        }
        if (!isCatalogOpen) {
            return;
        }
        if ("warmStart".equals(currentBookName)) {
            return;
        }
        if (isLocalBook) {
            return;
        }
        if (hasPendingExit) {
            return;
        }
        // The guide is not shown while the menu or a dialog is open, or when the benefitState type
        // is 2 or 3.
        if (!readMenu.isMenuShowing() && !isDialogShowing() && AppConfig.benefitState.getType() != 2
                && AppConfig.benefitState.getType() != 3) {
            // The guide stops once it has been counted 4 times. The show itself is posted to the
            // UI thread.
            if (AppStateStore.getReadGuideStep() >= 4) {
                return;
            }
            ReadActivity activity = this;
            YYHandler.getInstance().runOnUi(() -> activity.showGuide());
        }
    }

    private static void noOp() {}

    private void reportPushState(boolean isExit) {
        // This only runs when bookDetailMode is 1, for non-local books with a known id and name.
        if (bookDetailMode != 1) return;
        if (this.isLocalBook) return;
        ReadProgress pageSettings = getPageSettings();
        if (pageSettings == null || TextUtils.isEmpty(pageSettings.getBookId()) ||
                TextUtils.isEmpty(pageSettings.getBookName()))
            return;
        int pushState;
        boolean notificationsEnabled = JsonUtil.isNotificationEnabled(EvveZaApplication.getContext());
        boolean isUserAgreePush = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        // The push state is 1 only when the server switch is 1, system notifications are on, the
        // user agreed to push and the book is not temporary.
        if (ReadSettingManager.getInstance().pushStatus == 1 && notificationsEnabled && isUserAgreePush && !mIsTmpBook) {
            pushState = 1;
        } else {
            pushState = 0;
        }
        pageSettings.setPushState(pushState);
        YYLog.logE("pushState", "readActivity BI上报 通知状态 == " + pushState);
        // On exit below 80 percent, a report is sent only when the chapter differs from the last
        // one reported; the percent is stored but not compared. In every other call, a change of
        // either chapter or percent triggers a report.
        if (isExit && pageSettings.getProgress() < 80) {
            String lastChapterId = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_lase_push_read_content_chapter_id", "0");
            if (!TextUtils.isEmpty(pageSettings.getChapterId()) && !pageSettings.getChapterId().equals(lastChapterId)) {
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_chapter_id", pageSettings.getChapterId());
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_page_percent", pageSettings.getProgress());
                EventReporter.reportLastReadBean(getActivity(), pageSettings);
            }
        } else {
            String lastChapterId = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_lase_push_read_content_chapter_id", "0");
            int lastPageId = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_lase_push_read_content_page_percent", 0);
            if (!pageSettings.getChapterId().equals(lastChapterId) || lastPageId != pageSettings.getProgress()) {
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_chapter_id", pageSettings.getChapterId());
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_lase_push_read_content_page_percent", pageSettings.getProgress());
                EventReporter.reportLastReadBean(getActivity(), pageSettings);
            }
        }
    }

    private void showIgnoreAdTip() {
        // The tip is skipped while the widget is already visible or the floating coin view is
        // showing, so one tip does not cover another.
        if (bottomBarView2.getVisibility() == View.VISIBLE) {
            return;
        }
        if (adFloatCoinView != null && adFloatCoinView.isShowing()) {
            return;
        }
        // The tip is only shown when the benefitState type is 1.
        if (AppConfig.benefitState.getType() != 1) {
            return;
        }
        if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null &&
                ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds() != null &&
                ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getTipsHungUpSw() != null) {
            CoinExcIgnoreAdBean coinExcIgnoreAdBean = ReadSettingManager.getInstance().getIgnoreAdBean();
            CoinExcChangeBean.ExchangeFreeAdsBean.TipsHungUpSwBean tipsHungUpSwBean = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getTipsHungUpSw();
            if (tipsHungUpSwBean.getStatus() == 2) {
                // 关闭状态
                return;
            }
            if (ReadSettingManager.getInstance().getReadDays() < tipsHungUpSwBean.getReadAge()) {
                // 读书天数
                return;
            }
            // 弹窗间隔
            long lastTime = coinExcIgnoreAdBean.lastTime;
            long now = System.currentTimeMillis();
            // The interval is in hours, so 24 gives 86,400,000 ms. Because of <=, a tip exactly
            // one interval after the last is still skipped.
            if (now - lastTime <= tipsHungUpSwBean.getInterval() * 60 * 60 * 1000) {
                return;
            }
            int exchangeCount = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_ignore_ad_count", 0);
            // A daily exchange count of -1 means unlimited.
            if (ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getDailyExchangeCnt() != -1 &&
                    exchangeCount >= ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getDailyExchangeCnt()) {
                return;
            }
            // 会员和免广告时长不展示
            if (AppStateStore.isVipActive() || ReaderAdController.getInstance().isFreeAdActive()) {
                return;
            }
            if (ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getLevelList() == null ||
                    ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getLevelList().size() <= 0) {
                return;
            }
            List<CoinExcChangeBean.LevelListBean> levelListBeans = new ArrayList<>();
            // This works on a copy of the configured list. Passing true below picks the most
            // expensive level the user can afford.
            levelListBeans.addAll(ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeFreeAds().getLevelList());
            int userCoinCount = DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_user_coin_num", 0);
            CoinExcChangeBean.LevelListBean requireLevel = null;
            for (int i = 0; i < levelListBeans.size(); i++) {
                CoinExcChangeBean.LevelListBean levelListBean = levelListBeans.get(i);
                if (levelListBean == null) continue;
                if (levelListBean.getIsFirst() == 1) {
                    if (levelListBean.getFirstCoins() <= userCoinCount) {
                        requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                    }
                } else {
                    if (levelListBean.getCoins() <= userCoinCount) {
                        requireLevel = pickBetterLevel(requireLevel, levelListBean, true);
                    }
                }
            }
            if (requireLevel == null) {
                return;
            }
            chapterNameText.setText(getResources().getString(R.string.read_ignore_ad_widget_content, String.valueOf(requireLevel.getAmount())));
            setWidgetVisibility(View.VISIBLE);
            // Message 11 hides the widget after 8 seconds. onBenefitClick removes it when the user
            // taps first.
            messageHandler.sendEmptyMessageDelayed(MSG_HIDE_TIP_VIEW, 8000);
            EventTracker.getInstance().reportEvent("63-1-1", "show", new HashMap<>());
            // The show time and count are saved after the widget is visible, so the interval check
            // in the next call starts from this show.
            coinExcIgnoreAdBean.lastTime = System.currentTimeMillis();
            coinExcIgnoreAdBean.count++;
            ReadSettingManager.getInstance().saveIgnoreAdBean(coinExcIgnoreAdBean);
        }
    }

    private void onTipCloseClick(View view) {
        errorContainer.setVisibility(View.GONE);
        errorContainer.setBackground(null);
        postCheckTask(null);
    }

    /**
     * 每天每种类型只上报一次展示
     */
    private void reportDailyTypeShow() {
        int type = getVipState();
        String today = AppInstallUtil.DateDiffUtil.getTodayString();
        // The in-memory date and type skip the stored lookup for repeats within this screen.
        if (today.equals(lastReportDate) && type == lastReportType) {
            return;
        }
        String[] record = AppStateStore.getDailyTypeRecord();
        // A stored record must be exactly [date, type]. A record of any other length suppresses
        // the report instead of being overwritten.
        if (record != null && record.length != 2) {
            return;
        }
        // A report is sent when there is no record or when the date or type differs. For example,
        // switching type on the same day reports again, and the new type replaces the stored one.
        if (record == null || !today.equals(record[0]) || !("" + type).equals(record[1])) {
            HashMap map = new HashMap<>();
            map.put("type", "" + type);
            EventTracker.getInstance()
                    .reportEvent("12-41-1", "show", EventTracker.getInstance().buildEventParams(0, "", map));
            AppStateStore.saveDailyTypeRecord(type);
            lastReportDate = today;
            lastReportType = type;
        }
    }

    private void checkNewBookDialog() {
        long lastTime = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_pull_act_new_book_dlg_time", 0L);
        long now = System.currentTimeMillis();
        // 86,400,000 ms is 24 hours. The reward config is requested only within that window after
        // the stored dialog time. It also requires the last-read book id to be under 60000000 and
        // not to be this book.
        if (now - lastTime < 86400000L) {
            int lastReadBookId = com.gallatec.multi.MultiData.INSTANCE.get(ReadConfig.class).getLastReadBookId();
            if (lastReadBookId < 60000000 && lastReadBookId != bookShelfItem.getBookId()) {
                getReaderNewAwardConfig();
            }
        }
    }

    private void onQuitClick(View view) {
        finish();
    }

    /**
     * 读取弹窗记录，并去掉非今天的记录
     */
    private DialogInfo loadDialogInfo() {
        String record = AppStateStore.getDialogRecord();
        DialogInfo info;
        // A null or empty record yields null, and nothing is written back.
        if (record != null && record.length() > 0) {
            info = Util.Gson.fromJson(record, DialogInfo.class);
            String today = AppInstallUtil.DateDiffUtil.getTodayString();
            if (info != null && info.getDialogList() != null) {
                Iterator<DialogInfo.DialogListBean> iterator = info.getDialogList().iterator();
                while (iterator.hasNext()) {
                    // Entries whose date is not today are dropped through the iterator, and the
                    // pruned list is written back so old days do not build up. If parsing yields
                    // null or no list, the stored record is left as is.
                    if (!today.equals(iterator.next().getDate())) {
                        iterator.remove();
                    }
                }
                AppStateStore.setDialogRecord(Util.Gson.toJson(info));
            }
        } else {
            info = null;
        }
        return info;
    }

    /**
     * 在两个档位中按所需金币选一个：preferHigher 为 true 时取金币多的，否则取金币少的
     */
    private CoinExcChangeBean.LevelListBean pickBetterLevel(CoinExcChangeBean.LevelListBean current,
            CoinExcChangeBean.LevelListBean candidate, boolean preferHigher) {
        if (current == null) {
            return candidate;
        }
        // Cost is firstCoins when isFirst is 1, else coins. On equal cost, preferHigher keeps
        // current and otherwise the candidate wins. So among ties, the higher mode keeps the
        // earliest level and the lower mode keeps the last. For example, current 100 and candidate
        // 200 give 200 with preferHigher and 100 without.
        if ((current.getIsFirst() == 1 ? current.getFirstCoins() : current.getCoins())
                < (candidate.getIsFirst() == 1 ? candidate.getFirstCoins() : candidate.getCoins())) {
            return preferHigher ? candidate : current;
        }
        return !preferHigher ? candidate : current;
    }

    private void onBenefitClick(View view) {
        EventTracker tracker = EventTracker.getInstance();
        BookShelfItem item = bookShelfItem;
        BenefitActivity.startBenefitActivity(this,
                tracker.buildTrace(null, "63-1-2", item != null ? String.valueOf(item.getBookId()) : ""));
        setWidgetVisibility(View.GONE);
        // This cancels the pending hide so it does not fire after the widget has already been
        // hidden here.
        messageHandler.removeMessages(MSG_HIDE_TIP_VIEW);
        EventTracker.getInstance().reportEvent("63-1-2", "click", new HashMap<>());
    }

    private void applyCloseScreenTime() {
        setCloseScreenTime(ReadSettingManager.getInstance().getReadSettingInfo().getCloseScreenTime());
    }

    private void updateMarkImage() {
        PageLoader loader = pageLoader;
        // With no page loader, the bookmark mark stays hidden.
        if (loader != null && loader.isBookmarked()) {
            addedMarkImage.setVisibility(View.VISIBLE);
        } else {
            addedMarkImage.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * 0 跟随系统，1/2/3 为 5/15/30 分钟，4 常亮
     */
    private void setCloseScreenTime(int closeTimeType) {
        long sleepDuration = Util.Device.getSleepDuration();
        long keepOnDuration;
        if (closeTimeType != 0) {
            if (closeTimeType == 1) {
                keepOnDuration = 300000L;
            } else if (closeTimeType == 2) {
                keepOnDuration = 900000L;
            } else if (closeTimeType == 3) {
                keepOnDuration = 1800000L;
            } else {
                if (closeTimeType == 4) {
                    AppInstallUtil.keepScreenOn(this);
                    // Always-on keeps the flag set with screenOffTime 0, meaning no limit.
                    screenOffTime = 0L;
                    return;
                }
                // Any type other than 1 to 4 falls back to the same behaviour as 0, following the
                // system.
                keepOnDuration = 0L;
            }
        } else {
            keepOnDuration = 0L;
        }
        // When the system timeout already covers the chosen time, the keep-on flag is dropped and
        // the system alone turns the screen off.
        if (sleepDuration >= keepOnDuration) {
            AppInstallUtil.releaseScreenOn(this);
            screenOffTime = 0L;
        } else {
            // Otherwise the screen is held on until the point where the system timeout, counted
            // from then, ends at the chosen time. For example, type 2 (900,000 ms) with a 60,000
            // ms system timeout gives now + 840,000 ms.
            screenOffTime = System.currentTimeMillis() + keepOnDuration - sleepDuration;
            AppInstallUtil.keepScreenOn(this);
        }
    }
    private boolean isConfigLoading;
    private long lastConfigTime;
    private String openBookAnim;
    private String sevenSignText;
    private boolean isBookmarked;
    private int activityHash;
    private int currentIndex;
    private ImageView ignoreAdCloseButton;
    private TextView ignoreAdTitle;
    private AutoPageView autoPageView;

    private void loadReadHistory() {
        ReadActivity activity = this;
        // The history query runs on the IO dispatcher and reads bookShelfItem at that time. The
        // result is delivered to refreshPushState on the main dispatcher.
        com.gallatec.coroutine.handler.SchedulerKt.createFlow(new FlowBlock<BookReadHistoryItem>() {
            @Override
            public BookReadHistoryItem submit() {
                return AppDatabase.getInstance().getReadHistoryDao().findByBookId(bookShelfItem.getBookId());
            }
        })
                .subscribe(Dispatcher.MAIN, r -> activity.refreshPushState(r))
                .execute(Dispatcher.IO);
    }

    private void onWidgetCloseClicked(View v) {
        // 隐藏自定义挂件
        setWidgetVisibility(View.GONE);
        // Drops a pending hide message so it cannot run again after the user has already closed
        // the widget.
        messageHandler.removeMessages(MSG_HIDE_TIP_VIEW);
    }

    private void sendUpdateBroadcasts() {
        Intent updateIntent = new Intent("action_update");
        // Setting the package limits delivery to receivers inside this app.
        updateIntent.setPackage(getPackageName());
        sendBroadcast(updateIntent);
        
        Intent broadcastIntent = new Intent("action_benefit_update");
        broadcastIntent.setPackage(getPackageName());
        sendBroadcast(broadcastIntent);
    }

    /**
     * Gate for the read-page popups. Every blocking condition sets isBookmarked to true and
     * returns, and nothing here sets it back to false. Only when no menu, dialog, popup, playback
     * or auto-page state is active does it try the task popup, then the reward popup, then the
     * seven-day sign float. The first one that shows stops the rest.
     */
    private void checkPendingPopups() {
        if(isLoadingPage) {
            isBookmarked = true;
            return;
        }

        if (!firstPage) {
            isBookmarked = true;
            return;
        }

        int adv = AppConfig.readPageSwitch.getValue();
        if (adv != 1) {
            isBookmarked = true;
            return;
        }

        if (pageLoader != null) {
            if (pageLoader.getCurrentPage() != null) {
                if (pageLoader.getCurrentPage().type == PageBlock.PAGE_TYPE_2) {
                    isBookmarked = true;
                    return;
                }
            }
        }

        if (adPopupWindow != null && adPopupWindow.isShowing()) {
            isBookmarked = true;
            return;
        }

        if (markPopupWindow != null && markPopupWindow.isShowing()) {
            isBookmarked = true;
            return;
        }
        if (readMenu != null && readMenu.getVisibility() == View.VISIBLE) {
            isBookmarked = true;
            return;
        }
        if (coinDialog != null && coinDialog.isShowing()) {
            isBookmarked = true;
            return;
        }
        if (vipDialog != null && vipDialog.isShowing()) {
            isBookmarked = true;
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            isBookmarked = true;
            return;
        }

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    isBookmarked = true;
                    return;
                }
            }
        }

        if (voicePlayer != null && voicePlayer.isPlaying()) {
            isBookmarked = true;
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            isBookmarked = true;
            return;
        }
        if (autoPageView != null && (autoPageView.getState() == 1 || autoPageView.getState() == 2)) {
            isBookmarked = true;
            return;
        }
        
        if (getSupportFragmentManager().findFragmentByTag("goldignoread") instanceof ReadTipListener) {
            isBookmarked = true;
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("dlg_coin_exc") instanceof CoinExchangeDialog) {
            isBookmarked = true;
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag("daily_reward_sheet_fragment") instanceof com.evveza.adreader.ui.read.daily.DailyRewardSheet) {
            isBookmarked = true;
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(SignDialog.class.getName()) instanceof SignDialog) {
            isBookmarked = true;
            return;
        }
        if (showFreeAdGoldDialog()) {
            return;
        }
        if (showVipGoldDialog()) {
            return;
        }
        showSevenSignFloat();
    }

    private void handleResultCode(int result) {
        // Only 113008 is handled; every other result code is ignored.
        switch (result) {
            case 113008:
                showBookOffState();
                break;
        }
    }

    private void setLoadingImage(int bgColorResId, boolean isNight) {
        if (isNight) {
            if (loadingImage != null) {
                imageload.ImageLoader.loadGif(this, R.drawable.read_page_loading_night, loadingImage);
            }
        } else {
            if (loadingImage != null) {
                imageload.ImageLoader.loadGif(this, R.drawable.read_page_loading, loadingImage);
            }
        }
    }

    /**
     * Picks the first tier whose status is 0, or -1 when every tier is done. When the list is null
     * or empty, currentTaskIndex keeps its previous value.
     */
    private void findReadTimeTaskIndex() {
        // 查找当前待完成的任务
        if(readAgeBean != null && readAgeBean.getList() != null && !readAgeBean.getList().isEmpty()) {
            currentTaskIndex = -1;
            for (int i = 0; i < readAgeBean.getList().size(); i++) {
                ReadTaskBean.ReadAgeBean.ListBean item = readAgeBean.getList().get(i);
                YYLog.logE("readTimeTask", "获取配置  阅读时长任务档位状态 == " + item.getStatus());
                if (item.getStatus() == 0) {
                    currentTaskIndex = i;
                    break;
                }
            }
            YYLog.logE("readTimeTask", "获取配置  阅读时长任务当前档位下标 == " + currentTaskIndex);
        }
    }

    private void openListenPage() {
        startSpeechActivity(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(), "ReadActivity", ttsConfig);
    }

    /**
     * Reading styles 5 and 6 use light bar icons and all others use dark ones. When the menu is
     * shown, the bars stay visible and the menu is told it is immersive. Otherwise the status and
     * navigation bars are hidden.
     */
    private void enterFullScreen() {
        boolean isDarkFont = readStyle == 5 || readStyle == 6 ? false : true;
        if (readMenu.isShown()) {
            ImmersionBar.with(this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(isDarkFont)
                    .navigationBarDarkIcon(isDarkFont)
                    .navigationBarColor(getSkinBgColor(readStyle), 0)
                    .init();
            if (readMenu != null) {
                readMenu.setImmersive(true);
            }
        } else {
            ImmersionBar.with(this)
                    .reset()
                    .fullScreen(true)
                    .statusBarDarkFont(isDarkFont)
                    .navigationBarColor(getSkinBgColor(readStyle), 0)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
    }

    private void exitFullScreen() {
        boolean isDarkFont = readStyle == 5 || readStyle == 6 ? false : true;
        ImmersionBar.with(this)
                .reset()
                .fullScreen(false)
                .statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .navigationBarColor(getSkinBgColor(readStyle), 0)
                .init();
        if (readMenu != null) {
            readMenu.setImmersive(false);
        }

    }

    // 处理线上赠送会员的到期时间提示
    private void checkVipEndTime() {
        // A stored 0 means no end time is recorded. The key is removed after the dialog is shown,
        // so each stored end time triggers the dialog at most once.
        long endTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_end_time", 0L);
        if (endTime != 0 && endTime < System.currentTimeMillis() && !com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
            com.evveza.adreader.view.dlg.base.DialogManager.getInstance().showVipEndDialog(getSupportFragmentManager());
            DefaultKV.getInstance(EvveZaApplication.getContext()).remove("key_last_date_act_vip_end_time");
        }
    }

    /**
     * Same parsing as onVipInfoResult, but here an active VIP only closes the listen-permission
     * dialog.
     */
    private void onVipFreeInfoResult(int resultCode, Object objInfo) {
        if (resultCode != 0) {
            return;
        }
        try {
            Type type = new TypeToken<VipInfo>() {}.getType();
            VipInfo vipInfo = (VipInfo) JsonUtil.fromJson(objInfo, type);
            if (vipInfo == null) {
                return;
            }
            isFeeBook = vipInfo.getBookIsFee() == 0;
            autoOpenEnabled = vipInfo.getBookVipFree() == 1;
            if (!isFeeBook && !autoOpenEnabled){
                readMenu.refreshState();
            }
            if (com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
                if (vipDialog != null && vipDialog.isShowing()) {
                    vipDialog.dismiss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores non-zero result codes and swallows parse errors. When the user is an active VIP,
     * this removes the page ad, closes the reward dialog and then opens the listening page, stops
     * playback, and closes the coin-exchange and tip sheets.
     */
    private void onVipInfoResult(int resultCode, Object objInfo) {
        if (resultCode != 0) {
            return;
        }
        try {
            Type type = new TypeToken<VipInfo>() {}.getType();
            VipInfo vipInfo = (VipInfo) JsonUtil.fromJson(objInfo, type);
            if (vipInfo == null) {
                return;
            }
            if(com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
                YYHandler.getInstance().runOnUi(this::removeReadPageAd);
            }
            // isFeeBook is true when getBookIsFee() returns 0. The menu is refreshed only when
            // both flags end up false.
            isFeeBook = vipInfo.getBookIsFee() == 0;
            autoOpenEnabled = vipInfo.getBookVipFree() == 1;
            if (!isFeeBook && !autoOpenEnabled){
                readMenu.refreshState();
            }

            if(com.evveza.adreader.service.db.AppStateStore.isVipActive()) {
                // 判断当前打开的领取会员弹窗如果已经打开的话，关闭
                if (coinDialog != null && coinDialog.isShowing()) {
                    coinDialog.dismiss();
                    YYHandler.getInstance().runOnUi(this::openListenPage);
                }
                if (voicePlayer != null && voicePlayer.isPlaying()) {
                    voicePlayer.stop();
                }
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
                if (fragment instanceof CoinExchangeDialog && fragment.isAdded()) {
                    ((CoinExchangeDialog) fragment).dismissAllowingStateLoss();
                }
                
                Fragment tipFragment = getSupportFragmentManager().findFragmentByTag("goldignoread");
                if (tipFragment instanceof ReadTipListener && tipFragment.isAdded()) {
                    ((ReadTipListener) tipFragment).dismissAllowingStateLoss();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with readStyle. Styles 1–4, 7 and 8 use the normal skin, 6 uses night and 5 uses
     * brown. Any other value changes only the coin icon and leaves the background and close icon
     * unchanged.
     */
    private void updateWidgetTheme(int bgColorResId) {
        if (bottomBarView2.getVisibility() != View.VISIBLE) {
            return;
        }
        
        int coinIconRes;
        switch (bgColorResId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                bottomBarView2.setBackgroundResource(R.drawable.icon_read_widget_bg_normal);
                ignoreAdCloseButton.setImageResource(R.drawable.icon_read_widget_close_normal);
                coinIconRes = R.drawable.icon_read_widget_coin_normal;
                break;

            case 6:
                bottomBarView2.setBackgroundResource(R.drawable.icon_read_widget_bg_night);
                ignoreAdCloseButton.setImageResource(R.drawable.icon_read_widget_close_night);
                coinIconRes = R.drawable.icon_read_widget_coin_night;
                break;

            case 5:
                bottomBarView2.setBackgroundResource(R.drawable.icon_read_widget_bg_brown);
                ignoreAdCloseButton.setImageResource(R.drawable.icon_read_widget_close_brown);
                coinIconRes = R.drawable.icon_read_widget_coin_brown;
                break;

            default:
                coinIconRes = R.drawable.icon_read_widget_coin_normal;
                break;
        }
        
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), coinIconRes, null);
        if (drawable != null) {
            // Compound drawables need bounds set explicitly; the intrinsic size is used.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ignoreAdTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Returns true only when the sign dialog is shown. The checks run in this order: prize config,
     * already signed today, today's reading time, total show limit, daily show limit, then the
     * minimum interval. A limit of -1 means unlimited.
     */
    private boolean showSevenSignFloat() {
        if (sevenSignLayer == null || sevenSignLayer.getPrize() == null) {
            YYLog.logE("read_sign", "签到浮层 无配置 == ");
            return false;
        }
        String currentData = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        if (currentData.equals(SignHelper.getUserSign(com.evveza.adreader.service.db.AppStateStore.getUserId()).signDate)) {
            // 今天已经签到了
            YYLog.logE("read_sign", "签到浮层 今日已签到 == ");
            return false;
        }

        if (todayReadTime < sevenSignLayer.getReadeAge()) {
            // 当前阅读时间不满足配置阅读时间
            YYLog.logE("read_sign", "签到浮层 当日阅读时间不满足 当前阅读时间 == " + todayReadTime + "    配置阅读时间 == " + sevenSignLayer.getReadeAge());
            return false;
        }

        //签到浮层总次数
        int showSignCount = com.evveza.adreader.service.db.AppStateStore.getReadSignMaxCount();
        if (sevenSignLayer.getShowTotalCnt() != -1 && showSignCount >= sevenSignLayer.getShowTotalCnt()) {
            // 达到最大展示次数
            YYLog.logE("read_sign", "签到浮层 达到最大展示次数 当前次数 == " + showSignCount +
                    "    配置总次数 == " + sevenSignLayer.getShowTotalCnt());
            return false;
        }

        //判断当天弹框次数
        int currentCount = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_count" + com.evveza.adreader.service.db.AppStateStore.getUserId(), 0);
        long lastTime = DefaultKV.getInstance(this).getValue("key_read_sign_every_day_date" + com.evveza.adreader.service.db.AppStateStore.getUserId(), 0L);
        long millis = System.currentTimeMillis();
        String currentTime = Util.Time.millis2String(millis, "yyyyMMdd");
        // An empty formatted date is treated as a new day. On a new day the stored daily count is
        // ignored and restarts at 0, unless the daily limit is 0 or another negative value that is
        // not -1.
        if (TextUtils.isEmpty(currentTime) || !currentTime.equals(Util.Time.millis2String(lastTime, "yyyyMMdd"))) {
            if (sevenSignLayer.getCurDayShowCnt() <= 0 && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign", "签到浮层 后台配置没次数 == ");
                return false;
            }
            currentCount = 0;
        } else {
            //说明是今天内
            if (currentCount >= sevenSignLayer.getCurDayShowCnt() && sevenSignLayer.getCurDayShowCnt() != -1) {
                YYLog.logE("read_sign", "签到浮层 单日弹出次数超过限制 == ");
                return false;
            }
        }

        // The interval is in whole minutes, truncated. For example, 150,000 ms apart gives 2
        // minutes. When no earlier show is stored, lastTime is 0 and the gap is always large
        // enough.
        if (((millis - lastTime) / 1000 / 60) < sevenSignLayer.getInterval()) {
            // 今天浮层弹出的间隔时间不满足
            YYLog.logE("read_sign", "签到浮层 间隔时长不满足 == ");
            return false;
        }
        // 更新弹窗次数
        DefaultKV.getInstance(this).putValue("key_read_sign_max_count" + com.evveza.adreader.service.db.AppStateStore.getUserId(), showSignCount + 1);
        // 当天弹出的次数更新
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_count" + com.evveza.adreader.service.db.AppStateStore.getUserId(), currentCount + 1);
        // 更新当前弹窗的时间
        DefaultKV.getInstance(this).putValue("key_read_sign_every_day_date" + com.evveza.adreader.service.db.AppStateStore.getUserId(), millis);
        
        com.evveza.adreader.ui.read.SevenSignDialog.newInstance(sevenSignLayer.getPrize(), sevenSignLayer.getBtnText(), "" + sevenSignLayer.id, sevenSignLayer.getNextDrawBntText())
                .show(getSupportFragmentManager(), "read_sign_tag");
        return true;
    }

    /**
     * Adds one reading tick of `time`. mThisReadTime keeps growing across days, while
     * todayReadTime is reset on a date change. Because todayDate starts as "", the first call
     * always takes the new-day branch and reloads the task config.
     */
    private void addReadTime(int time) {
        // 增加阅读时间
        mThisReadTime += time;
        // The date check runs before todayReadTime is increased, so a tick that crosses midnight
        // counts toward the new day.
        if(!todayDate.equals(Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"))) {
            // 跨天后重置当日的阅读数据
            todayReadTime = 0;
            todayDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
            // This resets the index to 0, while findReadTimeTaskIndex uses -1 for "no pending
            // tier"; all tier statuses are cleared to 0 just below to match.
            currentTaskIndex = 0;
            pageTurnCount = 0;
            ReadSettingManager.getInstance().setPageTurnCount(pageTurnCount);
            if(readAgeBean != null && readAgeBean.getList() != null && readAgeBean.getList().size()> 0) {
                for (ReadTaskBean.ReadAgeBean.ListBean listBean : readAgeBean.getList()) {
                    if(listBean != null) {
                        listBean.setStatus(0);
                    }
                }
            }
            com.evveza.adreader.service.db.AppStateStore.updateLastActiveTime();
            loadReadTaskConfig(2);
        }
        todayReadTime += time;
        if(bookDetailMode == 3) {
            teenReadTime += time;
        }
        // Mode 2 still counts today's and teen time, but it skips the recommendation timer, the
        // stored daily total, the new-book upload and every popup check.
        if (bookDetailMode == 2) {
            return;
        }
        if (recomView != null) {
            recomView.setReadTime(time);
        }

        ReadSettingManager.getInstance().addTodayReadTime(time);
        if (isNewBook) {
            if (newBookTask != null) {
                if (newBookTask.getTimes() < newBookTask.getMaxTimes()) {
                    if (floatCoinView != null && floatCoinView.isShowing()) {
                        // The upload happens only after this session's reading time exceeds
                        // newBookTaskSeconds, and only while the float coin view is showing and the
                        // task's times are below its maximum.
                        if (mThisReadTime > newBookTaskSeconds) {
                            uploadNewBookId();
                        }
                    }
                }
            }
        }


        checkPendingPopups();
        showReadTaskDialog();

        checkAndDispatchReadTask();

        lastActionTime = System.currentTimeMillis();
    }

    private void dismissUnlockDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    private void refreshUnlockAutoPageDlg() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        if (fragment instanceof UnlockAutoPageDlg && fragment.isAdded()) {
            ((UnlockAutoPageDlg) fragment).refreshUnlockState();
        }
    }

    /**
     * The theme is applied after the views are made visible, because updateWidgetTheme returns
     * early when the widget is not visible.
     */
    private void setWidgetVisibility(int visibility) {
        bottomBarView2.setVisibility(visibility);
        ignoreAdCloseButton.setVisibility(visibility);
        ignoreAdTitle.setVisibility(visibility);
        chapterNameText.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            updateWidgetTheme(readStyle);
        }
    }
    private ImageView errorBackImage;
    private CatalogView bookController;
    private TextView bookDetailTab;
    private TimeTaskLoop.TaskListener readTimeTaskListener;
    private boolean isDarkMode;
    private int readMenuState;
    private String sourceTag;
    private String trace;
    private String extraTag;

    private void checkAndDispatchReadTask() {
        // Nothing happens without a config or with a levelId of 0 or less. That also keeps the
        // index computed below from going negative.
        if (goingReadConfig == null || goingReadConfig.getLevelId() <= 0) {
            return;
        }

        //前往阅读
        List<UserReadCfg.ReadTaskLevelBean> levelBeanList = goingReadConfig.getList();
        if (levelBeanList == null || levelBeanList.isEmpty()) {
            return;
        }

        // levelId is 1-based, so it is turned into a list index below. For example, levelId 3 with
        // five levels reads index 2. A levelId larger than the list size dispatches nothing.
        if (goingReadConfig.getLevelId() <= levelBeanList.size()) {
            int currentTarget = goingReadConfig.getLevelId() - 1;
            UserReadCfg.ReadTaskLevelBean levelBean = levelBeanList.get(currentTarget);

            // Nothing is dispatched until today's reading time reaches the configured duration.
            if (todayReadTime < goingReadConfig.getDuration()) {
                return;
            }

            // A level whose reward flag is 2 is skipped, even when the reading time is met.
            if (levelBean.getIsRewared() == 2) {
                return;
            }

            ReadPageDataManager.getInstance().preload();
            // Dispatch runs on the UI thread 600 ms after the preload is started. It does not wait
            // for the preload to finish.
            YYHandler.getInstance().runOnUiDelayed(() -> {
                dispatchReadTaskLevel(currentTarget, levelBeanList, levelBean);
            }, 600L);
        }
    }

    private static void doNothing() {}

    private void updateNoNetView(int nightMode) {
        // Runs only while the no-network view is showing. Otherwise the call is a no-op.
        if (errorContainer == null || errorContainer.getVisibility() != View.VISIBLE) return;

        Drawable icon;
        // The parchment back icon is the fallback. Only modes 5 and 6 replace it.
        int backIconRes = R.drawable.vector_back_parchment;

        switch (nightMode) {
            case 5:
                icon = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_brown);
                errorTextView.setTextColor(getResources().getColor(R.color.color_B4A79F));
                backIconRes = R.drawable.vector_back_brown;
                break;
            case 6:
                icon = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_night);
                errorTextView.setTextColor(getResources().getColor(R.color.color_707070));
                backIconRes = R.drawable.vector_back_night;
                break;
            default:
                icon = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_normal);
                errorTextView.setTextColor(getResources().getColor(R.color.color_666666));
                break;
        }

        if (icon != null) {
            // setCompoundDrawables draws with the drawable's current bounds. Without these bounds
            // the icon would have zero size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            errorTextView.setCompoundDrawables(null, icon, null, null);
        }

        // Modes 2 and 7 use the skin image as background. All other modes use the plain color from
        // the read settings.
        if (nightMode == 2 || nightMode == 7) {
            errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
        } else {
            ReadSettingInfo settings = ReadSettingManager.getInstance().getReadSettingInfo();
            errorContainer.setBackgroundColor(settings.getBgColor());
        }

        errorBackImage.setImageResource(backIconRes);
    }

    private boolean shouldBlockInteraction() {
        // True when either condition holds. Both checks are always evaluated.
        boolean premiumActive = AppStateStore.isVipActive();
        boolean deadlineActive = isBeforeDeadline();

        return premiumActive || deadlineActive;
    }

    private boolean closeMenuDialogs() {
        // Returns true only when the menu is in state 2 and its dialogs were dismissed. The caller
        // can then treat the action as handled.
        if (readMenuState == 2) {
            DialogUtil.dismissDialogs(getSupportFragmentManager());
            return true;
        }
        return false;
    }

    private void updateLoadingImage() {
        ReadSettingInfo settings = ReadSettingManager.getInstance().getReadSettingInfo();
        // Missing settings are treated as day mode.
        boolean isNightMode = settings != null && settings.isNight();
        if (isNightMode) {
            ImageLoader.loadGif(this, R.drawable.read_page_loading_night, loadingImage);
        } else {
            ImageLoader.loadGif(this, R.drawable.read_page_loading, loadingImage);
        }
    }

    private void dismissPendingDialogs() {
        try {
            // Each flag is cleared before its follow-up work, so a second call does not repeat
            // that work.
            if (isLoadingBook) {
                isLoadingBook = false;
                requestUserVipInfo();
            }
            if (isSignInShown) {
                isSignInShown = false;
                requestVipInfoAgain();
            }
            if (addShelfPending) {
                addShelfPending = false;
                EventBus.getDefault().post(new BookEvent("rewardSuccess", 0));
            }
            // Both flags are cleared only when the coin dialog exists. Without it they stay set
            // for a later call.
            if (isAdRefreshPending || hasRewardedVideo) {
                if (coinDialog != null) {
                    coinDialog.dismiss();
                    startSpeechActivity(this, bookShelfItem.getBookId(),
                            bookShelfItem.getChapterIndex(), bookShelfItem.getBookName(),
                            "ReadActivity", ttsConfig);
                    hasRewardedVideo = false;
                    isAdRefreshPending = false;
                }
            }
            // The listen-permission dialog is dismissed once VIP is active or the deadline check
            // still holds.
            if (shouldBlockInteraction() && vipDialog != null) {
                vipDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View backImage) {
        onBackPressed();
        EventTracker.getInstance().reportEvent("12-57-1", "click", EventTracker.getInstance().buildEventParams(0, trace, new HashMap<>()));
    }

    private void toggleFullScreenBar() {
        // With full-screen reading on, the full-screen bar is used; otherwise full screen is left.
        if (isFullScreenRead) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }


    private void requestSignConfig(boolean isForce, int source) {
        // The offline toast does not stop the call. The tracking event and the request below still
        // go out.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, Util.getApp().getResources().getString(R.string.no_network_current), 0);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class).getCofId());
        EventTracker.getInstance().reportEvent("12-71-1", "click", EventTracker.getInstance().buildEventParams(0, "", map));

        MainApi api = new MainApi();
        api.getSevenSignConf(new ApiListener() {
            // Runs on the UI thread. It returns early if the activity has stopped running
            // meanwhile, or if no data was parsed.
            private void handleSignData(SignData signData, boolean isForce, int source) {
                if (!isRunning) return;

                if (signData == null) {
                    return;
                }

                SignConfig.UserSign localSign = SignHelper.getUserSign(AppStateStore.getUserId());
                // When today is already signed, the shelf icon is hidden and the local sign record
                // is brought in line with the server's level. The date is stored as yyyy-MM-dd
                // only when the video was also watched today.
                if (signData.getIsTodaySign() == 1) {
                    addShelfIcon.setVisibility(View.GONE);
                    if (pageLoader != null) {
                        pageLoader.refreshRecomPage();
                    }
                    localSign.count = signData.getLevelId();
                    if (signData.getIsTodayWatchTV() == 1) {
                        localSign.extra = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                    }
                    SignHelper.markSignedToday(AppStateStore.getUserId());
                }

                // The dialog shows when forced or when today is not yet signed. It carries the
                // source so the caller can be told apart.
                if (isForce || signData.getIsTodaySign() != 1) {
                    signData.source = source;
                    showSignDialog(signData, isForce);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 is handled. Other codes and failures leave the screen unchanged.
                if (response.getCode() == 0) {
                    SignData signData = JsonUtil.fromJson(response.getData(), SignData.class);
                    YYHandler.getInstance().runOnUi(() -> {
                        handleSignData(signData, isForce, source);
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    private void onUserReadConfig(int errorCode, Object data) {
        // Only code 0 carries a config. The config is refreshed before it is applied.
        switch (errorCode) {
            case 0:
                // 配置成功的回调
                UserReadCfg cfg = (UserReadCfg) data;
                applyReadConfig(cfg);
                applyReadConfig(cfg, true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置阅读主题
     *  @param readMenuTheme 阅读主题
     *
     */
    private void updateTheme(int readMenuTheme) {
        markView.setTheme(readMenuTheme, readMenu.isNightMode());
        bookController.applyTheme(readMenuTheme, readMenu.isNightMode());

        setFloatViewTheme(readMenuTheme);
        updateWidgetTheme(readMenuTheme);

        autoPageView.setTheme(readMenuTheme);

        // Reset to transparent before the switch so that a dim overlay from themes 5 or 6 does not
        // stay after switching to another theme. Only those two cases set it again.
        shapeView.getShapeDrawableBuilder()
                .setSolidColor(ResourceUtil.getColor(R.color.transColor)).intoBackground();

        // These defaults stay in place for any theme the switch does not list.
        int primaryColor = -1;
        int secondaryColor = -1;
        int primaryBg = -1;
        int markResId = -1;
        int buttonDrawableId = -1;
        int backDrawableId = -1;

        switch (readMenuTheme) {
            case 3:
                primaryColor = ContextCompat.getColor(this, R.color.color_222222);
                secondaryColor = ContextCompat.getColor(this, R.color.color_666666);
                primaryBg = ContextCompat.getColor(this, R.color.color_F6F6F6);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_gray);
                markResId = R.drawable.vector_mark_gray;
                backDrawableId = R.drawable.vector_read_left_back_gray;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 1:
                primaryColor = ContextCompat.getColor(this, R.color.color_262C1F);
                secondaryColor = ContextCompat.getColor(this, R.color.color_80867A);
                primaryBg = ContextCompat.getColor(this, R.color.color_EAF4DF);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_green);
                markResId = R.drawable.vector_mark_green;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_green;
                backDrawableId = R.drawable.vector_read_left_back_green;
                break;
            case 2:
            case 7:
                primaryColor = ContextCompat.getColor(this, R.color.color_462E0C);
                secondaryColor = ContextCompat.getColor(this, R.color.color_B9A685);
                primaryBg = ContextCompat.getColor(this, R.color.color_FFF7E6);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_parchment);
                markResId = R.drawable.vector_mark_parchment;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_yellow;
                backDrawableId = R.drawable.vector_read_left_back_parchment;
                break;
            case 4:
            case 8:
                primaryColor = ContextCompat.getColor(this, R.color.color_4D1A23);
                secondaryColor = ContextCompat.getColor(this, R.color.color_9F5F57);
                primaryBg = ContextCompat.getColor(this, R.color.color_FFF7F6);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_pink);
                markResId = R.drawable.vector_mark_pink;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_pink;
                backDrawableId = R.drawable.vector_read_left_back_pink;
                break;
            case 5:
                shapeView.getShapeDrawableBuilder()
                        .setSolidColor(ResourceUtil.getColor(R.color.common_20_percent_black)).intoBackground();

                primaryColor = ContextCompat.getColor(this, R.color.color_B4A79F);
                secondaryColor = ContextCompat.getColor(this, R.color.color_988D88);
                primaryBg = ContextCompat.getColor(this, R.color.color_3E3936);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_brown);
                markResId = R.drawable.vector_mark_brown;
                backDrawableId = R.drawable.vector_read_left_back_brown;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            case 6:
                shapeView.getShapeDrawableBuilder()
                        .setSolidColor(ResourceUtil.getColor(R.color.common_50_percent_black)).intoBackground();

                primaryColor = ContextCompat.getColor(this, R.color.color_707070);
                secondaryColor = ContextCompat.getColor(this, R.color.color_565656);
                primaryBg = ContextCompat.getColor(this, R.color.color_222222);
                addShelfIcon.setImageResource(R.mipmap.icon_read_top_sign_night);
                markResId = R.drawable.vector_mark_night;
                backDrawableId = R.drawable.vector_read_left_back_night;
                buttonDrawableId = R.drawable.bg_rectangle_line_button_8_gray;
                break;
            default:
                break;
        }


        // The first matching state wins. Selected or pressed tabs use the primary color, and every
        // other state falls through to the empty set and uses the secondary color.
        ColorStateList textSelector = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        }, new int[]{primaryColor, primaryColor, secondaryColor});

        catalogTab.setTextColor(textSelector);
        bookDetailTab.setTextColor(textSelector);
        footerBgView.setBackgroundColor(primaryBg);
        adContainerView.setBackgroundColor(primaryBg);

        addedMarkImage.setImageResource(markResId);

        chapterTab.setBackgroundResource(buttonDrawableId);
        backImage.setImageResource(backDrawableId);
    }

    /**
     * 设置屏幕护眼色
     *  @param addEyeshield 是否添加
     */
    private void setEyeshield(boolean addEyeshield) {
        // The overlay is added only when the decor view is a FrameLayout; otherwise both add and
        // remove do nothing.
        if (getWindow().getDecorView() instanceof FrameLayout) {
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            if (addEyeshield) {
                // Each call with true adds a new full-screen overlay on the decor view. The field
                // keeps only the newest one, so call this with true only when no overlay is
                // present.
                eyeshieldView = new View(getActivity());
                eyeshieldView.setBackgroundColor(getEyeshieldColor(30));
                decorView.addView(eyeshieldView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                // Removal only happens when the overlay is still attached. The field is then
                // cleared so a later add starts fresh.
                if (eyeshieldView != null && eyeshieldView.getParent() != null) {
                    decorView.removeView(eyeshieldView);
                    eyeshieldView = null;
                }
            }
        }
    }

    private void onMenuIconClick(View v) {
        toggleMenu();
        HashMap<String,String> map = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-39-1","click",EventTracker.getInstance().buildEventParams(0,"",map));
    }

    /**
     * 显示书下架文案
     */
    private void showBookOffState() {
        // The book is marked as exiting. Every reading view and the no-network view are hidden, so
        // only the off-shelf message shows.
        isExiting = true;
        titleText.setText(getString(R.string.book_already_off));
        contentLayout.setVisibility(View.GONE);
        readMenu.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        catalogGestureLayout.hide();
        chapterErrorLayout.setVisibility(View.VISIBLE);
        addedMarkImage.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    private void handleQuit(boolean allowFinish) {
        // Ignored once the activity is no longer running.
        if (!isRunning) {
            return;
        }

        // Priority order: the quit recommendation dialog, then closing an open catalog, then the
        // temporary-book prompt, and otherwise a plain finish. Time read in this session chooses
        // the recommendations.
        quitRecommendList = exitRecommendList = quitRecommendController.getRecommendList(mThisReadTime);
        if (quitRecommendList != null && !quitRecommendList.isEmpty()) {
            showQuitDialog();
        } else if (catalogGestureLayout.isShown()) {
            catalogGestureLayout.close();
        } else if (mIsTmpBook) {
            // With allowFinish set, a temporary book is left without asking whether to keep it.
            if (allowFinish) {
                finish();
            } else {
                // Auto paging is stopped so pages do not keep turning behind the dialog.
                if (autoPageView != null) {
                    autoPageView.stop();
                }

                DialogHelper.getInstance().showConfirmDialog(getSupportFragmentManager(),
                        getResources().getString(R.string.confirm_to_add_shelf, bookShelfItem.getBookName()), "", "",
                        0, new TipDialog.Listener() {
                            @Override
                            public void onCancel() {
                                EventTracker.getInstance().reportEvent("12-22-3", "click", new HashMap<>());
                                // Declining removes the temporary book from the shelf and
                                // broadcasts the deletion. The activity finishes whether or not
                                // the post succeeds.
                                if (bookShelfItem != null) {
                                    BookShelfManager.getInstance().removeBook(bookShelfItem.getBookId(), false);
                                    try {
                                        EventBus.getDefault().post(new BookEvent("deleteBook", 0, bookShelfItem.getBookId()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                finish();
                            }

                            @Override
                            public void onClose() {
                                EventTracker.getInstance().reportEvent("12-22-4", "click", new HashMap<>());
                            }

                            @Override
                            public void onConfirm() {
                                EventTracker.getInstance().reportEvent("12-22-2", "click", new HashMap<>());
                                // Accepting adds the book to the shelf before the activity
                                // finishes.
                                addToShelfAndSync(false);
                                finish();

                            }

                            @Override
                            public void onViewCreate() {
                                EventTracker.getInstance().reportEvent("12-22-1", "show", new HashMap<>());
                            }
                        });
            }
        } else {
            finish();
        }

    }


    private void startDownloadBook() {
        // Without a bound download service, nothing happens.
        if (downloadService == null) {
            return;
        }

        // When offline, a toast is shown and no download starts.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, Util.getApp().getResources().getString(R.string.no_network_current), 0);
            return;
        }
        // The book stops counting as temporary before the reload is posted. After that, quitting
        // no longer asks whether to keep it.
        mIsTmpBook = false;
        EventBus.getDefault().post(new ReloadBookEvent(bookShelfItem.getBookId()));
        downloadService.startTask(bookShelfItem.getBookId(), bookShelfItem.getBookName(),
                bookShelfItem.getChapterCount(), txtPageType());
    }

    private void onUserConfigUpdate(SignStateData signStatus) {
        // A null status counts as nothing to do, so the chapter button stays visible.
        boolean needsAction = signStatus != null && !signStatus.getIsSignIn();
        if (needsAction) {
            dividerView.setVisibility(View.VISIBLE);
            chapterTab.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.GONE);
            chapterTab.setVisibility(View.VISIBLE);
        }
    }
    private JumpToLastContentDialog jumpProgressDialog;
    private CloudyBookProgress cloudyBookProgress;
    private boolean activeFlag;
    private String pendingText;
    private boolean pendingFlag;
    private int pendingIndex;
    private int savedIndex;
    boolean readyFlag;
    private boolean needUploadNewBookId;
    private List<NewUserExitCfg.ListBeanX.ListBean> exitRecommendList;
    private ListenPermissionExpireDialog listenExpireDialog;
    private int openChapterId;
    private ExitRecommendDialog exitRecommendDialog;
    private boolean isRechargeClicked = false;
    private boolean isTtsRewarded = false;
    private int retryCount = 0;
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
        if (quitRecommendController.getDialogType() == 3) {
            exitRecommendDialog = ExitRecommendDialog.show(this, bookShelfItem.getBookName(), !mIsTmpBook,
                    quitRecommendController.getRecommendData(), bookShelfItem.getBookId(), exitRecommendList,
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
                            AppStateStore.removeCloudyBookReport(reportBean.getBookId());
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
                        BookShelfManager.getInstance().removeBook(ReadActivity.this.bookShelfItem.getBookId(), false);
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
                    quitRecommendController.getRecommendData(), !mIsTmpBook, trace, exitRecommendList,
                    quitRecommendController.getRecommendConfig()))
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
            // Builds a query like "book_id=42&trace=<encoded trace>". Any exception while
            // building or loading is printed and ignored.
            String url = BookDetailActivity.URL_KEY_BOOK_ID + "=" + bookShelfItem.getBookId() + "&"
                    + BookDetailActivity.KEY_TRACE + "=" + JsonUtil.encode(temp);
            bookDetailController.setParams(url);
            bookDetailController.load();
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
                        CloudyBookProgress progress = JsonUtil.fromJson(response.getData(),
                                CloudyBookProgress.class);
                        // A chapterId of 0 counts as no cloud progress.
                        ReadActivity.this.isCloudyBookProgress = progress != null && progress.getChapterId() != 0;
                        // A jump is offered only when the cloud chapter differs from both the
                        // shelf chapter and the chapter asked for at open, and the store allows
                        // syncing for this book. Otherwise the book loads from local progress.
                        if (ReadActivity.this.isCloudyBookProgress
                                && progress.getChapterId() != ReadActivity.this.bookShelfItem.getChapterIndex()
                                && progress.getChapterId() != ReadActivity.this.openChapterId
                                && AppStateStore.isCloudyBookNotReported(ReadActivity.this.bookShelfItem.getBookId())) {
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
                    new ListenPermissionExpireDialog.VipUnlockListener() {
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
                    RewardAdHandler rewardHandler = new RewardAdHandler(22,
                            ReadActivity.this.bookShelfItem.getBookId(),
                            ReadActivity.this.bookShelfItem.getChapterIndex(), rewardTrace);
                    rewardHandler.setAdCallback(new RewardAdCallback() {
                        @Override
                        public void onAdShow(AdInfo info) {
                            RewardAdCallbackDefaults.onAdShow(this, info);
                        }

                        @Override
                        public void onAdClick() {
                            RewardAdCallbackDefaults.onAdClick(this);
                        }

                        @Override
                        public void onAdLoad() {
                            RewardAdCallbackDefaults.onAdLoad(this);
                        }

                        @Override
                        public void onAdClose(boolean rewarded, boolean closedByUser) {
                            RewardAdCallbackDefaults.onAdClose(this, rewarded, closedByUser);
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
                            AppStateStore.increaseTtsRewardVideoCount();
                            ReadActivity readActivity = ReadActivity.this;
                            EventReporter.reportTts(readActivity, readActivity.bookShelfItem.getBookId(),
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
            skin = ReadSettingManager.getInstance().getReadSettingInfo().getSkin();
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

    /**
     * Claims the reward of the current going-read level (levelId is 1-based). The argument is not
     * needed: the level is the config's.
     */
    private void claimSuccessiveReward(int pageIndex) {
        if (goingReadConfig == null || goingReadConfig.getList() == null) {
            return;
        }
        List<UserReadCfg.ReadTaskLevelBean> list = goingReadConfig.getList();
        int index = goingReadConfig.getLevelId() - 1;
        if (index < 0 || index >= list.size()) {
            return;
        }
        requestSuccessiveReward(index, list, list.get(index));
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
        DialogInfo dialogInfo = loadDialogInfo();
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
            DialogJob job = DialogJob.Create(ShelfRecommendDialog.class, SchedulerKt.createFlow(new FlowBlock<BookShelfRecommend._$5Bean>() {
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

    private void showSignDialog(SignData signData, boolean isForce) {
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
        // When isForce is set, signWay 2 is written into the shared prize and the pop limit is
        // skipped.
        if (isForce) {
            prize.setSignWay(2);
        }
        if (prize.getSignWay() != 2 && !isForce) {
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
    /**
     * Scene 1 sets the task timer and firstLoginButtonDesc; any other scene only refreshes the
     * timer. A non-zero code, unparseable data or a failure leaves every field as it was.
     */
    private void loadReadTaskConfig(int scene) {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            // The icon is shown only when the user has not signed in today, sevenSignText is
            // non-empty and bookDetailMode is 1; otherwise it is GONE.
            private void refreshSignEntry() {
                // 检查今日是否已签到
                boolean isSignedToday = SignHelper.isSignedToday(AppStateStore.getUserId());
                addShelfIcon.setVisibility(!isSignedToday && !TextUtils.isEmpty(sevenSignText) && bookDetailMode == 1 ? View.VISIBLE : View.GONE);
            }
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() != 0) {
                    return;
                }
                UserReadCfg userReadCfg = JsonUtil.fromJson(apiResponse.getData(), new TypeToken<UserReadCfg>() {}.getType());
                if (userReadCfg == null) {
                    return;
                }

                // This value is replaced below by readAge's daily value whenever readAge is
                // present.
                todayReadTime = userReadCfg.getDailyReadAge();
                Log.e("read_sign", "mTodayReadTime1 == " + todayReadTime);
                // Assigned before refreshSignEntry is scheduled, because the icon's visibility
                // depends on it.
                sevenSignText = userReadCfg.sevenSignText;
                com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> refreshSignEntry());

                if (scene == 1) {
                    firstLoginButtonDesc = userReadCfg.getFirstLoginButtonDesc();
                    if (null != userReadCfg.getTaskTimer() && null != pagingController){
                        pagingController.setTaskTimer(userReadCfg.getTaskTimer());
                    }
                }else {
                    if (null != userReadCfg.getTaskTimer() && null != pagingController){
                        pagingController.refreshTaskTimer(userReadCfg.getTaskTimer());
                    }
                }

                // A null section keeps the value from an earlier response rather than clearing it.
                if (null != userReadCfg.getTaskReadAge()){
                    readTaskBean = userReadCfg.getTaskReadAge();
                }

                if (null != userReadCfg.getTaskNewBook() ){
                    newBookTask = userReadCfg.getTaskNewBook();
                    // The duration is multiplied by 60, so a duration of 5 gives newBookTaskSeconds
                    // 300.
                    newBookTaskSeconds = userReadCfg.getTaskNewBook().getDuration() * 60;
                }

                // Unlike the sections around it, this is assigned even when null, and
                // requestSuccessiveReward dereferences it.
                goingReadConfig = userReadCfg.getOnGoingRead();

                //设置购金币档位信息
                ReadSettingManager.getInstance().setCoinExcChangeBean(userReadCfg.getCoinExchange());
                ReadSettingManager.getInstance().setSevenSignAdFeePopText(userReadCfg.getSevenSignAdFeePopText());
                com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class).setCofId(String.valueOf(userReadCfg.getSevenSignCfgId()));
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                if (userReadCfg.getAcct() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());
                // All four parts must be present and the level list non-empty, because get(0) is
                // read below.
                if(userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeVip() != null
                        && userReadCfg.getCoinExchange().getExchangeVip().getReadPopupSw() != null
                        && userReadCfg.getCoinExchange().getExchangeVip().getLevelList() != null
                        && userReadCfg.getCoinExchange().getExchangeVip().getLevelList().size() > 0){
                    // The levels are sorted in a new list so the server's list keeps its order.
                    List<CoinExcChangeBean.LevelListBean> levelList = new ArrayList<>();
                    levelList.addAll(userReadCfg.getCoinExchange().getExchangeVip().getLevelList());
                    // Ascending by coins, so index 0 is the cheapest level. For example, coins
                    // 500, 200 and 1000 put 200 first.
                    Collections.sort(levelList, (o1, o2) -> o1.getCoins() - o2.getCoins());
                    CoinExcChangeBean.ExchangeVipBean.ReadPopupSwBean readPopupSwBean = userReadCfg.getCoinExchange().getExchangeVip().getReadPopupSw();
                    readAdInfo = new ReadAdInfo();
                    readAdInfo.readAge = readPopupSwBean.getReadAge();
                    // Enabled only when the status is exactly 1.
                    readAdInfo.enabled = readPopupSwBean.getStatus() == 1;
                    readAdInfo.amount = levelList.get(0).getAmount();
                    readAdInfo.name = levelList.get(0).getName();
                    userAcct = userReadCfg.getAcct();
                    // If the loader does not exist yet, the info is only kept in readAdInfo.
                    if (null != pageLoader){
                        pageLoader.notifyAdInfo(readAdInfo);
                    }
                }

                // findReadTimeTaskIndex runs only after readAgeBean holds the new config.
                if (null != userReadCfg.getReadAge()){
                    readAgeBean = userReadCfg.getReadAge();
                    todayReadTime = readAgeBean.getDailyReadAge();
                    Log.e("read_sign", "mTodayReadTime2 == " + todayReadTime);
                    findReadTimeTaskIndex();
                }

                if (userReadCfg.getSevenSignLayer() != null){
                    sevenSignLayer = userReadCfg.getSevenSignLayer();
                    Log.e("read_sign", "签到浮层 总次数 == " + sevenSignLayer.getShowTotalCnt() + "    单日次数 == " + sevenSignLayer.getCurDayShowCnt() + "    间隔 == " + sevenSignLayer.getInterval() + "    阅读时间 == " + sevenSignLayer.getReadeAge());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void onFeeStateEvent(FeeStateEvent event) {
        readMenu.setFeeState(event.getState());
    }

    private void postDelayedRefresh() {
        // Nothing is scheduled while the buttons are hidden.
        if (ButtonVisibility.isHidden()) {
            return;
        }
        com.gallatec.coroutine.handler.SchedulerKt.postDelayed(Dispatcher.MAIN, () -> offerStartupDialogs(), 100L);
    }

    /**
     * Refreshes only the coin-exchange settings and the two stored counts. The task, sign-in and
     * timer fields are left untouched.
     */
    private void loadCoinExchangeConfig(){
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() != 0) {
                    return;
                }
                UserReadCfg userReadCfg = JsonUtil.fromJson(apiResponse.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userReadCfg == null) {
                    return;
                }
                //设置购金币档位信息
                ReadSettingManager.getInstance().setCoinExcChangeBean(userReadCfg.getCoinExchange());
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                if (userReadCfg.getAcct() != null)
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 领取阅读时长任务奖励，并 toast 提示
     * @param list          各个等级配置信息
     * @param nextTask      本次领取的时长任务
     */
    private void requestReadTimeReward(List<ReadTaskBean.ReadAgeBean.ListBean> list, ReadTaskBean.ReadAgeBean.ListBean nextTask){
        // Stays false until a response with code 0 arrives. On an error code or onFailure it stays
        // false.
        isFirstEnter = false;
        //领取下一阶阅读任务
        ReadApi.instance().requestDailyReadTimeTask(getActivity(), String.valueOf(currentTaskIndex + 1), new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse != null) {
                    // Any non-zero code resets the pointer, so the next claim starts again from
                    // step 0.
                    if (apiResponse.getCode() != 0){
                        //无法领取了
                        currentTaskIndex = -1;
                        YYLog.logE("readTimeTask", "阅读时长任务领取回调  接口异常停止调用 code == " + apiResponse.getCode() + "    message == " + apiResponse.getMsg());
                        return;
                    }
                    isFirstEnter = true;
                    // When the screen is no longer running, the pointer is not advanced and no
                    // toast, status change or report happens.
                    if (!isRunning) {
                        return;
                    }
                    String contentStr;
                    // At or past the last index the toast shows the claimed task, and the pointer
                    // wraps. For example, with 4 steps and a pointer of 3 this branch runs.
                    if (currentTaskIndex >= list.size() - 1){
                        //已经领取到了最后一步
                        contentStr = getResources().getString(R.string.toast_read_time, String.valueOf(nextTask.getDuration()));
                        //重置阅读时长任务领取指针
                        currentTaskIndex = -1;
                    }else {
                        // Otherwise the toast previews the following step, and then the pointer
                        // advances by one.
                        ReadTaskBean.ReadAgeBean.ListBean nextStepBean = list.get(currentTaskIndex + 1);
                        //没有领取完所有时长任务 显示下一步信息
                        if (nextStepBean.getType() == 1){
                            //积分奖励
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin, String.valueOf(nextStepBean.getDuration()), String.valueOf(nextStepBean.getAmount()));
                        }else {
                            //现金奖励
                            float a = (float) nextStepBean.getAmount() / 100;
                            // The amount is divided by 100 and shown with two decimals, so 150 is
                            // shown as "1.50".
                            String cash_amount = String.format("%.2f", a);
                            YYLog.logE("readTimeTask", "readActivity领取回调  现金类型  现金 == " + nextStepBean.getAmount() + "    amount == " + a + "    cash_amount == " + cash_amount);
                            contentStr = getResources().getString(R.string.toast_read_time_and_coin_cash, String.valueOf(nextStepBean.getDuration()), cash_amount);
                        }
                        currentTaskIndex++;
                    }
                    String finalContentStr = contentStr;
                    YYHandler.getInstance().runOnUi(() -> {
                        //调用土司 奖励收益
                        try {
                            /**
                             * 金币类型：type = 1
                             * 现金货币：type = 2
                             */
                            YYLog.logE("readTimeTask", "readActivity领取回调  toast提示 类型 == " + nextTask.getType() + "    contentStr == " + finalContentStr + "    response.getData == " + apiResponse.getData());
                            // If the data is not a Double, the exception is caught and printed.
                            // The toast is then skipped, but the status change and the report
                            // below still run.
                            ToastUtil.showRewardToast(getActivity(), ((Double)apiResponse.getData()).intValue(), finalContentStr, nextTask.getType(), 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    // Marks the claimed task with status 2 on the shared list entry.
                    nextTask.setStatus(2);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", AppStateStore.getUserId());
                    map.put("time", "" + nextTask.getDuration());
                    map.put("amount", "" + nextTask.getAmount());
                    map.put("type", "" + nextTask.getType());
                    map.put("state", "1");
                    // Requires bookShelfItem to be set by the time the reward response arrives.
                    EventTracker.getInstance().reportEvent("12-55-1", "show", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), "", map));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                YYLog.logE("readTimeTask", "readActivity领取回调 领取失败 code== " +i + "    message == " + s);

            }
        });
    }

    //领取连续看书活动奖励
    private void requestSuccessiveReward(int index, List<UserReadCfg.ReadTaskLevelBean> list, UserReadCfg.ReadTaskLevelBean nextTask){
        //领取下一阶阅读任务
        ReadApi.instance().requestSuccessiveReadTimeTask(getActivity(),  new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse != null) {
                    if (apiResponse.getCode() != 0){
                        return;
                    }
                    // When the screen has stopped, the level id is not reset and nothing is shown
                    // or reported.
                    if (!isRunning) {
                        return;
                    }
                    String contentStr;
                    // index + 1 is the number shown in the toast. For example, index 0 shows "1",
                    // and the preview of the next level shows 2.
                    if (index >= list.size() - 1){
                        //已经领取到了最后一步
                        contentStr = getResources().getString(R.string.toast_succession_read_time, String.valueOf(index + 1));
                    }else {
                        UserReadCfg.ReadTaskLevelBean nextStepBean = list.get(index + 1);
                        //没有领取完所有时长任务 显示下一步信息
                        contentStr = getResources().getString(R.string.toast_succession_read_time_and_coin, String.valueOf(index + 2), String.valueOf(nextStepBean.getCoins()));
                    }
                    String finalContentStr = contentStr;
                    YYHandler.getInstance().runOnUi(() -> {
                        //调用土司 奖励收益
                        try {
                            YYLog.logE("readTimeTask", "连续阅读任务 toast提示 领取回调 类型 == 1    contentStr == " + finalContentStr);
                            ToastUtil.showRewardToast(getActivity(), ((Double)apiResponse.getData()).intValue(), finalContentStr, 1, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    //重新设置现在领取的连续阅读任务 状态
                    goingReadConfig.setLevelId(-1);
                    nextTask.setStatus(2);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", AppStateStore.getUserId());
                    map.put("time", String.valueOf(index + 1));
                    map.put("coin", String.valueOf(nextTask.getCoins()));
                    EventTracker.getInstance().reportEvent("12-55-2", "show", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), "", map));
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    /**
     * The book detail answer of initReader: code 0 carries the detail, any other code none. Author
     * and copyright are filled (empty when the detail is missing) and the open continues with the
     * same data.
     */
    private void onBookDetailLoaded(final String data, int code, Object result) {
        BookInfo bookInfo = code == 0 && result != null ? JsonUtil.fromJson(result, BookInfo.class) : null;
        bookShelfItem.setAuthor(bookInfo != null && bookInfo.getAuthor() != null ? bookInfo.getAuthor() : "");
        bookShelfItem.setCopyrightName(bookInfo != null && bookInfo.getCopyrightName() != null ? bookInfo.getCopyrightName() : "");
        YYHandler.getInstance().runOnUi(() -> initReader(data));
    }

    private void onBookInfoLoaded(final String chapterIndex, int siteId, Object data) {
        if (data != null) {
            BookInfo bookInfo = (BookInfo) data;
            bookShelfItem.setAuthor(bookInfo.getAuthor());
            bookShelfItem.setCopyrightName(bookInfo.getCopyrightName());
        } else {
            bookShelfItem.setAuthor("");
            bookShelfItem.setCopyrightName("");
        }
        YYHandler.getInstance().runOnUi(() ->
            reloadChapter(chapterIndex)
        );
    }

    /**
     * Does nothing when there is no page loader. The book is opened before the pager is set up and
     * the catalog jumps to the item's chapter index. A pending chapter other than -1 is passed to
     * openBook as true.
     */
    private void reloadChapter(final String chapterIndex) {
        if (pageLoader != null) {
            pageLoader.openBook(bookShelfItem, chapterIndex, shortcutType != -1);
            initViewPager();
            bindDLBookService();

            bookController.jumpToChapter(bookShelfItem.getChapterIndex(), false);
            if (pagingController != null)
                pagingController.release();
        }
    }

    private void showChapterJumpDialog() {
        // With no cloud progress there is nothing to offer.
        if (cloudyProgress == null) {
            return;
        }
        // While the guide is before step 4, the progress is kept so it can be offered later.
        if (EvveZaApplication.getInstance().guideStep < 4)
            return;

        // The values are copied before the field is cleared, so the dialog is offered only once
        // and the listener still has them.
        String title = cloudyProgress.getChapterName();
        int chapterId = cloudyProgress.getChapterId();
        int offset = cloudyProgress.getOffset();
        cloudyProgress = null;
        // Cover and detail views are dismissed while the dialog is up. Both dialog outcomes
        // restore them.
        if (coverView != null && coverView.isShowing()) {
            coverView.dismiss();
        }
        if (bookDetailView != null && bookDetailView.isShowing()) {
            bookDetailView.dismiss();
        }
        progressDialog = JumpToLastContentDialog.show(ReadActivity.this, title,
            new JumpToLastContentDialog.Listener() {

                @Override
                public void onCancel() {
                    progressDialog = null;
                    if (coverView != null && coverView.isShowing()) {
                        coverView.restore();
                    }
                    if (bookDetailView != null && bookDetailView.isShowing()) {
                        bookDetailView.restore();
                    }
                }

                @Override
                public void onJump() {
                    // The chapter is opened before the dialog reference is cleared and the cover
                    // and detail views are restored.
                    pageLoader.openChapterWithNetworkCheck(chapterId, offset);
                    progressDialog = null;
                    if (coverView != null && coverView.isShowing()) {
                        coverView.restore();
                    }
                    if (bookDetailView != null && bookDetailView.isShowing()) {
                        bookDetailView.restore();
                    }
                }
            });
    }
    private static final int DIALOG_REQUEST_CODE = 11;
    private static boolean isRewarded;
    private boolean isTtsFree;
    private boolean isGoingRecharge = false;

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
                RewardAdHandler request = new RewardAdHandler(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), sessionId);
                request.setListener(new RewardAdCallback() {
                    @Override
                    public void onAdClose(boolean rewardValid, boolean clicked) {
                        RewardAdCallback.super.onAdClose(rewardValid, clicked);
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
                CoinExchangeDialog.newInstance(4, "12-38-1").show(getSupportFragmentManager(), "dlg_coin_exc");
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
                // The last argument is true whenever shortcutType holds anything other than -1.
                pageLoader.openBook(bookShelfItem, data, shortcutType != -1);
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
                    // Both the coin exchange and a completed video set isVoicePagingToday and stamp
                    // voicePagingDay with today's value. getVipState then reports 3 for this
                    // activity.
                    isVoicePagingToday = true;
                    voicePagingDay = AppInstallUtil.DateDiffUtil.today();
                    ToastUtil.showRes(ReadActivity.this, R.string.today_page_already_open, 0);
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("coin", amount);
                    EventTracker.getInstance().reportEvent("12-41-5", "click", EventTracker.getInstance().buildEventParams(bookShelfItem != null ? bookShelfItem.getBookId() : 0, "", extra));
                }

                @Override
                public void onVideoCompleted() {
                    isVoicePagingToday = true;
                    voicePagingDay = AppInstallUtil.DateDiffUtil.today();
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
     * through isVoicePagingToday, then 4 for none of these. Reordering the checks changes the
     * result for users who match several.
     */
    private int getVipState() {
        if (isTtsFree) return 1;
        if (CacheManager.getInstance().hasVipCache()) return 2;
        if (isVoicePagingToday) {
            return 3;
        }
        return 4;
    }

    /**
     * next and data are ignored. The fragment must be a CoinExchangeDialog, or the cast throws
     * ClassCastException.
     */
    private static void refreshReadFragment(Fragment fragment, int next, Object data) {
        ((CoinExchangeDialog) fragment).refresh();
    }

    private void refreshReadPage() {
        if (pageLoader != null) {
            pageLoader.refreshPageView();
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
    final void startSpeechActivity(Context context, int bookId, int chapterId, String bookName, String from, TtsConfigBean ttsConfigBean) {
        if (PermissionChecker.getInstance().isPermissionGranted(this)) {
            SpeechActivity2.start(context, bookId, chapterId, bookName, from, isInBookShelf(), ttsConfigBean);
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
                    if (tmp != null && Utils.isEngineOnly(tmp)) {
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
                                                bottomDialog.dismiss();
                                            }
                                            return;
                                        }
                                        if (flag) {
                                            // Opens the same screen, with the same transition, as
                                            // the permission-granted path.
                                            SpeechActivity2.start(context, bookId, chapterId, bookName, from, isInBookShelf(), ttsConfigBean);
                                            overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
                                        } else if (TtsDownloader.getInstance(context).isPause()) {
                                            ToastUtil.showRes(context, R.string.tts_download_pause, 0);
                                        } else {
                                            ToastUtil.showRes(context, R.string.tts_download_die, 0);
                                        }
                                    }

                                    @Override
                                    public void progress(com.evveza.tts.Type type, int progress) {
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
        catalogTab.setOnClickListener(this::onTabFirstClick);
        bookDetailTab.setOnClickListener(this::onTabSecondClick);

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
            public void setMarkState(String lastChapterName, int chapterCount, int finishedChapterId) {
                if (markView != null) {
                    markView.showChapterInfo(lastChapterName, chapterCount, finishedChapterId);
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
                    pageLoader.adPageController.chapterCount = nums;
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

        com.evveza.sea.ad.reader.handle.reward.RewardAdHandler request = new com.evveza.sea.ad.reader.handle.reward.RewardAdHandler(48, bookShelfItem.getBookId(),
                bookShelfItem.getChapterIndex(), "");
        request.setListener(new RewardAdCallback() {
            @Override
            public void onAdClose(boolean rewardValid, boolean clicked) {
                RewardAdCallback.super.onAdClose(rewardValid, clicked);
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
        com.evveza.sea.ad.reader.handle.reward.RewardAdHandler request = new com.evveza.sea.ad.reader.handle.reward.RewardAdHandler(type, bookShelfItem.getBookId(),
                bookShelfItem.getChapterIndex(), sessionId);
        request.setListener(new RewardAdCallback() {
            @Override
            public void onAdClose(boolean rewardValid, boolean clicked) {
                RewardAdCallback.super.onAdClose(rewardValid, clicked);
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
    private CatalogGestureLayout catalogRoot;
    private boolean adDisabled;
    private int pullCount;
    private int pullInterval;
    private ConstraintLayout tipsLayout;
    private long readCfgTime;
    AppCompatImageButton backBtn;
    private boolean hasReadProgress;
    private AppCompatTextView titleTv;
    private View chapterHolderView;
    private RewardDownloadDialog rewardDownloadDialog;
    private AppCompatImageView addedMarkIv;
    private FrameLayout loadErrorContainer;
    private TextView loadErrorTv;
    private ImageView loadErrorBackIv;
    /**
     * Baseline read-chapter count; onBackClick compares against it for the 5-chapter threshold.
     */
    private int startReadChapterCount;
    private View ignoreAdWidgetBg;
    private ImageView ignoreAdCloseIv;
    private TextView ignoreAdWidgetTitle;
    private TextView ignoreAdWidgetContent;
    private boolean readerReady;
    private QuitRecommendController quitRecommendHelper;
    VoicePlayer voiceManager;
    QuitListener quitListener;
    private WebPageLoader webPageLoader;
    private TextView markTab;
    private int popMode;
    /**
     * Deadline in epoch milliseconds checked by the auto-close timer; 0 means none.
     */
    private long autoCloseTime;
    Timer autoCloseTimer;
    private boolean chapterLoaded = false;
    private boolean firstEnter = true;

    private void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        readMenu = findViewById(R.id.read_menu);
        guideView = findViewById(R.id.read_guide);
        catalogRoot = catalogGestureLayout = findViewById(R.id.catalog_root);
        chapterErrorLayout = tipsLayout = findViewById(R.id.tips_layout);
        backBtn = findViewById(R.id.back_btn);
        titleText = titleTv = findViewById(R.id.title_tv);
        footerBgView = findViewById(R.id.footer_bg_v);
        chapterHolderView = findViewById(R.id.view_chapter_holder);
        catalogTab = chapterTab = findViewById(R.id.chapter_tab);
        bookDetailTab = markTab = findViewById(R.id.mark_tab);
        addedMarkImage = addedMarkIv = findViewById(R.id.added_mark_iv);
        bottomBarView2 = ignoreAdWidgetBg = findViewById(R.id.ignore_ad_widget_bg);
        ignoreAdCloseButton = ignoreAdCloseIv = findViewById(R.id.iv_ignore_ad_close);
        ignoreAdTitle = ignoreAdWidgetTitle = findViewById(R.id.tv_ignore_ad_widget_title);
        chapterNameText = ignoreAdWidgetContent = findViewById(R.id.tv_ignore_ad_widget_content);
        autoPageView = findViewById(R.id.view_auto_page);
        errorContainer = loadErrorContainer = findViewById(R.id.fl_load_error_container);
        errorTextView = loadErrorTv = findViewById(R.id.tv_load_error);
        bookmarkIcon = errorBackImage = loadErrorBackIv = findViewById(R.id.iv_load_error_back);
        // Only a positive saved auto-page time overrides the view's default; zero or negative
        // keeps it.
        int autoPageTime = com.gallatec.multi.MultiData.INSTANCE.get(ReadConfig.class).getAutoPageTime();
        if (autoPageTime > 0)
            autoPageView.setDuration(autoPageTime);

        loadErrorContainer.setOnClickListener(this::onTipCloseClick);
        loadErrorBackIv.setOnClickListener(this::onQuitClick);
        ignoreAdWidgetBg.setOnClickListener(this::onBenefitClick);
        backBtn.setOnClickListener(this::onBackClick);
        ignoreAdCloseIv.setOnClickListener(this::onWidgetCloseClicked);
        autoPageView.setOnNextPageListener(new AutoPageView.OnNextPageListener() {
            @Override
            public boolean onNext() {
                // Turns the page when the next chapter exists (id 0 means none) and is available,
                // or when the current chapter still has pages. False only at the last page with no
                // usable next chapter.
                int nextChapterId = pageLoader.getNextChapterId();
                if (nextChapterId != 0 && pageLoader.isChapterAvailable(nextChapterId)) {
                    pageView.turnNextPage();
                    return true;
                } else if (!pageLoader.isAtLastPage()) {
                    pageView.turnNextPage();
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
        setDialogCount(loadDialogInfo(), bean.getId());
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
                    TipDialog.Listener callback = new TipDialog.Listener() {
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
                    DialogHelper.getInstance().showConfirmDialog(ReadActivity.this.getSupportFragmentManager(),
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
                AppBasicInfo basicInfo = JsonUtil.parse(response.getData(), AppBasicInfo.class);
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

        String lastSignDate = SignHelper.getUserSign(AppStateStore.getUserId()).signDate;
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
            PopAdEnterHandler.getInstance().setPopCfg(cfg.popCfg);
        }
        com.evveza.sea.ad.touch.TouchController.getInstance().applyLevel(cfg.getTouchCfg());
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

    private int chapterIndex;
    private TextView tipTextView;
    ReadTaskNewBookBean readTaskNewBookBean;
    VoicePlayer voiceController;
    private boolean isPageReady;
    private int turnPageCount;
    private int readSeconds;
    Timer readTimer;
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
    private void reopenListenPage() {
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
                    YYHandler.getInstance().runOnUi(() -> reopenListenPage());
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
        final boolean ttsVisible = config.ttsBtnOpen() && !isTtsButtonHidden(config);
        // View changes go through runOnUi because this method may be called off the UI thread.
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {

                readMenu.setTtsVisible(ttsVisible);
                bookDetailView.setShown(ttsVisible);
                coverView.setShown(ttsVisible);

                if(isFromRead) {
                    bookDetailView.setShown(ttsVisible);
                    coverView.setShown(ttsVisible);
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
        applyReadConfig((UserReadCfg) result, false);
    }

    private void requestUserVipInfo() {
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), this::onVipInfoResult);
    }
    private void requestSceneAd() {
        SceneAdManager.loadSceneAd(bookShelfItem.getBookId(), this::onSceneAdResult);
    }

    private void setNewBook(Boolean isNew) {
        isNewBook = isNew;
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

        // When voicePagingDay no longer equals today's key, isVoicePagingToday is reset.
        if (voicePagingDay != null && !AppInstallUtil.DateDiffUtil.getTodayKey().equals(voicePagingDay)) {
            isVoicePagingToday = false;
        }
        if (!com.evveza.adreader.service.db.AppStateStore.isVoiceControlPaging()) {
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
                pageView.turnNextPage();
                onPageTurnedByKey();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                pageView.turnPrevPage();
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
        CoinExcChangeBean coinExchange = ReadSettingManager.getInstance().getCoinExcChangeBean();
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
                if(!com.evveza.adreader.service.db.AppStateStore.isShowPullCloudyState()) {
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
                    && !pageLoader.isEndDialogShown() && ReadSettingManager.getInstance().getRechargeItem() != null && ReadSettingManager.getInstance().isWealDialogEnabled()) {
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
            int distance = com.evveza.adreader.service.db.AppStateStore.getActivePageNum() - chapterOffset;
            // While playState is "iflyPlaying", the book is never kept here, whatever the
            // distance.
            if (EvveZaApplication.playState.equals("iflyPlaying")){
                handleQuit(false);
            } else {
                // Five or more pages keeps the book. mIsTmpBook is cleared and BookIdEvent is
                // posted before handleQuit(true).
                if (distance >= 5) {
                    mIsTmpBook = false;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new com.evveza.adreader.service.event.BookIdEvent(bookShelfItem.getBookId()));
                    handleQuit(true);
                } else if (hasPendingExit || pageLoader.isContentChanged() || (!hasPendingExit && pageLoader.hasPageTurned())) {
                    handleQuit(false);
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
            markView.refreshPushState();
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
            enterFullScreen();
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
            if (pageLoader.adPageController != null && pageLoader.getCurrentPage() != null && pageLoader.getCurrentPage().type == 2) {
                pageLoader.adPageController.release();
            }
        }
    }

    private void showRewardAd49() {
        if (!ReaderAdController.instance().canShowAd(49)) {
            return;
        }
        new RewardAdHandler(49, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "").show(this);
    }
    private ImageView backgroundImage;
    private boolean isAdOpen = false;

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
        if(!ReaderAdController.getInstance().canShow(24)){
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
        // The new-book flag is reset on every call, including for books that are not temporary.
        isNewBook = false;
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
                    that.setNewBook(i);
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
            pageLoader.refreshAll();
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
    public com.gallatec.coroutine.flow.Flow requestSignList(boolean i) {
        return SignRequests.fetchPopConfig(this, i);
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
        if (ReadSettingManager.getInstance().getCoinExcChangeBean() == null || ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip() == null || ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getMenuTipsHungUpSw() == null
                || ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getLevelList() == null || ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getLevelList().size() <= 0)
            return false;
        if (2 == ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getMenuTipsHungUpSw().getStatus()) {//后台关闭不触发挂机VIP弹框
            return false;
        }
        // Modes 2 and 3 never show the tip.
        if (AppConfig.config.getMode() == 3 || AppConfig.config.getMode() == 2)
            return false;
        if (todayReadTime < ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getMenuTipsHungUpSw().getReadAge()) {
            return false;
        }
        // 判断是否是VIP
        if (AppStateStore.isVipActive()) {//会员
            return false;
        }
        // 判断是否有可兑换的项（当前金币数不小于兑换所需的金币数）
        List<CoinExcChangeBean.LevelListBean> levelListBeanList = ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip().getLevelList();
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
        isFullScreenRead = isSemiScreen;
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

    private String coinViewSource;

    private View contentView;

    private int taskConfigState;

    private long readStartTime;

    /**
     * Created lazily on first access, so the pop condition and the daily reward listener are
     * attached exactly once. Observer registration is posted rather than run inline, so it happens
     * after this getter has returned.
     */
    public FloatDialogController getFloatDialogController() {
        if (floatDialogController == null) {
            floatDialogController = new FloatDialogController(this);
            YYHandler.getInstance().mainHandler.post(this::registerFloatDialogObserver);
            floatDialogController.setPopCondition(new FloatDialogController.PopCondition() {
                @Override
                public boolean canPopDialog() {
                    // A floating dialog may pop only when the read menu is hidden, the user status
                    // is 1, and no DialogFragment is currently showing its dialog.
                    if (readMenu.isShown()) {
                        return false;
                    }

                    if (AppConfig.settings.getUserStatus() != 1) {
                        return false;
                    }

                    List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof DialogFragment) {
                            DialogFragment dialogFragment = (DialogFragment) fragment;
                            Dialog dialog = dialogFragment.getDialog();
                            // A DialogFragment with no dialog yet cannot be covering the page, so
                            // it does not block the pop.
                            if (dialog == null) continue;

                            // 检查Dialog是否正在显示
                            if (dialog.isShowing()) {
                                return false;
                            }
                        }
                    }
                    return true;
                }

                @Override
                public int getBookId() {
                    // 0 stands for "no book yet" when the shelf item has not been set.
                    return bookShelfItem != null ? bookShelfItem.getBookId() : 0;
                }

                @Override
                public int getChapterId() {
                    return pageLoader != null ? pageLoader.getChapterIndex() : 0;
                }
            });
            floatDialogController.setDailyRewardListener(new ReadActivityCallback(this));
        }
        return floatDialogController;
    }

    public long getJumpOnNewIntentTime() {
        return jumpOnNewIntentTime;
    }

    /**
     * Returns latestChapterCount, not a count read from the catalog.
     */
    public int getLatestChapterCount() {
        return latestChapterCount;
    }

    private int newUserReportNum = 0;

    public long getOnCreateTime() {
        return createTime;
    }

    public int getNewUserReportNum() {
        return newUserReportNum;
    }

    /**
     * 监听登录状态
     */
    @Override
    public void login(String method) {
        // The flag is set here and consumed once in loginSuccess, so the "12-35-3" event fires
        // only for a login that came through this callback.
        loginRequested = true;
        userLoginEvent(method);
    }

    public void loginSuccess() {
        if (floatCoinView != null) {
            floatCoinView.updateLoginState(true, coinViewSource);
        }

        if (recomView != null) {
            recomView.refresh();
        }
        // A login that brings an active VIP re-renders the pages and drops the page ad right away.
        if (AppStateStore.isVipActive()) {
            refreshReader();
            removeReadPageAd();
            if (readMenu != null) {
                readMenu.refreshUserInfo();
            }
        }
        requestUserVipInfo();
        if (pageLoader != null) {
            pageLoader.resetPageView();
        }

        // 关于首次登录的金币奖励
        ReadApi.instance().getFirstLoginInfo(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Data is cast to Double. Only a positive amount shows the toast and posts bus
                // event 1104. The toast is sent to the UI thread because the callback thread is
                // not guaranteed.
                if (apiResponse.getCode() != 0) return;
                if (apiResponse.getData() != null && ((Double) apiResponse.getData()).doubleValue() > 0) {
                    YYHandler.getInstance().runOnUi(() -> {
                        showCongratulate(apiResponse);
                    });
                    EventTracker.getInstance().reportEvent("12-31-2", "show", new HashMap<>());
                    EventBus.getDefault().post(new BusBooleanEvent(1104, Boolean.TRUE));
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            private void showCongratulate(ApiResponse apiResponse) {
                ToastUtil.showMessage(ReadActivity.this, Util.Str.getSafeStr(R.string.congratulate_get_num_coin, ((Double) apiResponse.getData()).intValue()), 0);
            }
        });
        loadReadTaskConfig(2);
        // The flag is reset before reporting, so later logins without a new login() call do not
        // repeat the event.
        if (loginRequested) {
            loginRequested = false;
            EventTracker.getInstance().reportEvent("12-35-3", "show", new HashMap<>());
        }
    }

    /**
     * 点击退出登录时
     */
    public void logoutSuccess() {
        if (floatCoinView != null) {
            floatCoinView.updateLoginState(false, coinViewSource);
        }
        if (pageLoader != null) {
            pageLoader.resetPageView();
        }
    }


    /**
     * 请求阅读新人奖励，领取后延长会员到期时间
     */
    public void getReaderNewAwardConfig() {

        // Returns early when no config is stored, when it fails to parse, or when the award was
        // already claimed today.
        String pullActConfigJson = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_pull_act_config", "");
        if (TextUtils.isEmpty(pullActConfigJson)) {
            return;
        }
        PullActBean pullActBean = null;
        try {
            pullActBean = (PullActBean) JsonUtil.fromJson(pullActConfigJson, PullActBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pullActBean == null) {
            return;
        }
        String lastDateStr = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_act_vip_day", "");
        String currentDateStr = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        // The dates are compared as "yyyyMMdd" strings, so this runs at most once per calendar day
        // per device.
        if (lastDateStr.equals(currentDateStr)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppConfig.settings.getChannel()));
        params.put("aid", JsonUtil.getAid());
        params.put("oaid", JsonUtil.getOaid());
        params.put("imei", JsonUtil.getImei());
        params.put("confId", String.valueOf(pullActBean.getId()));
        params.put("isGotDIdAward", "2");

        ApiEngine.postFormASyncWithTag(
                "readerNewAward",
                ActionUrl.getUrl(EvveZaApplication.getContext(), 111, new HashMap<>()),
                params, new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse.getCode() == 0) {
                            try {
                                PullActBean bean = JsonUtil.parseJson(apiResponse.getData(), PullActBean.class);
                                // Only prize type 1 with a non-zero amount extends VIP. Anything
                                // else leaves the stored state untouched.
                                if (bean == null || bean.getPrizeType() != 1 || bean.getAmount() == 0) {
                                    return;
                                }
                                final String vipInfoStr = JsonUtil.getString("user_vip_info", "");
                                Date vipEndDate = new Date();
                                // With no cached VIP info the extension starts from now. Otherwise
                                // it stacks on top of the current VIP end time.
                                if (TextUtils.isEmpty(vipInfoStr)) {
                                    vipEndDate.setTime(System.currentTimeMillis());
                                } else {
                                    UserVipInfo vipInfo = (UserVipInfo) JsonUtil.parseObject(vipInfoStr, UserVipInfo.class);
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    vipEndDate.setTime(format.parse(vipInfo.getVipEndTime()).getTime());
                                }
                                long gapTime;
                                // Unit 1 means days, unit 3 means hours, and any other unit means
                                // minutes. Examples: 3 days gives 259,200,000 ms, 2 hours gives
                                // 7,200,000 ms, and 30 minutes gives 1,800,000 ms.
                                if (bean.getUnit() == 1) {
                                    gapTime = bean.getAmount() * 86400000L;
                                } else {
                                    gapTime = (bean.getUnit() == 3 ? bean.getAmount() * 60 * 60 : bean.getAmount() * 60) * 1000L;
                                }
                                vipEndDate.setTime(vipEndDate.getTime() + gapTime);
                                AppStateStore.setUserVipEndDate(vipEndDate);
                                // The end-time key is written only for grants of at least one day
                                // (86,400,000 ms). Shorter grants change only the VIP end date.
                                if (gapTime >= 24 * 60 * 60 * 1000) {
                                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_end_time", System.currentTimeMillis() + gapTime);
                                }
                                // Today is stored only after a successful grant. A failed or
                                // rejected response leaves the day open for another try.
                                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_last_date_act_vip_day", Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd"));

                                HashMap<String, String> params = new HashMap<>();
                                params.put("type", "1");
                                EventTracker.getInstance().reportEvent("30-10-4", "show", EventTracker.getInstance().buildEventParams(0, "", params));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                }, true);
    }


    public void getRechargeConfig(Context context) {
        // Skips the request when ButtonVisibility reports visible.
        if (ButtonVisibility.isVisible()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("productType", "5");
        String url = ActionUrl.getUrl(context, 130, params);
        long startTime = System.currentTimeMillis();
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            // Only the first Google item becomes the default recharge item. The timing report is
            // sent for every response, whatever its code.
            private static void showRechargeResult(ApiResponse apiResponse, long startTime) {
                if (apiResponse.getCode() == 0) {
                    RechargeItemBean rechargeBean = (RechargeItemBean) JsonUtil.parseJson(apiResponse.getData(), RechargeItemBean.class);
                    if (rechargeBean == null) {
                        return;
                    }
                    List<RechargeItemBean.ItemBean> googleList = rechargeBean.googleList;
                    if (googleList == null || googleList.size() <= 0) {
                        return;
                    }
                    ReadSettingManager.getInstance().setDefaultItem(rechargeBean.googleList.get(0));
                }
                ApiTimeReporter.report(2, System.currentTimeMillis() - startTime, apiResponse.getCode(), apiResponse.getMsg());
            }

            @Override
            public void onFailure(int i, String s) {
                ApiTimeReporter.report(2, System.currentTimeMillis() - startTime, i, s);
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                // The result is applied on the main dispatcher, because setDefaultItem is called
                // from there.
                com.gallatec.coroutine.handler.SchedulerKt.post(Dispatcher.MAIN, () -> showRechargeResult(apiResponse, startTime));
            }
        }, null, true);
    }

    @Override
    public void goldExchange(int coinCount, int taskType, int reviveValue) {
        // Type 2 exchanges coins for VIP, so VIP info is reloaded. Any other type buys an ad-free
        // period instead.
        if (taskType == 2) {
            UserApi.instance().getUserVipInfo(this, 0, (type, obj) -> onVipInfoResult(type, obj));
            HashMap<String, String> params = new HashMap<>();
            params.put("coin", "" + coinCount);
            EventTracker.getInstance().reportEvent("12-40-4", "click", EventTracker.getInstance().buildEventParams(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        } else {
            YYLog.logE("goldTask", "金币兑换免广告  成功回调 amount == " + reviveValue);
            // reviveValue is in minutes from now. For example, 30 sets the expiry 1,800,000 ms
            // ahead.
            ButtonVisibility.setExpireTime(reviveValue * 60 * 1000L + System.currentTimeMillis());
            // The ad state is refreshed on the UI thread after the new expiry is stored.
            YYHandler.getInstance().runOnUi(() -> closeReadPageAd());

            HashMap<String, String> params = new HashMap<>();
            params.put("coin", "" + coinCount);
            EventTracker.getInstance().reportEvent("12-61-4", "click", EventTracker.getInstance().buildEventParams(bookShelfItem == null ? 0 : bookShelfItem.getBookId(), "", params));
        }
        // The local coin balance is lowered by coinCount without waiting for the server and is not
        // clamped at zero. The exchange config is then reloaded.
        int userCoinNum = DefaultKV.getInstance(this).getValue("key_user_coin_num", 0).intValue();
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userCoinNum - coinCount);
        loadCoinExchangeConfig();

    }

    @Override
    public void gotoLogin(int type) {
        // Login type 1 comes from the VIP exchange path ("12-40-2"). Every other type is tagged
        // "12-61-1".
        showLoginDlg(type == 1 ? "12-40-2" : "12-61-1");
    }


    public boolean isTmpBook() {
        return mIsTmpBook;
    }

    public String getScreenAdInfo() {
        if (pageLoader != null) {
            PageAdController adController = pageLoader.pageAdController;
            if (adController != null) {
                return adController.getAdInfo();
            }
        }
        return null;
    }

    @Override
    public void onAutoPageOff() {
        autoPageView.setAutoEnabled(false);
        EventTracker.getInstance().reportEvent("12-53-5", "click", EventTracker.getInstance().buildEventParams(0, trace, new HashMap<>()));
    }


    public void hideMenu() {
        if (readMenu != null) {
            readMenu.hide();
        }
        autoPageView.reset();
    }

    /**
     * Returns true only when the menu was open and this call hid it, so callers can treat the
     * event as consumed.
     */
    public boolean hideReadMenu() {
        if (readMenu.isShown()) {
            readMenu.hide();
            switchAutoMode();
            autoPageView.reset();
            return true;
        }
        return false;
    }

    @Override
    public int getValidChapterNum() {
        return getThisValidChapterNo();
    }

    public int getThisValidChapterNo() {
        // If the stored count falls below the offset taken at the start, the offset resets to 0 so
        // the result never goes negative. For example, a count of 12 with an offset of 5 gives 7.
        int i = AppStateStore.getTodayReadChapterCount();
        if (i < chapterOffset) {
            chapterOffset = 0;
        }
        return i - chapterOffset;
    }

    @Override
    public void isVoiceButtonEffect(boolean v) {
        isVoicePagingToday = v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(ShelfEvent event) {

        // Only a shelf event for the book currently open clears the temporary flag.
        if (event != null && bookShelfItem != null && event.getBookId() == bookShelfItem.getBookId()) {
            mIsTmpBook = false;
        }
    }

    @Override
    public boolean isInPayView() {
        if (pageLoader != null) {
            return pageLoader.isPayingPage();
        }
        return false;
    }

    @Override
    public int getReadProgress() {
        // Returns 0 until the loader, the book and a non-empty catalog are all present and the
        // chapter index is above 0.
        if (pageLoader != null && bookShelfItem != null
                && bookController != null && bookController.getChapterCount() > 0) {
            int chapterIndex = pageLoader.getChapterIndex();
            if (chapterIndex > 0) {
                return chapterIndex - bookShelfItem.getBookId() - 1;
            }
        }
        return 0;
    }

    @Override
    public float getPageProgress() {
        return pageLoader != null ? pageLoader.getReadProgress() : 0;
    }

    @Override
    public int getReadBookChapterCount() {
        if (bookController != null) {
            return bookController.getChapterCount();
        }
        // Falls back to 100 when no catalog controller exists.
        return 100;
    }

    @Override
    public int getReadCumulativeWords() {
        return mBookReadWords;
    }

    /**
     * Online, active VIP, or a downloaded reward book always allows the flip. Offline, it is also
     * allowed when no download service is bound or when unLockNum exceeds the status the service
     * reports for the book.
     */
    @Override
    public boolean isCanFlipChapter(int bookId, int unLockNum, int paySource) {
        boolean netConn = Util.Network.isConnected();
        if (netConn) {
            return true;
        }
        if (AppStateStore.isVipActive()) {
            return true;
        }
        if (AppStateStore.isRewardBookDownloaded(bookId)) {
            return true;
        }

        if (null == downloadService || unLockNum > downloadService.getStatus(bookId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void goRecommend() {
        // Channels 2 and 3, and local books, get the last-page toast instead of the recommendation
        // end page.
        if (AppConfig.settings.getChannel() == 2
                || AppConfig.settings.getChannel() == 3) {
            ToastUtil.show(this, R.string.already_last_page, 0);
        } else {
            if (isLocalBook) {
                ToastUtil.show(this, R.string.already_last_page, 0);
                return;
            }
            //跳转上报
            EventTracker.getInstance().reportEvent("12-6-1", "show",
                    EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), trace, ""));
            Map<String, Object> endPageParams = new HashMap<>();
            endPageParams.put("is_tmp_book", mIsTmpBook);
            endPageParams.put("book_id", bookShelfItem.getBookId());
            YYLog.logE("pushState", "webViewActivity mBookId1 == " + bookShelfItem.getBookId());

            // The book id is formatted into the end page URL. The temp-book flag and the id also
            // travel as page params.
            WebViewActivity.show(this,
                    AppInstallUtil.format("https://eng-h5.reader.example/endpage?YYFullScreen=1&book_id=%d",
                            Integer.valueOf(bookShelfItem.getBookId())), "recommend_end_page", "", isNight(), JsonUtil.getSourceChannel(trace), endPageParams);
        }
    }

    @Override
    public void goRechargeVip() {
        EventTracker.getInstance().reportEvent("30-10-6", "click", new HashMap<>());
        boolean netConn = Util.Network.isConnected();
        // Without a network, only a toast is shown and no recharge page opens.
        if (!netConn) {
            ToastUtil.show(this, R.string.no_network_current, 0);
            return;
        }
        ChapterApi.instance().startRechargeWebView(this, 1, Util.Str.getSafeStr(R.string.buy_vip)
                , ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, "12-29-3");
    }

    @Override
    public boolean isNight() {
        return readMenu.isNightMode();
    }

    public int isAutoBuy() {
        return ChapterApi.instance().isAutoBuy() ? 1 : 0;
    }

    @Override
    public boolean isMark() {
        // Any exception, including a null loader, is treated as "not bookmarked".
        try {
            return pageLoader.isBookmarked();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void loadErrorPage(int code, String message) {
        // The result code is handled on the UI thread.
        YYHandler.getInstance().runOnUi(() -> handleResultCode(code));
    }

    @Override
    public void loadDetailSuccess(BookDetailFull detail, String bookDetailJson) {
        YYLog.logE("pushState", "阅读页查询书籍连载状态 == " + (detail.getBook() != null ? detail.getBook().getFullFlag() : 0));
        YYHandler.getInstance().runOnUi(new Runnable() {
            @Override
            public void run() {
                // The book state defaults to 0 when the detail carries no book.
                int fullState = 0;
                if (detail.getBook() != null) {
                    fullState = detail.getBook().getFullFlag();
                }
                if (bookController != null) {
                    bookController.setBookState(fullState);
                }
            }
        });
    }

    @Override
    public boolean isLocalBook() {
        return isLocalBook;
    }

    @Override
    public boolean isDLBookMenuCanShow() {
        // The download menu shows for fee books, or whenever autoOpenEnabled is set.
        return isFeeBook || autoOpenEnabled;
    }

    @Override
    public boolean isFistCoverPage() {
        return pageLoader.isAtBookEdge();
    }

    @Override
    public boolean isInBookShelf() {
        // Shelf membership is the inverse of the temporary flag, which onAddBookshelf clears.
        return !mIsTmpBook;
    }


    @Override
    public BookShelfItem getReadBook() {
        return bookShelfItem;
    }

    @Override
    public void launchOpenVip(int from, int vipCardType) {
        if (!Util.Network.isConnected()) {
            showToast(Util.getApp().getResources().getString(R.string.no_network_current));
            return;
        }
        // The menu is hidden first so it does not stay over the payment screen.
        if (readMenu != null) {
            readMenu.hide();
        }
        String paySource = EventTracker.getInstance().buildTrace("", "12-21-27", String.valueOf(vipCardType));
        // Source 2 opens the contract pay dialog in place. Every other source opens the recharge
        // web view.
        if (from == 2) {
            ContractPayDialogFragment dialog = ContractPayDialogFragment.newInstance("?YYFullScreen=0&page=read", paySource);
            dialog.show(getSupportFragmentManager(), "vipDialog");
        } else {
            ChapterApi.instance().startRechargeWebView(this, 1, Util.Str.getSafeStr(R.string.buy_vip)
                    , ActionUrl.URL_AD_VIP_WITH_CALLBACK, this, paySource);
        }
    }

    @Override
    public void onSignResult(Result result) {
        SignRequest.loadSignInState(this, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 23 refreshes VIP info, the read task config and the recommendation view.
        if (requestCode == 23) {
            requestUserVipInfo();
            loadReadTaskConfig(2);
            if (recomView != null) {
                recomView.reload();
            }
        }
        // Every result is also forwarded to the Facebook login helper, whatever the request code.
        FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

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
        if (null != downloadService && 0 < downloadService.getStatus(bookShelfItem.getBookId())) {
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
                    PopupHelper.dismissPopup(markPopupWindow, this);
                }

                pageLoader.onAdEvent(pageType, 0);
            }
        } else if (pageType == 5) {
            PopupHelper.dismissPopup(adPopupWindow, this);
            pageLoader.adPageController.hideIfVisible();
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
        if ((ReadSettingManager.getInstance().getCoinExcChangeBean() != null && ReadSettingManager.getInstance().getCoinExcChangeBean().getOffLineDlPopupSw() == 1) || (canShowInterstitialAd && canReloadInterstitialAd) || (isForceAd) ) {
            // The reward dialog appears only when the caller did not pass ad and this book still
            // needs a reward. Otherwise the book downloads at once, but only if there is a network
            // connection.
            if (!ad && !AppStateStore.isRewardBookDownloaded(bookShelfItem.getBookId())) {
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
        pageLoader.seekToProgress(des);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickIgnoreAdEvent(IgnoreAdEvent event) {
        handleAdClick(event.getAdType(), 2);
    }

    @Override
    public void onClickLine(int line) {
        pageLoader.changePageStyle(line);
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
                pageLoader.adPageController.applyStyle(textColor, bgColor);
            }
            floatCoinView.setSkin(window, bgColor, textColor, firstLoginButtonDesc);
            if (adFloatCoinView != null) {
                adFloatCoinView.changeSkin(window);
            }
            setLoadingImage(id, readMenu.isNightMode());

            chapterTab.setTextColor(textColor);
            toggleFullScreenBar();
            updateTheme(window);
            updateNoNetView(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickVideoIgnoreAd(int pageType) {
        RewardAdHandler fullScreenAdShower = new RewardAdHandler(14, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), "");
        fullScreenAdShower.setListener(new RewardAdCallback() {
            @Override
            public void onAdClick() {
                RewardAdCallbackDefaults.onAdClick(this);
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
                RewardAdCallbackDefaults.onAdError(this, errorAdController);
            }

            @Override
            public void onAdClose(boolean isLast, boolean isFullScreen) {
                RewardAdCallbackDefaults.onAdClose(this, isLast, isFullScreen);
                // The success toast and the removal of the page ad happen only on the last close.
                // The toast reports the reward time that the shower collected.
                if (isLast) {
                    long time = fullScreenAdShower.getRewardTime();
                    String timeStr = Util.Time.getTimeDesc(time);
                    ToastUtil.showText(com.evveza.sea.ad.AdManager.getContext(), Util.Str.getString(R.string.yyad_text_watch_succeed_format2, timeStr), 0);
                    removeReadPageAd();
                }
            }

            @Override
            public void onAdExposed() {
                RewardAdCallbackDefaults.onAdExposed(this);
            }

            @Override
            public void onError(int code, String msg) {
               // Posted through the handler so the toast is shown from the handler's thread, not
               // from the thread that reported the error.
               YYHandler.getInstance().mainHandler.post(() -> showTakeABreakToast());
            }

            private void showTakeABreakToast() {
                ToastUtil.showRes(com.evveza.sea.ad.AdManager.getContext(), R.string.yyad_text_take_a_break, Toast.LENGTH_SHORT);
            }
        });
        fullScreenAdShower.show(ReadActivity.this);
    }

    @Override
    public void onCloseScreenTime(int screenTime) {
        setScreenOffTime(screenTime);
    }
    private TextView menuIconText;
    private ImageView signImage;
    private String openType;
    private List<NewUserExitCfg.ListBeanX.ListBean> recommendList;
    private boolean newUserExitShown;
    private int readTaskCount;
    private String readDate = "";
    boolean isFirstShow = true;
    boolean buttonVisible = ButtonVisibility.isVisible();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityUtil.initBundle(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        AppBasicInfo appInfo = CacheManager.getInstance().getAppInfo();
        // A missing app info or behaviour config counts as not forbidden, so reading stays allowed
        // until the config says otherwise.
        boolean forbidden = null != appInfo && appInfo.behaviorConf != null && appInfo.behaviorConf.isForbid("bookRead");
        setBookForbidden(forbidden);

        LocalViewRegistry registry = LocalViewRegistry.getInstance();
        registry.register(new SignViewFactory());

        bookDetailMode = AppConfig.mode.getValue();
        createTime = System.currentTimeMillis();
        AppInstallUtil.register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {// let the content extend into the display cutout
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Both bars are fully transparent and content draws beneath the status bar. This is why
        // the menu and back button are pushed down by the status bar height further on.
        setStatusNavBarColor(this, 0x00000000, 0x00000000);
        setContentView(com.evveza.adreader.R.layout.activity_read);
        initViews();

        quitRecommendController = new QuitRecommendController(this);

        // Empty deep-link data also clears the attribution source.
        if (TextUtils.isEmpty(RuntimeFlags.deepLinkData)) {
            RuntimeFlags.attributionSource = "";
        }
        EventReporter.reportDeepLinkScheme(this);

        String bookId = getIntent().getStringExtra("keyBookId");
        String bookFrom = getIntent().getStringExtra("keyFrom");
        trace = getIntent().getStringExtra("keyIsTmpBookTrace");
        openBookAnim = getIntent().getStringExtra("keyOpenBookAnim");
        // The trace is kept in a singleton, so each newly opened reader overwrites the previous
        // one's value.
        ReadSettingManager.getInstance().traceId = trace;
        String bookFreeState = getIntent().getStringExtra("keyBookFreeState");
        String showCover = getIntent().getStringExtra("showCover");
        // Only the exact uppercase "TRUE" requests chapters. Any other value, including null,
        // leaves it false.
        boolean requestChapters = "TRUE".equals(getIntent().getStringExtra("keyAutoOpenBook"));

        addShelfIcon = signImage = findViewById(com.evveza.adreader.R.id.image_sign);
        signImage.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                showSignDialog(true, 2002);
            }
        });

        String tmpBookExtra = getIntent().getStringExtra("keyIsTmpBook");
        openType = getIntent().getStringExtra("openType");
        // Unlike keyAutoOpenBook, these flags need the exact lowercase "true". Null, empty or
        // "TRUE" all give false.
        mIsTmpBook = !TextUtils.isEmpty(tmpBookExtra) && "true".equals(tmpBookExtra);
        hasPendingExit = !TextUtils.isEmpty(showCover) && "true".equals(showCover);

        shortcutType = getIntent().getIntExtra("shortcut_bundle_type", -1);
        int bid = 0;
        try {
            // A null or non-numeric book id throws here and is caught. bid stays 0 and
            // bookShelfItem stays null, so the activity finishes below.
            bid = Integer.parseInt(bookId);
            bookShelfItem = BookShelfManager.getInstance().getBookItem(bid);
            // Writes to the database only when the read flag actually changes, so reopening a book
            // costs no write.
            if (bookShelfItem != null && bookShelfItem.isRead() != 1) {
                bookShelfItem.setRead(1);
                BookDatabase.getBookDao(this).updateBook(bookShelfItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Everything after this point dereferences bookShelfItem without checking it. This return
        // also happens before the receiver is registered, so this path registers nothing.
        if (bookShelfItem == null) {
            finish();
            return;
        }
        initBookState();
        ReadSettingManager.getInstance().setBookId(bid);

        activityHash = hashCode();

        // Modes 2 and 3 both cancel the pending exit. Mode 3 also resets the menu, hides the
        // footer and ad container, and loads the stored teen read time, which defaults to 0.
        if (bookDetailMode == 2) {
            hasPendingExit = false;
        } else {
            // teen mode
            if (bookDetailMode == 3) {
                hasPendingExit = false;
                isAdCheckPending = true;
                readMenu.resetState();
                readMenu.hideTips();
                readMenu.hideMenuItems();
                footerBgView.setVisibility(View.GONE);
                adContainerView.setVisibility(View.GONE);

                teenReadTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_read_time_in_teen", 0);
            }
        }

        // Runs after the mode checks, so a local book gets this treatment whatever the mode is.
        if (BookShelfUtils.isLocalBook(bid)) {
            isLocalBook = true;
            isAdCheckPending = true;
            readMenu.resetState();
            readMenu.hideTips();
            hasPendingExit = false;
        }

        readWordsEngine = new BookReadWordsEngine(this);
        mBookReadWords = readWordsEngine.getReadWords(bid);

        JsonUtil.putBoolean("shortcut_last_book_is_in_book_shelf", !mIsTmpBook);
        // The saved offset is restored only for a temporary book opened with a shortcut type. A
        // missing offset extra restores to 0.
        if (mIsTmpBook && shortcutType != -1) {
            bookShelfItem.setDisplayOffset(getIntent()
                    .getIntExtra("shortcut_last_book_Offset", 0));//恢复打开书进度
        }

        ReaderPrefs.getInstance().lastBookId = bookId;
        JsonUtil.putString("shortcut_last_book_id", bookId);

        ReaderPrefs.getInstance().lastBookName = bookShelfItem.getBookName();
        JsonUtil.putString("shortcut_last_book_name", bookShelfItem.getBookName());

        if (mIsTmpBook) {
            // The whole item is serialised only for temporary books. Shelf books store just their
            // id and name above.
            JsonUtil.putString("shortcut_last_book", Util.Gson.toJson(bookShelfItem));
        }

        // 添加阅读快捷方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && ReaderPrefs.getInstance().shortcutEnabled) {
            // ShortcutManager exists only from API 25 (N_MR1), which is why the call is guarded by
            // the version check.
            addReadShortcut();
        }

        if (shortcutType == 3) {
            HashMap<String, String> params = new HashMap<>();
            params.put("bookId", bookId);
            EventTracker.getInstance().reportEvent("53-3-2", "show", EventTracker.getInstance().buildEventParams(0, trace, params));
        }

        ChapterUnlockManager.getInstance().loadUnlockCache(bookShelfItem.getBookId());
        EventTracker.getInstance().reportBookOpen(bookShelfItem.getBookId(), requestChapters, trace);
        AdInfoHandler.reportChapter(bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
        // Chapter index is compared against the book id. With bookId 1000 and chapterIndex 1002
        // the difference is 2 and the event fires. At 1001 it does not, unless one of the other
        // conditions holds.
        if (hasPendingExit || bookShelfItem.getDisplayOffset() > 0 ||
                (bookShelfItem.getChapterIndex() - bookShelfItem.getBookId()) > 1 || requestChapters) {
            try {
                EventTracker.getInstance().reportEvent("12-1-1", "show", EventTracker.getInstance().buildEventParams(Integer.parseInt(bookId), trace, ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadingImage = findViewById(com.evveza.adreader.R.id.loading_img);
        updateLoadingImage();

        chapterIndex = bookShelfItem.getChapterIndex();

        BookApi.instance().setFirstBook(ReadActivity.this, "" + bookId);
        FirstBookHelper.saveFirstBookId("" + bookId);

        String recommendInfo = AppStateStore.getStringByKey("" + (bookId));
        // A value starting with "1" is reported once and then overwritten with "2". Later opens of
        // the same book send no further recommendation report.
        if (recommendInfo != null && recommendInfo.startsWith("1")) {
            EventReporter.reportRecommend(this, "102", "reader", bookShelfItem.getBookId(), "0");
            AppStateStore.saveStringPair("" + (bookId), "2", "");
        }

        if (bookShelfItem.getTips() != null && bookShelfItem.getTips().length() > 0) {
            // The flag is keyed per book id, so each book's tip toast is shown at most once.
            if (!JsonUtil.getBoolean("had_show_tips" + bookId, false)) {
                ToastUtil.showToast(this, bookShelfItem.getTips(), 1);
                JsonUtil.putBoolean("had_show_tips" + bookId, true);
            }
        }

        coverView = findViewById(com.evveza.adreader.R.id.book_cover);
        coverView.setTrace(trace);
        containerView = findViewById(com.evveza.adreader.R.id.read_dl_slide);
        containerView.setListener(new ContainerView.Listener() {
            @Override
            public RectF bannerRect() {
                if (pageLoader == null || pageLoader.adPageController == null || !pageLoader.adPageController.isBannerShown()) {
                    // An empty rect stands for "no banner". This covers the case where the page
                    // loader is not yet built, since it is created further down.
                    return new RectF();
                }

                return pageLoader.adPageController.getBannerRect();
            }

            @Override
            public RectF screenRect() {
                // A screen rect is reported only while the current page has pageIndex 2. Every
                // other case returns an empty rect.
                if (pageLoader == null || pageLoader.pageAdController == null || pageLoader.getCurrentPage() == null || pageLoader.getCurrentPage().type != 2) {
                    return new RectF();
                }

                return pageLoader.pageAdController.getScreenRect();
            }
        });
        readMenu.setTrace(trace);

        autoPageView.setTrace(trace);
        autoPageView.setBookId(bookShelfItem.getBookId());

        // Hidden by default. Mode 3 shows it again after the loader is set up.
        readMenu.setVisibility(View.GONE);


        guideView.setGuidViewListener(ReadActivity::onGuideClose);

        headerBg = findViewById(com.evveza.adreader.R.id.header_bg);
        rightArrow = findViewById(com.evveza.adreader.R.id.tail_bg);

        floatCoinView = findViewById(com.evveza.adreader.R.id.coins_view);
        floatCoinView.setCoinsPrompt(findViewById(com.evveza.adreader.R.id.coins_prompt));
        floatCoinView.setViewListener(this::onFloatCoinClick);

        adFloatCoinView = findViewById(com.evveza.adreader.R.id.ad_float_coin_view);


        dividerView = findViewById(com.evveza.adreader.R.id.spll_sign_container);
        shapeView = findViewById(com.evveza.adreader.R.id.sign_cover);
        menuIconText = findViewById(com.evveza.adreader.R.id.tv_menu_icon);


        backImage = findViewById(com.evveza.adreader.R.id.image_back);
        pageView = findViewById(com.evveza.adreader.R.id.read_view);
        adContainerView = screenAdView = findViewById(com.evveza.adreader.R.id.ad_container);
        payingView = findViewById(com.evveza.adreader.R.id.chapter_paying);

        recomView = findViewById(com.evveza.adreader.R.id.chapter_end_recommend);
        bookDetailView = findViewById(com.evveza.adreader.R.id.book_detail);

        screenAdView.setTouchEventListener(pageView);
        recomView.init(this, bookShelfItem.getBookId());


        copySelectView = findViewById(com.evveza.adreader.R.id.view_read_copy_select);
        copySelectView.setClickListener(new ReadCopySelectView.ClickListener() {
            @Override
            public void onClickCopy() {
                if (pageLoader != null) {
                    setContentToClipboard(pageLoader.getCopyText());
                    pageView.enterCopyMode();
                    ToastUtil.showToastRes(ReadActivity.this, com.evveza.adreader.R.string.copy_success, 0);
                    HashMap<String, String> params = new HashMap<>();
                    EventTracker.getInstance().reportEvent("12-59-2", "click", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), "", params));
                }
            }

            @Override
            public void onClickShare() {
                if (pageLoader != null) {
                    showShareWithQr(pageLoader.getCopyText(), pageLoader.getChapterName());
                    pageView.enterCopyMode();
                    HashMap<String, String> params = new HashMap<>();
                    EventTracker.getInstance().reportEvent("12-59-3", "click", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), "", params));
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                findViewById(com.evveza.adreader.R.id.ll_menu).getLayoutParams();
        // Adds to the margin from the layout, so the menu sits below the transparent status bar
        // instead of under it.
        layoutParams.topMargin += AppConstants.statusBarHeight;
        findViewById(com.evveza.adreader.R.id.ll_menu).setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                backImage.getLayoutParams();
        layoutParams2.topMargin += AppConstants.statusBarHeight;
        backImage.setLayoutParams(layoutParams2);

        backImage.setOnClickListener(this::onBackClick);
        if (pagingController == null)
            pagingController = new PagingController(this, new PagingController.Callback() {
                    @Override
                    public void onConfigLoaded(ReadTaskConf conf) {

                    }
                    @Override
                    public int bookId() {
                        // Returns 0 when no book is bound, so the controller never sees a null
                        // item.
                        if (bookShelfItem == null) return 0;
                        return bookShelfItem.getBookId();
                    }

                    @Override
                    public int chapterId() {
                        if (bookShelfItem == null) return 0;
                        return bookShelfItem.getChapterIndex();
                    }

                    @Override
                    public void onFinish() {
                        floatCoinView.hidePrompt();
                    }

                    @Override
                    public void onStart() {
                        floatCoinView.showPrompt(currentBookName);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("name", currentBookName);
                        params.put("type", "0");
                        EventTracker.getInstance().reportEvent("12-31-1", "show", EventTracker.getInstance().buildEventParams(0, trace, params));
                    }

                    @Override
                    public void onTick(int totalTime, int currentTime, int nextCoins) {
                        floatCoinView.updateProgress(totalTime, currentTime);
                    }
                    @Override
                    public void onTickForReadTask(int time) {
                        addReadTime(time);

                    }
                });

        bookDetailView.bind(bookShelfItem, trace);
        bookDetailView.setDetailInterface(new BookDetailView.DetailListener() {
            @Override
            public void clickBookDetailListenButton() {
                clickTtsButton(1);
            }

            @Override
            public void detailMoreClick(BookDetailFull detail, int marginLeft) {
                // Ignored once the activity is no longer running. The tag check stops repeated
                // taps from stacking a second dialog.
                if (!isRunning) return;
                BaseDialogFragment dialog = BookDetailDialog.newInstance("tag_book_detail", detail.getBook().getIntro(), marginLeft);
                BookDetailDialog oldFragment = (BookDetailDialog) getSupportFragmentManager()
                        .findFragmentByTag("tag_book_detail");
                if (oldFragment == null) {
                    dialog.show(getSupportFragmentManager(), "tag_book_detail");
                }
            }

            @Override
            public void rankClick(BookDetailFull detail, String url) {
                JsonUtil.openPage(ReadActivity.this, detail.bookRank.jumpUrl, "", url);
            }

            @Override
            public void setChapterCount(int count) {
                // Chapter counts arriving before the page loader exists are dropped, because the
                // loader is created only after this listener is set.
                if (pageLoader != null) {
                    pageLoader.setReadTheme(count);
                    pageLoader.adPageController.chapterCount  = count;
                }
            }

            @Override
            public void loadBookDetailError() {

            }
        });

        PageViewHolder loaderParams = new PageViewHolder();
        loaderParams.rootLayout = findViewById(com.evveza.adreader.R.id.read_container);
        loaderParams.coverView = coverView;
        loaderParams.bookDetailView = bookDetailView;
        loaderParams.screenAdContainer = screenAdView;
        loaderParams.payingView = payingView;
        loaderParams.recomView = recomView;

        loaderParams.footerView = floatCoinView;
        loaderParams.headerImage = headerBg;
        loaderParams.tailImage = rightArrow;
        loaderParams.menuContainer = contentLayout;
        loaderParams.adRootView = findViewById(com.evveza.adreader.R.id.view_banner);

        // Must run after bookDetailView is bound and every loader parameter is filled in. The
        // touch listener and later calls rely on pageLoader being set from here on.
        pageLoader = pageView.initPageLoader(bookShelfItem, requestChapters, readWordsEngine, loaderParams);

        pageLoader.setAdCoverListener(removeDialogListener);
        pageLoader.setVerticalPage(hasPendingExit);
        pageLoader.setTraceId(trace);

        pageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean canEnterCopyMode() {
                // Copy mode is refused in modes 2 and 3, during auto paging (state 1) and in flip
                // mode 4. Otherwise it is allowed only on pages with index 1, 4 or 5.
                if (bookDetailMode == 3 || bookDetailMode == 2) return false;
                if (autoPageView.getState() == 1) return false;
                if (pageLoader != null && pageLoader.getFlipMode() == 4) {
                    return false;
                }

                if (pageLoader != null) {
                    PageBlock block = pageLoader.getCurrentPage();
                    if (block != null) {
                        switch (block.type) {
                            case 1:
                            case 4:
                            case 5:
                                return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void center() {
                // A centre tap during auto paging stops auto paging instead of opening the menu.
                // On an ad page the menu is not toggled at all.
                if (autoPageView.getState() == 1) {
                    if (bookShelfItem != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("bookId", String.valueOf(bookShelfItem.getBookId()));
                        EventTracker.getInstance().reportEvent("12-53-3", "show", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), trace, params));
                    }
                    autoPageView.stopAutoPage();
                } else {
                    if (!pageLoader.isCurrentAd()) {
                        toggleMenu();
                    }
                }
            }

            @Override
            public void copyModeOpenListener(boolean canEnter) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public boolean onTouchPage() {
                // Pauses auto paging but returns false, so the page view still handles the touch.
                if (autoPageView.getState() == 1) {
                    autoPageView.pauseAuto();
                }
                return false;
            }

            @Override
            public void prePage() {
                // Only the backward turn hides the menu. Both directions report a turn to the
                // paging controller.
                if (readMenu != null) {
                    readMenu.hideMenu();
                }
                if (pagingController != null) {
                    pagingController.turnPage();
                }
            }

            @Override
            public void nextPage() {
                if (pagingController != null) {
                    pagingController.turnPage();
                }
            }

            @Override
            public boolean isMenuShow() {
                return readMenu.getVisibility() == View.VISIBLE;
            }

            @Override
            public void hideMenu() {
                if (readMenu != null) {
                    readMenu.hideMenu();
                }
            }

            @Override
            public void showCopySelectView(ReadCopyCoordBean coord) {
                if (copySelectView != null && coord != null && bookShelfItem != null) {
                    copySelectView.show(coord, pageView, bookShelfItem.getBookId());
                }
            }

            @Override
            public void hideCopySelectView() {
                if (copySelectView != null) {
                    copySelectView.hide();
                }
            }

            @Override
            public boolean onTouch() {
                hideAllPopups();

                return hideReadMenu();
            }
        });

        loadReadTaskConfig(1);

        // Mode 3 shows the menu straight away, overriding the GONE set above.
        if (AppConfig.mode.getValue() == 3) {
            if (readMenu != null) {
                readMenu.showMenu();
            }
        }
        ReadApi.instance().getUserReadConfig(this, bookShelfItem.getBookId(), this::onUserReadConfig);
        requestSceneAd();
        setAdScene(bookShelfItem.getBookId());
        postDelayedRefresh();

        scheduleDelayedCheck();

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mFilter.addAction(Intent.ACTION_TIME_TICK);

        // ACTION_TIME_TICK reaches only receivers registered at runtime. ACTION_BATTERY_CHANGED is
        // sticky, so the current battery state is delivered right after registering.
        registerReceiver(timeBatteryReceiver, mFilter);

        bookController = new CatalogView(this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
        bookController.setTrace(trace);
        markView = new MarkView(this);
        markView.setTrace(trace);

        // Without the extra, the fee state comes from the book item. A value that does not parse
        // as an int falls back to 0.
        if (bookFreeState == null) {// 取书籍对象中的状态
            bookFreeState = "" + bookShelfItem.getFeeState();
        }
        try {
            readMenu.setFeeState(Integer.parseInt(bookFreeState));
        } catch (Exception e) {
            e.printStackTrace();
            readMenu.setFeeState(0);
        }


        handleBookFrom(bookFrom);

        VideoRewardManager.getInstance().attach(this);

        loadCloudyProgress();
        updateReadViews();

        hideAllPopups();
        isVoicePagingToday = AppStateStore.isReadVoicePagingToday();
        isFullScreenRead = AppStateStore.isFullScreenRead();
        AdManager.getInstance().loadAds();
        loadCoinExchangeConfig();
        chapterOffset = AppStateStore.getTodayReadChapterCount();

        String newBookExtra = getIntent().getStringExtra("isNewBook");
        // Only the exact lowercase "true" marks the book as new. That path skips initNewBookState
        // and sets isNewBook directly.
        if (!TextUtils.isEmpty(newBookExtra) && "true".equals(newBookExtra)) {
            isNewBook = true;
        } else {
            checkTmpBookExists();
        }
        menuIconText.setOnClickListener(this::onMenuIconClick);

        dividerView.setOnClickListener(new OnTimeClickListener() {
            private void recordSignClick(SignStateData s) {
                // The sign state is stored even when it is null. The click is tracked only for
                // non-null data.
                signInService.setSignState(s);
                if (s != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("enter", "2");
                    params.put("day", "" + s.getToday());
                    EventTracker.getInstance().reportEvent("80-7-2", "click", EventTracker.getInstance().buildEventParams(0, "", params));
                }
            }

            @Override
            public void onTimeClick(View v) {
                loadSignState((Result<SignStateData>) data -> recordSignClick(data));
            }
        });
        HashMap<String, String> params = new HashMap<>();
        EventTracker.getInstance().reportEvent("12-39-1", "show", EventTracker.getInstance().buildEventParams(0, "", params));

        quitRecommendController.loadRecommend(bookShelfItem.getBookId());

        // Eight digits, year then month then day, taken from the current time.
        readDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        initReadTask();
        initTaskListener();

        pageTurnCount = ReadSettingManager.getInstance().getPageTurnCount();
        setEyeshield(ReadSettingManager.getInstance().getReadSettingInfo().isOpenEye());

        ReadSettingManager.getInstance().setReadStarted(true);
        getRechargeConfig(this);


        ReadSettingManager.getInstance().setReadState(0);
        StrP.retryPendingOrders();
        Pp.retryPendingOrders();
        // The activity is the lifecycle owner, so sign state updates arrive only while it is
        // active and stop when it is destroyed.
        signInService.getSignState().observe(this, this::onUserConfigUpdate);
        showRecommendDialogs();
        HashMap<String, String> paramsBb = new HashMap<>();
        // Reads visibility again here instead of using the buttonVisible field captured at
        // construction. Type 2 means visible and type 1 means hidden.
        if (ButtonVisibility.isVisible()) {
            paramsBb.put("type", String.valueOf(2));
        } else {
            paramsBb.put("type", String.valueOf(1));
        }
        EventTracker.getInstance()
                .reportEvent("80-13-3", "show", EventTracker.getInstance().buildEventParams(0, "", paramsBb));
    }
    private ServiceConnection downloadConnectionLink = null;

    /**
     * Releases views, dialogs, the receiver, the download service and timers, then adds this
     * session's read time to the stored total.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setReadingState(false);
        WelfareManager.getInstance().setCoinCount(0);

        if (bookDetailView != null) {
            bookDetailView.release();
        }
        if (autoPageView != null) {
            autoPageView.setAutoRun(false);
        }
        if (pageLoader != null) {
            pageLoader.release();
            pageLoader = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // The receiver may not be registered at this point, and unregistering it would then throw,
        // so the failure is only logged.
        try {
            unregisterReceiver(timeBatteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The observer is removed before unbinding. If the service was never bound,
        // downloadService is null and the exception is caught, leaving downloadConnection as
        // it was.
        try {
            downloadService.unregisterListener(this);
            unbindService(downloadConnection);
            downloadConnection = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        RewardVideoDialog dailogCoin = coinDialog;
        if (dailogCoin != null) {
            dailogCoin.dismiss();
        }
        if (pagingController != null) {
            pagingController.release();
            // needReport is read after release(), so release must not reset it or the 1103 event
            // will not be posted.
            if (pagingController.needReport) {

                EventBus.getDefault().post(new BusBooleanEvent(1103, true));
            }
        }
        VideoRewardHelper.getInstance().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        CallbackManager.getInstance().clear();

        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        if (floatCoinView != null) {
            floatCoinView.setViewListener(null);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        voicePlayer = null;

        // The stored total only grows. For example, a stored 1200 plus mThisReadTime 300 gives
        // 1500.
        long oldTime = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_read_total_time", 0L);

        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_read_total_time", oldTime + mThisReadTime);
        ReadSettingManager.getInstance().sessionState = 0;
        ReadPageData.getInstance().flush(0);

        AppStateStore.markDeeplinkFinish();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.code == 1001) {
            reloadCurrent();
        } else if (event.code == 1004) {
            // With 1004, index 1 goes through claimReadTimeReward(1) and index 2 switches back to
            // page index 1. Any other index does nothing.
            if (currentIndex == 1) {
                claimReadTimeReward(1);
            } else if (currentIndex == 2) {
                claimSuccessiveReward(1);
            }
        } else if (event.code == 1101 || event.code == 1104 || event.code == 1102) {
            super.onEventResult(event);
        } else if (event.success) {
            if (event.code == 102 || event.code == 100
                    || event.code == 104 || event.code == 105) {
                loginSuccess();
            } else if (event.code == 106) {
                logoutSuccess();
            }
            // The icon shows only when all three hold: not signed today, a last chapter title is
            // known, and bookDetailMode is 1.
            boolean isSigned = SignHelper.isSignedToday(AppStateStore.getUserId());
            addShelfIcon.setVisibility(!isSigned && !TextUtils.isEmpty(sevenSignText) && bookDetailMode == 1 ? View.VISIBLE : View.GONE);
            UiState.refresh(this, 3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeVipEvent(ExchangeVipEvent event) {
        if (event.isSuccess()) {
            removeReadPageAd();
            refreshReader();
        }
    }

    /**
     * 翻页模式切换
     */
    @Override
    public void onFlipPageMode(int mode, int tempMode) {
        try {
            pageLoader.changeFlipMode(mode, tempMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDialogDismiss(FontDialogDismissEvent event) {
        if (event == null) {
            return;
        }
        hideReadMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontDownload(FontDownloadEvent event) {
        if (event == null) {
            return;
        }
        // An empty or missing font list is treated as offline: a toast is shown and no download
        // starts.
        List<String> fontList = CacheManager.getInstance().getFontList();
        if (fontList == null || fontList.size() == 0) {
            ToastUtil.show(EvveZaApplication.getContext(), R.string.no_network_current, 0);
            return;
        }
        int fontType = event.getValue();
        // fontType is 1-based and values of 1 or below clamp to index 0. For example, fontType 3
        // gives index 2, and fontType 0 or 1 gives index 0.
        String id = fontList.get(fontType - 1 > 0 ? fontType - 1 : 0);
        ReadApi.instance().downloadFontGzip(ReadActivity.this, id, fontType, (bigFileSupportDownUrl, localFilePath) -> onFontSelected(fontType, bigFileSupportDownUrl, localFilePath));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSwitch(FontSwitchEvent event) {
        if (event == null) {
            return;
        }
        int fontType = event.getValue();
        if (pageLoader != null) {
            pageLoader.changeFont(fontType);
        }
        if (readMenu != null) {
            readMenu.setFont(fontType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceDeleteBookEvent(ForceDeleteBookEvent event) {
        if (event != null) {
            // Only a deletion of the book currently open closes the reader.
            if (bookShelfItem != null && event.getBookId() == bookShelfItem.getBookId()) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Volume keys are checked first, so they are consumed even while the guide is on screen.
        if (handleVolumeKey(keyCode)) {
            return true;
        }

        // While the guide flag is set, any key press only hides the menu. A visible guide view
        // also swallows Back.
        if (guideShown && readMenu != null) {
            readMenu.hide();
            return true;
        } else if (guideView != null && guideView.isShown() && KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onLogin(String from) {
        userLoginEvent(from);
    }

    @Override
    public void onMenuHeightChange(boolean double_keep_eyes, boolean auto_page, boolean read_setting) {
        // Margins change only while the bar is visible. A hidden bar keeps its old margin until
        // the next call after it is shown again.
        if (bottomBarView2.getVisibility() != View.VISIBLE)
            return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomBarView2.getLayoutParams();
        int h = 0;
        // 40dp is added when a navigation bar is present. The flags are checked in order: eye
        // care, then auto page, then settings. For example, a navigation bar with auto page gives
        // 40 + 403 = 443dp.
        if (ImmersionBar.hasNavigationBar(this)) {
            h = DensityUtils.dp(40.0F);
        }
        if (double_keep_eyes) {
            layoutParams.bottomMargin = h + DensityUtils.dp(194.0F);
        } else if (auto_page) {
            layoutParams.bottomMargin = h + DensityUtils.dp(403.0F);
        } else if (read_setting) {
            layoutParams.bottomMargin = h + DensityUtils.dp(300.0F);
        } else {
            layoutParams.bottomMargin = h + DensityUtils.dp(148.0F);
        }
        bottomBarView2.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CatalogUpdateEvent event) {
        if (bookController != null)
            bookController.updateCatalog(event.getValue());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Records when the activity was reused through a new intent.
        jumpOnNewIntentTime = System.currentTimeMillis();

        String bookId = intent.getStringExtra("keyBookId");
        String from = intent.getStringExtra("keyFrom");
        String tracer = intent.getStringExtra("keyIsTmpBookTrace");
        String isTmpBookStatus = intent.getStringExtra("keyIsTmpBook");
        String intent_free_state = intent.getStringExtra("keyBookFreeState");
        String show_cover = intent.getStringExtra("showCover");
        // mIsTmpBook changes only if the extra is present. Any value other than "false" marks the
        // book as temporary.
        if (isTmpBookStatus != null) {
            if ("false".equals(isTmpBookStatus)) {
                mIsTmpBook = false;
            } else {
                mIsTmpBook = true;
            }
        }
        if (bookShelfItem == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(bookId)) {
            try {
                // A different book is not loaded in place. A fresh reader is started with the same
                // extras and this one finishes.
                if (Integer.parseInt(bookId) != bookShelfItem.getBookId()) {
                    Intent readIntent = new Intent(this, ReadActivity.class);
                    readIntent.putExtra("keyBookId", "" + bookId);
                    readIntent.putExtra("keyFrom", from);
                    readIntent.putExtra("keyIsTmpBook", isTmpBookStatus);
                    readIntent.putExtra("keyIsTmpBookTrace", tracer);
                    readIntent.putExtra("keyBookFreeState", intent_free_state);
                    readIntent.putExtra("showCover", show_cover);
                    startActivity(readIntent);
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same book: the chapter index is taken from the shelf copy, so a jump made from
            // outside the reader is followed.
            if (TextUtils.isDigitsOnly(bookId)) {
                BookShelfItem bookShelfItemNew = BookShelfManager.getInstance().getBookItem(Integer.parseInt(bookId));
                bookShelfItem.setChapterIndex(bookShelfItemNew.getChapterIndex());
            }
        }
        // Progress is reset before the check and read tasks run, so they start from the synced
        // chapter.
        pageLoader.resetChapterProgress();
        postCheckTask(from);
        initReadTask();
    }


    @Override
    public void onOpenChapter(int index) {
        if (pageLoader != null) {
            pageLoader.openChapterAt(index, true);
        }
    }

    @Override
    public void onPageAnimationFinish() {
        if (readMenu != null) {
            readMenu.onAnimationFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        autoPageView.pause();
        if (bookShelfItem != null) {
            HashMap<String, String> extra = new HashMap<String, String>() {
                {
                    put("cid", "" + bookShelfItem.getChapterIndex());
                }
            };
            EventTracker.getInstance().reportEvent("12-1-4",
                    "show", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), trace, extra));
        }
        // Marks the page as loading while paused. Progress and settings are saved before the
        // shortcut state is written.
        isLoadingPage = true;
        ReadSettingManager.getInstance().save();
        pageLoader.onPause();
        pageLoader.saveReadProgress();

        if (pagingController != null) {
            pagingController.pause();
        }
        if (guideView != null) {
            guideView.onPause();
        }

        // Temporary books are not on the shelf. Their offset and a serialized copy are stored so
        // the shortcut can reopen them.
        if (mIsTmpBook) {
            ReaderPrefs.getInstance().lastDisplayOffset = bookShelfItem.getDisplayOffset();
            JsonUtil.putInt("shortcut_last_book_Offset", bookShelfItem.getDisplayOffset());
            JsonUtil.putString("shortcut_last_book", Util.Gson.toJson(bookShelfItem));
        }
        JsonUtil.putBoolean("shortcut_last_book_is_in_book_shelf", !mIsTmpBook);
        sendUpdateBroadcasts();

        // The long-read mark is set once mThisReadTime passes 300 (5 * 60).
        if (mThisReadTime > 5 * 60) {
            ReaderPrefs.getInstance().markLongRead(true);
        }

        // Mode 3 keeps its own read-time counter. It is persisted and its timer listener detached
        // while paused.
        if (bookDetailMode == 3) {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_time_in_teen", teenReadTime);
            TimeTaskLoop.getInstance().setAdolescentListener(null);
        }
        setReadingState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveApiPayResultEvent(ApiPayResultEvent event) {
        if (payingView == null || event == null || event.notifyBean == null) {
            return;
        }
        payingView.onNotify(event.notifyBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLoadedSpeechChapterEvent(LoadedSpeechChapterEvent event) {
        if (pageLoader != null) {
            pageLoader.reloadIfCurrent(event.chapterIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSignSuccessEvent(SignSuccessEvent event) {
        if (event != null && addShelfIcon != null) {
            addShelfIcon.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseAd(ReleaseAdBean bean) {
        if (bean.isRemoveReadPage())
            removeReadPageAd();
        if (bean.isRefreshPage())
            refreshReader();
        if (bean.resetAds && pageLoader != null)
            pageLoader.refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveH5CoinExc(RelieveH5CoinExcEvent event) {
        if (event == null) {
            return;
        }
        int excId = event.getExcId();
        int status = event.getStatus();
        // Status 3 closes the matching exchange dialog without a toast. Status 2 only shows an
        // error. Any other status counts as success.
        if (status == 3) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment coinExc = fragmentManager.findFragmentByTag("dlg_coin_exc");
            if (coinExc instanceof CoinExchangeDialog) {
                if (coinExc.isAdded()) {
                    // Only the dialog whose exchange id matches the event is closed. Others stay
                    // open.
                    if (((CoinExchangeDialog) coinExc).getExcId() == excId) {
                        ((CoinExchangeDialog) coinExc).dismissAllowingStateLoss();
                    }
                }
            }
        } else if (status == 2) {
            ToastUtil.show(EvveZaApplication.getContext(), R.string.exc_error, 1);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment coinExc = fragmentManager.findFragmentByTag("dlg_coin_exc");
            if (coinExc instanceof CoinExchangeDialog) {
                if (coinExc.isAdded()) {
                    if (((CoinExchangeDialog) coinExc).getExcId() == excId) {
                        ((CoinExchangeDialog) coinExc).dismissAllowingStateLoss();
                        // Id 5 has no success toast, because it continues straight into its reward
                        // handling below.
                        if (excId != 5)
                            ToastUtil.show(EvveZaApplication.getContext(), R.string.exc_success, 1);
                    }
                }
            }
            Fragment fragment = fragmentManager.findFragmentByTag("goldignoread");
            if (fragment instanceof ReadTipListener) {
                if (fragment.isAdded()) {
                    ((ReadTipListener) fragment).dismissAllowingStateLoss();
                }
            }
            if (excId == 1) {
                removeReadPageAd();
                refreshReader();
            } else if (excId == 4) {
                // Ids 4 and 5 set a flag and call onResume directly, so the resume path re-applies
                // state without a real lifecycle change.
                isAdRefreshPending = true;
                onResume();
            } else if (excId == 2) {
                // Id 2 reloads VIP info. The result is handled in onAdCloseResult.
                UserApi.instance().getUserVipInfo(ReadActivity.this, 0, (code, result) -> onAdCloseResult(code, result));
            } else if (excId == 5) {
                if (bookShelfItem != null)
                    AppStateStore.addRewardDownloadBook(bookShelfItem.getBookId());
                isVipDialogShown = true;
                onResume();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveLoadChapterError(LoadChapterErrorEvent event) {
        if (event != null) {
            if (errorContainer != null) {
                if (chapterErrorLayout != null) {
                    // An error already on screen is not rebuilt.
                    if (chapterErrorLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                }
                ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
                Drawable drawable;
                int id;
                // Night mode takes precedence over the skin. Skin 5 uses brown assets, and all
                // other skins use the normal ones.
                if (info.isNight()) {
                    drawable = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_night);
                    errorTextView.setTextColor(getResources().getColor(R.color.color_707070));
                    id = R.drawable.vector_back_night;
                } else if (info.getSkin() == 5) {
                    drawable = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_brown);
                    errorTextView.setTextColor(getResources().getColor(R.color.color_B4A79F));
                    id = R.drawable.vector_back_brown;
                } else {
                    drawable = ResourceUtil.getDrawable(getContext(), R.drawable.icon_no_net_normal);
                    errorTextView.setTextColor(getResources().getColor(R.color.color_666666));
                    id = R.drawable.vector_back_parchment;
                }
                // setCompoundDrawables draws with the drawable's existing bounds, so they must be
                // set first or the icon will not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                errorTextView.setCompoundDrawables(null, drawable, null, null);
                errorContainer.setVisibility(View.VISIBLE);
                // Skins 2 and 7 use a bitmap background. The others use the solid colour from the
                // settings.
                if (info.getSkin() == 2 || info.getSkin() == 7) {
                    errorContainer.setBackgroundResource(R.mipmap.yy_read_skin);
                } else {
                    errorContainer.setBackgroundColor(info.getBgColor());
                }
                bookmarkIcon.setImageResource(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveReadTime(ReadTimeEvent event) {
        // The event is matched against this instance's hash, so only the reader that sent it
        // resets its counter.
        if (activityHash == event.getValue()) {
            teenReadTime = 0;
        }
    }
    private boolean isPaused;
    private String readVoicePagingDate;


    @Override
    public void onResume() {
        super.onResume();

        boolean isSigned = SignHelper.isSignedToday(AppStateStore.getUserId());
        // The shelf icon shows only when the user has not signed today, a last chapter title is
        // known and bookDetailMode is 1. In every other case it is hidden.
        if (!isSigned && !TextUtils.isEmpty(sevenSignText) && bookDetailMode == 1) {
            addShelfIcon.setVisibility(View.VISIBLE);
        } else {
            addShelfIcon.setVisibility(View.GONE);
        }

        if (isSigned && pageLoader != null) {
            pageLoader.refreshRecomPage();
        }

        if (bookShelfItem != null) {
            EventTracker.getInstance().reportEvent("12-1-5", "show", EventTracker.getInstance()
                    .buildEventParams(bookShelfItem.getBookId(), "12", new HashMap<String, String>() {
                        {
                            put("cid", "" + bookShelfItem.getChapterIndex());
                        }
                    }));
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("vipDialog");
        if (fragment instanceof ContractPayDialogFragment) {
            // The pay dialog's callback runs only when it is on screen and the succession sign
            // state has been set.
            if (fragment.isVisible() && EvveZaApplication.mSuccessionSignState) {
                ((ContractPayDialogFragment) fragment).callContractPayCallback();
            }
        }

        fragment = fm.findFragmentByTag("goldignoread");
        if (fragment instanceof ReadTipListener) {
            if (fragment.isVisible() && EvveZaApplication.mSuccessionSignState) {
                ((ReadTipListener) fragment).showTip();
            }
        }

        isPaused = false;
        isLoadingPage = false;

        if (AppStateStore.getReadGuideStep() == 4) {
            UiState.apply(this, 3);
        }

        // The book state is refreshed before the null check. Without a book, everything below is
        // skipped: the menu refresh, reward result, voice attach and pay checks.
        refreshBookState();
        if (bookShelfItem == null) {
            return;
        }

        // On every resume the loader is resumed and paging is reset before the menu is updated.
        if (pageLoader != null) {
            pageLoader.onResume();
        }
        if (pagingController != null) {
            pagingController.reset();
            pagingController.resume();
        }

        if (readMenu != null) {
            readMenu.updateMenu();
        }

        DialogManager.getInstance().postShowRaffle(this, 50L);

        if (AppStateStore.isVipActive() && coinExcDialog != null) {
            coinExcDialog.dismiss();
        }

        // The reward result is shown once per flag. Both flags are cleared after showRewardResult,
        // so a later resume does not show it again.
        if (isRewarded || isVipDialogShown) {
            if (coinExcDialog != null) {
                coinExcDialog.dismiss();
            }

            if (isVipDialogShown) {
                // The stored count defaults to 0 and drops by exactly one per VIP dialog return.
                // For example, 3 becomes 2.
                int times = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0);
                times--;
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", times);
            }
            showRewardResult();
            isRewarded = false;
            isVipDialogShown = false;
        }

        if (voicePlayer != null) {
            voicePlayer.attach(this);
        }
        isBatteryReceiverOn = AppStateStore.isVipActive();
        // This is an assignment, not a comparison. isVoicePagingToday takes today's voice-paging
        // state, and the date is recorded only when that state is true.
        if (isVoicePagingToday = AppStateStore.isReadVoicePagingToday()) {
            readVoicePagingDate = AppInstallUtil.DateDiffUtil.today();
        }

        hideFloatingView();

        readMenu.showSpeechBar();

        if (bookDetailMode == 3) {
            TimeTaskLoop.getInstance().setAdolescentListener(taskListener);
        }
        autoPageView.refreshAutoPage();
        // A delay saved by onSpeechGetPermissionEvent while the activity was not running is shown
        // here. It is then zeroed so it shows only once.
        if (pendingListenExpireDelay > 0) {
            showListenExpireDialog(pendingListenExpireDelay);
            pendingListenExpireDelay = 0;
        }
        loadReadHistory();
        checkQuitRecommend();

        // Every resume checks for unpaid and already-paid store orders.
        GooglePay.create(this).setAutoCheckCallback(ReadActivity::notifyRechargeSuccess).autoCheckUnpaidOrder();
        GooglePay.checkPaySucceedOrderAsync(null);
        AppEventsLogger.activateApp(Util.getApp());

        if (payingView != null) {
            payingView.onResume();
        }

        // Page ads are removed only for an active VIP when ButtonVisibility reports visible.
        if (AppStateStore.isVipActive() && ButtonVisibility.isVisible()) {
            removeReadPageAd();
        }
    }

    @Override
    public void onScrollAnimFinish() {
        updateReadConfig();
        checkAutoBuy();
        showChapterJumpDialog();
        if (adFloatCoinView != null) {
            adFloatCoinView.refresh();
        }
        // The VIP end-time check is skipped on the first scroll animation after loading.
        // isFirstLoad is cleared afterwards, so every later animation runs it.
        if (!isFirstLoad) {
            checkVipEndTime();
        }
        getFloatDialogController().resetAndCheck();
        isFirstLoad = false;
    }

    @Override
    public void onShowOptionMenu() {
        switchAutoMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechBookShelfItemEvent(SpeechBookShelfEvent event) {
        BookShelfItem newBookItem = event.getBookShelfItem();

        // This moves the loader to the chapter and offset where listening stopped, using the play
        // mode and auto-play flag from the event.
        pageLoader.onChapterUpdate(newBookItem.getBookId(), newBookItem.getListenChapterIndex(), newBookItem.getListenOffset(), event.getPlayMode(), event.isAutoPlay());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(FeeStateEvent event) {
        try {
            if (event == null || bookShelfItem == null) {
                return;
            }

            // Events for any book other than the one open here are ignored.
            if (event.getBookId() != bookShelfItem.getBookId()) {
                return;
            }

            if (readMenu == null) {
                return;
            }

            // The handling is posted to the UI thread through YYHandler, even though the
            // subscriber is already declared MAIN.
            YYHandler.getInstance().runOnUi(() -> onFeeStateEvent(event));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechFloatingEvent(SpeechFloatingEvent event) {
        boolean isShow = event.isSpeaking();
        if (readMenu != null) {
            if (isShow) {
                readMenu.showSpeechBar();
            } else {
                readMenu.hideSpeechBar();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(SpeechPermissionEvent event) {
        try {
            if (event.getAction().equals("requestPermission")) {
                applyTtsBtnConfig(ttsBtnConfig, false);
                // When the activity is in the foreground, the unlock dialog shows now. Otherwise
                // the delay is kept in pendingListenExpireDelay for onResume.
                if (isRunning) {
                    showListenExpireDialog(event.getDelay());
                } else {
                    pendingListenExpireDelay = event.getDelay();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);


        if (hasFocus) {
            switchAutoMode();
        }
    }

    @Override
    public void openBookDetail(int chapterIndex) {
        hideReadMenu();

        // From 5 valid chapters on, the book stops being temporary for this instance. The flag is
        // never set back to true here.
        if (getThisValidChapterNo() >= 5) {
            mIsTmpBook = false;
        }
        BookDetailActivity.startForResult(this, bookShelfItem.getBookId(), "12", mIsTmpBook);
    }

    public void openReadBook(int bookId, String trace, boolean isAutoShowRaffle, boolean isTmpBook, boolean isAnim) {
        if (AppInstallUtil.isOpening()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // All flags are passed as strings. The raffle flag is "TRUE" in upper case while the
        // others are "true", so readers must compare accordingly.
        Map<String, Object> map = new HashMap<>();
        map.put("keyBookId", bookId);
        map.put("keyIsTmpBookTrace", trace);
        if (isAnim) {
            map.put("keyOpenBookAnim", "true");
        }
        if (isTmpBook) {
            map.put("keyIsTmpBook", "true");
        }
        if (isAutoShowRaffle) {
            map.put("keyAutoOpenBook", "TRUE");
        }

        JsonUtil.openActivity(getActivity(), ReadActivity.class, map);

    }



    @Override
    public Flow getActByTaskType(int taskType) {
        return SignRequests.findActByTaskType(this, taskType);
    }

    @Override
    public Flow getActByTaskTypeUncached(int taskType) {
        return SignRequests.findActByTaskTypeUncached(this, taskType);
    }

    @Override
    public int readTime() {
        return ReadSettingManager.getInstance().getReadTime();
    }

    @Override
    public void rechargeSuccess() {

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag("vipDialog");
        if (fragment instanceof ContractPayDialogFragment) {
            ((ContractPayDialogFragment) fragment).close();
        }

        fragment = fm.findFragmentByTag("goldignoread");
        if (fragment instanceof ReadTipListener) {
            ((ReadTipListener) fragment).dismissAllowingStateLoss();
        }

        // The account info refresh runs only while the coin exchange dialog is attached. VIP info
        // below is fetched after every recharge.
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("dlg_coin_exc");
        if (fragment1 instanceof CoinExchangeDialog && fragment1.isAdded()) {
            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(),
                    (code, data) -> refreshReadFragment(fragment1, code, data), 31);
        }

        UserApi.instance().getUserVipInfo(this, 0, (code, data) ->
        {
            postRefreshEvent(code, data);
        });
    }

    @Override
    public void refreshChapterCount() {
        // A value of 0 means no latest chapter count was recorded, so nothing is written.
        if (latestChapterCount > 0) {
            BookShelfManager.getInstance().updateLatestChapter(bookShelfItem.getBookId(), latestChapterCount, "");
        }
    }

    public void removeReadPageAd() {
        if (pageLoader != null) {
            // The loader is refreshed before it is released.
            pageLoader.refreshAll();
            pageLoader.release();
        }
    }

    @Override
    public void rightGet(int type) {
        if (type == 1) {
            claimReadTimeReward(0);
        } else {
            claimSuccessiveReward(0);
        }
    }

    public void saveSuperUnlockRange(int startIndex, int endIndex, boolean onlyStartUnlock, boolean refresh) {
        if (pageLoader != null) {
            // When only the start is unlocked, just the read position is recorded. Otherwise the
            // chapter list is rebuilt from the catalog over the range.
            if (onlyStartUnlock) {
                pageLoader.recordReadPosition(startIndex, endIndex);
            } else {
                pageLoader.setChapterList(bookController.getChapterList(), startIndex, endIndex, refresh);
            }
        }
    }

    /**
     * 触发翻页效果
     */
    @Override
    public void sendFlipPageEvent(boolean isNext) {
        // This builds a synthetic tap on the right fifth for next or the left fifth for previous,
        // 10 px from the top. The width is divided as an int before becoming a float. A width of
        // 1080 gives 864 for next and 216 for previous.
        float wd = isNext ? pageView.getWidth() * 4 / 5 : pageView.getWidth() / 5;
        float ht = 10;
        MotionEvent event = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 100, MotionEvent.ACTION_DOWN, wd, ht, 0);
        dispatchTouchEvent(event);
        // Down and up are sent in that order so the tap is seen as complete. Both events are
        // recycled only after dispatch.
        MotionEvent upEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 100, MotionEvent.ACTION_UP, wd, ht, 0);
        dispatchTouchEvent(upEvent);
        event.recycle();
        upEvent.recycle();
    }

    public void setContentToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty. Only the text is used.
        ClipData mClipData = ClipData.newPlainText("", content);
        cm.setPrimaryClip(mClipData);
    }

    public void setDialogCount(DialogInfo info, int detainmentDialog) {
        // A null record or a null list starts an empty one, so the first count always succeeds.
        if (info == null) {
            info = new DialogInfo();
        }

        if (info.getDialogList() == null) {
            info.setDialogList(new ArrayList<>());
        }

        boolean hasDialog = false;
        // Only the first entry with a matching id is incremented, and its date is left unchanged.
        for (int i = 0; i < info.getDialogList().size(); i++) {
            if (info.getDialogList().get(i).getId() == detainmentDialog) {
                hasDialog = true;
                info.getDialogList().get(i).setCount(info.getDialogList().get(i).getCount() + 1);
                break;
            }
        }

        // An unseen id is added with a count of 1 and today's date, then the whole record is
        // stored as JSON.
        if (!hasDialog) {
            DialogInfo.DialogListBean dialogListBean = new DialogInfo.DialogListBean();
            dialogListBean.setId(detainmentDialog);
            dialogListBean.setCount(1);
            dialogListBean.setDate(AppInstallUtil.DateDiffUtil.today());
            info.getDialogList().add(dialogListBean);
        }
        AppStateStore.setDialogRecord(Util.Gson.toJson(info));
    }

    public void setIsAutoBuy(int isAutoBuy, boolean isRefresh) {
        // The local auto-buy flag changes before the server call and is not reverted when that
        // call fails.
        ChapterApi.instance().setAutoBuy(isAutoBuy == 1);
        BookApi.instance().updateAutoBuyState(this, AppStateStore.getUserId(), bookShelfItem.getBookId(), isAutoBuy, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d(TAG, "onFailure code: " + code + " message:" + msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // The paying state is refreshed only when auto-buy was enabled, a refresh was
                // asked for, the code is 0 and a loader exists.
                if (isAutoBuy == 1 && isRefresh) {
                    if (response.getCode() == 0 && pageLoader != null) {
                        pageLoader.reloadPayingChapter();
                    }
                }
            }
        });
    }

    public void setLatestChapterCount(int count) {
        latestChapterCount = count;
    }

    public void setNewUserReportNum(int num) {
        newUserReportNum = num;
    }

    /**
     * 分享当前阅读书籍
     */
    @Override
    public void share() {
        // Books imported locally cannot be shared.
        if (isLocalBook) {
            showToast("本地导入书籍暂不支持分享");
            return;
        }

        String shareStr = CacheManager.getInstance().getShareText();
        // Missing share text triggers a cache refresh and returns. The user has to tap share again
        // once the refresh has filled it.
        if (bookShelfItem == null || TextUtils.isEmpty(shareStr)) {
            if (TextUtils.isEmpty(shareStr)) {
                CacheManager.getInstance().refresh();
            }
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>() {{
            put("bookId", String.valueOf(bookShelfItem.getBookId()));
        }};

        ApiEngine.postFormASyncWithTag("", ActionUrl.getUrl(EvveZaApplication.getContext(), 103, params), params, new ApiListener() {
            @Override
            public void onFailure(int statusCode, String msg) {
                YYHandler.getInstance().runOnUi(() -> showNoNetwork());
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // A response arriving after the activity stopped running is dropped before
                    // parsing.
                    if (!isRunning) {
                        return;
                    }
                    ShareInfo shareInfo = JsonUtil.fromJson(response.getData(), ShareInfo.class);
                    YYHandler.getInstance().runOnUi(() -> showShareDialog(shareInfo));
                }
            }

            private void showShareDialog(ShareInfo shareInfo) {
                // The dialog is looked up by tag so a second one is never stacked.
                if ((ShareListener) getSupportFragmentManager().findFragmentByTag("share_dialog") != null) {
                    return;
                }
                // An empty description falls back to the default string, and an empty trace falls
                // back to "12-1-1".
                YYBottomSheetDialogFragment shareDialog = ShareListener.fragmentFactory.create(1,
                        bookShelfItem.getBookId(), shareInfo.getTitle(),
                        (TextUtils.isEmpty(shareInfo.getDesc()) ? Util.Str.getSafeStr(R.string.share_dlg_desc) : shareInfo.getDesc()),
                        shareInfo.getImage(), shareInfo.getUrl(), bookShelfItem.getAuthor(),
                        TextUtils.isEmpty(trace) ? "12-1-1" : trace);
                // A fast double click does not open the dialog.
                if (!ClickUtil.isFastDoubleClick(0)) {
                    shareDialog.show(getSupportFragmentManager(), "share_dialog");
                }
            }

            private void showNoNetwork() {
                ToastUtil.show(ReadActivity.this,
                        Util.getApp().getResources().getString(R.string.no_network_current), 0);
            }
        }, false);
    }

    public void showMenu() {
        if (readMenu != null) {
            // Auto-page states 1 and 2 both count as active for the menu.
            readMenu.setAutoPageState(autoPageView.getState() == 1 || autoPageView.getState() == 2);
        }

        if (coverView != null && coverView.isShowing()) {
            coverView.hide();
        }

        if (bookDetailView != null && bookDetailView.isShowing()) {
            bookDetailView.hide();
        }

        // Auto paging stops whenever the menu is shown.
        autoPageView.stopAutoPage();
    }

    /**
     * 显示更多
     */
    @Override
    public void showMoreOption() {
        switchAutoMode();
        guideShown = true;
    }

    @Override
    public void showReadMenu() {
        getFloatingView().show();
        applyTtsBtnConfig(ttsBtnConfig, true);
        switchAutoMode();

        EventReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(),
                1, "show", "", bookShelfItem.getSource());
    }

    @Override
    public void showReadMenuForDetail() {
        // In modes 2 and 3 the detail view shows now, and its delayed part runs 5000 ms later. The
        // view is null-checked again because it may be gone by then.
        if (bookDetailMode == 2 || bookDetailMode == 3) {
            if (bookDetailView != null) {
                bookDetailView.show();
                YYHandler.getInstance().runOnUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bookDetailView != null) {
                            bookDetailView.showDelayed();
                        }
                    }
                }, 5000);
            }
        } else {
            // The flag is never reset here, so refreshReadMenu runs at most once per instance.
            if (!isAdCheckPending) {
                isAdCheckPending = true;
                refreshReadMenu();
            }
        }
    }



    @Override
    public void showRechargeWealDlg() {
        // The dialog needs a recharge listener and the shown flag. It then consumes one daily
        // allowance, and the flag is cleared so it does not show again until it is set.
        if (ReadSettingManager.getInstance().getRechargeItem() != null
                && ReadSettingManager.getInstance().isWealDialogEnabled()) {
            if (WealDailyLimit.tryAcquireDailyWeal()) {
                RechargeWealDialog2.newInstance(getSupportFragmentManager()).setOnDismissListener(this::refreshIfTrue);
                ReadSettingManager.getInstance().setWealDialogEnabled(false);
            }
        }
    }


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
                            ReadTaskExtra readTaskExtra = JsonUtil.fromJson(response.getData(),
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
        if (payingView.isPayingShown()) {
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
            int downloadedProgress = downloadService.getStatus(bookShelfItem.getBookId());
            boolean enableDownload = downloadService.isFinished(bookShelfItem.getBookId(),
                    bookShelfItem.getChapterCount());
            String status = downloadService.getStatusText(bookShelfItem.getBookId(),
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
                pageType = page.type;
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

    @Override
    public Flow<com.evveza.adreader.sign.FbSignBean> getFbSign(String pos, boolean isRefresh) {
        return SignRequests.fetchFbSign(this, pos, isRefresh);
    }

    /**
     * Queues the seven-day sign dialog for the given entry (2001 to 2004). A forced request shows
     * it even when today is already signed.
     */
    private void showSignDialog(boolean isForce, int source) {
        requestSignConfig(isForce, source);
    }

    /**
     * Loads today's sign state for the sign entry; the observer on signInService then shows or
     * hides it.
     */
    private void requestSignData() {
        loadSignState(data -> signInService.setSignState(data));
    }

    private void loadSignState(Result<SignStateData> callback) {
        SignRequest.loadSignInState(this, callback);
    }

    /**
     * When paging stops on a paying chapter while auto-buy is on, the chapter is reloaded so the
     * purchase goes through.
     */
    private void checkAutoBuy() {
        if (pageLoader != null && pageLoader.isPayingPageShown() && isAutoBuy() == 1) {
            pageLoader.reloadPayingChapter();
        }
    }

    /**
     * A grid ad click offers the ad-removal dialog for that grid type.
     */
    private void handleAdClick(int cfgType, int from) {
        if (bookShelfItem == null) {
            return;
        }
        showIgnoreAdDialog(cfgType, bookShelfItem.getBookId());
    }

    /**
     * The intent's source is kept; "speech" makes the book open at the listening position.
     */
    private void handleBookFrom(String bookFrom) {
        sourceTag = bookFrom;
    }

    /**
     * Event 1100 carries a message for the user.
     */
    private void handleBusEvent(String event, ReadActivity activity) {
        if (!TextUtils.isEmpty(event)) {
            activity.showToast(event);
        }
    }

    /**
     * Event 200 is a completed WeChat authorisation: the login runs with its result.
     */
    private void loginByWeChat(int code, String event) {
        userLoginEvent(event);
    }

    private void showLoginDlg(String trace) {
        userLoginEvent(trace);
    }

    private void hideAllPopups() {
        PopupHelper.dismissPopup(adPopupWindow, this);
        PopupHelper.dismissPopup(markPopupWindow, this);
    }

    /**
     * Claims the reward of the current read-time tier (after its video or a direct claim). The
     * argument is not needed: the tier is currentTaskIndex.
     */
    private void claimReadTimeReward(int index) {
        if (readAgeBean == null || readAgeBean.getList() == null
                || currentTaskIndex < 0 || currentTaskIndex >= readAgeBean.getList().size()) {
            return;
        }
        List<ReadTaskBean.ReadAgeBean.ListBean> list = readAgeBean.getList();
        requestReadTimeReward(list, list.get(currentTaskIndex));
    }

    private void initBookState() {
        currentBookName = bookShelfItem.getBookName();
        lastOpenedBookId = String.valueOf(bookShelfItem.getBookId());
    }

    /**
     * Opens the book at its saved chapter, or at the speech position when the source is "speech".
     */
    private void loadChapterContent(String tag) {
        initReader(tag);
    }

    /**
     * Starts loading the book once the cloud progress has been checked. The callers may run on a
     * network thread, so the load is posted to the page view.
     */
    private void startLoadBook() {
        postCheckTask(sourceTag);
    }

    /**
     * Cloud progress differing from the local one: the book loads at the local position and the
     * jump to the cloud chapter is offered.
     */
    private void showJumpProgressDialog() {
        cloudyProgress = cloudyBookProgress;
        startLoadBook();
        showChapterJumpDialog();
    }

    private void onPageTurnedByKey() {
        if (pagingController != null) {
            pagingController.turnPage();
        }
    }

    /**
     * updateReadConfig refetches the config only after configIntervalHours from this time.
     */
    private void onReadConfigApplied() {
        lastConfigTime = System.currentTimeMillis();
    }

    /**
     * The teen-mode loop ticks once a second while the reader is resumed; each tick is a second
     * of teen reading.
     */
    private void onTaskTimeout() {
        teenReadTime++;
    }

    /**
     * The book is read again from the shelf manager; a book removed meanwhile leaves it null.
     */
    private void refreshBookState() {
        if (bookShelfItem != null) {
            bookShelfItem = BookShelfManager.getInstance().getBookItem(bookShelfItem.getBookId());
        }
    }

    /**
     * Reload after login: a paying page is reopened so the new account's purchases apply.
     */
    private void reloadCurrent() {
        if (pageLoader != null) {
            pageLoader.reloadOnResume();
        }
    }

    private void refreshReader() {
        if (pageLoader != null) {
            pageLoader.requestRefresh();
        }
    }

    private void refreshAllContent() {
        if (pageLoader != null) {
            pageLoader.refreshAll();
        }
    }

    /**
     * A forbidden reader may not be captured: the window is marked secure.
     */
    private void setBookForbidden(boolean forbidden) {
        if (forbidden) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void setReadingState(boolean reading) {
        sOpenState = reading;
    }

    /**
     * The screen-off time chosen in the menu is saved and applied at once.
     */
    private void setScreenOffTime(int closeTimeType) {
        ReadSettingManager.getInstance().getReadSettingInfo().setCloseScreenTime(closeTimeType);
        ReadSettingManager.getInstance().save();
        setCloseScreenTime(closeTimeType);
    }

    /**
     * After a reward video or a VIP return, the offline download the reward was for starts.
     */
    private void showRewardResult() {
        if (bookShelfItem == null) {
            return;
        }
        AppStateStore.addRewardDownloadBook(bookShelfItem.getBookId());
        startDownloadBook();
    }

    private void updateReadViews() {
        updateMarkImage();
        applyCloseScreenTime();
    }

    private void showGuide() {
        guideView.setVisibility(View.VISIBLE);
        guideShown = true;
    }

    /**
     * Closing the guide finishes it, so the cloud progress dialog may show.
     */
    private static void onGuideClose() {
        AppStateStore.setReadGuideStep(4);
        EvveZaApplication.getInstance().guideStep = 4;
    }

    private void onFloatCoinClick(View view) {
        BenefitActivity.startBenefitActivity(this, trace);
    }
}
