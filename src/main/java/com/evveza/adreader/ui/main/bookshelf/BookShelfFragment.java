/*
 * Drives the home bookshelf screen: a RecyclerView whose first positions come from the
 * BookShelfManager singleton (the saved books) and whose remaining positions come from renderList,
 * section rows that a BookShelfContract presenter loads page by page. onViewCreated wires the
 * views, the refresh/load-more layout and an edit mode keyed by book id, then either fetches a
 * builtin book and opens a default one, or pulls cloud books and reloads sections. Recommendations
 * flow from fetchRecommendBooks through handleRecommendResponse, an IO query of shelf ids,
 * addRecommendBooks and fetchShelfBanner to a LoadCallback. Network and presenter callbacks hop to
 * the UI thread through YYHandler, and list changes go through the debounced scheduleRefresh.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowBlock;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.CloudyBookShelfActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.ad.AdBannerToggle;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.UserSignBenefit;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.service.analytics.EventAnalytics;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.analytics.AnalyticsManager;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.BookDatabase;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.db.ShelfDbUtils;
import com.evveza.adreader.service.event.CloudyLoadedEvent;
import com.evveza.adreader.service.event.ShelfRefreshEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.sign.FourteenSignBean;
import com.evveza.adreader.sign.SevenDaySignDialog;
import com.evveza.adreader.ui.dialogFragment.PushGuideDialog;
import com.evveza.adreader.ui.localTxt.LocalFileEntity;
import com.evveza.adreader.ui.localTxt.LocalTxtActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.SignTaskListener;
import com.evveza.adreader.ui.main.bookstore.ReadTimeTaskSheetFragment;
import com.evveza.adreader.ui.permission.PermissionDialogHelper;
import com.evveza.adreader.ui.permission.SDCardTemp;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.signin.SubscribeSignInView;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.DelayTaskManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.adreader.util.UiState;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.util.cache.CacheManager3;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.EditMenuClickListener;
import com.evveza.adreader.view.OpenBookAnimView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.view.YYGridLayoutManager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.YYLinearLayout;
import com.evveza.adreader.view.dlg.BookShelfDeleteDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.AddMoreViewHolderListStyle;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfEmptyViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfHeaderViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionBook;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionError;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader1;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionHeader2;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfSectionJump;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfYYTTViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolder;
import com.evveza.adreader.viewHolder.bookShelf.BookViewHolderListStyle;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.database.dao.FileEntity;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.lambda.FunctionGet1;
import com.evveza.common.ui.manager.dialog.DialogDataTask;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;

import app.config.RuntimeFlags;
import imageload.ImageLoader;
import app.core.Logger;
import t4.OperationConfig;
import appconfig.AppConfig;
import visibility.ButtonVisibility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页书架界面
 */
public class BookShelfFragment extends YYBasePageFragment implements BookShelfContract.View2, View.OnClickListener {
    public static final String TAG = "BookShelfFragment";
    /**
     * Request code for LocalTxtActivity; onActivityResult imports the returned files only for this
     * code, with RESULT_OK and non-null data.
     */
    public static final int REQUEST_LOCAL_BOOK = 31;
    public static final int REQUEST_CODE_ALT = 32;

    /**
     * Set by popPendingBookIds when no queued ids remain and by showSectionBooks from the
     * presenter. It is passed back to loadSectionBooks on each load-more and cleared by
     * refreshShelf.
     */
    private boolean noMoreData;

    /**
     * Current section page. refreshShelf resets it to 1, and showSectionInfo and showSectionBooks
     * overwrite it with the page the presenter reports.
     */
    private int pageNum;

    /**
     * Page total from the last showSectionInfo, handed unchanged to loadSectionBooks on every
     * load-more.
     */
    private int totalPages;

    /**
     * Edit-mode selection keyed by book id, so a book is held at most once. Created in
     * initShelfData and cleared on entering edit mode, on cancel and before select-all;
     * onBindViewHolder reads it to draw the checked state.
     */
    Map<Integer, BookShelfItem> selectedBooks;

    /**
     * Bottom edit menu. Its VISIBLE state is the test that decides whether a tap selects a book or
     * opens it, and whether edit mode is already on.
     */
    View editMenuView;

    /**
     * Builtin book and chapter ids read from the arguments. The book id goes with the
     * builtin-book, default-book and recommendation requests; the chapter id only with the
     * default-book request.
     */
    private String builtinBookId;
    private String builtinChapterId;
    private YYBiTextView selectAllButton;
    private YYBiTextView cancelEditButton;
    private YYBiTextView deleteCountText;
    private ImageView slideToTopButton;
    private YYImageView deleteButton;
    private View noBooksView;
    private View noNetView;
    private TextView editButton;
    private TextView readTimeText;
    private View readTimeContainer;
    private BookShelfContract.Presenter presenter;
    private View actionContainer;
    public BookShelfRecommend recommend;
    /**
     * Scroll distance in pixels after which the back-to-top button appears, for example 3000 on a
     * screen 2000 px tall.
     */
    private int slideToTopThreshold;
    private ImageView loadingIcon;
    private RecommendBannerView recommendBannerView;

    /**
     * 悬浮福利图标
     */
    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Callback set through setMainCallback. tryShowMainGuide starts it, the default-book path
     * finishes it on a first open, and notifyMainCancel cancels it.
     */
    private SignTaskListener mainCallback;
    /**
     * 悬浮福利图标是否已显示过
     */
    private boolean floatingIconShown;
    /**
     * 用户是否点击关闭过悬浮福利图标
     */
    private boolean floatingIconClosed;
    private OpenBookAnimView openBookAnim;
    /**
     * 标记是否正在播放开书动画
     */
    private boolean openingBook;
    /**
     * Holder whose cover feeds the open-book animation. playOpenBookBack replaces it with the
     * first book holder currently attached to the list, so the return animation aims at a visible
     * cover.
     */
    private BaseViewHolder clickedHolder;
    /**
     * Task that hides the animation view 1 s after the reader starts. It is kept so
     * onOpenBookReturn and playOpenBookBack can cancel it before playing back.
     */
    private Runnable hideAnimTask;
    private TextView styleTextView;
    private TextView editTextView;
    private View shelfLine;
    private SubscribeSignInView signInView;
    /**
     * Explanation popup shown 300 ms after a storage permission request; dismissPermissionPopup
     * both cancels the pending show and closes it.
     */
    private PopupWindow permissionPopup;
    private YYImageView moreButton;
    /**
     * Id of recommendation section1, sent as a parameter of the pull-to-refresh event.
     */
    private int recommendId;
    private FrameLayout signLayout;
    private RecyclerView shelfRecyclerView;
    /**
     * Set by the first visible tryShowMainGuide call that does not start the callback; once true,
     * later visible calls go on to the UiState check.
     */
    private boolean mainHintShown = false;
    /**
     * Taken from the first render object of each setShelfData list; sent with refresh events and
     * with every load-more request.
     */
    private int rankId = 0;
    /**
     * Failed default-book attempts. It is sent with each request, and new attempts are scheduled
     * only while it is at most 3.
     */
    private int retryCount = 0;
    private SmartRefreshLayout refreshLayout = null;
    private BookShelfAdapter shelfAdapter = null;
    /**
     * Rows drawn after the manager's shelf items. Their renderType selects the holder in
     * onCreateViewHolder, for example 13 gives the error row and 15 the empty row.
     */
    private final List<BookShelfRenderObject> renderList = new ArrayList<>();
    /**
     * Book ids from the last section info that are not yet requested; popPendingBookIds drains up
     * to 20 of them per load-more.
     */
    private final List<Integer> pendingBookIds = new ArrayList<>();
    /**
     * Earliest time at which the next book open is accepted; each accepted tap sets it to now plus
     * 2000 ms.
     */
    private long lastClickTime = 0L;
    /**
     * Set from outside; onResume clears it and opens CloudyBookShelfActivity when the current user
     * is flagged.
     */
    public boolean pendingCloudyOpen = false;
    /**
     * Becomes true once the recommendation chain reaches onRecommendLoaded. While true,
     * fetchRecommendBooks calls with an empty countNum skip the network and only run their
     * callback.
     */
    private boolean recommendLoaded = false;

    /**
     * 书架显示方式：1-宫格（默认），其它-列表
     */
    private int shelfStyle = 1;

    /**
     * Running sum of vertical scroll deltas from onScrolled; reset to 0 whenever the list is sent
     * back to the top.
     */
    private int scrollOffset = 0;
    /**
     * Incremented after each refreshShelf(true) recommendation request and sent as the page of
     * every getRecommendBook call; nothing here resets it.
     */
    private int recommendPage = 0;

    /**
     * Jump URL copied from the daily reading info of the last sign-benefit response.
     */
    String dailyReadJumpUrl = "";

    /**
     * One Runnable instance is kept so removeCallbacks in dismissPermissionPopup cancels the same
     * task importLocalBook posted.
     */
    private final Runnable showPermissionTask = this::showPermissionPopup;

    /**
     * Reused dialog task; checkCloudyShelfAndLoad sets its data to the fetched cloud list just
     * before posting it to the activity's dialog manager.
     */
    DialogDataTask<QueryCloudyShelfBean> cloudyShelfDialog = new CloudyShelfQueryTask(this);

    private final EditMenuClickListener editMenuClickListener = this::onEditMenuClick;

    /**
     * Bound to the looper of the thread that creates the fragment. Message 1001 is the only one
     * handled; it rebinds the whole adapter, and scheduleRefresh debounces it.
     */
    @SuppressLint("HandlerLeak")
    private final Handler refreshHandler = new Handler() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                shelfAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 已曝光 id
     */
    private final HashMap exposedMap = new HashMap<>();

