/*
 * Shows a book's chapter catalog in a list and lets the reader jump into a chapter. The book id
 * comes from the arguments in onCreate; bindBook replaces it, sets the count line and calls
 * refreshChapters. refreshChapters reads the read history and the catalog on the IO dispatcher.
 * showChapters then runs on the main dispatcher, fills the shared chapters list in the current
 * order and reports the last-read position to BookDetailActivity. The order button reverses that
 * same list in place, so ascending and the list's order must always change together.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowBlock;
import com.gallatec.coroutine.handler.SchedulerKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.binding.ChapterListBinding;
import app.ui.binding.ChapterListItemBinding;

/**
 * The chapters panel of the book detail: the catalog in ascending or descending order, the
 * chapter last read marked; a tapped chapter adds the book to the shelf and opens the reader there.
 */
public class ChaptersFragment extends Fragment {
    private static final String ARG_BOOK_ID = "bookId";

    public interface ChaptersCallback {
        void hideChaptersPanel();

        void addToShelf(BookInfo bookInfo, int chapterId, boolean isStartRead, boolean isCache, String toast, boolean notify);
    }

    private ChapterListBinding binding;
    private ChaptersCallback callback;
    /**
     * Parsed from the argument string; an id of 0 or less stops refreshChapters.
     */
    private int bookId;
    private BookInfo bookInfo;
    private int fullFlag;
    private int chapterCount;
    /**
     * True means chapters holds the loaded order; false means that order reversed.
     */
    private boolean ascending = true;
    /**
     * Written on the IO thread in refreshChapters and read on the main thread by the adapter and
     * showChapters. It is 0 when there is no history or the read count is 0.
     */
    private int readChapterId;
    /**
     * Always kept in display order, which lets list positions index it directly.
     */
    private final List<ChapterInfo> chapters = new ArrayList<>();
    private final ChapterAdapter adapter = new ChapterAdapter();

    public static ChaptersFragment newInstance(String bookId) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOK_ID, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChaptersCallback) {
            callback = (ChaptersCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, an empty string is passed to str2Int.
        bookId = YYUtils.str2Int(getArguments() == null ? "" : getArguments().getString(ARG_BOOK_ID, ""));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ChapterListBinding.inflate(inflater, container, false);
        binding.lvChapterList.setAdapter(adapter);
        // The position indexes chapters, which already holds the displayed order, so a tap in
        // descending order opens the chapter that was tapped.
        binding.lvChapterList.setOnItemClickListener((parent, view, position, id) -> onChapterClick(chapters.get(position)));
        binding.imgCatalogDown.setOnClickListener(v -> {
            if (callback != null) callback.hideChaptersPanel();
        });
        binding.tvChapterOrder.setOnClickListener(v -> {
            ascending = !ascending;
            // Reversing in place keeps the highlight and taps correct without a reload.
            Collections.reverse(chapters);
            showOrder();
            adapter.notifyDataSetChanged();
        });
        // The label is set from the default ascending order before any catalog has loaded.
        showOrder();
        return binding.getRoot();
    }

    public void bindBook(BookInfo bookInfo, int fullFlag, int chapterCount) {
        this.bookInfo = bookInfo;
        this.bookId = bookInfo.getSiteBookID();
        this.fullFlag = fullFlag;
        this.chapterCount = chapterCount;
        if (binding != null) {
            // Example: fullFlag 1 with 120 chapters shows the end-count string with "120"; any
            // other flag shows the serialize string. The text is set only when the view exists.
            binding.tvCurrentChapter.setText(fullFlag == 1
                    ? getString(R.string.end_count_chapter, String.valueOf(chapterCount))
                    : getString(R.string.serialize_to_name, String.valueOf(chapterCount)));
        }
        // bindBook always forces a load from the server.
        refreshChapters(true);
    }

    /**
     * Loads the catalog (from the server when force or not saved) and the chapter last read.
     */
    public void refreshChapters(boolean force) {
        if (bookId <= 0) return;
        // Copied so the background block uses this call's id even if bindBook changes bookId in
        // the meantime.
        final int id = bookId;
        SchedulerKt.createFlow(new FlowBlock<List<ChapterInfo>>() {
                    @Override
                    public List<ChapterInfo> submit() {
                        BookReadHistoryItem history = AppDatabase.getInstance().getReadHistoryDao().findByBookId(id);
                        readChapterId = history != null && history.readCount > 0 ? history.chapterIndex : 0;
                        // A null catalog becomes an empty list, so showChapters clears the panel
                        // instead of failing.
                        List<ChapterInfo> list = ChapterApi.instance().downloadChapterList(Util.getApp(), id, true, force);
                        return list == null ? new ArrayList<>() : list;
                    }
                }).error(e -> e.printStackTrace())
                .subscribe(Dispatcher.MAIN, list -> showChapters(list))
                .execute(Dispatcher.IO);
    }

    private void showChapters(List<ChapterInfo> list) {
        // A result that arrives after the view is gone or the fragment is detached is dropped.
        if (binding == null || !isAdded()) return;
        chapters.clear();
        chapters.addAll(list);
        // The loaded list is taken as the ascending order and is reversed when descending is
        // selected.
        if (!ascending) Collections.reverse(chapters);
        adapter.notifyDataSetChanged();
        // order is the 1-based position in the loaded list, not in the displayed one, and 0 means
        // the chapter was not found. Example: if the last-read chapter is the third loaded, order
        // is 3.
        int order = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChapterID() == readChapterId) {
                order = i + 1;
                break;
            }
        }
        if (getActivity() instanceof BookDetailActivity) {
            ((BookDetailActivity) getActivity()).setChapterOrder(order);
        }
    }

    private void showOrder() {
        binding.tvChapterOrder.setText(ascending ? R.string.book_detail_chapter_zheng : R.string.book_detail_chapter_dao);
    }

    private void onChapterClick(ChapterInfo chapter) {
        if (callback == null || bookInfo == null) return;
        callback.hideChaptersPanel();
        callback.addToShelf(bookInfo, chapter.getChapterID(), false, true, "", false);
    }

    private class ChapterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return chapters.size();
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChapterListItemBinding item;
            if (convertView == null) {
                item = ChapterListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The row binding is stored as the view's tag so recycled rows reuse it instead of
                // inflating again.
                item.getRoot().setTag(item);
            } else {
                item = (ChapterListItemBinding) convertView.getTag();
            }
            ChapterInfo chapter = chapters.get(position);
            item.title.setText(TextUtils.isEmpty(chapter.getChapterName()) ? "" : chapter.getChapterName());
            // The last-read chapter is marked by its selected state.
            item.title.setSelected(chapter.getChapterID() == readChapterId);
            // The lock icon shows only for chapters with isFee 1.
            item.lockIcon.setVisibility(chapter.getIsFee() == 1 ? View.VISIBLE : View.GONE);
            item.waveLineView.setVisibility(View.GONE);
            return item.getRoot();
        }
    }
}
