/*
 * Shows the reading history and, unless the tabIsHide extra is set, a second cloud-shelf page, in
 * a ViewPager driven by a MagicIndicator tab bar. The fragments hold the page content. The
 * activity owns the manage state (isManaging and mode), locks paging while managing, and forwards
 * the enter, select-all and cancel-select-all steps to whichever page currentPage points at. Each
 * page reports its check state through onItemCheckChanged, and pageCheckedStates turns that into
 * the check-all state when pages change. The back key and back icon leave manage mode before they
 * finish the activity, and bus events trigger a login refresh or a cloud-shelf reload.
 */
package com.evveza.adreader.ui.readhistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.readhistory.fragment.BookHistoryFragment;
import com.evveza.adreader.ui.readhistory.fragment.ReadHistoryFragment;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.AutoViewPager;
import com.evveza.adreader.view.indicator.IndicatorBinder;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.evveza.adreader.view.pagertitle.TabTitleView;

public class ReadHistoryActivity extends YYBaseActivity implements ReadHistoryContract.ReadHistoryView, View.OnClickListener {
    /**
     * Default trace. If the intent carries a non-empty trace, init combines the two through
     * buildTrace, and the result is handed to each fragment.
     */
    private String trace = "51";
    public static final int MODE_NORMAL = 1;
    public static final int MODE_SELECT_ALL = 2;
    public static final int MODE_CANCEL_SELECT_ALL = 3;
    /**
     * Index 0 is the read-history page and index 1 the cloud shelf, matching the order in which
     * setupTabs fills fragments.
     */
    private final String[] tabTitles = {Util.Str.getSafeStr(R.string.read_history), Util.Str.getSafeStr(R.string.cloudy_book_shelf)};
    private MagicIndicator indicator;
    private AutoViewPager viewPager;
    private List<YYBasePageFragment> fragments;
    private ReadHistoryFragment readHistoryFragment;
    private BookHistoryFragment bookHistoryFragment;
    /**
     * Keyed by page index. getItem seeds an entry with false and onItemCheckChanged overwrites it.
     */
    private Map<Integer, Boolean> pageCheckedStates;  // 每页的全选状态
    /**
     * Filled by the navigator adapter's getTitleView. highlightTab reads from it.
     */
    private SimplePagerTitleView[] titleViews;
    public boolean tabIsHide;

    @Override
    public int getContentResId() {
        return R.layout.activity_read_history_avtivity;
    }

    @Override
    public String getTitleName() {
        return Util.Str.getSafeStr(R.string.read_book_history);
    }

