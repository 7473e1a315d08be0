/*
 * Drives the search screen from two sources: an index request made once in onCreate, and result
 * pages from SearchResultPresenter. The presenter gets this view and is stored through
 * setPresenter, and search calls it without a null check, so it must be registered by then. search
 * resets paging and records the keyword, and loadMore asks for the next page when the list cannot
 * scroll further. showResult takes a page only if its keyword still matches; it then advances page
 * and sets noMore on a short page. The loading flag keeps loadMore from starting a second request
 * while one is pending.
 */
package com.evveza.adreader.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.search.adapter.HotSearchAdapter;
import com.evveza.adreader.ui.search.adapter.HotSearchRankAdapter;
import com.evveza.adreader.ui.search.result.SearchContract;
import com.evveza.adreader.ui.search.result.SearchResultPresenter;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.SearchHistoryItemBinding;
import app.ui.binding.SearchPageBinding;
import app.ui.binding.SearchResultBinding;
import r4.SearchPageBean;
import searchbean.SearchCondition;
import searchbean.SearchResult;

/**
 * The search screen (activity_search_page): the search box, the kept search history (newest
 * first, cleared with its delete icon), the hot words and the hot rank of the search index (code
 * 93), and once a word is searched the results (code 70 through SearchResultPresenter), paged
 * 20 at a time as the list reaches its end. A hot word or history row searches that word; a rank
 * book or a result opens the book's detail.
 */
public class SearchPageActivity extends BaseActivity implements SearchContract.View {

    public static final Companion Companion = new Companion();

    /**
     * This is both the request size and the end-of-results test: a page with fewer than 20 items
     * sets noMore.
     */
    private static final int PAGE_SIZE = 20;

    private SearchPageBinding binding;
    private SearchContract.Presenter presenter;
    private final HotSearchAdapter hotSearchAdapter = new HotSearchAdapter();
    private final HotSearchRankAdapter hotSearchRankAdapter = new HotSearchRankAdapter();
    private final HistoryAdapter historyAdapter = new HistoryAdapter();
    private final ResultAdapter resultAdapter = new ResultAdapter();
    private RecyclerView resultList;
    /**
     * This can be null when the caller passed none. openBook turns null into an empty string.
     */
    private String trace = "";
    private String keyword = "";
    /**
     * This is the last page shown. loadMore asks for page + 1, and only showResult moves it
     * forward.
     */
    private int page = 1;
    /**
     * Set when a request goes out, and cleared when results or an error come back.
     */
    private boolean loading;
    /**
     * Set by a page shorter than PAGE_SIZE, and reset by a new search.
     */
    private boolean noMore;

    /** Java callers reach start as SearchPageActivity.Companion.start(context, keyword, trace). */
    public static final class Companion {
        private Companion() {
        }

