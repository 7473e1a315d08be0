/*
 * Shows one vault category as a paged list that loads more at its end. loadPage asks
 * BookSelectedApi for a page, and onPage, run on the UI thread, merges it into books, which
 * BookAdapter renders. Pull-to-refresh reloads page 1. The loading flag allows one request at a
 * time, and loadSerial drops answers made stale by a refresh or a destroyed view. The first load
 * starts in onViewCreated for the visible page, or in showProgressDialog when the page comes into
 * view.
 */
package com.evveza.adreader.fragment.bookVault;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.model.feed.BookInfo2;
import app.ui.binding.BookStoreItemTypeRankSingleBinding;
import app.ui.binding.BookVaultClassifyBinding;
import imageload.ImageLoader;

/**
 * One category of the book vault: its books (classify search, code 46), 20 a page, more loaded at
 * the end of the list; a tapped book opens its detail. The page loads when it is first shown.
 */
public class BookVaultPageIFragment extends YYBasePageFragment {

    /**
     * A page shorter than this ends loading more.
     */
    private static final int PAGE_SIZE = 20;

    private String sourceId = "";
    /**
     * Sent as the classify filter of every search.
     */
    private int classifyId;

    private BookVaultClassifyBinding binding;
    private LoadingDialog loadingDialog;
    private final BookAdapter adapter = new BookAdapter();
    private final List<BookInfo2> books = new ArrayList<>();
    private int page = 1;
    /**
     * Set after the first successful page, so showProgressDialog loads only once.
     */
    private boolean loaded = false;
    private boolean loading = false;
    /**
     * Every request and onDestroyView bump this, and onPage ignores an answer whose serial
     * differs. For example, a load-more takes 3 and a refresh then takes 4, so the late answer of
     * 3 is dropped.
     */
    private int loadSerial = 0;

    public static BookVaultPageIFragment newInstance() {
        return new BookVaultPageIFragment();
    }

    public void setChannelId(String sourceId, int classifyId) {
        // A null source becomes "", so the trace built in openBook never receives null.
        this.sourceId = sourceId == null ? "" : sourceId;
        this.classifyId = classifyId;
    }

    /**
     * The category's tags (as the vault list gives them) and its id; the page lists the whole
     * category.
     */
    public void setRadioGroupData(List<Object> items, int classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * The page came into view: a page not loaded yet loads, with the loading dialog up.
     */
    public void showProgressDialog() {
        // Does nothing once a page has loaded, before onViewCreated has bound the view, or when
        // detached.
        if (loaded || binding == null || getActivity() == null) return;
        // The dialog is made on first use and reused; onPage dismisses it when the answer comes.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity(), 0);
        loadingDialog.requestShow();
        loadPage(1);
    }

    public void closeProgressDlg() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void refreshPageItemFragment() {
        if (binding == null) return;
        binding.bookStoreItemRecyclerview.scrollToPosition(0);
        // Clearing the flag lets a refresh start while a load-more is in flight; the new serial
        // then makes that older answer stale.
        loading = false;
        loadPage(1);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_book_vault_classify;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = BookVaultClassifyBinding.bind(view);
        binding.bookStoreItemRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookStoreItemRecyclerview.setAdapter(adapter);
        // Pull-to-refresh goes through refreshPageItemFragment, so it also scrolls back to the
        // top.
        binding.bookStoreRefreshLayout.setOnRefreshListener(layout -> refreshPageItemFragment());
        binding.bookStoreRefreshLayout.setOnLoadMoreListener(layout -> loadPage(page + 1));
        // Only the page the user sees loads here; the others wait for showProgressDialog.
        if (isVisibleInPager()) loadPage(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeProgressDlg();
        binding = null;
        // Makes answers still in flight stale, and clearing loading lets a recreated view load at
        // once.
        loadSerial++;
        loading = false;
    }

    /**
     * The pager creates the pages next to the shown one too; only the shown one (resumed and
     * visible to the user) loads at once.
     */
    private boolean isVisibleInPager() {
        return getUserVisibleHint();
    }

    private void loadPage(int target) {
        if (loading || getContext() == null) return;
        loading = true;
        // The serial is taken before the call, so the callbacks can compare it with the latest
        // one.
        final int serial = ++loadSerial;
        BookSelectedApi.instance().getBookVaultConditionSearchData(getContext(), "", String.valueOf(classifyId),
                "", "", "", String.valueOf(target), "", new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        List<BookInfo2> list = null;
                        // A nonzero code and data that parse to nothing both end as a null list,
                        // which is handled like a failure.
                        if (response.getCode() == 0) {
                            VaultPage p = JsonUtil.fromJson(response.getData(), VaultPage.class);
                            list = p == null ? null : p.list;
                        }
                        final List<BookInfo2> result = list;
                        // onPage touches views, so the answer is posted to the UI thread.
                        YYHandler.getInstance().runOnUi(() -> onPage(serial, target, result));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        YYHandler.getInstance().runOnUi(() -> onPage(serial, target, null));
                    }
                });
    }

