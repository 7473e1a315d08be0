/*
 * Shows a tabbed screen of book vaults: onViewCreated reads the back, classify, rank and source
 * arguments, wires a MagicIndicator title strip and an AutoViewPager to the shared titles and
 * fragments lists, then requests the vault list. getBookVaultData picks an API call from
 * supportBack and whether classifyId and rankId are empty. A code 0 response is parsed into
 * BookVaultBean objects and handed to the UI thread, where each vault becomes one title and one
 * child page. A failure shows the network error layout and a non-zero code shows the empty layout;
 * tapping either hides it, shows a loading dialog and requests again.
 */
package com.evveza.adreader.ui.main.bookselected;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.fragment.bookVault.BookVaultPageIFragment;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BookSelectedFragment extends YYBasePageFragment {
    
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_SUPPORT_BACK = "supportBack";
    private static final String KEY_CLASSIFY_ID = "classifyID";
    private static final String KEY_RANK_ID = "rankId";
    private static final String KEY_SOURCE_ID = "sourceId";

    /**
     * Given to every page as its channel id, to the search jump as the button name, and to the
     * page-view report; onViewCreated replaces it whenever arguments are set.
     */
    public String sourceId = "";

    private View emptyLayout;
    private View netErrorLayout;
    private AutoViewPager viewPager;
    private MagicIndicator magicIndicator;
    private CommonNavigatorAdapter navigatorAdapter = null;    
    /**
     * Kept parallel with titles: index i of both lists describes the same vault, and both adapters
     * report titles.size() as their count.
     */
    private final List<BookVaultPageIFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * Position of the selected page, set by showBookVaults and onPageSelected; refreshCurrentPage
     * and the drag logic read it.
     */
    private int currentIndex = 0;
    private YYImageView searchView;
    private BookVaultPagerAdapter pagerAdapter;
    /**
     * Created only by the two retry handlers, so on the first load requestFinish has nothing to
     * dismiss.
     */
    private LoadingDialog loadingDialog;
    private boolean supportBack = false;
    private String classifyId = "";
    private String rankId = "";

    //返回
    private void onBackClick(View view) {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    //搜索
    private void onSearch(View view, String buttonName) {
        if (getActivity() == null) {
            return;
        }
        JsonUtil.jumpToUrl(getActivity(), "evveza://bookStore/search/", "", buttonName);
    }

    //刷新--空布局
    private void onEmptyRetryClick(View view) {
        if (getActivity() == null) {
            return;
        }
        // The layout is hidden before the dialog appears so it cannot cover the loading state; a
        // new dialog replaces any earlier reference.
        emptyLayout.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();
        getBookVaultData();
    }

    //刷新--联网布局
    private void onNetErrorRetryClick(View view) {
        if (getActivity() == null) {
            return;
        }
        netErrorLayout.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();
        getBookVaultData();
    }
    
    //设置要展示的数据
    private void showBookVaults(List<BookVaultBean> bookVaults) {
        // Stops once the fragment has no activity or isAttached is false, so no view is touched
        // after the fragment leaves.
        if (getActivity() == null || !isAttached) {
            return;
        }
        // Dismisses any dialog shown by a retry click.
        requestFinish();
        emptyLayout.setVisibility(View.GONE);
        // index counts vaults before the first one whose choice is 1. Example: choices [0, 0, 1,
        // 1] give index 2, the first chosen vault. With no chosen vault, as in [0, 0], index ends
        // at 2, the list size, and is reset to 0 below.
        int index = 0;
        BookVaultBean choice = null;
        for (BookVaultBean vault : bookVaults) {
            titles.add(vault.getName());
            BookVaultPageIFragment fragment = BookVaultPageIFragment.newInstance();
            fragment.setChannelId(sourceId, vault.getId());
            fragment.setRadioGroupData(vault.getItems(), vault.getId());
            fragments.add(fragment);
            if (vault.getChoice() == 1 && choice == null) {
                choice = vault;
            } else if (choice == null) {
                index ++;
            }
        }
        if (choice == null) {
            index = 0;
        }
        // Run only after both lists are filled, so the navigator builds one title per vault and
        // the pager sees the new count; the indicator is told about the selection directly and the
        // pager jumps there without animation.
        navigatorAdapter.notifyDataSetChanged();
        viewPager.setDefaultItem(index);
        pagerAdapter.notifyDataSetChanged();
        magicIndicator.onPageSelected(index);
        viewPager.setCurrentItem(index, false);
        currentIndex = index;
    }

    /**
     * Stores all four values as arguments so onViewCreated can read them when the view is built.
     */
    public static BookSelectedFragment newInstance(boolean supportBack, String classifyId, String rankId, String sourceId) {
        BookSelectedFragment fragment = new BookSelectedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SUPPORT_BACK, supportBack);
        bundle.putString(KEY_CLASSIFY_ID, classifyId);
        bundle.putString(KEY_RANK_ID, rankId);
        bundle.putString(KEY_SOURCE_ID, sourceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    //加载到数据后
    private void onBookVaultsLoaded(List<BookVaultBean> bookVaults) {
        if (getActivity() == null) {
            return;
        }
        // The list is handed to showBookVaults through YYHandler's runOnUi, so the views are
        // changed from there and not on the callback's thread.
        YYHandler.getInstance().runOnUi(() -> showBookVaults(bookVaults));
    }

    //初始化MagicIndicator和ViewPager
    private void initIndicatorAndPager() {
        if (getActivity() == null) {
            return;
        }
        // Must run after viewPager is assigned, because the title clicks and the pager adapter
        // below use it.
        magicIndicator = (MagicIndicator) mRootView.findViewById(R.id.magic_indicator_1);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the strip.
        commonNavigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setYOffset(10);
                indicator.setLineWidth(JsonUtil.dp2px(15.0f));
                indicator.setRoundRadius(JsonUtil.dp2px(2.0f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(getResources().getColor(R.color.color_theme));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.black333));
                titleView.setSelectedColor(getResources().getColor(R.color.topTextColor));
                titleView.setTextSize(20);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // index stays below getCount(), which is titles.size(), so the lookup is in range.
                titleView.setText(titles.get(index));
                titleView.setGravity(Gravity.TOP);
                // A title tap moves the pager with animation; the scroll listener below then
                // updates currentIndex.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Gives the static adapter read access to this fragment's two lists without it holding the
        // fragment itself.
        PageProvider provider = new PageProvider() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public String getTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Fragment getFragment(int position) {
                return fragments.get(position);
            }
        };
        pagerAdapter = new BookVaultPagerAdapter(getChildFragmentManager(), provider) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment already held by the FragmentManager,
                // such as one restored after recreation, instead of the one from getItem. Writing
                // it back keeps the list pointing at the page on screen, so the scroll listener
                // and refreshCurrentPage call the live instance.
                Object item = super.instantiateItem(container, position);
                fragments.set(position, (BookVaultPageIFragment) item);
                return item;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last state seen by onPageScrollStateChanged; the progress logic below runs only
            // while the user is dragging, not while the pager settles.
            int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    // position is the left page of the pair in view. When currentIndex is greater,
                    // the user is dragging back toward position: it shows its progress dialog once
                    // positionOffset is at most 0.4, that is, once it covers at least 60% of the
                    // pager. Example: from page 2 back to page 1, position is 1 and the offset
                    // falls from 1 toward 0, crossing 0.4.
                    if (currentIndex > position) {
                        if (positionOffset <= 0.4f) {
                            fragments.get(position).showProgressDialog();
                        } else {
                            fragments.get(position).closeProgressDlg();
                        }
                    } else {
                        // Dragging forward, the incoming page is position + 1; it shows its dialog
                        // from an offset of 0.6. The bound check keeps the last page from reading
                        // past the list.
                        int index = position + 1;
                        if (index < fragments.size()) {
                            if (positionOffset >= 0.6f) {
                                fragments.get(index).showProgressDialog();
                            } else {
                                fragments.get(index).closeProgressDlg();
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Called after a change of page, including title taps, so currentIndex follows
                // every selection before the new page is told to show its dialog.
                currentIndex = position;
                fragments.get(currentIndex).showProgressDialog();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;

            }
        });
        IndicatorBinder.bind(magicIndicator, viewPager);
        
    }

    
    private void reportPageView() {
        // Runs only once onViewCreated has found the search view; it then sets the report data
        // with the current sourceId and reports the view as shown.
        if (searchView != null) {
            searchView.setBiData("10-2-1", 0, sourceId, new HashMap<>());
            searchView.reportShow();
        }
    }

    private void getBookVaultData() {
        // Loads once per view: only onViewCreated empties titles, so later calls return here after
        // a successful load.
        if (titles.size() > 0) {
            return;
        }

        // Clears any earlier error or empty state before the new request.
        emptyLayout.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }

        // With supportBack the rank call is used even when both ids are empty; without it, the
        // plain call with an empty argument is used only when both ids are empty.
        if (supportBack) {
            BookSelectedApi.instance().getBookVaultDataWithRankId(classifyId, rankId, new ApiListener() {
                @Override
                public void onFailure(int code, String message) {
                    if (getActivity() == null) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> {
                        if (getActivity() != null && isAttached) {
                            requestFinish();
                            netErrorLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (getActivity() == null || !isAttached) {
                        return;
                    }
                    // Code 0 is the success case; the anonymous TypeToken subclass keeps the List
                    // element type so Gson can build BookVaultBean objects.
                    if (response.getCode() == 0) {
                        List<BookVaultBean> bookVaults = JsonUtil.fromJson(response.getData(), new TypeToken<List<BookVaultBean>>() {}.getType());
                        onBookVaultsLoaded(bookVaults);
                    } else {
                        // Any other code shows the empty layout, whose click retries the request.
                        YYHandler.getInstance().runOnUi(() -> {
                            if (getActivity() != null && isAttached) {
                                requestFinish();
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        } else if (TextUtils.isEmpty(classifyId) && TextUtils.isEmpty(rankId)) {
            BookSelectedApi.instance().getBookVaultData("", new ApiListener() {
                @Override
                public void onFailure(int code, String message) {
                    if (getActivity() == null || !isAttached) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> {
                        if (getActivity() != null && isAttached) {
                            requestFinish();
                            netErrorLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (getActivity() == null || !isAttached) {
                        return;
                    }
                    if (response.getCode() == 0) {
                        List<BookVaultBean> bookVaults = JsonUtil.fromJson(response.getData(), new TypeToken<List<BookVaultBean>>() {}.getType());
                        onBookVaultsLoaded(bookVaults);
                    } else {
                        YYHandler.getInstance().runOnUi(() -> {
                            if (getActivity() != null && isAttached) {
                                requestFinish();
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                }
            });
        } else {
            BookSelectedApi.instance().getBookVaultDataWithRankId(classifyId, rankId, new ApiListener() {
                @Override
                public void onFailure(int code, String message) {
                    if (getActivity() == null) {
                        return;
                    }
                    YYHandler.getInstance().runOnUi(() -> {
                        requestFinish();
                        netErrorLayout.setVisibility(View.VISIBLE);
                    });
                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (getActivity() == null || !isAttached) {
                        return;
                    }
                    if (response.getCode() == 0) {
                        List<BookVaultBean> bookVaults = JsonUtil.fromJson(response.getData(), new TypeToken<List<BookVaultBean>>() {
                        }.getType());
                        onBookVaultsLoaded(bookVaults);
                    } else {
                        YYHandler.getInstance().runOnUi(() -> {
                            if (getActivity() != null && isAttached) {
                                requestFinish();
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        }

        

    }

    /**
     * Dismissal is skipped when no retry dialog was ever created.
     */
    private void requestFinish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    
    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_selected;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep their defaults: no back button, empty ids and the
        // current sourceId.
        Bundle arguments = getArguments();
        if (arguments != null) {
            supportBack = arguments.getBoolean(KEY_SUPPORT_BACK);
            classifyId = arguments.getString(KEY_CLASSIFY_ID);
            rankId = arguments.getString(KEY_RANK_ID);
            sourceId = arguments.getString(KEY_SOURCE_ID);
        }
        // 先清空
        titles.clear();
        // Emptying both lists together lets getBookVaultData request again when the view is
        // created anew.
        fragments.clear();
        View backView = mRootView.findViewById(R.id.book_vault_back);
        // The back button stays hidden unless supportBack is set, and only then gets a click
        // handler.
        backView.setVisibility(View.GONE);
        if (supportBack) {
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(this::onBackClick);
        }
        viewPager = (AutoViewPager) mRootView.findViewById(R.id.book_store_view_pager_1);
        searchView = (YYImageView) mRootView.findViewById(R.id.book_store_search_1);
        searchView.setOnClickListener(v -> onSearch(v, sourceId));
        emptyLayout = mRootView.findViewById(R.id.view_no_content_layout);
        emptyLayout.setOnClickListener(this::onEmptyRetryClick);
        netErrorLayout = mRootView.findViewById(R.id.view_no_net_layout);
        netErrorLayout.setOnClickListener(this::onNetErrorRetryClick);
        // Order matters: the pager and both state layouts must be found before the adapters are
        // built and before getBookVaultData touches the layouts.
        initIndicatorAndPager();
        getBookVaultData();
    }

    @Override
    protected void onLazyLoad() {

    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        reportPageView();
        DialogManager.getInstance().postShowRaffle(getActivity(), 50L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports only while the fragment is visible, so a resumed but hidden fragment sends
        // nothing.
        if (!isHidden()) {
            reportPageView();
        }
    }

    public void refreshCurrentPage() {
        // Skipped until pages exist; currentIndex always comes from a selected position, so it
        // indexes a built page.
        if (fragments.size() > 0) {
            fragments.get(currentIndex).refreshPageItemFragment();
        }
    }
    
    /**
     * A value set here is replaced by the argument in onViewCreated when arguments exist.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * This is a static class. It reaches the titles and pages through PageProvider.
     */
    private static class BookVaultPagerAdapter extends FragmentPagerAdapter {
        private final PageProvider provider;

        /**
         * Uses the single-argument FragmentPagerAdapter constructor; the counts, titles and pages
         * all come from the provider.
         */
        BookVaultPagerAdapter(FragmentManager fm, @NonNull PageProvider provider) {
            super(fm);
            this.provider = provider;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only delegates; FragmentPagerAdapter detaches the page rather than removing it, so
            // it can be shown again.
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return provider.getCount();
        }

        @Override
        public @Nullable CharSequence getPageTitle(int position) {
            return provider.getTitle(position);
        }

        /**
         * Called only when the FragmentManager holds no page for the position; returns the page
         * already built in showBookVaults.
         */
        @Override
        public @NonNull Fragment getItem(int position) {
            return provider.getFragment(position);
        }
    }

    /**
     * Bridge that lets the static adapter read the fragment's lists by position.
     */
    private interface PageProvider {
        int getCount();

        String getTitle(int position);

        Fragment getFragment(int position);
    }

    /**
     * Title view that grows from 80% to full size as its page becomes selected and shrinks back as
     * it is left.
     */
    private static class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

        private final float minScale  = 0.8f;

        public ScaleTransitionPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入，逐渐变大
            super.onEnter(index, totalCount, enterPercent, leftToRight);
            // Example: enterPercent 0.5 gives 0.8 + 0.2 * 0.5 = 0.9.
            float scale = minScale + (1.0f - minScale) * enterPercent;
            setScaleX(scale);
            setScaleY(scale);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开，逐渐变小
            super.onLeave(index, totalCount, leavePercent, leftToRight);
            // Example: leavePercent 0.25 gives 1.0 - 0.2 * 0.25 = 0.95; a full leave returns the
            // title to 0.8.
            float scale = 1.0f - (1.0f - minScale) * leavePercent;
            setScaleX(scale);
            setScaleY(scale);
        }

        @Override
        public void setText(CharSequence text, BufferType type) {
            // The cast requires a String; getTitleView passes entries of the titles list, which
            // are Strings.
            super.setText((String) text, type);
        }
    }

}