        public void start(Context context, String keyword, String trace) {
            Intent intent = new Intent(context, SearchPageActivity.class);
            intent.putExtra("keyword", keyword);
            intent.putExtra(JsonUtil.KEY_TRACE, trace);
            // A context that is not an activity has no task to start into, so the new-task flag is
            // added.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        trace = getIntent().getStringExtra(JsonUtil.KEY_TRACE);
        // The presenter reaches this screen only through setPresenter.
        new SearchResultPresenter(this);

        binding.backIv.setOnClickListener(v -> finish());
        binding.searchTv.setOnClickListener(v -> search(String.valueOf(binding.searchEt.getText()).trim()));
        // Handles both the keyboard's search action and an enter key event. Returning true
        // consumes the event.
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(String.valueOf(binding.searchEt.getText()).trim());
                return true;
            }
            return false;
        });
        // Clearing the box shows the index again but leaves the keyword and the result rows as
        // they were.
        binding.searchClearIv.setOnClickListener(v -> {
            binding.searchEt.setText("");
            showIndex();
        });
        // History is cleared in storage and then read back, and showHistory hides the group when
        // nothing remains.
        binding.historyDeleteIv.setOnClickListener(v -> {
            AppStateStore.clearUserSearchHistory();
            showHistory();
        });

        binding.searchHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        binding.searchHistoryRv.setAdapter(historyAdapter);
        // The hot words scroll sideways in one row.
        binding.hotSearchRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.hotSearchRv.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener((adapter, view, position) ->
                search(hotSearchAdapter.getItem(position).getDisplayName()));
        binding.hotSearchRankRv.setLayoutManager(new LinearLayoutManager(this));
        binding.hotSearchRankRv.setAdapter(hotSearchRankAdapter);
        hotSearchRankAdapter.setOnItemClickListener((adapter, view, position) ->
                openBook(hotSearchRankAdapter.getItem(position).getBookId()));

        // The result list is built in code and placed in searchContainer, which search shows and
        // showIndex hides.
        resultList = new RecyclerView(this);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(resultAdapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Reaching the bottom fires on every scroll event there, so loadMore filters
                // repeats through loading and noMore.
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        binding.searchContainer.addView(resultList, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // History and the index load first. A start keyword then searches at once; without one,
        // the index shows.
        showHistory();
        loadIndex();
        String startWord = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(startWord)) {
            binding.searchEt.setText(startWord);
            search(startWord);
        } else {
            showIndex();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null if the presenter never registered itself.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    private void loadIndex() {
        String url = ActionUrl.getUrl(this, 93, new HashMap<>());
        ApiEngine.getASync(url, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code or a failure is ignored, so the hot sections keep the state they
                // had.
                if (response.getCode() != 0) {
                    return;
                }
                SearchPageBean.Data data = JsonUtil.fromJson(response.getData(), SearchPageBean.Data.class);
                if (data != null) {
                    // The views are changed through YYHandler's UI runner, not on the callback's
                    // own thread.
                    YYHandler.getInstance().runOnUi(() -> showIndexData(data));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void showIndexData(SearchPageBean.Data data) {
        // The index can arrive after the screen is finishing, and then no view is touched.
        if (isFinishing()) {
            return;
        }
        // A missing or empty word list hides both the title and the list. The adapter still gets
        // an empty list, so old words do not remain.
        boolean hasWords = data.getHotSearch() != null && data.getHotSearch().getList() != null
                && !data.getHotSearch().getList().isEmpty();
        hotSearchAdapter.setList(hasWords ? data.getHotSearch().getList() : new ArrayList<>());
        binding.hotSearchTv.setVisibility(hasWords ? View.VISIBLE : View.GONE);
        binding.hotSearchRv.setVisibility(hasWords ? View.VISIBLE : View.GONE);
        boolean hasRank = data.getHotRank() != null && data.getHotRank().getList() != null
                && !data.getHotRank().getList().isEmpty();
        hotSearchRankAdapter.setList(hasRank ? data.getHotRank().getList() : new ArrayList<>());
        binding.rankCv.setVisibility(hasRank ? View.VISIBLE : View.GONE);
    }

    private void showHistory() {
        List<String> words = new ArrayList<>();
        // Empty entries from storage are dropped, and the group hides when none are left.
        for (String s : Arrays.asList(AppStateStore.getUserSearchHistoryArray())) {
            if (!TextUtils.isEmpty(s)) {
                words.add(s);
            }
        }
        historyAdapter.setWords(words);
        binding.searchHistoryGroup.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The index (history, hot words, rank) shows while no results are. */
    private void showIndex() {
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.searchContainer.setVisibility(View.GONE);
        binding.tipsTv.setVisibility(View.GONE);
    }

    private void search(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        keyword = word;
        // The box is rewritten only when it differs, so a tapped hot word or history row shows in
        // it.
        if (!word.equals(String.valueOf(binding.searchEt.getText()))) {
            binding.searchEt.setText(word);
        }
        // Every search, including a history tap, writes the word to history and redraws the list.
        AppStateStore.addSearchHistory(word);
        showHistory();
        // A new search starts again from page 1 and clears the old rows before the request, so
        // results for the old keyword do not mix in.
        page = 1;
        noMore = false;
        resultAdapter.clear();
        binding.scrollView.setVisibility(View.GONE);
        binding.searchContainer.setVisibility(View.VISIBLE);
        // loading is set before the request so the scroll listener cannot start page 2 ahead of
        // page 1.
        loading = true;
        presenter.loadResults(page, PAGE_SIZE, keyword, 1, new HashMap<>());
    }

    private void loadMore() {
        // Returns while a page is pending, after a short page, or when no search has run yet.
        if (loading || noMore || TextUtils.isEmpty(keyword)) {
            return;
        }
        loading = true;
        // page itself does not move here. If the request fails, the next scroll asks for the same
        // page again.
        presenter.loadResults(page + 1, PAGE_SIZE, keyword, 1, new HashMap<>());
    }

    private void openBook(int bookId) {
        // The detail screen gets a query-style string holding the book id and trace.
        JsonUtil.openBookDetail(this, "book_id=" + bookId + "&trace=" + (trace == null ? "" : trace));
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // This only hides the no-results tip.
        binding.tipsTv.setVisibility(View.GONE);
    }

    @Override
    public void showCondition(SearchCondition condition) {
        // This screen asks for no filter conditions.
    }

    @Override
    public void showConditionError(int code, String msg) {
        // This screen asks for no filter conditions.
    }

    @Override
    public void showResult(SearchResult result, String keyword, int page) {
        // Runs on the UI thread. A page for another keyword is dropped, for example a late page
        // from an earlier search.
        YYHandler.getInstance().runOnUi(() -> {
            if (isFinishing() || !keyword.equals(this.keyword)) {
                return;
            }
            loading = false;
            this.page = page;
            // A null result or a null item list counts as an empty page and so sets noMore.
            List<SearchResult.Item> items = result == null || result.items == null ? new ArrayList<>() : result.items;
            // For example, 20 items keep paging open, while 7 items mark the end.
            if (items.size() < PAGE_SIZE) {
                noMore = true;
            }
            // Page 1 replaces the rows; later pages are appended.
            if (page == 1) {
                resultAdapter.clear();
            }
            resultAdapter.add(items);
            // The tip shows only when the whole list is empty, not when just a later page is.
            binding.tipsTv.setVisibility(resultAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showResultError(int code, String msg) {
        YYHandler.getInstance().runOnUi(() -> {
            // Clearing loading lets the next scroll ask for the same page again.
            loading = false;
            showToast(msg);
        });
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {
        private final List<String> words = new ArrayList<>();

        /**
         * The words are copied into the adapter's own list, so later changes to the caller's list
         * do not reach it.
         */
        void setWords(List<String> list) {
            words.clear();
            words.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SearchHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String word = words.get(position);
            holder.binding.historyText.setText(word);
            // Tapping a row runs a full search for that word.
            holder.itemView.setOnClickListener(v -> search(word));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final SearchHistoryItemBinding binding;

            Holder(SearchHistoryItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {
        private final List<SearchResult.Item> items = new ArrayList<>();

        void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        void add(List<SearchResult.Item> more) {
            // Only the new rows are announced, so the rows already shown keep their place.
            int start = items.size();
            items.addAll(more);
            notifyItemRangeInserted(start, more.size());
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SearchResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SearchResult.Item item = items.get(position);
            // When the book name is missing, the book id is shown instead.
            holder.binding.resultTitle.setText(item.bookName == null ? String.valueOf(item.id) : item.bookName);
            holder.binding.resultAuthName.setText(item.authorName);
            holder.binding.resultDescription.setText(item.intro);
            // The rank shown is the position plus one, so the first row shows 1.
            holder.binding.resultCount.setText(String.valueOf(position + 1));
            // Tapping either the row or its read button opens the book's detail.
            holder.itemView.setOnClickListener(v -> openBook(item.id));
            holder.binding.gotoReadButton.setOnClickListener(v -> openBook(item.id));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final SearchResultBinding binding;

            Holder(SearchResultBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
