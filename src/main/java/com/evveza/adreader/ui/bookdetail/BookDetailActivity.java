/*
 * Shows one book's detail page. The launch extra is an ampersand-separated parameter string, which
 * onCreate splits into bookParamMap, renaming the first book_id key to bookId. onCreate then
 * attaches the content and chapter fragments, wires the collapsing toolbar and asks a loader for
 * the detail. The loader answers through loadDetailSuccess or loadErrorPage, and both hop to the
 * UI thread. bindBookDetail builds the shared bookInfo that shelf, download, share and
 * reader-launch paths later read. The reward ad and coin-exchange results only set flags
 * (adWatched, coinExcSucceeded), which onResume consumes by retrying the shelf add and download.
 * EventBus is registered in onStart and unregistered in onDestroy.
 */
package com.evveza.adreader.ui.bookdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowBlock;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.AddBookEvent;
import com.evveza.adreader.service.event.ForceDeleteEvent;
import com.evveza.adreader.service.event.ReadTimeEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.shelf.ShelfDownloader;
import com.evveza.adreader.share.ShareListener;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailBottomFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailHeaderFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.ChaptersFragment;
import com.evveza.adreader.ui.bookdetail.bookdetail.ContentFragment;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.PanelHelper;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.RewardDownloadDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;

import app.adcallback.AdController;
import rewardcallback.RewardAdCallbackDefaults;
import rewardcallback.RewardAdCallback;
import appconfig.AppConfig;
import visibility.ButtonVisibility;
import imageload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the callback target for the loader and for the header, content, chapter, bottom and
 * share components, so those pieces reach shared page state only through these overrides.
 */
public class BookDetailActivity extends BaseActivity implements BookDetailListener.BookDetailCallback, BookDetailHeaderFragment.HeaderCallback, ContentFragment.ContentCallback, ChaptersFragment.ChaptersCallback, BookDetailBottomFragment.BottomCallback, ShareListener.ShareCallback {

    private static final String TAG = "BookDetailActivity";
    /**
     * Used both as the request code in startForResult and as the result code passed to setResult
     * when the page closes with a non-temporary book.
     */
    public static final int BOOK_REQUEST_CODE = 25;
    /**
     * Intent extra holding the raw parameter string, for example "book_id=12&trace=...", which
     * onCreate splits on '&' and '='.
     */
    public static String KEY_BOOK_INFO = "KEY_BOOK_INFO";
    /**
     * URL-style key that onCreate rewrites to KEY_BOOK_ID on its first occurrence. Whether that
     * rename happens decides if the page loads at all.
     */
    public static String URL_KEY_BOOK_ID = "book_id";
    public static String KEY_BOOK_ID = "bookId";
    public static String KEY_TRACE = "trace";

    /**
     * Carried as the string "true" or "false", not a boolean extra. onCreate treats any present
     * value other than "false" as temporary.
     */
    public static final String KEY_IS_TMP_BOOK = "keyIsTmpBook";
    /**
     * Event type codes for reportEvent. Within this class only EVENT_TYPE_1 (detail shown) and
     * EVENT_TYPE_2 (coin exchange clicked) are sent.
     */
    public static int EVENT_TYPE_1 = 1, EVENT_TYPE_2 = 2, EVENT_TYPE_3 = 3, EVENT_TYPE_4 = 4, EVENT_TYPE_5 = 5, EVENT_TYPE_6 = 6, EVENT_TYPE_7 = 7,
            EVENT_TYPE_8 = 8, EVENT_TYPE_9 = 9, EVENT_TYPE_10 = 10, EVENT_TYPE_11 = 11, EVENT_TYPE_12 = 12,
            EVENT_TYPE_13 = 13, EVENT_TYPE_14 = 14, EVENT_TYPE_15 = 15;

    public static String ACTION_SHOW = "show";
    public static String ACTION_CLICK = "click";
    /**
     * Passed to loadErrorPage when the parameter string has no book_id. onLoadError then shows the
     * no-content page.
     */
    private static int ERROR_INVALID_PARAMS = 3;

    /**
     * Kept unparsed because the loader and both retry clicks reuse it as-is, and the load timeout
     * passes it to loadErrorPage.
     */
    String bookParams;
    /**
     * String form of the book id. Several methods run Integer.parseInt on it, some inside try
     * blocks and some not, so it must hold digits whenever those paths run.
     */
    private String bookIdStr;

    /**
     * Filled by bindBookDetail and copied into the BookInfo by addToShelf. It becomes an empty
     * string if no detail has loaded yet.
     */
    private String latestChapterName;

    private String latestChapterNameUnused;

    private FrameLayout contentRoot;
    private FrameLayout loadingRoot;

    private ScrollOffsetListener scrollListener;
    private RelativeLayout chaptersBgRoot;
    private RelativeLayout chaptersRoot;
    private RelativeLayout errorRoot;
    private List<DownloadStateListener> downloadListeners;

    BookDetailFull bookDetailFull;
    private BookInfo bookInfo;

    private ContentFragment contentFragment;
    private ChaptersFragment chaptersFragment;

    private TextView detailTitle;
    private ImageView downloadButton;

    private ImageView backButton;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout appBarRoot;
    private ImageView loadingImage;
    private RelativeLayout bottomLayout;
    private View shareView;
    private View noContentLayout;

    /**
     * scrollStartOffset and scrollEndOffset hold the first and last app bar offsets of one drag.
     * -1 means nothing has been recorded since the last ACTION_DOWN or since the bar fully
     * settled.
     */
    private int scrollStartOffset = -1;
    private int scrollEndOffset = -1;

    private PanelHelper panelHelper;

    /**
     * Thread clock time when the loading overlay was last shown. showLoading(false) uses it to
     * keep the overlay visible for at least 500 ms.
     */
    private long lastShowTime;

    /**
     * Set by addToShelf when isCache is true, and cleared in onResume and after the reader opens.
     * onShelfAddResult opens the reader only while it is set.
     */
    private boolean pendingOpenRead = false;
    /**
     * Wall-clock time before which a second reader launch is ignored. Each launch sets it two
     * seconds ahead.
     */
    private long nextOpenAllowedTime = 0L;

    private Map<String, String> bookParamMap;

    /**
     * Holds one of the BOOK_TYPE_* values after bindBookDetail runs. Before that it is 0, which
     * matches none of them, so showCoinExchangeDialog returns early.
     */
    private int bookType;

    /**
     * Static, so it outlives this instance. The reward callback sets it, and onResume consumes it
     * by retrying the shelf add and download.
     */
    private static boolean adWatched;

    /**
     * True only when the history lookup from queryBookExists found no row for this book. It is
     * passed to the reader and reset after launch.
     */
    public boolean isNewBook;
    private boolean isTmpBook;

    private int chapterId;

    private String bookName;
    private String bookCover;
    private String bookIntro;

    private static RecomView.RecomListener recomListener;

    private static final int BOOK_TYPE_NORMAL = 1;
    private static final int BOOK_TYPE_FEE = 2;
    private static final int BOOK_TYPE_VIP_FREE = 3;

    private BookDetailListener.BookDetailLoader bookDetailLoader;
    private View noNetLayout;

    private ConstraintLayout tipsView;
    /**
     * When true, the temporary-book checks in addToShelf, onBackPressed and the toolbar click all
     * evaluate to "not temporary".
     */
    private boolean skipDataFetch = false;
    private static final String DIALOG_COIN_EXC = "DLG_COIN_EXC";
    /**
     * Copy of bookType that is handed to the reader as keyBookFreeState.
     */
    private int bookFreeState = 0;

    private View.OnLayoutChangeListener layoutListener;

    private boolean scrollExpanded = false;
    /**
     * Refreshed from AppStateStore after a successful VIP info response. It gates the
     * coin-exchange dialog in onDownloadClick.
     */
    private boolean isVip = false;
    private RewardAdHandler rewardAd;
    private RewardDownloadDialog coinExcDialog;

    /**
     * First app bar height seen by adjustAppBarHeight. The bar is shrunk only while its measured
     * height still equals this value, so repeated calls shrink it once.
     */
    int initialAppBarHeight = 0;

    /**
     * Makes adjustLoadingMargin run only on the first retry through loadBookData, not on every
     * retry.
     */
    private boolean loadingMarginAdjusted = false;
    private View.OnLayoutChangeListener headerLayoutListener;


