/*
 * Shows one ranking section as a pull-to-refresh, load-more list of books and opens a book's
 * detail page on tap. onCreate reads the section, title, source and priority ids from the launch
 * intent, wires the views and calls loadRankList for page 1. Later pulls go through onRefresh and
 * onLoadMore into loadPage, throttled by lastLoadTime. Both loaders run their callbacks on the UI
 * thread and keep beans equal to the adapter's list, since item clicks and scroll tracking index
 * beans by list position. Scroll changes feed RankListVisibleBooks with visible book ids, and
 * onResume applies the night-mode mask.
 */
package com.evveza.adreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.rankList.RankListBean;
import com.evveza.adreader.model.RankListVisibleBooks;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.RankList.RankListAdapter;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class RankListActivity extends BaseActivity implements OnRefreshLoadMoreListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {

    private final static String TAG = "RankListActivity";
    /**
     * Intent extra keys shared by startRankListActivity, which writes them, and onCreate, which
     * reads them.
     */
    public final static String SECTION_ID = "sectionId";
    public final static String TITLE = "rankTitle";
    public final static String SOURCE = "source";
    public final static String PRIORITY_BOOK_IDS = "priorityBookIds";

    RankListAdapter adapter;

    SmartRefreshLayout refreshLayout;

    /**
     * Next page for load-more. The first successful load raises it to 2, and it rises by one for
     * each non-empty appended page. A non-empty load of page 1 resets it to 2.
     */
    int page = 1;

    private View maskView;
    private TextView titleView;
    private ListView listView;
    /**
     * Time in milliseconds before which another refresh or load-more request is ignored; each
     * accepted request sets it to now plus 100.
     */
    private long lastLoadTime;
    private ImageView slideToTopButton;
    private RelativeLayout noNetLayout;
    private LoadingDialog loadingDialog;
    /**
     * Replaced in onCreate by the intent extra, which is 0 when absent.
     */
    private int sectionId = 1;
    private String source;
    private String priorityBookIds;

    /**
     * fetchedBeans holds the last parsed response page, while beans holds the full list the
     * adapter shows and is used for position lookups.
     */
    List<RankListBean> fetchedBeans = new ArrayList<>();
    List<RankListBean> beans = new ArrayList<>();

    /**
     * Created at the end of onCreate; onScroll checks for null before using it.
     */
    private RankListVisibleBooks visibleBooks;


    /**
     * Reports a book click with the book id and the entry source that opened this screen.
     */
    private void reportBookClick(int bookId) {
        EventTracker.getInstance().reportEvent("33-8-2", "click",
                EventTracker.getInstance()
                        .buildEventParams(bookId, source, ""));
    }

    /**
     * Always requests page 1 whatever the page field holds, replaces the adapter data with setData
     * and moves page on. It is used for the first load and for the retry from the no-network
     * panel. The local beans shadows the field, hence RankListActivity.this.beans.
     */
    private void loadRankList() {
        try {
            BookStoreApi.instance().getRankListData(this, sectionId, 1, priorityBookIds,new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    YYHandler.getInstance().runOnUi(() -> {
                        // Runs before the code check, so the loading dialog is dismissed even when
                        // the server returns an error code.
                        onLoadFinished();
                        if (response.getCode() != 0) {
                            return;
                        }
                        noNetLayout.setVisibility(View.GONE);
                        List<RankListBean> beans = JsonUtil.fromJson(response.getData(), new TypeToken<List<RankListBean>>() {}.getType());
                        // An empty result leaves the shown data and the page counter as they were.
                        if (beans.size() > 0 && adapter != null) {
                            page++;
                            fetchedBeans = beans;
                            adapter.setData(fetchedBeans);
                            RankListActivity.this.beans = fetchedBeans;
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    // A failure only ends the loading state; onLoadFinished shows the no-network
                    // panel when offline with nothing fetched.
                    YYHandler.getInstance().runOnUi(() -> onLoadFinished());
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inside the callbacks, page means this parameter, the page that was requested; the field is
     * reached as RankListActivity.this.page. Example: the field is 3 and onLoadMore calls
     * loadPage(3). A non-empty result is appended and the field becomes 4. An empty result shows
     * the no-more toast and leaves it at 3, so the next load-more asks for page 3 again.
     */
    private void loadPage(int page) {
        if (!Util.Network.isConnected()) {
            noNetLayout.setVisibility(View.VISIBLE);
            return;
        }
        noNetLayout.setVisibility(View.GONE);

        try {
            BookStoreApi.instance().getRankListData(this, sectionId, page,priorityBookIds, new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    YYHandler.getInstance().runOnUi(() -> {
                        // Every path must end the matching indicator, both for page 1 (load-more
                        // may also ask for page 1) and load-more otherwise, or the layout stays in
                        // its loading state.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (response.getCode() != 0)
                            return;
                        if (adapter != null) {
                            // The parsed result replaces fetchedBeans; a null or empty list is
                            // treated as no more data.
                            fetchedBeans = JsonUtil.fromJson(response.getData(), new TypeToken<List<RankListBean>>() {}.getType());
                            if (fetchedBeans != null && fetchedBeans.size() > 0) {
                                if (page == 1) {
                                    RankListActivity.this.beans = adapter.refreshData(fetchedBeans);
                                    RankListActivity.this.page = 2;
                                } else {
                                    RankListActivity.this.beans = adapter.appendData(fetchedBeans);
                                    // Appended pages advance the counter. Page 1 replaces the
                                    // data and resets the counter to 2.
                                    RankListActivity.this.page++;
                                }
                            } else {
                                ToastUtil.show(RankListActivity.this, R.string.no_more, Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                    YYHandler.getInstance().runOnUi(() -> {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    });
                }
            }, null);
        } catch (Exception e) {
            // A failure while issuing the request ends the matching indicator here as well.
            e.printStackTrace();
            if (page == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * The no-network panel is shown only when the device is offline and the last fetched page is
     * empty; online failures leave it hidden.
     */
    final void onLoadFinished() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        if (!Util.Network.isConnected() && fetchedBeans.size() == 0) {
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置导航栏颜色
     *
     * @param id
     */
    private void setNavBarColor(int id) {
        getWindow().setNavigationBarColor(getResources().getColor(id));
    }

    /**
     * 启动排行榜列表页面
     *
     * @param activity
     * @param sectionId 版块Id
     * @param title     页面标题
     * @param source 跳转入口
     * @param priorityBookIds 优先返回的书籍id
     */
    public static void startRankListActivity(Activity activity, int sectionId, String title, String source, String priorityBookIds) {
        Intent intent = new Intent(activity, RankListActivity.class);
        intent.putExtra(SECTION_ID, sectionId);
        intent.putExtra(TITLE, title);
        intent.putExtra(SOURCE,source);
        intent.putExtra(PRIORITY_BOOK_IDS,priorityBookIds);
        activity.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        //返回
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            // The back tap is reported before finishing, with book id 0 since no book is involved.
            EventTracker.getInstance().reportEvent("33-8-3", "click",
                    EventTracker.getInstance()
                            .buildEventParams(0, source, ""));
            finish();
        } else if (viewId == R.id.iv_slide_to_top) {
            if (listView != null) {
                // Jumping to row 0 also hides the slide-to-top button through onScroll, because
                // firstVisibleItem drops below 4.
                listView.setSelection(0);
            }
        } else if (viewId == R.id.rl_no_net) {
            // Tapping the no-network panel shows a loading dialog and retries page 1;
            // onLoadFinished dismisses that dialog when the call ends.
            loadingDialog = new LoadingDialog(this, 0);
            loadingDialog.requestShow();
            loadRankList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        sectionId = getIntent().getIntExtra(SECTION_ID, 0);
        // finish() only schedules the close, so the rest of onCreate still runs with these values.
        if (sectionId == 0) finish();
        String Title = getIntent().getStringExtra(TITLE);
        if (Title == null) finish();
        source = getIntent().getStringExtra(SOURCE);
        priorityBookIds = getIntent().getStringExtra(PRIORITY_BOOK_IDS);

        listView = findViewById(R.id.lv_rank_list);
        ImageView backButton = findViewById(R.id.iv_back);
        EventTracker.getInstance().reportEvent("33-8-3", "show",
                EventTracker.getInstance()
                        .buildEventParams(0, source, ""));
        noNetLayout = findViewById(R.id.rl_no_net);

        refreshLayout = findViewById(R.id.rank_list_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // This activity handles both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        maskView = findViewById(R.id.list_mask);
        titleView = findViewById(R.id.tv_title);
        slideToTopButton = findViewById(R.id.iv_slide_to_top);
        adapter = new RankListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The scroll listener drives visible-book tracking and the slide-to-top button.
        listView.setOnScrollListener(this);

        backButton.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
        slideToTopButton.setOnClickListener(this);
        titleView.setText(Title);

        // The first load goes through loadRankList and onLoadFinished, not through the refresh
        // indicator.
        loadRankList();

        /*
         * 透明状态栏
         * */
        ImmersionBar.with(RankListActivity.this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();


        visibleBooks = new RankListVisibleBooks(source);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into beans, because both loaders assign beans from the list
        // given to or returned by the adapter.
        RankListBean rankListBean = beans.get(position);
        int bookId = rankListBean.getBookId();
        BookDetailActivity.start(this, rankListBean.getBookId(), EventTracker.getInstance().buildTrace(source, "33-8-2", bookId + ""));
        reportBookClick(bookId);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true, which consumes a long press without any action.
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Throttle example: a request accepted at t=5000 sets lastLoadTime to 5100; a call at 5060
        // is ignored and one at 5101 is accepted. The offline branch also moves the timestamp.
        if (System.currentTimeMillis() > lastLoadTime) {
            if (!Util.Network.isConnected()) {
                ToastUtil.show(this, R.string.no_network_current, Toast.LENGTH_SHORT);
                RankListActivity.this.refreshLayout.finishLoadMore();
            } else {
                loadPage(page);
            }
            lastLoadTime = System.currentTimeMillis() + 100;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The network check comes before the throttle, so an offline refresh always ends its
        // indicator and leaves lastLoadTime unchanged.
        if (!Util.Network.isConnected()) {
            ToastUtil.show(this, R.string.no_network_current, Toast.LENGTH_SHORT);
            RankListActivity.this.refreshLayout.finishRefresh();
            return;
        }
        if (System.currentTimeMillis() > lastLoadTime) {
            // A refresh always asks for page 1; a non-empty result replaces the list and resets
            // page to 2 inside loadPage.
            loadPage(1);
            lastLoadTime = System.currentTimeMillis() + 100;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a night-mode change made on another screen takes effect on
        // return.
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
            setNavBarColor(R.color.maskNightColor);
        } else {
            maskView.setVisibility(View.GONE);
            setNavBarColor(R.color.color_white);
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleBooks != null) {
            // Runs only when the visible window changes. Each currently visible id first goes to
            // checkBook while the set still holds the previous window, then the set is rebuilt
            // from the current window. Example: rows 0–5 visible, then 2–7: checkBook sees ids of
            // rows 2–7 against the set of 0–5, and the set becomes 2–7.
            if (visibleBooks.getFirstVisibleItem() != firstVisibleItem || visibleBooks.getVisibleItemCount() != visibleItemCount) {
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                    visibleBooks.checkBook(beans.get(i).getBookId());
                }
                visibleBooks.clearBookSet();
                for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                    visibleBooks.addBook(beans.get(i).getBookId());
                }
            }
            // The window is stored even when unchanged, so the next call compares against the
            // latest values.
            visibleBooks.setFirstVisibleItem(firstVisibleItem);
            visibleBooks.setVisibleItemCount(visibleItemCount);
        }
        // The button appears once the fifth row (index 4) or a later one is at the top.
        if (firstVisibleItem >= 4) {
            slideToTopButton.setVisibility(View.VISIBLE);
        } else {
            slideToTopButton.setVisibility(View.GONE);
        }
    }

}
