package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import com.hjq.shape.view.ShapeView;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.sign.SignStateData;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.pay.paypal.Pp;
import com.evveza.adreader.service.pay.str.StrP;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.ui.bookdetail.BookDetailListener;
import com.evveza.adreader.ui.bookdetail.BookDetailDialog;
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment;
import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;
import com.evveza.adreader.ui.main.bookshelf.BookShelfUtils;
import com.evveza.adreader.ui.main.welfare.SignView;
import com.evveza.adreader.ui.read.ReadEventListener;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.RechargeVipGuideDialog;
import com.evveza.adreader.ui.read.ReadTipListener;
import com.evveza.adreader.ui.read.quit.QuitListener;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendController;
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
import com.evveza.adreader.ui.read.readPage.paging.PageLoaderParams;
import com.evveza.adreader.ui.read.readPage.paging.PagingController;
import com.evveza.adreader.ui.read.readPage.paging.PagingListener;
import com.evveza.adreader.ui.read.readPage.paging.PageBlock;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.ui.signin.SignStateViewModel;
import com.evveza.adreader.util.ActivityUtil;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.ContainerView;
import com.evveza.adreader.view.ReadCopySelectView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.adreader.view.dlg.DialogListener;
import com.evveza.common.Result;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.conf.FirstBookHelper;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.analytics.AdInfoHandler;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.db.BookDatabase;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.business.SignViewFactory;
import com.evveza.adreader.sign.SignService;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.local.view.LocalViewRegistry;
import app.config.RuntimeFlags;
import config.AppConfig;
import switches.ButtonVisibility;
import reward.VideoRewardHelper;
import reward.VideoRewardManager;
import java.util.HashMap;
import java.util.List;

/**
 * Reading screen for one shelf book. It wires the page view, menu, cover, detail, paying,
 * recommendation and ad views to the page loader. It also acts as the callback target for menu,
 * paging, reward, dialog, share and sign events.
 */