    @Override
    public void init() {
        initBaseView();
        // Must be read before setupTabs, because it decides whether one page or two are built.
        tabIsHide = getIntent().getBooleanExtra("tabIsHide", false);
        String tempTrace = getIntent().getStringExtra("trace");
        if (!TextUtils.isEmpty(tempTrace))
            trace = EventTracker.getInstance().buildTrace(tempTrace, trace, "");
        indicator = findViewById(R.id.mc_top);
        viewPager = findViewById(R.id.vp_page);
        // Sized for every title even in single-page mode, where only slot 0 is filled.
        titleViews = new SimplePagerTitleView[tabTitles.length];
        pageCheckedStates = new HashMap<>();
        fragments = new ArrayList<>();
        findViewById(R.id.iv_back).setOnClickListener(this);
        setupTabs();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setMode(int mode) {
        // Only stores the value; the right button text and the fragments are left as they are.
        this.mode = mode;
    }

    @Override
    public void setScrollable(boolean enable) {
        viewPager.setScrollable(enable);
    }

    @Override
    public void setRightButtonText(String text) {
        updateRightButton(text);
    }

    @Override
    public boolean isManaging() {
        return isManaging;
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void setManaging(boolean managing) {
        // Leaving manage mode here restores paging and the title but, unlike exitManageMode,
        // leaves mode and the fragments untouched.
        this.isManaging = managing;
        if (!managing) {
            viewPager.setScrollable(true);
            if (tabIsHide)
                setTitleText(Util.Str.getSafeStr(R.string.read_history));
            else
                setTitleText(Util.Str.getSafeStr(R.string.read_book_history));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // While managing, the back icon only leaves manage mode; otherwise it closes the activity.
        if (v.getId() == R.id.iv_back) {
            if (isManaging) {
                viewPager.setScrollable(true);
                exitManageMode();
                if (tabIsHide)
                    setTitleText(Util.Str.getSafeStr(R.string.read_history));
                else
                    setTitleText(Util.Str.getSafeStr(R.string.read_book_history));
            }
            else
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the navigator and pager adapter lets them drop their references to this
        // activity's views and fragments.
        releaseViews();
    }

    private void releaseViews() {
        if (indicator != null) indicator.setNavigator(null);
        if (viewPager != null) viewPager.setAdapter(null);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        // Code 1001 calls refreshAfterLogin. Codes 1101 and 1102 go to the base handler. A
        // successful 100, 102, 104 or 105 reloads the cloud-shelf page, if it exists.
        if (event.code == 1001) {
            refreshAfterLogin();
        } else if (event.code == 1101 ||
                event.code == 1102) {
            super.onEventResult(event);
        } else {
            if (event.success && (event.code == 102 || event.code == 100
                    || event.code == 104 || event.code == 105)) {
                if (bookHistoryFragment != null) {
                    bookHistoryFragment.reloadData();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon, and always consumes the back key: it either leaves manage mode or
        // finishes the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (isManaging) {
                viewPager.setScrollable(true);
                exitManageMode();
                if (tabIsHide)
                    setTitleText(Util.Str.getSafeStr(R.string.read_history));
                else
                    setTitleText(Util.Str.getSafeStr(R.string.read_book_history));
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bookHistoryFragment stays null in single-page mode, so only the pages that exist are
        // resumed.
        if (bookHistoryFragment != null) {
            bookHistoryFragment.onPageResume();
        }

        if (readHistoryFragment != null) {
            readHistoryFragment.onPageResume();
        }
    }

    /**
     * Set by setupTabs. highlightTab does nothing until it is non-null.
     */
    private CommonNavigatorAdapter navigatorAdapter = null;

    /**
     * Stays -1 until the first onPageSelected. The manage methods treat -1 like 0, as the
     * read-history page.
     */
    int currentPage = -1;
    public void setupTabs() {
        // 初始化ViewPager
        readHistoryFragment = ReadHistoryFragment.newInstance(trace);
        fragments.add(readHistoryFragment);

        // In single-page mode only the history fragment exists, the tab bar is hidden and the
        // title becomes the plain read-history one.
        if (tabIsHide) {
            indicator.setVisibility(View.GONE);
            setTitleText(Util.Str.getSafeStr(R.string.read_history));
            EventTracker.getInstance().reportEvent("51-2-2", "show", new HashMap<>());
        } else {
            indicator.setVisibility(View.VISIBLE);
            bookHistoryFragment = BookHistoryFragment.newInstance(trace);
            fragments.add(bookHistoryFragment);
            setTitleText(Util.Str.getSafeStr(R.string.read_book_history));
        }

        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must return the same count as ReadHistoryPagerAdapter, so that tabs and pages
                // line up.
                if (tabIsHide)
                    return 1;
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws the line with a shader sized to its current rect. The rect and paint are
                // read by reflection from the fields named "mLineRect" and "mPaint". If they can't be found or
                // read, the stack trace is printed and the default drawing runs.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @SuppressLint("DrawAllocation")
                    @Override
                    protected void onDraw(Canvas canvas) {
                        Field lineRectField;
                        Field paintField;
                        try {
                            lineRectField = LinePagerIndicator.class.getDeclaredField("mLineRect");
                            lineRectField.setAccessible(true);
                            paintField = LinePagerIndicator.class.getDeclaredField("mPaint");
                            paintField.setAccessible(true);
                            RectF mLineRect =  (RectF) lineRectField.get(this);
                            Paint mPaint = (Paint) paintField.get(this);
                            if(mLineRect != null && mPaint != null) {
                                // Both gradient stops use color_theme_dark, so the line is painted
                                // in that one color across the rect.
                                Shader mGradient = new LinearGradient(mLineRect.left, mLineRect.top, mLineRect.right, mLineRect.bottom,
                                        new int[] {getResources().getColor(R.color.color_theme_dark), getResources().getColor(R.color.color_theme_dark)},
                                        null,
                                        Shader.TileMode.CLAMP
                                );
                                mPaint.setShader(mGradient);
                                canvas.drawRoundRect(mLineRect, getRoundRadius(), getRoundRadius(), mPaint);
                            } else {
                                super.onDraw(canvas);
                            }
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try on every path, including after the round rect has
                        // been drawn and after the else branch's own call.
                        super.onDraw(canvas);
                    }

                };
                // In exact mode the line keeps the fixed 20dp width set below instead of following
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(JsonUtil.dp2px(20.0f));//线尺寸
                indicator.setLineHeight(JsonUtil.dp2px(3.0f));

                indicator.setRoundRadius(JsonUtil.dp2px(2.0f));

                // Different interpolators for the leading and trailing ends make the line stretch
                // and shrink while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                TabTitleView colorFlipPagerTitleView = new TabTitleView(context, 0.9f);
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_222222));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_theme_dark));
                colorFlipPagerTitleView.setTextSize(14);
                colorFlipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorFlipPagerTitleView.setText(tabTitles[i]);
                colorFlipPagerTitleView.setGravity(Gravity.CENTER);
                colorFlipPagerTitleView.setOnClickListener(view -> {
                    // A tap switches pages only when it is not a fast double tap, the tab is not
                    // already shown and no manage mode is active.
                    if (!ClickUtil.isFastDoubleClick() && i != currentPage && !isManaging) {
                        viewPager.setCurrentItem(i);
                    }
                });
                // 将每个TitleView保存到titleViews数组中，方便后续直接设置样式
                titleViews[i] = colorFlipPagerTitleView;
                return colorFlipPagerTitleView;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the bar's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);

        // IndicatorBinder below ties the tab bar to this pager's scrolling, so the two stay in
        // step.
        ReadHistoryPagerAdapter fragmentAdapter = new ReadHistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Updated first, because the check-all state, the manage calls and the cloud-shelf
                // hook all read it.
                currentPage = position;
                if (pageCheckedStates != null && pageCheckedStates.containsKey(position)) {
                    // The check-all state receives the negation of the stored flag for the page
                    // now shown.
                    setCheckAllState(!pageCheckedStates.get(position));
                }
                highlightTab(position);

                Map<String, String> extra = new HashMap<>();
                // Page number is one-based in the report, so selecting the cloud shelf sends type
                // "2".
                extra.put("type", "" + (position + 1));
                EventTracker.getInstance().reportEvent("51-1-2", "click", EventTracker.getInstance().buildEventParams(0, "", extra));
                EventTracker.getInstance().reportEvent("51-1-3", "show", EventTracker.getInstance().buildEventParams(0, "", extra));

                // Only the cloud-shelf page, index 1, is told that it was selected.
                if (currentPage == 1 && bookHistoryFragment != null) {
                    bookHistoryFragment.onTabSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        IndicatorBinder.bind(indicator, viewPager);
        // Bolds the first title straight away, since no onPageSelected has run yet.
        highlightTab(0);
        viewPager.setCurrentItem(0);
    }

    private void highlightTab(int position) {
        // Only sets bold on the given title and unsets nothing on the others. It relies on
        // getTitleView having already filled that slot.
        if (navigatorAdapter != null)
            titleViews[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));  // 加粗
    }

    @Override
    public void onItemCheckChanged(int currentPage, boolean isChecked) {
        // 更新每一页的选中状态
        pageCheckedStates.put(currentPage, isChecked);
        if (this.currentPage == -1) {
            if (pageCheckedStates != null && pageCheckedStates.containsKey(0)) {
                setCheckAllState(!pageCheckedStates.get(0));
            }
        } else {
            if (pageCheckedStates != null && pageCheckedStates.containsKey(this.currentPage)) {
                setCheckAllState(!pageCheckedStates.get(this.currentPage));
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment with that position's tag exists
     * yet. instantiateItem therefore resets both fields to the instances actually attached, which
     * after a restore may differ from those in fragments.
     */
    class ReadHistoryPagerAdapter extends FragmentPagerAdapter {

        public ReadHistoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (tabIsHide)
                return 1;
            return tabTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each newly created page starts out unchecked.
            pageCheckedStates.put(position, false);
            return fragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof ReadHistoryFragment) {
                readHistoryFragment = (ReadHistoryFragment) item;
            } else if (item instanceof BookHistoryFragment) {
                bookHistoryFragment = (BookHistoryFragment) item;
            }
            return item;
        }
    }

    /**
     * Shared by the click handlers, the back key, the tab taps and the manage methods.
     */
    private boolean isManaging = false; // 管理状态标记
    private int mode = MODE_NORMAL; // 普通模式

    @Override
    public void toggleSelectMode() {
        // Paging is locked and the title set on every call, not only when manage mode is entered.
        viewPager.setScrollable(false);
        setTitleText(Util.Str.getSafeStr(R.string.manager));
        if (!isManaging) {
            isManaging = true;
            updateRightButton(getResources().getString(R.string.select_all)); // 更改按钮为"全选"
            mode = MODE_SELECT_ALL; // 全选模式
            EventTracker.getInstance().reportEvent("manager", "click", EventTracker.getInstance().buildEventParams(0, "", ""));
            // 进入管理模式
            if (currentPage == -1 || currentPage == 0) {
                readHistoryFragment.updateManageState(isManaging, 1);
            } else {//云书架
                bookHistoryFragment.updateManageState(isManaging, 1);
            }
        } else { // 已经进入编辑状态，切换全选/退出编辑状态
            if (mode == MODE_SELECT_ALL) { // 当前是全选状态，切换为取消全选
                updateRightButton(getResources().getString(R.string.cancel_select_all)); // "取消全选"
                mode = MODE_CANCEL_SELECT_ALL; // 取消全选模式
                EventTracker.getInstance().reportEvent("selected", "click", EventTracker.getInstance().buildEventParams(0, "", ""));
                if (currentPage == -1 || currentPage == 0) {
                    readHistoryFragment.updateManageState(isManaging, 2);
                } else bookHistoryFragment.updateManageState(isManaging, 2);
            } else if (mode == MODE_CANCEL_SELECT_ALL) { // 当前是取消全选状态，切换为全选
                updateRightButton(getResources().getString(R.string.select_all)); // "全选"
                mode = MODE_SELECT_ALL; // 全选模式
                EventTracker.getInstance().reportEvent("reSelected", "click", EventTracker.getInstance().buildEventParams(0, "", ""));
                if (currentPage == -1 || currentPage == 0) {
                    readHistoryFragment.updateManageState(isManaging, 3);
                } else bookHistoryFragment.updateManageState(isManaging, 3);
            }
        }
    }

    /**
     * Restoring paging and the title is left to the callers, onClick and onKeyDown.
     */
    private void exitManageMode() {
        updateRightButton(Util.Str.getSafeStr(R.string.manager)); // 恢复为"管理"按钮
        mode = MODE_NORMAL; // 普通模式
        isManaging = false;
        if (currentPage == -1 || currentPage == 0) {
            readHistoryFragment.setManageMode(false);
        } else bookHistoryFragment.setManageMode(false);
    }
}
