/*
 * Lists the user's cloud shelf in a RecyclerView, fetched in pages of 20 through
 * CloudyShelfPresenterImpl and drawn by the inner adapter. Each presenter callback is reposted to
 * the UI thread and does nothing once the fragment is detached. Selection is a set of book ids
 * shared by the adapter, the bottom delete bar and the host's select-all check. When the activity
 * implements ReadHistoryView, it also owns the title-bar button and the managing flag, which this
 * fragment reads and resets.
 */
package com.evveza.adreader.ui.readhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.readhistory.CloudyShelfContract;
import com.evveza.adreader.ui.readhistory.CloudyShelfPresenterImpl;
import com.evveza.adreader.ui.readhistory.ReadHistoryContract;
import com.evveza.adreader.view.dlg.DeleteCloudyBookDialog;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.ui.binding.CloudyBookshelfItemBinding;
import imageload.ImageLoader;

/**
 * The cloud shelf tab of the reading history: the books saved to the server, paged with load
 * more; a row opens the detail, its button puts the book on the local shelf; in manage mode
 * selected books are deleted from the cloud shelf.
 */
public class BookHistoryFragment extends YYBasePageFragment implements CloudyShelfContract.CloudyShelfView {
    private static final String ARG_TRACE = "trace";
    /**
     * This tab's index as reported to the host in onItemCheckChanged; the local history tab
     * reports 0.
     */
    private static final int PAGE_INDEX = 1;
    private static final int PAGE_SIZE = 20;

    /**
     * Rows in the order the server sends them: replaced on a first-page load, appended on load
     * more.
     */
    private final List<QueryCloudyShelfBean.ListBean> items = new ArrayList<>();
    /**
     * Keyed by book id. Taps in manage mode toggle entries, updateManageState fills or empties it,
     * and a successful delete clears it.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private final CloudyAdapter adapter = new CloudyAdapter();
    private CloudyShelfContract.CloudyShelfPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private View bottomRoot;
    private View noNetLayout;
    private TextView deleteView;
    private boolean manageMode;
    /**
     * Set by the first reloadData, so selecting the tab fetches only once; later selections only
     * refresh the title button.
     */
    private boolean loaded;

