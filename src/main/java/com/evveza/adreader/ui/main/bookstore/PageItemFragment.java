package com.evveza.adreader.ui.main.bookstore;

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
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.ProDialogView;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.feed.BookInfo2;
import app.model.feed.BookSection;
import app.model.feed.ChoiceGroup;
import app.model.feed.SectionHeader;
import app.ui.binding.BookStoreItemBinding;
import app.ui.binding.BookStoreItemTypeRankSingleBinding;
import app.ui.binding.HeaderWithSubBinding;
import imageload.ImageLoader;

/**
 * One channel of the book store: its sections, each a header and its books. The channel chosen
 * on load gets its section headers from the store (StoreListener.pageData); any other channel asks
 * the store main page (code 38) for its own. Each section's books come from the single-section
 * page (code 62). A pull refreshes the channel; a tapped book opens its detail.
 */
public class PageItemFragment extends YYBasePageFragment {

    private static final String KEY_TRACE = "trace";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_FEED_PAGE = "feedPage";
    private static final String KEY_PAGE_TYPE = "pageType";

    /** The channel (ChoiceGroup) id of this page. */
    public int pageId;
    protected String trace = "33";
    private int feedPage;
    private int position;
    private boolean loaded = false;
    private int loadSerial = 0;

    private StoreContract.StoreListener storeListener;
    private ProDialogView proDialogListener;

    private BookStoreItemBinding binding;
    private final SectionAdapter adapter = new SectionAdapter();
    private final List<SectionHeader> headers = new ArrayList<>();
    private final List<BookSection> sections = new ArrayList<>();

    public static PageItemFragment newInstance(String trace, int groupId, int feedPage, String pageType) {
        PageItemFragment f = new PageItemFragment();
        Bundle b = new Bundle();
        b.putString(KEY_TRACE, trace);
        b.putInt(KEY_GROUP_ID, groupId);
        b.putInt(KEY_FEED_PAGE, feedPage);
        b.putString(KEY_PAGE_TYPE, pageType);
        f.setArguments(b);
        f.pageId = groupId;
        return f;
    }

    public void setStoreListener(StoreContract.StoreListener listener) {
        storeListener = listener;
    }

    public void setProDialogListener(ProDialogView listener) {
        proDialogListener = listener;
    }

    public void updateTrace(String newTrace) {
        if (TextUtils.isEmpty(newTrace)) return;
        trace = newTrace;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The page was switched to: it loads if it has not yet.
     */
    public void onSelected() {
        if (!loaded && binding != null) loadPage();
    }

    public void onHiddenChangedPage(boolean hidden) {
        if (!hidden && binding != null && !loaded) loadPage();
    }

    /**
     * Back to the top and the channel loaded again.
     */
    public void refreshPageItemFragment() {
        if (binding == null) return;
        binding.bookStoreItemRecyclerview.scrollToPosition(0);
        loadPage();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_book_store_item;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (!TextUtils.isEmpty(args.getString(KEY_TRACE))) trace = args.getString(KEY_TRACE);
            pageId = args.getInt(KEY_GROUP_ID);
            feedPage = args.getInt(KEY_FEED_PAGE);
        }
        binding = BookStoreItemBinding.bind(view);
        binding.bookStoreItemRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookStoreItemRecyclerview.setAdapter(adapter);
        binding.bookStoreRefreshLayout.setEnableLoadMore(false);
        binding.bookStoreRefreshLayout.setOnRefreshListener(layout -> loadPage());
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        loadSerial++;
    }

    private void loadPage() {
        final int serial = ++loadSerial;
        List<SectionHeader> preset = storeListener == null ? null : storeListener.pageData(pageId);
        if (preset != null && !preset.isEmpty() && !loaded) {
            showHeaders(serial, preset);
            return;
        }
        requestHeaders(serial);
    }

    /**
     * Asks the store main page (code 38) for this channel's section headers.
     */
    protected void requestHeaders(final int serial) {
        HashMap<String, String> par = new HashMap<>();
        par.put("channelId", String.valueOf(pageId));
        par.put("feedPage", String.valueOf(feedPage));
        String url = ActionUrl.getUrl(getContext(), 38, par);
        ApiEngine.postFormASync(getContext(), url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                List<ChoiceGroup> groups = response.getCode() == 0
                        ? JsonUtil.fromJson(response.getData(), new TypeToken<List<ChoiceGroup>>() {}.getType())
                        : null;
                List<SectionHeader> found = null;
                if (groups != null) {
                    for (ChoiceGroup g : groups) {
                        if (g.groupId == pageId) found = g.items;
                    }
                }
                final List<SectionHeader> list = found;
                YYHandler.getInstance().runOnUi(() -> {
                    if (list == null) {
                        onLoadDone(serial);
                    } else {
                        showHeaders(serial, list);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> onLoadDone(serial));
            }
        }, null, false);
    }

    /**
     * The headers are kept in their order; each section's books are asked for at once and shown as
     * they come.
     */
    protected void showHeaders(int serial, List<SectionHeader> list) {
        if (serial != loadSerial || binding == null) return;
        headers.clear();
        headers.addAll(list);
        sections.clear();
        for (int i = 0; i < headers.size(); i++) sections.add(null);
        adapter.rebuild();
        loaded = true;
        onLoadDone(serial);
        for (int i = 0; i < headers.size(); i++) loadSection(serial, i, headers.get(i));
    }

