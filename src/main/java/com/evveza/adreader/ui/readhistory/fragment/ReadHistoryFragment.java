/*
 * Shows the locally stored reading history. It reads the history DAO on the IO dispatcher and
 * hands the rows to showItems on the main dispatcher. Every load, single delete and bulk delete
 * ends in showItems, which replaces the rows, drops selections whose book is gone, and updates the
 * title button and delete bar. The adapter's taps go through this fragment's own
 * HistoryItemListener methods. Those methods, the adapter and the host's select-all check all
 * share the set of selected book ids.
 */
package com.evveza.adreader.ui.readhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryContract;
import com.evveza.adreader.view.dlg.HistoryDeleteDialog;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowBlock;
import com.gallatec.coroutine.handler.SchedulerKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.binding.BrowseHistoryListItemBinding;
import imageload.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The local reading history (newest first): a row opens the book's detail, its button adds the
 * book to the shelf and opens the reader; in manage mode rows are selected and deleted.
 */
public class ReadHistoryFragment extends YYBasePageFragment implements ReadHistoryContract.HistoryItemListener {
    private static final String ARG_TRACE = "trace";
    /**
     * This tab's index in onItemCheckChanged; the cloud tab reports 1.
     */
    private static final int PAGE_INDEX = 0;

    private final List<BookReadHistoryItem> items = new ArrayList<>();
    /**
     * Book ids of the selected rows. showItems trims it to the ids still listed, so a book that is
     * gone never stays counted.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private final HistoryAdapter adapter = new HistoryAdapter();
    private boolean manageMode;
    private View bottomRoot;
    private android.widget.TextView deleteView;

    public static ReadHistoryFragment newInstance(String trace) {
        ReadHistoryFragment fragment = new ReadHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TRACE, trace);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_browse_history;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mTrace = getArguments() == null ? "" : getArguments().getString(ARG_TRACE, "");
        RecyclerView list = root.findViewById(R.id.rl_book_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Refresh and load more are both off because the whole history comes back from one query.
        SmartRefreshLayout refreshLayout = root.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        root.findViewById(R.id.loading_img).setVisibility(View.GONE);
        // The no-network panel stays hidden, since the data is local.
        root.findViewById(R.id.rl_no_net).setVisibility(View.GONE);
        root.findViewById(R.id.tv_book_add).setVisibility(View.GONE);
        root.findViewById(R.id.tv_book_selectd).setVisibility(View.GONE);
        bottomRoot = root.findViewById(R.id.rl_bottom_root);
        bottomRoot.setVisibility(View.GONE);
        deleteView = root.findViewById(R.id.tv_book_delete);
        deleteView.setOnClickListener(v -> confirmDelete());
        return root;
    }

    @Override
    protected void onLazyLoad() {
        // The first fetch comes from the base fragment's lazy-load hook, not from onCreateView.
        reloadData();
    }

    public void onPageResume() {
        // Nothing loads before the root view exists. In manage mode the reload is skipped, so the
        // rows being selected don't move.
        if (mRootView != null && !manageMode) reloadData();
    }

    /** Its page shown again (back from the cloud tab): the title bar's button is its own again. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) onPageResume();
    }

    public void reloadData() {
        SchedulerKt.createFlow(new FlowBlock<List<BookReadHistoryItem>>() {
                    @Override
                    public List<BookReadHistoryItem> submit() {
                        // Runs on Dispatcher.IO, as execute below asks. The result reaches
                        // showItems on Dispatcher.MAIN, and errors are only printed, leaving the
                        // old rows on screen.
                        return AppDatabase.getInstance().getReadHistoryDao().getAll();
                    }
                }).error(e -> e.printStackTrace())
                .subscribe(Dispatcher.MAIN, list -> showItems(list))
                .execute(Dispatcher.IO);
    }

    private void showItems(List<BookReadHistoryItem> list) {
        // Results arriving after detach or before the view exists are dropped.
        if (!isAttached || mRootView == null) return;
        items.clear();
        if (list != null) items.addAll(list);
        // Keeps only ids still present: a selection of {3,5} with rows {5,8} becomes {5}.
        selectedIds.retainAll(ids(items));
        adapter.notifyDataSetChanged();
        ReadHistoryContract.ReadHistoryView view = host();
        // Only the shown tab writes the title button, so a reload in the background can't
        // overwrite the cloud tab's button. While the host is managing, its own text stays.
        if (view != null && isVisibleTab() && !view.isManaging()) {
            view.setRightButtonText(items.isEmpty() ? "" : Util.Str.getSafeStr(R.string.manager));
        }
        updateBottom();
    }

    /**
     * type 1 enters manage mode, 2 selects every row, 3 clears the selection.
     */
    public void updateManageState(boolean managing, int type) {
        manageMode = managing;
        if (type == 2) {
            // Any type other than 2 or 3 leaves the selection as it is and only sets the mode.
            selectedIds.addAll(ids(items));
        } else if (type == 3) {
            selectedIds.clear();
        }
        adapter.notifyDataSetChanged();
        updateBottom();
    }