public class ReadActivity extends BaseActivity implements ReadMenu.Listener, PagingListener,
        VideoRewardHelper.VideoRewardHost, CoverView.Listener, BookDetailDialog.DialogListener,
        ReadEventListener.Callback, QuitListener.Callback, QuitRecommendListener.Callback,
        GoldExchangeDialog.GoldExchangeListener, BookDetailListener.BookDetailCallback, CoinDialogListener.SubmitCallback,
        ReadTipListener.Callback, ShareListener.ShareCallback, RechargeVipGuideDialog.RechargeListener, SignView, DialogListener.Callback, SignService {

    private ContainerView containerView;
    private RelativeLayout contentLayout;
    private ReadMenu readMenu;
    private PageView pageView;
    private PagingController pagingController;
    private PayingView payingView;
    private RecomView recomView;
    ScreenAdView screenAdView;
    private View adContainerView;
    private ShapeView shapeView;
    private ImageView backImage;
    private View footerBgView;
    private AutoPageView autoPageView;
    private ReadCopySelectView copySelectView;
    private PageLoader pageLoader;
    private BookReadWordsEngine readWordsEngine;
    private TextView menuIconText;
    private ImageView signImage;
    private View dividerView;
    private boolean catalogOpened;
    private boolean hasAutoBuy;
    private CatalogView bookController;
    private MarkView markView;
    private GuideView guideView;
    private CoverView coverView;
    private BookDetailView bookDetailView;
    private AppCompatTextView titleText;
    private BookShelfItem bookShelfItem;
    private FloatCoinView floatCoinView;
    private AdFloatCoinView adFloatCoinView;
    private int chapterIndex;
    ReadTaskBean readTaskBean;
    private String currentBookName;
    private boolean hasPendingExit;
    private boolean isLocalBook = false;
    private int bookDetailMode;
    public int mBookReadWords;
    public boolean mIsTmpBook;
    /**
     * Holds the shortcut_bundle_type extra from the launching intent, or -1 when the intent
     * carries none.
     */
    private int pendingChapter;
    private boolean isAdLoaded;
    private String trace;
    private boolean isLoadingPage;
    ImageView headerBg;
    ImageView rightArrow;
    private ImageView loadingImage;
    private String openType;
    UserReadCfg.SevenSignLayer sevenSignLayer;
    private boolean isAdCheckPending;
    private int teenReadTime;
    private UserReadCfg userReadCfg;
    private List<NewUserExitCfg.ListBeanX.ListBean> recommendList;
    private boolean newUserExitShown;
    private String openBookAnim;
    private RewardDownloadDialog rewardDownloadDialog;
    private QuitRecommendController quitRecommendController;
    private int pageTurnCount;
    private int chapterOffset;
    private int readTaskCount;
    private int activityHash;
    private long jumpOnNewIntentTime = 0;
    private long createTime = 0;
    private String readDate = "";

    /**
     * Built straight from the application factory rather than through a ViewModelProvider scoped
     * to this activity. Each activity instance therefore gets its own instance, and it is not
     * retained across recreation.
     */
    SignStateViewModel signInService = ViewModelProvider.AndroidViewModelFactory.getInstance(EvveZaApplication.getInstance()).create(SignStateViewModel.class);

    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only message 11 is acted on, and only while bottomBarView2 exists. Every other
            // message is ignored.
            if (msg.what == 11 && bottomBarView2 != null) {
                setWidgetVisibility(View.GONE);
            }
        }
    };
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
            com.anythink.expressad.activity.mx9_2.mx0(lp, 1);
            getWindow().setAttributes(lp);
        }

        // Both bars are fully transparent and content draws beneath the status bar. This is why
        // the menu and back button are pushed down by the status bar height further on.
        setStatusNavBarColor(this, 0x00000000, 0x00000000);
        setContentView(com.evveza.adreader.R.layout.activity_read);
        initViews();

        quitRecommendController = new QuitRecommendController(this);

        // An empty user agent also clears the cached user token.
        if (TextUtils.isEmpty(RuntimeFlags.userAgent)) {
            RuntimeFlags.userToken = "";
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

        signImage = findViewById(com.evveza.adreader.R.id.image_sign);
        signImage.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                showSignDialog(true, 2002);
            }
        });

        String createChapter = getIntent().getStringExtra("keyIsTmpBook");
        openType = getIntent().getStringExtra("openType");
        // Unlike keyAutoOpenBook, these flags need the exact lowercase "true". Null, empty or
        // "TRUE" all give false.
        mIsTmpBook = !TextUtils.isEmpty(createChapter) && "true".equals(createChapter);
        hasPendingExit = !TextUtils.isEmpty(showCover) && "true".equals(showCover);

        pendingChapter = getIntent().getIntExtra("shortcut_bundle_type", -1);
        int bid = 0;
        try {
            // A null or non-numeric book id throws here and is caught. bid stays 0 and
            // bookShelfItem stays null, so the activity finishes below.
            bid = Integer.parseInt(bookId);
            bookShelfItem = BookShelfManager.getInstance().getBookById(bid);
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
        if (mIsTmpBook && pendingChapter != -1) {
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

        if (pendingChapter == 3) {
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
        initLoadingView();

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
                if (pageLoader == null || pageLoader.screenAdController == null || pageLoader.getCurrentPage() == null || pageLoader.getCurrentPage().pageIndex != 2) {
                    return new RectF();
                }

                return pageLoader.screenAdController.getScreenRect();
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
        screenAdView = findViewById(com.evveza.adreader.R.id.ad_container);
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
                    setContentToClipboard(pageLoader.getCurrentPageText());
                    pageView.enterCopyMode();
                    ToastUtil.showToastRes(ReadActivity.this, com.evveza.adreader.R.string.copy_success, 0);
                    HashMap<String, String> params = new HashMap<>();
                    EventTracker.getInstance().reportEvent("12-59-2", "click", EventTracker.getInstance().buildEventParams(bookShelfItem.getBookId(), "", params));
                }
            }

            @Override
            public void onClickShare() {
                if (pageLoader != null) {
                    showShareWithQr(pageLoader.getCurrentPageText(), pageLoader.getChapterName());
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

        PageLoaderParams loaderParams = new PageLoaderParams();
        loaderParams.rootLayout = findViewById(com.evveza.adreader.R.id.read_container);
        loaderParams.coverView = coverView;
        loaderParams.bookDetailView = bookDetailView;
        loaderParams.screenAdContainer = screenAdView;
        loaderParams.payingView = payingView;
        loaderParams.recomView = recomView;

        loaderParams.floatCoinView = floatCoinView;
        loaderParams.headerImage = headerBg;
        loaderParams.tailImage = rightArrow;
        loaderParams.contentLayout = contentLayout;
        loaderParams.bannerView = findViewById(com.evveza.adreader.R.id.view_banner);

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
                        switch (block.pageIndex) {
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

        syncCloudyProgress();
        updateReadViews();

        hideAllPopups();
        catalogOpened = AppStateStore.isReadVoicePagingToday();
        hasAutoBuy = AppStateStore.isFullScreenRead();
        AdManager.getInstance().loadAds();
        loadAdConfig();
        chapterOffset = AppStateStore.getTodayReadChapterCount();

        String isNewBook = getIntent().getStringExtra("isNewBook");
        // Only the exact lowercase "true" marks the book as new. That path skips initNewBookState
        // and sets isAdLoaded directly.
        if (!TextUtils.isEmpty(isNewBook) && "true".equals(isNewBook)) {
            isAdLoaded = true;
        } else {
            initNewBookState();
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
        applyEyeMode(ReadSettingManager.getInstance().getSettings().isOpenEye());

        ReadSettingManager.getInstance().setReadStarted(true);
        getRechargeConfig(this);


        ReadSettingManager.getInstance().setReadState(0);
        StrP.init();
        Pp.init();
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

}
