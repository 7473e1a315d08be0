/*
 * Shows a book's chapter catalog as a list, under a header for the book and a switch for chapter
 * push. A background task loads the stored catalog and then the server's, and each list replaces
 * the shared chapterList on the UI thread through setChapters, which also refreshes the state line
 * and tells the CatalogListener the count. The list can be shown in stored or reversed order;
 * positionOf and itemAt convert between list positions and chapter indexes, so clicks, scrolling
 * and highlighting all go by chapter id. Theme colours are held in fields that the adapter reads
 * each time it draws a row.
 */
package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.database.AppDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import imageload.ImageLoader;

/**
 * Chapter panel of the reading catalog: the book header, the push switch and the chapter list of
 * the book, read from the local catalog and refreshed from the server. A chapter is clicked by
 * its chapter id, which is what the reader opens.
 */
public class CatalogView extends ConstraintLayout implements View.OnClickListener {

    /**
     * The reader's side of the catalog and bookmark panels.
     */
    public interface CatalogListener {
        /**
         * Receives the clicked chapter's id, taken from ChapterInfo.getChapterID, not its row
         * position.
         */
        void gotoChapter(int index);

        void gotoMark(BookMarkItem bookMark);

        void changePushState();

        boolean isFinished();

        /**
         * Every chapter whose id is at most this value is shown as downloaded and escapes the VIP
         * lock rule.
         */
        int getDLCurrentChapterId();

        MarkEngine getMarkEngine();

        /**
         * finishedChapterId is the last chapter's id when the book is finished and 0 otherwise.
         */
        void setMarkState(String lastChapterName, int chapterCount, int finishedChapterId);

        void checkTopMark();

        void setChapterCount(int nums);

        void toBookDetailPage();
    }

    private View headBgView, headLineView;
    private ImageFilterView bookCoverView;
    private AppCompatImageView arrowView;
    private AppCompatTextView bookNameView;
    private TextView bookStateView;
    private ListView chapterListView;
    private TextView sortTextView;
    private ImageView sortIconView;
    private ImageView pushImageView;
    private TextView pushTextView;
    private Group pushGroup;

    private final int bookId;
    /**
     * Starts as the constructor's chapterIndex and is compared with chapter ids in getView and
     * positionOf; a matching row wins over the read colour.
     */
    private int currentChapterId;
    private String trace;
    private CatalogListener catalogListener;
    private final List<ChapterInfo> chapterList = new ArrayList<>();
    /**
     * Holds only ids passed to updateChapterReadState and is never cleared, so rows keep the read
     * colour while this view lives.
     */
    private final Set<Integer> readChapterIds = new HashSet<>();
    /**
     * True shows the stored order; false shows it reversed, with positions mapped by positionOf
     * and itemAt.
     */
    private boolean positiveOrder = true;
    /**
     * 1 marks the book finished; any other value leaves the decision to
     * CatalogListener.isFinished.
     */
    private int fullState;
    private final ChapterAdapter adapter = new ChapterAdapter();

    private int themeStyle;
    private boolean nightMode;
    private int titleColor = R.color.color_462E0C;
    private int readColor = R.color.color_B9A685;
    private int currentColor = R.color.color_FF611C;
    /**
     * These defaults equal the default branch of applyTheme, so rows drawn before it is called
     * already use those colours.
     */
    private int lineColor = R.color.color_F4E9CE;

    public CatalogView(Context context, int bookId, int chapterIndex) {
        super(context);
        this.bookId = bookId;
        this.currentChapterId = chapterIndex;
        LayoutInflater.from(context).inflate(R.layout.chapter_list, this);
        headBgView = findViewById(R.id.head_bg_v);
        headLineView = findViewById(R.id.line_v);
        bookCoverView = findViewById(R.id.book_cover_iv);
        arrowView = findViewById(R.id.arrow_iv);
        bookNameView = findViewById(R.id.book_name_tv);
        bookStateView = findViewById(R.id.book_state_tv);
        chapterListView = findViewById(R.id.lv_chapter_list);
        sortTextView = findViewById(R.id.sort_tv);
        sortIconView = findViewById(R.id.sort_iv);
        pushImageView = findViewById(R.id.chapter_view_push_img);
        pushTextView = findViewById(R.id.chapter_view_push_tv);
        pushGroup = findViewById(R.id.chapter_view_push_tv_group);

        chapterListView.setAdapter(adapter);
        chapterListView.setOnItemClickListener((parent, view, position, id) -> onChapterClick(position));
        bookCoverView.setOnClickListener(this);
        bookNameView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        sortTextView.setOnClickListener(this);
        sortIconView.setOnClickListener(this);
        pushImageView.setOnClickListener(this);
        pushTextView.setOnClickListener(this);
        // The load starts here, before a listener can be set, so setCatalogListener replays the
        // count for chapters that arrived first.
        loadCatalog(context.getApplicationContext());
    }

