/*
 * Pages through one rank's books, 20 per request, into a list with pull-to-refresh and load-more.
 * loadPage posts the request and hands the books to showPage on the UI thread. showPage appends to
 * the list or restarts it, and decides from the page size whether more pages remain. A serial
 * number ties each answer to its request, so only the latest load in a live view is applied. A
 * first page handed in through setPageData is shown without a request and is kept across view
 * recreation.
 */
package com.evveza.adreader.ui.main.rankList.newversion.item;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.rankList.newversion.adapter.RankListAdapter2;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import h4.RankData;

/**
 * One rank of the rank list: its books by rank, a page of 20 at a time (code 76), more loaded at
 * the end of the list; a tapped book opens its detail.
 */
public class RankItemFragment extends YYBasePageFragment {

    /**
     * Both the psize that is sent and the threshold for noMore: a page shorter than this ends the
     * list.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Public because the rank presenter reads it to match pages to tabs by name.
     */
    public String rankName = "";
    private int rankId;
    private int classifyId;
    private String trace = "";

    /**
     * Last page shown. Load-more asks for page + 1.
     */
    private int page = 1;
    /**
     * True once any page is shown. preload does nothing after that.
     */
    private boolean loaded = false;
    /**
     * True while a request is outstanding. It blocks further loads until the answer arrives or
     * onDestroyView runs.
     */
    private boolean loadingPage = false;
    private boolean noMore = false;
    private RankData pageData;
    /**
     * Bumped by every load and by onDestroyView. An answer whose serial differs is ignored.
     */
    private int loadSerial = 0;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RankListAdapter2 adapter;
    private final List<RankData.RankBook> books = new ArrayList<>();

    public static RankItemFragment newInstance(int rankId, String rankName, String trace, int classifyId) {
        RankItemFragment f = new RankItemFragment();
        Bundle b = new Bundle();
        b.putInt("rankId", rankId);
        b.putString("rankName", rankName);
        b.putString("trace", trace);
        b.putInt("classifyId", classifyId);
        f.setArguments(b);
        // The fields are set directly so the page can be used before its view exists. The
        // arguments restore the rank id, name and classify after recreation.
        f.rankId = rankId;
        f.rankName = rankName;
        f.trace = trace;
        f.classifyId = classifyId;
        return f;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_book_rank_item;
    }

    @Override
    protected void onLazyLoad() {
        // Same as preload, so a page that has already loaded is not loaded again.
        preload();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            rankId = args.getInt("rankId");
            rankName = args.getString("rankName", "");
            classifyId = args.getInt("classifyId");
        }
        recyclerView = view.findViewById(R.id.book_rank_list_item_recyc);
        refreshLayout = view.findViewById(R.id.book_rank_list_refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankListAdapter2(getContext(), new RankListAdapter2.RankItemListener() {
            @Override
            public void onScreeningClick(RankData.RankBook book, View view) {
                onBookClick(book);
            }

            @Override
            public void onMoreClick() {
                loadPage(page + 1);
            }

            @Override
            public void onBookClick(RankData.RankBook book) {
                openBook(book);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refreshPageItemFragment());
        refreshLayout.setOnLoadMoreListener(layout -> loadPage(page + 1));
        // A first page handed in beforehand is shown without a request. Otherwise the first page
        // is fetched.
        if (pageData != null) {
            showPage(1, pageData.list);
        } else {
            preload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        refreshLayout = null;
        // Bumping the serial discards any answer still in flight, since there are no views left to
        // fill.
        loadSerial++;
        loadingPage = false;
    }

    /**
     * The first page given with the rank tabs.
     */
    public void setPageData(RankData data) {
        pageData = data;
        if (data != null && recyclerView != null) showPage(1, data.list);
    }

    /**
     * Loads the first page once.
     */
    public void preload() {
        // Without a view there is nothing to show into. onViewCreated calls preload again.
        if (loaded || loadingPage || recyclerView == null) return;
        loadPage(1);
    }

    public void onHeaderClick() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        refreshPageItemFragment();
    }

    public void refreshPageItemFragment() {
        if (recyclerView == null) return;
        // Clears the busy flag so the first page is fetched even while a load is running. The new
        // serial makes the older answer be ignored.
        loadingPage = false;
        loadPage(1);
    }

    /**
     * Forgets the loaded pages: the next preload loads the first page again.
     */
    public void resetPage() {
        page = 1;
        loaded = false;
        noMore = false;
        pageData = null;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public String getType() {
        return String.valueOf(rankId);
    }

    public void reportEvent(String action) {
        HashMap<String, String> exp = new HashMap<>();
        exp.put("rankId", String.valueOf(rankId));
        EventTracker.getInstance().reportEvent("44-3-1", action,
                EventTracker.getInstance().buildEventParams(rankId, trace, exp));
    }

    private void loadPage(int target) {
        // Load-more is refused once noMore is set. Page 1 is always allowed unless a load is
        // already running.
        if (loadingPage || (target > 1 && noMore)) {
            if (refreshLayout != null && target > 1) refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        loadingPage = true;
        final int serial = ++loadSerial;
        HashMap<String, String> par = new HashMap<>();
        par.put("rankId", String.valueOf(rankId));
        par.put("classify", String.valueOf(classifyId));
        par.put("page", String.valueOf(target));
        par.put("psize", String.valueOf(PAGE_SIZE));
        String url = ActionUrl.getUrl(getContext(), 76, par);
        ApiEngine.postFormASync(getContext(), url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code or an unparsable body is treated like a failure: the spinners
                // stop and the list is kept.
                RankData data = response.getCode() == 0 ? JsonUtil.fromJson(response.getData(), RankData.class) : null;
                YYHandler.getInstance().runOnUi(() -> {
                    // Only the newest request's answer is applied.
                    if (serial != loadSerial) return;
                    loadingPage = false;
                    if (data == null) {
                        finishLoading();
                        return;
                    }
                    showPage(target, data.list);
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> {
                    if (serial != loadSerial) return;
                    loadingPage = false;
                    finishLoading();
                });
            }
        }, null, false);
    }

    private void showPage(int target, List<RankData.RankBook> list) {
        if (recyclerView == null) return;
        // Page 1 replaces the list and later pages append to it: page 1 and page 2 of 20 books
        // each leave 40.
        if (target == 1) books.clear();
        if (list != null) books.addAll(list);
        page = target;
        loaded = true;
        // Example: 20 books means another page may follow, while 13 books or a null list ends it.
        noMore = list == null || list.size() < PAGE_SIZE;
        // The adapter gets a copy, so later appends to books reach it only through the next
        // setBooks.
        adapter.setBooks(new ArrayList<>(books));
        adapter.notifyDataSetChanged();
        finishLoading();
        // refreshLayout is non-null here, since recyclerView was checked and the two are cleared
        // together.
        if (noMore) refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void finishLoading() {
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void openBook(RankData.RankBook book) {
        // A book with id 0 is not opened.
        if (getActivity() == null || book == null || book.bookId == 0) return;
        // The book's trace is built from this page's trace, a fixed event id and the book id, and
        // is passed to the detail screen.
        String bookTrace = EventTracker.getInstance().buildTrace(trace, "44-3-2", String.valueOf(book.bookId));
        reportEvent("click");
        BookDetailActivity.start(getActivity(), book.bookId, bookTrace);
    }
}