    /**
     * Reuses the bookInfo and chapterId from the last bindBookDetail. It does nothing when no
     * detail has bound yet, because addToShelfAndDownload returns on a null book.
     */
    private void retryAddBook() {
        addToShelfAndDownload(bookInfo, chapterId);
    }

    /**
     * 外部传递书籍信息
     *
     * @param context    启动书籍详情的Activity
     * @param param      外部串 参考URL_KEY_BOOK_ID, KEY_BOOK_ID
     * @param traceFrom  书籍来源
     */
    public static boolean startFromUri(Context context, String param, String traceFrom) {
        try {
            if (TextUtils.isEmpty(param)) return false;
            Uri uri = Uri.parse(param);
            String query = uri.getQuery();

            Intent intent = new Intent(context, BookDetailActivity.class);
            intent.putExtra(KEY_BOOK_INFO, query + "&" + KEY_TRACE + "=" + JsonUtil.encode(traceFrom));
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 外部传递书籍信息
     *
     * @param activity   启动书籍详情的Activity
     * @param bookId     书籍ID
     * @param traceFrom  书籍来源
     */
    public static void start(Activity activity, int bookId, String traceFrom) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        // Builds the same parameter format as a URI query, for example bookId 12 gives
        // "book_id=12&trace=<encoded>", so onCreate parses every entry point the same way.
        intent.putExtra(KEY_BOOK_INFO, URL_KEY_BOOK_ID + "=" + bookId + "&"
                + KEY_TRACE + "=" + JsonUtil.encode(traceFrom));
        activity.startActivity(intent);
    }

    /**
     * 外部传递书籍信息，并等待返回结果
     *
     * @param activity   启动书籍详情的Activity
     * @param bookId     书籍ID
     * @param traceFrom  书籍来源
     * @param isTmpBook  是否为临时书籍
     */
    public static void startForResult(Activity activity, int bookId, String traceFrom, boolean isTmpBook) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra(KEY_BOOK_INFO, URL_KEY_BOOK_ID + "=" + bookId + "&"
                + KEY_TRACE + "=" + JsonUtil.encode(traceFrom));
        // The caller's flag is passed as a string, so in onCreate it overrides the
        // shelf-membership check.
        intent.putExtra(KEY_IS_TMP_BOOK, String.valueOf(isTmpBook));
        activity.startActivityForResult(intent,BOOK_REQUEST_CODE);
    }

    public void addDownloadListener(@NonNull DownloadStateListener listener) {
        // The list is created in onCreate only when a book_id was parsed. Each listener receives
        // every status and progress update that the download listener forwards.
        downloadListeners.add(listener);
    }