    public static BookHistoryFragment newInstance(String trace) {
        BookHistoryFragment fragment = new BookHistoryFragment();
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
        // The trace from the arguments is passed on to the book detail screen when a row is
        // tapped.
        mTrace = getArguments() == null ? "" : getArguments().getString(ARG_TRACE, "");
        presenter = new CloudyShelfPresenterImpl(this);
        RecyclerView list = root.findViewById(R.id.rl_book_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off and only load more is used. Load more calls the presenter with
        // false, where reloadData passes true.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadShelf(getContext(), PAGE_SIZE, false));
        root.findViewById(R.id.loading_img).setVisibility(View.GONE);
        noNetLayout = root.findViewById(R.id.rl_no_net);
        noNetLayout.setVisibility(View.GONE);
        // Tapping the no-network panel asks for the first page again.
        noNetLayout.setOnClickListener(v -> reloadData());
        root.findViewById(R.id.tv_book_add).setVisibility(View.GONE);
        root.findViewById(R.id.tv_book_selectd).setVisibility(View.GONE);
        bottomRoot = root.findViewById(R.id.rl_bottom_root);
        bottomRoot.setVisibility(View.GONE);
        deleteView = root.findViewById(R.id.tv_book_delete);
        deleteView.setOnClickListener(v -> confirmDelete());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released once the views are gone. Results that still arrive are dropped
        // by the isAttached checks in the callbacks.
        if (presenter != null) presenter.release();
    }

    @Override
    protected void onLazyLoad() {
    }

    public void onTabSelected() {
        if (!loaded) reloadData();
        else updateRightButton();
    }

    public void onPageResume() {
        // Redraws the rows so the on-shelf badge and add button pick up shelf changes made
        // elsewhere. Skipped in manage mode.
        if (loaded && !manageMode) adapter.notifyDataSetChanged();
    }

    public void reloadData() {
        if (presenter == null) return;
        // loaded is set before the request, so even a failed first fetch keeps onTabSelected from
        // retrying; the no-network panel's tap is the retry path.
        loaded = true;
        presenter.loadShelf(getContext(), PAGE_SIZE, true);
    }

    @Override
    public void onLoadSuccess(List<QueryCloudyShelfBean.ListBean> shelfList, boolean isRefresh, boolean hasMore) {
        YYHandler.getInstance().runOnUi(() -> {
            if (!isAttached || refreshLayout == null) return;
            noNetLayout.setVisibility(View.GONE);
            // A first-page result replaces the rows and a load-more result appends them; hasMore
            // false then switches load more off at the last page.
            if (isRefresh) items.clear();
            if (shelfList != null) items.addAll(shelfList);
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(hasMore);
            adapter.notifyDataSetChanged();
            updateRightButton();
            updateBottom();
        });
    }

    @Override
    public void onLoadFailure(int code, String error, boolean isRefresh) {
        YYHandler.getInstance().runOnUi(() -> {
            if (!isAttached || refreshLayout == null) return;
            refreshLayout.finishLoadMore();
            // The no-network panel appears only when a first-page load fails with no rows shown. A
            // failed load more just stops the spinner and keeps the rows.
            if (isRefresh && items.isEmpty()) noNetLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDeleteSuccess() {
        YYHandler.getInstance().runOnUi(() -> {
            if (!isAttached) return;
            // The selection is cleared before onCloudyCleared, so its empty-selection check
            // passes. Then the first page is fetched again.
            selectedIds.clear();
            ReadHistoryContract.ReadHistoryView view = host();
            if (view != null) view.showMessage(Util.Str.getSafeStr(R.string.delete_success));
            onCloudyCleared();
            reloadData();
        });
    }

    public void updateManageState(boolean managing, int type) {
        manageMode = managing;
        // type 2 adds the id of every loaded row and type 3 empties the set. Any other type, such
        // as 1, changes only the mode and keeps the selection.
        if (type == 2) {
            for (QueryCloudyShelfBean.ListBean item : items) selectedIds.add(item.getBookId());
        } else if (type == 3) {
            selectedIds.clear();
        }
        adapter.notifyDataSetChanged();
        updateBottom();
    }

    public void setManageMode(boolean managing) {
        manageMode = managing;
        // Leaving manage mode drops the selection so the next session starts empty.
        if (!managing) selectedIds.clear();
        adapter.notifyDataSetChanged();
        updateBottom();
    }

    private void updateRightButton() {
        ReadHistoryContract.ReadHistoryView view = host();
        // While the host is managing, its button text is left alone. An empty list shows no button
        // at all.
        if (view != null && !view.isManaging()) {
            view.setRightButtonText(items.isEmpty() ? "" : Util.Str.getSafeStr(R.string.manager));
        }
    }

    private void updateBottom() {
        if (bottomRoot == null) return;
        bottomRoot.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The delete label always shows the current count: three selected ids format delete_num
        // with "3".
        deleteView.setText(getString(R.string.delete_num, String.valueOf(selectedIds.size())));
        ReadHistoryContract.ReadHistoryView view = host();
        if (view != null && manageMode) {
            // Select-all is on only when there is at least one row and every loaded row is
            // selected. With 20 rows loaded and 20 selected it turns on, even if the server has
            // more pages.
            view.onItemCheckChanged(PAGE_INDEX, !items.isEmpty() && selectedIds.size() == items.size());
        }
    }

    private void confirmDelete() {
        if (selectedIds.isEmpty()) {
            if (host() != null) host().showMessage(Util.Str.getSafeStr(R.string.please_select_a_book));
            return;
        }
        DeleteCloudyBookDialog.showDialog(getContext(), new DeleteCloudyBookDialog.DeleteDialogListener() {
            @Override
            public void okClick() {
                // The ids go to the presenter as one comma-separated string: {12, 7} becomes
                // "12,7" or "7,12", following the HashSet's order.
                StringBuilder ids = new StringBuilder();
                for (Integer id : selectedIds) {
                    if (ids.length() > 0) ids.append(',');
                    ids.append(id);
                }
                presenter.deleteShelfBook(getContext(), ids.toString());
            }

            @Override
            public void cancelClick() {
            }

            @Override
            public void onClose() {
            }
        });
    }

    private ReadHistoryContract.ReadHistoryView host() {
        return getActivity() instanceof ReadHistoryContract.ReadHistoryView ? (ReadHistoryContract.ReadHistoryView) getActivity() : null;
    }

    private void onCloudyItemClick(QueryCloudyShelfBean.ListBean bookShelf) {
        if (getActivity() == null) return;
        BookDetailActivity.start(getActivity(), bookShelf.getBookId(), mTrace);
    }

    /**
     * After a delete, manage mode ends once the cloud shelf is empty.
     */
    private void onCloudyCleared() {
        // items still holds the rows from before the delete, because the reload starts only
        // afterwards. So manage mode ends here when at most one row was shown, as when deleting
        // the only row; otherwise it stays on over the reloaded list.
        if (selectedIds.isEmpty() && items.size() <= 1) {
            manageMode = false;
            ReadHistoryContract.ReadHistoryView view = host();
            if (view != null) {
                view.setManaging(false);
                view.setMode(ReadHistoryActivity.MODE_NORMAL);
            }
            updateBottom();
        }
    }

    private boolean isCloudyItemSelected(QueryCloudyShelfBean.ListBean bookShelf) {
        return selectedIds.contains(bookShelf.getBookId());
    }

    private void onCloudyItemChecked(QueryCloudyShelfBean.ListBean bookShelf) {
        // remove returns false when the id was absent, so one call toggles the row in either
        // direction.
        if (!selectedIds.remove(bookShelf.getBookId())) selectedIds.add(bookShelf.getBookId());
        adapter.notifyDataSetChanged();
        updateBottom();
    }

    /**
     * Puts a cloud book on the local shelf at its saved chapter.
     */
    private void addToShelf(QueryCloudyShelfBean.ListBean bookShelf) {
        BookInfo info = new BookInfo();
        info.setSiteBookID(bookShelf.getBookId());
        info.setName(bookShelf.getBookName());
        info.setAuthor(bookShelf.getAuthorName());
        info.setImageUrl(bookShelf.getBookCover());
        info.setChapterCount(bookShelf.getChapterCount());
        info.setFullFlag(bookShelf.getFullFlag());
        info.setSource(bookShelf.getSource());
        info.setCopyrightName(bookShelf.getCopyrightName());
        // The cloud row's saved chapter id is the chapter the local shelf entry is given. The list
        // is then redrawn so this row's badge shows and its add button hides.
        BookShelfManager.getInstance().addBook(info, bookShelf.getChapterId(), true, true, true);
        adapter.notifyDataSetChanged();
    }

    private class CloudyAdapter extends RecyclerView.Adapter<CloudyHolder> {
        @NonNull
        @Override
        public CloudyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CloudyHolder(CloudyBookshelfItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CloudyHolder holder, int position) {
            QueryCloudyShelfBean.ListBean item = items.get(position);
            CloudyBookshelfItemBinding b = holder.binding;
            b.tvBookName.setText(item.getBookName());
            b.tvBookAuthor.setText(item.getAuthorName());
            ImageLoader.loadCover(holder.itemView.getContext(), item.getBookCover(), b.ivCover);
            // Shelf membership is read again on every bind, so notifyDataSetChanged is what brings
            // badges and buttons up to date.
            boolean onShelf = BookShelfManager.getInstance().isOnShelf(item.getBookId());
            b.tvAlreadyOnBookshelf.setVisibility(onShelf ? View.VISIBLE : View.GONE);
            // The add button hides in manage mode and for books already on the local shelf.
            b.button.setVisibility(manageMode || onShelf ? View.GONE : View.VISIBLE);
            b.button.setText(R.string.add_book_shelf);
            b.button.setOnClickListener(v -> addToShelf(item));
            b.ivSelectIcon.setVisibility(manageMode ? View.VISIBLE : View.GONE);
            b.ivSelectIcon.setSelected(isCloudyItemSelected(item));
            holder.itemView.setOnClickListener(v -> {
                if (manageMode) onCloudyItemChecked(item);
                else onCloudyItemClick(item);
            });
            // A long press outside manage mode asks the activity to enter select mode and selects
            // the pressed row. It always returns true, so no click follows the press.
            holder.itemView.setOnLongClickListener(v -> {
                if (!manageMode && getActivity() instanceof YYBaseActivity) {
                    ((YYBaseActivity) getActivity()).toggleSelectMode();
                    onCloudyItemChecked(item);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class CloudyHolder extends RecyclerView.ViewHolder {
        final CloudyBookshelfItemBinding binding;

        CloudyHolder(CloudyBookshelfItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
