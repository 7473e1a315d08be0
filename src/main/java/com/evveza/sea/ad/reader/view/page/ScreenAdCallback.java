/*
 * The reader side that ScreenAdController talks to: it reads book, chapter and mode from it and
 * reports ad show, hide, change and refresh.
 */
package com.evveza.sea.ad.reader.view.page;

import adconfig.BookPayConfig;

/** What the between-page ad controller (ScreenAdController) asks of the reader and tells it. */
public interface ScreenAdCallback {
    /**
     * Read with chapterId for each page-ad config fetch; without a callback 0 is sent.
     */
    int bookId();

    int chapterId();

    boolean isScrollMode();

    void onChapterUnlock();

    void onChapterLock();

    void onRefresh();

    boolean isPayingChapter();

    BookPayConfig getBookPayConfig();

    void onAdClosed();

    boolean isBannerShowing();

    void onRemoveStateChanged(boolean isViewAdRemove, int dis);

    /** The next chapter's countdown restarts delay ms from now. */
    void onAdDelay(long delay);

    void onAdShow();

    int getReadTheme();

    void onAdChanged();

    boolean isAdPage();

    void onAdHide();
}
