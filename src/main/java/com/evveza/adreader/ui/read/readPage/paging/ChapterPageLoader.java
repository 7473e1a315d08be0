/*
 * Adds server-backed availability to PageLoader. isChapterAvailable answers from the stored pay
 * info or ChapterStore. Off the main thread it downloads synchronously and checks again. On the
 * main thread it starts a single background download and answers false. When that download ends,
 * onChapterDownloaded runs on the UI thread: it opens the chapter a failed current load was
 * waiting for, or preloads it if it is the next chapter. loadChapter supplies stored pay info and
 * records failed current loads. openChapter without pay info forgets what was stored.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.os.Looper;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The page loader of a book read from the server: a chapter is available without a request when
 * its text is saved, or when the server answered that it must be bought first (its pay info then
 * makes it the paying page). Any other chapter is downloaded by ChapterApi: on the main thread in
 * the background, and the chapter is opened (or preloaded as the next one) once it has come.
 */
public class ChapterPageLoader extends PageLoader {
    /** The server's pay info of the chapters that must be bought first, by chapter id. */
    private final Map<Integer, DLChapterPayInfo> payInfos = new ConcurrentHashMap<>();
    /**
     * Ids of chapters whose background download is in flight. They are added on the main thread
     * and removed on a worker thread, hence the concurrent set.
     */
    private final Set<Integer> downloading = ConcurrentHashMap.newKeySet();
    /** The chapter the reader failed to open for want of its text, and the offset asked for. */
    private int waitingChapterId = -1;
    /**
     * Read only together with waitingChapterId, where -1 means nothing is waiting.
     */
    private int waitingOffset;

    ChapterPageLoader(BookShelfItem bookItem, boolean isParentAutoFill, BookReadWordsEngine bookReadWordsEngine,
                      PageViewHolder viewHolder) {
        super(bookItem, isParentAutoFill, bookReadWordsEngine, viewHolder);
    }

    @Override
    public boolean isChapterAvailable(int chapterId) {
        // A known chapter is answered without any network request.
        if (isKnown(chapterId)) {
            return true;
        }
        // The main thread must not block on the network, so it answers false now and the chapter
        // is opened later by onChapterDownloaded.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            downloadAsync(chapterId);
            return false;
        }
        // On a worker thread the download blocks, and the answer is true if text was saved or pay
        // info arrived.
        download(chapterId);
        return isKnown(chapterId);
    }

    private boolean isKnown(int chapterId) {
        // Reads the saved chapter from ChapterStore on every call.
        return payInfos.containsKey(chapterId) || ChapterStore.getChapter(context, bookItem.getBookId(), chapterId) != null;
    }

    private void download(int chapterId) {
        DLChapterResult result = ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), chapterId, false);
        // Only pay info is kept here. A null result, or one without pay info, adds nothing, so
        // isKnown then depends on the store alone.
        if (result != null && result.payInfo != null) {
            payInfos.put(chapterId, result.payInfo);
        }
    }

    private void downloadAsync(final int chapterId) {
        // add returns false for an id already in flight, so repeated checks while paging start one
        // request per chapter.
        if (!downloading.add(chapterId)) {
            return;
        }
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    download(chapterId);
                } finally {
                    downloading.remove(chapterId);
                }
                // The follow-up runs on the main thread, the same thread that got the false
                // answer.
                YYHandler.getInstance().runOnUi(() -> onChapterDownloaded(chapterId));
            }
        });
    }

    /** Shows a chapter that has come where the reader waits for it. */
    private void onChapterDownloaded(int chapterId) {
        // Does nothing once bookItem is null, or when the download brought neither text nor pay
        // info.
        if (bookItem == null || !isKnown(chapterId)) {
            return;
        }
        // Opens the chapter only while no chapter is current and this is the one a current load
        // failed on. waitingChapterId is cleared first, so a second callback does not open it
        // again.
        if (currentChapter == null && chapterId == waitingChapterId) {
            waitingChapterId = -1;
            openChapter(chapterId, waitingOffset, 0, payInfos.get(chapterId), false, false);
        } else if (currentChapter != null && getNextChapter(currentChapter) == chapterId) {
            preloadNextChapter(null);
        }
    }

    @Override
    synchronized LoadResult loadChapter(int chapterId, int offset, DLChapterPayInfo chapterPayInfo, boolean isCurrent) {
        // Pay info passed in explicitly takes precedence over the stored pay info.
        LoadResult result = super.loadChapter(chapterId, offset, chapterPayInfo != null ? chapterPayInfo : payInfos.get(chapterId), isCurrent);
        // A current load that produced no chapter records its id and offset for
        // onChapterDownloaded.
        if (isCurrent && result.chapter == null) {
            waitingChapterId = chapterId;
            waitingOffset = offset;
        }
        // For example, a preloaded fee chapter with pay info gets an empty page list from
        // PageLoader, and one PAGE_TYPE_1 page with no lines is added to it.
        if (result.chapter != null && result.chapter.isPaying() && result.pages != null && result.pages.isEmpty()) {
            // A fee chapter has no text yet: one blank page (drawn as a page without text until it
            // becomes the paying page) for the unlock panel, as a current load gets, also when it
            // is preloaded as the next chapter.
            PageBlock pageBlock = new PageBlock();
            pageBlock.type = PageBlock.PAGE_TYPE_1;
            pageBlock.lines = new ArrayList<>(1);
            result.pages.add(pageBlock);
        }
        return result;
    }

    /**
     * Opened without pay info (again after an unlock, a purchase or a reload), the chapter's state
     * is asked of the server anew.
     */
    @Override
    protected void openChapter(int chapterId, int offset, int pendingOffset, DLChapterPayInfo chapterPayInfo, boolean isFirst, boolean skipCover) {
        // Removing the stored pay info makes isKnown false unless text is saved, so the next
        // availability check asks the server again.
        if (chapterPayInfo == null) {
            payInfos.remove(chapterId);
        }
        super.openChapter(chapterId, offset, pendingOffset, chapterPayInfo, isFirst, skipCover);
    }

    /** Answers to the app's API calls (e.g. the auto-buy state the unlock sets) come off the main thread. */
    @Override
    public void reloadPayingChapter() {
        // When called off the main thread, the reload is reposted to the UI thread and this call
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            YYHandler.getInstance().runOnUi(super::reloadPayingChapter);
            return;
        }
        super.reloadPayingChapter();
    }
}