    /**
     * Checks the network and download binder first, showing a toast and stopping if either is
     * missing. It then queues the task and adds the book to the shelf on the UI thread if it is
     * not already there. Exceptions are printed and swallowed.
     */
    public void startDownload(BookInfo bookInfo) {
        try {
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(this,Util.getApp().getResources().getString(R.string.no_network_current), 0);
                return;
            }

            DLBookService.DownloadBinder downloadBinder = ShelfDownloader.getInstance().getDownloadBinder();
            if (downloadBinder == null) {
                ToastUtil.showToast(this, R.string.system_error, 0);
                return;
            }

            // 20 is passed to startTask as given.
            downloadBinder.startTask(bookInfo.getSiteBookID(), bookInfo.getName(), bookInfo.getChapterCount(), 20);
            if (!BookShelfManager.getInstance().isOnShelf(bookInfo.getSiteBookID())) {
                YYHandler.getInstance().runOnUi(() -> addToShelfTask(bookInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChapterOrder(int chapterOrder) {
        contentFragment.setChapterOrder(chapterOrder);
    }

    /**
     * Adds the book without opening the reader or showing a toast (isStartRead, isCache and notify
     * all false). It then starts the download and posts AddBookEvent, which onAddBookshelf in this
     * same activity receives to clear isTmpBook.
     */
    public void addToShelfAndDownload(BookInfo bookInfo, int chapterId) {
        if (bookInfo == null) return;

        if (getActivity() == null) return;
        ((BookDetailActivity) getActivity()).addToShelf(bookInfo, chapterId, false, false, "", false);
        startDownload(bookInfo);

        EventBus.getDefault().post(new AddBookEvent(bookInfo.getSiteBookID()));
    }

    public void updateDownloadIcon(String statusText) {
        // The exact "already downloaded" text switches to the downloaded icon. Progress text
        // containing '%' or the waiting text switches to the download icon. Any other text,
        // including null, leaves the icon unchanged.
        if (Util.Str.getSafeStr(R.string.already_download).equals(statusText)) {
            downloadButton.setImageResource(R.drawable.vector_detail_page_downloaded);
        } else if(!TextUtils.isEmpty(statusText) && (statusText.contains("%") || statusText.contains(Util.Str.getSafeStr(R.string.waiting)))){
            downloadButton.setImageResource(R.drawable.vector_detail_page_download);
        }
    }

    public boolean isOnShelf(int bookId) {
        try {
            // Shelf lookup failures are treated as "not on shelf".
            return BookShelfManager.getInstance().isOnShelf(bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isTmpBook() {
        return isTmpBook;
    }

    public void setTmpBook(boolean isTmpBook) {
        this.isTmpBook = isTmpBook;
    }

    @Override
    public void showChapters() {
        showChaptersPanel();
    }

    @Override
    protected void setupWindowFlags() {
        //使用sytem_ui_flag_layout_stable和sytem_ui_flag_layout_fullscreen，状态栏透明
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lays the content out behind the status bar, which is then made transparent, so the
        // header draws under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Snaps the half-dragged app bar when the finger lifts. Offsets are 0 when expanded and grow
     * negative as the bar collapses. A drag recorded from -200 to -150 moved back toward expanded
     * (-200 < -150), so the bar expands. A drag from -100 to -300 collapses it. super is always
     * called, so children still get every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //down事件时，能获取到滚动偏移的都清空
            if (scrollStartOffset != -1) {
                scrollStartOffset = -1;
            }
            if (scrollEndOffset != -1) {
                scrollEndOffset = -1;
            }
        } else if (MotionEvent.ACTION_UP == ev.getAction()) {
            //up事件时，能获取到回弹后的偏移大小，都获取到了，就处理折叠半展开逻辑
            if (scrollStartOffset != -1 && scrollEndOffset != -1) {
                appBarLayout.setExpanded(scrollStartOffset < scrollEndOffset, true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTagClick(String tag) {
    }

    public void loadBookDetail(String id) {
        if (bookDetailLoader == null) {
            // The loader is created once and reused for retries.
            bookDetailLoader = new WebPageLoader(this);
        }

        // Showing the overlay first arms the 10-second timeout before the request starts.
        showLoading(true);
        bookDetailLoader.setParams(id);
        bookDetailLoader.load();
    }

    @Override
    public String getTrace() {
        return getTraceId(bookParamMap);
    }

    /**
     * Showing hides both error layouts and arms a 10 s timeout that ends in the no-network page.
     * Hiding waits out the rest of a 500 ms minimum: if hidden after 200 ms, the overlay goes away
     * 300 ms later. Past 500 ms it hides immediately and leaves the timeout alone, which
     * onDetailLoaded and onLoadError cancel themselves.
     */
    public void showLoading(boolean show) {
        if(loadingRoot == null) return;

        if (show) {
            //加载中时，NoNet/NoContent都不显示
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (noContentLayout != null) {
                noContentLayout.setVisibility(View.GONE);
            }
            lastShowTime = SystemClock.currentThreadTimeMillis();
            loadingRoot.setVisibility(View.VISIBLE);
            loadingRoot.removeCallbacks(hideLoadingTask);
            loadingRoot.removeCallbacks(loadingTimeoutTask);
            loadingRoot.postDelayed(loadingTimeoutTask, 10 * 1000);
        } else {
            long loadingTime = SystemClock.currentThreadTimeMillis() - lastShowTime;
            if (loadingTime > 500) {
                loadingRoot.setVisibility(View.GONE);
            } else {
                loadingRoot.removeCallbacks(hideLoadingTask);
                loadingRoot.removeCallbacks(loadingTimeoutTask);
                loadingRoot.postDelayed(hideLoadingTask, 500 - loadingTime);
            }
        }
    }


    /**
     * Stored as fields so the same instances can be passed to removeCallbacks. A new lambda would
     * never match a posted one.
     */
    private final Runnable hideLoadingTask = this::hideLoading;
    private final Runnable loadingTimeoutTask = this::showLoadErrorPage;

    /**
     * Every call re-registers downloadListener with ShelfDownloader for this book before reading
     * the status text. It returns null when there is no binder or the call throws.
     */
    public String getDownloadStatus(int bookId, int chapterCount) {
        try {
            DLBookService.DownloadBinder downloadBinder = ShelfDownloader.getInstance().getDownloadBinder();
            if (downloadBinder == null) {
                return null;
            }

            ShelfDownloader.getInstance().registerListener(this, bookId, downloadListener);
            return downloadBinder.getStatusText(bookId, chapterCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setSkipDataFetch(boolean skipDataFetch) {
        this.skipDataFetch = skipDataFetch;
    }

    @Override
    public void loadDetailSuccess(BookDetailFull data, String trace) {
        // Loader callbacks are marshalled to the UI thread because the handler touches views. The
        // trace argument is not used.
        YYHandler.getInstance().runOnUi(() -> onDetailLoaded(data));
    }

    /**
     * 加载数据异常
     *
     * @param type         异常类型
     * @param errorMessage 异常信息
     */
    @Override
    public void loadErrorPage(int type, String errorMessage) {
        YYHandler.getInstance().runOnUi(() -> onLoadError(type, errorMessage));
    }

    /**
     * With isCache set, this marks a pending reader launch. Offline, with the chapter already
     * stored and isCache set, it only shows a toast and adds nothing. Otherwise it adds the book
     * and lets onShelfAddResult decide about the toast and the reader.
     */
    @Override
    public void addToShelf(BookInfo bookInfo, int chapterId, boolean isStartRead, boolean isCache, String toast, boolean notify) {
        if (bookInfo == null) return;
        if (isCache) {
            pendingOpenRead = true;
        }
        // Because || binds tighter than ?:, this reads ((onShelf && !isTmpBook) || skipDataFetch)
        // ? false : true. A shelved, non-temporary book gives false, and an unshelved one gives
        // true unless skipDataFetch is set.
        boolean newBook = isOnShelf(bookInfo.getSiteBookID()) && !isTmpBook || skipDataFetch ? false : true;
        try {
            bookInfo.setLatestChapterName(TextUtils.isEmpty(latestChapterName) ? "" : latestChapterName);

            boolean isChaptersExist = ChapterStore.hasChapter(this,
                    bookInfo.getSiteBookID(), chapterId);
            if (!Util.Network.isConnected() && isChaptersExist && isCache) {
                showToast(Util.getApp().getResources().getString(R.string.no_network_current));
                return;
            }
            BookShelfManager.getInstance().addBook(bookInfo, chapterId, true, notify, true);
            YYHandler.getInstance().runOnUi(() -> onShelfAddResult(isStartRead, isCache, bookInfo, newBook, toast));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportEvent(int eventType, String action) {
        // Needs a book id in the parsed map. A non-numeric id throws inside the try, and the event
        // is dropped.
        if (bookParamMap == null) return;
        String bookId = bookParamMap.get(KEY_BOOK_ID);
        if(TextUtils.isEmpty(bookId)) return;

        try {
            EventReporter.reportOperationEvent(Integer.parseInt(bookId), eventType, action, getTraceId(bookParamMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCoinExchangeClick() {
        showCoinExchangeDialog();
        reportEvent(EVENT_TYPE_2, ACTION_CLICK);
    }

    @Override
    public void adjustAppBarHeight() {
        // Example: a first height of 600 px with dp(42) = 126 px at 3x density sets 474 px. A
        // later call measures 474, which no longer equals 600, so it does not shrink again.
        int height = appBarLayout.getHeight();
        if (initialAppBarHeight == 0) {
            initialAppBarHeight = height;
        }
        ViewGroup.LayoutParams lp = appBarLayout.getLayoutParams();
        if (initialAppBarHeight == height) {
            lp.height = initialAppBarHeight - JsonUtil.dp(42);
            // Applied 10 ms later through a post instead of during the current callback.
            appBarLayout.postDelayed(() -> setAppBarLayoutParams(lp), 10);
        }
    }

    @Override
    public void hideChaptersPanel() {
        panelHelper.hide(chaptersBgRoot, chaptersRoot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加到书架事件
     * @param event 添加到书架事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(AddBookEvent event){
        // Once this book is added to the shelf from anywhere, the page stops treating it as
        // temporary, which changes the result sent back on close. A null or non-numeric bookIdStr
        // throws here and is caught.
        try {
            if (event != null && event.getBookId() == Integer.parseInt(bookIdStr)){
                isTmpBook = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Same precedence as in addToShelf. A shelved, non-temporary book (or skipDataFetch) gives
        // false. A missing bookIdStr gives true. In the false case the page returns
        // BOOK_REQUEST_CODE with "false" in KEY_IS_TMP_BOOK. In the true case it closes through
        // the default back handling without setting a result.
        boolean isTmpBook = !TextUtils.isEmpty(bookIdStr) && isOnShelf(Integer.parseInt(bookIdStr)) && !this.isTmpBook || skipDataFetch ? false : true;

        if (!isTmpBook) {
            Intent intent = getIntent();
            intent.putExtra(KEY_IS_TMP_BOOK, String.valueOf(isTmpBook));
            setResult(BookDetailActivity.BOOK_REQUEST_CODE, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remote config can mark the "bookDetail" behaviour as forbidden. The result goes to the
        // base class before any layout work.
        boolean isForbid = false;
        AppBasicInfo appBasicInfo = CacheManager.getInstance().getAppBasicInfo();
        if (appBasicInfo != null && appBasicInfo.behaviorConf != null && appBasicInfo.behaviorConf.isForbid("bookDetail")){
            isForbid = true;
        }

        setBehaviorForbidden(isForbid);
        setupWindowFlags();

        // On API levels above 34, the content view is padded by the system bar insets on the sides
        // and by fixed top and bottom values. The insets are consumed, so children do not pad
        // again. onResume installs the same handling again.
        if (Build.VERSION.SDK_INT > 34) {
            View content = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> applyInsetsPadding(content, v, insets));
        }

        setContentView(R.layout.activity_book_detail);

        panelHelper = new PanelHelper();

        bookParams = getIntent().getStringExtra(KEY_BOOK_INFO);

        detailTitle = findViewById(R.id.detail_title);
        chaptersBgRoot = findViewById(R.id.fragment_book_detail_chapters_bg_root);
        chaptersRoot = findViewById(R.id.fragment_book_detail_chapters_root);
        contentRoot = findViewById(R.id.fragment_book_detail_content_root);
        loadingImage = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        errorRoot = findViewById(R.id.detail_error_root);
        backButton = findViewById(R.id.detail_back);
        noNetLayout = findViewById(R.id.view_no_net_layout);
        noContentLayout = findViewById(R.id.view_no_content_layout);
        downloadButton = findViewById(R.id.img_detail_download);
        tipsView = findViewById(R.id.tips_v);
        appBarRoot = findViewById(R.id.detail_appBar_root);
        bottomLayout = findViewById(R.id.fragment_book_detail_bottom_layout);

        //无网布局点击，重试
        noNetLayout.setOnClickListener(v -> onNoNetRetry(v));
        //无内容布局点击，重试
        noContentLayout.setOnClickListener(v -> onNoContentRetry(v));
        //返回键点击
        backButton.setOnClickListener(v -> onBackClick(v));
        //分享按钮点击
        shareView = findViewById(R.id.tv_share);
        shareView.setOnClickListener(v -> onShareClick(v));
        //使用GIF作为加载动画
        ImageLoader.loadGif(this, R.drawable.page_loading, loadingImage);
        //点击章节背景
        chaptersBgRoot.setOnClickListener(v -> onChaptersBgClick(v));


        // Example: "book_id=12&trace=abc&x" yields {bookId=12, trace=abc}. "x" is skipped because
        // it has no '='. Only the first book_id is renamed, and a value containing '=' keeps only
        // the text before its second '='. A null bookParams throws into the catch and leaves the
        // map empty, which leads to the invalid-params page.
        Map<String, String> tmpParams = new HashMap<>();
        boolean isEnter = false;
        String[] sourceStrArray;
        try {
            sourceStrArray = bookParams.split("&");
            for (String tmpParam : sourceStrArray) {
                if (!TextUtils.isEmpty(tmpParam)) {
                    String[] params = tmpParam.split("=");
                    String key = params[0];
                    if (!isEnter) {//第一个参数替换为BOOK_ID
                        if (URL_KEY_BOOK_ID.equals(key)) {
                            key = KEY_BOOK_ID;
                            isEnter = true;
                        }
                    }
                    if(params.length >= 2) {
                        tmpParams.put(key, params[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without the extra, temporariness means "not currently on the shelf". With the extra, the
        // caller's string decides.
        String isTmpBookIntent = getIntent().getStringExtra(KEY_IS_TMP_BOOK);
        try {
            if (isTmpBookIntent == null){
                if (!TextUtils.isEmpty(tmpParams.get(KEY_BOOK_ID))) {
                    isTmpBook = !isOnShelf(Integer.parseInt(tmpParams.get(KEY_BOOK_ID)));
                }
            }else {
                isTmpBook = !"false".equals(isTmpBookIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Proceeds only when a book_id key was found. Otherwise no fragments are created,
        // downloadListeners stays null, and the invalid-params page is shown.
        if (isEnter) {
            bookParamMap = tmpParams;

            bookIdStr = tmpParams.get(KEY_BOOK_ID);

            // 初始化 content Fragment并将其填充入 R.id.fragment_book_detail_content_root 布局
            contentFragment = ContentFragment.newInstance(bookIdStr);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_book_detail_content_root, contentFragment)
                    .commit();

            // 初始化 chapters Fragment并将其填充入 R.id.fragment_book_detail_chapters_root 布局
            chaptersFragment = ChaptersFragment.newInstance(bookIdStr);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_book_detail_chapters_root, chaptersFragment)
                    .commit();

            appBarLayout = findViewById(R.id.app_bar);

            downloadListeners = new ArrayList<>(2);
            initToolbar();

            // Offline start shows the no-network page and returns before the history query, the
            // detail load and reward ad setup. A later retry through loadBookData does not create
            // the reward ad.
            if (!Util.Network.isConnected()) {
                loadErrorPage(2, bookParams);
                return;
            }

            queryBookExists();
            loadBookDetail(bookParams);
        } else {
            loadErrorPage(ERROR_INVALID_PARAMS, null);
            return;
        }

        // Reached only on an online start with a valid id, because it parses bookIdStr.
        initRewardAd();
    }

    private void onNoNetRetry(View v) {
        // Retries go through loadBookData, which also moves the loading icon down once and
        // refetches VIP state before loading again.
        loadBookData(bookParams);
    }

    private void onNoContentRetry(View v) {
        loadBookData(bookParams);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onShareClick(View v) {
        // Ignores rapid repeat taps so only one share dialog opens.
        if (!ClickUtil.isFastDoubleClick(v.getId())) {
            showShareDialog();
        }
    }

    private void onChaptersBgClick(View v) {
        // A tap on the dimmed background closes the chapter panel only while it is showing.
        if (chaptersRoot.getVisibility() == View.VISIBLE) {
            hideChaptersPanel();
        }
    }

    /**
     * Runs the history lookup on the IO dispatcher and delivers the result on the main one. It is
     * started before the detail load, whose bindBookDetail later inserts a history row for unseen
     * books. A lookup error counts as "not new".
     */
    private void queryBookExists() {
        isNewBook = false;
        SchedulerKt.createFlow(new FlowBlock<Boolean>() {
                    @Override
                    public Boolean submit() {
                        BookReadHistoryItem book = AppDatabase.getInstance().getReadHistoryDao().findByBookId(Integer.parseInt(bookIdStr));
                        return book == null;
                    }
                }).error(e -> onQueryError(e))
                .subscribe(Dispatcher.MAIN, b -> onQueryResult(b))
                .execute(Dispatcher.IO);
    }

    /**
     * Detaches the app bar listener, the download registration, download listeners and the reward
     * callback before super. EventBus is unregistered last, after the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (appBarLayout != null && scrollListener != null) {
            appBarLayout.removeOnOffsetChangedListener(scrollListener);
        }

        removeShelfListener();

        if (downloadListeners != null && downloadListeners.size() != 0) {
            downloadListeners.clear();
        }

        if (rewardAd != null) {
            rewardAd.setAdListener(null);
        }

        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only the delayed hide. The load timeout is cleared elsewhere.
        if (hideLoadingTask != null && loadingRoot != null) {
            loadingRoot.removeCallbacks(hideLoadingTask);
        }
    }

    /**
     * 强制删除事件
     * @param event 强制删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceDeleteBookEvent(ForceDeleteEvent event){
        try {
            // A forced delete of this book closes the page. A null or non-numeric bookIdStr is
            // caught.
            if (event != null && event.getBookId() == Integer.parseInt(bookIdStr)){
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open chapter panel and consumes the key. Only a second press
        // reaches the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chaptersRoot.getVisibility() == View.VISIBLE) {
                hideChaptersPanel();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 限制阅读跳转结果处理
     * @param event 限制阅读事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveReadTime(ReadTimeEvent event) {
        // Ignored while the page is not running. The event is consumed before branching whatever
        // its mode.
        if (event == null || !isRunning) return;
        int eventType = event.getType();
        int type = event.getMode();
        event.consume();

        // Within type 5, mode 3 just dismisses the coin dialog, mode 2 shows an error toast, and
        // any other mode counts as success.
        if (eventType == 5) {
            if (type == 3) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(DIALOG_COIN_EXC);
                if (fragment instanceof CoinExchangeDialog && fragment.isAdded()) {
                    ((CoinExchangeDialog)fragment).dismissAllowingStateLoss();
                }

            } else if (type == 2) {
                ToastUtil.showToast(EvveZaApplication.getContext(), R.string.exc_error, 1);
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(DIALOG_COIN_EXC);
                if (fragment instanceof CoinExchangeDialog && fragment.isAdded()) {
                    ((CoinExchangeDialog)fragment).dismissAllowingStateLoss();
                }

                try {
                    // Success records this book as reward-downloadable, so onDownloadClick skips
                    // the coin dialog for it next time.
                    AppStateStore.addRewardDownloadBook(Integer.parseInt(bookIdStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                coinExcSucceeded = true;
                // Calls onResume directly so the coinExcSucceeded flag is consumed at once and the
                // shelf add and download retry without waiting for a real resume.
                onResume();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT > 34) {
            View content = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> applyResumeInsets(content, v, insets));
        }

        // Clears any pending reader launch left from before the page was paused.
        pendingOpenRead = false;
        fetchVipInfo();
        //夜间模式状态
        applyNightMode();
        // A shelved, non-temporary book asks the bottom fragment to refresh its state. A null or
        // non-numeric bookIdStr is not guarded here.
        if (!TextUtils.isEmpty(bookIdStr)
                && isOnShelf(Integer.parseInt(bookIdStr))
                && !isTmpBook) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
            if(fragment instanceof BookDetailBottomFragment) {
                ((BookDetailBottomFragment)fragment).refreshState();
            }
        }

        if(chaptersFragment != null) {
            chaptersFragment.refreshChapters(false);
        }

        // Consumes reward or coin-exchange success once. It closes the reward dialog, reduces the
        // stored coin-exchange download count by one on coin success (3 becomes 2), retries the
        // shelf add and download, then clears both flags.
        if (adWatched || coinExcSucceeded) {
            if (coinExcDialog != null) {
                coinExcDialog.dismiss();
            }

            if (coinExcSucceeded) {
                int count = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_coin_exc_download_num", 0);
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_coin_exc_download_num", count - 1);
            }
            retryAddBook();
            adWatched = false;
            coinExcSucceeded = false;
        }

        // Handles downloads turned on while the page was open: enabled now but not at creation,
        // and the user is not VIP. It returns before rebinding if no detail has loaded yet.
        if (ButtonVisibility.isDownloadEnabled() && !downloadEnabledAtStart && !AppStateStore.isVipActive()) {
            downloadButton.setVisibility(View.VISIBLE);
            BookDetailFull detailFull = bookDetailFull;
            if (detailFull == null) return;

            Book book = detailFull.getBook();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
            updateDownloadButton(bookInfo, book.getChapterInfo().getChapterId(), book.getIsFee(), book.getIsVipFree(), fragment);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and guarding with isRegistered avoids double registration when
        // the page restarts.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void startIntent(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDlgClose() {

    }

    @Override
    public void openBookDetail(int bookId) {

    }

    private void fetchVipInfo() {
        // Skipped when there is no book id. The response is handled in onVipInfoResult.
        if (TextUtils.isEmpty(bookIdStr)) return;

        UserApi.instance().getUserVipInfo(this, Integer.parseInt(bookIdStr), (code, _data) -> this.onVipInfoResult(code, _data));
    }

    /**
     * 初始化激励视频广告
     */
    private void initRewardAd() {
        // Creates the handler once per activity. It is referenced later by the reward button and
        // detached in onDestroy.
        if (rewardAd != null) return;

        // A one-element array so the anonymous callback can record that an ad was actually shown.
        final boolean[] show = {false};

        // The slot number 48 is the same value that the reward readiness checks elsewhere in this
        // class pass.
        rewardAd = new RewardAdHandler(48, Integer.parseInt(bookIdStr), 0, "");
        rewardAd.attach(this);
        rewardAd.setAdListener(new RewardAdCallback() {
            @Override
            public void onAdReady(@NonNull AdController adController) {
                RewardAdCallbackDefaults.onAdReady(this, adController);
            }

            @Override
            public void onAdStart() {
                RewardAdCallbackDefaults.onAdStart(this);
            }

            @Override
            public void onAdShown() {
                show[0] = true;
            }

            // The base behaviour runs first. A completed ad then calls onResume so the adWatched
            // flag set in onReward is consumed immediately.
            @Override
            public void onAdClose(boolean isAdComplete, boolean isPreloadComplete) {
                RewardAdCallbackDefaults.onAdClose(this, isAdComplete, isPreloadComplete);
                if (!isRunning) return;

                if (isAdComplete) {
                    onResume();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failure toast appears only if the ad had already been shown. Load failures
                // before display stay silent.
                if (show[0]) {
                    YYHandler.getInstance().runOnUi(() -> showLoadFailed());
                }
            }

            @Override
            public void onReward(Context context, AdRequest request) {
                YYHandler.getInstance().runOnUi(() -> showWatchSuccess());
            }

            private void showLoadFailed() {
                ToastUtil.showToast(BookDetailActivity.this, "视频观看失败", 0);
            }

            // Records the book as reward-downloadable and sets the static adWatched flag, which
            // onResume turns into a shelf add and download.
            private void showWatchSuccess() {
                try {
                    AppStateStore.addRewardDownloadBook(Integer.parseInt(bookIdStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast(BookDetailActivity.this, "Watch ads successful", 0);
                adWatched = true;
            }

        });
    }

    /**
     * Each call appends one more status listener that updates the icon. Repeated binds therefore
     * leave several listeners receiving the same updates.
     */
    private void updateDownloadButton(BookInfo bookInfo, int chapterId, int isFee, int isVipFree,
                                      Fragment fragment) {
        downloadButton.setVisibility(View.VISIBLE);
        addDownloadListener(new DownloadStateListener() {
            @Override
            public void onStatusChanged(String statusStr) {
                updateDownloadIcon(statusStr);
            }

            @Override
            public void onProgressChanged(int progress) {

            }
        });

        // Hidden for paid books that are not VIP-free, when downloads were enabled at creation or
        // are disabled now. Also hidden whenever ads are hidden or VIP is active. For example,
        // isFee 1, isVipFree 0 with downloads disabled gives GONE, while isFee 0 with ads shown
        // and no VIP keeps it visible.
        if ((isFee == 1 && isVipFree != 1 && (downloadEnabledAtStart || !ButtonVisibility.isDownloadEnabled())) ||
                AdManager.isAdHidden() || AppStateStore.isVipActive()) {
            downloadButton.setVisibility(View.GONE);
        } else {
            //跳转下载
            downloadButton.setImageResource(R.drawable.vector_detail_page_download);
            downloadButton.setOnClickListener(v -> onDownloadClick(bookInfo, chapterId, fragment, v));

            // A missing status falls back to the offline-store text, which matches neither icon
            // rule in updateDownloadIcon, so the download icon set just above stays.
            String downStatus = getDownloadStatus(bookInfo.getSiteBookID(), bookInfo.getChapterCount());
            if (TextUtils.isEmpty(downStatus)) {
                downStatus = Util.Str.getSafeStr(R.string.offline_store);
            }
            updateDownloadIcon(downStatus);
        }
    }

    /**
     * The order of checks matters. First the network. Then any stored coin-exchange credit
     * downloads at once and uses one credit (2 becomes 1). Then reward availability or VIP
     * download config: non-VIP users without a prior reward for this book get the coin dialog, and
     * everyone else downloads. When neither route applies, it downloads directly.
     */
    private void onDownloadClick(BookInfo bookInfo, int chapterId, Fragment fragment, View v) {
        if (!checkNetworkConnected()) return;

        int count = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_coin_exc_download_num", 0);
        if (count > 0) {
            addToShelfAndDownload(bookInfo, chapterId);
            DefaultKV.getInstance(EvveZaApplication.getContext())
                    .putValue("key_coin_exc_download_num", count - 1);
            return;
        }

        boolean hasCount = ReaderAdController.getInstance().isRewardReady(48);
        boolean enable = ReaderAdController.getInstance().isRewardEnabled(48);
        // Missing download config counts as allowed, which enters the reporting branch.
        boolean downloadVip = CacheManager.getInstance().getDownloadConfig() != null
                ? CacheManager.getInstance().getDownloadConfig().isNormalDownloadVip(isVip) : true;
        if (hasCount && enable || downloadVip) {
            EventTracker.getInstance().reportEvent("11-3-1", "click", EventTracker.getInstance().buildEventParams(bookInfo.getSiteBookID(), "", ""));
            if (fragment instanceof BookDetailBottomFragment) {
                ((BookDetailBottomFragment) fragment).onDownloadClicked(getActivity(), bookInfo);
            }
            if (!isVip && !AppStateStore.isRewardBookDownloaded(bookInfo.getSiteBookID())) {
                showCoinExchangeDialog();
                return;
            }
            addToShelfAndDownload(bookInfo, chapterId);
            return;
        }
        addToShelfAndDownload(bookInfo, chapterId);
    }

    /**
     * Falls back to "0" when no map or id is present.
     */
    private String getBookId() {
        if (bookParamMap == null){
            return "0";
        }

        String bookId = bookParamMap.get(KEY_BOOK_ID);
        if (TextUtils.isEmpty(bookId)){
            return "0";
        }

        return bookId;
    }

    private String getTraceId(Map<String, String> bookParamMap) {
        // The trace is stored encoded in the parameter string and decoded here. An absent trace
        // gives an empty string.
        if (bookParamMap == null || !bookParamMap.containsKey(KEY_TRACE)) return "";
        return JsonUtil.decode(bookParamMap.get(KEY_TRACE));
    }


    private void loadBookData(String params) {
        if (!loadingMarginAdjusted) {
            loadingMarginAdjusted = true;
            adjustLoadingMargin();
        }
        fetchVipInfo();
        loadBookDetail(params);
    }

    /**
     * Turns the app bar offset into callbacks. Example with totalScrollRange 400 and maxDragRange
     * 200: offset -100 gives ratio 0.25, not landing, progress 0.5. Offset -300 gives ratio 0.75,
     * landing, progress (400-300)/200 = 0.5. Offset 0 reports expanded, and -400 or beyond reports
     * collapsed.
     */
    private static class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        private ScrollStateCallback callback;

        ScrollOffsetListener(@NonNull ScrollStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int maxDragRange = totalScrollRange / 2;
            float offsetAbs = Math.abs(verticalOffset);
            boolean isLandingScroll;
            if (verticalOffset == 0) {
                //展开状态
                callback.onExpanded();
            } else if (offsetAbs >= totalScrollRange) {
                //折叠状态
                callback.onCollapsed();
            } else {
                //中间状态
                callback.onScrollOffset(verticalOffset);
                float ratio = (float) offsetAbs / (float) totalScrollRange;
                callback.onFade(ratio);
                isLandingScroll = offsetAbs > maxDragRange;
                float progress;
                if (isLandingScroll) {
                    progress = (float) (totalScrollRange - offsetAbs) / maxDragRange;
                } else {
                    progress = (float) offsetAbs / maxDragRange;
                }
                callback.onTitleProgress(progress, isLandingScroll);
                callback.onScrollRatio(offsetAbs, ratio);
            }
        }
    }

    /**
     * Static, so the lambda posted to the UI thread captures only the BookInfo and not the
     * activity.
     */
    private static void addToShelfTask(BookInfo bookInfo) {
        BookShelfManager.getInstance().addBook(bookInfo, bookInfo.getSiteBookID() + 1, true, false, true);
    }

    /**
     * Inserts a history row only when the lookup found none. The row is filled from the bookInfo
     * field set just before the lookup started, with zero read offset and read count and the
     * current millis as a string. insertOrReplace leaves existing rows untouched because this
     * branch is skipped for them.
     */
    private void insertReadHistory(BookReadHistoryItem book) {
        if (book == null) {
            book = new BookReadHistoryItem();
            book.bookId = bookInfo.getSiteBookID();
            book.bookName = bookInfo.getName();
            book.chapterCount = bookInfo.getChapterCount();
            book.bookCover = bookInfo.getImageUrl();
            book.source = bookInfo.getSource();
            book.chapterIndex = bookInfo.getSiteBookID() + 1;
            book.displayOffset = 0;
            book.lastReadTime = "" + System.currentTimeMillis();
            book.author = bookInfo.getAuthor();
            book.copyrightName = bookInfo.getCopyrightName();
            book.tips = bookInfo.getTips();
            book.readCount = 0;
            book.pushState = 1;
            AppDatabase.getInstance().getReadHistoryDao().insertOrReplace(book);
        }
    }

    private static WindowInsetsCompat applyInsetsPadding(View v, View insetTarget, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        v.setPadding(bars.left, 100, bars.right, 120);
        // Consuming the insets stops them from being applied again further down the view tree.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Shows the app bar and bottom bar and hides all error layouts. onDetailLoaded calls it even
     * when the detail is null.
     */
    private void showContentLayout() {
        appBarRoot.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        errorRoot.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
    }

    private static WindowInsetsCompat applyResumeInsets(View v, View insetTarget, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        v.setPadding(bars.left, 100, bars.right, 120);
        return WindowInsetsCompat.CONSUMED;
    }

    private void showChaptersPanel() {
        panelHelper.show(chaptersBgRoot, chaptersRoot);
    }

    /**
     * Used by the error pages: the layout extends under a transparent status bar with dark icons.
     */
    private void setTransparentStatusBar() {
        // 布局延伸到状态栏下，状态栏使用深色图标
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        Window window = getWindow();

        window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private void initStatusBarState(String isStatusBarColor) {

    }

    /**
     * Sizes the header around the status bar and toolbar, sets up the back button and title, and
     * installs the scroll listener that drives fading and snapping.
     */
    private void initToolbar() {
        //分别获取状态栏的高度和toolbar的高度
        int statusHeight = 0;
        int resourseId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourseId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourseId);
        } else {
            // 48 is the pixel fallback when the platform status bar dimension is not found.
            statusHeight = 48;
        }

        TypedArray actionbarSizeTypedArray = obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });
        // Reads the theme's action bar size. It is 0 if the attribute is missing, and then the
        // header gets no top margin.
        float toolbarHeight = actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();


        //头部Fragment的上边距为toolbar高度
        FrameLayout.LayoutParams headerFm = (FrameLayout.LayoutParams)findViewById(R.id.fragment_book_detail_header).getLayoutParams();
        headerFm.topMargin = (int)toolbarHeight;
        RelativeLayout.LayoutParams chaptersFm = (RelativeLayout.LayoutParams)chaptersRoot.getLayoutParams();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_header);
        View view = null;
        if (fragment != null) {
            view = fragment.getView();
        }

        final View tempView = view;
        final int tempStatusHeight = statusHeight;
        //头部布局完成后，按其高度设置头部背景和颜色层的高度，只执行一次
        if (view != null) {
            view.addOnLayoutChangeListener(headerLayoutListener = (View v, int left, int top, int right, int bottom,
                                                                    int oldLeft, int oldTop, int oldRight, int oldBottom) -> {
                int headerHeight = v.getHeight() + (int)toolbarHeight;
                findViewById(R.id.book_detail_header).getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.book_detail_header_tab_corner) + headerHeight;
                findViewById(R.id.color_layout).getLayoutParams().height = headerHeight+tempStatusHeight+getResources().getDimensionPixelSize(R.dimen.book_detail_header_tab_corner);
                tempView.removeOnLayoutChangeListener(headerLayoutListener);
            });
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.tv_title);
        // Right padding of 56 dp on the title.
        int rightPadding = Util.Size.dp2px(56);
        titleView.setPadding(0, 0, rightPadding, 0);

        // Same temporariness rule as onBackPressed, but it always finishes. bookIdStr is parsed
        // without a guard.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isTmpBook = isOnShelf(Integer.parseInt(bookIdStr))  && !BookDetailActivity.this.isTmpBook || skipDataFetch ? false : true;
                if (!isTmpBook) {
                    Intent intent = getIntent();
                    intent.putExtra(KEY_IS_TMP_BOOK, String.valueOf(isTmpBook));
                    setResult(BookDetailActivity.BOOK_REQUEST_CODE, intent);
                }
                finish();
            }
        });

        titleView.setText(getString(R.string.title_book_detail));

        // Collapsed and expanded states reset the recorded drag offsets, so a drag that fully
        // settles is not snapped again on ACTION_UP.
        ScrollStateCallback callback = new ScrollStateCallback() {
            @Override
            public void onCollapsed() {
                if (scrollStartOffset != -1) {
                    scrollStartOffset = -1;
                }
                if (scrollEndOffset != -1) {
                    scrollEndOffset = -1;
                }
                //重置其他
                titleView.setAlpha(1f);
                if (tempView!=null){
                    tempView.setAlpha(0);
                }
            }

            @Override
            public void onExpanded() {
                if (scrollStartOffset != -1) {
                    scrollStartOffset = -1;
                }
                if (scrollEndOffset != -1) {
                    scrollEndOffset = -1;
                }
                titleView.setAlpha(1f);
                if (tempView!=null){
                    tempView.setAlpha(1);
                }
            }

            // Only the first offset of a drag is kept as the start, and every later one overwrites
            // the end. dispatchTouchEvent compares the two.
            @Override
            public void onScrollOffset(int offset) {
                //保存起始偏移量，点击事件要用到，用于手动调节展开折叠状态
                if (scrollStartOffset == -1) {
                    scrollStartOffset = offset;
                }
                //保存结束偏移量，点击事件要用到，用于手动调节展开折叠状态
                scrollEndOffset = offset;
            }

            @Override
            public void onFade(float offset) {
                // The header fades with the collapse ratio: 0.25 collapsed means alpha 0.75.
                if (tempView!=null){
                    tempView.setAlpha(1-offset);
                }
            }

            // Below the midpoint the centred generic title fades out. Past it the left-aligned
            // book name fades back in. In both halves alpha is 1 - progress.
            @Override //标题设置透明度
            public void onTitleProgress(float offset, final boolean isLandingScroll) {
                if (isLandingScroll){
                    titleView.setText(bookName);
                    titleView.setGravity(Gravity.LEFT);
                }else{
                    titleView.setText(getString(R.string.title_book_detail));
                    titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                }
                titleView.setAlpha(1-offset);
            }

            @Override
            public void onScrollRatio(float offset, float ratio) {

            }
        };

        scrollListener = new ScrollOffsetListener(callback);
        appBarLayout.addOnOffsetChangedListener(scrollListener);
    }

    private void applyNightMode() {
        // The flag is set before the API check below.
        statusBarStyled = true;
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        int navigationColor = R.color.color_white;
        // Night mode comes from the reader's settings. It shows the dimming mask and switches the
        // bar colours.
        boolean isNight = readSettingInfo != null && readSettingInfo.isNight();
        if (isNight) {
            findViewById(R.id.night_mask).setVisibility(View.VISIBLE);
            JsonUtil.setBarColor(R.color.readMenu, this);
        } else {
            findViewById(R.id.night_mask).setVisibility(View.GONE);
            JsonUtil.setBarColor(R.color.color_white, this);
        }
        if (Build.VERSION.SDK_INT <= 34) {
            ImmersionBar.with(this).statusBarDarkFont(!isNight).navigationBarDarkIcon(!isNight)
                    .navigationBarColor(isNight ? R.color.readMenu : navigationColor)
                    .autoDarkModeEnable(true).init();
        } else if (!statusBarStyled) {
            ImmersionBar.with(this).statusBarDarkFont(!isNight).navigationBarDarkIcon(!isNight)
                    .navigationBarColor(isNight ? R.color.readMenu : navigationColor)
                    .autoDarkModeEnable(true).init();
        }
    }

    private void setNavigationBarColor2(int background_white_tran) {
        int color = getResources().getColor(background_white_tran);
        getWindow().setNavigationBarColor(color);
    }



    //调整加载图标的上边距
    private void adjustLoadingMargin() {
        if (loadingRoot != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)loadingRoot.getLayoutParams();
            params.topMargin = JsonUtil.dp(82);
            loadingRoot.setLayoutParams(params);
        }
    }

    private void setAppBarLayoutParams(ViewGroup.LayoutParams layoutParams) {
        appBarLayout.setLayoutParams(layoutParams);
    }

    private interface ScrollStateCallback {
        void onCollapsed();

        void onExpanded();

        void onScrollOffset(int offset);

        void onFade(float offset);

        void onTitleProgress(float offset, final boolean isLandingScroll);

        void onScrollRatio(float offset, float ratio);
    }

    /**
     * 书籍已下架
     */
    private void showBookOffShelf() {
        setTransparentStatusBar();
        detailTitle.setText(R.string.book_already_off);

        appBarRoot.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        errorRoot.setVisibility(View.VISIBLE);

        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);
    }


    //无内容
    private void showNoContent() {
        // Shown for load error type 1, 4, the invalid-params code and any unmatched type.
        setTransparentStatusBar();

        appBarRoot.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        errorRoot.setVisibility(View.VISIBLE);

        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shown for type 2, which the load timeout and an offline start also use.
     */
    private void showNoNet() {
        setTransparentStatusBar();

        appBarRoot.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        errorRoot.setVisibility(View.VISIBLE);

        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
    }

    private void showShareDialog() {
        // No dialog when the page is not running. Without a cached share URL it only calls
        // getAppBasicInfo and shows nothing this time.
        if (!isRunning) return;

        if (TextUtils.isEmpty(CacheManager.getInstance().getShareUrl())) {
            CacheManager.getInstance().getAppBasicInfo();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("share_dialog");
            // The tag lookup keeps a second tap from stacking another share dialog.
            if (fragment == null) {
                ShareListener shareDialog = ShareListener.fragmentFactory.create(0,
                        YYUtils.str2Int(bookIdStr),
                        bookName,
                        bookIntro,
                        bookCover,
                        CacheManager.getInstance().getShareUrl(), "", getTraceId(bookParamMap));
                shareDialog.show(getSupportFragmentManager(), "share_dialog");
            }
        }
    }

    /**
     * Shown only for normal books, and only when the offline-download popup switch is on or a
     * reward ad is both ready and enabled.
     */
    private void showCoinExchangeDialog() {
        boolean hasDlTon = false;
        if (ReadSettingManager.getInstance().getCoinExcChangeBean() != null && ReadSettingManager.getInstance().getCoinExcChangeBean().getOffLineDlPopupSw() == 1) {
            hasDlTon = true;
        }
        boolean hasCount = ReaderAdController.getInstance().isRewardReady(48);
        boolean enable = ReaderAdController.getInstance().isRewardEnabled(48);

        // Example: a paid book (bookType 2) never gets the dialog. A normal book with the popup
        // switch off and no ready reward also returns early.
        if ((!hasDlTon && (!hasCount || !enable)) || bookType != BOOK_TYPE_NORMAL) {
            dismissCoinExchange();
            return;
        }

        // The reward button is offered only when the reward is ready and enabled and the ad style
        // is not 4.
        coinExcDialog = RewardDownloadDialog.newInstance(hasCount && enable && AppConfig.adStyle.getValue() != 4, false);
        coinExcDialog.setListener(new RewardDownloadDialog.RewardDownloadListener() {
            @Override
            public void onClickCoinExc() {
                CoinExchangeDialog.newInstance(5, "11-3-6").show(getSupportFragmentManager(), BookDetailActivity.DIALOG_COIN_EXC);
            }

            @Override
            public void onClickRewardButton() {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(BookDetailActivity.this, R.string.app_no_network, 0);
                } else {
                    // Readiness is checked again at click time, because the ad can expire while
                    // the dialog is open.
                    if (ReaderAdController.getInstance().isRewardReady(48) && ReaderAdController.getInstance().isRewardEnabled(48)) {
                        if (rewardAd != null) {
                            rewardAd.show(BookDetailActivity.this);
                        }
                        EventTracker.getInstance().reportEvent("11-3-4", "click", EventTracker.getInstance().buildEventParams(!TextUtils.isEmpty(bookIdStr) ? Integer.valueOf(bookIdStr) : 0, "", ""));
                    }
                }
            }

            @Override
            public void onClickVipButton() {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showToast(BookDetailActivity.this, R.string.no_network_current, 0);
                } else {
                    dismissCoinExchange();
                    EventTracker.getInstance().reportEvent("11-3-3", "click", EventTracker.getInstance().buildEventParams(!TextUtils.isEmpty(bookIdStr) ? Integer.valueOf(bookIdStr) : 0, "", ""));
                }
            }

            @Override
            public void onClose() {
                EventTracker.getInstance().reportEvent("11-3-5", "click", EventTracker.getInstance().buildEventParams(0, "", ""));
            }
        });
        coinExcDialog.show(getSupportFragmentManager(), RewardDownloadDialog.TAG);
        EventTracker.getInstance().reportEvent("11-3-2", "show", EventTracker.getInstance().buildEventParams(!TextUtils.isEmpty(bookIdStr) ? Integer.valueOf(bookIdStr) : 0, "", ""));
    }

    private void dismissCoinExchange() {

    }

    /**
     * Runs on the UI thread after the shelf add. A start-read add shows a toast. A cache add opens
     * the reader only while pendingOpenRead is set and the two-second window has passed.
     */
    private void onShelfAddResult(boolean isStartRead, boolean isCache, BookInfo bookInfo, boolean newBook, String toast) {

        if (isStartRead) {
            try {
                ToastUtil.showToast(this, R.string.already_add_book_shelf, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isCache) {
            // Example: a launch at t = 1000 ms sets nextOpenAllowedTime to 3000. Another cache add
            // at 2500 returns here, while one at 3100 launches again.
            if (!pendingOpenRead || System.currentTimeMillis() <= nextOpenAllowedTime) {
                return;
            }

            nextOpenAllowedTime = System.currentTimeMillis() + 2L * 1000L;
            pendingOpenRead = false;
            Map<String, Object> param = new HashMap<>();
            param.put("keyBookId", bookInfo.getSiteBookID());
            param.put(KEY_IS_TMP_BOOK, newBook);
            param.put("showCover", false);
            param.put("isNewBook", isNewBook);
            if (bookParamMap != null && bookParamMap.containsKey(KEY_TRACE)
                    && !TextUtils.isEmpty(toast)) {
                // The reader gets a combined trace only when the page has a trace and the caller
                // passed a non-empty toast label.
                param.put("keyIsTmpBookTrace", EventTracker.getInstance().buildTrace(getTraceId(bookParamMap), toast, "" + bookInfo.getSiteBookID()));
            }
            param.put("keyBookFreeState", bookFreeState);
            JsonUtil.startWithParams(this, ReadActivity.class, param);
            isNewBook = false;
        }
    }

    private void onQueryResult(Boolean isNew) {
        isNewBook = isNew;
    }

    private void onQueryError(Throwable e) {
        isNewBook = false;
    }

    private void removeShelfListener() {
        try {
            ShelfDownloader.getInstance().unregisterListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkNetworkConnected() {
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, R.string.app_no_network, 0);
            return false;
        }

        return true;
    }

    private void onVipInfoResult(int code, Object _data) {
        // Only code 0 counts. The response is parsed just to check it is non-null, and isVip is
        // then read from AppStateStore.
        if (code != 0) return;

        try {
            VipInfo data = JsonUtil.fromJson(_data, new VipInfoTypeToken(this).getType());
            if (data == null) return;
            isVip = AppStateStore.isVipActive();
            YYHandler.getInstance().runOnUi(() -> {
                // Becoming VIP closes any open coin-exchange dialog, then both fragments get the
                // new state.
                if (coinExcDialog != null && AppStateStore.isVipActive()) {
                    coinExcDialog.dismiss();
                }
                refreshFragments();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshFragments() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
        if (fragment instanceof BookDetailBottomFragment) {
            ((BookDetailBottomFragment)fragment).setVipState(isVip);
        }
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_header);
        if (fragment instanceof BookDetailHeaderFragment) {
            ((BookDetailHeaderFragment)fragment).setVipState(isVip);
        }
    }

    private void hideLoading() {
        loadingRoot.setVisibility(View.GONE);
    }

    /**
     * The 10 s load timeout is reported as error type 2, so it shows the no-network page.
     */
    private void showLoadErrorPage() {
        loadErrorPage(2, bookParams);
    }

    /**
     * A null detail returns after showing the content layout, without cancelling the timeout, so
     * the armed 10 s timeout later switches to the no-network page. A real detail cancels both
     * pending tasks before binding.
     */
    private void onDetailLoaded(BookDetailFull detail) {
        try {
            showContentLayout();

            if (detail == null) {
                return;
            }

            bookDetailFull = detail;
            loadingRoot.removeCallbacks(loadingTimeoutTask);
            loadingRoot.removeCallbacks(hideLoadingTask);

            bindBookDetail(detail, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels both pending tasks before hiding the overlay, so a late timeout cannot replace this
     * page. The type picks the page: 113008 gives off-shelf, 2 gives no-network, 4 gives
     * no-content plus a toast, and everything else gives no-content.
     */
    private void onLoadError(int type, String errorMessage) {
        try {
            loadingRoot.removeCallbacks(hideLoadingTask);
            loadingRoot.removeCallbacks(loadingTimeoutTask);
            showLoading(false);
            if (type == 113008) {
                showBookOffShelf();
            } else if (type == 2) {
                showNoNet();
            } else if (type == 1) {
                showNoContent();
            } else if (type == 4) {
                showNoContent();
                ToastUtil.showToast(this, R.string.error_delete, 0);
            } else if (type == ERROR_INVALID_PARAMS) {
                showNoContent();
            } else {
                showNoContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binding order matters. Page fields and fragments are filled first, then the book type and
     * the shared bookInfo are built. After that the history insert is started, the chapter, bottom
     * and download views are bound, and the loading overlay is hidden last.
     */
    private void bindBookDetail(BookDetailFull detail, String trace_id) {
        Book book = detail.getBook();
        if (book == null) return;

        chapterId = book.getChapterInfo().getChapterId();

        bookName = book.getBookName();
        bookCover = book.getBookPic();
        // The recommendation is preferred over the intro for sharing. The intro is used only when
        // the recommendation is empty.
        bookIntro = TextUtils.isEmpty(book.getRecommend()) ? book.getIntro() : book.getRecommend();
        latestChapterName = book.getLatestChapterName();

        Fragment headerFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_header);
        if (headerFragment instanceof BookDetailHeaderFragment) {
            ((BookDetailHeaderFragment)headerFragment).bindHeader(detail, getTraceId(bookParamMap));
        }

        if (contentFragment != null) {
            contentFragment.bindDetail(detail);
        }

        reportEvent(EVENT_TYPE_1, ACTION_SHOW);

        // Paid wins over VIP-free: isFee 1 gives FEE whatever isVipFree is. isFee 0 with isVipFree
        // 1 gives VIP_FREE, and anything else gives NORMAL.
        bookType = book.getIsFee() == 1 ? BOOK_TYPE_FEE : (book.getIsVipFree() == 1 ? BOOK_TYPE_VIP_FREE : BOOK_TYPE_NORMAL);
        bookFreeState = bookType;
        // A new BookInfo replaces the previous one on every bind. Later shelf, download and reader
        // paths all read this instance.
        bookInfo = new BookInfo();
        bookInfo.setName(book.getBookName());
        bookInfo.setSiteBookID(book.getId());
        bookInfo.setAuthor(book.getAuthorName());
        bookInfo.setImageUrl(book.getBookPic());
        bookInfo.setFinished(book.getFullFlag() == 1);
        bookInfo.setChapterCount(book.getChapterCount());
        bookInfo.setCopyrightName(book.getCopyrightName() == null ? "" : book.getCopyrightName());
        bookInfo.setSource(book.getSource() == null ? "" : book.getSource());

        SchedulerKt.createFlow(new FlowBlock<BookReadHistoryItem>() {
                    @Override
                    public BookReadHistoryItem submit() {
                        return AppDatabase.getInstance()
                                .getReadHistoryDao()
                                .findByBookId(book.getId());
                    }
                }).subscribe(item -> insertReadHistory(item))
                .execute(Dispatcher.IO);

        chaptersFragment.bindBook(bookInfo, book.getFullFlag(), book.getChapterCount());

        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_book_detail_bottom);
        if (fragment instanceof BookDetailBottomFragment) {
            ((BookDetailBottomFragment) fragment).bindData(bookInfo, book.getChapterInfo().getChapterId(),
                    book.getIsFee(), book.getIsVipFree(), recomListener);
            ((BookDetailBottomFragment) fragment).setVipState(isVip);
        }

        updateDownloadButton(bookInfo, book.getChapterInfo().getChapterId(),
                book.getIsFee(), book.getIsVipFree(), fragment);
        showLoading(false);
    }

    /**
     * Set when a coin exchange succeeds and consumed, like adWatched, in onResume. Unlike
     * adWatched it is per-instance.
     */
    private boolean coinExcSucceeded = false;

    /**
     * Receives status text and progress for this book, forwarded by downloadListener.
     */
    public interface DownloadStateListener {
        void onStatusChanged(String statusStr);
        void onProgressChanged(int progress);

    }

    /**
     * Captured when the activity is constructed. onResume and updateDownloadButton compare it with
     * the current setting to detect downloads being enabled mid-session.
     */
    boolean downloadEnabledAtStart = ButtonVisibility.isDownloadEnabled();
    /**
     * Set on every applyNightMode call.
     */
    boolean statusBarStyled = false;
    /**
     * Registered by getDownloadStatus. Both callbacks read fresh status text and progress from the
     * binder and forward them to every DownloadStateListener. They stop quietly when there is no
     * binder or no listener.
     */
    DLBookService.DownloadListener downloadListener = new DLBookService.DownloadListener() {
        @Override
        public void onDownloadChange(int bookId, int status, int chapter_count, int downloadCount) {
            try {
                DLBookService.DownloadBinder downloadBinder = ShelfDownloader.getInstance().getDownloadBinder();
                if (downloadBinder == null) {
                    return;
                }

                int size = downloadListeners.size();
                if (size == 0) {
                    return;
                }

                for (int i = 0; i < size; i++) {
                    DownloadStateListener downloadState = downloadListeners.get(i);
                    downloadState.onStatusChanged(downloadBinder.getStatusText(bookId, chapter_count));
                    downloadState.onProgressChanged(downloadBinder.getProgress(bookId));
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        @Override
        public void onDownloadResponse(int bookId, int status, int chapter_count, int download_count,String message) {

            try {
                // The download service's message is shown as a toast only while the page is
                // running.
                if (isRunning){
                    ToastUtil.showToast(getBaseContext(),message, 0);
                }
                DLBookService.DownloadBinder downloadBinder = ShelfDownloader.getInstance().getDownloadBinder();
                if (downloadBinder == null) {
                    return;
                }

                int size = downloadListeners.size();
                if (size == 0) {
                    return;
                }

                for (int i = 0; i < size; i++) {
                    DownloadStateListener downloadState = downloadListeners.get(i);
                    downloadState.onStatusChanged(downloadBinder.getStatusText(bookId, chapter_count));
                    downloadState.onProgressChanged(downloadBinder.getProgress(bookId));
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }


    };
}
