/*
 * Paginates the chapters of one book and decides which page the reader sees, keeping three
 * chapters in memory at once: the current one, the one before and the one after. Each is held as a
 * page list plus a map of ad pages inserted after given page indexes. Opening a book or chapter
 * goes through openBook or openChapter into loadPages and loadChapterPages, which load the text,
 * split it with TxtEngine and add paying, recommendation, cover or detail pages; page turns then
 * walk the lists with findNextPage and findPrevPage and shift the three slots when a chapter
 * boundary is crossed. The page view calls back into drawCurrentPage, drawPageAnimation,
 * onScrollFinish and onPageShow, which draw pages into bitmaps, pre-draw neighbours on a
 * background executor, show the overlay view matching the page type and insert ad pages by the
 * configured interval. Background loads post their results to the UI thread, and loadChapter,
 * drawPage and release share one lock.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookReadWords;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.EventReporter;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.read.MarkEngine;
import com.evveza.adreader.service.read.ReadRecorder;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.bookshelf.BookShelfUtils;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageBitmapProvider;
import com.evveza.adreader.ui.read.readPage.data.PageTurnRecorder;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.ui.read.typeface.TypefaceManager;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.LRUCache;
import com.evveza.adreader.util.ReadingReporter;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.JumpToLastContentDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.bean.read.ReadAdConfig;
import com.evveza.sea.ad.bean.read.ReadAdInfo;
import com.evveza.sea.ad.reader.controller.ReaderAdController;
import com.evveza.sea.ad.reader.view.AdBannerLayout;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.reader.view.page.PageAdLifecycle;
import com.evveza.sea.ad.reader.view.page.PageBannerCallback;
import com.evveza.sea.ad.reader.view.page.ReadPageBannerController;
import com.evveza.sea.ad.reader.view.page.ScreenAdCallback;
import com.evveza.sea.ad.reader.view.page.ScreenAdController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import admodel.AdModel;
import adconfig.BookPayConfig;
import visibility.ButtonVisibility;
import appconfig.AppConfig;
import progress.ReadProgress;

public abstract class PageLoader {
    /**
     * Page kinds stored in PageBlock.type. The constructor's pageViews map ties 1 to pageView, 2
     * to the screen-ad container, 3 to coverView, 4 to payingView, 5 to recomView and 7 to
     * bookDetailView, and onScrollFinish shows or hides each overlay by the current page's type.
     */
    static final int PAGE_TYPE_1 = 1;
    static final int PAGE_TYPE_3 = 3;
    static final int PAGE_TYPE_4 = 4;
    static final int PAGE_TYPE_5 = 5;
    static final int PAGE_TYPE_6 = 6;
    static final int PAGE_TYPE_7 = 7;
    static final int PAGE_TYPE_2 = 2;
    static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Static, so it is shared by every loader in the process; chapter loads pass it to
     * ChapterContent2.load, and setSuperUnlockCfg both replaces and persists it.
     */
    private static SuperUnlockCfg superUnlockCfg;
    /**
     * Per-book record of read positions passed to every ChapterContent2.load; resetChapterProgress
     * replaces it with a fresh one for the same book.
     */
    private ReadRecorder bookReadProgress;
    /**
     * Static LRU of up to 1000 keys built as book id and chapter id joined by a colon, shared by
     * all loaders; reportChapterRead uses it to tell the report whether the chapter was already
     * reported in this process.
     */
    static final LRUCache<String, Boolean> shownAdKeys = new LRUCache<>(1000);
    /**
     * Only changed by setAdDelay, which ignores values of zero or below.
     */
    private int adDelay = 600; //广告缓冲时间
    /**
     * Pages turned since the last ad page: a forward turn adds one, a backward turn subtracts one,
     * landing on an ad page sets 0 and every reset sets 1. fillAdIfNeeded places the next ad at
     * the interval minus this count.
     */
    private int pageStep;
    /**
     * The pageStep value from before the latest turn; revertPage restores it when the page view
     * cancels a turn.
     */
    private int initialStep;
    /**
     * The ad interval read by the last fillAdIfNeeded call; onScrollFinish picks its ad-prepare
     * threshold from it.
     */
    private int lastPageCount;
    /**
     * Set by requestRefresh while an ad page is on screen; refreshIfPending performs the refresh
     * and clears the flag once a non-ad page finishes animating.
     */
    boolean pendingRefresh = false;
    ViewGroup menuContainer;
    /**
     * 统计章节加载时的次数
     */
    LRUCache<Integer, Boolean> readCountRecorded = new LRUCache<>(100);
    /**
     * 章节是否被展示过
     */
    LRUCache<Integer, Boolean> statChapterShown = new LRUCache<>(100);
    /**
     * Chapter id of the paid chapter last loaded as current, or the paid chapter preloaded before
     * the most recent paid preload.
     */
    int lastPaidChapter;
    /**
     * Chapter id of the most recent paid chapter loaded by a preload; the next paid preload moves
     * it into lastPaidChapter.
     */
    private int pendingPaidChapter;
    View footerView;

    private BookDetailView bookDetailView;
    private ViewGroup screenAdContainer;
    private ViewGroup rootLayout;
    private CoverView coverView;
    PayingView payingView;
    RecomView recomView;
    /**
     * While true, shouldFillAd skips the controller's chapter-blocked check; fillAdIfNeeded clears
     * it after its first run.
     */
    private boolean isFirstAdFill = true; // 是否是第一次填充广告
    protected PageView pageView;
    ImageView headerImage;
    ImageView tailImage;
    /**
     * Index in the current chapter where fillAdIfNeeded last keyed an ad; -1 before any. An ad is
     * only carried into the next chapter when it lies a full interval beyond this.
     */
    private int lastAdPosition = -1;
    protected Context context;
    BookReadWordsEngine readWordsEngine;
    /**
     * Usually the current chapter's id. Right after loadNextChapter or loadPrevChapter it holds
     * the id of the chapter just left, which revertPage compares with bookItem's chapter id to
     * detect a cancelled turn across chapters.
     */
    protected int chapterIndex = 0; //章节index
    PagingListener readerCallback; //UI层回调
    /**
     * Values set in this class: 1 nothing split, 2 split normally, 3 the split threw, 4 the split
     * was empty and a placeholder page was added. isPageReady also refuses turns in states 6 and
     * 7.
     */
    protected int pageLoadState = 1; // 章节分页状态
    /**
     * Set by revertPage and cleared by every goNextPage or goPrevPage; while set, onScrollFinish
     * only restores the overlay and onPageShow does not report leaving an ad page.
     */
    private boolean isChapterSwitching = false;
    protected BookShelfItem bookItem;
    /**
     * 2 means the page follows the listening position pushed through onChapterUpdate. Any
     * navigation by the reader drops it back to 1. It is also passed to TxtEngine.drawContent.
     */
    private int scrollState;
    /**
     * Volatile because background pre-draws and preloads read it; release sets it to null, after
     * which loadChapter and drawPage return early.
     */
    private volatile TxtEngine txtEngine;
    private boolean isPageTurned = false; //是否翻过页
    /**
     * Chapter id the book was opened at; isContentChanged compares the current chapter against it.
     */
    private int openedChapterId;
    private boolean endDialogShown;

    public String traceId;
    private List<PageBlock> prevChapterPageList; //上一章页面列表
    private volatile List<PageBlock> pageList; //当前章节页面列表
    private List<PageBlock> nextPageList; //下一章页面列表
    /**
     * Each map holds the ad pages inserted into its chapter, keyed by the index of the text page
     * they follow. The ad pages created in this class go only into these maps, and findNextPage
     * and findPrevPage look them up between list entries.
     */
    private HashMap<Integer, PageBlock> prevChapterPageMap; //上一章页面map
    private HashMap<Integer, PageBlock> currentPageMap; //当前章节页面map
    private HashMap<Integer, PageBlock> nextPageMap; //下一章页面map
    protected ChapterContent2 currentChapter; //当前章节
    private ChapterContent2 prevChapter; //上一章
    protected ChapterContent2 nextChapter; //下一章
    /**
     * The page on screen; most methods read its index, which is expected to equal its position in
     * pageList.
     */
    private PageBlock currentPage;
    /**
     * The page shown before the last turn or chapter open; revertPage returns to it and
     * onScrollFinish uses it to remove an ad page the reader has left.
     */
    private PageBlock previousPage;
    /**
     * Set once the first chapter is paginated; onSizeChanged re-splits chapters only after that.
     */
    protected boolean chapterLoaded;
    /**
     * 4 is the continuous scroll mode, as the ad callbacks' isScrollMode shows; the field keeps
     * its default 0 until changeFlipMode sets it.
     */
    private int flipMode;
    protected boolean pendingReload;
    /**
     * Chapter reopened by reloadChapter and reloadPayingChapter; setChapterList sets it, and
     * drawPageAnimation sets it whenever a paying page is drawn.
     */
    protected int pendingChapterId;
    /**
     * Makes reloadChapter reopen at offset -1, the chapter's end, instead of 0.
     */
    protected boolean reloadFromEnd;
    protected int reloadReason;
    public int readTheme; //阅读主题
    private BookPayConfig bookPayConfig;
    private ReadAdConfig adConfig;
    public ReadPageBannerController adPageController;    // 这里是章末广告
    public ScreenAdController pageAdController;    // 这里是页间广告
    public PageAdLifecycle pageStateHelper;
    private MarkEngine bookMarkManager;
    private boolean hasResumed; //仅用于控制显示签到提示弹窗
    /**
     * Type of the first page drawn, 0 until then; onScrollFinish opens the reading menu when the
     * reader is on a detail page that was also this first page.
     */
    private int firstPageType;
    /**
     * The last listening position received, kept even when it is not displayed so
     * TxtEngine.drawContent can mark it.
     */
    private int pushOffset;
    /**
     * Page type and chapter of the last listening position, passed with pushOffset to
     * TxtEngine.drawContent on every content draw.
     */
    private int pushPageType;
    private int pushChapterId;
    public boolean isVerticalPage;
    boolean isTouchSuppressed;
    boolean isScrolling;
    private int lastReportedChapter;
    /**
     * Chapter id for which reportChapterShow last ran, so the show event goes out once per change
     * of chapter.
     */
    private int lastShownChapter = 0;
    /**
     * Incremented on every draw of the current page; the same index is given to the neighbour
     * bitmap providers so needsRedraw can compare it.
     */
    AtomicInteger animationIndex = new AtomicInteger(0);
    /**
     * Overlay view per page type; types with no entry, such as ad-free text pages in scroll mode,
     * have no overlay to move or show.
     */
    HashMap<Integer, View> pageViews = new HashMap<>();
    /**
     * Time in milliseconds before which fillAdIfNeeded places no ad; set by onAdEvent event 15
     * with a positive delay.
     */
    private long delayUntil = 0L;
    /**
     * Set when an ad page is shown; the next text page onScrollFinish handles clears it and the
     * chapter's has-ad flag.
     */
    boolean adPageEntered = false;
    /**
     * Makes onScrollFinish start the banner and screen ad only once per loader.
     */
    private boolean hasShownTipAd = false;
    /**
     * When true, no cover or detail page is inserted, and onScrollFinish reports reading for
     * cached chapters on their first text page.
     */
    boolean isAutoFill;

    /**
     * Pulls the stored pay and ad configuration and the shared unlock config into fields. Runs
     * from the constructor after bookItem is set, so chapterIndex starts at the book's saved
     * chapter id.
     */
    private void initChapterState() {
        chapterIndex = bookItem.getChapterIndex();
        bookPayConfig = AppStateStore.getBookPayConfig();
        adConfig = ButtonVisibility.getAdConfig();
        superUnlockCfg = AppStateStore.getSuperUnlockCfg();
        bookReadProgress = new ReadRecorder(bookItem.getBookId());
    }

    /**
     * getNextChapter returns 0 when no next chapter is known, so only positive ids count.
     */
    private boolean hasNextChapter() {
        return getNextChapter(currentChapter) > 0;
    }

    /**
     * A chapter without a positive previous id is treated as the book's first; insertTopAdPage and
     * insertBottomAdPage only add their page there.
     */
    private boolean hasPrevChapter(ChapterContent2 chapterContent2) {
        return chapterContent2 != null && chapterContent2.getPrevChapterId() > 0;
    }

    /**
     * Builds the summary for the reading report. Starting at contentStartLine it skips lines until
     * one starts a paragraph, then appends whole lines until the text reaches 50 characters or the
     * page ends, so the result can run past 50.
     */
    private String getPageSummary(PageBlock page) {
        if (page == null) {
            return "";
        }

        int startIndex = page.contentStartLine;
        StringBuilder summary = new StringBuilder();
        boolean findStartLine = false;

        // 尝试找到段落起始行
        while (summary.length() < 50 && page.lines.size() > startIndex) {
            if (!findStartLine && page.lines.get(startIndex).isParagraphStart()) {
                findStartLine = true;
            }

            if (findStartLine) {
                summary.append(page.lines.get(startIndex).text);
            }
            startIndex++;
        }

        // 如果没有找到段落起始行，则尝试以句号为分割点
        if (summary.length() == 0) {
            startIndex = 0;
            boolean findFirstSentence = false;

            while (summary.length() < 50 && page.lines.size() > startIndex) {
                if (!findFirstSentence) {
                    String currentLine = page.lines.get(startIndex).text;
                    if (!TextUtils.isEmpty(currentLine) && currentLine.contains("\u3002")) {
                        summary.append(currentLine.substring(currentLine.indexOf("\u3002") + 1));
                        findFirstSentence = true;
                    }
                } else {
                    summary.append(page.lines.get(startIndex).text);
                }

                startIndex++;
            }
        }

        return summary.toString();
    }

    /**
     * Ad pages sit between list entries i and i+1 under key i. From an ad page the previous page
     * is list entry i itself; from text page i it is entry i-1, or the ad keyed at i-1 when there
     * is one. Example: with an ad under key 6, page 7 goes back to the ad and the ad goes back to
     * page 6. Null at the chapter's first page makes callers look in the previous chapter.
     */
    private PageBlock findPrevPage(List<PageBlock> pages, HashMap<Integer, PageBlock> pageMap, PageBlock currentPage) {
        if (currentPage == null || pages == null) {
            return null;
        }

        // 当前页是广告页时，它对应的正文页就是它所在的索引
        if (currentPage.type == PAGE_TYPE_2) {
            final int index = currentPage.index;
            return (index >= 0 && index < pages.size()) ? pages.get(index) : null;
        }

        // 取当前页的前一页，如果存在于页面映射中则返回映射后的结果
        final int prevIndex = currentPage.index - 1;
        if (prevIndex >= 0 && prevIndex < pages.size()) {
            PageBlock prevPage = pages.get(prevIndex);
            PageBlock mappedPage = pageMap.get(prevPage.index);
            return mappedPage != null ? mappedPage : prevPage;
        }

        return null;
    }

    /**
     * 判断章节是否需要填充广告
     */
    private boolean shouldFillAd(ChapterContent2 chapter) {
        // A missing or ad-free chapter, or one with pay info, never gets an ad. After the first
        // fill the controller may also block the chapter. Otherwise the answer is false only when
        // a valid unlock record exists and the chapter can no longer be unlocked.
        if (chapter == null) {
            return false;
        }
        if (chapter.isAdFree()) {
            return false;
        }
        if (!isFirstAdFill) {
            // The difference between chapter id and book id is used as the chapter's number in the
            // book; isAtBookEdge treats 1 as the first chapter.
            final int currChapterId = chapter.getChapterId() - bookItem.getBookId();
            if (pageAdController.isChapterAdBlocked(chapter.isPaying(), currChapterId, bookPayConfig)) {
                return false;
            }
        }
        if (chapter.getPayInfo() != null) {
            return false;
        }
        return !ChapterUnlockManager.getInstance().isUnlockValid(bookItem.getBookId(), chapter.getChapterId())
                || ChapterUnlockManager.getInstance().canUnlock(chapter.getChapterId());
    }

    /**
     * 获取上一页的页面，以及上一页所属章节
     */
    private PageChapterPair buildPrevPage() {
        // Works out the page a backward turn would show without changing any state, for the
        // background pre-draw: first within the current chapter, else the last page of the cached
        // previous chapter. An ad page that the controller skips, or that was already shown, is
        // marked consumed and passed over once. The chapter returned is the one the page belongs
        // to, which drawPage needs for page counts.
        PageBlock prevPage = findPrevPage(pageList, currentPageMap, currentPage);
        ChapterContent2 chapter = currentChapter;
        List<PageBlock> pages = pageList;
        HashMap<Integer, PageBlock> map = currentPageMap;
        if (prevPage == null && prevChapterPageList != null && prevChapterPageList.size() > 0) {
            prevPage = findLastPage(prevChapterPageList, prevChapterPageMap);
            chapter = prevChapter;
            pages = prevChapterPageList;
            map = prevChapterPageMap;
        }
        if (prevPage != null && prevPage.type == PAGE_TYPE_2 && (pageAdController.shouldSkipAdPage() || prevPage.adConsumed)) {
            prevPage.adConsumed = true;
            prevPage = findPrevPage(pages, map, prevPage);
        }
        return new PageChapterPair(prevPage, chapter);
    }

    /**
     * An ad keyed at the last index comes after the last text page, so it is returned as the
     * chapter's final page when present.
     */
    private PageBlock findLastPage(List<PageBlock> pages, HashMap<Integer, PageBlock> pageMap) {
        if (pages == null || pages.size() <= 0) {
            return null;
        }
        PageBlock lastPage = pages.get(pages.size() - 1);
        PageBlock endPage = pageMap.get(lastPage.index);
        if (endPage != null) {
            return endPage;
        }
        return lastPage;
    }

    /**
     * Only pages of types 1 and 5 are searched. A page matches when offset lies between its start
     * and the end of its last line, both ends inclusive, so an offset on a shared boundary picks
     * the earlier page. With no match the first page is returned. The match is fetched from
     * pageList by its index field, so the list passed in has to be the current chapter's.
     */
    public PageBlock findPageByOffset(List<PageBlock> pageList, int offset) {
        int index = 0;
        List<PageBlock> textPageList = new ArrayList<>();
        for (int m = 0; m < pageList.size(); m++) {
            PageBlock page = pageList.get(m);

            if (page.type == PAGE_TYPE_1
                    || page.type == PAGE_TYPE_5) {
                textPageList.add(page);
            }
        }

        for (int i = 0; i < textPageList.size(); i++) {
            PageBlock page = textPageList.get(i);
            if (page.lines != null
                    && page.lines.size() > 0) {
                PageLine lastLine = page.lines.get(page.lines.size() - 1);
                // Example: a page starting at 1000 whose last line starts at 1380 and holds 40
                // characters covers offsets 1000 to 1420.
                if (offset >= page.startOffset
                        && offset <= lastLine.startOffset + lastLine.text.length()) {
                    index = page.index;
                    break;
                }
            }
        }
        return getPageAt(index);
    }

    /**
     * Updates the copy shared by all loaders and persists it, so initChapterState of a later
     * loader reads the same value.
     */
    public static void setSuperUnlockCfg(SuperUnlockCfg superUnlockCfg) {
        PageLoader.superUnlockCfg = superUnlockCfg;
        AppStateStore.setSuperUnlockCfg(superUnlockCfg);
    }

    public static SuperUnlockCfg getSuperUnlockCfg() {
        return superUnlockCfg;
    }

    /**
     * 强制重载某章
     *
     * @param chapterIndex 目标章节
     */
    public void reloadIfCurrent(int chapterIndex) {
        // Only reopens when the given id is the chapter on screen and that chapter is a preview,
        // starting again at offset 0.
        if (chapterIndex == getChapterIndex() && currentChapter.isPreview()) {
            openChapter(chapterIndex, 0, 0, null, false, false);
        }
    }

    /**
     * Builds the reading report for the page after the current one: a summary, the percent of the
     * chapter text already passed, and chapter ids. On a chapter's last page it describes the next
     * chapter's first text page, or at the book's end a report with next id -1 and an empty
     * summary. Returns null when nothing is loaded or the current index lies past the list.
     */
    public ReadProgress getReadReport() {
        ReadProgress report = new ReadProgress();
        if (currentPage != null && pageList != null && currentChapter != null) {
            int nextIndex = currentPage.index;
            if (nextIndex == pageList.size() - 1) {
                //页码为当前章节尾页
                if (hasNextChapter()) {
                    return buildNextChapterReport();
                }
                YYLog.logE("pushState", "BI\u4e0a\u62a5 \u6700\u540e\u4e00\u7ae0\u6700\u540e\u4e00\u9875");
                ReadProgress lastReport = new ReadProgress();
                lastReport.setChapterId(String.valueOf(currentChapter.getChapterId()));
                lastReport.setNextChapterId("-1");
                lastReport.setSummary("");
                lastReport.setBookId(String.valueOf(bookItem.getBookId()));
                return lastReport;
            }
            if (nextIndex < pageList.size() - 1) {
                PageBlock nextPage = pageList.get(nextIndex + 1);
                if (nextPage != null) {
                    // A next page that is neither a text nor a recommendation page is skipped by
                    // taking the page two places after the current one; past the end of the list
                    // the next chapter is reported instead.
                    if (nextPage.type != PAGE_TYPE_1 && nextPage.type != PAGE_TYPE_5) {
                        int size = pageList.size();
                        nextIndex += 2;
                        if (size <= nextIndex) {
                            return buildNextChapterReport();
                        }
                        nextPage = pageList.get(nextIndex);
                    }
                }
                if (nextPage != null && !TextUtils.isEmpty(currentChapter.getContent())) {
                    report.setSummary(getPageSummary(nextPage));
                    // Example: the current page starting at offset 1500 in a 6000-character
                    // chapter gives 25.
                    report.setProgress(currentPage.startOffset * 100 / currentChapter.getContent().length());
                }
                if (currentChapter != null) {
                    report.setChapterTitle(currentChapter.getTitle());
                    report.setChapterId(String.valueOf(currentChapter.getChapterId()));
                }
                if (bookItem != null) {
                    report.setBookId(String.valueOf(bookItem.getBookId()));
                }
                if (nextChapter != null) {
                    report.setNextChapterId(String.valueOf(nextChapter.getChapterId()));
                }
                return report;
            }
        }
        return null;
    }

    /**
     * Uses the next chapter's first page, or its second when the first is not a text page. Returns
     * null when the chosen page is still not type 1, and an empty report when no next pages are
     * cached. Progress is fixed at 100.
     */
    private ReadProgress buildNextChapterReport() {
        ReadProgress report = new ReadProgress();
        if (nextPageList != null && nextPageList.size() > 0) {
            PageBlock page = nextPageList.get(0);
            if (page == null) {
                return null;
            }
            if (page.type != PAGE_TYPE_1 && nextPageList.size() > 1) {
                page = nextPageList.get(1);
            }
            if (page.type != PAGE_TYPE_1) {
                return null;
            }
            report.setSummary(getPageSummary(page));
            report.setProgress(100);
            if (nextChapter != null) {
                report.setChapterTitle(nextChapter.getTitle());
                report.setChapterId(String.valueOf(currentChapter.getChapterId()));
            }
            if (bookItem != null) {
                report.setBookId(String.valueOf(bookItem.getBookId()));
            }
            if (nextChapter != null) {
                report.setNextChapterId(String.valueOf(nextChapter.getChapterId()));
            }
        }
        return report;
    }

    // 目录点击
    public boolean openChapterWithNetworkCheck(int chapterId, int offset) {
        //章节无本地缓存且网络不可用时返回false
        if (!isChapterAvailable(chapterId) && !Util.Network.isConnected()) {
            ToastUtil.showText(context, Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return false;
        }
        // A catalogue jump leaves listening-follow mode, so later listening updates for other
        // chapters no longer open them.
        if (scrollState == 2) //此时界面停留在push章节，用户点击目录，允许切换章节
            scrollState = 1;
        // Select mode 1 is the normal reading mode that onChapterUpdate also checks; any other
        // mode is switched back and the copy UI closed before the chapter opens.
        if (AppConfig.instance.getSelectMode() != 1) {
            AppConfig.instance.setSelectMode(1);
            if (readerCallback != null)
                readerCallback.closeCopyMode();
        }
        openChapter(chapterId, offset, 0, null, false, false);
        return true;
    }

    /**
     * Same network check as openChapterWithNetworkCheck, but it always opens at offset 0 and the
     * caller chooses whether a cover or detail page at the start is skipped.
     */
    public boolean openChapterAt(int chapterId, boolean skipCover) {
        if (!isChapterAvailable(chapterId) && !Util.Network.isConnected()) {
            ToastUtil.showText(context, Util.getApp().getResources().getString(R.string.no_network_current), Toast.LENGTH_SHORT);
            return false;
        }
        if (scrollState == 2)
            scrollState = 1;
        openChapter(chapterId, 0, 0, null, false, skipCover);
        return true;
    }

    /**
     * Reopens the bookmarked chapter at its display offset with skipCover set, so the bookmark
     * does not land on an inserted cover or detail page.
     */
    public void openBookMark(BookMarkItem item) {
        int displayOffset = item.getDisplayOffset();
        openChapter(item.getChapterIndex(), displayOffset, 0, null, false, true);
    }

    /**
     * A redraw asked for by the UI ends listening-follow mode first.
     */
    public void refreshPageLayout() {
        if (scrollState == 2) {
            scrollState = 1;
        }
        pageView.refreshNextPage();
    }

    /**
     * Drops all inserted ad pages before redrawing; exceptions from the view are printed and
     * ignored.
     */
    public void resetPageView() {
        resetPageState();
        try {
            pageView.startAnimation();
            if (pageView.getVisibility() != View.VISIBLE)
                pageView.setVisibility(View.VISIBLE);
            pageView.refreshNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 这里只负责广告屏是否正常显示
     */
    public boolean isAdShowing() {
        // Without a screen-ad controller, as after releaseAds, this reports true.
        if (pageAdController != null) {
            return pageAdController.isAdReady();
        }
        return true;
    }

    public boolean isPageAdShowing() {
        if (pageAdController != null) {
            return pageAdController.isAdExpanded();
        }
        return false;
    }

    public void resetChapterProgress() {
        bookReadProgress = new ReadRecorder(bookItem.getBookId());
    }

    public boolean isNormalPage() {
        return currentPage != null && currentPage.type == PAGE_TYPE_1;
    }

    /**
     * 调整某类页面View的位置
     *
     * @param pageType 页面类型
     * @param offsetX  x偏移
     * @param offsetY  y偏移
     */
    /** The page height the continuous mode scrolls through. */
    int getPageHeight() {
        return txtEngine.getScrollContentHeight();
    }

    /** Redraws the page on screen into the slot (a selection changed), even when it is cached. */
    void onDrawPage(PageBitmapProvider bitmapProvider) {
        if (currentPage != null) {
            drawPage(new PageChapterPair(currentPage, currentChapter), bitmapProvider, pageView.getBitmapRingCursor(),
                    true, false, flipMode == 4);
        }
    }

    /**
     * Translates the overlay view for a page type by the negated animation offset so it slides
     * with the page bitmap; types without an overlay are ignored.
     */
    void setViewOffset(int pageType, float offsetX, float offsetY) {
        View view = pageViews.get(pageType);
        if (view != null) {
            view.setTranslationX(-(int) offsetX);
            view.setTranslationY(-(int) offsetY);
        }
    }

    /**
     * The context must be an Activity that implements PagingListener, since it is cast to both.
     * The text engine is created and given the stored font size and spacing before initPageView
     * reads its background colour, and flipMode is still 0 here, so the header and tail images
     * start hidden. Every overlay forwards touches to pageView.
     */
    @SuppressLint("ClickableViewAccessibility")
    PageLoader(BookShelfItem bookItem, boolean isParentAutoFill, BookReadWordsEngine bookReadWordsEngine, PageViewHolder viewHolder) {
        isAutoFill = isParentAutoFill;
        PageView view = pageView = viewHolder.pageView;
        rootLayout = viewHolder.rootLayout;
        coverView = (CoverView) viewHolder.coverView;
        bookDetailView = (BookDetailView) viewHolder.bookDetailView;
        headerImage = viewHolder.headerImage;
        tailImage = viewHolder.tailImage;
        screenAdContainer = viewHolder.screenAdContainer;
        payingView = (PayingView) viewHolder.payingView;
        recomView = (RecomView) viewHolder.recomView;
        footerView = viewHolder.footerView;
        menuContainer = viewHolder.menuContainer;
        context = view.getContext();
        readWordsEngine = bookReadWordsEngine;
        readerCallback = (PagingListener) context;
        this.bookItem = bookItem;
        //初始化书籍
        txtEngine = new TxtEngine(context);
        // The pages are laid out in the stored font size and line spacing.
        txtEngine.setFontSize(ReadSettingManager.getInstance().getReadSettingInfo().getFontSize());
        txtEngine.setLineSpacing(ReadSettingManager.getInstance().getReadSettingInfo().getLineSpace());
        screenAdContainer.setOnTouchListener(pageView);
        coverView.setOnTouchListener(pageView);
        bookDetailView.setOnTouchListener(pageView);
        payingView.setOnTouchListener(pageView);
        recomView.setOnTouchListener(pageView);
        pageViews.put(PAGE_TYPE_1, pageView);
        pageViews.put(PAGE_TYPE_2, screenAdContainer); //广告
        pageViews.put(PAGE_TYPE_3, coverView);
        pageViews.put(PAGE_TYPE_7, bookDetailView);
        pageViews.put(PAGE_TYPE_4, payingView);
        pageViews.put(PAGE_TYPE_5, recomView);
        // initPageView reads txtEngine and initAdViews reads bookItem, so both run after those are
        // set.
        initPageView();
        initChapterState();
        initAdViews(viewHolder.adRootView, viewHolder.menuContainer);
    }

    /**
     * When the chapter carries pay info or a pending payment, the split pages are cut to the first
     * one, which becomes the single paying page (type 4), flagged pendingPay in the pending case.
     * Example: a 12-page paid chapter keeps one page. The check runs after the unlock template has
     * been applied.
     */
    private void preparePayingPage(ChapterContent2 chapterInfo, List<PageBlock> pageList, boolean preloaded) {
        prepareBookPayTemplate(chapterInfo, preloaded);
        if ((chapterInfo.getPayInfo() != null || chapterInfo.pendingPayInfo != null) && pageList != null && pageList.size() > 0) {
            //任何章节都只允许有一个付费面，强制移除掉其它位置的页面
            Iterator<PageBlock> iterator = pageList.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                iterator.next();
                if (index >= 1) {
                    iterator.remove();
                }
                index++;
            }
            PageBlock payingPage = pageList.get(0);
            payingPage.type = PAGE_TYPE_4;
            payingPage.pendingPay = chapterInfo.pendingPayInfo != null;
        }
    }

    /**
     * Turns the last page into the recommendation page (type 5) with flag 0, only for lists of two
     * or more pages. Callers run it after preparePayingPage, so a chapter cut to a single paying
     * page gets no recommendation page.
     */
    private void prepareRecomPage(ChapterContent2 currentChapter, List<PageBlock> pages) {
        if (txtEngine != null && currentChapter != null && pages != null && pages.size() > 1) {
            try {
                PageBlock pageBlock = pages.get(pages.size() - 1);
                pageBlock.type = PAGE_TYPE_5;
                pageBlock.recomFlag = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Event 3 stops the recommendation countdown when that page is current; with 0 seconds no new
     * end time is set.
     */
    private void resetRecomCountdown() {
        onAdEvent(3, 0);
    }

    /**
     * The unlock manager is a singleton, so the three neighbouring chapters and the book are set
     * on it before each template is applied.
     */
    private void prepareBookPayTemplate(ChapterContent2 chapterInfo, boolean preloaded) {
        ChapterUnlockManager unlockManager = ChapterUnlockManager.getInstance();
        unlockManager
                .setPrevPage(prevChapter)
                .setCurrentPage(currentChapter)
                .setNextPage(nextChapter)
                .setBook(bookItem);
        unlockManager.applyUnlockTemplate(chapterInfo, preloaded);
    }

    /**
     * Reloads the screen ad, then resetView drops inserted ad pages and redraws.
     */
    private void refreshAdViews() {
        if (pageAdController != null) {
            pageAdController.reloadAd();
        }
        resetView();
    }

    /**
     * 初始化章末广告和页间广告
     */
    private void initAdViews(ViewGroup resAdRootView, View resAdLayoutView) {
        ((ScreenAdView) screenAdContainer).setConfigListener(adListener);

        // Two controllers are built here: the chapter-end banner and the screen ad between pages,
        // each with a callback into this loader. The banner controller is assigned first, so
        // screen-ad callbacks that call adPageController find it set. Both route unlock and lock
        // events to updatePayingTemplate and refresh events to refreshAll followed by hiding the
        // menu.
        Activity activity = (Activity) context;

        // 章尾广告
        (adPageController = new ReadPageBannerController(activity)).init(resAdRootView, resAdLayoutView, new PageBannerCallback() {

            @Override
            public int bookId() {
                return bookItem.getBookId();
            }

            @Override
            public int chapterId() {
                // The chapter id comes from bookItem, which chapter turns update.
                return bookItem != null ? bookItem.getChapterIndex() : 0;
            }

            @Override
            public void onAdClosed() {
                onRefresh();
            }

            @Override
            public void onChapterUnlock() {
                updatePayingTemplate(true);
            }

            @Override
            public void onChapterLock() {
                updatePayingTemplate(false);
            }

            @Override
            public void onRefresh() {
                refreshAll();
                postHideMenu();
            }

            @Override
            public boolean isPayingChapter() {
                return PageLoader.this.isPayingChapter();
            }

            @Override
            public BookPayConfig getBookPayConfig() {
                return PageLoader.this.getBookPayConfig();
            }

            @Override
            public void requestShowMenu() {
                postShowMenu();
            }

            @Override
            public boolean isScreenAdPlaying() {
                ScreenAdController controller = pageAdController;
                if (controller != null) {
                    return controller.isAdPlaying();
                }
                return false;
            }

            @Override
            public void refreshScreenAd() {
                ScreenAdController controller = pageAdController;
                if (controller != null) {
                    controller.refreshAd();
                }
            }

            @Override
            public void requestHideMenu() {
                postHideMenu();
            }
        });

        // 页间广告
        (pageAdController = new ScreenAdController(activity)).init(screenAdContainer, new ScreenAdCallback() {

            @Override
            public int bookId() {
                return bookItem != null ? bookItem.getBookId() : 0;
            }

            @Override
            public int chapterId() {
                return bookItem.getChapterIndex();
            }

            @Override
            public boolean isScrollMode() {
                return flipMode == 4;
            }

            @Override
            public void onChapterUnlock() {
                updatePayingTemplate(true);
            }

            @Override
            public void onChapterLock() {
                updatePayingTemplate(false);
            }

            @Override
            public void onRefresh() {
                refreshAll();
                postHideMenu();
            }

            @Override
            public boolean isPayingChapter() {
                return currentChapter != null && currentChapter.isPaying();
            }

            @Override
            public BookPayConfig getBookPayConfig() {
                return bookPayConfig;
            }

            @Override
            public void onAdClosed() {
                onRefresh();
            }

            @Override
            public boolean isBannerShowing() {
                return adPageController.isShowing();
            }

            @Override
            public void onRemoveStateChanged(boolean isViewAdRemove, int dis) {
                updateNextPageTemplateFlag(isViewAdRemove, dis);
            }

            @Override
            public void onAdDelay(long delay) {
                // An ad delay reloads the ad and redraws without inserted ads, then moves the
                // recommendation countdown's end to delay milliseconds from now.
                refreshAdViews();
                if (recomView != null) {
                    recomView.stopCountdown();
                    long delayTime = System.currentTimeMillis() + delay;
                    recomView.setChapterDelayTime(delayTime);
                }
            }

            @Override
            public void onAdShow() {
                adPageController.onScreenAdShow();
            }

            @Override
            public int getReadTheme() {
                return readTheme;
            }

            @Override
            public void onAdChanged() {
                // Only redraws when the reader is on an ad page and the controller asks for a
                // refresh at that page's index.
                if (currentPage != null) {
                    if (pageView != null && currentPage.type == PAGE_TYPE_2) {
                        if (pageAdController.shouldRefreshAt(currentPage.index)) {
                            pageView.startAnimation();
                            refreshPageView();
                        }
                    }
                }
            }

            @Override
            public boolean isAdPage() {
                return currentPage != null && currentPage.type == PAGE_TYPE_2;
            }

            @Override
            public void onAdHide() {
                adPageController.onScreenAdHide();
            }
        });

        // Created after both controllers; pause, resume and release reach it together with them.
        pageStateHelper = new PageAdLifecycle();
    }

    /**
     * unlock: 拉取完成
     * lock: 显示完成
     */
    private void updatePayingTemplate(boolean isChapterUnlock) {
        // Unlock resets the basic template and lock reapplies page data; the neighbours are set
        // first because the manager is shared.
        ChapterUnlockManager unlockManager = ChapterUnlockManager.getInstance();
        unlockManager.setPrevPage(prevChapter)
                .setCurrentPage(currentChapter)
                .setNextPage(nextChapter)
                .setBook(bookItem);
        if (isChapterUnlock) {
            unlockManager.resetBasicTemplate();
        } else {
            unlockManager.applyPageData();
        }
    }

    /**
     * 页面尺寸变化后重新分页前后章节和当前章节
     */
    private void reloadChapterLists() {
        // Re-splits the cached neighbours from offset 0 after a size change, clearing their ad
        // flags and maps and rebuilding paying and recommendation pages, then reloads the current
        // chapter at the start offset of the page on screen. skipCover is true only when that page
        // is a text page, so the reader does not land on an inserted cover or detail page.
        if (prevChapter != null) {
            prevChapterPageList = txtEngine.splitChapter(prevChapter, 0).pages;
            prevChapter.setHasAd(false);
            prevChapterPageMap = new HashMap<>();
            preparePayingPage(prevChapter, prevChapterPageList, false);
            prepareRecomPage(prevChapter, prevChapterPageList);
            if (prevChapterPageList != null)
                prevChapter.setPageCount(prevChapterPageList.size());
        }
        if (nextChapter != null) {
            nextPageList = txtEngine.splitChapter(nextChapter, 0).pages;
            nextChapter.setHasAd(false);
            nextPageMap = new HashMap<>();
            preparePayingPage(nextChapter, nextPageList, false);
            prepareRecomPage(nextChapter, nextPageList);
            if (nextPageList != null)
                nextChapter.setPageCount(nextPageList.size());
        }
        // Ad pacing restarts with the new layout.
        pageStep = 1;
        initialStep = 1;
        if (pageView != null) {
            pageView.startAnimation();
        }

        if (currentChapter != null) {
            currentChapter.setHasAd(false);
            currentPage = loadChapterPages(currentPage != null && currentPage.type == PAGE_TYPE_1, false, currentChapter.getChapterId(),
                    currentPage != null ? currentPage.startOffset : 0, currentChapter.getPayInfo());
        }
    }

    /**
     * 当前页是否第一面
     */
    private boolean isAtFirstPageOfChapter() {
        // An ad page never counts as the first page, even when keyed at 0.
        return currentPage != null && pageList != null && (currentPage.type == PAGE_TYPE_2 ? false : currentPage.index == 0);
    }

    /**
     * 根据当前章节更新章末广告状态
     */
    private void updateAdState() {
        // Tells the banner whether this chapter is a paying one and whether its unlock is cached,
        // meaning a valid unlock record exists and the chapter can no longer be unlocked. The
        // chapter goes over both as its number (id minus book id) and with the book id.
        if (currentChapter == null) {
            return;
        }
        final boolean isPayingChapter = currentChapter.isPaying();
        final int bookId = currentChapter.getBookId();
        final int currChapterId = currentChapter.getChapterId() - bookId;
        final int currChapterNumber = currentChapter.getChapterId();

        final boolean isCached = ChapterUnlockManager.getInstance().isUnlockValid(bookItem.getBookId(),
                currChapterNumber) && !ChapterUnlockManager.getInstance().canUnlock(currChapterNumber);
        adPageController.updateChapterState(isPayingChapter, currChapterId, bookPayConfig,
                isCached, bookId);
    }

    /**
     * 没有下一章且停留在本章第一页
     */
    private boolean isAtFirstPageOfList() {
        // True only in the last known chapter while on its first non-ad page; goNextPage then asks
        // the UI to refresh the chapter count.
        return !hasNextChapter() && (currentPage != null && pageList != null && (currentPage.type == PAGE_TYPE_2 ? false : currentPage.index == 0));
    }

    /**
     * Gives the screen-ad view the reading state it asks for and forwards its touches to the
     * screen-ad controller, which refreshes both the banner and the screen ad through the callback
     * passed along.
     */
    ScreenAdView.ConfigListener adListener = new ScreenAdView.ConfigListener() {
        private void refreshAdPages(AdModel adModel) {
            if (adPageController != null) {
                adPageController.refreshBanner();
            }
            if (pageAdController != null) {
                pageAdController.refreshAd();
            }
        }

        @Override
        public boolean isScrollMode() {
            return getFlipMode() == 4;
        }

        @Override
        public boolean isAdShowing() {
            return PageLoader.this.isAdShowing();
        }

        @Override
        public boolean isPageAdShowing() {
            return PageLoader.this.isPageAdShowing();
        }

        @Override
        public boolean isMenuShowing() {
            return menuContainer != null && menuContainer.getVisibility() == View.VISIBLE;
        }

        @Override
        public void onTouch(MotionEvent event, int commonDx, int commonDy) {
            if (pageAdController == null) {
                return;
            }
            pageAdController.dispatchTouch(event, commonDx, commonDy, adModel -> refreshAdPages(adModel));
        }
    };

    /**
     * Refreshes only the chapter-end banner.
     */
    private void refreshAd() {
        adPageController.refresh();
    }

    /**
     * 在章节首页前插入封面页
     */
    private boolean insertTopAdPage(ChapterContent2 currChapter, List<PageBlock> newPageList) {
        // Adds a cover page (type 3) before the first page of a non-local book's first chapter,
        // copying that page's start offset, and renumbers every index so index keeps matching list
        // position, which getPageAt relies on. Returns false without change for local books,
        // chapters with a previous chapter, empty lists, or when a cover is already first.
        // loadChapterPages uses it in vertical paging.
        if (currChapter != null && BookShelfUtils.isLocalBook(currChapter.getBookId())) {
            return false;
        }
        if (hasPrevChapter(currChapter)) {
            return false;
        }
        if (newPageList == null || newPageList.size() == 0) {
            return false;
        }
        if (newPageList.get(0).type == PAGE_TYPE_3) {
            return false;
        }
        final PageBlock coverPage = new PageBlock();
        coverPage.type = PAGE_TYPE_3;
        coverPage.startOffset = newPageList.get(0).startOffset;
        newPageList.add(0, coverPage);
        // 更新页号
        for (int i = 0; i < newPageList.size(); i++) {
            newPageList.get(i).index = i;
        }

        return true;
    }

    /**
     * 在章节首页前插入书籍详情页
     */
    private boolean insertBottomAdPage(ChapterContent2 currChapter, List<PageBlock> newPageList) {
        // Same steps as insertTopAdPage, inserting the book detail page (type 7); loadChapterPages
        // uses it when paging is not vertical.
        if (currChapter != null && BookShelfUtils.isLocalBook(currChapter.getBookId())) {
            return false;
        }
        if (hasPrevChapter(currChapter)) {
            return false;
        }
        if (newPageList == null || newPageList.size() == 0) {
            return false;
        }
        if (newPageList.get(0).type == PAGE_TYPE_7) {
            return false;
        }
        final PageBlock detailPage = new PageBlock();
        detailPage.type = PAGE_TYPE_7;
        detailPage.startOffset = newPageList.get(0).startOffset;
        newPageList.add(0, detailPage);
        // 更新页号
        for (int i = 0; i < newPageList.size(); i++) {
            newPageList.get(i).index = i;
        }

        return true;
    }

    /**
     * 按广告间隔在后续页面中插入广告页
     */
    private void fillAdIfNeeded() {
        // Places the next ad page after a page turn in the paged modes. Nothing happens in scroll
        // mode, with a negative pageStep, when ads are blocked, or before delayUntil. The ad goes
        // adRollStep pages ahead: the interval minus the pages already turned since the last ad,
        // or the interval minus one when that is not positive.
        if (flipMode == 4) {
            return;
        }
        if (pageStep < 0) {
            return;
        }
        if (isAdBlocked()) {
            return;
        }
        if (System.currentTimeMillis() < delayUntil) {
            return;
        }
        int interval = pageAdController.getAdInterval();
        lastPageCount = interval;
        // Example: interval 5, pageStep 2 and current index 3 give adRollStep 3 and target 6, so
        // the ad is keyed at 6 and shows between pages 6 and 7.
        int adRollStep = interval - pageStep;
        if (adRollStep <= 0) {
            adRollStep = interval - 1;
        }
        // 计算目标位置
        int targetPageIndex = currentPage.index + adRollStep;
        if (pageList != null && targetPageIndex < pageList.size()) {
            if (shouldFillAd(currentChapter)) {
                final PageBlock adPage = new PageBlock();
                adPage.type = PAGE_TYPE_2;
                adPage.index = targetPageIndex;
                adPage.startOffset = pageList.get(targetPageIndex).startOffset;
                currentPageMap.put(targetPageIndex, adPage);
                currentChapter.setHasAd(true);
                // 记录插入广告的位置
                lastAdPosition = targetPageIndex;
                // In flipMode 2, a recommendation page at the end reverts to a text page when an
                // ad is keyed at it or at the page before it.
                PageBlock lastPage = pageList.get(pageList.size() - 1);
                if (flipMode == 2 && lastPage.type == PAGE_TYPE_5) {
                    int lastPageIndex = pageList.size() - 2;
                    if (currentPageMap.get(lastPage.index) != null ||
                            currentPageMap.get(lastPageIndex) != null) {
                        lastPage.type = PAGE_TYPE_1;
                    }
                }
            }
        } else if (nextPageList != null
                && nextPageList.size() > 0
                && shouldFillAd(nextChapter)
                && targetPageIndex - lastAdPosition >= lastPageCount) {
            // 在下一章插入广告
            targetPageIndex = targetPageIndex - pageList.size();
            if (targetPageIndex >= 0
                    && targetPageIndex < nextPageList.size()) {
                final PageBlock adPage = new PageBlock();
                adPage.type = PAGE_TYPE_2;
                adPage.index = targetPageIndex;
                adPage.startOffset = nextPageList.get(targetPageIndex).startOffset;
                nextPageMap.put(targetPageIndex, adPage);
                nextChapter.setHasAd(true);
                Log.e("PageLoader", "fillScreenAd: ===fill ad in mNextPageList pos=" + targetPageIndex + "===");
            }
        }

        // From now on shouldFillAd also asks the controller whether the chapter is blocked.
        isFirstAdFill = false;
    }

    /**
     * Only paying chapters send the show event; onScrollFinish calls this once per change of
     * chapter.
     */
    private void reportChapterShow(int chapterId) {
        if (currentChapter != null && currentChapter.isPaying()) {
            HashMap<String, String> extMap = new HashMap<>();
            extMap.put("chapter", "" + chapterId);
            extMap.put("bookId", "" + bookItem.getBookId());
            extMap.put("name", bookItem.getBookName());
            extMap.put("chapterName", currentChapter.getTitle());
            extMap.put("readType", "1");
            EventTracker.getInstance().reportEvent("12-25-4", "show", EventTracker.getInstance().buildEventParams(bookItem.getBookId(), "", extMap));
        }
    }

    /**
     * The index must lie within pageList; that holds as long as page index fields equal list
     * positions.
     */
    private PageBlock getPageAt(int pageIndex) {
        return pageList.get(pageIndex);
    }

    /**
     * 听书进度更新时同步阅读位置
     *
     * @param offset 章节内偏移
     */
    public void onChapterUpdate(int notifyId, int chapterId, int offset, int pageType, boolean closeProgress) {
        // Handles a listening position pushed for a book; other book ids are ignored. The position
        // is stored before any check, so pages drawn later can mark it even when the reader is not
        // following it.
        if (notifyId != bookItem.getBookId()) {
            return;
        }
        pushOffset = offset;
        pushPageType = pageType;
        pushChapterId = chapterId;
        if (currentChapter == null) {
            return;
        }
        // Outside the normal select mode the page is only redrawn, never moved.
        if (AppConfig.instance.getSelectMode() != 1) {
            if (pageView != null) {
                pageView.updateNextPageBitmap();
            }
            return;
        }
        // Same chapter: if the listened page is the one on screen the reader starts following
        // (scrollState 2); while following, the page jumps to the listened page and the book's
        // saved position moves with it. closeProgress ends following after this update.
        if (currentChapter.getChapterId() == chapterId) {
            PageBlock pageBlock = findPageByOffset(pageList, offset);
            if (currentPage != null && pageBlock != null) {
                if (currentPage.index == pageBlock.index) {
                    //位置相同，更新状态
                    scrollState = 2;
                }
                if (scrollState == 2) {
                    currentPage = pageBlock;
                    bookItem.setChapterIndex(chapterId);
                    bookItem.setDisplayOffset(currentPage.startOffset);
                    if (closeProgress)
                        scrollState = 1;
                    if (pageView != null) {
                        pageView.startAnimation();
                        pageView.resetAnimation();
                        pageView.refreshNextPage();
                    }
                }
                if (closeProgress)
                    scrollState = 1;
            }
            return;
        }
        // Another chapter is only opened while following; the offset goes in as pendingOffset, so
        // loadPages picks the page holding it.
        if (scrollState != 2)
            return;
        if (closeProgress)
            scrollState = 1;
        try {
            DialogManager.getInstance().postShowRaffle((Activity) context, 50L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        openChapter(chapterId, 0, offset, null, false, false);
    }

    /**
     * 是否在第一章的封面或详情页
     */
    public boolean isAtBookEdge() {
        return currentPage != null && currentChapter != null && (currentChapter.getChapterId() - currentChapter.getBookId() == 1) && (currentPage.type == PAGE_TYPE_7 || currentPage.type == PAGE_TYPE_3);
    }

    /**
     * 上报章节阅读
     */
    void reportChapterRead(int chapterId) {
        // Skipped for chapters with pay info. The key goes into the process-wide shownAdKeys, and
        // the report says whether it was already there, so a chapter reported earlier in the
        // process is flagged while the LRU still holds it. readType is 2 for vertical paging and 1
        // otherwise, and the chapter's content length goes along.
        if (currentChapter != null && currentChapter.getPayInfo() == null) {
            String key = bookItem.getBookId() + ":" + chapterId;
            boolean exist = shownAdKeys.containsKey(key);
            shownAdKeys.put(key, Boolean.TRUE);
            int readType = isVerticalPage ? 2 : 1;
            EventReporter.reportChapterRead(context, bookItem.getBookId(), bookItem.getBookName(), chapterId, false,
                    currentChapter.getContent().length(), readType, exist);
        }
    }

    //view层回调
    void onPageAnimationEnd() {
        // Runs when a turn animation finishes. An ad page tells the screen-ad controller it was
        // shown; any other page first runs a deferred refresh, starts the recommendation view when
        // it is that page, clears the ad-removal flag on the banner and notifies the controller.
        if (currentPage == null)
            return;
        if (readerCallback != null)
            readerCallback.onPageAnimationFinish();
        if (currentPage.type == PAGE_TYPE_2) {
            pageAdController.onAdPageShown(currentPage.index);
        } else {
            refreshIfPending();
            if (currentPage.type == PAGE_TYPE_5) {
                recomView.onShow();
            }
            updateNextPageTemplateFlag(false, 0);
            pageAdController.onNormalPageShown();
        }
    }

    /**
     * Runs when a page becomes visible: both controllers are told, an ad page gets its ad shown,
     * and leaving an ad page is reported unless a turn was just reverted. The rest only runs
     * inside ReadActivity: the cloud-progress dialog shows 600 ms later if DialogManager lets it,
     * chapters numbered 1 or higher are recorded and reported, and a new user's reads count toward
     * the activation report.
     */
    void onPageShow() {
        pageAdController.onPageShow();
        if (currentPage != null && currentPage.type == PAGE_TYPE_2) {
            adPageEntered = true;
            pageAdController.showAdAt(currentPage.index);
        }
        if (previousPage != null && !isChapterSwitching && previousPage.type == PAGE_TYPE_2) {
            pageAdController.onLeaveAdPage();
        }
        adPageController.onPageShow();
        if (!(context instanceof ReadActivity)) {
            return;
        }
        ReadActivity activity = (ReadActivity) context;
        JumpToLastContentDialog cloudyProgressDlg = activity.getCloudyProgressDlg();
        if (cloudyProgressDlg != null && DialogManager.getInstance().tryShowDialog(cloudyProgressDlg, activity)) {
            new Handler().postDelayed(() -> showCloudyDialog(cloudyProgressDlg), 600L);
        }
        hasResumed = true;
        if (bookItem.getChapterIndex() - bookItem.getBookId() >= 1) {
            recordChapterRead(bookItem.getChapterIndex());
            if (currentPage != null) {
                int pageType = currentPage.type;
                // The raffle prompt is kept off ad, cover and detail pages and away from the times
                // their views are visible.
                if (pageType != PAGE_TYPE_2 && pageType != PAGE_TYPE_3 && coverView.getVisibility() != View.VISIBLE
                        && currentPage.type != PAGE_TYPE_7 && bookDetailView.getVisibility() != View.VISIBLE) {
                    DialogManager.getInstance().showRaffleIfNeeded((Activity) context);
                }
            }
        }
        if (bookItem.getChapterIndex() - bookItem.getBookId() >= 1) {
            ReadingReporter.INSTANCE.reportRead(context, AppStateStore.getUserId(), String.valueOf(bookItem.getBookId()),
                    String.valueOf(bookItem.getChapterIndex()));
            activity.updateChapterReadState(bookItem.getChapterIndex());
        }
        int newUserReportNum = ((ReadActivity) context).getNewUserReportNum();
        // Example: a threshold of 3 with 2 chapters read today reaches 3, so activation is
        // reported, the stored count reset and the new-user flag cleared; below the threshold
        // today's count is raised by one.
        if (EvveZaApplication.getInstance().isNewUser && newUserReportNum > 0) {
            if (AppStateStore.getTodayReadChapterCount() + 1 >= newUserReportNum) {
                EventReporter.reportActivate(context, bookItem.getBookId(), bookItem.getBookName(),
                        new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {}

                    @Override
                    public void onResponse(ApiResponse response) {}
                });
                AppStateStore.updateNewUserReadCount(true, 0);
                EvveZaApplication.getInstance().isNewUser = false;
            } else {
                AppStateStore.updateNewUserReadCount(false, 1);
            }
        }
    }

    /**
     * Runs when a turn or scroll settles. isScrolling lets it run once per draw, since
     * drawCurrentPage and drawPageAnimation clear it. In the paged modes each overlay not matching
     * the page type is hidden and the matching one has its translation reset before ad removal,
     * read reports, ad preparation and the next ad insertion run.
     */
    void onScrollFinish() {
        if (currentChapter == null || currentPage == null) {
            return;
        }
        if (isScrolling) {
            return;
        }
        isScrolling = true;
        readerCallback.onScrollAnimFinish();

        if (flipMode != 4) {
            if (currentPage.type != PAGE_TYPE_2) {
                screenAdContainer.setVisibility(View.GONE);
            } else {
                screenAdContainer.setTranslationX(0.0F);
                screenAdContainer.setTranslationY(0.0F);
            }
            if (currentPage.type != PAGE_TYPE_3) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setTranslationX(0.0F);
                coverView.setTranslationY(0.0F);
            }
            if (currentPage.type != PAGE_TYPE_7) {
                bookDetailView.setVisibility(View.GONE);
            } else {
                bookDetailView.setTranslationX(0.0F);
                bookDetailView.setTranslationY(0.0F);
            }

            if (currentPage.type != PAGE_TYPE_4) {
                payingView.setVisibility(View.GONE);
            } else {
                payingView.setTranslationX(0.0F);
                payingView.setTranslationY(0.0F);
                payingView.bringToFront();
            }

            if (currentPage.type != PAGE_TYPE_5) {
                recomView.setVisibility(View.GONE);
            } else {
                recomView.setTranslationX(0.0F);
                recomView.setTranslationY(0.0F);
            }
        }
        // A detail page that was also the first page drawn opens the reading menu.
        if (flipMode != 4 && currentPage.type == PAGE_TYPE_7) {
            if (readerCallback != null && firstPageType == PAGE_TYPE_7) {
                readerCallback.showReadMenuForDetail();
            }
        }

        // Banner and screen ad are started once per loader, outside scroll mode and ad-free mode
        // and when the read scene is not 3.
        if (flipMode != 4 && !isNoAdMode() && !hasShownTipAd && AppConfig.instance.getReadScene() != 3) {
            adPageController.startBanner();
            pageAdController.startAd();
            hasShownTipAd = true;
        }
        // After revertPage the turn was cancelled, so only the overlay is restored and no ad or
        // report work runs.
        if (isChapterSwitching) {
            View view = pageViews.get(currentPage.type);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.bringToFront();
            }
            bringAnimViewsToFront();
            return;
        }

        // Leaving an ad page that the controller counts as viewed removes that ad from the maps,
        // so turning back does not show it again.
        if (previousPage != null
                && currentPage != null
                && pageAdController.isAdViewed()
                && previousPage.type == PAGE_TYPE_2 && currentPage.type != PAGE_TYPE_2) {
            isTouchSuppressed = true;
        }
        if (isTouchSuppressed) {
            if (previousPage != null && previousPage != currentPage) {
                int prevType = previousPage.type;
                if (prevType == PAGE_TYPE_2) {
                    // 先移除已看过的广告页
                    removeCachedPage(previousPage.index, prevType);
                    pageView.refreshNextPage();
                }
            }
            isTouchSuppressed = false;
        }
        if (currentChapter.getChapterId() != lastReportedChapter) {
            lastReportedChapter = currentChapter.getChapterId();
        }
        // openChapter skips the read report for cached chapters opened at offset 0 in horizontal
        // paging; in auto-fill mode they are reported here on their first text page.
        if (currentChapter.isFromCache()) {
            if (currentPage.index == 0 && currentPage.type == PAGE_TYPE_1 && isAutoFill) {
                reportChapterRead(currentChapter.getChapterId());
            }
        }
        // Leaving the detail page counts as reading the chapter; a pending trace id is sent with
        // one show event and then cleared.
        if (previousPage != null &&
                previousPage != currentPage &&
                previousPage.type == PAGE_TYPE_7) {
            reportChapterRead(currentChapter.getChapterId());
            if (!TextUtils.isEmpty(traceId)) {
                try {
                    int bookId = bookItem.getBookId();
                    String trace = EventTracker.getInstance().buildTrace(traceId, "12-26-1", "" + bookId);
                    traceId = "";
                    EventTracker.getInstance().reportEvent("12-1-1", "show",
                            EventTracker.getInstance().buildEventParams(bookItem.getBookId(), trace, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (flipMode != 4) {
            View view = pageViews.get(currentPage.type);
            if (view != null) {
                if (view.getVisibility() != View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
                view.bringToFront();
            }
            int pageType = currentPage.type;
            if (pageType != PAGE_TYPE_1 && pageType != PAGE_TYPE_5) {
                if (pageType == PAGE_TYPE_2) {
                    adPageEntered = false;
                    currentChapter.setHasAd(false);
                }
            } else {
                if (adPageEntered) {
                    adPageEntered = false;
                    currentChapter.setHasAd(false);
                }
                // The ad is prepared once pageStep reaches 1 for intervals up to 2, or 2 for
                // longer ones; a pageStep below -1, after stepping back past the last ad, resets
                // pacing. Example: interval 5 needs two forward turns.
                int step = lastPageCount <= 2 ? 1 : 2;
                if (pageStep >= step && AppConfig.instance.getReadScene() != 3) {
                    pageAdController.prepareAd();
                    pageAdController.startAd();
                } else if (pageStep < -1) {
                    resetPageState();
                }
            }

            // The next chapter's pay template is applied again with preloaded set to true before
            // the next ad is placed.
            if (nextChapter != null && nextPageList != null) {
                preparePayingPage(nextChapter, nextPageList, true);
            }

            fillAdIfNeeded();
        }

        bringAnimViewsToFront();

        // 每个章节仅上报一次展示
        if (lastShownChapter != currentChapter.getChapterId()) {
            reportChapterShow(currentChapter.getChapterId());
            lastShownChapter = currentChapter.getChapterId();
        }
    }

    /**
     * 更新页控制状态，控制页展示逻辑
     */
    public void initTouchView(int pageType, int visible) {
        // A view made visible is raised above the others; in scroll mode the header and tail
        // images are raised again on top.
        View view = pageViews.get(pageType);
        if (view != null) {
            if (view.getVisibility() != visible)
                view.setVisibility(visible);
            if (visible == View.VISIBLE)
                view.bringToFront();
        }
        bringAnimViewsToFront();
    }

    public void onTouchDown(float x, float y) {
        if (txtEngine != null && currentPage != null)
            txtEngine.updateSelection(x, y, currentPage);
    }

    /**
     * 初始化分页模型
     */
    private void initPageView() {
        // Only the constructor calls this, while flipMode still has its default 0; changeFlipMode
        // and onSizeChanged set the header and tail images for other modes.
        pageView.setFlipMode(flipMode);
        pageView.setBgColor(txtEngine.getBgColor());
        pageView.bringToFront();
        if (flipMode == 4) {
            headerImage.setVisibility(View.VISIBLE);
            tailImage.setVisibility(View.VISIBLE);
            headerImage.bringToFront();
            tailImage.bringToFront();
            pageView.bringToFront();
        } else {
            headerImage.setVisibility(View.GONE);
            tailImage.setVisibility(View.GONE);
        }
        footerView.bringToFront();
    }

    //touch事件
    public boolean dispatchTouch(MotionEvent event) {
        // Touches are forwarded to the screen-ad container, which returns whether it consumed
        // them.
        return screenAdContainer.dispatchTouchEvent(event);
    }

    /**
     * 翻页动画进度
     *
     * @param direction 方向
     * @param progress  偏移量
     */
    public void onAnimationProgress(PageAnimation.Direction direction, float progress, int pageType, int prevType) {
        // Slides the banner with an ad page: leaving one moves it by progress, reversed for a
        // backward turn; entering one moves it by progress, reversed for a forward turn; otherwise
        // it stays at 0. Example: leaving an ad page backwards at progress 0.3 gives 0.7.
        final AdBannerLayout adBanner = adPageController.getBannerLayout();
        if (prevType == PAGE_TYPE_2) {
            adBanner.setMoveX(direction == PageAnimation.Direction.PRE ? 1.0F - progress : progress);
        } else if (pageType == PAGE_TYPE_2) {
            adBanner.setMoveX(direction == PageAnimation.Direction.NEXT ? 1.0F - progress : progress);
        } else {
            adBanner.setMoveX(0.0F);
        }
    }

    public boolean isTouchOnMenu(float x, float y) {
        if (txtEngine != null && currentPage != null) {
            return txtEngine.isNearBottomHandle(x, y);
        }
        return false;
    }

    public boolean isTouchOnPageItem(float x, float y) {
        if (txtEngine != null && currentPage != null) {
            return txtEngine.selectAt(x, y, currentPage);
        }
        return false;
    }

    /**
     * 获取当前阅读进度百分比
     */
    public float getReadProgress() {
        // Percent of the chapter's pages passed, from the page number and the stored page count.
        // Example: page number 4 of 20 gives 20.0.
        if (currentPage != null && currentChapter != null) {
            return currentPage.pageNumber * 100.0F / currentChapter.getPageCount();
        }
        return 0.0F;
    }

    public int getPendingChapterId() {
        return pendingChapterId;
    }

    public boolean isPayingChapter() {
        return currentChapter != null && currentChapter.isPaying();
    }

    /**
     * Remembers the chapter to reopen after payment and fills the unlock cache from the chapter
     * list.
     */
    public void setChapterList(List<ChapterInfo> chapterList, int currChapterId, int accountId, boolean forceLoad) {
        if (bookItem == null) {
            return;
        }
        pendingChapterId = currChapterId;
        ChapterUnlockManager.getInstance().fillUnlockCache(chapterList, bookItem.getBookId(), currChapterId, accountId, forceLoad);
    }

    public void setBookPayConfig(BookPayConfig bookPayConfig) {
        this.bookPayConfig = bookPayConfig;
        AppStateStore.saveBookPayConfig(bookPayConfig);
    }

    public BookPayConfig getBookPayConfig() {
        return bookPayConfig;
    }

    public int getAdDelay() {
        return adDelay;
    }

    /**
     * Passes the theme id to txtEngine.setTotalPageCount, then redraws the next page with the
     * animation reset.
     */
    public void setReadTheme(int themeId) {
        readTheme = themeId;
        if (txtEngine != null)
            txtEngine.setTotalPageCount(themeId);
        if (pageView != null) {
            pageView.startAnimation();
            pageView.resetAnimation();
            pageView.updateNextPage(true);
        }
    }

    public int getFlipMode() {
        return flipMode;
    }

    public void notifyAdInfo(ReadAdInfo adInfo) {
        if (pageAdController != null) {
            pageAdController.setAdInfo(adInfo);
        }
    }

    /**
     * Applies a new theme to the engine and every overlay. The parchment background replaces the
     * plain colour only in scroll mode. The page is redrawn before payingView is raised, so the
     * paying overlay stays on top. An exception is printed and the remaining steps are skipped.
     */
    public void applyReadSettings(int skinId, int bgColor, int textColor, boolean isNight, boolean isParchment, int theme) {
        try {
            pageView.startAnimation();
            txtEngine.setPageStyle(skinId, bgColor, textColor, isNight, isParchment);
            rootLayout.setBackgroundColor(txtEngine.getBgColor());
            coverView.applyTheme(theme, flipMode).bindBook(bookItem, flipMode);
            bookDetailView.applyTheme(theme, flipMode);
            pageAdController.applyTheme(theme, textColor);
            payingView.setChapterIndex(theme);
            recomView.applyTheme(theme, bgColor, skinId, textColor, isNight);
            if (isParchment && flipMode == 4) {
                rootLayout.setBackgroundResource(R.drawable.parchment);
            }
            pageView.refreshNextPage(); //刷新页面
            payingView.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getHeaderHeight() {
        return txtEngine.getHeaderHeight();
    }

    /**
     * Loads the next chapter on the calling thread and posts the result to the UI thread. When the
     * loaded chapter knows no chapter after it, the chapter is downloaded and loaded again, and
     * the new content replaces the first result when loading succeeds.
     */
    protected void preloadChapterPages() {
        if (currentChapter == null) {
            return;
        }
        int preloadId = getNextChapter(currentChapter);
        if (hasNextChapter() && isChapterAvailable(preloadId)) {
            LoadResult loadResult = loadChapter(preloadId, 0, null, false);
            if (loadResult.chapter != null
                    && getNextChapter(loadResult.chapter) == 0) {
                ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), "", preloadId, true, true);
                final ChapterContent2 loadedChapter = new ChapterContent2();
                if (loadedChapter.load(context, bookItem.getBookId(), preloadId, null, superUnlockCfg, bookReadProgress)) {
                    loadResult.chapter = loadedChapter;
                }
            }

            YYHandler.getInstance().runOnUi(() -> applyNextChapterResult(loadResult));
        }
    }

    /**
     * Installs a loaded next chapter with an empty ad map and rebuilds its paying and
     * recommendation pages; a chapter without pages gets page count 0.
     */
    private void applyNextChapterResult(LoadResult loadResult) {
        nextPageList = loadResult.pages;
        nextChapter = loadResult.chapter;
        nextPageMap = new HashMap<>();
        if (nextPageList != null) {
            preparePayingPage(nextChapter, nextPageList, false);
            prepareRecomPage(nextChapter, nextPageList);
            nextChapter.setPageCount(nextPageList.size());
        } else if (nextChapter != null) {
            nextChapter.setPageCount(0);
        }
    }

    public void setVerticalPage(boolean verticalPage) {
        isVerticalPage = verticalPage;
    }

    public void setAdDelay(int delay) {
        if (delay > 0) {
            adDelay = delay;
        }
    }

    /**
     * Switching to scroll mode clears inserted ads, hides the menu and shows the header and tail
     * images over a parchment or plain background; switching to mode 2 clears inserted ads only
     * when a page is shown. The overlays are then resized for the new mode before the screen-ad
     * controller and the page are refreshed.
     */
    public void changeFlipMode(int newFlipMode, int chapterId) {
        flipMode = newFlipMode;
        pageView.setFlipMode(newFlipMode);
        if (bookDetailView != null) {
            bookDetailView.setFlipMode(flipMode, chapterId);
        }
        if (newFlipMode == 4) {
            resetPageState();
            postHideMenu();
            if (txtEngine.isUseSkin()) {
                rootLayout.setBackgroundResource(R.drawable.parchment);
            } else {
                rootLayout.setBackgroundColor(txtEngine.getBgColor());
            }
            headerImage.setVisibility(View.VISIBLE);
            tailImage.setVisibility(View.VISIBLE);
        } else {
            if (newFlipMode == 2 && currentPage != null) {
                resetPageState();
            }
            headerImage.setVisibility(View.GONE);
            tailImage.setVisibility(View.GONE);
        }
        layoutPageViews();

        // 章尾广告调整布局
        pageAdController.onFlipModeChanged(chapterId);
        // 刷新view
        pageView.refreshNextPage();
    }

    /**
     * Sizes and places the overlays for the current mode. In scroll mode they take the scroll
     * content height and sit under the header, the paying view getting 35 dp more unless the
     * height is 0, and the recommendation and ad views start hidden. In the paged modes they take
     * the content height at y 0. payingView is raised last so it covers the others.
     */
    private void layoutPageViews() {
        ViewGroup.LayoutParams layoutParams = payingView.getLayoutParams();
        if (flipMode == 4) {
            if (txtEngine.getScrollContentHeight() == 0) {
                layoutParams.height = txtEngine.getScrollContentHeight();
            } else {
                layoutParams.height = txtEngine.getScrollContentHeight() + YYUtils.dp2px(35.0F);
            }
            payingView.setLayoutParams(layoutParams);
            payingView.setY(txtEngine.getHeaderHeight());
            payingView.onScrollState((int) ScreenUtils.dpToPx(context, 15.0F));

            layoutParams = coverView.getLayoutParams();
            layoutParams.height = txtEngine.getScrollContentHeight();
            coverView.setLayoutParams(layoutParams);
            coverView.setY(0.0F);

            layoutParams = bookDetailView.getLayoutParams();
            layoutParams.height = txtEngine.getScrollContentHeight();
            bookDetailView.setLayoutParams(layoutParams);
            bookDetailView.setY(0.0F);

            layoutParams = recomView.getLayoutParams();
            layoutParams.height = txtEngine.getScrollContentHeight();
            recomView.setLayoutParams(layoutParams);
            recomView.setY(txtEngine.getHeaderHeight());
            recomView.setVisibility(View.GONE);

            screenAdContainer.setY(txtEngine.getHeaderHeight());
            screenAdContainer.setVisibility(View.GONE);
        } else {
            layoutParams.height = txtEngine.getContentHeight();
            payingView.setLayoutParams(layoutParams);
            payingView.setY(0.0F);
            payingView.onScrollState((int) ScreenUtils.dpToPx(context, 40.0F));

            layoutParams = coverView.getLayoutParams();
            layoutParams.height = txtEngine.getContentHeight();
            coverView.setLayoutParams(layoutParams);
            coverView.setY(0.0F);

            layoutParams = bookDetailView.getLayoutParams();
            layoutParams.height = txtEngine.getContentHeight();
            bookDetailView.setLayoutParams(layoutParams);
            bookDetailView.setY(0.0F);

            layoutParams = recomView.getLayoutParams();
            layoutParams.height = txtEngine.getContentHeight();
            recomView.setLayoutParams(layoutParams);
            recomView.setY(0.0F);

            screenAdContainer.setY(0.0F);
        }

        payingView.bringToFront();
    }

    /**
     * Returns whatever the banner controller returns for the change.
     */
    private boolean updateNextPageTemplateFlag(boolean isAdRemoved, int payChapterCount) {
        return adPageController.onAdRemoveChanged(isAdRemoved, payChapterCount);
    }

    public MarkEngine getBookMarkManager() {
        return bookMarkManager;
    }

    /**
     * Toggles a bookmark on the current page: removes it when one exists for the page's offsets,
     * otherwise adds one when the page has lines past contentStartLine, then asks the UI to
     * refresh through onScrollAnimFinish. The mark manager is created on first use.
     */
    public void addBookMark() {
        if (currentPage == null) {
            ToastUtil.showRes(context, R.string.add_mark_error, Toast.LENGTH_SHORT);
            return;
        }
        if (bookMarkManager == null) {
            bookMarkManager = new MarkEngine(context, bookItem.getBookId());
        }

        if (isBookmarked()) {
            bookMarkManager.deleteMark(context, bookItem.getChapterIndex(), currentPage.startOffset, currentPage.endOffset);
            ToastUtil.showRes(context, R.string.delete_mark_success, Toast.LENGTH_SHORT);
        } else if (currentPage != null && currentPage.lines != null
                && currentPage.lines.size() > currentPage.contentStartLine) {
            int progress;
            // Progress is in hundredths of a percent of the chapter's pages, counting the current
            // page. Example: page number 4 of 20 gives (5 * 10000) / 20 = 2500.
            if (currentChapter.getPageCount() > 0)
                progress = (int) ((float) ((currentPage.pageNumber + 1) * 10000) / currentChapter.getPageCount());
            else
                progress = 0;

            bookMarkManager.addMark(context, currentChapter.getTitle(), getTextAfterMark(0, currentChapter.getTitle()),
                    bookItem.getChapterIndex(), progress, currentPage.startOffset, currentPage.endOffset, currentPage.lines.get(0).startOffset);
            ToastUtil.showRes(context, R.string.add_mark_success, Toast.LENGTH_SHORT);
        }
        readerCallback.onScrollAnimFinish();
    }

    /**
     * 取书签摘要，跳过与章节标题相同的行
     */
    private String getTextAfterMark(int index, String chapterTitle) {
        // A first line equal to the chapter title is dropped; when the title was wrapped so the
        // first two lines joined equal it, both are dropped. Lines are then appended until the
        // text has at least 50 characters or the page ends. Example: title "Night Rain" split as
        // "Night" and " Rain" skips both lines.
        String firstLine = currentPage.lines.get(index).text;
        int nextIndex = index + 1;
        String nextLine = nextIndex < currentPage.lines.size() ? currentPage.lines.get(nextIndex).text : "";
        if (!TextUtils.equals(firstLine, chapterTitle)) {
            if (TextUtils.equals(firstLine + nextLine, chapterTitle)) {
                index = nextIndex;
                firstLine = "";
            }
        } else {
            firstLine = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(firstLine);
        while (sb.length() < 50 && currentPage.lines.size() - 1 > index) {
            index++;
            sb.append(currentPage.lines.get(index).text);
        }
        return sb.toString();
    }

    /**
     * Index of the first line on the page that starts a paragraph, or -1 when none does.
     */
    private int findParagraphStartLine() {
        for (int i = 0; i < currentPage.lines.size(); i++) {
            if (currentPage.lines.get(i).isParagraphStart()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Font id 0 selects the default font with no file; an id whose file is missing leaves
     * everything unchanged. The neighbours' pages are dropped so they are split again with the new
     * font when next needed, and the current chapter is re-split from the start offset of the page
     * on screen.
     */
    public void changeFont(int fontId) {
        File fontFile;
        if (fontId != 0) {
            fontFile = TypefaceManager.getFontFile(fontId);
            if (fontFile == null) {
                return;
            }
        } else {
            fontFile = null;
        }

        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        if (readSettingInfo == null) {
            return;
        }
        resetPageState();
        pageView.startAnimation();
        txtEngine.setFontFile(fontFile);
        txtEngine.setFontSize(readSettingInfo.getFontSize());
        //取消缓存
        prevChapterPageList = null;
        prevChapterPageMap = new HashMap<>();
        nextPageList = null;
        nextPageMap = new HashMap<>();
        if (pageLoadState == 2 && currentPage != null && bookItem != null) {
            int pageIndex = currentPage.index;
            int pageType = currentPage.type;
            if (currentPage.pendingPay) {
                currentChapter.setPendingPayInfo(null);
            }
            currentPage = loadChapterPages(false, false, bookItem.getChapterIndex(), currentPage.startOffset, currentChapter.getPayInfo());
            // An ad page that was on screen is moved to the new index of its text page and stays
            // on screen. A reader who was on index 1 and now lands on 0 is put back on 1, since
            // loadChapterPages only shifts non-zero start pages past an inserted cover or detail
            // page at 0.
            if (currentPage != null) {
                if (currentPage.index >= pageList.size()) {
                    currentPage.index = pageList.size() - 1;
                }
                currentPage = pageList.get(currentPage.index);
                if (pageType == PAGE_TYPE_2) {
                    PageBlock pageBlock = currentPageMap.remove(Integer.valueOf(pageIndex));
                    if (pageBlock != null) {
                        pageBlock.index = currentPage.index;
                        pageBlock.startOffset = currentPage.startOffset;
                        currentPageMap.put(currentPage.index, pageBlock);
                        currentPage = pageBlock;
                    }
                }
                if (pageIndex == 1 && currentPage.index == 0 && pageList.size() > 1) {
                    currentPage = pageList.get(1);
                }
            }
        }
        if (currentPage != null) {
            pageView.refreshNextPage();
        }
    }

    /**
     * Same re-pagination steps as changeFont, for a new font size.
     */
    public void setFontSizeAndReload(int fontSize) {
        resetPageState();
        pageView.startAnimation();
        txtEngine.setFontSize(fontSize);
        //取消缓存
        prevChapterPageList = null;
        prevChapterPageMap = new HashMap<>();
        nextPageList = null;
        nextPageMap = new HashMap<>();

        if (pageLoadState == 2 && currentPage != null && bookItem != null) {
            int pageIndex = currentPage.index;
            int pageType = currentPage.type;
            if (currentPage.pendingPay) {
                currentChapter.setPendingPayInfo(null);
            }
            currentPage = loadChapterPages(false, false, bookItem.getChapterIndex(), currentPage.startOffset, currentChapter.getPayInfo());
            if (currentPage != null) {
                if (currentPage.index >= pageList.size()) {
                    currentPage.index = pageList.size() - 1;
                }
                currentPage = pageList.get(currentPage.index);
                if (pageType == PAGE_TYPE_2) {
                    PageBlock pageBlock = currentPageMap.remove(Integer.valueOf(pageIndex));
                    if (pageBlock != null) {
                        pageBlock.index = currentPage.index;
                        pageBlock.startOffset = currentPage.startOffset;
                        currentPageMap.put(currentPage.index, pageBlock);
                        currentPage = pageBlock;
                    }
                }
                if (pageIndex == 1 && currentPage.index == 0 && pageList.size() > 1) {
                    currentPage = pageList.get(1);
                }
            }
        }
        if (currentPage != null) {
            pageView.refreshNextPage();
        }
    }

    /**
     * Same re-pagination steps, with the style value passed to the engine as line spacing; here
     * the pending payment on the chapter is left as it is.
     */
    public void changePageStyle(int pageStyle) {
        resetPageState();
        pageView.startAnimation();
        txtEngine.setLineSpacing(pageStyle);
        prevChapterPageList = null;
        prevChapterPageMap = new HashMap<>();
        nextPageList = null;
        nextPageMap = new HashMap<>();
        if (pageLoadState == 2 && currentPage != null && bookItem != null) {
            int pageIndex = currentPage.index;
            int pageType = currentPage.type;
            currentPage = loadChapterPages(false, false, bookItem.getChapterIndex(), currentPage.startOffset, currentChapter.getPayInfo());
            if (currentPage != null) {
                if (currentPage.index >= pageList.size()) {
                    currentPage.index = pageList.size() - 1;
                }
                currentPage = pageList.get(currentPage.index);
                if (pageType == PAGE_TYPE_2) {
                    PageBlock pageBlock = currentPageMap.remove(Integer.valueOf(pageIndex));
                    if (pageBlock != null) {
                        pageBlock.index = currentPage.index;
                        pageBlock.startOffset = currentPage.startOffset;
                        currentPageMap.put(currentPage.index, pageBlock);
                        currentPage = pageBlock;
                    }
                }
                if (pageIndex == 1 && currentPage.index == 0 && pageList.size() > 1) {
                    currentPage = pageList.get(1);
                }
            }
        }
        if (currentPage != null) {
            pageView.refreshNextPage();
        }
    }

    /**
     * Cover and detail pages are never bookmarked; false until the mark manager exists.
     */
    public boolean isBookmarked() {
        if (bookMarkManager != null && bookItem != null && currentPage != null) {
            int pageType = currentPage.type;
            if (pageType != PAGE_TYPE_3 && pageType != PAGE_TYPE_7) {
                return bookMarkManager.hasMark(bookItem.getChapterIndex(), currentPage.startOffset, currentPage.endOffset);
            }
        }
        return false;
    }

    /**
     * Adds to the hosting ReadActivity's word counter; goNextPage passes the distance in
     * characters between page starts. Nothing happens for 0 or outside ReadActivity.
     */
    protected void addReadWords(int wordCount) {
        if (wordCount == 0) {
            return;
        }
        ReadActivity activity;
        if (context instanceof ReadActivity) {
            activity = (ReadActivity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        activity.mBookReadWords += wordCount;
    }

    /**
     * pageAdController is set to null so later null checks skip it; the banner controller and
     * lifecycle helper stay referenced.
     */
    private void releaseAds() {
        adPageController.release();
        pageStateHelper.release();
        if (pageAdController != null) {
            pageAdController.release();
            pageAdController = null;
        }
    }

    private void pauseAds() {
        adPageController.pause();
        pageStateHelper.pause();
        if (pageAdController != null) {
            pageAdController.pause();
        }
    }

    private void resumeAds() {
        adPageController.resume();
        pageStateHelper.resume();
        if (pageAdController != null) {
            pageAdController.resume();
        }
    }

    public void onPause() {
        pauseAds();
    }

    public void bindActivity(Activity activity) {
        if (pageStateHelper == null) {
            return;
        }
        pageStateHelper.bindActivity(activity);
    }

    /**
     * In scroll mode the header and tail images have to stay above whichever overlay was just
     * raised.
     */
    public void bringAnimViewsToFront() {
        if (flipMode == 4) {
            headerImage.bringToFront();
            tailImage.bringToFront();
        }
    }

    /**
     * A cached next chapter with at most one page is dropped, so preloadNextChapter, which does
     * nothing while a next list exists, can load it again.
     */
    public void resetView() {
        resetPageState();
        if (pageView == null) {
            return;
        }
        if (nextPageList != null && nextPageList.size() <= 1) {
            nextPageList = null;
            nextChapter = null;
            nextPageMap = new HashMap<>();
        }
        pageView.startAnimation();
        if (pageView.getVisibility() != View.VISIBLE) {
            pageView.setVisibility(View.VISIBLE);
        }
        pageView.refreshNextPage();
    }

    /**
     * 重新加载付费章节
     */
    public void reloadChapter() {
        // Reopens the chapter remembered in pendingChapterId, at offset -1 when reloadFromEnd is
        // set, and records reason 6.
        int offset = reloadFromEnd ? -1 : 0;
        reloadReason = 6;
        openChapter(pendingChapterId, offset, 0, null, false, false);
    }

    /**
     * Zero or negative sizes are ignored. The engine gets the new size, the header image the
     * header height plus a fixed offset, chapters are re-split only once one has been loaded, and
     * the overlays are laid out for the current mode.
     */
    void onSizeChanged(int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        txtEngine.setViewSize(w, h);
        pageView.setFlipMode(flipMode);
        if (flipMode == 4) {
            headerImage.setVisibility(View.VISIBLE);
            tailImage.setVisibility(View.VISIBLE);
        } else {
            headerImage.setVisibility(View.GONE);
            tailImage.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
        layoutParams.height = txtEngine.getHeaderHeight() + AppConstants.headerOffset;
        headerImage.setLayoutParams(layoutParams);

        if (chapterLoaded) {
            reloadChapterLists();
        }

        layoutPageViews();

        pageView.refreshNextPage();
    }

    public void setLineSpacing(int spacing) {
        txtEngine.setLineSpacing(spacing);
    }

    /**
     * The battery level drawn in the page footer; shown from the next redraw.
     */
    public void setBatteryLevel(int level) {
        txtEngine.setBatteryLevel(level);
    }

    /**
     * Whether a page was turned since the book was opened.
     */
    public boolean hasPageTurned() {
        return isPageTurned;
    }

    /**
     * Whether the chapter being read is another than the one the book was opened at.
     */
    public boolean isContentChanged() {
        return currentChapter != null && currentChapter.getChapterId() != openedChapterId;
    }

    /**
     * Whether the recharge offer for failed payments was shown while reading.
     */
    public boolean isEndDialogShown() {
        return endDialogShown;
    }

    /**
     * Turns one page back and returns whether the page changed. Within a paginated chapter it
     * takes the previous page, skipping an ad page the controller skips or that was already shown.
     * At the chapter's first page it checks that a previous chapter exists and may be opened,
     * loads it from its end and lands on its last page.
     */
    boolean goPrevPage() {
        if (!isPageReady())
            return false;
        isChapterSwitching = false;
        if (scrollState == 2)
            scrollState = 1;
        isPageTurned = true;
        if (pageLoadState == 2) {
            PageBlock tmpPage = findPrevPage(pageList, currentPageMap, currentPage);
            if (tmpPage != null) {
                if (tmpPage.type == PAGE_TYPE_2 && (pageAdController.shouldSkipAdPage() || tmpPage.adConsumed)) {
                    // 已展示过的广告页直接跳过
                    pageStep = 0;
                    tmpPage.adConsumed = true;
                    currentChapter.setHasAd(false);
                    tmpPage = findPrevPage(pageList, currentPageMap, tmpPage);
                }
                if (tmpPage != null) {
                    previousPage = currentPage;
                    chapterIndex = currentChapter.getChapterId();
                    currentPage = tmpPage;
                    pageView.refreshNextPage();
                    // initialStep keeps the count from before the turn for revertPage; landing on
                    // an ad page sets the count to 0, any other page lowers it by one.
                    int step = initialStep = pageStep;
                    if (currentPage.type == PAGE_TYPE_2) {
                        pageStep = 0;
                    } else {
                        pageStep = step - 1;
                    }
                    PageTurnRecorder.getInstance().onPageTurn(bookItem.getBookId(), currentChapter.getChapterId(), true);
                    return true;
                }
            }
        }
        if (!hasPrevChapter(currentChapter)) { //无上一章
            ToastUtil.showRes(context, R.string.already_first_chapter, Toast.LENGTH_SHORT);
            return false;
        }
        if (!readerCallback.isCanFlipChapter(bookItem.getBookId(), currentChapter.getPrevChapterId(), bookItem.getFeeState())) {
            ToastUtil.showRes(context, R.string.only_vip_offline_book, Toast.LENGTH_SHORT);
            return false;
        }
        previousPage = currentPage;
        LoadState loadState = loadPrevChapter(false, true, false);
        if (loadState.success) {
            currentPage = findLastPage(pageList, currentPageMap);
            if (currentPage == null) {
                return false;
            }
            int pageType = currentPage.type;
            // When the chapter before ends on the same special page type as the page left, such as
            // two paying pages, that chapter is opened again from its start instead and the turn
            // reports false.
            if (pageType != PAGE_TYPE_1 && pageType == previousPage.type) {
                // 重加载，更新状态
                openChapter(currentChapter.getChapterId(), 0, 0, currentChapter.getPayInfo(), false, false);
                return false;
            }
            if (pageType == PAGE_TYPE_2 && (pageAdController.shouldSkipAdPage() || currentPage.adConsumed)) {
                pageStep = 0;
                currentPage.adConsumed = true;
                currentChapter.setHasAd(false);
                currentPage = findPrevPage(pageList, currentPageMap, currentPage);
            }
            pageView.refreshNextPage();
            reportChapterRead(loadState.chapterIndex);
            int step = initialStep = pageStep;
            if (currentPage.type == PAGE_TYPE_2) {
                pageStep = 0;
            } else {
                pageStep = step - 1;
            }
            PageTurnRecorder.getInstance().onPageTurn(bookItem.getBookId(), currentChapter.getChapterId(), true);
            return true;
        }
        return false;
    }

    /**
     * Turns one page forward and returns whether the page changed. A preview chapter drops its
     * cached next chapter so it is loaded fresh. On the book's last page the UI is sent to
     * recommendations instead of turning.
     */
    boolean goNextPage() {
        if (!isPageReady())
            return false;
        isChapterSwitching = false;
        if (scrollState == 2)
            scrollState = 1;
        if (currentChapter.isPreview()) {
            nextChapter = null;
            nextPageList = null;
        }
        isPageTurned = true;

        if (isLastPageOfChapter()) { //章节尾显示推荐
            readerCallback.goRecommend();
            return false;
        }
        if (isAtFirstPageOfList()) {
            readerCallback.refreshChapterCount();
        }
        if (pageLoadState == 2) {
            if (readerCallback != null)
                readerCallback.CheckReadAwardDlg();
            PageBlock tmpPage = findNextPage(pageList, currentPageMap, currentPage);
            if (tmpPage != null) {
                // The distance between the two page starts counts as words read; an ad page starts
                // where its text page starts, so entering it adds 0 and leaving it adds the text
                // page's length.
                addReadWords(tmpPage.startOffset - currentPage.startOffset);

                if (tmpPage.type == PAGE_TYPE_2
                        && (pageAdController.shouldSkipAdPage()
                        || tmpPage.adConsumed)) {
                    // 已展示过的广告页直接跳过
                    pageStep = 0;
                    tmpPage.adConsumed = true;
                    currentChapter.setHasAd(false);
                    tmpPage = findNextPage(pageList, currentPageMap, tmpPage);
                }

                if (tmpPage != null) {
                    previousPage = currentPage;
                    chapterIndex = bookItem.getChapterIndex();
                    currentPage = tmpPage;
                    pageView.refreshNextPage();
                    // Same step bookkeeping as goPrevPage, but a text page raises the count by
                    // one.
                    int step = initialStep = pageStep;
                    if (currentPage.type == PAGE_TYPE_2) {
                        pageStep = 0;
                    } else {
                        pageStep = step + 1;
                    }
                    PageTurnRecorder.getInstance().onPageTurn(bookItem.getBookId(), currentChapter.getChapterId(), false);
                    return true;
                }
            }
        }
        if (!hasNextChapter())
            return false;

        // Crossing into the next chapter needs the UI's permission for that chapter; a refused
        // chapter shows a toast.
        if (!readerCallback.isCanFlipChapter(bookItem.getBookId(), getNextChapter(currentChapter), bookItem.getFeeState())) {
            ToastUtil.showRes(context, R.string.only_vip_offline_book, Toast.LENGTH_SHORT);
            return false;
        }
        previousPage = currentPage;
        // Counted before loading, so the read count rises once per chapter entered.
        recordReadCount(getNextChapter(currentChapter));
        LoadState loadState = loadNextChapter(false);
        if (loadState.success) {
            currentPage = pageList.get(0);
            int pageType = currentPage.type;
            if (pageType != PAGE_TYPE_1 && pageType == previousPage.type) {
                openChapter(currentChapter.getChapterId(), 0, 0, currentChapter.getPayInfo(), false, false);
                return false;
            }
            if (pageType == PAGE_TYPE_2
                    && (pageAdController.shouldSkipAdPage()
                    || currentPage.adConsumed)) {
                pageStep = 0;
                currentPage.adConsumed = true;
                currentChapter.setHasAd(false);
                currentPage = findNextPage(pageList, currentPageMap, currentPage);
            }
            pageView.refreshNextPage();
            reportChapterRead(loadState.chapterIndex);
            int step = initialStep = pageStep;
            // Skipping an ad page can leave no page to show, in which case the turn fails.
            if (currentPage == null) {
                return false;
            }

            if (currentPage.type == PAGE_TYPE_2) {
                pageStep = 0;
            } else {
                pageStep = step + 1;
            }
            PageTurnRecorder.getInstance().onPageTurn(bookItem.getBookId(), currentChapter.getChapterId(), false);
            return true;
        }
        return false;
    }

    /**
     * 取消翻页，恢复到翻页前的页面
     */
    void revertPage() {
        // Undoes a turn the page view cancelled. chapterIndex still holds the id of the chapter
        // left by the turn, so on the first page of a chapter whose id is greater than that, the
        // turn crossed forward and the previous chapter is restored, from the cache when present;
        // the mirrored case restores the next chapter. Otherwise the page from before the turn
        // returns. isChapterSwitching tells onScrollFinish to skip ad and report work.
        isChapterSwitching = true;
        pageStep = initialStep;
        if (isAtFirstPageOfChapter() && bookItem.getChapterIndex() > chapterIndex) {
            if (prevChapterPageList != null) {
                swapToPrevChapter();
            } else if (loadPrevChapter(false, true, false).success) {
                currentPage = findLastPage(pageList, currentPageMap);
                if (currentPage != null && currentPage.type == PAGE_TYPE_2
                        && (pageAdController.shouldSkipAdPage() || currentPage.adConsumed)) {
                    currentPage.adConsumed = true;
                    currentPage = findPrevPage(pageList, currentPageMap, currentPage);
                }
            } else {
                // If the previous chapter cannot be loaded an empty page is shown.
                currentPage = new PageBlock();
            }
        } else if (isAtLastPage() && bookItem.getChapterIndex() < chapterIndex) {
            if (nextPageList != null) {
                swapToNextChapter();
            } else if (loadNextChapter(false).success) {
                currentPage = pageList.get(0);
            }
        } else {
            currentPage = previousPage;
        }
    }

    /**
     * Counts each chapter once per loader, within the 100 entries the LRU keeps, toward the stored
     * read record.
     */
    void recordChapterRead(int chapterId) {
        if (!statChapterShown.containsKey(chapterId)) {
            statChapterShown.put(chapterId, Boolean.TRUE);
            AppStateStore.addReadRecord(0, 1);
        }
    }

    /**
     * Raises the book's read count once per chapter entered, within the 100 entries the LRU keeps.
     */
    void recordReadCount(int chapterId) {
        if (!readCountRecorded.containsKey(chapterId)) {
            readCountRecorded.put(chapterId, Boolean.TRUE);
            bookItem.setReadCount(bookItem.getReadCount() + 1);
        }
    }

    public void recordReadPosition(int chapterId, int pageNo) {
        bookReadProgress.record(chapterId, pageNo);
    }

    /**
     * 是否为全书最后一章的最后一页
     */
    public boolean isLastPageOfChapter() {
        // True only in the last known chapter on its last page. An ad page counts only while not
        // consumed; a text page with an unshown ad keyed after it is not last.
        if (hasNextChapter()
                || currentPage == null
                || pageList == null) {
            return false;
        }
        final boolean atLastPage = (currentPage.index == pageList.size() - 1);
        if (currentPage.type == PAGE_TYPE_2) {
            return atLastPage && !currentPage.adConsumed;
        }
        final PageBlock endPage = currentPageMap.get(currentPage.index);
        if (endPage != null && !endPage.adConsumed) {
            // 本页后还有未展示的广告页
            return false;
        }
        return atLastPage;
    }

    /**
     * 是否为当前章节最后一页
     */
    public boolean isAtLastPage() {
        // Same test as isLastPageOfChapter without requiring the chapter to be the book's last;
        // revertPage uses it to detect a cancelled backward turn across chapters.
        if (currentPage == null || pageList == null) {
            return false;
        }
        final boolean atLastPage = (currentPage.index == pageList.size() - 1);
        if (currentPage.type == PAGE_TYPE_2) {
            return atLastPage && !currentPage.adConsumed;
        }
        final PageBlock endPage = currentPageMap.get(currentPage.index);
        if (endPage != null && !endPage.adConsumed) {
            // 本页后还有未展示的广告页
            return false;
        }
        return atLastPage;
    }

    private boolean isNoAdMode() {
        return AppStateStore.isAdFreeUser() || ReaderAdController.getInstance().isNoAd();
    }

    /**
     * Jumps to the first page of the next chapter after clearing inserted ads; permission, read
     * count and read report follow the same rules as a page turn across chapters.
     */
    public void goNextChapter() {
        if (!hasNextChapter()) { //无下一章
            ToastUtil.showRes(context, R.string.already_newest_chapter, Toast.LENGTH_SHORT);
            return;
        }

        if (!readerCallback.isCanFlipChapter(bookItem.getBookId(), getNextChapter(currentChapter), bookItem.getFeeState())) {
            ToastUtil.showRes(context, R.string.only_vip_offline_book, Toast.LENGTH_SHORT);
            return;
        }

        if (scrollState == 2)
            scrollState = 1;
        pageView.startAnimation();
        resetPageState();
        recordReadCount(getNextChapter(currentChapter));
        LoadState state = loadNextChapter(false);
        if (state.success) {
            reportChapterRead(state.chapterIndex);
            currentPage = getPageAt(0);
            pageView.refreshNextPage();
        }
    }

    /**
     * Opens the previous chapter at its start, not its end as goPrevPage does, with skipCover set,
     * and steps past a cover or detail page at index 0.
     */
    public void goPrevChapter() {
        if (!hasPrevChapter(currentChapter)) { //无上一章
            ToastUtil.showRes(context, R.string.already_first_chapter, Toast.LENGTH_SHORT);
            return;
        }
        if (!readerCallback.isCanFlipChapter(bookItem.getBookId(), currentChapter.getPrevChapterId(), bookItem.getFeeState())) {
            ToastUtil.showRes(context, R.string.only_vip_offline_book, Toast.LENGTH_SHORT);
            return;
        }

        if (scrollState == 2)
            scrollState = 1;

        pageView.startAnimation();
        resetPageState();
        LoadState state = loadPrevChapter(false, false, true);

        if (state.success) {
            reportChapterRead(state.chapterIndex);
            currentPage = getPageAt(0);
            if (currentPage.type == PAGE_TYPE_3
                    || currentPage.type == PAGE_TYPE_7) {
                currentPage = getPageAt(1);
            }
            pageView.refreshNextPage();
        }
    }

    public void refreshPageView() {
        if (scrollState == 2) {
            scrollState = 1;
        }
        pageView.refreshNextPage();
    }

    public void refreshIfAdPage() {
        if (currentPage != null && currentPage.type == PAGE_TYPE_2) {
            refreshPageView();
        }
    }

    void refreshIfPending() {
        if (!pendingRefresh)
            return;
        pendingRefresh = false;
        refreshAll();
        postHideMenu();
    }

    /**
     * While an ad page shows, the refresh waits until the next non-ad page finishes animating,
     * where refreshIfPending performs it.
     */
    public void requestRefresh() {
        if (currentPage != null && currentPage.type == PAGE_TYPE_2) {
            // 广告页展示中，等翻页结束后再刷新
            pendingRefresh = true;
        } else {
            refreshAll();
            postHideMenu();
        }
    }

    /**
     * Refreshes the banner, stops the recommendation countdown, reloads the screen ad and redraws
     * without inserted ads.
     */
    public void refreshAll() {
        refreshAd();
        resetRecomCountdown();
        refreshAdViews();
    }

    /**
     * Event 15 acts only on an ad page: a positive delay postpones ad insertion until that many
     * seconds from now and redraws without inserted ads; otherwise isTouchSuppressed is set so the
     * next onScrollFinish removes the ad page once it is left. Event 3 acts only on the
     * recommendation page, stopping its countdown and setting a new end for a positive delay.
     * Example: 30 seconds sets the end 30000 ms from now.
     */
    public void onAdEvent(int event, int delaySeconds) {
        if (currentPage == null) {
            return;
        }
        if (event == 15) {
            if (currentPage.type == PAGE_TYPE_2) {
                if (delaySeconds > 0) {
                    delayUntil = System.currentTimeMillis() + delaySeconds * 1000L;
                    pageView.startAnimation();
                    resetPageState();
                    pageView.refreshNextPage();
                } else {
                    isTouchSuppressed = true;
                    refreshPageView();
                }
            }
        } else if (event == 3 && currentPage.type == PAGE_TYPE_5) {
            recomView.stopCountdown();
            if (delaySeconds > 0) {
                long delayTime = System.currentTimeMillis() + delaySeconds * 1000L;
                recomView.setChapterDelayTime(delayTime);
            }
        }
    }

    /**
     * Ad-free users never get the menu shown this way; posting to the container runs showMenu on
     * its UI thread after the work already queued.
     */
    public void postShowMenu() {
        if (AppStateStore.isAdFreeUser()) {
            return;
        }
        menuContainer.post(() -> showMenu());
    }

    public void postHideMenu() {
        menuContainer.post(() -> hideMenu());
    }

    private void showMenu() {
        adPageController.show();
        if (menuContainer.getVisibility() != View.VISIBLE) {
            menuContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideMenu() {
        adPageController.hide();
        if (menuContainer.getVisibility() != View.GONE) {
            menuContainer.setVisibility(View.GONE);
        }
    }

    public void notifyChange() {}

    /**
     * 清空所有章节的广告插入状态
     */
    public void resetPageState() {
        // Removes every inserted ad page from all three chapters and restarts pacing at step 1;
        // the page lists themselves are left as they are.
        pageStep = 1;
        initialStep = 1;
        if (currentChapter != null) {
            if (currentPageMap != null) {
                currentPageMap.clear();
            }
            currentChapter.setHasAd(false);
        }
        if (prevChapter != null) {
            if (prevChapterPageMap != null) {
                prevChapterPageMap.clear();
            }
            prevChapter.setHasAd(false);
        }
        if (nextChapter != null) {
            if (nextPageMap != null) {
                nextPageMap.clear();
            }
            nextChapter.setHasAd(false);
        }
    }

    /**
     * Moves the current chapter into the previous slot and makes the next chapter current, from
     * the cache when present or by loading it. It proceeds when the cached next chapter is a
     * preview or the next chapter is available. chapterIndex keeps the id of the chapter left,
     * which revertPage relies on. On failure the next cache is cleared; the caller picks the page
     * to show.
     */
    LoadState loadNextChapter(boolean preloaded) {
        int tmpIndex = getNextChapter(currentChapter);
        boolean openSuccess = nextChapter != null && nextChapter.isPreview() || isChapterAvailable(tmpIndex);
        if (openSuccess) { //有下一章
            chapterIndex = bookItem.getChapterIndex();
            bookItem.setChapterIndex(tmpIndex);
            prevChapterPageList = pageList;
            prevChapter = currentChapter;
            prevChapterPageMap = currentPageMap;
            if (nextPageList != null) {
                pageList = nextPageList;
                currentChapter = nextChapter;
                currentPageMap = nextPageMap;
                nextPageList = null;
                nextChapter = null;
                nextPageMap = new HashMap<>();
            } else {
                // A fresh load also replaces currentChapter, pageList and currentPageMap.
                currentPage = loadChapterPages(false, false, tmpIndex, 0, null);
            }
            updateAdState();
            if (currentChapter != null && !currentChapter.isPreview()) {
                preloadNextChapter(null);
            }
            return new LoadState(pageList != null, tmpIndex);
        }
        nextPageList = null;
        nextChapter = null;
        nextPageMap = new HashMap<>();
        return new LoadState(false, tmpIndex);
    }

    /**
     * Mirror of loadNextChapter: the current chapter moves to the next slot and the previous one
     * becomes current. A fresh load starts from the end when fromEnd is set (offset -1) and
     * honours skipCover. No preload follows.
     */
    LoadState loadPrevChapter(boolean isHead, boolean fromEnd, boolean skipCover) {
        int tmpIndex = currentChapter.getPrevChapterId();
        boolean openSuccess = prevChapter != null && prevChapter.isPreview() || isChapterAvailable(tmpIndex);
        if (openSuccess) {
            chapterIndex = bookItem.getChapterIndex();
            bookItem.setChapterIndex(tmpIndex);
            nextPageList = pageList;
            nextChapter = currentChapter;
            nextPageMap = currentPageMap;
            if (prevChapterPageList != null) {
                pageList = prevChapterPageList;
                currentChapter = prevChapter;
                currentPageMap = prevChapterPageMap;
                prevChapterPageList = null;
                prevChapter = null;
                prevChapterPageMap = new HashMap<>();
            } else {
                currentPage = loadChapterPages(skipCover, false, tmpIndex, fromEnd ? -1 : 0, null);
            }
            updateAdState();
            return new LoadState(pageList != null, tmpIndex);
        }
        prevChapterPageList = null;
        prevChapter = null;
        prevChapterPageMap = new HashMap<>();
        return new LoadState(false, tmpIndex);
    }

    /**
     * 打开指定章节，清空前后章节缓存
     *
     * @param chapterId 目标章节
     * @param offset    阅读偏移
     */
    protected void openChapter(int chapterId, int offset, int pendingOffset, DLChapterPayInfo chapterPayInfo, boolean isFirst, boolean skipCover) {
        // Opens a chapter from scratch: every cached chapter, page and ad map is cleared and
        // pacing restarts. A positive pendingOffset overrides offset and picks the page holding
        // that position. With pay info, a balance below the price raises the stored pay failure
        // count, and the recharge offer shows when the count is exactly 4. Example: count 3,
        // balance 50, price 80 gives 4 and the offer.
        if (ButtonVisibility.isMenuAlwaysShown()) {
            postShowMenu();
        }
        currentChapter = null;
        pageList = null;
        currentPageMap = new HashMap<>();
        currentPage = null;
        prevChapter = null;
        prevChapterPageList = null;
        prevChapterPageMap = new HashMap<>();
        nextChapter = null;
        nextPageList = null;
        nextPageMap = new HashMap<>();
        pageStep = 1;
        initialStep = 1;
        if (pageView != null) {
            pageView.startAnimation();
            pageView.resetAnimation();
        }
        if (pendingOffset > 0) {
            offset = 0;
        }
        if (chapterPayInfo != null) {
            int payTime = ReadSettingManager.getInstance().getPayFailCount();
            if (chapterPayInfo.getBalance() < chapterPayInfo.getPrice()) {
                payTime++;
                ReadSettingManager.getInstance().setPayFailCount(payTime);
            }
            if (payTime == 4) {
                if (readerCallback != null) {
                    readerCallback.showRechargeWealDlg();
                    endDialogShown = true;
                }
            }
        }

        recordReadCount(chapterId);
        LoadState loadState = loadPages(skipCover, isFirst, chapterId, offset, pendingOffset, chapterPayInfo);
        if (loadState.success) {
            if (!chapterLoaded) {
                chapterLoaded = true;
            }
            previousPage = currentPage;
            chapterIndex = chapterId;
            bookItem.setChapterIndex(chapterId);
            pageView.refreshNextPage();
            // The read report is skipped for opens with pay info and for cached chapters opened at
            // offset 0 in horizontal paging.
            if (chapterPayInfo == null && (!currentChapter.isFromCache() || isVerticalPage || offset != 0)) {
                reportChapterRead(loadState.chapterIndex);
            }
        }
    }

    /**
     * With a pending listening offset the chapter is split from 0 and the page containing that
     * offset is selected; otherwise the split starts at offset. The next chapter is preloaded
     * unless this one is a preview.
     */
    LoadState loadPages(boolean skipCover, boolean isFirst, int chapterId, int offset, int pendingOffset, DLChapterPayInfo chapterPayInfo) {
        currentPage = loadChapterPages(skipCover, isFirst, chapterId, pendingOffset > 0 ? 0 : offset, chapterPayInfo);
        if (pageList != null && pendingOffset > 0) {
            currentPage = findPageByOffset(pageList, pendingOffset);
        }
        if (currentChapter != null && !currentChapter.isPreview()) {
            preloadNextChapter(null);
        }
        updateAdState();
        return new LoadState(pageList != null, chapterId);
    }

    /**
     * Entry point for a book: clears every slot, stops any animation direction and loads the saved
     * chapter. If the page view has no size yet it returns with nothing loaded. When the saved
     * offset type is 2 or the book was opened from speech, the listening chapter and offset
     * replace the reading position and are used as pendingOffset.
     */
    public void openBook(BookShelfItem item, String from, boolean skipCover) {
        bookItem = item;
        currentPage = null;
        previousPage = null;
        prevChapter = null;
        currentChapter = null;
        nextChapter = null;
        prevChapterPageList = null;
        pageList = null;
        nextPageList = null;
        prevChapterPageMap = new HashMap<>();
        currentPageMap = new HashMap<>();
        nextPageMap = new HashMap<>();
        if (pageView != null) {
            PageAnimation animation = pageView.animation;
            if (animation != null) {
                animation.setDirection(PageAnimation.Direction.NONE);
            }
        }
        resetPageState();
        pageView.startAnimation();
        if (!pageView.ensureSize()) {
            return;
        }
        bookMarkManager = new MarkEngine(context, bookItem.getBookId());
        int chapterId = bookItem.getChapterIndex();
        openedChapterId = chapterId;
        int displayOffset = bookItem.getDisplayOffset();
        int listenChapterIndex = bookItem.getListenChapterIndex();
        int listenOffset = bookItem.getListenOffset();
        int pendingOffset;
        if (bookItem.getOffsetType() != 2 && !"speech".equals(from)) {
            pendingOffset = 0;
        } else {
            // 从听书位置继续阅读
            bookItem.setChapterIndex(listenChapterIndex);
            bookItem.setDisplayOffset(listenOffset);
            chapterId = listenChapterIndex;
            displayOffset = listenOffset;
            pendingOffset = displayOffset;
        }
        LoadState loadState = loadPages(skipCover, true, chapterId, displayOffset, pendingOffset, null);
        if (loadState.success) {
            previousPage = currentPage;
            chapterIndex = chapterId;
            chapterLoaded = true;
            reportChapterRead(loadState.chapterIndex);
        }
        pageView.refreshNextPage();
        // Pacing restarts at 1 even when loading failed.
        pageStep = 1;
    }

    /**
     * Outcome of a chapter load: success means a page list exists, and chapterIndex is the chapter
     * id that was asked for.
     */
    static class LoadState {
        boolean success;
        int chapterIndex;

        LoadState(boolean success, int chapterIndex) {
            this.success = success;
            this.chapterIndex = chapterIndex;
        }
    }

    public void setAdCoverListener(AdRemoveCoverView.RemoveListener listener) {
        if (adPageController != null) {
            adPageController.setRemoveListener(listener);
        }
        if (pageAdController != null) {
            pageAdController.setRemoveListener(listener);
        }
    }

    public void setAdConfig(ReadAdConfig adConfig) {
        this.adConfig = adConfig;
        ButtonVisibility.saveAdConfig(adConfig);
    }

    public ReadAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Whether the chapter can be opened without the network; chapter turns and preloads refuse a
     * chapter when it is false, and the catalogue jumps then require a connection.
     */
    public abstract boolean isChapterAvailable(int chapterId);

    private boolean isAdBlocked() {
        boolean isAdDisabled = pageAdController != null ? pageAdController.isAdDisabled() : false;
        return AppStateStore.isAdFreeUser() || isAdDisabled;
    }

    /**
     * 判断当前页面是否可以翻页
     */
    private boolean isPageReady() {
        // Turning needs a chapter, a page list and a page, a load state other than 6 or 7, and on
        // an ad page a finished ad. A failed load (3) is set back to 1 here and the turn proceeds.
        boolean ready = false;
        if (currentChapter != null && pageList != null && currentPage != null) {
            if (pageLoadState != 7 && pageLoadState != 6) {
                if (pageLoadState == 3) {
                    //加载异常，继续加载
                    pageLoadState = 1;
                }
                if (currentPage.type != PAGE_TYPE_2 || pageAdController.isAdFinished()) {
                    ready = true;
                }
            }
        }
        return ready;
    }

    /**
     * Used by revertPage: swaps chapterIndex with bookItem's chapter id so both return to their
     * values from before the turn, and shifts the cached lists back one slot without loading. The
     * page shown is the previous chapter's last page, passing over a consumed or skipped ad.
     */
    private void swapToPrevChapter() {
        int tmpIndex = chapterIndex;
        chapterIndex = bookItem.getChapterIndex();
        bookItem.setChapterIndex(tmpIndex);
        nextPageList = pageList;
        pageList = prevChapterPageList;
        prevChapterPageList = null;
        nextPageMap = currentPageMap;
        currentPageMap = prevChapterPageMap;
        prevChapterPageMap = new HashMap<>();
        nextChapter = currentChapter;
        currentChapter = prevChapter;
        prevChapter = null;
        currentPage = findLastPage(pageList, currentPageMap);
        if (currentPage != null &&
                currentPage.type == PAGE_TYPE_2 &&
                (pageAdController.shouldSkipAdPage() || currentPage.adConsumed)) {
            currentPage.adConsumed = true;
            currentPage = findPrevPage(pageList, currentPageMap, currentPage);
        }
        previousPage = null;
    }

    /**
     * Mirror for a cancelled backward turn: shifts the slots forward and shows the next chapter's
     * first page.
     */
    private void swapToNextChapter() {
        int tmpIndex = chapterIndex;
        chapterIndex = bookItem.getChapterIndex();
        bookItem.setChapterIndex(tmpIndex);
        prevChapterPageList = pageList;
        pageList = nextPageList;
        nextPageList = null;
        prevChapterPageMap = currentPageMap;
        currentPageMap = nextPageMap;
        nextPageMap = new HashMap<>();
        prevChapter = currentChapter;
        currentChapter = nextChapter;
        nextChapter = null;
        currentPage = getPageAt(0);
        previousPage = null;
    }

    /**
     * Loads and paginates the next chapter on a background thread unless a next list is already
     * cached; with pay info the chapter id comes from it. The result is applied on the UI thread
     * only if the current chapter object is still the one captured at submission, so a preload
     * that finishes after the reader moved on is dropped.
     */
    protected void preloadNextChapter(DLChapterPayInfo chapterPayInfo) {
        final int preloadId;
        if (chapterPayInfo == null) {
            if (currentChapter == null) {
                return;
            }
            preloadId = getNextChapter(currentChapter);
            if (!hasNextChapter() || !isChapterAvailable(preloadId)) {
                return;
            }
        } else {
            preloadId = chapterPayInfo.getChapterId();
        }
        if (nextPageList != null) {
            return;
        }
        final ChapterContent2 requestChapter = currentChapter;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {

            private void applyChapterLoad(LoadResult loadResult) {
                if (currentChapter != requestChapter) {
                    return;
                }
                nextPageList = loadResult.pages;
                nextChapter = loadResult.chapter;
                nextPageMap = new HashMap<>();
                if (nextPageList != null) {
                    preparePayingPage(nextChapter, nextPageList, false);
                    prepareRecomPage(nextChapter, nextPageList);
                    nextChapter.setPageCount(nextPageList.size());
                } else if (nextChapter != null) {
                    nextChapter.setPageCount(0);
                }
            }

            @Override
            public void run() {
                LoadResult loadResult = loadChapter(preloadId, 0, chapterPayInfo, false);
                // A loaded chapter that knows no following chapter is downloaded and loaded again,
                // then re-split, and replaces the first result when loading succeeds.
                if (loadResult.chapter != null
                        && getNextChapter(loadResult.chapter) == 0) {
                    ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), "", preloadId, true, true);
                    final ChapterContent2 loadedChapter = new ChapterContent2();
                    if (loadedChapter.load(context, bookItem.getBookId(), preloadId, chapterPayInfo, superUnlockCfg, bookReadProgress)) {
                        loadResult.chapter = loadedChapter;
                        loadResult.pages = txtEngine.splitChapter(loadedChapter, 0).pages;
                    }
                }

                YYHandler.getInstance().runOnUi(() -> applyChapterLoad(loadResult));
            }
        });
    }

    /**
     * Loads and splits one chapter at offset, returning the chapter, its pages and the index of
     * the page holding the offset. An empty result comes back after release, for an unavailable
     * chapter without pay info, or when loading fails. It holds the same lock as drawPage and
     * release, so a split does not overlap a draw or release.
     */
    synchronized LoadResult loadChapter(int chapterId, int offset, DLChapterPayInfo chapterPayInfo, boolean isCurrent) {
        if (txtEngine == null) {
            return new LoadResult(null, null, 0);
        }
        if (!isChapterAvailable(chapterId) && chapterPayInfo == null) {
            return new LoadResult(null, null, 0);
        }
        ChapterContent2 chapterContent2 = new ChapterContent2();
        if (!chapterContent2.load(context, bookItem.getBookId(), chapterId, chapterPayInfo, superUnlockCfg, bookReadProgress)) {
            return new LoadResult(null, null, 0);
        }
        // Paid chapters are tracked: loading the current one records it directly; a preload moves
        // the previously preloaded paid chapter into lastPaidChapter and remembers the new one.
        // Example: preloading paid 12 and then paid 13 leaves last 12 and pending 13.
        if (chapterContent2.getPayInfo() != null) {
            if (isCurrent) {
                lastPaidChapter = chapterContent2.getChapterId();
            } else {
                int lastId = pendingPaidChapter;
                if (lastId > 0) {
                    lastPaidChapter = lastId;
                }
                pendingPaidChapter = chapterContent2.getChapterId();
            }
        }
        PageResult result = txtEngine.splitChapter(chapterContent2, offset);
        return new LoadResult(chapterContent2, result.pages, result.currentPage);
    }

    static class LoadResult {
        ChapterContent2 chapter;
        List<PageBlock> pages;
        /**
         * The page index TxtEngine found for the requested offset.
         */
        int startIndex;

        LoadResult(ChapterContent2 chapter, List<PageBlock> pages, int startIndex) {
            this.chapter = chapter;
            this.pages = pages;
            this.startIndex = startIndex;
        }
    }

    /**
     * Pairs a page with the chapter it belongs to, since a neighbour page can come from the
     * chapter before or after.
     */
    static class PageChapterPair {
        PageBlock page;
        ChapterContent2 chapter;

        PageChapterPair(PageBlock page, ChapterContent2 chapter) {
            this.page = page;
            this.chapter = chapter;
        }
    }

    /**
     * 加载章节并分页，返回应显示的页面
     */
    private PageBlock loadChapterPages(boolean skipCover, boolean isFirst, int chapterId, int startOffset, DLChapterPayInfo info) {
        // Loads the chapter as current, replacing currentChapter, pageList and the ad map, and
        // returns the page to show. The load state becomes 2 for a normal split, 4 with one
        // placeholder page for an empty split, 1 when no pages came back and 3 after an exception.
        int startIndex = 0;
        LoadResult loadResult = null;
        try {
            loadResult = loadChapter(chapterId, startOffset, info, true);
            currentChapter = loadResult.chapter;
            pageList = loadResult.pages;
            currentPageMap = new HashMap<>();
            if (pageList != null) {
                if (pageList.isEmpty()) {
                    pageLoadState = 4;
                    PageBlock pageBlock = new PageBlock();
                    pageBlock.lines = new ArrayList<>(1);
                    pageList.add(pageBlock);
                } else {
                    pageLoadState = 2;
                }
                preparePayingPage(currentChapter, pageList, false);
                prepareRecomPage(currentChapter, pageList);
                currentChapter.setPageCount(pageList.size());
            } else {
                pageLoadState = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            pageList = null;
            pageLoadState = 3;
        }

        // The start page is clamped to the list. A cover or detail page inserted at 0 moves a
        // non-zero start one place on, so the same text page stays chosen; with skipCover, landing
        // on such a page gives index 1. Example: start 3 becomes 4 after insertion, while start 0
        // stays on the inserted page unless skipCover is set.
        if (loadResult != null && pageList != null && pageList.size() > 0) {
            int index = loadResult.startIndex;
            if (index >= pageList.size()) {
                index = pageList.size() - 1;
            }
            if (index >= 0) {
                startIndex = index;
            }
            // 插入了封面或详情页时，页码向后推一页
            if (!isAutoFill && (isVerticalPage ? insertTopAdPage(currentChapter, pageList) : insertBottomAdPage(currentChapter, pageList))
                    && startIndex > 0) {
                startIndex++;
            }
            int pageIndex = !skipCover || pageList.get(startIndex).type != PAGE_TYPE_3 && pageList.get(startIndex).type != PAGE_TYPE_7
                    ? startIndex : 1;
            return pageList.get(pageIndex);
        }

        return null;
    }

    private void showCloudyDialog(JumpToLastContentDialog cloudyProgressDlg) {
        cloudyProgressDlg.show();
        if (coverView != null && coverView.isAnimating()) {
            coverView.stopAnimation();
        }
        if (bookDetailView != null && bookDetailView.isAnimating()) {
            bookDetailView.stopAnimation();
        }
    }

    /**
     * 资源回收
     */
    public synchronized void release() {
        // Empties the page lists, releases the ads and the engine and drops the views. With
        // txtEngine null, loadChapter and drawPage return early afterwards, and this method holds
        // their lock. An exception is printed and the remaining steps are skipped.
        try {
            clearList(pageList);
            clearList(nextPageList);
            clearList(prevChapterPageList);

            releaseAds();

            if (txtEngine != null) {
                txtEngine.release();
                txtEngine = null;
            }

            currentChapter = null;
            prevChapter = null;
            nextChapter = null;
            pageList = null;
            nextPageList = null;
            prevChapterPageList = null;
            prevChapterPageMap = null;
            currentPageMap = null;
            nextPageMap = null;
            currentPage = null;

            pageView = null;
            screenAdContainer = null;
            rootLayout = null;
            coverView = null;
            if (bookDetailView != null) {
                bookDetailView.release();
                bookDetailView = null;
            }
            if (pageViews != null) {
                pageViews.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 绘制当前页
     */
    void drawCurrentPage(PageBitmapProvider bitmapProvider) {
        // Draws the current page into the slot at the ring cursor without pre-drawing neighbours,
        // each time with a new animation index. With no page, a blank text page becomes current.
        // The first page type drawn is remembered for onScrollFinish.
        bitmapProvider.setAnimationIndex(animationIndex.getAndIncrement());
        int bmIndex = pageView.getBitmapRingCursor();
        isScrolling = false;
        if (currentPage == null) {
            PageBlock page = new PageBlock();
            currentPage = page;
            page.type = PAGE_TYPE_1;
            drawPage(new PageChapterPair(page, currentChapter), bitmapProvider, bmIndex, true, false, false);
            return;
        }
        if (firstPageType == 0) {
            firstPageType = currentPage.type;
        }
        boolean blockRecom = currentPage.type == PAGE_TYPE_5 ? isAdBlocked() : false;
        setViewOffset(currentPage.type, 0.0F, 0.0F);
        drawPage(new PageChapterPair(currentPage, currentChapter), bitmapProvider, bmIndex, true, blockRecom, false);
    }

    /**
     * 绘制当前页，并在后台预绘前后两页
     */
    void drawPageAnimation(PageBitmapProvider bitmapProvider, boolean reload) {
        // Draws the current page and pre-draws the neighbours into the bitmap slots either side of
        // the ring cursor. A paying page records its chapter for reopening after payment. In
        // scroll mode only the current page is drawn. A cached bitmap is not redrawn, but a
        // recommendation page still gets its view bound over it.
        int animIndex = animationIndex.getAndIncrement();
        bitmapProvider.setAnimationIndex(animIndex);
        int bmIndex = pageView.getBitmapRingCursor();
        isScrolling = false;
        if (currentPage == null) {
            PageBlock page = new PageBlock();
            currentPage = page;
            page.type = PAGE_TYPE_1;
            drawPage(new PageChapterPair(page, currentChapter), bitmapProvider, bmIndex, true, false, false);
            return;
        }
        if (firstPageType == 0) {
            firstPageType = currentPage.type;
        }
        if (currentPage.type == PAGE_TYPE_4) {
            // 记录付费章节，支付后重载
            pendingChapterId = currentChapter.getChapterId();
        }
        boolean blockRecom = currentPage.type == PAGE_TYPE_5 ? isAdBlocked() : false;
        if (flipMode == 4) {
            drawPage(new PageChapterPair(currentPage, currentChapter), bitmapProvider, bmIndex, true, blockRecom, true);
            return;
        }
        setViewOffset(currentPage.type, 0.0F, 0.0F);
        if (bitmapProvider.isCached(bmIndex, currentPage.pageId, currentPage.type)) {
            if (currentPage.type == PAGE_TYPE_5) {
                BitmapDrawable drawableBg = new BitmapDrawable(context.getResources(), bitmapProvider.getBitmap());
                recomView.findViewById(R.id.iv_recommend_bg).setBackground(drawableBg);
                recomView.bind(
                        currentChapter.getBookId(),
                        currentChapter.getChapterId(), currentPage.recomInfo,
                        currentPage.recomFlag, blockRecom, isPayingChapter(),
                        flipMode, true);
            }
        } else {
            drawPage(new PageChapterPair(currentPage, currentChapter), bitmapProvider, bmIndex, true, blockRecom, false);
        }
        // The neighbour pages are chosen on the UI thread before submission; the background task
        // checks needsRedraw again and does not pre-draw paying, cover or detail pages.
        int prevPageIndex = bmIndex - 1;
        int nextPageIndex = bmIndex + 1;
        PageBitmapProvider prevProvider = pageView.getPageBitmap(prevPageIndex);
        PageBitmapProvider nextProvider = pageView.getPageBitmap(nextPageIndex);
        prevProvider.setAnimationIndex(animIndex);
        nextProvider.setAnimationIndex(animIndex);
        if (prevProvider.needsRedraw(prevPageIndex, reload, animIndex) || nextProvider.needsRedraw(nextPageIndex, reload, animIndex)) {
            PageChapterPair prevPair = buildPrevPage();
            PageChapterPair nextPair = buildNextPage();
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                @Override
                public void run() {
                    if (prevPair.page != null && prevProvider.needsRedraw(prevPageIndex, reload, animIndex)) {
                        int pageType = prevPair.page.type;
                        if (pageType != PAGE_TYPE_4 && pageType != PAGE_TYPE_3 && pageType != PAGE_TYPE_7) {
                            drawPage(prevPair, prevProvider, prevPageIndex, false, blockRecom, false);
                        }
                    }
                    if (nextPair.page != null && nextProvider.needsRedraw(nextPageIndex, reload, animIndex)) {
                        int pageType = nextPair.page.type;
                        if (pageType != PAGE_TYPE_4 && pageType != PAGE_TYPE_3 && pageType != PAGE_TYPE_7) {
                            drawPage(nextPair, nextProvider, nextPageIndex, false, blockRecom, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Renders one page after tagging the provider with slot, page id and type. Text, paying and
     * recommendation pages get page info and content, drawn in scroll mode onto the page view's
     * shared background, header and tail bitmaps; the content draw receives the listening state
     * and position to mark. Ad pages are drawn by the screen-ad controller, cover and detail pages
     * get page info only. Exceptions are printed and swallowed.
     */
    synchronized void drawPage(PageChapterPair pair, PageBitmapProvider bitmapProvider, int bmIndex, boolean invalidate,
            boolean blockRecom, boolean isScroll) {
        if (txtEngine == null) {
            return;
        }
        try {
            Bitmap bitmap = bitmapProvider.getBitmap();
            bitmapProvider.setIndex(bmIndex);
            bitmapProvider.setPage(pair.page.pageId, pair.page.type);
            bitmapProvider.setDrawn(false);
            int pageType = pair.page.type;
            if (pageType == PAGE_TYPE_1 || pageType == PAGE_TYPE_4 || pageType == PAGE_TYPE_5) {
                int pageCount = pair.chapter != null ? pair.chapter.getPageCount() : 0;
                Bitmap pageBitmap;
                Bitmap headerBitmap;
                Bitmap tailBitmap;
                if (flipMode == 4) {
                    pageBitmap = pageView.getBgBitmap().getBitmap();
                    headerBitmap = pageView.getHeaderBitmap().getBitmap();
                    tailBitmap = pageView.getTailBitmap().getBitmap();
                } else {
                    pageBitmap = bitmap;
                    tailBitmap = null;
                    headerBitmap = null;
                }
                txtEngine.drawPageInfo(pair.page, pair.chapter, pageLoadState, pageCount, flipMode, pageBitmap, headerBitmap, tailBitmap, false, blockRecom);
                txtEngine.drawContent(pair.page, pair.chapter, pageLoadState, pageCount, flipMode, bitmapProvider,
                        scrollState, pushOffset, pushPageType, pushChapterId);
                // The paying and recommendation views take the drawn bitmap as background; the
                // recommendation view is only bound when invalidate is set, which the background
                // pre-draws never pass.
                int drawnType = pair.page.type;
                if (drawnType == PAGE_TYPE_4) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    View view = payingView.findViewById(R.id.paying_bg);
                    payingView.bind(currentChapter, readerCallback.getChapterList());
                    view.setBackground(drawable);
                } else if (drawnType == PAGE_TYPE_5 && invalidate) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    recomView.findViewById(R.id.iv_recommend_bg).setBackground(drawable);
                    recomView.bind(currentChapter.getBookId(), currentChapter.getChapterId(), pair.page.recomInfo,
                            pair.page.recomFlag, blockRecom, isPayingChapter(), flipMode, isScroll);
                }
                if (flipMode == 4) {
                    headerImage.setImageBitmap(headerBitmap);
                    // Paying pages in scroll mode clear the tail image.
                    if (pair.page.type != PAGE_TYPE_4) {
                        tailImage.setImageBitmap(tailBitmap);
                    } else {
                        try {
                            tailImage.setImageBitmap(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (pageType == PAGE_TYPE_2) {
                pageAdController.drawAdPage(bitmap, txtEngine.getBgColor(), txtEngine.getTextColor());
            } else if (pageType == PAGE_TYPE_3 || pageType == PAGE_TYPE_7) {
                int pageCount = pair.chapter != null ? pair.chapter.getPageCount() : 0;
                Bitmap headerBitmap;
                Bitmap tailBitmap;
                if (flipMode == 4) {
                    bitmap = pageView.getBgBitmap().getBitmap();
                    headerBitmap = pageView.getHeaderBitmap().getBitmap();
                    tailBitmap = pageView.getTailBitmap().getBitmap();
                } else {
                    tailBitmap = null;
                    headerBitmap = null;
                }
                txtEngine.drawPageInfo(pair.page, pair.chapter, pageLoadState, pageCount, flipMode, bitmap, headerBitmap, tailBitmap, false, blockRecom);
                if (flipMode == 4) {
                    headerImage.setImageBitmap(headerBitmap);
                    tailImage.setImageBitmap(tailBitmap);
                }
            }
            if (invalidate) {
                pageView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取下一页的页面，以及下一页所属章节
     */
    private PageChapterPair buildNextPage() {
        // Forward counterpart of buildPrevPage: the next page in this chapter, else the next
        // chapter's first page, passing once over an ad page that is skipped or already consumed.
        PageBlock nextPage = findNextPage(pageList, currentPageMap, currentPage);
        ChapterContent2 chapter = currentChapter;
        List<PageBlock> pages = pageList;
        HashMap<Integer, PageBlock> map = currentPageMap;
        if (nextPage == null && nextPageList != null && nextPageList.size() > 0) {
            nextPage = firstPageOf(nextPageList);
            chapter = nextChapter;
            pages = nextPageList;
            map = nextPageMap;
        }
        if (nextPage != null &&
                nextPage.type == PAGE_TYPE_2
                && (pageAdController.shouldSkipAdPage()
                || nextPage.adConsumed)) {
            nextPage.adConsumed = true;
            nextPage = findNextPage(pages, map, nextPage);
        }
        return new PageChapterPair(nextPage, chapter);
    }

    private PageBlock firstPageOf(List<PageBlock> pageList) {
        return pageList != null && pageList.size() > 0 ? pageList.get(0) : null;
    }

    /**
     * From a text page, an ad keyed at its index comes next; from an ad page, or with no ad keyed,
     * the next list entry follows. Returns null after the last page, which makes callers look in
     * the next chapter.
     */
    private PageBlock findNextPage(
            List<PageBlock> pages,
            HashMap<Integer, PageBlock> pageMap,
            PageBlock currentPage
    ) {
        if (currentPage == null || pages == null) {
            return null;
        }
        if (currentPage.type != PAGE_TYPE_2) {
            PageBlock adPage = pageMap.get(currentPage.index);
            if (adPage != null) {
                return adPage;
            }
        }
        final int nextIndex = currentPage.index + 1;
        return (nextIndex >= 0 && nextIndex < pages.size()) ? pages.get(nextIndex) : null;
    }

    /**
     * Only on a paying page: reopens pendingChapterId at offset 0.
     */
    public void reloadPayingChapter() {
        if (currentPage != null && currentPage.type == PAGE_TYPE_4) {
            openChapter(pendingChapterId, 0, 0, null, false, false);
        }
    }

    /**
     * 解锁后推荐页需要刷新状态
     */
    public void refreshRecomPage() {
        if (recomView != null && currentPage != null && currentPage.type == PAGE_TYPE_5) {
            if (currentChapter != null) {
                recomView.bind(
                        currentChapter.getBookId(),
                        currentChapter.getChapterId(), currentPage.recomInfo,
                        currentPage.recomFlag, isAdBlocked(),
                        isPayingChapter(), flipMode, true);
            }
        }
    }

    public boolean isTouchOnAd(float x, float y) {
        if (txtEngine != null) {
            return txtEngine.isNearTopHandle(x, y);
        }
        return false;
    }

    public boolean isBottomPage() {
        return currentPage != null && currentPage.type == PAGE_TYPE_7;
    }

    public boolean isCurrentAd() {
        return currentPage != null && currentPage.type == PAGE_TYPE_2;
    }

    public boolean isPayingPage() {
        return currentPage != null && currentPage.type == PAGE_TYPE_4;
    }

    /**
     * Builds a new list without pages of that type and renumbers the rest so indexes match list
     * positions again.
     */
    public void removePagesOfType(int pageType) {
        if (pageList == null) {
            return;
        }
        final List<PageBlock> newPageList = new ArrayList<>();
        int currPageIndex = 0;
        for (int i = 0; i < pageList.size(); i++) {
            final PageBlock page = pageList.get(i);
            if (page.type != pageType) {
                page.index = currPageIndex;
                currPageIndex++;
                newPageList.add(page);
            }
        }

        pageList = newPageList;
    }

    /**
     * 移除已插入的广告页
     */
    public void removeCachedPage(int pageIndex, int pageType) {
        // Only ad pages live in the maps, so other types leave everything unchanged; for an ad,
        // the index is removed from both the current and the next chapter's map.
        if (pageList == null) {
            return;
        }
        if (pageType == PAGE_TYPE_2) {
            if (currentPageMap != null) {
                currentPageMap.remove(Integer.valueOf(pageIndex));
            }
            if (nextPageMap != null) {
                nextPageMap.remove(Integer.valueOf(pageIndex));
            }
        }
    }

    /**
     * A paying page has its chapter reopened from the start, and the menu is shown again when it
     * is set to stay visible.
     */
    public void reloadOnResume() {
        if (currentPage != null && currentPage.type == PAGE_TYPE_4) {
            openChapterAt(currentChapter.getChapterId(), false);
        }
        if (ButtonVisibility.isMenuAlwaysShown()) {
            postShowMenu();
        }
    }

    /**
     * Only a paying page still waiting for payment is reopened. Bookmarks are reloaded unless a
     * reward is active on the screen-ad controller.
     */
    public void onResume() {
        if (currentPage != null && currentPage.type == PAGE_TYPE_4 && currentPage.pendingPay) {
            openChapterAt(currentChapter.getChapterId(), false);
        }
        resumeAds();
        if (bookMarkManager != null && pageAdController != null && !pageAdController.isRewardActive()) {
            bookMarkManager.reload(context, bookItem.getBookId());
        }
    }

    /**
     * 保存阅读进度、阅读历史、阅读字数，并同步云书架
     */
    public void saveReadProgress() {
        // Writes the reading position back to bookItem and on to history, shelf, word count and
        // cloud shelf. Nothing is saved without a current page, outside ReadActivity, or in read
        // scene 2.
        if (currentPage == null) {
            return;
        }
        ReadActivity activity;
        if (context instanceof ReadActivity) {
            activity = (ReadActivity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }
        long jumpOnNewIntentTime = activity.getJumpOnNewIntentTime();
        long sinceJump = System.currentTimeMillis() - jumpOnNewIntentTime;
        long onCreateTime = activity.getOnCreateTime();
        long sinceCreate = System.currentTimeMillis() - onCreateTime;
        if (AppConfig.instance.getReadScene() == 2) {
            return;
        }
        // The page offset is copied only when more than one second has passed since creation and
        // since any new-intent jump; otherwise the stored offset stays.
        if ((jumpOnNewIntentTime == 0L || sinceJump > 1000L) && sinceCreate > 1000L) {
            bookItem.setDisplayOffset(currentPage.startOffset);
        }
        // Offset type 1 marks a reading position; openBook treats type 2 as a listening position.
        bookItem.setOffsetType(1);
        if (readerCallback != null && !readerCallback.isLocalBook()) {
            BookReadHistoryItem historyItem = new BookReadHistoryItem();
            historyItem.bookId = bookItem.getBookId();
            historyItem.bookName = bookItem.getBookName();
            historyItem.chapterCount = bookItem.getChapterCount();
            historyItem.bookCover = bookItem.getBookCover();
            historyItem.source = bookItem.getSource();
            historyItem.chapterIndex = bookItem.getChapterIndex();
            historyItem.displayOffset = bookItem.getDisplayOffset();
            historyItem.lastReadTime = "" + System.currentTimeMillis();
            historyItem.author = bookItem.getAuthor();
            historyItem.copyrightName = bookItem.getCopyrightName();
            historyItem.tips = bookItem.getTips();
            historyItem.readCount = bookItem.getReadCount();
            historyItem.pushState = ReadSettingManager.getInstance().pushState;
            YYLog.logE("pushState",
                    "readActivity \u66f4\u65b0\u6d4f\u89c8\u5386\u53f2\u6570\u636e\u5e93 \u901a\u77e5\u72b6\u6001== "
                    + ReadSettingManager.getInstance().pushState);
            // History is written on a background thread, and only for books that are not local.
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    AppDatabase.getInstance().getReadHistoryDao().insertOrReplace(historyItem);
                }
            });
        }
        if (currentChapter != null) {
            bookItem.setChapterName(currentChapter.getTitle());
        }
        BookShelfManager.getInstance().updateBook(bookItem);
        BookReadWords words = new BookReadWords(bookItem.getBookId(), bookItem.getBookName(), activity.mBookReadWords);
        readWordsEngine.save(words);
        // The cloud shelf is only updated when the activity marks cloud progress or more than 4
        // valid chapters were read; a response code of 0 removes the stored pending report.
        if (!activity.isCloudyBookProgress && activity.getThisValidChapterNo() <= 4) {
            return;
        }
        CloudyBookReportBean bean = new CloudyBookReportBean(bookItem);
        CloudyBookShelfApi.instance()
                .updateCloudyShelf(context, bean, bookItem.getBookId(), bookItem.getChapterIndex(), bookItem.getDisplayOffset(),
                Util.Time.millis2String(System.currentTimeMillis()), bookItem.getSource(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                AppStateStore.removeCloudyBookReport(bookItem.getBookId());
            }

            @Override
            public void onFailure(int code, String msg) {}
        });
    }

    public PageBlock getCurrentPage() {
        return currentPage;
    }

    public ReadCopyCoordBean getCopyCoord() {
        if (txtEngine != null) {
            return txtEngine.getCopyCoord(currentPage);
        }
        return null;
    }

    public String getCopyText() {
        if (txtEngine != null) {
            return txtEngine.getSelectedText(currentPage, pageList);
        }
        return "";
    }

    public boolean isResumed() {
        return hasResumed;
    }

    public boolean isPayingPageShown() {
        if (payingView == null) {
            return false;
        }
        return payingView.isPayingShown();
    }

    public String getChapterName() {
        if (currentChapter != null)
            return currentChapter.getTitle();
        return "";
    }

    /**
     * Returns the current chapter's id, or 0 when none is loaded; reloadIfCurrent compares it with
     * a chapter id.
     */
    public int getChapterIndex() {
        return currentChapter == null ? 0 : currentChapter.getChapterId();
    }

    public int getNextChapterId() {
        return getNextChapter(currentChapter);
    }

    /**
     * A positive id stored on the chapter wins; otherwise the chapter list from the UI is
     * consulted and the chapter resolves the listed next id. 0 means no next chapter is known.
     */
    public int getNextChapter(ChapterContent2 chapter) {
        if (chapter == null) {
            return 0;
        }
        if (chapter.getNextChapterId() > 0) {
            return chapter.getNextChapterId();
        }
        ChapterInfo chapterInfo = readerCallback.getChapterInfoFromList(chapter.getBookId(), chapter.getChapterId());
        if (chapterInfo == null) {
            return 0;
        }
        return chapter.resolveNextChapterId(context, chapterInfo.getNextChapterId());
    }

    /**
     * The trace goes to both ad controllers and the recommendation view; onScrollFinish sends and
     * clears traceId when the detail page is left.
     */
    public void setTraceId(String trace) {
        traceId = trace;
        if (adPageController != null) {
            adPageController.trace = trace;
        }
        if (pageAdController != null) {
            pageAdController.setTrace(trace);
        }
        if (recomView != null) {
            recomView.setTrace(trace);
        }
    }

    /**
     * 按百分比跳转到章节内的页面
     */
    public boolean seekToProgress(float percent) {
        // Jumps to the text or recommendation page whose page number matches the percent of the
        // chapter's pages, falling back to the first page when none matches. Example: 21 pages at
        // 50 percent gives page number (20 * 0.5) = 10.
        int index = 0;
        if (currentChapter != null && pageList != null && pageList.size() > 0) {
            if (scrollState == 2) {
                scrollState = 1;
            }
            int targetNumber = (int) ((currentChapter.getPageCount() - 1) * (percent / 100.0F));
            List<PageBlock> textPageList = new ArrayList<>();
            for (int i = 0; i < pageList.size(); i++) {
                PageBlock page = pageList.get(i);
                if (page.type == PAGE_TYPE_1 || page.type == PAGE_TYPE_5) {
                    textPageList.add(page);
                }
            }
            for (int i = 0; i < textPageList.size(); i++) {
                PageBlock page = textPageList.get(i);
                if (page.pageNumber == targetNumber) {
                    index = page.index;
                    break;
                }
            }
            pageView.startAnimation();
            pageView.resetAnimation();
            // The found index is clamped to the list before the page is shown and the next page
            // drawn.
            currentPage = getPageAt(index >= pageList.size() ? pageList.size() - 1 : index);
            pageView.updateNextPage(true);
            return true;
        }
        return false;
    }
}
