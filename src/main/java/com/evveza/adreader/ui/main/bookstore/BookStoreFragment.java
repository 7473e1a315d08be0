/*
 * Shows the book-store home screen: a row of channel tabs over a pager of channel pages, plus a
 * sign-in entrance, a floating promotional icon and a recently-read banner. onViewCreated reads
 * optional launch arguments, builds the tab navigator and pager adapter over the shared channels
 * and fragments lists, then asks the presenter to load channels. onChannelsLoaded passes the
 * result to applyChannels on the UI thread, which builds one page fragment per channel and picks
 * the starting tab. Launch arguments switch the screen into a mode with a back button, no search
 * box and capped tab counts. Visibility and resume callbacks re-apply the status bar styling,
 * retry a failed load and send show events through EventTracker.
 */
package com.evveza.adreader.ui.main.bookstore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.sign.FourteenSignBean;
import com.evveza.adreader.sign.SevenDaySignDialog;
import com.evveza.adreader.ui.main.ProDialogView;
import com.evveza.adreader.ui.main.SignTaskListener;
import com.evveza.adreader.ui.main.bookstore.page.ImageItem;
import com.evveza.adreader.ui.main.bookstore.PageItemFragment;
import com.evveza.adreader.ui.main.bookstore.StoreView;
import com.evveza.adreader.ui.main.bookstore.AssembleFragment;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.UiState;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager3;
import com.evveza.adreader.vest.CustomerPagerTitleView;
import com.evveza.adreader.vest.VestFactory;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.IconTitleView;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.lambda.FunctionGet1;
import com.evveza.common.ui.manager.dialog.DialogJob;
import com.evveza.common.ui.manager.dialog.DialogManagerCompat;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;

import appconfig.AppConfig;
import app.model.feed.ChoiceGroup;
import app.model.feed.SectionHeader;
import imageload.ImageLoader;
import t4.OperationConfig;
import visibility.ButtonVisibility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Channel pages call back into this fragment through StoreListener to get their preloaded items
 * and page level, and the presenter reports load results through the same interface.
 */