    /**
     * Dialog-manager task that reports level 2. When its turn comes it records that the permission
     * was requested, then shows the storage permission dialog; a grant refreshes the shelf through
     * CacheManager2.
     */
    DialogTask permissionDialogTask = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_request_permission", Boolean.TRUE);
            PermissionDialogHelper.show(new SDCardTemp(), getChildFragmentManager())
                    .setOnDismissListener(granted -> onPermissionDialogResult(granted));
        }

        @Override
        public int getLevel() {
            return 2;
        }

        private void onPermissionDialogResult(Boolean granted) {
            if (granted) {
                CacheManager2.getInstance().refreshShelf();
            }
        }
    };

    /**
     * Task reporting level 1 that stores the current time under the push-guide key before showing
     * PushGuideDialog. Opening a book or hiding the fragment removes both tasks from the
     * activity's manager.
     */
    DialogTask pushGuideDialogTask = new DialogTask() {
        @Override
        public void onLevelSuccess() {
            DefaultKV.getInstance(EvveZaApplication.getContext())
                    .putValue("key_push_guide_show_date", System.currentTimeMillis());
            new PushGuideDialog().show(getChildFragmentManager(), PushGuideDialog.class.getName());
        }

        @Override
        public int getLevel() {
            return 1;
        }
    };

    /**
     * Packs the builtin book name, id and chapter id into the arguments; onViewCreated reads back
     * only the id and the chapter id.
     */
    public static BookShelfFragment newInstance(String bookName, String bookId, String chapterId) {
        BookShelfFragment fragment = new BookShelfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_builtin_book_name", bookName);
        bundle.putString("intent_builtin_book_id", bookId);
        bundle.putString("intent_builtin_chapter_id", chapterId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registered on the read-time text and both side labels, but the body is empty, so taps on
     * those views do nothing here.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_shelf;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter created here is not kept by this method; the presenter field is only
        // assigned through setPresenter.
        new BookShelfPresenter(this);
        // Page trace that every setBiData call and event built below carries.
        mTrace = "20";
        Activity activity = getActivity();
        // When detached, the method returns before EventBus registration and before any view is
        // wired.
        if (getActivity() == null) {
            return;
        }

        // Needed for the @Subscribe sign-success handler; onDestroyView unregisters.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            builtinBookId = bundle.getString("intent_builtin_book_id");
            builtinChapterId = bundle.getString("intent_builtin_chapter_id");
        }

        signInView = (SubscribeSignInView) mRootView.findViewById(R.id.sign_in_view);
        signInView.setFrom(1);
        // Runs on every layout pass and rewrites the margins. The cast assumes a LinearLayout
        // parent, and any failure is only printed.
        signInView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) signInView.getLayoutParams();
                    // 签到 View 高度为 0 时不留边距
                    if (top == bottom) {
                        layoutParams.topMargin = 0;
                        layoutParams.bottomMargin = 0;
                    } else {
                        layoutParams.topMargin = YYUtils.dp2px(20);
                        layoutParams.bottomMargin = YYUtils.dp2px(20);
                    }
                    signInView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //滑动超过 1.5 屏时显示返回顶部按钮
        slideToTopThreshold = (int) (ScreenUtils.getScreenHeight(getActivity()) * 1.5f);
        slideToTopButton = (ImageView) mRootView.findViewById(R.id.book_shelf_slide_to_top);

        //每日签到布局
        signLayout = (FrameLayout) mRootView.findViewById(R.id.fl_sign);
        ImageView iv_sign_entrance = (ImageView) mRootView.findViewById(R.id.iv_sign_entrance);
        ImageView iv_sign_bg = (ImageView) mRootView.findViewById(R.id.iv_sign_bg);
        ImageLoader.loadGif(getActivity(), R.mipmap.sign_dlg_shine, iv_sign_bg);
        // Offers a SevenDaySignDialog job to the activity's dialog manager, with a condition so it
        // shows only when the fetched sign bean is non-null, then reports the click with position
        // 1.
        iv_sign_entrance.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                DialogJob job = DialogJob.Create(SevenDaySignDialog.class, SevenDaySignDialog.fetchSignBean("-14", true), 16);
                job.conditions((FunctionGet1<Boolean, FourteenSignBean>) bean -> isSignBeanPresent(bean));
                DialogManagerCompat.getDialogManagerCompat(getActivity()).offer(job);
                HashMap<String, String> params = new HashMap<>();
                params.put("position", "1");
                EventTracker.getInstance().reportEvent("80-9-2", "click", EventTracker.getInstance().buildEventParams(0, "", params));
            }
        });

        YYImageView read_history_button = (YYImageView) mRootView.findViewById(R.id.iv_top_yun_bookshelf);
        read_history_button.setBiData("20-1-13", 0, mTrace, new HashMap<>());
        read_history_button.setOnClickListener((EditMenuClickListener) (v, trace) -> onReadHistoryClick(v, trace));

        actionContainer = mRootView.findViewById(R.id.ll_action_container);
        readTimeContainer = mRootView.findViewById(R.id.ll_read_time_container);
        // Top-bar text that leaves edit mode. It stays hidden until hideNormalViews shows it, and
        // its click runs onEditButtonClick.
        editButton = (TextView) mRootView.findViewById(R.id.top_bar_right_edittext);
        editButton.setVisibility(View.GONE);
        mRootView.findViewById(R.id.top_bar_right_edittext).setOnClickListener(v -> onEditButtonClick(v));

        YYImageView serachButton = (YYImageView) mRootView.findViewById(R.id.top_bar_r_button);
        serachButton.setBiData("20-2-1", 0, mTrace, new HashMap<>());
        serachButton.setOnClickListener((EditMenuClickListener) (v, trace) -> onSearchClick(activity, v, trace));

        // The style is persisted in AppStateStore, where 1 means grid; the style text names the
        // mode a tap switches to, so grid shows the list label.
        shelfStyle = AppStateStore.getBookShelfShowMode();
        moreButton = (YYImageView) mRootView.findViewById(R.id.top_bar_r_more);
        moreButton.setOnClickListener((EditMenuClickListener) (v, trace) -> onMoreClick(v, trace));

        styleTextView = (TextView) mRootView.findViewById(R.id.tv_shelf_style);
        styleTextView.setText(shelfStyle == 1 ? R.string.list : R.string.gong_ge);
        // Toggles the stored mode, rereads it and rebuilds the adapter so that holders are
        // recreated for the new style before the text is updated.
        styleTextView.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                AppStateStore.toggleBookShelfShowMode();
                shelfStyle = AppStateStore.getBookShelfShowMode();
                switchShelfStyle();
                styleTextView.setText(shelfStyle == 1 ? R.string.list : R.string.gong_ge);
            }
        });

        editTextView = (TextView) mRootView.findViewById(R.id.tv_shelf_edit);
        // Enters edit mode and lifts the back-to-top button to 80 dp so it clears the edit menu;
        // leaving edit mode puts it back at 32 dp.
        editTextView.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                enterEditMode();
                setSlideToTopMargin(80);
            }
        });

        shelfLine = mRootView.findViewById(R.id.view_shelf_line);

        readTimeText = (TextView) mRootView.findViewById(R.id.top_bar_book_shelf_read_time);
        TextView book_shelf_left = (TextView) mRootView.findViewById(R.id.top_bar_book_shelf_left);
        TextView book_shelf_right = (TextView) mRootView.findViewById(R.id.top_bar_book_shelf_right);
        readTimeText.setOnClickListener(this);
        book_shelf_left.setOnClickListener(this);
        book_shelf_right.setOnClickListener(this);
        // The read-time entry shows when no read-time config is cached yet; otherwise it follows
        // the config's isReadTimeShow.
        boolean showTaskEntry;
        if (CacheManager.getInstance().getReadTimeConfig() == null) {
            showTaskEntry = true;
        } else {
            showTaskEntry = CacheManager.getInstance().getReadTimeConfig().isReadTimeShow();
        }
        readTimeText.setVisibility(showTaskEntry ? View.VISIBLE : View.GONE);
        book_shelf_left.setVisibility(showTaskEntry ? View.VISIBLE : View.GONE);
        book_shelf_right.setVisibility(showTaskEntry ? View.VISIBLE : View.GONE);

        shelfRecyclerView = (RecyclerView) mRootView.findViewById(R.id.book_shelf_recyclerview);
        shelfRecyclerView.setHasFixedSize(true);

        // A 3-span grid is used for both styles; the adapter's SpanSizeLookup makes every row span
        // all 3 in list style.
        YYGridLayoutManager layoutManager = new YYGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        shelfRecyclerView.setLayoutManager(layoutManager);
        shelfRecyclerView.addItemDecoration(new BookShelfItemDecoration());
        shelfAdapter = new BookShelfAdapter();
        shelfRecyclerView.setNestedScrollingEnabled(false);
        // Zero durations and disabled change animations keep the frequent notifyDataSetChanged
        // calls from animating the rows.
        if (shelfRecyclerView.getItemAnimator() != null) {
            shelfRecyclerView.getItemAnimator().setAddDuration(0L);
            shelfRecyclerView.getItemAnimator().setChangeDuration(0L);
            shelfRecyclerView.getItemAnimator().setMoveDuration(0L);
            shelfRecyclerView.getItemAnimator().setRemoveDuration(0L);
            ((androidx.recyclerview.widget.SimpleItemAnimator) shelfRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        shelfRecyclerView.setAdapter(shelfAdapter);
        // When scrolling stops, visible items are passed to the exposure pass at once, and
        // recommendation exposure is reported 300 ms later.
        shelfRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    triggerExposure();
                    reportExposureDelayed(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Visibility changes only when it differs from the current state, so the button is
                // not reset on every scroll step.
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                if (scrollOffset >= slideToTopThreshold) {
                    if (slideToTopButton.getVisibility() == View.GONE) {
                        slideToTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (slideToTopButton.getVisibility() == View.VISIBLE) {
                        slideToTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        slideToTopButton.setOnClickListener(v -> onSlideToTopClick(v));
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.book_shelf_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity(), 0));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // With an empty renderList a load-more starts over from page 1. Otherwise stale error
            // rows are dropped and the next batch of up to 20 queued ids goes to the presenter.
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (Util.Network.isConnected()) {
                    if (renderList.isEmpty()) {
                        refreshShelf(false);
                    } else {
                        removeErrorItems();
                        presenter.loadSectionBooks(totalPages, popPendingBookIds(), pageNum, noMoreData, rankId);
                    }
                } else if (getActivity() != null) {
                    YYHandler.getInstance().runOnUi(() -> showNoNetworkToast());
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (Util.Network.isConnected()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("recommendId", "" + recommendId);
                    map.put("rankId", "" + rankId);
                    EventTracker.getInstance().reportEvent("20-1-12", "show", EventTracker.getInstance().buildEventParams(0, "20", map));
                    refreshShelf(true);
                    loadShelfBooks();
                    checkSignBenefit();
                    reportExposureDelayed(true);
                } else if (getActivity() != null) {
                    YYHandler.getInstance().runOnUi(() -> showNoNetworkRefresh());
                }
            }

            // Both helpers end the loading state; without that the layout would keep spinning
            // after the no-network toast.
            private void showNoNetworkToast() {
                ToastUtil.show(getActivity(), R.string.no_network_current, Toast.LENGTH_SHORT);
                refreshLayout.finishLoadMore();
            }

            private void showNoNetworkRefresh() {
                ToastUtil.showText(getActivity(), Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
                refreshLayout.finishRefresh();
            }
        });

        editMenuView = mRootView.findViewById(R.id.edit_menu);
        editMenuView.setOnClickListener(v -> onEditMenuPlaceholderClick(v));

        // Select-all, cancel, delete icon and delete-count text share one listener that dispatches
        // on view id in onEditMenuClick; the icon and the text carry the same event id.
        selectAllButton = (YYBiTextView) mRootView.findViewById(R.id.edit_menu_chose);
        selectAllButton.setBiData("20-12-1", 0, mTrace, new HashMap<>());
        selectAllButton.setOnClickListener(editMenuClickListener);

        cancelEditButton = (YYBiTextView) mRootView.findViewById(R.id.edit_menu_cancel);
        cancelEditButton.setBiData("20-13-1", 0, mTrace, new HashMap<>());
        cancelEditButton.setOnClickListener(editMenuClickListener);

        deleteButton = (YYImageView) mRootView.findViewById(R.id.edit_menu_delete);
        deleteButton.setBiData("20-14-1", 0, mTrace, new HashMap<>());
        deleteButton.setOnClickListener(editMenuClickListener);

        deleteCountText = (YYBiTextView) mRootView.findViewById(R.id.tv_edit_menu_delete);
        deleteCountText.setBiData("20-14-1", 0, mTrace, new HashMap<>());
        deleteCountText.setOnClickListener(editMenuClickListener);

        selectAllButton.setVisibility(View.VISIBLE);
        cancelEditButton.setVisibility(View.GONE);

        // Creates selectedBooks, which onBindViewHolder reads, and connects manager change
        // notifications to the UI update path.
        initShelfData();
        BookShelfManager.getInstance().init(activity);
        noBooksView = mRootView.findViewById(R.id.rl_no_books);
        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        ImageView iv_no_books_img = (ImageView) mRootView.findViewById(R.id.iv_no_books_img);
        iv_no_books_img.setImageResource(R.drawable.error_no_content);
        mRootView.findViewById(R.id.rl_no_books_tips_btn).setOnClickListener(v -> onBookStoreTipClick(activity, v));

        // With an empty shelf: before the builtin book is obtained only the no-network layout can
        // show; afterwards the regular empty-state check runs.
        if (BookShelfManager.getInstance().getCount() <= 0) {
            if (!AppStateStore.isObtainBuiltinBook()) {
                if (!Util.Network.isConnected()) {
                    showNoNetLayout();
                }
            } else {
                updateShelfViewOnUi();
            }
        }

        // First launch fetches the builtin book and requests a default book to open; later
        // launches pull cloud books and reload sections without recommendation chapters.
        if (!AppStateStore.isObtainBuiltinBook()) {
            fetchBuiltinBook();
            openDefaultBook();
        } else {
            pullCloudyBooks();
            refreshShelf(false);
        }

        // The recommendation banner is filled only after the whole recommendation chain has
        // finished, through this callback.
        fetchRecommendBooks(false, "", () -> showRecommendBannerFromShelf());

        loadingIcon = (ImageView) mRootView.findViewById(R.id.iv_loading);
        ImageLoader.loadGif(getActivity(), R.drawable.page_loading, loadingIcon);

        initFloatingIcon();

        // The sign entry needs both the remote switch and visible buttons; the sign-in view
        // depends only on the button flag.
        if (AppConfig.current.isSignEntryEnabled() && !ButtonVisibility.isButtonHidden()) {
            showNormalLayout();
        } else {
            hideSignLayout();
        }

        if (ButtonVisibility.isButtonHidden()) {
            hideSignInView();
        } else {
            showSignInView();
        }
    }

    private static Boolean isSignBeanPresent(FourteenSignBean bean) {
        return bean != null;
    }

    /**
     * Runs only while the shelf is visible. If a callback exists and is inactive, or the hint was
     * already marked, it starts the callback when UiState allows level 1 for the activity;
     * otherwise it only sets mainHintShown, so the next visible call takes the first path.
     */
    private void tryShowMainGuide() {
        if (!isHidden()) {
            if (mainCallback != null && !mainCallback.isActive() || mainHintShown) {
                if (UiState.canShow((BaseActivity) getActivity(), 1)) {
                    mainCallback.onStart();
                }
            } else {
                mainHintShown = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSignSuccessEvent(SignSuccessEvent event) {
        if (event != null && !isHidden()) {
            checkSignBenefit();
        }
    }

    /**
     * Opens the local file picker when storage access is already granted, meaning all-files access
     * on API 30 and above and READ_EXTERNAL_STORAGE below. Otherwise it schedules the explanation
     * popup 300 ms later and shows the permission dialog; its result cancels the popup and opens
     * the picker on TRUE. The menu popup is dismissed in both cases.
     */
    private void importLocalBook(PopupWindow popupWindow, View view) {
        EventTracker.getInstance().reportEvent("60-1-1", "click", new HashMap<>());
        if (Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                : ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            startActivityForResult(new Intent(view.getContext(), LocalTxtActivity.class), REQUEST_LOCAL_BOOK);
        } else {
            //延迟显示权限说明浮层
            shelfRecyclerView.postDelayed(showPermissionTask, 300L);
            PermissionDialogHelper.show(new PermissionDialogListener(this), getChildFragmentManager())
                    .setOnDismissListener(result -> onPermissionResult(result));
            // The show event is reported unless the user refused before and the system no longer
            // offers a rationale.
            if (!DefaultKV.getInstance(EvveZaApplication.getContext())
                    .getValue("key_user_click_permission_refuse", Boolean.FALSE).booleanValue()
                    || shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                EventTracker.getInstance().reportEvent("60-4-1", "show", new HashMap<>());
            }
        }
        popupWindow.dismiss();
    }

    private void notifyMainCancel() {
        // Cancel is not sent once RuntimeFlags.shelfBookOpened has been set by a book-opening path.
        if (mainCallback != null && !RuntimeFlags.shelfBookOpened) {
            mainCallback.onCancel();
        }
    }

    /**
     * Runs on the main thread with shelf ids read on IO. Only when the builtin book is obtained,
     * no recommendation was added today, the login count is "n" and section3 has items, each
     * section3 book missing from those ids and from the shelf is added, recorded and reported.
     * fetchShelfBanner follows unless an exception, such as a non-numeric first chapter id, lands
     * in the catch, which only resets the refresh header.
     */
    private void addRecommendBooks(String loginCount, boolean hasBook, LoadCallback callback, List<Integer> shelfBookIds) {
        try {
            if (AppStateStore.isObtainBuiltinBook() && !AppStateStore.isRecommendToday() && "n".equals(loginCount)
                    && recommend.getSection3() != null && !recommend.getSection3().getList().isEmpty()) {
                BookInfo myBookInfo = new BookInfo();
                for (int i = 0; i < recommend.getSection3().getList().size(); i++) {
                    BookShelfRecommend.Section3Bean.Item section =
                            (BookShelfRecommend.Section3Bean.Item) recommend.getSection3().getList().get(i);
                    myBookInfo.setName(section.getBookName());
                    myBookInfo.setSiteBookID(section.getBookId());
                    myBookInfo.setImageUrl(section.getBookCover());
                    myBookInfo.setCopyrightName(section.getCopyrightName());
                    myBookInfo.setAuthor(section.getAuthor());
                    myBookInfo.setSource(section.getSource());
                    myBookInfo.setTips(section.getTips());
                    myBookInfo.setChapterCount(section.getChapterCount());
                    myBookInfo.setClassifyTag(section.getClassifyTag());
                    myBookInfo.setScoreReaders(section.getScoreReaders());
                    myBookInfo.setUnit(section.getUnit());
                    myBookInfo.setBottomColour(section.getBottomColour());
                    myBookInfo.setBottomText(section.getBottomText());
                    myBookInfo.setId(section.getId());
                    myBookInfo.setSectionId(section.getRecomId());
                    if (!shelfBookIds.contains(myBookInfo.getSiteBookID())) {
                        int chapterIdInt = Integer.parseInt(section.getFirstChapterId());
                        if (!BookShelfManager.getInstance().isOnShelf(myBookInfo.getSiteBookID())) {
                            AppStateStore.updateTodayRecommendBook();
                            myBookInfo.setIsRead(0);
                            BookShelfManager.getInstance().addBook(myBookInfo, chapterIdInt, true, true, true);
                            scheduleShelfUpdate();
                            Set<String> bookSet = AppStateStore.getRecommendBookIds();
                            if (bookSet == null) {
                                bookSet = new HashSet<>();
                            }
                            // The stored set is written back only when the id was not in it yet.
                            if (bookSet.add("" + myBookInfo.getSiteBookID())) {
                                AppStateStore.setRecommendBookIds(bookSet);
                            }
                            EventReporter.reportRecommend(getActivity(), "103", "show", myBookInfo.getSiteBookID(), "0");
                            AppStateStore.saveStringPair("" + section.getBookId(), "1", section.getIconUrl());
                        }
                    }
                }
            }
            fetchShelfBanner(hasBook, callback);
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
            resetRefreshStateAsync();
        }
    }

    /**
     * Retry from the no-network layout: before the builtin book is obtained it refetches the
     * builtin book and recommendations; afterwards it hides the layout and reruns the empty-state
     * check.
     */
    private void onNoNetClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (!AppStateStore.isObtainBuiltinBook()) {
            fetchBuiltinAndRecommend();
        } else {
            noNetView.setVisibility(View.GONE);
            updateShelfViewOnUi();
        }
    }

    /**
     * Ends only load-more; the refresh header is ended separately by resetRefreshState.
     */
    private void finishRefreshing() {
        refreshLayout.finishLoadMore();
    }

    private void dismissPermissionPopup() {
        shelfRecyclerView.removeCallbacks(showPermissionTask);
        if (permissionPopup != null) {
            permissionPopup.dismiss();
            permissionPopup = null;
        }
    }

    private void resetRefreshState() {
        if (getActivity() != null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * End of the recommendation chain. If the fragment is gone, recommendLoaded stays false and
     * the callback never runs, so a later call goes back to the network.
     */
    private void onRecommendLoaded(LoadCallback callback) {
        if (getActivity() != null && isAttached) {
            recommendLoaded = true;
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    private void reportExposureDelayed(boolean isRefreshReport) {
        if (shelfRecyclerView != null && !isHidden()) {
            shelfRecyclerView.postDelayed(() -> reportRecommendExposure(isRefreshReport), 300L);
        }
    }

    /**
     * Asks the manager to fetch books only while CacheManager reports the shelf as not loaded, so
     * calls after that do nothing; this fragment is passed as the receiver.
     */
    final void loadShelfBooks() {
        if (!CacheManager.getInstance().isBookShelfLoaded()) {
            if (getActivity() == null) {
                return;
            }
            BookShelfManager.getInstance().fetchBooks(getActivity(), this);
        }
    }

    /**
     * Edit-mode layout: hides the sign, banner, action and read-time rows and the style and edit
     * texts, and shows the top-bar button that leaves edit mode. showNormalViews reverses each
     * change.
     */
    private void hideNormalViews() {
        signInView.setVisibility(View.GONE);
        recommendBannerView.setBannerVisibility(View.GONE);
        actionContainer.setVisibility(View.GONE);
        readTimeContainer.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        styleTextView.setVisibility(View.GONE);
        editTextView.setVisibility(View.GONE);
        shelfLine.setVisibility(View.GONE);
    }

    private void initShelfData() {
        BookShelfManager.getInstance().setChangeListener(() -> notifyShelfChanged());
        selectedBooks = new HashMap<>();
    }

    /**
     * Full reload: recommendations with an empty count (served from memory once loaded), manager
     * load and reload, VIP info, an empty-state check with a list rebind, and a shelf fetch if it
     * is not loaded yet.
     */
    private void reloadShelf() {
        fetchRecommendBooks(true, "", null);
        BookShelfManager.getInstance().load();
        BookShelfManager.getInstance().reload();
        fetchVipInfo();
        scheduleShelfUpdate();
        loadShelfBooks();
    }

    /**
     * VIP info is requested only while no VIP is active.
     */
    private void fetchVipInfo() {
        if (getActivity() == null) {
            return;
        }
        if (!AppStateStore.isVipActive()) {
            UserApi.instance().getUserVipInfo(getActivity(), 0, null);
        }
    }

    /**
     * Clears openingBook so scheduleRefresh goes back to the 100 ms delay, and drops the view
     * reference so showOpenBookAnim looks the view up again next time.
     */
    private void closeOpenBookAnim() {
        openingBook = false;
        if (openBookAnim != null) {
            openBookAnim.reset();
            openBookAnim = null;
        }
    }

    /**
     * If the shelf already holds a local book, the builtin book counts as obtained and no request
     * is made; otherwise the builtin book is requested with the girl gender name, and
     * onBuiltinBookResult handles the answer.
     */
    private synchronized void fetchBuiltinBook() {
        boolean hasLocalBook = false;
        for (BookShelfRenderObject localItem : BookShelfManager.getInstance().getRenderObjects()) {
            if (localItem.bookShelfItem.isLocal()) {
                hasLocalBook = true;
                break;
            }
        }
        if (getActivity() == null) {
            return;
        }
        if (BookShelfManager.getInstance().getCount() > 0 && hasLocalBook) {
            AppStateStore.markBuiltinBookObtained();
            return;
        }
        ShelfApi.instance().getBuiltinBookNew(getActivity(), builtinBookId, AppStateStore.getGirlGenderName(),
                hasBuiltinBook -> onBuiltinBookResult(hasBuiltinBook));
    }

    /**
     * Requests a default book to open, sending the builtin ids and the current retry count; the
     * retry count is reported as an event before each attempt.
     */
    private void openDefaultBook() {
        if (getActivity() == null) {
            return;
        }
        EventTracker.getInstance().reportDefaultOpenRetry(retryCount);
        ShelfApi.instance().getDefaultOpenBook(getActivity(), builtinBookId, builtinChapterId, AppStateStore.getGirlGenderName(), retryCount, new ShelfApi.OnBookListener() {
            private void retryOpen() {
                openDefaultBook();
            }

            @Override
            public void onOpenFail(int errCode, String msg) {
                retryCount++;
                if (retryCount <= 3) {
                    YYHandler.getInstance().runOnUiDelayed(() -> retryOpen(), 1000L);
                }
                AppStateStore.markDeeplinkFinish();
            }

            @Override
            public void openBook(int bookId) {
                // RuntimeFlags.shelfBookOpened works here as a one-shot guard. The first openBook
                // that finds it clear sets it, drops the builtin ids so later requests don't reuse
                // them, tells mainCallback it finished, and opens the book with autoOpen set. Any
                // later call only marks the deeplink finished and cancels the main callback.
                if (!RuntimeFlags.shelfBookOpened) {
                    RuntimeFlags.shelfBookOpened = true;
                    builtinBookId = "";
                    builtinChapterId = "";
                    if (mainCallback != null) {
                        mainCallback.onFinish();
                    }
                    openReadBook(bookId, mTrace, true);
                } else {
                    AppStateStore.markDeeplinkFinish();
                    notifyMainCancel();
                }
            }
        });
    }

    /**
     * Handles a tap on a book or add-more holder. In edit mode it toggles selection; otherwise it
     * opens a readable book, with the cover animation when possible, or follows the add-more jump.
     */
    private void onBookItemClick(BookShelfItem item, RecyclerView.ViewHolder holder, String id) {
        if (item == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // In edit mode taps toggle selection, except on the add-more tile.
        if (editMenuView.getVisibility() == View.VISIBLE) {
            if (holder instanceof AddMoreViewHolder) {
                return;
            }
            toggleBookSelection(item);
            return;
        }
        String trace = "";
        // Ads and add-more tiles skip this branch, and a normal book is accepted only once per 2
        // s; a tap inside that window falls through and does nothing.
        if (!item.isAd() && !item.isAddMore() && System.currentTimeMillis() > lastClickTime) {
            lastClickTime = System.currentTimeMillis() + 2000L;
            int bookId = item.getBookId();
            int chapterIndex = item.getChapterIndex();
            // When the chapter is not saved and there is no network, the book is not opened and
            // the no-network toast is shown instead.
            if (!ShelfDbUtils.hasCachedChapter(getContext(), bookId, chapterIndex) && !Util.Network.isConnected()) {
                ToastUtil.showText(getContext(), getText(R.string.no_network_current).toString(), Toast.LENGTH_SHORT);
                return;
            }
            // Each holder type returns its own trace and becomes clickedHolder, whose cover is
            // used for the animation.
            if (holder instanceof BookViewHolder) {
                BookViewHolder gridHolder = (BookViewHolder) holder;
                trace = gridHolder.onViewHolderClick();
                clickedHolder = gridHolder;
            } else if (holder instanceof BookViewHolderListStyle) {
                BookViewHolderListStyle listHolder = (BookViewHolderListStyle) holder;
                trace = listHolder.onViewHolderClick();
                clickedHolder = listHolder;
            }
            reportBookClick(item);
            // The animation needs a bitmap cover; otherwise the reader opens directly without it.
            if (clickedHolder != null && clickedHolder.getBookCover() != null
                    && clickedHolder.getBookCover().getDrawable() instanceof BitmapDrawable) {
                showOpenBookAnim();
                ImageView coverView = clickedHolder.getBookCover();
                int[] location = new int[2];
                coverView.getLocationOnScreen(location);
                openingBook = true;
                // Queued permission and push-guide dialogs are removed so they cannot appear over
                // the reader transition.
                if (getActivity() instanceof IDialogManager) {
                    ((IDialogManager) getActivity()).removeDialog(permissionDialogTask);
                    ((IDialogManager) getActivity()).removeDialog(pushGuideDialogTask);
                }
                String finalTrace = trace;
                // When the cover animation ends, the reader starts with no window transition and
                // the list scrolls to the top. The animation view is hidden 1 s later unless
                // onOpenBookReturn cancels that first.
                openBookAnim.startAnim(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (getActivity() != null) {
                            startReadActivity(bookId, finalTrace, false, false, true);
                            getActivity().overridePendingTransition(0, 0);
                            if (shelfRecyclerView != null) {
                                shelfRecyclerView.scrollToPosition(0);
                            }
                            hideAnimTask = new Runnable() {
                                @Override
                                public void run() {
                                    if (openBookAnim != null) {
                                        openBookAnim.setVisibility(View.GONE);
                                    }
                                    hideAnimTask = null;
                                }
                            };
                            YYHandler.getInstance().runOnUiDelayed(hideAnimTask, 1000L);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }

                    @Override
                    public void onAnimationStart(Animator animator) {

                    }
                }, ((BitmapDrawable) coverView.getDrawable()).getBitmap(), coverView.getWidth(), coverView.getHeight(),
                        location[0], location[1]);
            } else {
                openReadBook(bookId, trace, false);
            }
        } else if (item.isAddMore()) {
            AppBasicInfo info = CacheManager.getInstance().getAppBasicInfo();
            if (info != null) {
                AppBasicInfo.ShelfBottomJumpBean shelfBottomJump = info.shelfBottomJump;
                if (shelfBottomJump != null && !TextUtils.isEmpty(shelfBottomJump.jumpUrl)) {
                    JsonUtil.openUrl(getActivity(), shelfBottomJump.jumpUrl, "", id);
                    return;
                }
            }
            JsonUtil.openUrl(getActivity(), "evveza://tab/bookStore", "", id);
        }
    }

    /**
     * Example: queued ids [5, 7, 9] give "5,7,9" and leave noMoreData true. With 25 queued ids the
     * first 20 are joined and removed, 5 remain, and noMoreData is false.
     */
    private String popPendingBookIds() {
        Iterator<Integer> it = pendingBookIds.iterator();
        StringBuilder idBuilder = new StringBuilder();
        int count = 0;
        while (it.hasNext()) {
            int bookId = it.next();
            idBuilder.append(",");
            idBuilder.append(bookId);
            it.remove();
            if (++count >= 20) {
                break;
            }
        }
        // Each id is prefixed with a comma, so the first character is cut off; an empty queue
        // gives an empty string.
        String results = !TextUtils.isEmpty(idBuilder.toString()) ? idBuilder.substring(1) : "";
        noMoreData = pendingBookIds.size() <= 0;
        return results;
    }

    /**
     * Failure and a non-zero code both pass a null toggle on, and onBannerToggle does not read the
     * toggle, so every outcome continues to the callback once the refresh header is reset.
     */
    private void fetchShelfBanner(boolean hasBook, LoadCallback callback) {
        if (getActivity() == null) {
            return;
        }
        ShelfApi.instance().getShelfBannerToggle(getActivity(), 17, getActivity().getPackageName(),
                JsonUtil.getVersionCode(), JsonUtil.getChannelCode(), new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                resetRefreshStateAsync();
                onBannerToggle(null, hasBook, callback);
            }

            @Override
            public void onResponse(ApiResponse response) {
                resetRefreshStateAsync();
                if (response.getCode() != 0) {
                    onBannerToggle(null, hasBook, callback);
                    return;
                }
                AdBannerToggle bannerToggle = JsonUtil.parseJson(response.getData(), AdBannerToggle.class);
                onBannerToggle(bannerToggle, hasBook, callback);
            }
        });
    }

    /**
     * A non-zero code, unparsable data or a detached fragment stops the chain after resetting the
     * refresh header. The first good response is stored whole. Later ones replace section1 only
     * when hasBook is set and the new list is non-empty, and fill sections 6, 3 and 2 only where
     * they are still missing.
     */
    private void handleRecommendResponse(boolean hasBook, ApiResponse response, LoadCallback callback) {
        if (response.getCode() != 0) {
            resetRefreshStateAsync();
            return;
        }
        BookShelfRecommend recommendBean = JsonUtil.parseJson(response.getData(), BookShelfRecommend.class);
        if (recommendBean == null) {
            resetRefreshStateAsync();
            return;
        }
        if (getActivity() == null) {
            resetRefreshStateAsync();
            return;
        }
        if (recommend == null) {
            recommend = recommendBean;
        } else {
            if (hasBook && recommendBean.getSection1() != null && recommendBean.getSection1().getList() != null
                    && !recommendBean.getSection1().getList().isEmpty()) {
                recommend.setSection1(recommendBean.getSection1());
            }
            if (recommend.getSection6() == null) {
                recommend.setSection6(recommendBean.getSection6());
            }
            if (recommend.getSection3() == null) {
                recommend.setSection3(recommendBean.getSection3());
            }
            if (recommend.getSection2() == null) {
                recommend.setSection2(recommendBean.getSection2());
            }
        }
        if (recommend.getSection1() != null) {
            recommendId = recommend.getSection1().getId();
        }
        // The login count is captured here so addRecommendBooks gets the value read before the
        // database query.
        String loginCount = AppStateStore.getLoginCount();
        //在 IO 线程查询书架书籍 id 后回到主线程添加推荐书
        com.gallatec.coroutine.handler.SchedulerKt.createFlow(new FlowBlock<List<Integer>>() {
            @Override
            public List<Integer> submit() {
                return Arrays.asList(AppDatabase.getInstance().getShelfDao().getIds());
            }
        }).subscribe(Dispatcher.MAIN, list -> addRecommendBooks(loginCount, hasBook, callback, list)).execute(Dispatcher.IO);
    }

    /**
     * The floating icon opens the read task on tap; the close button hides the group and sets
     * floatingIconClosed so showFloatingIcon never shows it again in this fragment.
     */
    private void initFloatingIcon() {
        floatingIconGroup = (ViewGroup) mRootView.findViewById(R.id.book_shelf_floating_icon_group);
        floatingIcon = (YYImageView) mRootView.findViewById(R.id.book_shelf_floating_icon);
        floatingIcon.setBiData("30-7-1", 0, "", new HashMap<>());
        floatingIcon.setOnClickListener(v -> onFloatingIconClick(v));
        YYImageView closeIcon = (YYImageView) mRootView.findViewById(R.id.book_shelf_floating_close);
        closeIcon.setBiData("30-7-2", 0, "", new HashMap<>());
        closeIcon.setOnClickListener(v -> onFloatingCloseClick(closeIcon, v));
    }

    /**
     * Reports the import with the page (defaulting to "1") and file count, shows the loading icon,
     * and imports the files on a background executor, posting the result back to the UI thread.
     */
    private void importLocalBooks(Intent intent) {
        List<LocalFileEntity> localFileList = intent.getParcelableArrayListExtra("list");
        String page = intent.getStringExtra("page");
        if (localFileList != null && localFileList.size() > 0) {
            HashMap<String, String> traceParam = new HashMap<>();
            traceParam.put("page", TextUtils.isEmpty(page) ? "1" : page);
            traceParam.put("num", String.valueOf(localFileList.size()));
            EventTracker.getInstance().reportEvent("60-2-3", "click", EventTracker.getInstance().buildEventParams(0, mTrace, traceParam));
            loadingIcon.setVisibility(View.VISIBLE);
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                private void showImportResult(int id) {
                    if (getActivity() != null) {
                        loadingIcon.setVisibility(View.GONE);
                        // Ids at or above 60000000 show the success toast and -1 the missing-file
                        // toast; any other value shows nothing but still hides the loading icon.
                        if (id >= 60000000) {
                            ToastUtil.show(getActivity(), R.string.import_book_success, Toast.LENGTH_SHORT);
                        } else if (id == -1) {
                            ToastUtil.show(getActivity(), R.string.file_not_exist, Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void run() {
                    // Only the id of the last imported file is kept, so the toast reflects that
                    // file; an IOException stops the loop and the last id reached is reported.
                    int id = 0;
                    try {
                        for (FileEntity entity : localFileList) {
                            id = BookShelfUtils.instance.importLocalBook(entity.getPath(), entity.getCreateTime(), false);
                        }
                    } catch (IOException e) {
                        Logger.errorWithThrowable("", "", e);
                    }
                    int finalId = id;
                    YYHandler.getInstance().runOnUi(() -> showImportResult(finalId));
                }
            });
        }
    }

    /**
     * Looks the animation view up in the activity's decor view on first use and makes it visible;
     * later calls only restore visibility.
     */
    private void showOpenBookAnim() {
        if (getActivity() == null) {
            return;
        }
        if (openBookAnim == null) {
            openBookAnim = (OpenBookAnimView) getActivity().getWindow().getDecorView().findViewById(R.id.open_book_anim_view);
            openBookAnim.setVisibility(View.VISIBLE);
        } else if (openBookAnim.getVisibility() != View.VISIBLE) {
            openBookAnim.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear scan of the selection keys for an exact id match.
     */
    private boolean isBookSelected(int bookId) {
        for (Map.Entry<Integer, BookShelfItem> entry : selectedBooks.entrySet()) {
            if (entry.getKey().intValue() == bookId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重新拉取书架分区数据
     */
    private void refreshShelf(boolean isRecommendChapter) {
        // Recommendation chapters are requested with count "1", which always reaches the network,
        // and each such request advances recommendPage. Then error rows are cleared, paging
        // restarts at page 1 and the presenter reloads section info.
        if (isRecommendChapter) {
            fetchRecommendBooks(true, "1", null);
            recommendPage++;
        }
        removeErrorItems();
        pageNum = 1;
        noMoreData = false;
        presenter.loadSectionInfo(isRecommendChapter);
    }

    /**
     * Ignored on fast double taps. When no trace is given, one is built from the page trace and
     * the read-history event id.
     */
    private void openReadHistory(String trace) {
        if (getActivity() != null && !ClickUtil.isFastDoubleClick()) {
            String finalTrace = TextUtils.isEmpty(trace) ? EventTracker.getInstance().buildTrace(mTrace, "20-1-13", "0")
                    : trace;
            EventReporter.reportCloudyBookshelf(getActivity(), "home", "click", 0, "");
            Intent intent = new Intent(getActivity(), ReadHistoryActivity.class);
            intent.putExtra("tabIsHide", false);
            intent.putExtra("trace", finalTrace);
            getActivity().startActivity(intent);
        }
    }

    private void refreshExposure() {
        triggerExposure();
    }

    /**
     * 防抖刷新列表，开书动画期间延迟更久
     */
    final void scheduleRefresh() {
        refreshHandler.removeMessages(1001);
        refreshHandler.sendEmptyMessageDelayed(1001, openingBook ? 600L : 100L);
    }

    /**
     * Removes the add-more tile when it would stand alone, either as the only item or behind a
     * single ad. An empty shelf then shows the no-network layout when offline, otherwise the
     * no-books view.
     */
    private void updateShelfView() {
        noBooksView.setVisibility(View.GONE);
        if (BookShelfManager.getInstance().getCount() == 1) {
            if (BookShelfManager.getInstance().getItem(0).isAddMore()) {
                BookShelfManager.getInstance().removeAddMoreItem();
            }
        } else if (BookShelfManager.getInstance().getCount() == 2) {
            BookShelfItem item1 = BookShelfManager.getInstance().getItem(0);
            BookShelfItem item2 = BookShelfManager.getInstance().getItem(1);
            if (item1.isAd() && item2.isAddMore()) {
                BookShelfManager.getInstance().removeAddMoreItem();
            }
        }
        if (BookShelfManager.getInstance().getCount() <= 0) {
            if (!Util.Network.isConnected()) {
                showNoNetLayout();
            } else {
                noBooksView.setVisibility(View.VISIBLE);
                noNetView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops every empty-state row (type 15) from renderList; removeErrorItems does the same for
     * error rows (type 13).
     */
    private void removeEmptyItems() {
        Iterator<BookShelfRenderObject> it = renderList.iterator();
        while (it.hasNext()) {
            if (it.next().renderType == 15) {
                it.remove();
            }
        }
    }

    /**
     * A failed cloud query pushes local progress to the cloud. A non-empty cloud list sets the
     * pull state, which checkCloudyShelfAndLoad reads later; an empty one stores the shelf's book
     * ids as recommended ids.
     */
    private void onCloudyShelfLoaded(ShelfRefreshEvent event) {
        if (getActivity() != null && isAttached) {
            QueryCloudyShelfBean cloudyShelfBean = event.getBean();
            if (event.isError()) {
                syncCloudyShelfData();
                return;
            }
            if (cloudyShelfBean != null && cloudyShelfBean.getList() != null && !cloudyShelfBean.getList().isEmpty()) {
                AppStateStore.setShowPullCloudyState(true);
            } else {
                uploadShelfBookIds();
            }
        }
    }

    private void removeErrorItems() {
        Iterator<BookShelfRenderObject> it = renderList.iterator();
        while (it.hasNext()) {
            if (it.next().renderType == 13) {
                it.remove();
            }
        }
    }

    private void reportRecommendExposure(boolean isRefreshReport) {
        reportRecommendBooksInView(isRefreshReport);
    }

    /**
     * Header holders report on every call; book holders only when isRefreshReport is false, so a
     * pull-to-refresh reports header recommendations only.
     */
    private void reportRecommendBooksInView(boolean isRefreshReport) {
        if (shelfRecyclerView == null || shelfRecyclerView.getLayoutManager() == null) {
            return;
        }
        int firstVisibleItemPosition = 0;
        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = shelfRecyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both styles get a real range; any
        // other manager leaves 0..0, which covers only position 0.
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        try {
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                BaseViewHolder holder = (BaseViewHolder) shelfRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof BookShelfHeaderViewHolder) {
                    ((BookShelfHeaderViewHolder) holder).reportRecommendBook();
                }
                if (!isRefreshReport) {
                    if (holder instanceof BookViewHolder) {
                        ((BookViewHolder) holder).reportRecommendBook();
                    } else if (holder instanceof BookViewHolderListStyle) {
                        ((BookViewHolderListStyle) holder).reportRecommendBook();
                    }
                }
            }
        } catch (Exception e) {
            YYLog.logD("shelf exposed", e.getMessage());
        }
    }

    private static void runSuccessCallback(LoadCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Stores the ids of all real books on the shelf, skipping ads and the add-more tile, as the
     * recommended-id set; nothing is written when the shelf has no real books.
     */
    final void uploadShelfBookIds() {
        Set<String> arrays = new HashSet<>();
        for (BookShelfRenderObject item : BookShelfManager.getInstance().getRenderObjects()) {
            if (!item.bookShelfItem.isAd() && !item.bookShelfItem.isAddMore()) {
                arrays.add("" + item.bookShelfItem.getBookId());
            }
        }
        if (!arrays.isEmpty()) {
            if (getActivity() == null) {
                return;
            }
            AppStateStore.setRecommendBookIds(arrays);
        }
    }

    private void hideNoNetLayout() {
        noNetView.setVisibility(View.GONE);
    }

    /**
     * Ads cannot be selected. After toggling, the menu counts are redrawn and the list is rebound
     * so the check marks follow.
     */
    private void toggleBookSelection(BookShelfItem item) {
        if (item.isAd()) {
            return;
        }
        int bookId = item.getBookId();
        if (isBookSelected(bookId)) {
            selectedBooks.remove(Integer.valueOf(item.getBookId()));
        } else {
            selectedBooks.put(bookId, item);
        }
        updateEditMenuState();
        scheduleRefresh();
    }

    /**
     * The builtin book counts as obtained whatever the answer. Only a positive answer syncs the
     * shelf, hides the no-network layout, cancels the main callback and reloads shelf and
     * sections.
     */
    private void onBuiltinBookResult(boolean hasBuiltinBook) {
        AppStateStore.markBuiltinBookObtained();
        if (!hasBuiltinBook) {
            return;
        }
        BookShelfManager.getInstance().syncShelf();
        YYHandler.getInstance().runOnUi(() -> hideNoNetLayout());
        notifyMainCancel();
        refreshShelfUi();
        reloadShelf();
        refreshShelf(false);
    }

    /**
     * Requires a cached read task: ad type 1 opens the reading-time task sheet, any other type
     * opens the task link with the icon's trace.
     */
    private void onFloatingIconClick(View view) {
        if (getActivity() != null && CacheManager3.getInstance().config != null
                && CacheManager3.getInstance().config.readTask != null) {
            String trace = floatingIcon.getBiTrace();
            OperationConfig.FloatingAd readTask = CacheManager3.getInstance().config.readTask;
            if (readTask.adType == 1) {
                ReadTimeTaskSheetFragment.newInstance("").show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
            } else {
                JsonUtil.openUrl(getActivity(), readTask.link, "", trace);
            }
        }
    }

    private void onFloatingCloseClick(YYImageView closeIcon, View view) {
        floatingIconClosed = true;
        closeIcon.getBiTrace();
        floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Reached from the manager's change listener; once posted it reruns the empty-state check,
     * rebinds the list and runs the exposure pass 50 ms later.
     */
    private void onShelfChanged() {
        if (getActivity() != null && isAttached) {
            updateShelfViewOnUi();
            scheduleRefresh();
            if (shelfRecyclerView != null) {
                shelfRecyclerView.postDelayed(() -> triggerExposure(), 50L);
            }
        }
    }

    private void setSlideToTopMargin(int dp) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slideToTopButton.getLayoutParams();
        layoutParams.bottomMargin = Util.Size.dp2px(dp);
        slideToTopButton.setLayoutParams(layoutParams);
    }

    /**
     * Posts onShelfChanged to the UI thread; any exception raised while posting is only logged.
     */
    private void notifyShelfChanged() {
        try {
            if (getActivity() == null) {
                return;
            }
            YYHandler.getInstance().runOnUi(() -> onShelfChanged());
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
        }
    }

    /**
     * Ends load-more and appends one error row; tapping that row removes it and triggers another
     * load-more.
     */
    private void onSectionBooksError() {
        finishRefreshOnUi();
        addErrorItem();
        scheduleRefresh();
    }

    /**
     * Asks for the sign benefit; a zero-code response still attached to an activity is parsed and
     * applied on the UI thread, while failures are ignored.
     */
    private void checkSignBenefit() {
        if (getActivity() == null) {
            return;
        }
        ShelfApi.instance().checkUserSignBenefit(getActivity(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (getActivity() != null && isAttached) {
                    if (response.getCode() != 0) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            applySignBenefit((UserSignBenefit) JsonUtil.parseJson(response.getData(), UserSignBenefit.class));
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Appends one loaded batch; when the presenter reports no more data, load-more is switched off
     * for good until setShelfData enables it again.
     */
    private void appendRenderObjects(List<BookShelfRenderObject> list, boolean noMoreData) {
        renderList.addAll(list);
        scheduleRefresh();
        if (noMoreData) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Needs a visible shelf, a cached read task and no earlier close. The show is reported each
     * time those hold, but the image is loaded and the group shown only once.
     */
    private void showFloatingIcon() {
        if (!isHidden() && CacheManager3.getInstance().config != null && CacheManager3.getInstance().config.readTask != null
                && getActivity() != null && !floatingIconClosed) {
            floatingIcon.reportShow();
            if (!floatingIconShown) {
                ImageLoader.loadNoTransition(getActivity(), CacheManager3.getInstance().config.readTask.imageUrl, floatingIcon);
                floatingIconGroup.setVisibility(View.VISIBLE);
                floatingIconShown = true;
            }
        }
    }

    /**
     * A failed section-info load ends both refresh and load-more and turns load-more off.
     */
    private void onSectionInfoError() {
        resetRefreshStateAsync();
        finishRefreshOnUi();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The click listener is set each time the layout is shown; a tap runs onNoNetClick.
     */
    private void showNoNetLayout() {
        noNetView.setVisibility(View.VISIBLE);
        noNetView.setOnClickListener(v -> onNoNetClick(v));
    }

    /**
     * Replaces the section rows and the queue of ids still to load. Load-more is enabled only
     * while ids remain, and rankId is taken from the first row when the list is not empty.
     */
    private void setShelfData(List<BookShelfRenderObject> list, List<Integer> allIds) {
        renderList.clear();
        renderList.addAll(list);
        pendingBookIds.clear();
        pendingBookIds.addAll(allIds);
        refreshLayout.setEnableLoadMore(pendingBookIds.size() > 0);
        if (list.size() > 0) {
            rankId = list.get(0).rankId;
            EventTracker.getInstance().reportEvent("20-18-1", "show", EventTracker.getInstance().buildEventParams(rankId, "20", ""));
        }
        scheduleRefresh();
    }

    /**
     * The popup spans the screen width minus 40 dp and is dropped 20 dp up under the more button,
     * aligned to its end.
     */
    private void showPermissionPopup() {
        if (getActivity() != null) {
            permissionPopup = new PopupWindow(View.inflate(getActivity(), R.layout.pop_layput_permission, null),
                    Util.Size.getScreenWidth() - Util.Size.dp2px(40.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            permissionPopup.setBackgroundDrawable(new ColorDrawable(0));
            permissionPopup.setAnimationStyle(R.style.PopupWindowAnimStyle);
            permissionPopup.setFocusable(true);
            permissionPopup.setOutsideTouchable(false);
            permissionPopup.showAsDropDown(moreButton, 0, Util.Size.dp2px(-20.0F), Gravity.END);
        }
    }

    /**
     * Select-all picks every book that is a network or local book, which is the same set
     * updateEditMenuState counts. Cancel clears the selection. Delete opens the confirmation
     * dialog when something is selected, otherwise shows a toast.
     */
    private void onEditMenuClick(View view, String tab) {
        if (view.getId() == R.id.edit_menu_chose) {
            selectedBooks.clear();
            for (BookShelfRenderObject renderObject : BookShelfManager.getInstance().getRenderObjects()) {
                if (!renderObject.bookShelfItem.isNetType() && !renderObject.bookShelfItem.isLocal()) {
                    continue;
                }
                selectedBooks.put(renderObject.bookShelfItem.getBookId(), renderObject.bookShelfItem);
            }
            updateEditMenuState();
            scheduleRefresh();
        } else if (view.getId() == R.id.edit_menu_cancel) {
            selectedBooks.clear();
            updateEditMenuState();
            scheduleRefresh();
        } else if (view.getId() == R.id.edit_menu_delete || view.getId() == R.id.tv_edit_menu_delete) {
            if (selectedBooks.size() > 0) {
                EventTracker.getInstance().reportEvent("20-15-1", "show", new HashMap<>());
                if (getActivity() == null) {
                    return;
                }
                BookShelfDeleteDialog.show(getActivity(), new DeleteBooksListener(this)).show();
            } else {
                ToastUtil.show(EvveZaApplication.getContext(), R.string.please_select_a_book, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Inserts one empty-state row at the top of renderList, unless one is already there.
     */
    private void addEmptyShelfItem() {
        for (BookShelfRenderObject renderObject : renderList) {
            if (renderObject.renderType == 15) {
                return;
            }
        }
        BookShelfRenderObject shelfRenderObject = new BookShelfRenderObject();
        shelfRenderObject.renderType = 15;
        renderList.add(0, shelfRenderObject);
    }

    private void onReadHistoryClick(View view, String trace) {
        openReadHistory(trace);
    }

    /**
     * Appends an error row without checking for duplicates; load paths call removeErrorItems
     * first, so a load leaves at most one.
     */
    private void addErrorItem() {
        BookShelfRenderObject shelfRenderObject = new BookShelfRenderObject();
        shelfRenderObject.renderType = 13;
        renderList.add(shelfRenderObject);
    }

    /**
     * Leaves edit mode and puts the back-to-top button back at 32 dp.
     */
    private void onEditButtonClick(View view) {
        EventTracker.getInstance().reportEvent("20-16-1", "click", new HashMap<>());
        exitEditMode();
        setSlideToTopMargin(32);
    }

    /**
     * Aims the return animation at the cover of the first attached book holder in either style,
     * then cancels any pending hide so the view stays visible while playing back. The end of
     * playback resets the animation state.
     */
    private void playOpenBookBack() {
        if (openBookAnim == null) {
            return;
        }
        for (int i = 0; i < shelfRecyclerView.getChildCount(); i++) {
            View child = shelfRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = shelfRecyclerView.getChildViewHolder(child);
            if (holder instanceof BookViewHolderListStyle) {
                clickedHolder = (BookViewHolderListStyle) holder;
                break;
            }
            if (holder instanceof BookViewHolder) {
                clickedHolder = (BookViewHolder) holder;
                break;
            }
        }
        if (clickedHolder != null) {
            View coverView = clickedHolder.getBookCover();
            if (coverView != null) {
                int[] location = new int[2];
                coverView.getLocationOnScreen(location);
                openBookAnim.setFirstPoint(new Point(location[0], location[1]));
            }
        }
        if (hideAnimTask != null && YYHandler.getInstance().mainHandler != null) {
            YYHandler.getInstance().mainHandler.removeCallbacks(hideAnimTask);
        }
        openBookAnim.playBack(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                closeOpenBookAnim();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }
        });
    }

    /**
     * The current exposure map is copied to mapTemp and emptied, then each visible header or book
     * holder gets both maps, so after the pass exposedMap holds only what holders put back for the
     * current window.
     */
    private void reportVisibleExposure() {
        if (shelfRecyclerView == null || shelfRecyclerView.getLayoutManager() == null) {
            return;
        }
        int firstVisibleItemPosition = 0;
        int lastVisibleItemPosition = 0;
        RecyclerView.LayoutManager layoutManager = shelfRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        try {
            HashMap mapTemp = new HashMap<>();
            mapTemp.putAll(exposedMap);
            exposedMap.clear();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                BaseViewHolder holder = (BaseViewHolder) shelfRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof BookShelfHeaderViewHolder) {
                    ((BookShelfHeaderViewHolder) holder).viewExpose(mapTemp, exposedMap);
                } else if (holder instanceof BookViewHolder) {
                    ((BookViewHolder) holder).viewExpose(mapTemp, exposedMap);
                } else if (holder instanceof BookViewHolderListStyle) {
                    ((BookViewHolderListStyle) holder).viewExpose(mapTemp, exposedMap);
                }
            }
        } catch (Exception e) {
            YYLog.logD("shelf exposed", e.getMessage());
        }
    }

    /**
     * Fast double taps are ignored; otherwise the search page opens with the button's trace and a
     * search event is sent.
     */
    private void onSearchClick(Activity activity, View view, String trace) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        JsonUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", trace);
        EventAnalytics.reportSearch(activity, "0");
    }

    private void finishRefreshOnUi() {
        if (getActivity() != null && refreshLayout != null) {
            YYHandler.getInstance().runOnUi(() -> finishRefreshing());
        }
    }

    /**
     * A null benefit is ignored. The daily read info sets the jump URL and the read-time text,
     * then the list is rebound and the exposure pass runs 50 ms later.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void applySignBenefit(UserSignBenefit benefit) {
        if (benefit == null) {
            return;
        }
        UserSignBenefit.DaliReadAgeInfoBean daliReadAgeInfo = benefit.daliReadAgeInfo;
        if (daliReadAgeInfo != null) {
            dailyReadJumpUrl = daliReadAgeInfo.jumpUrl;
            if (readTimeText != null) {
                readTimeText.setText(String.valueOf(daliReadAgeInfo.dailyReadAge));
            }
        }
        scheduleRefresh();
        if (shelfRecyclerView != null) {
            shelfRecyclerView.postDelayed(() -> refreshExposure(), 50L);
        }
    }

    private void onMoreClick(View view, String trace) {
        showMoreMenu(moreButton);
    }

    /**
     * resetRefreshState ends the refresh header only while the fragment is attached and the layout
     * exists.
     */
    private void resetRefreshStateAsync() {
        YYHandler.getInstance().runOnUi(() -> resetRefreshState());
    }

    /**
     * Reverses hideNormalViews, except that the sign-in view stays hidden while the button flag
     * hides buttons.
     */
    final void showNormalViews() {
        if (!ButtonVisibility.isButtonHidden()) {
            signInView.setVisibility(View.VISIBLE);
        }
        recommendBannerView.setBannerVisibility(View.VISIBLE);
        actionContainer.setVisibility(View.VISIBLE);
        readTimeContainer.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        styleTextView.setVisibility(View.VISIBLE);
        editTextView.setVisibility(View.VISIBLE);
        shelfLine.setVisibility(View.VISIBLE);
    }

    private void onSlideToTopClick(View view) {
        shelfRecyclerView.scrollToPosition(0);
        scrollOffset = 0;
        slideToTopButton.setVisibility(View.GONE);
    }

    /**
     * The banner toggle is not read; the call only moves on to onRecommendLoaded on the UI thread
     * when the fragment is still attached.
     */
    private void onBannerToggle(AdBannerToggle bannerToggle, boolean hasBook, LoadCallback callback) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onRecommendLoaded(callback));
    }

    /**
     * A new adapter makes the RecyclerView create fresh holders, since onCreateViewHolder picks
     * grid or list holders by shelfStyle; scrolling is stopped first so no scroll runs while the
     * adapter is swapped.
     */
    private void switchShelfStyle() {
        shelfRecyclerView.stopScroll();
        shelfAdapter = new BookShelfAdapter();
        shelfRecyclerView.setAdapter(shelfAdapter);
        refreshShelfUi();
        BookShelfManager.getInstance().load();
        loadShelfBooks();
    }

    private static void onEditMenuPlaceholderClick(View view) {
        //拦截编辑菜单区域的点击
    }

    /**
     * Counts network and local books only. When the selection size equals that count, cancel
     * replaces select-all, which also holds when both are 0. The delete icon, colour and count
     * text switch between the selected and empty looks.
     */
    @SuppressLint("SetTextI18n")
    private void updateEditMenuState() {
        int bookNum = 0;
        for (BookShelfRenderObject renderObject : BookShelfManager.getInstance().getRenderObjects()) {
            if (!renderObject.bookShelfItem.isNetType() && !renderObject.bookShelfItem.isLocal()) {
                continue;
            }
            bookNum++;
        }
        if (selectedBooks.size() == bookNum) {
            selectAllButton.setVisibility(View.GONE);
            cancelEditButton.setVisibility(View.VISIBLE);
        } else {
            selectAllButton.setVisibility(View.VISIBLE);
            cancelEditButton.setVisibility(View.GONE);
        }
        if (selectedBooks.size() > 0) {
            deleteButton.setBackgroundResource(R.drawable.vector_edit_menu_yixuan);
            deleteCountText.setTextColor(getResources().getColor(R.color.black444));
            deleteCountText.setText(getResources().getString(R.string.delete_num, Integer.valueOf(selectedBooks.size())));
        } else {
            deleteButton.setBackgroundResource(R.drawable.vector_edit_menu_weixuan);
            deleteCountText.setTextColor(getResources().getColor(R.color.color_66444444));
            deleteCountText.setText(getResources().getString(R.string.delete_num, Integer.valueOf(0)));
        }
    }

    /**
     * Reloads the shelf, then runs the cloud check, then runs delayed tasks after 50 ms when still
     * attached.
     */
    private void reloadShelfAndSync() {
        reloadShelf();
        checkCloudyShelfAndLoad();
        if (getActivity() == null) {
            return;
        }
        DelayTaskManager.getInstance().run(getActivity(), 50L);
    }

    private static void onBookStoreTipClick(Activity activity, View view) {
        JsonUtil.openUrl(activity, "evveza://tab/bookStore", "", "");
    }

    private void triggerExposure() {
        reportVisibleExposure();
    }

    /**
     * Reads and clears the pending refresh flag first. If the pull state is set, the cloud shelf
     * is queried: a non-empty list posts the cloud dialog, any other outcome shows the desktop
     * widget prompt, and the pull state is cleared. Without the pull state the prompt shows at
     * once.
     */
    private void checkCloudyShelfAndLoad() {
        if (getActivity() == null) {
            return;
        }
        boolean pending = ReaderPrefs.getInstance().isPendingShelfRefresh();
        ReaderPrefs.getInstance().setPendingShelfRefresh(false);
        if (AppStateStore.isShowPullCloudyState()) {
            CloudyBookShelfApi.instance().getPullCloudyShelf(new ApiListener() {
                private void showCloudyDialog(QueryCloudyShelfBean bean) {
                    if (getActivity() instanceof IDialogManager) {
                        cloudyShelfDialog.setData(bean);
                        ((IDialogManager) getActivity()).postDialog(cloudyShelfDialog);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (getActivity() == null) {
                        return;
                    }
                    AppStateStore.setShowPullCloudyState(false);
                    ((MainActivity) getActivity()).showDesktopWidgetPrompt(pending);
                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        try {
                            QueryCloudyShelfBean queryCloudyShelfBean =
                                    JsonUtil.parseJson(response.getData(), QueryCloudyShelfBean.class);
                            if (queryCloudyShelfBean != null && queryCloudyShelfBean.getList() != null
                                    && !queryCloudyShelfBean.getList().isEmpty()) {
                                YYHandler.getInstance().runOnUi(() -> showCloudyDialog(queryCloudyShelfBean));
                            } else if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).showDesktopWidgetPrompt(pending);
                            }
                        } catch (Exception exception) {
                            Logger.errorWithThrowable("", "", exception);
                        }
                    } else if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showDesktopWidgetPrompt(pending);
                    }
                    AppStateStore.setShowPullCloudyState(false);
                }
            });
        } else {
            ((MainActivity) getActivity()).showDesktopWidgetPrompt(pending);
        }
    }

    /**
     * Shows and reports only the first section6 item; a missing section, empty list or null first
     * item leaves the banner unchanged.
     */
    private void showRecommendBannerFromShelf() {
        try {
            if (recommend != null && recommend.getSection6() != null) {
                List<BookShelfRecommend.Section6Bean.Item> list = recommend.getSection6().getList();
                if (list != null && !list.isEmpty()) {
                    BookShelfRecommend.Section6Bean.Item item = list.get(0);
                    if (item == null) {
                        return;
                    }
                    EventReporter.reportRecommend(getActivity(), "105", "show", item.getBookId(), "0");
                    recommendBannerView.showRecommendBook(item);
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
        }
    }

    private void fetchBuiltinAndRecommend() {
        fetchBuiltinBook();
        fetchRecommendBooks(true, "", null);
    }

    private void restoreWindowAlpha() {
        setWindowAlpha(1.0f);
    }

    /**
     * Reports the click only for books BookShelfUtils calls readable.
     */
    private void reportBookClick(BookShelfItem item) {
        if (item != null && BookShelfUtils.isBookReadable(item.getBookId())) {
            HashMap<String, String> traceParam = new HashMap<>();
            traceParam.put("bookid", String.valueOf(item.getBookId()));
            EventTracker.getInstance().reportEvent("60-3-2", "click", EventTracker.getInstance().buildEventParams(0, mTrace, traceParam));
        }
    }

    /**
     * Ignored on a fast double tap of the same view; otherwise it enters edit mode, closes the
     * menu and lifts the back-to-top button.
     */
    private void onEditManagerClick(PopupWindow popupWindow, View view, String trace) {
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        EventTracker.getInstance().reportEvent("20-1-18", "click", EventTracker.getInstance().buildEventParams(0, "20", ""));
        enterEditMode();
        popupWindow.dismiss();
        setSlideToTopMargin(80);
    }

    final void updateShelfViewOnUi() {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> updateShelfView());
    }

    /**
     * Same switch as the style text, but it also closes the menu popup.
     */
    private void onSortStyleClick(PopupWindow popupWindow, View view, String trace) {
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        AppStateStore.toggleBookShelfShowMode();
        shelfStyle = AppStateStore.getBookShelfShowMode();
        switchShelfStyle();
        popupWindow.dismiss();
    }

    /**
     * 听书中的书不在书架时停止听书
     */
    final void stopSpeechService() {
        // A negative id means nothing is being read aloud. When the book is gone from the shelf,
        // the floating player is hidden, the speech service is stopped and the stored id is set to
        // 0; a BaseActivity without a floating player returns before stopping.
        int ttsBookId = AppStateStore.getTtsBookId();
        if (ttsBookId < 0) {
            return;
        }
        if (BookShelfManager.getInstance().getBookItem(ttsBookId) == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                if (((BaseActivity) activity).floatingView == null) {
                    return;
                }
                ((BaseActivity) getActivity()).floatingView.hide();
            }
            EvveZaApplication.playState = "iflyStop";
            Intent intent = new Intent(EvveZaApplication.getContext(), SpeechService.class);
            EvveZaApplication.getContext().stopService(intent);
            AppStateStore.setTtsBookId(0);
        }
    }

    /**
     * Closing the permission dialog always cancels the explanation popup; only TRUE opens the
     * picker and reports the grant.
     */
    private void onPermissionResult(Boolean result) {
        if (getActivity() == null) {
            return;
        }
        dismissPermissionPopup();
        if (Boolean.TRUE.equals(result)) {
            startActivityForResult(new Intent(getActivity(), LocalTxtActivity.class), REQUEST_LOCAL_BOOK);
            EventTracker.getInstance().reportEvent("60-4-3", "click", new HashMap<>());
        }
    }

    /**
     * Removes each id returned by the manager's getShelfBookIds, passing true to removeBook.
     */
    public void removeShelfBooksSelection() {
        for (Integer id : BookShelfManager.getInstance().getShelfBookIds()) {
            int bookId = id;
            BookShelfManager.getInstance().removeBook(bookId, true);
        }
    }

    /**
     * Loads every LocalBookItem row and deletes each one by its bookId.
     */
    public void deleteLocalBookRecords() {
        List<LocalBookItem> localBooks = new ArrayList<>();
        BookDatabase.getInstance(getContext()).queryAll(localBooks, LocalBookItem.class);
        if (localBooks.size() > 0) {
            for (LocalBookItem bookInfo : localBooks) {
                if (bookInfo != null) {
                    BookDatabase.getInstance().delete(LocalBookItem.class.getSimpleName(), "bookId=?",
                            new String[]{String.valueOf(bookInfo.getBookId())});
                }
            }
        }
    }

    /**
     * Entry point for cloud shelf results; the handling is posted to the UI thread.
     */
    public void onCloudyShelfResult(ShelfRefreshEvent event) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onCloudyShelfLoaded(event));
    }

    /**
     * No-op when already in edit mode. Otherwise starts with an empty selection, pads the list for
     * the menu, sets the global edit flag the holders read, then switches the layout and redraws.
     */
    public void enterEditMode() {
        if (editMenuView.getVisibility() == View.VISIBLE) {
            return;
        }
        selectedBooks.clear();
        editMenuView.setVisibility(View.VISIBLE);
        setListBottomPadding(true);
        EvveZaApplication.isEditMenuShow = true;
        hideNormalViews();
        scheduleRefresh();
        updateEditMenuState();
    }

    /**
     * Unlike enterEditMode this does not check the current state and keeps selectedBooks; the next
     * entry clears it.
     */
    public void exitEditMode() {
        editMenuView.setVisibility(View.GONE);
        setListBottomPadding(false);
        EvveZaApplication.isEditMenuShow = false;
        scheduleRefresh();
        showNormalViews();
    }

    public BookShelfItem getShelfItem(int position) {
        return BookShelfManager.getInstance().getItem(position);
    }

    /**
     * Collects the book id of every render object the manager holds, ads and the add-more tile
     * included; pullCloudyBooks sends this list.
     */
    public List<Integer> getShelfBookIds() {
        List<Integer> bookIds = new ArrayList<>();
        for (BookShelfRenderObject item : BookShelfManager.getInstance().getRenderObjects()) {
            bookIds.add(Integer.valueOf(item.bookShelfItem.getBookId()));
        }
        return bookIds;
    }

    /**
     * Parameters are ignored; only the error handling runs on the UI thread.
     */
    @Override
    public void showSectionInfoError(int sortAction, String shelfBooks, boolean noMoreData) {
        if (getActivity() != null) {
            YYHandler.getInstance().runOnUi(() -> onSectionInfoError());
        }
    }

    /**
     * An empty countNum after a completed load answers from memory and runs the callback on the UI
     * thread. Otherwise recommendations are requested with the builtin id and current page; a
     * failure only resets the refresh header and never runs the callback.
     */
    public void fetchRecommendBooks(boolean hasBook, String countNum, LoadCallback callback) {
        if (getActivity() == null) {
            return;
        }
        if ("".equals(countNum) && recommendLoaded) {
            YYHandler.getInstance().runOnUi(() -> runSuccessCallback(callback));
            return;
        }
        ShelfApi.instance().getRecommendBook(getActivity(), builtinBookId, 17, getActivity().getPackageName(),
                JsonUtil.getVersionCode(), JsonUtil.getChannelCode(), countNum, recommendPage, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                resetRefreshStateAsync();
            }

            @Override
            public void onResponse(ApiResponse response) {
                YYHandler.getInstance().runOnUi(() -> handleRecommendResponse(hasBook, response, callback));
            }
        });
    }

    /**
     * The 48 dp bottom padding keeps the last rows above the edit menu.
     */
    public void setListBottomPadding(boolean isShow) {
        if (shelfRecyclerView != null) {
            shelfRecyclerView.setPadding(0, 0, 0, isShow ? Util.Size.dp2px(48.0F) : 0);
        }
    }

    /**
     * Reruns the empty-state check and then schedules a debounced rebind, both on the UI thread.
     */
    public void scheduleShelfUpdate() {
        updateShelfViewOnUi();
        refreshShelfUi();
    }

    /**
     * Long-press path: like enterEditMode but starts with the pressed book already selected, and
     * records a trace on the more button.
     */
    public void enterEditModeWithItem(BookShelfItem item) {
        if (editMenuView.getVisibility() == View.VISIBLE) {
            return;
        }
        moreButton.setBiData("20-1-18", 0, mTrace, new HashMap<>());
        moreButton.getBiTrace();
        selectedBooks.clear();
        selectedBooks.put(item.getBookId(), item);
        editMenuView.setVisibility(View.VISIBLE);
        setListBottomPadding(true);
        EvveZaApplication.isEditMenuShow = true;
        scheduleRefresh();
        hideNormalViews();
        updateEditMenuState();
    }

    @Override
    public void showSectionBooksError(int bookCount, String bookIds) {
        if (getActivity() != null) {
            YYHandler.getInstance().runOnUi(() -> onSectionBooksError());
        }
    }

    /**
     * Opens the reader without the temporary-book and animation flags.
     */
    public void openReadBook(int bookId, String traceId, boolean autoOpen) {
        startReadActivity(bookId, traceId, autoOpen, false, false);
    }

    /**
     * Marks the pull as started in the manager, then sends the shelf ids. A failure reports the
     * error code and message. The first openBook not already guarded by RuntimeFlags sets the
     * flag, reports success and opens the book with autoOpen. VIP info is requested afterwards.
     */
    public void pullCloudyBooks() {
        if (getActivity() == null) {
            return;
        }
        BookShelfManager.getInstance().beginPull();
        ShelfApi.instance().getPullBook(getActivity(), getShelfBookIds(), new ShelfApi.OnBookListener() {
            @Override
            public void onOpenFail(int errCode, String msg) {
                HashMap<String, String> map = new HashMap<>();
                map.put("errorCode", String.valueOf(errCode));
                map.put("errorMsg", msg);
                EventTracker.getInstance().reportEvent("20-3-1", "show", EventTracker.getInstance().buildEventParams(0, "", map));
            }

            @Override
            public void openBook(int bookId) {
                if (!RuntimeFlags.shelfBookOpened) {
                    RuntimeFlags.shelfBookOpened = true;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("errorCode", String.valueOf(0));
                    map.put("errorMsg", "");
                    EventTracker.getInstance().reportEvent("20-3-1", "show", EventTracker.getInstance().buildEventParams(bookId, "", map));
                    String trace = EventTracker.getInstance().buildTrace("20", "20-3-1", "" + bookId);
                    openReadBook(bookId, trace, true);
                }
            }
        });
        UserApi.instance().getUserVipInfo(getActivity(), 0, null);
    }

    /**
     * Does nothing while an install is pending or when detached. Only set flags are added to the
     * extras, each as a string, beside the book id and trace.
     */
    public void startReadActivity(int bookId, String traceId, boolean autoOpen, boolean isTmpBook, boolean openBookAnim) {
        if (AppInstallUtil.isInstallPending()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        values.put("keyBookId", bookId);
        values.put("keyIsTmpBookTrace", traceId);
        if (openBookAnim) {
            values.put("keyOpenBookAnim", "true");
        }
        if (isTmpBook) {
            values.put("keyIsTmpBook", "true");
        }
        if (autoOpen) {
            values.put("keyAutoOpenBook", "TRUE");
        }
        JsonUtil.startActivity(getActivity(), ReadActivity.class, values);
    }

    public void hideSignInView() {
        if (signInView != null) {
            signInView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the more-menu popup, coloured by the reader's night setting. Its manage item enters
     * edit mode, the style item toggles grid or list, and the import item starts local import;
     * dismissing the popup restores full window alpha.
     */
    public void showMoreMenu(View view) {
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        EventTracker.getInstance().reportEvent("20-1-14", "click", EventTracker.getInstance().buildEventParams(0, "20", ""));
        CardView viewGroup = (CardView) getLayoutInflater().inflate(R.layout.book_shelf_menu_layout, null);
        TextView tvListMode = (TextView) viewGroup.findViewById(R.id.menu_pop_bs_style_title);
        View switchModeLine = viewGroup.findViewById(R.id.switch_mode_line);
        View gameCoreLine = viewGroup.findViewById(R.id.game_core_line);
        ((ImageView) viewGroup.findViewById(R.id.iv_manager)).setImageResource(R.drawable.vector_manager);
        try {
            ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
            boolean isNight = readSettingInfo != null && readSettingInfo.isNight();
            viewGroup.setCardBackgroundColor(ContextCompat.getColor(viewGroup.getContext(),
                    isNight ? R.color.color_6B6B6B : R.color.color_FFFFFF));
            switchModeLine.setBackgroundColor(ContextCompat.getColor(switchModeLine.getContext(),
                    isNight ? R.color.color_656565 : R.color.grayLine));
            gameCoreLine.setBackgroundColor(ContextCompat.getColor(gameCoreLine.getContext(),
                    isNight ? R.color.color_656565 : R.color.grayLine));
            setWindowAlpha(1f);
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
        }
        PopupWindow popupWindow = new PopupWindow(viewGroup, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimStyle);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(moreButton, 0, 0, Gravity.END);
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha());
        YYLinearLayout manager = (YYLinearLayout) viewGroup.findViewById(R.id.menu_pop_manager);
        manager.setOnClickListener((EditMenuClickListener) (v, trace) -> onEditManagerClick(popupWindow, v, trace));

        View styleImgView = viewGroup.findViewById(R.id.menu_pop_bs_style_img);
        YYLinearLayout listMode = (YYLinearLayout) viewGroup.findViewById(R.id.menu_pop_bs_style);
        // The style item offers the other mode: grid shows the switch-to-list label and event,
        // list the switch-to-grid ones.
        if (shelfStyle == 1) {
            styleImgView.setBackgroundResource(R.drawable.vector_menu_list);
            tvListMode.setText(getString(R.string.change_list_mode));
            listMode.setBiData("20-1-17", 0, mTrace, new HashMap<>());
        } else {
            styleImgView.setBackgroundResource(R.drawable.vector_menu_gg);
            tvListMode.setText(getString(R.string.change_gong_ge_mode));
            listMode.setBiData("20-1-16", 0, mTrace, new HashMap<>());
        }
        listMode.setOnClickListener((EditMenuClickListener) (v, trace) -> onSortStyleClick(popupWindow, v, trace));
        viewGroup.findViewById(R.id.import_local_book).setOnClickListener(v -> importLocalBook(popupWindow, v));
    }

    public void hideSignLayout() {
        if (signLayout != null) {
            signLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Raises the global cloud-loading flag, then adds each cloud book as read, not temporary and
     * not local, with its update time stored as a read timer in seconds. Each successful add
     * syncs, one more sync follows the loop, and CloudyLoadedEvent is posted. A failure is only
     * logged and the flag stays set.
     */
    public void importCloudyBooks(QueryCloudyShelfBean queryShelfBean) {
        EvveZaApplication.isLoadingBookFromCloudy = true;
        try {
            List<QueryCloudyShelfBean.ListBean> list = queryShelfBean.getList();
            for (int i = 0; i < list.size(); i++) {
                BookInfo myBookInfo = new BookInfo();
                QueryCloudyShelfBean.ListBean item = list.get(i);
                myBookInfo.setName(item.getBookName());
                myBookInfo.setSiteBookID(item.getBookId());
                myBookInfo.setImageUrl(item.getBookCover());
                myBookInfo.setAuthor(item.getAuthorName());
                myBookInfo.setCopyrightName(item.getCopyrightName());
                myBookInfo.setChapterCount(item.getChapterCount());
                myBookInfo.setFullFlag(item.getFullFlag());
                myBookInfo.setIsRead(1);
                myBookInfo.setReadTimer(JsonUtil.millisToSeconds(Util.Time.string2Millis(item.getUpdateTime())));
                addBookToShelf(myBookInfo, item.getChapterId(), false, false, true);
            }
            BookShelfManager.getInstance().syncShelf();
            refreshShelfUi();
            EventBus.getDefault().post(new CloudyLoadedEvent(Boolean.TRUE));
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
        }
    }

    /**
     * Posts scheduleRefresh to the UI thread; exceptions are logged and reported.
     */
    public void refreshShelfUi() {
        try {
            if (getActivity() == null) {
                return;
            }
            YYHandler.getInstance().runOnUi(() -> scheduleRefresh());
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
            EventAnalytics.reportError(getActivity(), e);
        }
    }

    public void setMainCallback(SignTaskListener signTaskListener) {
        mainCallback = signTaskListener;
    }

    public void setRecommendBannerView(RecommendBannerView recommendBannerView) {
        this.recommendBannerView = recommendBannerView;
    }

    @Override
    public void setPresenter(BookShelfContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Changes the whole activity window's alpha; showMoreMenu sets it to 1 and the popup dismissal
     * sets 1 again.
     */
    public void setWindowAlpha(float alpha) {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Paging state is updated at once on the calling thread, while the rows are appended on the UI
     * thread.
     */
    @Override
    public void showSectionBooks(List<BookShelfRenderObject> bookList, boolean noMoreData, int pageNum) {
        finishRefreshOnUi();
        this.noMoreData = noMoreData;
        this.pageNum = pageNum;
        if (getActivity() != null) {
            YYHandler.getInstance().runOnUi(() -> appendRenderObjects(bookList, noMoreData));
        }
    }

    /**
     * Only acts while a book-open animation is in progress: it shows the view in its restored
     * state, rebinds the list, cancels the pending hide and plays the return animation 100 ms
     * later so the list has redrawn first.
     */
    public void onOpenBookReturn(int requestCode, int resultCode, Intent data) {
        if (openingBook) {
            if (openBookAnim != null) {
                openBookAnim.setVisibility(View.VISIBLE);
                openBookAnim.restore();
                if (shelfAdapter != null) {
                    shelfAdapter.notifyDataSetChanged();
                }
                if (hideAnimTask != null && YYHandler.getInstance().mainHandler != null) {
                    YYHandler.getInstance().mainHandler.removeCallbacks(hideAnimTask);
                }
                YYHandler.getInstance().runOnUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playOpenBookBack();
                    }
                }, 100L);
            }
        }
    }

    /**
     * Pushes reading progress to the cloud shelf for each shelf book with a positive id, sending
     * chapter index, display offset, the read time converted from seconds to a time string, and
     * source. Some recommended books are skipped by the check below.
     */
    public void syncCloudyShelfData() {
        try {
            if (getActivity() == null) {
                return;
            }
            Set<String> bookIds = AppStateStore.getRecommendBookIds();
            for (BookShelfRenderObject shelfRenderObject : BookShelfManager.getInstance().getRenderObjects()) {
                BookShelfItem item = shelfRenderObject.bookShelfItem;
                if (item.getBookId() <= 0) {
                    continue;
                }
                if (bookIds != null && bookIds.contains("" + item.getBookId())
                        && item.getChapterIndex() - item.getBookId() < 5) {
                    continue;
                }
                CloudyBookShelfApi.instance().updateCloudyShelf(getActivity(), null, item.getBookId(),
                        item.getChapterIndex(), item.getDisplayOffset(),
                        Util.Time.millis2String(item.getReadTimer() * 1000L),
                        item.getSource(), true, null);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("", "", e);
        }
    }

    /**
     * Records page and total at once, ends refresh and load-more, and replaces the rows on the UI
     * thread.
     */
    @Override
    public void showSectionInfo(List<BookShelfRenderObject> renderList, List<Integer> bookIds, boolean isRecommendChapter, int pageNum, int totalPages) {
        resetRefreshStateAsync();
        finishRefreshOnUi();
        this.pageNum = pageNum;
        this.totalPages = totalPages;
        if (getActivity() != null) {
            YYHandler.getInstance().runOnUi(() -> setShelfData(renderList, bookIds));
        }
    }

    /**
     * The last addBook argument is always false here; the shelf is synced only when the add
     * succeeded and sync is requested, and the empty-state check runs in every case.
     */
    public void addBookToShelf(BookInfo bookInfo, int chapterId, boolean isTemp, boolean isLocal, boolean sync) {
        boolean isAddSuccess = BookShelfManager.getInstance().addBook(bookInfo, chapterId, isTemp, isLocal, false);
        updateShelfViewOnUi();
        if (isAddSuccess && sync) {
            BookShelfManager.getInstance().syncShelf();
        }
    }

    public void showSignInView() {
        if (signInView != null) {
            signInView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the sign entry only when buttons are not hidden.
     */
    public void showNormalLayout() {
        if (ButtonVisibility.isButtonHidden()) {
            return;
        }
        if (signLayout != null) {
            signLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCAL_BOOK && resultCode == Activity.RESULT_OK && data != null) {
            importLocalBooks(data);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Releases the manager and cancels the presenter's work once the fragment leaves the activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        BookShelfManager.getInstance().release();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Each visibility change reruns the guide and floating-icon checks and the sign visibility
     * rules from onViewCreated. Becoming visible reloads everything, resets scroll, refreshes
     * sections with recommendation chapters and sets status-bar colours; becoming hidden forgets
     * exposures and drops queued dialogs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryShowMainGuide();
        showFloatingIcon();
        if (AppConfig.current.isSignEntryEnabled() && !ButtonVisibility.isButtonHidden()) {
            showNormalLayout();
        } else {
            hideSignLayout();
        }

        if (ButtonVisibility.isButtonHidden()) {
            hideSignInView();
        } else {
            showSignInView();
        }

        if (ButtonVisibility.isButtonHidden()) {
            if (signInView != null) {
                signInView.setVisibility(View.GONE);
            }
        }

        if (!hidden) {
            if (AppConfig.current.isSessionReportEnabled()) {
                AnalyticsManager.reportState(1);
            }
            triggerExposure();
            reloadShelfAndSync();
            if (BookShelfManager.getInstance().getCount() > 0) {
                noBooksView.setVisibility(View.GONE);
                noNetView.setVisibility(View.GONE);
            }
            checkSignBenefit();
            scrollOffset = 0;
            slideToTopButton.setVisibility(View.GONE);
            shelfRecyclerView.scrollToPosition(0);
            // Each show scrolls to the top and reloads sections with recommendation chapters,
            // which also advances recommendPage.
            refreshShelf(true);
            reportExposureDelayed(false);
            ReadSettingInfo readSetting = ReadSettingManager.getInstance().getReadSettingInfo();
            if (readSetting != null && readSetting.isNight()) {
                // The navigation bar colour follows the reader's night setting; the other bar
                // options are the same in both branches.
                ImmersionBar.with(this).transparentStatusBar()
                        .statusBarDarkFont(true).autoDarkModeEnable(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .navigationBarColor(R.color.readMenu)
                        .init();
            } else {
                ImmersionBar.with(this).transparentStatusBar()
                        .statusBarDarkFont(true).autoDarkModeEnable(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .navigationBarColor(R.color.colorWhite)
                        .init();
            }
        } else {
            exposedMap.clear();
            if (getActivity() instanceof IDialogManager) {
                ((IDialogManager) getActivity()).removeDialog(permissionDialogTask);
                ((IDialogManager) getActivity()).removeDialog(pushGuideDialogTask);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs on every resume, even while hidden: sign visibility, session report, exposure and guide
     * checks. Reload and cloud sync need a visible shelf with the builtin book obtained.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ButtonVisibility.isButtonHidden()) {
            hideSignLayout();
            hideSignInView();
        }
        if (AppConfig.current.isSessionReportEnabled()) {
            AnalyticsManager.reportState(1);
        }
        if (getActivity() == null) {
            return;
        }
        if (signInView != null) {
            signInView.resume();
        }
        if (!isHidden() && BookShelfManager.getInstance().getCount() > 0) {
            noBooksView.setVisibility(View.GONE);
            noNetView.setVisibility(View.GONE);
        }
        triggerExposure();
        tryShowMainGuide();
        // Before the builtin book is obtained, the reload and cloud check are skipped.
        if (!isHidden() && AppStateStore.isObtainBuiltinBook()) {
            reloadShelfAndSync();
        }
        if (pendingCloudyOpen) {
            pendingCloudyOpen = false;
            if (AppStateStore.isCurrentUserFlagged()) {
                Intent intent = new Intent(getActivity(), CloudyBookShelfActivity.class);
                getActivity().startActivity(intent);
            }
        }
        if (!isHidden()) {
            checkSignBenefit();
        }
        showFloatingIcon();
        // refreshShelf(true) runs on every resume, hidden or not; reportExposureDelayed itself
        // does nothing while hidden.
        refreshShelf(true);
        reportExposureDelayed(false);
    }

    /**
     * Adapter over two sources: manager items come first, then renderList rows. Both are read live
     * on each call, so any change to either needs scheduleRefresh to keep positions consistent.
     */
    public class BookShelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Header holders ask this to decide whether the shelf is on screen: attached, not hidden,
         * and the MainActivity running.
         */
        private boolean isFragmentActive() {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return false;
            }
            return !isHidden() && ((MainActivity) getActivity()).isRunning;
        }

        /**
         * Example: 4 shelf items and 3 render rows give 7 positions; position 5 maps to renderList
         * index 1.
         */
        @Override
        public int getItemCount() {
            return BookShelfManager.getInstance().getCount() + renderList.size();
        }

        /**
         * Shelf positions use the item's book type, later positions the row's renderType, and
         * anything past both returns -1.
         */
        @Override
        public int getItemViewType(int position) {
            int shelfCount = BookShelfManager.getInstance().getCount();
            int size = renderList.size();
            if (position < shelfCount) {
                return BookShelfManager.getInstance().getItem(position).getBookType();
            }
            int renderPosition = position - shelfCount;
            if (renderPosition < size) {
                return renderList.get(renderPosition).renderType;
            }
            return -1;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // In grid style book and add-more types take one of three spans, while header,
                    // section, error and empty types span the full row; in list style every row
                    // spans all 3.
                    @Override
                    public int getSpanSize(int position) {
                        int itemViewType = getItemViewType(position);
                        if (shelfStyle == 1 && itemViewType != 7 && itemViewType != 8 && itemViewType != 10
                                && itemViewType != 11 && itemViewType != 12 && itemViewType != 13 && itemViewType != 14
                                && itemViewType != 15) {
                            return 1;
                        }
                        return 3;
                    }
                });
            }
        }

        /**
         * Selection state comes from selectedBooks by book id, and edit mode from the global
         * EvveZaApplication.isEditMenuShow flag, which enterEditMode and exitEditMode keep in step
         * with editMenuView.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (shelfRecyclerView == null) {
                return;
            }
            int shelfCount = BookShelfManager.getInstance().getCount();
            int size = renderList.size();
            BookShelfRenderObject renderObject;
            if (position < shelfCount) {
                renderObject = BookShelfManager.getInstance().getRenderObject(position);
            } else {
                int renderPosition = position - shelfCount;
                if (renderPosition < size) {
                    renderObject = renderList.get(renderPosition);
                } else {
                    renderObject = null;
                }
            }
            if (renderObject == null) {
                return;
            }
            boolean selected = renderObject.bookShelfItem != null
                    && selectedBooks.containsKey(Integer.valueOf(renderObject.bookShelfItem.getBookId()));
            ((BaseViewHolder) holder).renderView(renderObject, EvveZaApplication.isEditMenuShow, selected, new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object o, String trace, Object... objects) {
                    // Only book and add-more holders open a book or toggle selection. Of the other
                    // rows, only the error row reacts to a tap: it removes all error rows and then
                    // calls refreshLayout.autoLoadMore().
                    if (!(holder instanceof BookViewHolder) && !(holder instanceof AddMoreViewHolder)
                            && !(holder instanceof BookViewHolderListStyle)
                            && !(holder instanceof AddMoreViewHolderListStyle)) {
                        if (holder instanceof BookShelfSectionError) {
                            removeErrorItems();
                            refreshLayout.autoLoadMore();
                        }
                    } else {
                        onBookItemClick((BookShelfItem) o, holder, trace);
                    }
                }

                // Long press enters edit mode with that book selected, but only on book holders of
                // either style.
                @Override
                public void onLongClick(Object o, String trace, Object... objects) {
                    if (holder instanceof BookViewHolder || holder instanceof BookViewHolderListStyle) {
                        enterEditModeWithItem((BookShelfItem) o);
                    }
                }

                @Override
                public void onReadBtnClickListener(Object o, String trace, Object... objects) {

                }
            });
        }

        /**
         * Section and special row types get fixed holders in any style.
         */
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentActivity activity = getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (viewType == 7) {
                BookShelfHeaderViewHolder headerHolder = new BookShelfHeaderViewHolder(inflater, parent, activity);
                headerHolder.setFragmentStateListener(() -> isFragmentActive());
                return headerHolder;
            }
            if (viewType == 8) {
                return new BookShelfYYTTViewHolder(inflater, parent, activity);
            }
            if (viewType == 10) {
                return new BookShelfSectionHeader1(inflater, parent, activity);
            }
            if (viewType == 11) {
                return new BookShelfSectionHeader2(inflater, parent, activity);
            }
            if (viewType == 12) {
                return new BookShelfSectionBook(inflater, parent, activity);
            }
            if (viewType == 13) {
                return new BookShelfSectionError(inflater, parent, activity);
            }
            if (viewType == 14) {
                return new BookShelfSectionJump(inflater, parent, activity);
            }
            if (viewType == 15) {
                return new BookShelfEmptyViewHolder(inflater, parent, activity);
            }
            // Remaining types depend on the style: 1 and 2 get a book holder, 5 an add-more
            // holder, and any other type returns null.
            BaseViewHolder holder = null;
            if (shelfStyle == 1) {
                if (viewType != 1 && viewType != 2) {
                    if (viewType == 5) {
                        holder = new AddMoreViewHolder(inflater, parent, activity);
                    }
                } else {
                    holder = new BookViewHolder(inflater, parent, activity);
                }
                return holder;
            }
            if (viewType != 1 && viewType != 2) {
                if (viewType == 5) {
                    holder = new AddMoreViewHolderListStyle(inflater, parent, activity);
                }
            } else {
                holder = new BookViewHolderListStyle(inflater, parent, activity);
            }
            return holder;
        }
    }

    /**
     * Completion hook for the recommendation chain, run on the UI thread after the banner step or
     * at once when recommendations are already loaded.
     */
    public interface LoadCallback {
        void onSuccess();
    }

    /**
     * Supplied by the host through setRecommendBannerView. hideNormalViews and showNormalViews
     * call it, so it needs to be set before edit mode is used.
     */
    public interface RecommendBannerView {
        void showRecommendBook(BookShelfRecommend.Section6Bean.Item item);

        void setBannerVisibility(int visibility);
    }
}