    public void setManageMode(boolean managing) {
        manageMode = managing;
        // Leaving manage mode empties the selection so the next session starts clean.
        if (!managing) selectedIds.clear();
        adapter.notifyDataSetChanged();
        updateBottom();
    }

    private void updateBottom() {
        if (bottomRoot == null) return;
        bottomRoot.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        deleteView.setText(getString(R.string.delete_num, String.valueOf(selectedIds.size())));
        ReadHistoryContract.ReadHistoryView view = host();
        if (view != null && manageMode) {
            // 0 rows never count as all selected, so the host's select-all check stays off on an
            // empty list.
            view.onItemCheckChanged(PAGE_INDEX, !items.isEmpty() && selectedIds.size() == items.size());
        }
    }

    private void confirmDelete() {
        if (selectedIds.isEmpty()) {
            if (host() != null) host().showMessage(Util.Str.getSafeStr(R.string.please_select_a_book));
            return;
        }
        // The dialog's message is the same delete_num text as the bar, so it shows how many rows
        // are about to go.
        HistoryDeleteDialog.show(getContext(), new HistoryDeleteDialog.Listener() {
            @Override
            public void okClick() {
                clearHistory();
            }

            @Override
            public void cancelClick() {
            }

            @Override
            public void onClose() {
            }
        }, getString(R.string.delete_num, String.valueOf(selectedIds.size()))).show();
    }

    private ReadHistoryContract.ReadHistoryView host() {
        return getActivity() instanceof ReadHistoryContract.ReadHistoryView ? (ReadHistoryContract.ReadHistoryView) getActivity() : null;
    }

    private boolean isVisibleTab() {
        // Either the pager's visible hint or being resumed counts as the shown tab.
        return getUserVisibleHint() || isResumed();
    }

    private static Set<Integer> ids(List<BookReadHistoryItem> list) {
        Set<Integer> set = new HashSet<>();
        for (BookReadHistoryItem item : list) set.add(item.bookId);
        return set;
    }

    @Override
    public void onItemClick(BookReadHistoryItem bookHistory) {
        if (getActivity() == null) return;
        BookDetailActivity.start(getActivity(), bookHistory.bookId, mTrace);
    }

    @Override
    public void onItemLongClick(BookReadHistoryItem bookHistory) {
        // Ignored in manage mode or when the activity is not a YYBaseActivity. Otherwise the
        // activity enters select mode and this row becomes the first selection.
        if (manageMode || !(getActivity() instanceof YYBaseActivity)) return;
        ((YYBaseActivity) getActivity()).toggleSelectMode();
        onItemChecked(bookHistory);
    }

    @Override
    public void onItemChecked(BookReadHistoryItem bookHistory) {
        // remove returns false when the id was absent, so one call toggles the row either way.
        if (!selectedIds.remove(bookHistory.bookId)) selectedIds.add(bookHistory.bookId);
        adapter.notifyDataSetChanged();
        updateBottom();
    }

    /**
     * Removes one row from the history.
     */
    @Override
    public void onItemDeleted(BookReadHistoryItem bookHistory) {
        SchedulerKt.createFlow(new FlowBlock<List<BookReadHistoryItem>>() {
                    @Override
                    public List<BookReadHistoryItem> submit() {
                        // The delete and the re-read share one IO block, so showItems receives the
                        // list as it stands after the delete.
                        AppDatabase.getInstance().getReadHistoryDao().deleteByBookId(bookHistory.bookId);
                        return AppDatabase.getInstance().getReadHistoryDao().getAll();
                    }
                }).error(e -> e.printStackTrace())
                .subscribe(Dispatcher.MAIN, list -> showItems(list))
                .execute(Dispatcher.IO);
    }