public class BookStoreFragment extends YYBasePageFragment
        implements StoreView, StoreContract.StoreListener {

    /* ---------- Constants ---------- */

    public static final String EXTRA_CHANNEL_IDS   = "KEY_CHANNEL_IDS";
    /**
     * Bundle keys read once in onViewCreated; a non-empty channel, choice or block value turns on
     * the argument mode.
     */
    public static final String EXTRA_CHOICE_ID     = "KEY_CHOICE_ID";
    public static final String EXTRA_BLOCK_PREFER  = "KEY_BLOCK_PREFER";
    public static final String EXTRA_TRACE         = "KEY_TRACE";
    public static final String EXTRA_LEVEL         = "KEY_LEVEL";

    /* ---------- Argument State ---------- */

    /** 是否来自外部跳转（带参数模式） */
    private boolean hasArgs = false;

    /**
     * Filters passed to presenter.load in argument mode. Bundle.getString returns null for a
     * missing key, which TextUtils.isEmpty treats the same as empty.
     */
    private String channelIds   = "";
    private String choiceId     = "";
    private String blockPrefer  = "";
    /**
     * Page depth sent as "plv" in events and passed to child pages; each search click increments
     * it before opening the search page.
     */
    private int    level        = 0;
    /**
     * Trace passed to child pages and events. It starts as "33", is replaced by the launch
     * argument (null if absent) in onViewCreated, and updateTrace appends "_33" to a new value.
     */
    private String trace        = "33";

    /* ---------- View ---------- */

    private AutoViewPager      viewPager;
    private MagicIndicator     indicator;
    private ImageView          loadingImg;
    private LinearLayout       searchContainer;

    private FrameLayout        signView;
    private RelativeLayout     historyReadLayout;

    private View               noNetView;
    private View               noContentView;

    private ViewGroup          floatingIconGroup;
    private YYImageView        floatingIcon;
    /**
     * Makes loadFloatingAd load the icon image only once; floatingIconClosed stops all later loads
     * after the user closes the icon.
     */
    private boolean            floatingIconShown  = false;
    private boolean            floatingIconClosed = false;

    /* ---------- Data ---------- */

    private StorePagerAdapter           pagerAdapter;
    /**
     * Built once in initNavigator and only notified afterwards, so applyChannels relies on
     * initNavigator having run first.
     */
    private CommonNavigatorAdapter      navigatorAdapter = null;

    /** 各频道对应的 page fragment */
    private final List<Fragment>        fragments        = new ArrayList<>();
    /** 当前 channel 列表 */
    private List<ChoiceGroup>           channels         = new ArrayList<>();

    /**
     * Index into fragments and channels of the page the pager shows, kept in step by
     * onPageSelected and applyChannels.
     */
    private int  currentPosition      = 0;
    /**
     * Channel id requested by scrollToChannel. When set, applyChannels opens that channel instead
     * of the first one flagged as choice, and it is reset to -1 once a channel list has been
     * applied.
     */
    private int  pendingChannelId     = -1;
    /**
     * Channel id of the current page for the "30-2-2" show event. -1 means nothing has been
     * selected yet, and reportChannelShow sends nothing in that state.
     */
    private int  selectedChannelId    = -1;
    /**
     * Holds the groupId of the default channel picked by applyChannels, not a pager index;
     * pageData compares it to the requested channel id.
     */
    private int  selectedIndex        = -1;

    /**
     * Items that came with the default channel; pageData hands them to the matching page so it can
     * render without a second request.
     */
    private final List<SectionHeader>   pageItems        = new ArrayList<>();
    private       SignTaskListener      mainCallback;

    /* ---------- Exposure Tracking ---------- */

    private Map<View, ChoiceGroup> exposureItems =
            new HashMap<>();
    /**
     * Reused for every getLocalVisibleRect call so exposure checks allocate no new rectangle.
     */
    private Rect visibleRect = new Rect();

    /* ---------- Loading ---------- */

    private long loadingStartTime;
    /**
     * Set by showLoading(false) and read right afterwards by showNetError to keep the loading
     * image up for at least 500 ms.
     */
    long       loadingDuration;

    /* ---------- MVP ---------- */

    private StoreContract.StorePresenter presenter;

    /* ---------- StoreView ---------- */

    @Override
    public void setPresenter(StoreContract.StorePresenter presenter) {
        // Must be set before the view is created, because loadChannels calls the presenter without
        // a null check.
        this.presenter = presenter;
    }

    /* ---------- Public API ---------- */

    public static BookStoreFragment newInstance() {
        // The empty bundle leaves all filter keys unset, so hasArgs stays false and the screen
        // opens in the normal tab mode.
        BookStoreFragment f = new BookStoreFragment();
        f.setArguments(new Bundle());
        return f;
    }

    /**
     * Any non-empty EXTRA_CHANNEL_IDS, EXTRA_CHOICE_ID or EXTRA_BLOCK_PREFER in args turns on the
     * argument mode.
     */
    public static BookStoreFragment newInstanceWithArgs(Bundle args) {
        BookStoreFragment f = new BookStoreFragment();
        f.setArguments(args);
        return f;
    }

    public void setMainCallback(SignTaskListener callback) {
        mainCallback = callback;
    }

    /**
     * Empty input is ignored. Example: "home" stores "home_33" here, while each PageItemFragment
     * receives plain "home"; AssembleFragment pages are not updated.
     */
    public void updateTrace(String newTrace) {
        if (TextUtils.isEmpty(newTrace)) return;
        trace = newTrace + "_33";
        for (Fragment f : fragments) {
            if (f instanceof PageItemFragment) {
                ((PageItemFragment) f).updateTrace(newTrace);
            }
        }
    }

    /**
     * Records the id first so that a channel list arriving later opens on it. The index counts
     * channels until a matching groupId; when none matches it ends at channels.size(). Before the
     * view exists only the pending id is stored.
     */
    public void scrollToChannel(int channelId) {
        pendingChannelId = channelId;
        int index = 0;
        for (ChoiceGroup ch : channels) {
            if (ch.groupId == channelId) break;
            index++;
        }
        if (viewPager == null) return;
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Uses currentPosition as an index into fragments, so it assumes the pager and the fragments
     * list are in step; only PageItemFragment pages can refresh.
     */
    public void refreshCurrentPage() {
        if (fragments.size() <= 0) return;
        Fragment f = fragments.get(currentPosition);
        if (f instanceof PageItemFragment) {
            ((PageItemFragment) f).refreshPageItemFragment();
        }
    }

    /* ---------- Page Visibility Controls ---------- */

    @Override
    public void pauseAd() {}

    @Override
    public void resumeAd() {}

    /**
     * Visibility is changed only after the view exists; the calls are no-ops before onViewCreated.
     */
    public void hideSignEntrance() {
        if (signView != null) signView.setVisibility(View.GONE);
    }

    /**
     * The config check wins over any caller, so the entrance stays hidden when ButtonVisibility
     * hides it.
     */
    public void showSignEntrance() {
        if (ButtonVisibility.isHiddenByConfig()) return;
        if (signView != null) signView.setVisibility(View.VISIBLE);
    }

    public void hideHistoryReadLayout() {
        if (historyReadLayout == null) return;
        historyReadLayout.setVisibility(View.GONE);
    }

    /* ---------- Image Slots ---------- */

    @Override protected int getResId() {
        return R.layout.module_fragment_main_book_store;
    }

    @Override protected void onLazyLoad() {}

    @Override public void loadBigImg(ViewGroup parent, ImageItem item) {}
    @Override public void closeBigImg() {}

    @Override public void loadThreeImg(ViewGroup parent, ImageItem item) {}
    @Override public void closeThreeImg() {}

    @Override public void loadRightImg(ViewGroup parent, ImageItem item) {}
    @Override public void closeRightImg() {}

    /* ---------- StoreListener ---------- */

    @Override
    public List<SectionHeader> pageData(int channelId) {
        // Only the page whose channel id equals the stored default groupId gets the preloaded
        // items; every other page, and every call made before a default exists (-1), gets a new
        // empty list.
        if (selectedIndex == channelId && selectedIndex != -1)
            return pageItems;
        return new ArrayList<>();
    }

    @Override
    public int pageLevel() {
        // Shared with child pages so they report the same "plv" depth as this screen.
        return level;
    }

    @Override
    public void onChannelsLoaded(List<ChoiceGroup> list) {
        if (getActivity() == null || !isAttached) return;
        // Results are applied on the UI thread, and are dropped once the fragment has lost its
        // activity or is detached. The requested channel is cleared once they are applied.
        YYHandler.getInstance().runOnUi(() -> {
            applyChannels(list);
            pendingChannelId = -1;
        });
    }

    @Override
    public void onLoadFailed(int errorCode, String message) {
        // Uses the same guard as onChannelsLoaded and switches to the UI thread before touching
        // views.
        if (getActivity() == null || !isAttached) return;
        YYHandler.getInstance().runOnUi(this::showNetError);
    }

    @Override
    public boolean isShow() {
        // Casts the host to BaseActivity, so the fragment must live in one; the store counts as
        // shown only when not hidden and the activity reports itself running.
        if (getActivity() == null) return false;
        return !isHidden() && ((BaseActivity) getActivity()).isRunning;
    }

    /**
     * Keeps the loading image up for at least 500 ms. Example: if hiding is requested 200 ms after
     * showing, the hide is posted with a 300 ms delay; after 800 ms it hides at once.
     */
    public void showLoading(boolean show) {
        if (loadingImg == null) return;
        if (show) {
            loadingStartTime = SystemClock.currentThreadTimeMillis();
            loadingImg.setVisibility(View.VISIBLE);
        } else {
            loadingDuration =
                    SystemClock.currentThreadTimeMillis() - loadingStartTime;
            if (loadingDuration > 500L) {
                loadingImg.setVisibility(View.GONE);
            } else {
                loadingImg.postDelayed(this::hideLoadingImg,
                        500L - loadingDuration);
            }
        }
    }

    /* ---------- Lifecycle ---------- */

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Later steps depend on this order: arguments set hasArgs, then views are found, then
        // initNavigator builds adapters that read hasArgs, and only then does loadChannels run.
        super.onViewCreated(view, savedInstanceState);
        Activity act = getActivity();
        if (act == null) return;

        // 解析启动参数
        Bundle args = getArguments();
        // Every key is read, so a missing key overwrites the field's default with null, or 0 for
        // the level.
        if (args != null) {
            channelIds  = args.getString(EXTRA_CHANNEL_IDS);
            choiceId    = args.getString(EXTRA_CHOICE_ID);
            blockPrefer = args.getString(EXTRA_BLOCK_PREFER);
            trace       = args.getString(EXTRA_TRACE);
            level       = args.getInt(EXTRA_LEVEL, 0);
            // A trace or level alone does not turn on the argument mode; at least one of the three
            // filters must be non-empty.
            if (!TextUtils.isEmpty(channelIds)
                    || !TextUtils.isEmpty(choiceId)
                    || !TextUtils.isEmpty(blockPrefer)) {
                hasArgs = true;
            }
        }

        // 初始化 Tracker
        new PageTracker(this);

        // 初始化 View
        loadingImg = view.findViewById(R.id.loading_img);
        ImageLoader.loadResource(getActivity(), com.evveza.adreader.R.drawable.page_loading, loadingImg);

        indicator           = view.findViewById(R.id.magic_indicator);
        viewPager           = view.findViewById(R.id.book_store_view_pager);
        searchContainer     = view.findViewById(R.id.ll_search_container);

        // OnTimeClickListener fires onTimeClick rather than onClick. Each search click raises
        // level by one before it is passed to the search page as a string.
        searchContainer.setOnClickListener(new OnTimeClickListener() {
            @Override public void onTimeClick(View v) {
                if (getActivity() == null) return;
                level++;
                JsonUtil.openSearchPage(getActivity(),
                        "evveza://bookStore/search/", "", "", level + "", "");
            }
        });

        // 启动模式：隐藏搜索框，显示返回按钮
        if (hasArgs) {
            // Argument mode is opened as a separate screen, so a back arrow that finishes the
            // activity replaces the search box.
            ImageView back = view.findViewById(R.id.book_store_back);
            back.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.GONE);
            back.setImageResource(com.evveza.adreader.R.drawable.vector_back_white);
            back.setOnClickListener(this::onBackClick);
            // Clears the indicator's left margin so the tabs start at the edge once the search box
            // is gone.
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) indicator.getLayoutParams();
            lp.leftMargin = 0;
            indicator.setLayoutParams(lp);
        }

        // Empties both lists so that loadChannels, which returns early when channels is non-empty,
        // always requests data for a new view.
        channels.clear();
        fragments.clear();

        // 初始化 MagicIndicator Adapter（依赖 hasArgs，必须在上方赋值之后）
        noContentView = view.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);
        noNetView = view.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);

        // Must follow the noContentView and noNetView lookups, because later loads toggle those
        // views, and must run before loadChannels so that applyChannels finds the adapters.
        initNavigator();

        historyReadLayout = view.findViewById(R.id.book_store_history_read);
        ImageView bookIcon  = view.findViewById(R.id.book_store_history_read_icon);
        TextView  bookTitle = view.findViewById(R.id.book_store_history_read_title);
        TextView  bookChap  = view.findViewById(R.id.book_store_history_read_progress);
        // The recently-read banner starts hidden and is shown below only when all its conditions
        // hold.
        historyReadLayout.setVisibility(View.GONE);

        ImageView   signEntrance = view.findViewById(R.id.iv_sign_entrance);
        ImageView   signBg       = view.findViewById(R.id.iv_sign_bg);
        ImageLoader.loadResource(getActivity(), R.mipmap.sign_entrance_bg_shine, signBg);
        signEntrance.setOnClickListener(new OnTimeClickListener() {
            @Override public void onTimeClick(View v) {
                // Queues the sign dialog with the dialog manager; the condition lets it show only
                // when the sign data fetch returned a bean.
                DialogJob job = DialogJob.Create(
                        SevenDaySignDialog.class,
                        SevenDaySignDialog.fetchSignBean("-14", true),
                        16);
                job.conditions((FunctionGet1<Boolean, FourteenSignBean>) bean -> bean != null);
                DialogManagerCompat.getDialogManagerCompat(getActivity()).offer(job);

                // Click event for the sign entrance with position "2".
                HashMap<String, String> sign = new HashMap<>();
                sign.put("position", "2");
                EventTracker.getInstance().reportEvent("80-9-2", "click",
                        EventTracker.getInstance().buildEventParams(0, "", sign));
            }
        });
        signView = view.findViewById(R.id.sign);
        initFloatingIcon();

        String lastBookIdStr = ReaderPrefs.getInstance().getLastBookIdStr();

        // Skipped when channels already exist; otherwise clears the error views, shows the loading
        // image and calls the presenter.
        loadChannels();

        // 顶部最近阅读浮窗
        if (CacheManager.getInstance().getTabStyle() == 2
                && !TextUtils.isEmpty(lastBookIdStr)
                && TextUtils.isDigitsOnly(lastBookIdStr)
                && Util.Network.isConnected()
                && !hasArgs) {

            // Show event for the banner; the same exp map is reused for the click event in
            // openHistoryBook.
            HashMap<String, String> exp = new HashMap<>();
            exp.put("plv", String.valueOf(level));
            EventTracker.getInstance().reportEvent("33-11-1", "show",
                    EventTracker.getInstance().buildEventParams(0, trace, exp));

            final BookShelfItem item;
            final String isTmp;
            // A book on the shelf is looked up by its numeric id, which the digits-only check
            // above allows to parse. Otherwise the last book is read from the JSON saved under
            // "shortcut_last_book" and marked temporary.
            if (ReaderPrefs.getInstance().isShelfBook()) {
                isTmp = "false";
                item  = BookShelfManager.getInstance()
                        .getBookItem(Integer.parseInt(lastBookIdStr));
            } else {
                isTmp = "true";
                item  = Util.Gson.fromJson(
                        JsonUtil.getSpString("shortcut_last_book", ""),
                        BookShelfItem.class);
            }
            // With no item found the banner stays hidden and the method ends here.
            if (item == null) return;

            ImageLoader.loadCenterCropRounded(bookIcon, item.getBookCover(), 2);
            bookTitle.setText(item.getBookName());
            bookChap.setText(getResources().getString(
                    R.string.top_read_to_chapter,
                    String.valueOf(item.getChapterIndex() - item.getBookId())));

            // The banner hides itself 7 seconds after it is shown.
            new Handler().postDelayed(
                    this::hideHistoryReadDelayed, 7000L);

            historyReadLayout.setVisibility(View.VISIBLE);
            // The same item, event map and temporary flag are captured for the click handler.
            historyReadLayout.setOnClickListener(v ->
                    openHistoryBook(item, exp, act, isTmp, v));

            view.findViewById(R.id.book_store_history_read_close)
                    .setOnClickListener(this::onHistoryCloseClick);
        }

        // The entrance needs the global switch on and must not be hidden by config.
        if (AppConfig.Switches.isEnabled() && !ButtonVisibility.isHiddenByConfig())
            showSignEntrance();
        else
            hideSignEntrance();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs each time the fragment is shown or hidden, for example on a bottom-tab switch; the
        // sign entrance and raffle updates run in both directions.
        super.onHiddenChanged(hidden);
        if (getActivity() == null) return;

        if (AppConfig.Switches.isEnabled() && !ButtonVisibility.isHiddenByConfig())
            showSignEntrance();
        else
            hideSignEntrance();

        // Asks the dialog manager to consider the raffle dialog after 50 ms.
        DialogManager.getInstance().postShowRaffle(getActivity(), 50L);

        if (!hidden) {
            reportChannelShow();

            // A page that failed for lack of network reloads as soon as it becomes visible with a
            // connection.
            if (noNetView != null && noNetView.getVisibility() == View.VISIBLE
                    && Util.Network.isConnected()) {
                loadChannels();
            }

            ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
            // Night reading mode gives the navigation bar the reading-menu colour; otherwise it is
            // white. The same styling is applied in onResume.
            if (info != null && info.isNight()) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .autoDarkModeEnable(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .navigationBarColor(R.color.readMenu)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .autoDarkModeEnable(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .navigationBarColor(R.color.colorWhite)
                        .init();
            }
        }

        // Every PageItemFragment child is told about the change, so visible pages can pause or
        // resume their own work.
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof PageItemFragment) {
                    ((PageItemFragment) f).onHiddenChangedPage(hidden);
                }
            }
        }

        // Loads the floating icon on show; loadFloatingAd itself returns early while hidden or
        // after the icon was closed.
        loadFloatingAd();

        if (!isHidden()) reportChannelShow();
    }

    @Override
    public void onResume() {
        // Re-checks the config on each resume so the sign entrance hides if the config changed
        // while away.
        super.onResume();
        if (ButtonVisibility.isHiddenByConfig()) hideSignEntrance();
        // The sign task callback starts only when a built-in book was obtained, the task is not
        // already active, and UiState allows it for the host activity.
        if (!isHidden() && AppStateStore.isObtainBuiltinBook()) {
            if (mainCallback != null && !mainCallback.isActive()
                    && UiState.isAllowed((BaseActivity) getActivity(), 2)) {
                mainCallback.onStart();
            }
        }

        // Loads the floating icon and sends its show event on each resume while visible and not
        // closed.
        loadFloatingAd();

        if (!isHidden()) {
            reportChannelShow();
            ReadSettingInfo info = ReadSettingManager.getInstance().getReadSettingInfo();
            if (info != null && info.isNight()) {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .autoDarkModeEnable(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .navigationBarColor(R.color.readMenu)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .transparentStatusBar()
                        .statusBarDarkFont(true)
                        .autoDarkModeEnable(true)
                        .hideBar(BarHide.FLAG_SHOW_BAR)
                        .navigationBarColor(R.color.colorWhite)
                        .init();
            }
        }
    }

    @Override
    public void onDetach() {
        // Detaches the navigator and the adapter from their views and cancels the presenter;
        // onChannelsLoaded also drops results once isAttached is false.
        super.onDetach();
        if (indicator != null)   indicator.setNavigator(null);
        if (viewPager != null)   viewPager.setAdapter(null);
        if (presenter != null)   presenter.cancel();
        releaseResources();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {}

    /* ---------- Internal UI Helpers ---------- */

    private void initNavigator() {
        // Tab titles and pager pages are both backed by the channels list, but in argument mode
        // the navigator shows at most 2 tabs while the pager allows up to 3 pages.
        Activity act = getActivity();
        if (act == null) return;
        CommonNavigator nav = new CommonNavigator(act);
        // Adjust mode spreads the few tabs of the argument mode across the width instead of
        // letting them scroll.
        if (hasArgs) nav.setAdjustMode(true); else nav.setAdjustMode(false);

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override public int getCount() {
                // Example: 5 channels show 2 tabs in argument mode and 5 otherwise.
                return hasArgs
                        ? (channels.size() > 2 ? 2 : channels.size())
                        : channels.size();
            }

            @Override public IPagerTitleView getTitleView(Context ctx, int pos) {
                ChoiceGroup ch = channels.get(pos);
                // Icon tabs scroll to the page with animation; text tabs jump without it.
                if (CacheManager.getInstance().isIconTabStyle()) {
                    IconTitleView iv = new IconTitleView(ctx, ch.nameImgUrl, ch.focusNameImgUrl);
                    iv.setOnClickListener(v -> onTabClick(pos, ch, v));
                    return iv;
                } else {
                    CustomerPagerTitleView tv = VestFactory.createTitleView(ctx);
                    tv.setOnClickListener(v -> onTabClickNoSmooth(pos, ch, v));
                    String name = channels.get(pos).groupName;
                    // In argument mode names longer than 4 characters are cut to their first 4
                    // characters, e.g. a 6-character name shows 4.
                    tv.setText(hasArgs && name.length() > 4 ? name.substring(0, 4) : name);
                    return tv;
                }
            }

            @Override public IPagerIndicator getIndicator(Context ctx) {
                return VestFactory.createIndicator(ctx);
            }

            private void onTabClick(int pos, ChoiceGroup ch, View v) {
                // Tapping the tab that is already selected refreshes that page as well as sending
                // the click event.
                if (pos == currentPosition) refreshCurrentPage();
                HashMap<String, String> exp = new HashMap<>();
                exp.put("plv", String.valueOf(level));
                EventTracker.getInstance().reportEvent("33-1-1", "click",
                        EventTracker.getInstance().buildEventParams(ch.groupId, trace, exp));
                viewPager.setCurrentItem(pos);
            }

            private void onTabClickNoSmooth(int pos, ChoiceGroup ch, View v) {
                if (pos == currentPosition) refreshCurrentPage();
                HashMap<String, String> exp = new HashMap<>();
                exp.put("plv", String.valueOf(level));
                EventTracker.getInstance().reportEvent("33-1-1", "click",
                        EventTracker.getInstance().buildEventParams(ch.groupId, trace, exp));
                viewPager.setCurrentItem(pos, false);
            }
        };
        nav.setAdapter(navigatorAdapter);
        indicator.setNavigator(nav);

        // The adapter reads counts, titles and fragments through PageSource, so it always sees the
        // current channels and fragments lists.
        pagerAdapter = new StorePagerAdapter(getChildFragmentManager(), new PageSource() {
            @Override public int getCount() { return channels.size(); }
            @Override public String getTitle(int i) { return channels.get(i).groupName; }
            @Override public Fragment getFragment(int i) { return fragments.get(i); }
        });

        viewPager.setAdapter(pagerAdapter);
        // Keeps currentPosition in step with the pager and tells the newly selected
        // PageItemFragment its position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int state = 0;
            @Override public void onPageScrolled(int i, float f, int i1) {}
            @Override public void onPageScrollStateChanged(int s) { state = s; }
            @Override public void onPageSelected(int position) {
                currentPosition = position;
                if (fragments.get(currentPosition) instanceof PageItemFragment) {
                    PageItemFragment f = (PageItemFragment) fragments.get(currentPosition);
                    f.setPosition(currentPosition);
                    f.onSelected();
                    // Only the first selection sends the channel show event here; later selections
                    // update the id, and the event is sent on the next show or resume.
                    if (selectedChannelId == -1) {
                        selectedChannelId = f.pageId;
                        reportChannelShow();
                    } else {
                        selectedChannelId = f.pageId;
                    }
                }
                // Each page change schedules a check for blocks that became visible after 500 ms.
                postExposureCheck();
            }
        });
        // Lets the indicator follow pager swipes.
        IndicatorBinder.bind(indicator, viewPager);
    }

    /**
     * Rebuilds fragments so that index i of fragments always belongs to channels[i], then picks
     * the starting tab and updates both adapters.
     */
    private void applyChannels(List<ChoiceGroup> list) {
        noContentView.setVisibility(View.GONE);
        // Both lists are cleared before refilling, so a repeated load replaces the old pages
        // instead of adding to them.
        if (fragments != null) fragments.clear();
        if (channels == null) {
            channels = new ArrayList<>();
        } else {
            channels.clear();
        }
        channels.addAll(list);

        int defaultIdx = 0;
        ChoiceGroup defaultChoice         = null;

        // Each channel gets exactly one page: an AssembleFragment when feedPage is 2, a
        // PageItemFragment otherwise, which keeps the two lists aligned.
        for (ChoiceGroup item : list) {

            if (item.feedPage == 2) {
                AssembleFragment assembleFragment = AssembleFragment.FACTORY.createFragment(
                        item.groupId,
                        TextUtils.isEmpty(trace) ? "33" : trace,
                        pageLevel());
                assembleFragment.setProDialogListener(proDialogListener);
                fragments.add(assembleFragment);
            }

            if (item.feedPage != 2) {
                PageItemFragment pageItemFragment = PageItemFragment.newInstance(
                        trace, item.groupId, item.feedPage, "0");
                pageItemFragment.setStoreListener(this);
                pageItemFragment.setProDialogListener(proDialogListener);
                fragments.add(pageItemFragment);
            }

            // defaultIdx counts channels before the default one. Example with no pending id and
            // choice flags [0, 1, 1]: the first raises it to 1, the second becomes the default,
            // the third is skipped, so the pager opens at index 1.
            if (pendingChannelId == -1) {
                if (item.choice == 1 && defaultChoice == null) {
                    defaultChoice = item;
                    continue;
                }
                if (defaultChoice != null) continue;
            } else {
                if (item.groupId == pendingChannelId) {
                    defaultChoice = item;
                    continue;
                }
                if (defaultChoice != null) continue;
            }
            defaultIdx++;
        }

        // When no channel matched, defaultIdx has counted every item, so it is reset to the first
        // tab.
        if (defaultChoice == null) {
            defaultIdx = 0;
        } else {
            // The default channel's own items are queued for pageData, keyed by its groupId.
            selectedIndex = defaultChoice.groupId;
            if (defaultChoice.items != null) {
                pageItems.addAll(defaultChoice.items);
            }
        }

        // 注意：navigatorAdapter 在 initNavigator() 中已初始化，此处不重复赋值
        navigatorAdapter.notifyDataSetChanged();
        // Both adapters are refreshed after the lists are rebuilt and before the pager is moved,
        // so the target index exists in the adapters.
        viewPager.setDefaultItem(defaultIdx);
        pagerAdapter.notifyDataSetChanged();
        indicator.onPageSelected(defaultIdx);

        ChoiceGroup current = channels.get(defaultIdx);
        Fragment   defaultFragment = fragments.get(defaultIdx);
        if (defaultFragment instanceof PageItemFragment) {
            ((PageItemFragment) defaultFragment).setPosition(defaultIdx);
        }
        // Moving without animation does not rely on onPageSelected, so currentPosition is also set
        // directly.
        viewPager.setCurrentItem(defaultIdx, false);
        currentPosition = defaultIdx;

        // Sends the first channel show event and the first block exposure pass only when no
        // channel had been selected before.
        if (selectedChannelId == -1) {
            selectedChannelId = current.groupId;
            reportChannelShow();
            scheduleExposure();
        }
    }

    private void loadFloatingAd() {
        // Needs visible state, cached config data, an activity and an icon the user has not
        // closed.
        if (isHidden() || CacheManager3.getInstance().data == null
                || CacheManager3.getInstance().data.config == null
                || getActivity() == null
                || floatingIconClosed) return;

        // The show event is sent on every qualifying call, while the image is loaded and made
        // visible only the first time.
        floatingIcon.reportShow();
        if (!floatingIconShown) {
            ImageLoader.loadNoTransition(getActivity(),
                    CacheManager3.getInstance().data.config.imageUrl,
                    floatingIcon);
            floatingIconGroup.setVisibility(View.VISIBLE);
            floatingIconShown = true;
        }
    }

    private void initFloatingIcon() {
        // Uses mRootView, so it runs inside onViewCreated after the root view is set. Both the
        // icon and its close button carry their own event id.
        floatingIconGroup = mRootView.findViewById(R.id.book_store_floating_icon_group);
        floatingIcon      = mRootView.findViewById(R.id.book_store_floating_icon);
        floatingIcon.setBiData("30-7-1", 1, "",
                new HashMap<>());
        floatingIcon.setOnClickListener(this::onFloatingIconClick);

        YYImageView close = mRootView.findViewById(R.id.book_store_floating_close);
        close.setBiData("30-7-2", 1, "",
                new HashMap<>());
        close.setOnClickListener(v -> onFloatingCloseClick(close, v));
    }

    private void hideLoadingImg() {
        loadingImg.setVisibility(View.GONE);
    }

    private void showNoNetView() {
        noNetView.setVisibility(View.VISIBLE);
    }

    private void hideHistoryReadDelayed() {
        historyReadLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing while channels are present; retry clicks and onHiddenChanged rely on this to
     * reload only after a failure.
     */
    private void loadChannels() {
        // Argument mode sends the three filters; the normal mode loads the default channel set.
        if (channels.size() > 0) return;
        noContentView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        showLoading(true);
        if (hasArgs) {
            presenter.load(channelIds, choiceId, blockPrefer);
        } else {
            presenter.load();
        }
    }

    private void scheduleExposure() {
        // Waits 500 ms so the first exposure pass measures views after layout.
        indicator.postDelayed(this::exposeVisibleItems, 500L);
    }

    /**
     * Reports every block currently visible and stores that state in expanded, which later checks
     * compare against.
     */
    private void exposeVisibleItems() {
        for (Map.Entry<View, ChoiceGroup> e
                : exposureItems.entrySet()) {
            boolean visible = e.getKey().getLocalVisibleRect(visibleRect);
            ChoiceGroup item = e.getValue();
            item.expanded = visible;
            if (visible) reportBlockShow(item.groupId);
        }
    }

    /**
     * Reports only blocks that turned visible since the last pass. Example: expanded false and now
     * visible sends one event; still visible next time sends none; hidden again resets the flag.
     */
    private void checkVisibleExposure() {
        for (Map.Entry<View, ChoiceGroup> e
                : exposureItems.entrySet()) {
            boolean visible = e.getKey().getLocalVisibleRect(visibleRect);
            ChoiceGroup item = e.getValue();
            if (visible == item.expanded) continue;
            item.expanded = visible;
            if (visible) reportBlockShow(item.groupId);
        }
    }

    private void postExposureCheck() {
        indicator.postDelayed(this::checkVisibleExposure, 500L);
    }

    private void reportChannelShow() {
        // Nothing is sent until a channel has been selected.
        if (selectedChannelId == -1) return;
        HashMap<String, String> exp = new HashMap<>();
        exp.put("channelId", String.valueOf(selectedChannelId));
        exp.put("plv", String.valueOf(level));
        EventTracker.getInstance().reportEvent("30-2-2", "show",
                EventTracker.getInstance().buildEventParams(0, "", exp));
    }

    /**
     * Uses the fixed trace "33" rather than the current trace field.
     */
    public void reportBlockShow(int blockId) {
        HashMap<String, String> exp = new HashMap<>();
        exp.put("plv", String.valueOf(level));
        EventTracker.getInstance().reportEvent("33-1-2", "show",
                EventTracker.getInstance().buildEventParams(blockId, "33", exp));
    }

    private void onFloatingIconClick(View v) {
        if (getActivity() == null || CacheManager3.getInstance().data == null
                || CacheManager3.getInstance().data.config == null) return;

        // Reads the icon's trace before branching so that links carry it.
        String taskId = floatingIcon.getBiTrace();
        OperationConfig.FloatingAd item = CacheManager3.getInstance().data.config;
        // Ad type 1 opens the reading-time task sheet inside this fragment; other types open the
        // configured link.
        if (item.adType == 1) {
            ReadTimeTaskSheetFragment.newInstance("")
                    .show(getChildFragmentManager(), "ReadTimeTaskSheetFragment");
        } else {
            JsonUtil.openAction(getActivity(), item.link, "", taskId);
        }
    }

    private void onFloatingCloseClick(YYImageView floatingIconGroup,
                                      View v) {
        // The flag keeps the icon hidden for the rest of this fragment's life, since
        // loadFloatingAd checks it first.
        floatingIconClosed = true;
        floatingIconGroup.getBiTrace();
        this.floatingIconGroup.setVisibility(View.GONE);
    }

    /**
     * Reuses the elapsed time that showLoading(false) stores, so the error view appears only after
     * the loading image has been up for 500 ms.
     */
    private void showNetError() {
        showLoading(false);
        if (loadingDuration > 500L) {
            noNetView.setVisibility(View.VISIBLE);
        } else {
            noNetView.postDelayed(this::showNoNetView,
                    500L - loadingDuration);
        }
    }

    private void onBackClick(View v) {
        if (getActivity() != null) getActivity().finish();
    }

    private void onNoContentClick(View v) {
        loadChannels();
    }

    private void onNoNetClick(View v) {
        loadChannels();
    }

    private void onHistoryCloseClick(View v) {
        historyReadLayout.setVisibility(View.GONE);
    }

    private void openHistoryBook(BookShelfItem item,
                                 HashMap<String,String> exp,
                                 Activity act,
                                 String isTmp,
                                 View v) {
        // Hides the banner, builds a trace from the book id, and sends the click event with the
        // map from the show event.
        hideHistoryReadLayout();
        String traceId = EventTracker.getInstance()
                .buildTrace(trace, "33-11-1", item.getBookId() + "");
        EventTracker.getInstance().reportEvent("33-11-1", "click",
                EventTracker.getInstance().buildEventParams(0, trace, exp));

        BookInfo b = new BookInfo();
        b.setName(item.getBookName());
        b.setSiteBookID(item.getBookId());
        b.setImageUrl(item.getBookCover());
        b.setCopyrightName(item.getCopyrightName());
        b.setAuthor(item.getAuthor());
        b.setSource(item.getSource());
        b.setTips(item.getTips());
        // Puts the book on the shelf and records its chapter and offset before opening the reader,
        // so the reader starts from the saved position.
        BookShelfManager.getInstance().addBook(b, item.getChapterIndex(), true, false, false);
        BookShelfManager.getInstance().updateReadPosition(item.getBookId(), item.getChapterIndex(),
                item.getOffsetType(), item.getDisplayOffset());

        // Ids and flags are passed as strings, the temporary flag being "true" or "false".
        Intent intent = new Intent(act, ReadActivity.class);
        intent.putExtra("keyBookId", "" + item.getBookId());
        intent.putExtra("keyIsTmpBook", isTmp);
        intent.putExtra("plv", String.valueOf(level));
        intent.putExtra("keyIsTmpBookTrace", traceId);
        intent.putExtra("shortcut_bundle_type", 6);
        // Only temporary books carry the saved offset, since shelf books have their position
        // stored just above.
        if ("true".equals(isTmp)) {
            intent.putExtra("shortcut_last_book_Offset",
                    ReaderPrefs.getInstance().getLastBookOffset());
        }
        // Brings an existing reader activity to the front instead of creating another one; the
        // result comes back under request code 24.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        act.startActivityForResult(intent, 24);
    }

    private void releaseResources() {}

    /* ---------- ProDialogView ---------- */

    ProDialogView proDialogListener = new ProDialogView() {
        // Child pages show and hide progress through this fragment's loading image, so the 500 ms
        // minimum display applies to them as well.
        @Override public void showProDialog() { showLoading(true); }
        @Override public void hideProDialog() { showLoading(false); }
    };

    /* ---------- Pager Adapter ---------- */

    private class StorePagerAdapter extends FragmentPagerAdapter {
        /**
         * Reads pages through PageSource instead of holding its own list, so it follows changes to
         * channels and fragments.
         */
        private final PageSource pageSource;

        StorePagerAdapter(FragmentManager fm, @NonNull PageSource source) {
            super(fm);
            pageSource = source;
        }

        @Override public int getCount() {
            // In argument mode at most 3 pages are offered, e.g. 5 channels give 3 pages.
            return hasArgs
                    ? (pageSource.getCount() > 3 ? 3 : pageSource.getCount())
                    : pageSource.getCount();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container,
                                int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Called only when the fragment manager has no fragment for this position yet.
            return pageSource.getFragment(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment it already holds rather than the one from
            // getItem; writing it back keeps fragments pointing at the instance the user actually
            // sees.
            Object item = super.instantiateItem(container, position);
            fragments.set(position, (Fragment) item);
            return item;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pageSource.getTitle(position);
        }
    }

    /**
     * Lets the adapter read the outer fragment's lists without holding copies of them.
     */
    private interface PageSource {
        int      getCount();
        String   getTitle(int position);
        Fragment getFragment(int position);
    }
}
