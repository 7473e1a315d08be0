/*
 * Shows a screen of ranking lists as swipeable pages with a tab strip above them, plus a
 * configurable floating icon, a search button and an optional back button. Arguments from
 * newInstance are read in onViewCreated and passed to the presenter. The presenter answers through
 * the view contract methods, which post to the UI thread. A successful result fills rankItems and
 * pageFragments, builds the tab strip and selects the chosen page. Visibility timing is shared
 * through loadElapsed, so the pager, empty and network-error views never appear earlier than 500
 * ms after loading began, and tab exposure is reported from views recorded in viewToItem.
 */
package com.evveza.adreader.ui.main.rankList.newversion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.SignTaskListener;
import com.evveza.adreader.ui.main.rankList.newversion.item.RankItemFragment;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.UiState;
import com.evveza.adreader.util.cache.CacheManager3;
import com.evveza.adreader.vest.CustomerPagerTitleView;
import com.evveza.adreader.vest.VestFactory;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;

import rank.RankBook;
import rank.RankData;

import imageload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RankListFragment extends YYBasePageFragment implements RankListContract.View2, View.OnClickListener {

    /**
     * Default page id for event traces. onViewCreated replaces it with a trace built from the
     * "source" argument, and setPageSource replaces it too.
     */
    private String pageId = "30-2-9";

    private RankListContract.Presenter presenter;
    private MagicIndicator indicator;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter titleAdapter = null;
    /**
     * Kept in the same order as rankItems, so one index selects both a tab and its page.
     */
    private final List<RankItemFragment> pageFragments = new ArrayList<>();
    private final List<RankBook> rankItems = new ArrayList<>();
    /**
     * Name of the selected rank. Exposure events compare it with each tab's name to set
     * "isSelected".
     */
    private String currentTag;

    private AutoViewPager viewPager;
    private YYImageView searchButton;
    private View noContentLayout;
    private View noNetLayout;
    //返回按钮
    private ImageView backButton;

    private ImageView loadingImage;

    public int currentIndex = 0;
    private RankPagerAdapter pagerAdapter;

    /**
     * -1 until the first successful load. reportPageShow stays silent while it is -1, so the first
     * page-show and visible-tab reports are sent only once.
     */
    private int loadedChannelId = -1;
    /**
     * Written by setRefreshing. While false, tab and search clicks refresh the current page
     * instead of switching or opening search.
     */
    private boolean pagerScrollable = true;

    private boolean supportBack = false;

    private int classifyId;
    private int rankId;
    private int navType;
    private int navId;

    /**
     * Filled as title views are created in initIndicator. The exposure methods walk it to test
     * which tabs are on screen.
     */
    private Map<View, RankBook> viewToItem = new HashMap<>();

    /**
     * One scratch rectangle reused by every getLocalVisibleRect call.
     */
    private Rect visibleRect = new Rect();

    public static boolean sVisible;

    @Override
    protected int getResId() {
        return R.layout.fragment_book_rank_list_v2;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (indicator != null) {
            indicator.setNavigator(null);
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        Bundle args = getArguments();
        supportBack = args.getBoolean("supportBack");
        classifyId = args.getInt("classifyID");
        rankId = args.getInt("rankId");
        navType = args.getInt("navType");
        navId = args.getInt("navId");
        String source = args.getString("source");

        if (!TextUtils.isEmpty(source)) {
            // An empty source keeps the default pageId.
            pageId = EventTracker.getInstance().buildTrace(source, pageId, "");
        }

        // Both lists are cleared so a recreated view starts with no stale tabs or pages.
        pageFragments.clear();
        rankItems.clear();

        new SignService(this);
        indicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.book_rank_list_new_view_pager);
        searchButton = view.findViewById(R.id.book_rank_list_new_search);
        noContentLayout = view.findViewById(R.id.view_no_content_layout);
        noNetLayout = view.findViewById(R.id.view_no_net_layout);
        backButton = view.findViewById(R.id.book_rank_list_new_back);
        loadingImage = view.findViewById(R.id.loading_img);
        ImageLoader.loadGif(getActivity(), R.drawable.page_loading, loadingImage);

        // The search button reports under event id "44-1-1", using this page's trace.
        searchButton.setBiData("44-1-1", 0, pageId, new HashMap<>());
        initPagerAdapter();
        initPageListener();
        //初始加载更新数据
        requestRankList();
        bindListeners();
        initFloatingIcon();
    }

    public String getCurrentSource() {
        return currentTag;
    }

    //初始化
    private void initPageListener() {
        // Switching pages updates currentIndex and currentTag, preloads the neighbours and, 500 ms
        // later, reports tabs that have newly become visible.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Returns early before any data has loaded, so no list lookup runs on an empty
                // page list.
                if (pageFragments.size() == 0)
                    return;
                currentTag = pageFragments.get(position).rankName;
                preloadPages(true, -1);
                postReportExposure();
            }
        });
    }

    /**
     * A thin FragmentPagerAdapter whose count, titles and fragments all come from a PageProvider.
     * Each call reads the shared lists at that moment.
     */
    private static class RankPagerAdapter extends FragmentPagerAdapter {
        private final PageProvider pageProvider;


        RankPagerAdapter(FragmentManager fm, @NonNull PageProvider provider) {
            super(fm);
            this.pageProvider = provider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return pageProvider.getCount();
        }

        @Override
        public @Nullable
        CharSequence getPageTitle(int position) {
            return pageProvider.getTitle(position);
        }

        @Override
        public @NonNull
        Fragment getItem(int position) {
            return pageProvider.createFragment(position);
        }
    }

    /**
     * Supplies pager content from the fragment's lists. It lets the static adapter read them
     * without holding the fragment itself.
     */
    private interface PageProvider {
        int getCount();

        String getTitle(int position);

        Fragment createFragment(int position);
    }

    //设置导航栏
    private void initIndicator(List<RankBook> books) {
        if (getActivity() == null)
            return;
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Five tabs or fewer use adjust mode and share the strip's width. With six or more, the
        // tabs keep their own widths and the strip scrolls.
        if (books != null && books.size() != 0)
            commonNavigator.setAdjustMode(books.size() <= 5);
        titleAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return rankItems.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return VestFactory.createIndicator(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView titleView = VestFactory.createTitleView(context, rankItems.get(index).name);
                // Each title view is also recorded against its RankBook, for the exposure reports.
                titleView.setOnClickListener(v -> onTitleClick(index, v));
                viewToItem.put(titleView, rankItems.get(index));
                return titleView;
            }

            // While the pager is locked, a tap refreshes the current page. A tap on the selected
            // tab refreshes that page's item. Any other tap sets currentTag and switches page.
            private void onTitleClick(int urlIndex, View v) {
                if (!pagerScrollable) {
                    refreshCurrentPage();
                    return;
                }
                if (urlIndex == currentIndex) {
                    refreshCurrentItem();
                    return;
                }
                if (pageFragments.size() != 0)
                    currentTag = (pageFragments.get(urlIndex).rankName);
                viewPager.setCurrentItem(urlIndex);
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        indicator.setNavigator(commonNavigator);

        IndicatorBinder.bind(indicator, viewPager);
    }

    //预加载当前页及相邻页
    private void preloadPages(boolean isLoadNative, int setCurrentItem) {
        if (setCurrentItem != -1) {
            currentIndex = setCurrentItem;
            if (viewPager != null)
                viewPager.setCurrentItem(setCurrentItem);
        }
        int leftIndex = currentIndex - 1;
        int nextIndex = currentIndex + 1;
        if (nextIndex > pageFragments.size() - 1)
            nextIndex = pageFragments.size() - 1;
        if (leftIndex < 0)
            leftIndex = 0;
        if (isLoadNative) {
            pageFragments.get(currentIndex).preload();
        }
        pageFragments.get(nextIndex).preload();
        pageFragments.get(leftIndex).preload();
    }

    //请求
    private void requestRankList() {
        // The spinner and its start time are set before the request, so a later
        // toggleLoading(false) can measure how long the load took.
        toggleLoading(true);
        // Passes the four ids read from the arguments to the presenter.
        presenter.reportExposure(classifyId, rankId, navType, navId);
    }

    //控制UI
    private long loadStartTime;

    //调用方法停止加载动画
    private void hideLoading() {
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * 控制UI
     */
    public void toggleLoading(boolean loading) {
        if (loadingImage == null) {
            return;
        }
        if (loading) {
            loadStartTime = SystemClock.currentThreadTimeMillis();
            loadingImage.setVisibility(View.VISIBLE);
        } else {
            loadElapsed = SystemClock.currentThreadTimeMillis() - loadStartTime;
            if (loadElapsed > 500) {
                loadingImage.setVisibility(View.GONE);
            } else {
                loadingImage.postDelayed(this::hideLoading, 500 - loadElapsed);
            }
        }
    }

    /**
     * Refreshes the page at currentIndex by calling its header-click handler, and does nothing
     * while there are no pages.
     */
    public void refreshCurrentPage() {
        if (pageFragments == null || pageFragments.size() == 0) {
            return;
        }
        RankItemFragment current = pageFragments.get(currentIndex);
        if (current != null) {
            current.onHeaderClick();
        }
    }


    //浮窗
    private ViewGroup floatingGroup;
    private YYImageView floatingIcon;
    /**
     * Set on the first successful show, so later calls only report exposure and do not reload the
     * image.
     */
    private boolean floatingShown;
    /**
     * Set when the close button is tapped. After that the icon is never shown again by this
     * fragment instance.
     */
    private boolean floatingClosed;

    private void initFloatingIcon() {
        // The floating image and its link come from the app config's floatConfig. With no config
        // the icon loads no image.
        floatingGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setBiData("30-7-1", 2, "", new HashMap<>());
        if (CacheManager3.getInstance().appConfig != null && CacheManager3.getInstance().appConfig.floatConfig != null) {
            ImageLoader.loadNoTransition(getActivity(), CacheManager3.getInstance().appConfig.floatConfig.imageUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(v -> onFloatingIconClick(v));

        YYImageView close = mRootView.findViewById(R.id.book_rank_floating_close);
        close.setBiData("30-7-2", 2, "", new HashMap<>());
        close.setOnClickListener(v -> onFloatingCloseClick(close, v));
    }

    /**
     * Called on resume and on each hide or show change. While the icon is not closed, every call
     * reports a show, but only the first visible call loads the image and makes the group visible.
     */
    private void showFloatingIcon() {
        if (isHidden() || CacheManager3.getInstance().appConfig == null || CacheManager3.getInstance().appConfig.floatConfig == null || getActivity() == null) {
            return;
        }
        if (floatingClosed) {
            return;
        }
        floatingIcon.reportShow();
        if (floatingShown) {
            return;
        }
        ImageLoader.loadNoTransition(getActivity(), CacheManager3.getInstance().appConfig.floatConfig.imageUrl, floatingIcon);
        floatingGroup.setVisibility(View.VISIBLE);
        floatingShown = true;
    }

    private void onFloatingIconClick(View target) {
        if (getActivity() == null || CacheManager3.getInstance().appConfig == null || CacheManager3.getInstance().appConfig.floatConfig == null) {
            return;
        }
        // The icon's trace is passed with the opened link, so the target page can attribute the
        // visit.
        String trace = floatingIcon.getBiTrace();
        JsonUtil.openUrl(getActivity(), CacheManager3.getInstance().appConfig.floatConfig.link, "", trace);
    }

    private void onFloatingCloseClick(YYImageView target, View push) {
        floatingClosed = true;
        target.getBiTrace();
        floatingGroup.setVisibility(View.GONE);
    }


    /**
     * Failure path: the spinner is hidden, and the network-error view appears no sooner than 500
     * ms after loading started.
     */
    private void handleLoadFailure() {
        toggleLoading(false);
        showNetErrorDelayed();
    }

    /**
     * Uses the loadElapsed just stored by toggleLoading(false), so the error view appears when the
     * spinner goes away.
     */
    private void showNetErrorDelayed() {
        if (loadElapsed > 500) {
            showNetError();
        } else {
            noNetLayout.postDelayed(this::showNetErrorNow, 500 - loadElapsed);
        }
    }

    private void showNetErrorNow() {
        showNetError();
    }

    /**
     * Shows only the network-error view. Tapping it retries through onClick.
     */
    private void showNetError() {
        noNetLayout.setVisibility(View.VISIBLE);
        noContentLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread. toggleLoading(false) comes first so loadElapsed is set before
     * showPagerDelayed reads it. A null book list is handled as a failure through showRankTitle.
     */
    private void onRankDataLoaded(RankData data) {
        toggleLoading(false);
        List<RankBook> books = presenter.buildBookList(data);
        presenter.attachView(data);
        if (books == null) {
            showRankTitle(0, "");
            return;
        }
        rankItems.clear();
        rankItems.addAll(books);
        String sourcePath = EventTracker.getInstance().buildTrace("", pageId, String.valueOf(presenter.getTotalCount()));
        // The fragment list and books go to the presenter before the selected page is looked up,
        // and pageFragments.get below needs an entry at getSelectedIndex.
        presenter.mergeItems(pageFragments, books, sourcePath);
        showPagerDelayed();
        initIndicator(books);
        RankItemFragment firstFragment = pageFragments.get(presenter.getSelectedIndex());
        currentTag = rankItems.get(presenter.getSelectedIndex()).name;
        firstFragment.setPageData(data.pageData);
        // The adapter, default item, tab highlight and current item are all set to the presenter's
        // selected index. The change is made without animation, so the pager opens on that page.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setDefaultItem(presenter.getSelectedIndex());
        indicator.onPageSelected(presenter.getSelectedIndex());
        viewPager.setCurrentItem(presenter.getSelectedIndex(), false);
        currentIndex = presenter.getSelectedIndex();
        if (loadedChannelId == -1) {
            // Set before reportPageShow, which returns early while loadedChannelId is still -1.
            loadedChannelId = presenter.getTotalCount();
            reportPageShow();
            postReportVisible();
        }
    }

    /**
     * Reveals the pager either now or after the rest of the 500 ms minimum, matching when the
     * spinner goes away.
     */
    private void showPagerDelayed() {
        if (loadElapsed > 500) {
            showPagerNow();
        } else {
            noNetLayout.postDelayed(this::revealPager, 500 - loadElapsed);
        }
    }

    private void revealPager() {
        showPagerNow();
    }

    private void showPagerNow() {
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty view, with the same 500 ms minimum as the pager and error views.
     */
    private void showEmptyDelayed() {
        if (loadElapsed > 500) {
            showEmptyNow();
        } else {
            noNetLayout.postDelayed(this::revealEmpty, 500 - loadElapsed);
        }
    }

    private void revealEmpty() {
        showEmptyNow();
    }

    private void showEmptyNow() {
        noContentLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Reports every tab that is currently on screen and records each tab's visibility. The record
     * is the baseline that reportExposure compares against later. Nothing is reported while
     * currentTag is empty.
     */
    private void reportVisibleRanks() {
        String sourcePath = EventTracker.getInstance().buildTrace("", pageId, String.valueOf(presenter.getTotalCount()));
        for (Map.Entry<View, RankBook> entry : viewToItem.entrySet()) {
            boolean currentVisible = entry.getKey().getLocalVisibleRect(visibleRect);
            RankBook item = entry.getValue();
            String rankTitle = item.name;
            int rankId = item.id;
            item.visible = currentVisible;
            if (!currentVisible || TextUtils.isEmpty(currentTag)) {
                continue;
            }
            reportRankExposure(rankId, currentTag.equals(rankTitle), sourcePath);
        }
    }

    private void reportPageShow() {
        // Sends nothing before the first load, while hidden, with no pages, or with no presenter.
        if (loadedChannelId == -1 || isHidden() || pageFragments.size() == 0 || presenter == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "" + presenter.getTotalCount());
        params.put("type", pageFragments.get(currentIndex).getType());
        // supportBack is sent as "1" when a back button is shown and "2" when it is not.
        if (supportBack) {
            params.put("supportBack", "1");
        } else {
            params.put("supportBack", "2");
        }

        EventTracker.getInstance().reportEvent("30-2-9", "show", EventTracker.getInstance().buildEventParams(0, "",
                params));
    }

    /**
     * Waits 500 ms so the tab strip has laid out before visibility is measured.
     */
    private void postReportVisible() {
        indicator.postDelayed(this::reportVisibleRanks, 500);
    }

    private void postReportExposure() {
        indicator.postDelayed(this::reportExposure, 500);
    }

    /**
     * Unlike reportVisibleRanks, this reports only tabs whose visibility changed to visible since
     * the last check. Tabs that stayed visible are not reported again.
     */
    private void reportExposure() {
        String sourcePath;
        for (Map.Entry<View, RankBook> entry : viewToItem.entrySet()) {
            RankBook item = entry.getValue();
            boolean currentVisible = entry.getKey().getLocalVisibleRect(visibleRect);
            if (currentVisible == item.visible) continue;
            item.visible = currentVisible;
            if (!currentVisible || currentTag == null) continue;
            sourcePath = EventTracker.getInstance().buildTrace("", pageId, String.valueOf(presenter.getTotalCount()));
            reportRankExposure(item.id, currentTag.equals(item.name), sourcePath);
        }
    }

    private void bindListeners() {
        searchButton.setOnClickListener(this);
        // The back button is made visible and clickable only when the fragment was created with
        // supportBack.
        if (supportBack) {
            backButton.setImageResource(R.drawable.vector_back_white);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
        }
        noContentLayout.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
    }

    /**
     * instantiateItem writes back the fragment the FragmentManager actually returns. That can be
     * an instance it already holds rather than the one from getItem. This keeps pageFragments
     * pointing at the attached pages that preload and refresh calls reach.
     */
    private void initPagerAdapter() {
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager(), new PageProvider() {
            @Override
            public int getCount() {
                return rankItems.size();
            }

            @Override
            public String getTitle(int position) {
                return rankItems.get(position).name;
            }

            @Override
            public Fragment createFragment(int position) {
                return pageFragments.get(position);
            }
        }) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                pageFragments.set(position, (RankItemFragment) item);
                return item;
            }
        };
    }

    private SignTaskListener mainHost;

    public void setMainHost(SignTaskListener mainHost) {
        this.mainHost = mainHost;
    }

    @Override
    public void setPageState(boolean changeHidden, int setCurrentItem) {
        if (pageFragments.isEmpty()) {
            return;
        }
        String sourcePath = EventTracker.getInstance().buildTrace("", pageId, String.valueOf(presenter.getTotalCount()));
        for (RankItemFragment fragment : pageFragments) {
            fragment.resetPage();
            fragment.setTrace(sourcePath);
        }
        preloadPages(true, setCurrentItem);
        if (changeHidden) {
            pageFragments.get(currentIndex).reportEvent("show");
        }
    }

    @Override
    public void showQuery(RankData rankData) {
        if (presenter == null || getActivity() == null || rankData == null) {
            YYHandler.getInstance().runOnUi(() -> {
                toggleLoading(false);
                showEmptyDelayed();
            });
            return;
        }
        YYHandler.getInstance().runOnUi(() -> RankListFragment.this.onRankDataLoaded(rankData));
    }

    @Override
    public int getViewMode(boolean mask) {
        if (getActivity() == null) {
            return 0;
        }
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).toggleFloatingMask(mask);
        }
        return 0;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (viewPager != null) {
            pagerScrollable = refreshing;
            viewPager.setScrollable(refreshing);
        }
    }

    @Override
    public void setPresenter(RankListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRankTitle(int rankId, String categoryName) {
        if (getActivity() == null || !isAttached)
            return;
        YYHandler.getInstance().runOnUi(this::handleLoadFailure);
    }


    @Override
    public void showToast(String text) {
        // Drops a toast requested very soon after the previous one.
        if (ClickUtil.isFastDoubleClick50())
            return;
        ToastUtil.show(getActivity(), text, Toast.LENGTH_SHORT);
    }

    public void refreshCurrentItem() {
        if (pageFragments.size() > 0)
            pageFragments.get(currentIndex).refreshPageItemFragment();
    }

    /**
     * 数据上报方法
     */
    public void reportRankExposure(int rankId, boolean selected, String sourcePath) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", "" + presenter.getTotalCount());
        params.put("rankId", rankId + "");
        if (selected) {
            params.put("isSelected", "1");
        } else {
            params.put("isSelected", "0");
        }
        EventTracker.getInstance().reportEvent("44-2-1", "show", EventTracker.getInstance().buildEventParams(rankId, sourcePath,
                params));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_rank_list_new_search://只接受点击事件
                if (getActivity() == null || ClickUtil.isFastDoubleClick(v.getId()))
                    return;
                // When the pager is unlocked, the tap sends a click event and opens search with
                // this page's trace. When it is locked, the tap refreshes the current page.
                if (pagerScrollable) {
                    String sourcePath = EventTracker.getInstance().buildTrace("", pageId, String.valueOf(presenter.getTotalCount()));
                    Map<String, String> params = new HashMap<>();
                    EventTracker.getInstance().reportEvent("44-1-1", "click", EventTracker.getInstance().buildEventParams(0, sourcePath,
                            params));
                    JsonUtil.openUrl(getActivity(), "evveza://bookStore/search/", "", sourcePath);
                } else {
                    refreshCurrentPage();
                }
                break;
            case R.id.title_root:
                refreshCurrentPage();
                break;
            // Tapping the empty or network-error view hides it and starts the request again, which
            // shows the spinner.
            case R.id.view_no_content_layout:
                if (getActivity() == null)
                    return;
                noContentLayout.setVisibility(View.GONE);
                requestRankList();
                break;
            case R.id.view_no_net_layout:
                if (getActivity() == null)
                    return;
                noNetLayout.setVisibility(View.GONE);
                requestRankList();
                break;
            case R.id.book_rank_list_new_back:
                if (getActivity() == null)
                    return;
                getActivity().finish();
                break;
        }
    }

    /**
     * The bundle keys must match those read in onViewCreated, including the capitalised
     * "classifyID".
     */
    public static RankListFragment newInstance(boolean supportBack, int classifyID, int rankId, int navType, int navId, String source) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("supportBack", supportBack);
        bundle.putInt("classifyID", classifyID);
        bundle.putInt("rankId", rankId);
        bundle.putInt("navType", navType);
        bundle.putInt("navId", navId);
        bundle.putString("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPageSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        // Later traces use "<source>_44" as the page id. An empty source keeps the current one.
        pageId = source + "_44";
        for (RankItemFragment fragment : pageFragments) {
        }
    }

    /**
     * 定时器
     */
    long loadElapsed;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null)
            return;
        DialogManager.getInstance().postShowRaffle(getActivity(), 50L);
        refreshStatusBar();
        showFloatingIcon();
        if (!hidden) {
            reportPageShow();
            if (noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE && Util.Network.isConnected()) {
                noNetLayout.setVisibility(View.GONE);
                requestRankList();
            }
            applyStatusBar(getResources().getBoolean(R.bool.book_rank_list_state_bar));
        }
        // The night-mode setting only decides the navigation bar colour. Both branches use a
        // transparent status bar with dark font.
        final ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.readMenu)
                    .init();
        } else {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.colorWhite)
                    .init();
        }
    }

    /**
     * While visible it sets light status-bar mode. It also starts the main host when the
     * built-in-book flag is set, the host is not active and UiState allows it.
     */
    private void refreshStatusBar() {
        if (getActivity() == null) {
            return;
        }
        if (!isHidden()) {
            Util.App.setStatusBarLightMode(getActivity(), true);
        }
        if (!isHidden() && AppStateStore.isObtainBuiltinBook() && mainHost != null && !mainHost.isActive()) {
            if (UiState.canShow((BaseActivity) getActivity(), 2)) {
                mainHost.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatusBar();
        showFloatingIcon();
        if (!isHidden()) {
            applyStatusBar(getResources().getBoolean(R.bool.book_rank_list_state_bar));
        }
        final ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.readMenu)
                    .init();
        } else {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.colorWhite)
                    .init();
        }
    }

    /**
     * fontBlack comes from the book_rank_list_state_bar resource and sets both dark status-bar
     * font and auto dark mode. Night mode only changes the navigation bar colour.
     */
    private void applyStatusBar(boolean fontBlack) {
        final ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(fontBlack)
                    .autoDarkModeEnable(fontBlack)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.readMenu)
                    .init();
        } else {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(fontBlack)
                    .autoDarkModeEnable(fontBlack)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.colorWhite)
                    .init();
        }
    }


    /**
     * Forwards a tab and position to the presenter. It does nothing before setPresenter has been
     * called.
     */
    public void notifyPageChanged(int tabId, int position) {
        if (presenter != null) {
            presenter.setSelection(tabId, position);
        }
    }

    /**
     * Asks the presenter to reload. It does nothing while no presenter is set.
     */
    public void refreshRankList() {
        if (presenter != null) {
            presenter.reload();
        }
    }

}
