/*
 * Downloads chapter catalogs and chapter texts for books and caches them through ChapterStore,
 * behind a lazily created singleton. A single-chapter or batch download first posts a form request
 * to an ActionUrl endpoint, then fetches each chapter's text, or gzip archives of texts, from the
 * returned URLs through getSyncOssContent, saves a ChapterContent and posts ChapterLoadedEvent.
 * Pay-required replies become distinct result codes and may replace the SuperUnlockCfg in
 * PageLoader. A fee change reported by the server starts a background catalog refresh through
 * forceDownloadChapterList. Mutable fields carry state between calls: startRechargeDialog sets
 * mInBuyView, which makes silent downloads return early until the next request clears it. Catalog
 * refreshes merge incremental lists, drop cached chapters whose digest changed and can move the
 * stored read position.
 */
package com.evveza.adreader.service.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.ChapterBatchDLRes;
import com.evveza.adreader.bean.chapter.ChapterBatchInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.ChapterListUrlInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.bean.pay.ChapterContent;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.ChapterStore;
import com.evveza.adreader.service.download.book.ChapterDownloadListener;
import com.evveza.adreader.service.event.BookUpdatedEvent;
import com.evveza.adreader.service.event.ChapterLoadedEvent;
import com.evveza.adreader.service.event.ChapterNeedPayEvent;
import com.evveza.adreader.service.event.ChapterPositionEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.bookshelf.BookShelfUtils;
import com.evveza.adreader.ui.read.ContractPayDialogFragment;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.util.ApiTimeReporter;
import com.evveza.adreader.util.FontLoader;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import visibility.ButtonVisibility;
import reward.VideoRewardHelper;

/**
 * Get the shared object through instance(); the constructor is private, so every caller works on
 * the same fields and flags.
 */
public class ChapterApi {
    /**
     * Volatile so the double-checked locking in instance() publishes a fully built object to other
     * threads.
     */
    private static volatile ChapterApi mApi;
    /**
     * Chapter count taken from the last chapter saved by a non-batch download; callers read it
     * through getChapterCount.
     */
    private int mChapterCount;
    /**
     * Sent as the autoBuy form field of every single-chapter request; it changes only through
     * setAutoBuy.
     */
    private boolean mAutoBuy;
    /**
     * True while the pay dialog is open. Silent downloads return failure while it is set, and each
     * download request clears it once the server reply arrives.
     */
    private boolean mInBuyView;
    /**
     * Chooses how requestChapterList moves the read position after a catalog version change: 1
     * relocates by digest match, any other value uses the simpler id-based checks.
     */
    public static volatile int RelocateMode = 0;

    /**
     * Value of getNextChapterId() that marks the final chapter; downloadChapterCont compares
     * against it to report the latest chapter count.
     */
    private static final String LAST_PAGE_FLAG = "lastpage";

    private static final String TAG = "ChapterApi";

    /**
     * Bit mask tested against ossSwitch, and also sent as the isOssed field of single-chapter
     * requests.
     */
    private static final int isOssed = 1;

    /**
     * Sent with every chapter request and flipped after a failed content fetch. Starting at 1, a
     * failure sets it to 130 (bit 1 clear); the next failure sets it to 129 (bit 1 set), then 130
     * again, and so on.
     */
    private static volatile int ossSwitch = 1;

    /**
     * Time of the last ossSwitch flip in downloadChapterCont, used to allow at most one flip per
     * second there.
     */
    private long mLastSwitchOssTime = 0;

    private ChapterApi() {
    }