    /**
     * The stored catalog shows at once; the server's catalog replaces it when it comes.
     */
    private void loadCatalog(Context context) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                // Runs off the UI thread; the stored list is handed over first so the panel fills
                // before the network answers.
                List<ChapterInfo> local = ChapterStore.getChapterList(context, bookId);
                if (local != null && !local.isEmpty()) {
                    YYHandler.getInstance().runOnUi(() -> setChapters(local));
                }
                List<ChapterInfo> remote = ChapterApi.instance().downloadChapterList(context, bookId, true, false);
                // A null or empty server answer keeps whatever list is already shown.
                if (remote != null && !remote.isEmpty()) {
                    YYHandler.getInstance().runOnUi(() -> setChapters(remote));
                }
            }
        });
    }

    private void setChapters(List<ChapterInfo> list) {
        // Readers on other threads, such as getChapterInfo, take the same lock, so they never see
        // the list half replaced.
        synchronized (chapterList) {
            chapterList.clear();
            chapterList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        showBookState();
        if (catalogListener != null) {
            catalogListener.setChapterCount(list.size());
        }
        // Re-centres on the current chapter without animation, because its position may have moved
        // with the new list.
        locateChapter(currentChapterId, false);
    }

    /** The state line under the book name: the latest chapter while ongoing, the count once finished. */
    private void showBookState() {
        int count = getChapterCount();
        // With no chapters the state line keeps its earlier text and the listener is not told.
        if (count == 0) return;
        ChapterInfo last = getChapterAt(count - 1);
        // Example: 120 chapters with fullState 1 show end_count_chapter with "120" and call
        // setMarkState(name of chapter 120, 120, its id); while ongoing the line shows
        // serialize_to_name with the last chapter's name and 0 is passed.
        boolean finished = fullState == 1 || (catalogListener != null && catalogListener.isFinished());
        if (finished) {
            bookStateView.setText(getContext().getString(R.string.end_count_chapter, String.valueOf(count)));
        } else if (last != null) {
            bookStateView.setText(getContext().getString(R.string.serialize_to_name, last.getChapterName()));
        }
        if (catalogListener != null && last != null) {
            catalogListener.setMarkState(last.getChapterName(), count, finished ? last.getChapterID() : 0);
        }
    }

    public void setBookData(BookShelfItem book) {
        if (book == null) return;
        // An empty name or cover leaves the current text or image in place; the name is passed to
        // truncateText with a limit of 18.
        if (!TextUtils.isEmpty(book.getBookName()))
            bookNameView.setText(AppInstallUtil.truncateText(book.getBookName(), 18));
        if (!TextUtils.isEmpty(book.getBookCover())) {
            ImageLoader.loadCover(bookCoverView.getContext(), book.getBookCover(), bookCoverView);
        }
    }

    public void setCatalogListener(CatalogListener catalogListener) {
        this.catalogListener = catalogListener;
        // setChapters skips the listener while it is null, so chapters loaded earlier are reported
        // here.
        if (catalogListener != null && getChapterCount() > 0) {
            catalogListener.setChapterCount(getChapterCount());
            showBookState();
        }
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    /** 1: the book is finished. */
    public void setBookState(int fullState) {
        this.fullState = fullState;
        showBookState();
    }

    public List<ChapterInfo> getChapterList() {
        synchronized (chapterList) {
            // Returns a copy so callers can iterate without holding the lock while the list is
            // replaced.
            return new ArrayList<>(chapterList);
        }
    }

    public int getChapterCount() {
        synchronized (chapterList) {
            return chapterList.size();
        }
    }

    public ChapterInfo getChapterAt(int index) {
        synchronized (chapterList) {
            // Out-of-range indexes, including any index on an empty list, give null instead of
            // throwing.
            if (index < 0 || index >= chapterList.size()) return null;
            return chapterList.get(index);
        }
    }

    public ChapterInfo getChapterInfo(int bookId, int chapterId) {
        // A different book id gives null without searching; otherwise the first chapter with a
        // matching id is returned, or null.
        if (bookId != this.bookId) return null;
        synchronized (chapterList) {
            for (ChapterInfo info : chapterList) {
                if (info.getChapterID() == chapterId) return info;
            }
        }
        return null;
    }

    /** The reader moved to the chapter: it becomes the current one and the list moves to it. */
    public void jumpToChapter(int chapterId, boolean smooth) {
        currentChapterId = chapterId;
        // Redraws every row so the previous current chapter loses its highlight colour.
        adapter.notifyDataSetChanged();
        scrollToChapter(chapterId, smooth);
    }

    public void locateChapter(int chapterId, boolean smooth) {
        jumpToChapter(chapterId, smooth);
    }

    public void scrollToChapter(int chapterId, boolean smooth) {
        int position = positionOf(chapterId);
        // A chapter id missing from the list leaves the scroll where it is.
        if (position < 0) return;
        if (smooth) {
            // Either way the row ends a third of the list's height below its top; before layout
            // the height is 0 and the row goes to the very top.
            chapterListView.smoothScrollToPositionFromTop(position, chapterListView.getHeight() / 3);
        } else {
            chapterListView.setSelectionFromTop(position, chapterListView.getHeight() / 3);
        }
    }

    private int positionOf(int chapterId) {
        synchronized (chapterList) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getChapterID() == chapterId) {
                    // Example: with 10 chapters, the chapter at index 2 sits at position 2 in
                    // stored order and at 7 reversed.
                    return positiveOrder ? i : chapterList.size() - 1 - i;
                }
            }
        }
        return -1;
    }

    private ChapterInfo itemAt(int position) {
        int count = getChapterCount();
        // Inverse of positionOf: position 7 of 10 in reversed order reads index 2.
        return getChapterAt(positiveOrder ? position : count - 1 - position);
    }

    public void updateChapterReadState(int chapterId) {
        readChapterIds.add(chapterId);
        // The chapter also becomes current, so it takes the highlight colour now and keeps the
        // read colour after the reader moves on.
        currentChapterId = chapterId;
        adapter.notifyDataSetChanged();
    }

    /** The catalog of the book changed on disk: it is read again. */
    public void updateCatalog(int bookId) {
        // A bookId of 0 reloads this view's book; any other id must match it.
        if (bookId != 0 && bookId != this.bookId) return;
        Context context = getContext().getApplicationContext();
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                List<ChapterInfo> local = ChapterStore.getChapterList(context, CatalogView.this.bookId);
                // Unlike the first load, an empty stored list is applied too and clears the panel;
                // only null is skipped.
                if (local != null) {
                    YYHandler.getInstance().runOnUi(() -> setChapters(local));
                }
            }
        });
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        // The icon follows pushState, which onClick toggles between 0 and 1.
        pushImageView.setImageResource(ReadSettingManager.getInstance().pushState == 1
                ? R.drawable.vector_switch_on_parchment : R.drawable.vector_switch_off_parchment);
    }

    public void applyTheme(int theme, boolean isNight) {
        themeStyle = theme;
        nightMode = isNight;
        // Themes 4 and 8 share colours; any theme without a case, such as 2 or 7, takes the
        // default set, which is also the fields' initial value.
        switch (theme) {
            case 3:
                titleColor = R.color.color_222222;
                readColor = R.color.color_999999;
                lineColor = R.color.color_EEEEEE;
                break;
            case 4:
            case 8:
                titleColor = R.color.color_4D1A23;
                readColor = R.color.color_BF948E;
                lineColor = R.color.color_F8E0DD;
                break;
            case 5:
                titleColor = R.color.color_B4A79F;
                readColor = R.color.color_68605B;
                lineColor = R.color.color_413A37;
                break;
            case 1:
                titleColor = R.color.color_282A27;
                readColor = R.color.color_80867A;
                lineColor = R.color.color_D8E6CA;
                break;
            case 6:
                titleColor = R.color.color_707070;
                readColor = R.color.color_3A3A3A;
                lineColor = R.color.color_282828;
                break;
            default:
                titleColor = R.color.color_462E0C;
                readColor = R.color.color_B9A685;
                lineColor = R.color.color_F4E9CE;
                break;
        }
        // Night mode overrides every theme with the same colours as theme 6; currentColor stays
        // the same in all cases.
        if (isNight) {
            titleColor = R.color.color_707070;
            readColor = R.color.color_3A3A3A;
            lineColor = R.color.color_282828;
        }
        Context context = getContext();
        bookNameView.setTextColor(ContextCompat.getColor(context, titleColor));
        bookStateView.setTextColor(ContextCompat.getColor(context, readColor));
        sortTextView.setTextColor(ContextCompat.getColor(context, titleColor));
        headLineView.setBackgroundColor(ContextCompat.getColor(context, lineColor));
        // Rows read the colour fields in getView, so this redraw gives them the new theme.
        adapter.notifyDataSetChanged();
    }

    private void onChapterClick(int position) {
        // Mapping through itemAt keeps the click on the right chapter in reversed order.
        ChapterInfo info = itemAt(position);
        if (info == null || catalogListener == null) return;
        catalogListener.gotoChapter(info.getChapterID());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sort_tv || id == R.id.sort_iv) {
            positiveOrder = !positiveOrder;
            // Flipping the order changes every position, so the list is redrawn and scrolled back
            // to the current chapter.
            sortTextView.setText(getContext().getString(positiveOrder ? R.string.book_detail_chapter_zheng : R.string.reverse_order));
            adapter.notifyDataSetChanged();
            scrollToChapter(currentChapterId, false);
        } else if (id == R.id.chapter_view_push_img || id == R.id.chapter_view_push_tv) {
            // Any value other than 1 counts as off and becomes 1; 1 becomes 0.
            int state = ReadSettingManager.getInstance().pushState == 1 ? 0 : 1;
            ReadSettingManager.getInstance().pushState = state;
            ReadSettingManager.getInstance().bookPushState = state;
            // The in-memory states change at once, while the database write runs in the background
            // with the new state captured.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    AppDatabase.getInstance().getReadHistoryDao().updatePushState(bookId, state);
                }
            });
            if (catalogListener != null) {
                catalogListener.changePushState();
            }
        } else if (catalogListener != null) {
            catalogListener.toBookDetailPage();
        }
    }

    private class ChapterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getChapterCount();
        }

        @Override
        public Object getItem(int position) {
            return itemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so a row's id changes when the order is reversed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);
            ChapterInfo info = itemAt(position);
            // A position with no chapter returns the reused row unchanged.
            if (info == null) return view;
            Context context = parent.getContext();
            TextView title = view.findViewById(R.id.title);
            TextView describe = view.findViewById(R.id.describe);
            View lock = view.findViewById(R.id.lock_iv);
            View line = view.findViewById(R.id.line_v);
            View wave = view.findViewById(R.id.view_waveline);
            title.setText(info.getChapterName());
            // Colour order: the current chapter first, then a chapter read in this session, else
            // the title colour.
            int color = info.getChapterID() == currentChapterId ? currentColor
                    : readChapterIds.contains(info.getChapterID()) ? readColor : titleColor;
            title.setTextColor(ContextCompat.getColor(context, color));
            // With no listener, downloaded is 0, so no chapter with a positive id counts as saved.
            // Example: a value of 50 marks chapters 1 to 50 as already downloaded.
            int downloaded = catalogListener != null ? catalogListener.getDLCurrentChapterId() : 0;
            boolean saved = info.getChapterID() <= downloaded;
            describe.setVisibility(saved ? VISIBLE : GONE);
            if (saved) {
                describe.setText(R.string.already_download);
                describe.setTextColor(ContextCompat.getColor(context, readColor));
            }
            // The lock shows when the chapter is flagged locked, or when it is a VIP chapter not
            // yet downloaded.
            lock.setVisibility(info.getIsLocked() == 1 || (info.isVipChapter() && !saved) ? VISIBLE : GONE);
            line.setBackgroundColor(ContextCompat.getColor(context, lineColor));
            wave.setVisibility(GONE);
            return view;
        }
    }
}
