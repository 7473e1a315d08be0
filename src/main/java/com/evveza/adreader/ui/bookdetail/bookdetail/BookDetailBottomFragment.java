/*
 * Drives the book detail's bottom bar from state the screen hands in. bindData stores the book and
 * the chapter to open, then refreshState sets the add button from the shelf state. Both buttons go
 * through the host's BottomCallback.addToShelf with different flags, and each reports a click
 * event. onDownloadClicked registers one listener with BookDetailActivity, whose status updates
 * show the download text and re-check the shelf state on the UI thread. The views exist only after
 * onCreateView, so earlier calls store data but update nothing.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.event.AddBookEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.common.ClickUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The bottom bar of the book detail: "add to shelf" (disabled once the book is kept on the shelf),
 * the offline download state, and "read now", which adds the book and opens the reader.
 */
public class BookDetailBottomFragment extends Fragment {

    public interface BottomCallback {
        void addToShelf(BookInfo bookInfo, int chapterId, boolean isStartRead, boolean isCache, String toast, boolean notify);

        void reportEvent(int eventType, String action);

        void onCoinExchangeClick();

        String getTrace();
    }

    private BottomCallback callback;
    private TextView addShelfView;
    private TextView downloadStateView;
    private TextView readView;

    private BookInfo bookInfo;
    private int chapterId;
    private int isFee;
    private int isVipFree;
    private boolean isVip;
    private RecomView.RecomListener recomListener;
    /**
     * Ensures at most one download listener is registered over the life of this fragment instance.
     */
    private boolean downloadListenerAdded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BottomCallback) {
            callback = (BottomCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_book_detail_bottom_bar, container, false);
        addShelfView = root.findViewById(R.id.tv_add_shelf);
        downloadStateView = root.findViewById(R.id.tv_download_state);
        readView = root.findViewById(R.id.tv_start_read);
        addShelfView.setOnClickListener(v -> onAddShelfClick());
        readView.setOnClickListener(v -> onReadClick());
        return root;
    }

    public void bindData(BookInfo bookInfo, int chapterId, int isFee, int isVipFree, RecomView.RecomListener recomListener) {
        this.bookInfo = bookInfo;
        this.chapterId = chapterId;
        this.isFee = isFee;
        this.isVipFree = isVipFree;
        this.recomListener = recomListener;
        // refreshState returns early while the view or the book is missing, so binding before
        // onCreateView only stores the values.
        refreshState();
    }

    /**
     * A VIP-free book reads as free for a VIP user; the read button says so through its tag.
     */
    public void setVipState(boolean isVip) {
        this.isVip = isVip;
        if (readView != null) {
            // The button is selected only when the user is VIP and isVipFree is 1; for example,
            // VIP with isVipFree 0 leaves it unselected. A call made before the view exists
            // changes only the field.
            readView.setSelected(isVip && isVipFree == 1);
        }
    }

    /**
     * "Add to shelf" turns into "already on your shelf" once the book is kept there.
     */
    public void refreshState() {
        if (addShelfView == null || bookInfo == null) return;
        boolean kept = isKeptOnShelf();
        // Disabling the button while the book is kept prevents a second add from this button.
        addShelfView.setEnabled(!kept);
        addShelfView.setText(kept ? R.string.already_add_book_shelf : R.string.add_book_shelf);
    }

    /**
     * Shows the download status and progress of the book from the screen's download listeners.
     */
    public void onDownloadClicked(Activity activity, BookInfo bookInfo) {
        // Only the first call from a BookDetailActivity registers a listener; any other activity
        // is ignored.
        if (downloadListenerAdded || !(activity instanceof BookDetailActivity)) return;
        downloadListenerAdded = true;
        ((BookDetailActivity) activity).addDownloadListener(new BookDetailActivity.DownloadStateListener() {
            @Override
            public void onStatusChanged(String statusStr) {
                if (downloadStateView == null) return;
                // post runs the update on the view's UI thread, whichever thread reports the
                // status.
                downloadStateView.post(() -> {
                    // An empty or null status hides the line.
                    downloadStateView.setVisibility(TextUtils.isEmpty(statusStr) ? View.GONE : View.VISIBLE);
                    downloadStateView.setText(statusStr);
                    // Every status change also re-checks the add button against the shelf.
                    refreshState();
                });
            }

            @Override
            public void onProgressChanged(int progress) {
            }
        });
    }

    private boolean isKeptOnShelf() {
        boolean onShelf = BookShelfManager.getInstance().isOnShelf(bookInfo.getSiteBookID());
        if (getActivity() instanceof BookDetailActivity) {
            // A book on the shelf counts as kept only if the detail screen does not mark it
            // temporary. Any other host uses the shelf state alone.
            return onShelf && !((BookDetailActivity) getActivity()).isTmpBook();
        }
        return onShelf;
    }

    private void onAddShelfClick() {
        // The fast-double-click check is keyed by the view id, so rapid repeat taps on this button
        // are dropped.
        if (callback == null || bookInfo == null || ClickUtil.isFastDoubleClick(R.id.tv_add_shelf)) return;
        // Called with isStartRead true, isCache false, an empty toast and notify true.
        callback.addToShelf(bookInfo, chapterId, true, false, "", true);
        // The screen keeps the book (not temporary) once this event arrives.
        EventBus.getDefault().post(new AddBookEvent(bookInfo.getSiteBookID()));
        callback.reportEvent(BookDetailActivity.EVENT_TYPE_4, BookDetailActivity.ACTION_CLICK);
        // The label follows whatever the shelf and the temporary flag report at this moment, after
        // the calls above.
        refreshState();
    }

    private void onReadClick() {
        if (callback == null || bookInfo == null || ClickUtil.isFastDoubleClick(R.id.tv_start_read)) return;
        // Called with the opposite flags (isStartRead false, isCache true, notify false). It posts
        // no AddBookEvent and does not refresh the add button.
        callback.addToShelf(bookInfo, chapterId, false, true, "", false);
        callback.reportEvent(BookDetailActivity.EVENT_TYPE_5, BookDetailActivity.ACTION_CLICK);
    }
}