    /**
     * Fetches one gzip archive and passes its data to FontLoader.unzipGzipData, which reports each
     * unpacked file to the listener. Result code 1 means the data was handed to the unzipper; code
     * 0 covers no data or any exception.
     */
    private DLChapterResult downloadChapterGzip(final Context context, String url, FontLoader.UnzipListener listener) {
        try {
            ApiResponse response = getSyncOssContent(context, url);
            // A failed fetch flips the low bit of ossSwitch so later requests send the other
            // value. This path has no time limit, unlike the one in downloadChapterCont.
            if (response.getCode() != 0) {
                if ((ossSwitch & isOssed) == isOssed) {
                    ossSwitch = 130;
                } else {
                    ossSwitch = 129;
                }
            }
            byte[] content = (byte[]) response.getData();
            if (content == null) {
                return new DLChapterResult(0, 0, -1);
            }

            FontLoader.unzipGzipData(content, listener);
            return new DLChapterResult(1, null);

        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    /**
     * 批量订阅下载接口
     */
    public DLChapterResult downloadBatchChapter(final Context context, int bookId, String bookName, int chapterId, boolean silent, ChapterDownloadListener listener) {
        // Batch download through endpoint type 1: the server returns a list of chapters with
        // content URLs, and each one is fetched and saved in turn. On success the result carries
        // batchInfo.getRemain(); any failure gives code 0 with state -1, unless the listener or a
        // chapter fetch supplies its own result.
        try {
            // Background (silent) downloads stop while the pay dialog is open, so they do not
            // compete with a purchase in progress.
            if (silent && mInBuyView) {
                return new DLChapterResult(0, 0, -1);
            }

            // Request fields; p0 is added only when ButtonVisibility.isShown() is true, so the
            // server sees it only in that case.
            final Map<String, String> map = new HashMap<String, String>() {{
                put("bookId", "" + bookId);
                put("chapterId", "" + chapterId);
                put("ossSwitch", "" + ossSwitch);
                if (ButtonVisibility.isShown()) {
                    put("p0", ButtonVisibility.getValue());
                }
            }};

            // The loading indicator appears only for visible downloads started from a
            // ReadActivity. runOnUi moves the change onto the UI thread, and any exception it
            // throws is printed and ignored.
            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            ApiResponse response = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 1, map), map, null, true);
            // Cleared after the reply, so one open-dialog state blocks silent work only until the
            // next download request finishes.
            mInBuyView = false;

            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            if (response != null && response.getCode() == 0) {
                // A reply that cannot be parsed counts as failure with state -1, the same as a
                // non-zero response code.
                ChapterBatchInfo batchInfo = (ChapterBatchInfo) JsonUtil.fromJson(response.getData(), ChapterBatchInfo.class);
                if (batchInfo == null) {
                    return new DLChapterResult(0, 0, -1);
                }

                List<ChapterInfo> list = batchInfo.getList();
                // The server list does not carry the book id, so it is set on each chapter before
                // saving. Listener state 3 skips the chapter; any other non-zero state stops the
                // batch and is returned with the remaining count. A failed content fetch returns
                // that result at once: chapters saved before it stay cached and later ones are not
                // fetched.
                for (ChapterInfo chapter : list) {

                    int chid = chapter.getChapterID();
                    chapter.setBookID(bookId);
                    if (listener != null) {
                        int state = listener.checkChapterState(bookId, chid);
                        if (state == 3) {
                            continue;
                        }
                        if (state != 0) {
                            return new DLChapterResult(0, batchInfo.getRemain(), state);
                        }
                    }
                    DLChapterResult result = downloadChapterCont(context, chapter, bookName, silent, true);
                    if (result.code != 1) {
                        return result;
                    }
                    // The listener is told only after the chapter text has been saved by
                    // downloadChapterCont.
                    if (listener != null) {
                        listener.onChapterDownloaded(bookId, chid);
                    }
                }

                return new DLChapterResult(1, batchInfo.getRemain(), 0);

            } else {
                return new DLChapterResult(0, 0, -1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    public DLChapterResult downloadBatchChapterGZip(final Context context, final int bookId, String bookName, final int chapterId, boolean silent, ChapterDownloadListener listener) {
        // Batch download through endpoint type 2. When the reply's type is 1 the chapters arrive
        // as gzip archives. For any other type the reply wraps a plain chapter list, which is
        // handled exactly like downloadBatchChapter. Error handling and loading-indicator rules
        // are the same as in that method.
        try {
            if (silent && mInBuyView) {
                return new DLChapterResult(0, 0, -1);
            }

            final Map<String, String> map = new HashMap<String, String>() {{
                put("bookId", "" + bookId);
                put("chapterId", "" + chapterId);
                put("ossSwitch", "" + ossSwitch);
                if (ButtonVisibility.isShown()) {
                    put("p0", ButtonVisibility.getValue());
                }
            }};

            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            // The indicator is hidden and mInBuyView cleared only after this call returns.
            ApiResponse response = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 2, map), map, null, true);
            mInBuyView = false;

            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            if (response != null && response.getCode() == 0) {
                ChapterBatchDLRes batchRes = (ChapterBatchDLRes) JsonUtil.fromJson(response.getData(), ChapterBatchDLRes.class);
                if (batchRes == null) {
                    return new DLChapterResult(0, 0, -1);
                }
                if (batchRes.getType() == 1) {
                    // Catalog entries keyed by chapter id are loaded once, before any archive is
                    // unpacked. Files whose chapter is not already in the local catalog are
                    // skipped, so the catalog must be downloaded before this path can save
                    // anything.
                    final Map<Integer, ChapterInfo> chIndexMap = ChapterStore.getChapterIndexMap(context, bookId);
                    for (String url : batchRes.getGzipUrlList()) {
                        DLChapterResult result = downloadChapterGzip(context, url, new FontLoader.UnzipListener() {
                            @Override
                            public void onFileUnzipped(String path, String content) {
                                // The chapter id comes from the file name after the first slash.
                                // For "x/57.txt", p[1] is "57.txt", chname[0] is "57" and index is
                                // 57. A path without a slash or a dot leaves index at 0. A path
                                // such as "a/b/57.txt" reads "b", which has no dot, so index also
                                // stays 0.
                                String[] p = path.split("/");
                                int index = 0;
                                if (p.length > 1) {
                                    String[] chname = p[1].split("\\.");
                                    if (chname.length > 1) {
                                        index = Integer.parseInt(chname[0]);
                                    }
                                }
                                // Files for chapters before the requested one are ignored, so only
                                // the requested chapter and later ones are saved.
                                if (index < chapterId) {
                                    return;
                                }

                                ChapterInfo chapter = chIndexMap.get(index);
                                if (chapter == null) {
                                    return;
                                }
                                // Removes every line made of the chapter name followed by a
                                // newline, so the title is not shown twice; the title is stored
                                // separately below.
                                content = content.replace(chapter.getChapterName() + "\n", "");
                                content = content.startsWith("\n") ? content.substring(content.indexOf("\n")) : content;

                                // Unlike downloadChapterCont, this path does not set the locked
                                // flag, and it does not update SuperUnlockCfg or check for fee
                                // changes.
                                ChapterContent chapterContent = new ChapterContent();
                                chapterContent.setContent(content);
                                chapterContent.setTitle(chapter.getChapterName());
                                chapterContent.setPreviousChapterId(chapter.getPreviousChapterId());
                                chapterContent.setNextChapterId(chapter.getNextChapterId());
                                chapterContent.setVip(chapter.isVipChapter());

                                // Each file is saved and announced as soon as it is unpacked, so
                                // the reader can open chapters before the whole archive is done.
                                ChapterStore.saveChapter(context, bookId, index, chapterContent);
                                EventBus.getDefault().post(new ChapterLoadedEvent(index));
                                if (listener != null) {
                                    listener.onChapterDownloaded(bookId, index);
                                }
                            }
                        });
                        if (result.code != 1) {
                            return result;
                        }
                        // The batch state is checked only between archives, not between files. A
                        // non-zero state stops before the next archive and is returned with remain
                        // 0.
                        if (listener != null) {
                            int state = listener.checkBatchState(bookId);
                            if (state != 0) {
                                return new DLChapterResult(0, 0, state);
                            }
                        }
                    }

                    // The gzip path has no remaining count, so it reports 0 remain and 0 state on
                    // success.
                    return new DLChapterResult(1, 0, 0);

                } else {
                    // Same per-chapter loop as downloadBatchChapter: state 3 skips a chapter,
                    // other non-zero states stop, and a failed fetch ends the batch.
                    ChapterBatchInfo batchInfo = batchRes.getBatchInfo();
                    List<ChapterInfo> list = batchInfo.getList();
                    for (ChapterInfo chapter : list) {

                        int chid = chapter.getChapterID();
                        chapter.setBookID(bookId);
                        if (listener != null) {
                            int state = listener.checkChapterState(bookId, chid);
                            if (state == 3) {
                                continue;
                            }
                            if (state != 0) {
                                return new DLChapterResult(0, batchInfo.getRemain(), state);
                            }
                        }
                        DLChapterResult result = downloadChapterCont(context, chapter, bookName, silent, true);
                        if (result.code != 1) {
                            return result;
                        }
                        if (listener != null) {
                            listener.onChapterDownloaded(bookId, chid);
                        }
                    }

                    return new DLChapterResult(1, batchInfo.getRemain(), 0);
                }

            } else {
                return new DLChapterResult(0, 0, -1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    /**
     * Same fetch and ossSwitch flip as downloadChapterGzip, but the archive is handed to
     * FontLoader.unzipTtsData and the listener receives the TTS files.
     */
    public DLChapterResult downloadBdTtsGzip(final Context context, String url, FontLoader.UnzipListener listener) {
        try {
            ApiResponse response = getSyncOssContent(context, url);
            if (response.getCode() != 0) {
                if ((ossSwitch & isOssed) == isOssed) {
                    ossSwitch = 130;
                } else {
                    ossSwitch = 129;
                }
            }
            byte[] content = (byte[]) response.getData();
            if (content == null) {
                return new DLChapterResult(0, 0, -1);
            }

            FontLoader.unzipTtsData(content, listener);
            return new DLChapterResult(1, null);

        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, 0, -1);
        }
    }

    /**
     * Convenience overload for a single, non-batch download, so the chapter count and
     * latest-chapter updates in downloadChapterCont take place.
     */
    public DLChapterResult downloadChapter(final Context context, int bookId, String bookName, int chapterId, boolean silent) {
        return downloadChapter(context, bookId, bookName, chapterId, silent, false);
    }

    /**
     * 章节接口，返回章节
     */
    public DLChapterResult downloadChapter(final Context context, final int bookId, String bookName, final int chapterId, boolean silent, boolean isBatch) {

        // A disabled book fails at once with code 0 and no network call.
        if (BookShelfUtils.isBookDisabled(bookId)) {
            return new DLChapterResult(0, null);
        }
        try {
            if (silent && mInBuyView) {
                return new DLChapterResult(0, null);
            }

            // An already cached chapter counts as success without contacting the server, so
            // content is downloaded again only after ChapterStore has deleted it.
            if (ChapterStore.hasChapter(context, bookId, chapterId)) {
                return new DLChapterResult(1, null);
            }

            BookShelfItem item = BookShelfManager.getInstance().getBookItem(bookId);

            final int feeState;
            final int readCount;
            // Books not on the shelf send feeState and readCount as 0.
            if (item != null) {
                feeState = item.getFeeState();
                readCount = item.getReadCount();
            } else {
                feeState = 0;
                readCount = 0;
            }

            // The map captures the current mInBuyView and mAutoBuy values, so the server sees
            // whether the pay dialog was open when the request was built.
            final Map<String, String> map = new HashMap<String, String>() {{
                put("bookId", "" + bookId);
                put("chapterId", "" + chapterId);
                put("inBuyView", "" + mInBuyView);
                put("autoBuy", "" + mAutoBuy);
                put("isOssed", "" + isOssed);
                put("ossSwitch", "" + ossSwitch);
                put("feeState", "" + feeState);
                put("readCount", "" + readCount);
                put("useSrvAutoBuy", "" + 1);
                if (ButtonVisibility.isShown()) {
                    put("p0", ButtonVisibility.getValue());
                }
            }};

            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            String path = ActionUrl.getUrl(context, 0, map);
            // The elapsed time measured around the request is passed, with the reply code and
            // message, to ApiTimeReporter under type 3 whenever a reply exists.
            final long requestStartTime = System.currentTimeMillis();
            ApiResponse response = ApiEngine.postFormSync(context, path, map, null, true);
            mInBuyView = false;

            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            if (response != null) {
                ApiTimeReporter.report(3, System.currentTimeMillis() - requestStartTime, response.getCode(), response.getMsg());
            }
            if (response == null) {
                return new DLChapterResult(0, null);
            }
            // Server code 4 becomes result code 2, and server code 5 becomes result code 4; both
            // carry the parsed DLChapterPayInfo, which may be null if parsing failed.
            if (response.getCode() == 4) {
                DLChapterPayInfo payInfo = (DLChapterPayInfo) JsonUtil.fromJson(response.getData(), DLChapterPayInfo.class);
                if (payInfo != null) {
                    payInfo.setChapterId(chapterId);
                    // The unlock config is replaced when none exists yet or when this reply turns
                    // super unlock on; a reply with another value does not overwrite an existing
                    // config.
                    if (PageLoader.getSuperUnlockCfg() == null || payInfo.getIsSuperUnlock() == 1) {
                        SuperUnlockCfg superUnlockCfg = new SuperUnlockCfg();
                        superUnlockCfg.setIsSuperUnlock(payInfo.getIsSuperUnlock());
                        superUnlockCfg.setChapterNum(payInfo.getUnlockPer());
                        PageLoader.setSuperUnlockCfg(superUnlockCfg);
                    }
                    //服务器返回价格与本地缓存价格不相等
                    boolean b = BookShelfManager.getInstance().checkFeeChanged(bookId, payInfo.getIsFee());
                    if (b) {
                        forceDownloadChapterList(context, bookId);
                    }
                }
                return new DLChapterResult(2, payInfo);

            } else if (response.getCode() == 5) {
                DLChapterPayInfo payInfo = (DLChapterPayInfo) JsonUtil.fromJson(response.getData(), DLChapterPayInfo.class);
                if (payInfo != null) {
                    payInfo.setChapterId(chapterId);
                    if (PageLoader.getSuperUnlockCfg() == null || payInfo.getIsSuperUnlock() == 1) {
                        SuperUnlockCfg superUnlockCfg = new SuperUnlockCfg();
                        superUnlockCfg.setIsSuperUnlock(payInfo.getIsSuperUnlock());
                        superUnlockCfg.setChapterNum(payInfo.getUnlockPer());
                        PageLoader.setSuperUnlockCfg(superUnlockCfg);
                    }
                    //服务器返回价格与本地缓存价格不相等
                    boolean b = BookShelfManager.getInstance().checkFeeChanged(bookId, payInfo.getIsFee());
                    if (b) {
                        forceDownloadChapterList(context, bookId);
                    }
                }
                return new DLChapterResult(4, payInfo);

            } else if (response.getCode() == 113008) {
                EventBus.getDefault().post(new ChapterNeedPayEvent(bookId));
                return new DLChapterResult(113008, null);

            } else if (response.getCode() == 0) {
                ChapterInfo chapter = (ChapterInfo) JsonUtil.fromJson(response.getData(), ChapterInfo.class);
                if (chapter == null) {
                    return new DLChapterResult(0, null);
                }

                // The unlock manager gets this book's free-chapter limit before the text is
                // fetched, so it is updated even if the content download later fails.
                ChapterUnlockManager.getInstance().setBookId(bookId, chapter.getMaxFreeCount());
                chapter.setBookID(bookId);

                // The content step finishes the download; its result is the method's result.
                return downloadChapterCont(context, chapter, bookName, silent, isBatch);

            } else {
                return new DLChapterResult(0, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, null);
        }
    }

    /**
     * Fetches the text at the chapter's content URL and, on success, saves it with its navigation
     * links and flags, then posts ChapterLoadedEvent. A failed fetch, empty text or any exception
     * gives code 0.
     */
    private DLChapterResult downloadChapterCont(final Context context, ChapterInfo chapter, String bookName, boolean silent, boolean isBatch) {
        try {
            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            ApiResponse response = getSyncOssContent(context, chapter.getContentUrl());

            if (!silent && context instanceof ReadActivity) {
                YYHandler.getInstance().runOnUi(() -> {
                    try {
                        ((ReadActivity) context).LoadingShowOrHide(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            // On a failed fetch ossSwitch flips at most once per 1000 ms. For example, failures at
            // t = 0 ms and t = 300 ms flip it once; a third failure at t = 1200 ms flips it back.
            if (response.getCode() != 0) {
                if (System.currentTimeMillis() - mLastSwitchOssTime > 1000) {
                    mLastSwitchOssTime = System.currentTimeMillis();
                    if ((ossSwitch & isOssed) == isOssed) {
                        ossSwitch = 130;
                    } else {
                        ossSwitch = 129;
                    }
                }
            }
            // Null data becomes an empty string so the title stripping below can run; the
            // empty-content check then turns it into a failure.
            String content = (String) response.getData();
            if (content == null) {
                content = "";
            }

            content = content.replace(chapter.getChapterName() + "\n", "");
            content = content.startsWith("\n") ? content.substring(content.indexOf("\n")) : content;

            ChapterContent chapterContent = new ChapterContent();
            chapterContent.setContent(content);
            chapterContent.setTitle(chapter.getChapterName());

            if (response.getCode() == 0) {
                if (TextUtils.isEmpty(chapterContent.getContent())) {
                    return new DLChapterResult(0, null);
                }

                // The lock on the shared object keeps the unlock config, fee check, save and
                // counter update of one chapter from interleaving with those of another chapter
                // downloading at the same time.
                synchronized (this) {

                    // Same rule as in downloadChapter: an existing config is replaced only when
                    // the chapter turns super unlock on.
                    if (PageLoader.getSuperUnlockCfg() == null || chapter.getIsSuperUnlock() == 1) {
                        SuperUnlockCfg superUnlockCfg = new SuperUnlockCfg();
                        superUnlockCfg.setIsSuperUnlock(chapter.getIsSuperUnlock());
                        superUnlockCfg.setChapterNum(chapter.getUnlockPer());
                        PageLoader.setSuperUnlockCfg(superUnlockCfg);
                    }

                    //服务器返回价格与本地缓存价格不相等
                    boolean b = BookShelfManager.getInstance().checkFeeChanged(chapter.getBookID(), chapter.getIsFee());
                    if (b) {
                        forceDownloadChapterList(context, chapter.getBookID());
                    }

                    chapterContent.setPreviousChapterId(chapter.getPreviousChapterId());
                    chapterContent.setNextChapterId(chapter.getNextChapterId());
                    chapterContent.setVip(chapter.isVipChapter());
                    chapterContent.setIsLocked(chapter.getIsLocked());

                    ChapterStore.saveChapter(context, chapter.getBookID(), chapter.getChapterID(), chapterContent);
                    EventBus.getDefault().post(new ChapterLoadedEvent(chapter.getChapterID()));

                    // Batch downloads leave mChapterCount and the reader's latest count alone. A
                    // single download records the count, and tells the ReadActivity when this
                    // chapter is the last one.
                    if (!isBatch) {
                        mChapterCount = chapter.getChapterCount();
                        if (chapter.getNextChapterId().equals(LAST_PAGE_FLAG) && context instanceof ReadActivity) {
                            ((ReadActivity) context).setLatestChapterCount(chapter.getChapterCount());
                        }
                    }
                }

                // Result code 1 is what the batch loops check for to continue.
                return new DLChapterResult(1, null);
            } else {
                return new DLChapterResult(0, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new DLChapterResult(0, null);
        }
    }

    /**
     * Marks the object as in the pay view before showing the dialog, so silent downloads stop at
     * once. The dialog is added on the UI thread and skipped when one tagged "vipDialog" is
     * already present. A non-FragmentActivity causes a ClassCastException, which is printed and
     * ignored.
     */
    public void startRechargeDialog(Activity activity, int bookId, String bookName, VideoRewardHelper.VideoRewardHost host) {
        mInBuyView = true;

        VideoRewardHelper.bindHost(bookId, host);

        YYHandler.getInstance().runOnUi(() -> {
            try {
                FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                // 只添加一次弹框
                if (fragmentManager.findFragmentByTag("vipDialog") instanceof ContractPayDialogFragment) {
                    return;
                }
                ContractPayDialogFragment fragment = ContractPayDialogFragment.newInstance("?YYFullScreen=0&page=read", bookName);
                fragment.show(fragmentManager, "vipDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void startRechargeWebView(Context context, int bookId, String payUrl, String payExtra, VideoRewardHelper.VideoRewardHost host, String bookName) {
    }

    public void startRechargeWebView(Context context, int bookId, String payUrl, String payExtra, String bookName) {
    }

    public void getChapterEndRecommend(Context context, int bookId, List<Integer> shelfBookIds, ActionListener actionListener) {
        // Joins the shelf ids with commas and drops the trailing one: [3, 7] builds "3,7," and
        // then "3,7". An empty list gives "".
        String selfBookIds = "";
        for (int i = 0; i < shelfBookIds.size(); i++) {
            selfBookIds += String.valueOf(shelfBookIds.get(i)) + ",";
        }
        // 去掉末尾的逗号
        final String bookIds = selfBookIds.isEmpty() ? "" : selfBookIds.substring(0, selfBookIds.length() - 1);

        final Map<String, String> map = new HashMap<String, String>() {{
            put("bookId", "" + bookId);
            put("platId", "17");
            put("appId", context.getPackageName());
            put("appVersion", JsonUtil.getAppVersion());
            put("channelId", JsonUtil.getChannelId());
            put("shelfBookIds", bookIds);
        }};

        // Asynchronous request to endpoint type 20. Only successful replies reach actionListener,
        // with the reply's code and data; onFailure does nothing, so the listener is not called
        // then.
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 20, map), map, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                actionListener.onResponse(response.getCode(), response.getData());
            }

            @Override
            public void onFailure(int code, String response) {
            }
        }, null, true);
    }

    /**
     * Returns the book's catalog, refreshed from the server when possible. The stored chapter
     * version and fee state go with the request, and the locally cached list is returned as it is
     * when offline, when the reply fails, or when the server says the list is current. That list
     * can be null.
     */
    public List<ChapterInfo> downloadChapterList(Context context, int bookId, boolean silent, boolean checkAll) {

        int version = AppStateStore.getChapterVersion(bookId);
        int feeState = AppStateStore.getBookFeeState(bookId);

        final Map<String, String> map = new HashMap<String, String>() {{
            put("bookId", "" + bookId);
            put("chapterVersion", "" + version);
            put("feeState", "" + feeState);
        }};

        List<ChapterInfo> chapterList;
        try {
            chapterList = ChapterStore.getChapterList(context, bookId);
        } catch (Exception e) {
            e.printStackTrace();
            chapterList = null;
        }

        // Without checkAll, the last local chapter id is sent so the server can answer with only
        // newer chapters. With checkAll, or with no local list, the field is left out.
        if (!checkAll && chapterList != null && chapterList.size() > 0) {
            ChapterInfo lastChapter = chapterList.get(chapterList.size() - 1);
            map.put("chapterId", "" + lastChapter.getChapterID());
        }

        if (!Util.Network.isConnected()) {
            return chapterList;
        }

        if (ButtonVisibility.isShown()) {
            map.put("p0", ButtonVisibility.getValue());
        }

        ApiResponse response = ApiEngine.postFormSync(context, ActionUrl.getUrl(context, 3, map), map, null, true);
        if (response != null && response.getCode() == 0) {
            ChapterListUrlInfo info = (ChapterListUrlInfo) JsonUtil.fromJson(response.getData(), ChapterListUrlInfo.class);
            if (info == null) {
                return chapterList;
            }

            // The new version and fee state are stored before the isLatest check, so they are kept
            // even when no new list is downloaded.
            AppStateStore.setChapterVersion(bookId, info.getChapterVersion());
            AppStateStore.setBookFeeState(bookId, BookShelfManager.getInstance().mapFeeState(info.getIsFee()));

            // 是否最新
            if (info.isLatest()) {
                return chapterList;
            }

            return requestChapterList(context, bookId, chapterList, version, info, silent);
        }

        return chapterList;
    }

    /**
     * Queues a full catalog check (checkAll true) on the background executor at IMMEDIATE priority
     * and returns at once. Exceptions are printed and ignored.
     */
    public void forceDownloadChapterList(final Context context, final int bookId) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        try {
                            downloadChapterList(context, bookId, false, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Downloads the catalog file named in info, merges it with the local list, saves the result
     * and, when the version went up, clears stale cached chapters and may move the read position.
     * The returned list is the merged catalog, or the local copy when the download or parsing
     * fails.
     */
    private List<ChapterInfo> requestChapterList(Context context, int bookId, List<ChapterInfo> chapterList, int version, ChapterListUrlInfo info, boolean silent) {

        List<ChapterInfo> ret = new ArrayList<>();

        if (chapterList != null) {
            ret.addAll(chapterList);
        }

        String url = info.getChapterUrl();

        if (url != null && !url.startsWith("https")) {
            url = url.replace("http", "https");
        }

        url = ActionUrl.signUrl(context, url, null);

        ApiResponse response = ApiEngine.postFormSync(context, url, null, null, true);

        if (response == null) {
            return ret;
        }

        List<ChapterInfo> newChapters = (List<ChapterInfo>) JsonUtil.fromJsonWithType(response.getData(), new TypeToken<List<ChapterInfo>>() {
        }.getType());
        if (newChapters == null || newChapters.size() <= 0) {
            return ret;
        }

        // The shelf entry gets the chapter count from the first new entry and the name from the
        // last one.
        ChapterInfo latest = newChapters.get(0);
        int chapterCount = latest.getChapterCount();
        String chapterName = newChapters.get(newChapters.size() - 1).getChapterName();
        BookShelfManager.getInstance().updateLatestChapter(bookId, chapterCount, chapterName);

        // An incremental reply (isAll not 1) is appended to the local list. The old last chapter's
        // next id is pointed at the first new chapter so reading can move across the join. A full
        // reply, or an empty local list, replaces the local list.
        if (info.getIsAll() != 1 && ret.size() > 0) {
            ret.get(ret.size() - 1).setNextChapterId("" + newChapters.get(0).getChapterID());
            ret.addAll(newChapters);

        } else {
            ret = newChapters;
        }

        ChapterStore.saveChapterList(context, bookId, ret);

        // 章节版本变化，需要校验阅读位置
        if (info.getChapterVersion() > version && chapterList != null) {
            ChapterInfo localLast = ret.get(ret.size() - 1);
            BookShelfItem item = BookShelfManager.getInstance().getBookItem(bookId);
            if (item == null) {
                return ret;
            }

            // 先根据章节id，比较章节信息是否更新，清理掉更新了的章节
            boolean changed = false;
            // New entries are indexed by chapter id. Each old chapter except the one being read
            // has its cached text deleted when it is missing from the new list, when either digest
            // is empty, or when the digests differ.
            Map<Integer, ChapterInfo> dictionary = new HashMap<>();
            for (ChapterInfo chapter : ret) {
                dictionary.put(chapter.getChapterID(), chapter);
            }
            // 当前阅读章节在新目录中的信息
            ChapterInfo newCurrentChapter = dictionary.get(item.getChapterIndex());
            // 当前阅读章节
            ChapterInfo currentChapter = null;
            // 章节id相同，删除本地
            for (ChapterInfo chapter : chapterList) {
                if (chapter.getChapterID() == item.getChapterIndex()) {
                    currentChapter = chapter;
                    continue;
                }

                ChapterInfo nc = dictionary.get(chapter.getChapterID());
                if (nc == null || TextUtils.isEmpty(nc.getDigest()) || TextUtils.isEmpty(chapter.getDigest()) || !nc.getDigest().equals(chapter.getDigest())) {
                    changed = true;
                    ChapterStore.deleteChapter(context, bookId, chapter.getChapterID());
                }
            }
            if (changed) {
                EventBus.getDefault().post(new BookUpdatedEvent(bookId));
            }

            // Id-based mode: if the read position lies past the new last chapter, that chapter and
            // the reading one are deleted and the position moves to the new last chapter with
            // offset -1. If the reading chapter's digest changed, its text is deleted and reading
            // restarts at offset 0.
            if (RelocateMode != 1) {
                // 阅读位置在新章节以后
                if (item.getChapterIndex() > localLast.getChapterID()) {
                    ChapterStore.deleteChapter(context, bookId, item.getChapterIndex());
                    BookShelfManager.getInstance().updateReadPosition(bookId, localLast.getChapterID(), 1, 0);
                    ChapterStore.deleteChapter(context, bookId, localLast.getChapterID());
                    EventBus.getDefault().post(new ChapterPositionEvent(bookId, localLast.getChapterID(), -1));
                }

                // 当前读的章节digest变了，需要删除
                if (currentChapter != null && newCurrentChapter != null && !TextUtils.isEmpty(currentChapter.getDigest()) && !TextUtils.isEmpty(newCurrentChapter.getDigest()) && !currentChapter.getDigest().equals(newCurrentChapter.getDigest())) {
                    ChapterStore.deleteChapter(context, bookId, item.getChapterIndex());
                    BookShelfManager.getInstance().updateReadPosition(bookId, item.getChapterIndex(), 1, 0);
                    EventBus.getDefault().post(new ChapterPositionEvent(bookId, item.getChapterIndex(), 0));
                }

                return ret;
            }

            // 按摘要在新目录中重新定位当前阅读章节
            ChapterInfo cpt = new ChapterInfo();
            cpt.setChapterID(item.getChapterIndex());
            int searchRet = Collections.binarySearch(chapterList, cpt, new Comparator<ChapterInfo>() {
                @Override
                public int compare(ChapterInfo o1, ChapterInfo o2) {
                    return o1.getChapterID() - o2.getChapterID();
                }
            });
            if (searchRet < 0) {
                return ret;
            }
            final String digest = chapterList.get(searchRet).getDigest();
            String prevDigest = null;
            String preprevDigest = null;
            if (searchRet - 1 >= 0) {
                prevDigest = chapterList.get(searchRet - 1).getDigest();
            }
            if (searchRet - 2 >= 0) {
                preprevDigest = chapterList.get(searchRet - 2).getDigest();
            }
            int targetIdx = -1;
            int prevIdx = -1;
            int preprevIdx = -1;
            // Scans the new list for the reading chapter's digest and stops at its first match.
            // Until then it records the last positions matching the previous and the
            // second-previous old chapters.
            for (int i = 0; i < ret.size(); i++) {
                ChapterInfo chapter = ret.get(i);
                String d = chapter.getDigest();
                if (!TextUtils.isEmpty(d)) {
                    if (d.equals(digest)) {
                        targetIdx = i;
                        break;
                    } else if (d.equals(prevDigest)) {
                        prevIdx = i;
                    } else if (d.equals(preprevDigest)) {
                        preprevIdx = i;
                    }
                }
            }

            int offset = item.getDisplayOffset();
            // 没找到，通过前一章或前两章匹配
            if (targetIdx < 0) {
                if (prevIdx >= 0) {
                    targetIdx = prevIdx + 1;
                } else if (preprevIdx >= 0) {
                    targetIdx = preprevIdx + 2;
                }
                if (targetIdx >= ret.size()) {
                    targetIdx = -1;
                }
                offset = 0;
            }

            int chid = 0;
            int offY = 0;
            if (targetIdx >= 0) {
                // 找到，且位置变了，重置阅读位置
                if (targetIdx != searchRet) {
                    chid = ret.get(targetIdx).getChapterID();
                    offY = offset;
                }
                // 找到，但位置没变，摘要变了则删除本地当前阅读章节
                else {
                    if (currentChapter != null && newCurrentChapter != null && !TextUtils.isEmpty(currentChapter.getDigest()) && !TextUtils.isEmpty(newCurrentChapter.getDigest()) && !currentChapter.getDigest().equals(newCurrentChapter.getDigest())) {
                        chid = item.getChapterIndex();
                        offY = 0;
                    }
                }
            } else {
                // 阅读位置在新章节以后
                if (item.getChapterIndex() > localLast.getChapterID()) {
                    chid = localLast.getChapterID();
                    offY = -1;
                }
                // 当前读的章节digest变了，需要删除
                else {
                    if (currentChapter != null && newCurrentChapter != null && !TextUtils.isEmpty(currentChapter.getDigest()) && !TextUtils.isEmpty(newCurrentChapter.getDigest()) && !currentChapter.getDigest().equals(newCurrentChapter.getDigest())) {
                        chid = item.getChapterIndex();
                        offY = 0;
                    }
                }
            }

            // A chosen chapter id above 0 deletes the cached text of the reading chapter and of
            // the new target, saves the new position and posts ChapterPositionEvent with the
            // offset. An id of 0 leaves everything unchanged.
            if (chid > 0) {
                ChapterStore.deleteChapter(context, bookId, item.getChapterIndex());
                if (chid != item.getChapterIndex()) {
                    ChapterStore.deleteChapter(context, bookId, chid);
                }
                BookShelfManager.getInstance().updateReadPosition(bookId, chid, 1, 0);
                EventBus.getDefault().post(new ChapterPositionEvent(bookId, chid, offY));
            }
        }

        return ret;
    }

    /**
     * Double-checked locking: the lock is taken only while no object exists, and the second check
     * stops two threads from both creating one.
     */
    public static ChapterApi instance() {
        if (mApi == null) {
            synchronized (ChapterApi.class) {
                if (mApi == null) {
                    mApi = new ChapterApi();
                }
            }
        }

        return mApi;
    }

    public boolean isAutoBuy() {
        return mAutoBuy;
    }

    public void setAutoBuy(boolean autoBuy) {
        this.mAutoBuy = autoBuy;
    }

    public void setInBuyView(boolean inBuyView) {
        this.mInBuyView = inBuyView;
    }

    public int getChapterCount() {
        return mChapterCount;
    }

    /**
     * Performs a GET and wraps its result. The code is set to 0 and the data stored only when the
     * response object is non-null; otherwise the ApiResponse keeps its default code and data.
     */
    ApiResponse getSyncOssContent(Context context, String url) {
        HttpEngine.SyncResponse response = HttpEngine.getInstance().getSync(url, null);

        ApiResponse ret = new ApiResponse();
        Object data = response.getObject();
        if (data != null) {
            ret.setData(data);
            ret.setCode(0);
        }

        return ret;
    }
}
