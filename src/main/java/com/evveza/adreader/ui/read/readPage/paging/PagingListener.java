/*
 * Implemented by the reader screen and called by the page loader. It has no default methods, so
 * every implementation must supply all of them. isCanFlipChapter decides whether a chapter turn
 * may proceed, given the unlock count and the pay source.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import com.evveza.adreader.bean.chapter.ChapterInfo;

import java.util.List;

/**
 * What the page loader asks of the reader screen: the chapter list, whether a chapter may be
 * turned to, and the moments a page turn, a scroll or a chapter's end is reached.
 */
public interface PagingListener {

    void CheckReadAwardDlg();

    void closeCopyMode();

    ChapterInfo getChapterInfoFromList(int bookId, int chapterId);

    List<ChapterInfo> getChapterList();

    void goRecommend();

    boolean isCanFlipChapter(int bookId, int unLockNum, int paySource);

    boolean isLocalBook();

    void onPageAnimationFinish();

    void onScrollAnimFinish();

    void refreshChapterCount();

    void showReadMenuForDetail();

    void showRechargeWealDlg();

    /** True when the basic-mode dialog was shown instead of the unlock action. */
    boolean checkAndShowBaseModeDilog();

    /** A chapter of the book was bought or unlocked (buyType 1, 2 or 3). */
    void buySucceed(int buyType);
}
