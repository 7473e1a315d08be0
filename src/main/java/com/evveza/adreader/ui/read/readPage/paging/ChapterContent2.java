/*
 * Holds one chapter's paging state. load fills it from ChapterStore's saved text, or, when no text
 * is saved but pay info is given, takes only the neighbours from the catalog. Pay info then blanks
 * the text and sets showUnlock and adFree. The page loader sets the page count, read offset and ad
 * and unlock flags afterwards through the setters. Neighbour ids are ints, and 0 means there is no
 * such chapter.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.read.ReadRecorder;
import com.evveza.adreader.ui.read.readPage.paying.UnlockChapterCfg;

/**
 * One chapter as the reader pages it: the text saved by ChapterApi.downloadChapter (title apart
 * from the body), the neighbouring chapter ids, and, for a chapter that must be bought first, its
 * pay info (the chapter then shows the unlock page instead of its text).
 */
public class ChapterContent2 {
    private int bookId;
    private int chapterId;
    private String title = "";
    private String content = "";
    private int prevChapterId;
    private int nextChapterId;
    /**
     * Stays 0 until the loader calls setPageCount after laying out the pages.
     */
    private int pageCount;
    private int startOffset;
    private int readOffset;
    private boolean hasAd;
    private boolean showUnlock;
    /**
     * True only when load found saved text.
     */
    private boolean fromCache;
    /**
     * Set only by a load that has pay info.
     */
    private boolean adFree;
    private DLChapterPayInfo payInfo;
    // 待确认的付费信息（预加载时记录）
    public DLChapterPayInfo pendingPayInfo;
    // Free-unlock style picked by ChapterUnlockManager; set, the paying page is the free one.
    public UnlockChapterCfg unlockConfig;

    /**
     * Fills this chapter from the saved chapter text, or, with pay info, as the chapter's paying
     * page. Returns false when the chapter is neither saved nor to be paid for.
     */
    public boolean load(Context context, int bookId, int chapterId, DLChapterPayInfo payInfo,
                        SuperUnlockCfg superUnlockCfg, ReadRecorder recorder) {
        // These are set before the lookup, so a load that returns false still keeps the ids and
        // pay info.
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.payInfo = payInfo;
        // Saved text supplies the title and neighbours even when pay info is given. The pay-info
        // step below still empties the content.
        ChapterContent saved = ChapterStore.getChapter(context, bookId, chapterId);
        if (saved != null) {
            title = saved.getTitle() != null ? saved.getTitle() : "";
            content = saved.getContent() != null ? saved.getContent() : "";
            prevChapterId = toId(saved.getPreviousChapterId());
            nextChapterId = toId(saved.getNextChapterId());
            fromCache = true;
        } else if (payInfo == null) {
            return false;
        } else {
            // A chapter still to be bought has no saved text: its neighbours come from the catalog.
            com.evveza.adreader.bean.chapter.ChapterInfo info = ChapterStore.getChapterIndexMap(context, bookId).get(chapterId);
            if (info != null) {
                prevChapterId = toId(info.getPreviousChapterId());
                nextChapterId = toId(info.getNextChapterId());
            }
        }
        // This applies to both the saved and the unsaved case.
        if (payInfo != null) {
            // The paying page has no text of its own; the unlock panel stands on it.
            content = "";
            showUnlock = true;
            adFree = true;
        }
        return true;
    }

    /**
     * Whitespace is trimmed, so " 12 " gives 12. Null, an empty string or any non-number gives 0.
     */
    private static int toId(String id) {
        try {
            return id == null ? 0 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            // LAST_PAGE_FLAG and other markers mean no such chapter.
            return 0;
        }
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPrevChapterId() {
        return prevChapterId;
    }

    public int getNextChapterId() {
        return nextChapterId;
    }

    /**
     * The next chapter's id as the catalog gives it (a string); 0 for the last-page marker or no
     * id.
     */
    public int resolveNextChapterId(Context context, String nextChapterId) {
        // Uses the same conversion as load; "57" gives 57 and "" gives 0.
        return toId(nextChapterId);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getReadOffset() {
        return readOffset;
    }

    public void setReadOffset(int readOffset) {
        this.readOffset = readOffset;
    }

    public DLChapterPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPendingPayInfo(DLChapterPayInfo pendingPayInfo) {
        this.pendingPayInfo = pendingPayInfo;
    }

    /** A chapter still to be bought: its page is the unlock panel. */
    public boolean isPaying() {
        // Depends only on the pay info passed to load, not on showUnlock, which setShowUnlock may
        // change.
        return payInfo != null;
    }

    /** The text of a chapter whose purchase is still pending is shown as a preview. */
    public boolean isPreview() {
        // pendingPayInfo can be written directly, since it is public, or through
        // setPendingPayInfo.
        return payInfo == null && pendingPayInfo != null;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isAdFree() {
        return adFree;
    }

    public boolean hasAd() {
        return hasAd;
    }

    public void setHasAd(boolean hasAd) {
        this.hasAd = hasAd;
    }

    public boolean isShowUnlock() {
        return showUnlock;
    }

    public void setShowUnlock(boolean showUnlock) {
        this.showUnlock = showUnlock;
    }
}