    /**
     * Puts the book on the shelf at the chapter last read, so the reader opens there, and opens
     * its detail, whose "read" opens the reader.
     */
    private void readBook(BookReadHistoryItem bookHistory) {
        if (getActivity() == null) return;
        // A book already on the shelf is not added again.
        if (!BookShelfManager.getInstance().isOnShelf(bookHistory.bookId)) {
            BookInfo info = new BookInfo();
            info.setSiteBookID(bookHistory.bookId);
            info.setName(bookHistory.bookName);
            info.setAuthor(bookHistory.author);
            info.setImageUrl(bookHistory.bookCover);
            info.setChapterCount(bookHistory.chapterCount);
            info.setSource(bookHistory.source);
            info.setCopyrightName(bookHistory.copyrightName);
            BookShelfManager.getInstance().addBook(info, bookHistory.chapterIndex, true, true, true);
        }
        // Redraws so this row's on-shelf badge appears.
        adapter.notifyDataSetChanged();
        BookDetailActivity.start(getActivity(), bookHistory.bookId, mTrace);
    }

    @Override
    public boolean isItemSelected(BookReadHistoryItem bookHistory) {
        return selectedIds.contains(bookHistory.bookId);
    }

    /**
     * Deletes the selected rows and leaves manage mode when nothing is left.
     */
    @Override
    public void clearHistory() {
        // The ids are copied before the IO block runs, so toggles made during the delete don't
        // change what gets deleted.
        final ArrayList<Integer> ids = new ArrayList<>(selectedIds);
        SchedulerKt.createFlow(new FlowBlock<List<BookReadHistoryItem>>() {
                    @Override
                    public List<BookReadHistoryItem> submit() {
                        AppDatabase.getInstance().getReadHistoryDao().deleteByBookIds(ids);
                        return AppDatabase.getInstance().getReadHistoryDao().getAll();
                    }
                }).error(e -> e.printStackTrace())
                .subscribe(Dispatcher.MAIN, list -> {
                    // The selection is cleared first, so the bar reads 0 and select-all is off.
                    // When the remaining list is null or empty, manageMode turns off before
                    // showItems runs, which hides the bar.
                    selectedIds.clear();
                    ReadHistoryContract.ReadHistoryView view = host();
                    if (view != null) {
                        view.showMessage(Util.Str.getSafeStr(R.string.delete_success));
                        if (list == null || list.isEmpty()) {
                            manageMode = false;
                            view.setManaging(false);
                            view.setMode(ReadHistoryActivity.MODE_NORMAL);
                        }
                    }
                    // showItems runs whether or not a host is found, so the rows always match the
                    // database after the delete.
                    showItems(list);
                })
                .execute(Dispatcher.IO);
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {
        @NonNull
        @Override
        public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryHolder(BrowseHistoryListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
            BookReadHistoryItem item = items.get(position);
            BrowseHistoryListItemBinding b = holder.binding;
            b.tvBookName.setText(item.bookName);
            b.tvBookAuthor.setText(item.author);
            // lastReadTime is stored as a string of milliseconds; parseTime turns it into the
            // number that millis2String formats.
            b.tvBookReadState.setText(Util.Time.millis2String(parseTime(item.lastReadTime)));
            ImageLoader.loadCover(holder.itemView.getContext(), item.bookCover, b.ivCover);
            boolean onShelf = BookShelfManager.getInstance().isOnShelf(item.bookId);
            b.tvAlreadyOnBookshelf.setVisibility(onShelf ? View.VISIBLE : View.GONE);
            b.ivSelectIcon.setVisibility(manageMode ? View.VISIBLE : View.GONE);
            b.ivSelectIcon.setSelected(isItemSelected(item));
            // In manage mode the read button hides and the selection icon shows in its place.
            b.button.setVisibility(manageMode ? View.GONE : View.VISIBLE);
            b.button.setText(R.string.start_read);
            b.button.setOnClickListener(v -> readBook(item));
            // A tap toggles the row in manage mode and opens the book detail otherwise.
            holder.itemView.setOnClickListener(v -> {
                if (manageMode) onItemChecked(item);
                else onItemClick(item);
            });
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClick(item);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * A missing or non-numeric time, such as null or "abc", makes Long.parseLong throw. It falls
     * back to System.currentTimeMillis(), so the row shows the current time instead of failing the
     * bind.
     */
    private static long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    private static class HistoryHolder extends RecyclerView.ViewHolder {
        final BrowseHistoryListItemBinding binding;

        HistoryHolder(BrowseHistoryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