    private void loadSection(int serial, int index, SectionHeader header) {
        HashMap<String, String> par = new HashMap<>();
        par.put("sectionId", String.valueOf(header.headerId));
        par.put("channelId", String.valueOf(pageId));
        String url = ActionUrl.getUrl(getContext(), 62, par);
        ApiEngine.postFormASync(getContext(), url, par, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) return;
                BookSection section = JsonUtil.fromJson(response.getData(), BookSection.class);
                YYHandler.getInstance().runOnUi(() -> {
                    if (serial != loadSerial || binding == null || section == null) return;
                    sections.set(index, section);
                    adapter.rebuild();
                });
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, null, false);
    }

    protected void onLoadDone(int serial) {
        if (serial != loadSerial || binding == null) return;
        binding.bookStoreRefreshLayout.finishRefresh();
        if (proDialogListener != null) proDialogListener.hideProDialog();
    }

    private void onBookClick(BookSection section, BookInfo2 book) {
        if (getActivity() == null) return;
        String bookTrace = EventTracker.getInstance().buildTrace(trace, "33-3-2", String.valueOf(book.bookId));
        HashMap<String, String> exp = new HashMap<>();
        exp.put("blockId", String.valueOf(section.sectionId));
        exp.put("channelId", String.valueOf(pageId));
        EventTracker.getInstance().reportEvent("33-3-2", "click",
                EventTracker.getInstance().buildEventParams(book.bookId, trace, exp));
        if (!TextUtils.isEmpty(book.jumpUrl)) {
            JsonUtil.openUrl(getActivity(), book.jumpUrl, "", bookTrace);
        } else {
            BookDetailActivity.start(getActivity(), book.bookId, bookTrace);
        }
    }

    private void onMoreClick(SectionHeader header, BookSection section) {
        if (getActivity() == null || section == null || TextUtils.isEmpty(section.rightSideJumpUrl)) return;
        JsonUtil.openUrl(getActivity(), section.rightSideJumpUrl, header.headerDisplayName, trace);
    }

    /**
     * Rows: each section's header, then its books.
     */
    private class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_BOOK = 1;

        /** One entry a row: {section index, book index or -1 for the header}. */
        private final List<int[]> rows = new ArrayList<>();

        void rebuild() {
            rows.clear();
            for (int i = 0; i < headers.size(); i++) {
                BookSection s = sections.get(i);
                if (s != null && (s.books == null || s.books.isEmpty())) continue;
                rows.add(new int[]{i, -1});
                if (s == null) continue;
                for (int j = 0; j < s.books.size(); j++) rows.add(new int[]{i, j});
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position)[1] < 0 ? TYPE_HEADER : TYPE_BOOK;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                HeaderWithSubBinding b = HeaderWithSubBinding.inflate(inflater, parent, false);
                return new RecyclerView.ViewHolder(b.getRoot()) {};
            }
            BookStoreItemTypeRankSingleBinding b = BookStoreItemTypeRankSingleBinding.inflate(inflater, parent, false);
            return new RecyclerView.ViewHolder(b.getRoot()) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] row = rows.get(position);
            SectionHeader header = headers.get(row[0]);
            BookSection section = sections.get(row[0]);
            if (row[1] < 0) {
                HeaderWithSubBinding b = HeaderWithSubBinding.bind(holder.itemView);
                String title = section != null && !TextUtils.isEmpty(section.displayName)
                        ? section.displayName : header.headerDisplayName;
                b.headerWithTitle.setText(title);
                String sub = section != null && !TextUtils.isEmpty(section.subTitle) ? section.subTitle : header.headerSubTitle;
                b.headerWithSubTitle.setText(sub);
                b.headerWithSubTitle.setVisibility(TextUtils.isEmpty(sub) ? View.GONE : View.VISIBLE);
                boolean more = section != null && !TextUtils.isEmpty(section.rightSideJumpUrl);
                b.headerWithSubMore.setText(more ? section.rightSideText : "");
                b.headerWithSubMore.setVisibility(more ? View.VISIBLE : View.GONE);
                b.headerWithSubMore.setOnClickListener(v -> onMoreClick(header, section));
                return;
            }
            BookInfo2 book = section.books.get(row[1]);
            BookStoreItemTypeRankSingleBinding b = BookStoreItemTypeRankSingleBinding.bind(holder.itemView);
            b.nameText.setText(book.bookName);
            b.infoText.setText(!TextUtils.isEmpty(book.introOrRec) ? book.introOrRec : book.wordsDesc);
            b.authorText.setText(book.authorName);
            b.typeText.setText(!TextUtils.isEmpty(book.classifyOrTag) ? book.classifyOrTag : book.classifyName);
            b.hotText.setText(book.readerOrScore);
            ImageLoader.loadCover(holder.itemView.getContext(), book.bookPic, b.coverImage);
            holder.itemView.setOnClickListener(v -> onBookClick(section, book));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