    private void onPage(int serial, int target, List<BookInfo2> list) {
        // A stale answer changes nothing, not even the loading flag, which belongs to the newer
        // request.
        if (serial != loadSerial) return;
        loading = false;
        closeProgressDlg();
        if (binding == null) return;
        binding.bookStoreRefreshLayout.finishRefresh();
        if (list == null) {
            // A failed page keeps the list and page as they were, so the next load-more asks for
            // the same page again.
            binding.bookStoreRefreshLayout.finishLoadMore(false);
            return;
        }
        // Page 1 replaces the list; later pages are appended.
        if (target == 1) books.clear();
        books.addAll(list);
        page = target;
        loaded = true;
        adapter.notifyDataSetChanged();
        // For example, a page of 20 leaves load-more open, while a page of 7 or an empty page
        // marks the end.
        if (list.size() < PAGE_SIZE) {
            binding.bookStoreRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            binding.bookStoreRefreshLayout.finishLoadMore();
        }
    }

    private void openBook(BookInfo2 book) {
        if (getActivity() == null) return;
        String trace = EventTracker.getInstance().buildTrace(sourceId, "10-3-1", String.valueOf(book.bookId));
        // A book with a jumpUrl opens that address with the trace; otherwise its detail page
        // opens.
        if (!TextUtils.isEmpty(book.jumpUrl)) {
            JsonUtil.openUrl(getActivity(), book.jumpUrl, "", trace);
        } else {
            BookDetailActivity.start(getActivity(), book.bookId, trace);
        }
    }

    /**
     * A page of the classify search.
     */
    private static class VaultPage {
        List<BookInfo2> list;
    }

    private class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BookStoreItemTypeRankSingleBinding b = BookStoreItemTypeRankSingleBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // A bare holder; the row's binding is rebuilt from its view in every onBindViewHolder.
            return new RecyclerView.ViewHolder(b.getRoot()) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BookInfo2 book = books.get(position);
            BookStoreItemTypeRankSingleBinding b = BookStoreItemTypeRankSingleBinding.bind(holder.itemView);
            b.nameText.setText(book.bookName);
            // Shows the intro or recommendation text, falling back to the words description when
            // it is empty.
            b.infoText.setText(!TextUtils.isEmpty(book.introOrRec) ? book.introOrRec : book.wordsDesc);
            b.authorText.setText(book.authorName);
            b.typeText.setText(book.classifyName);
            ImageLoader.loadCover(holder.itemView.getContext(), book.bookPic, b.coverImage);
            // The listener captures this row's book, so a recycled row gets a new listener when it
            // is bound again.
            holder.itemView.setOnClickListener(v -> openBook(book));
        }

        @Override
        public int getItemCount() {
            return books.size();
        }
    }
}
