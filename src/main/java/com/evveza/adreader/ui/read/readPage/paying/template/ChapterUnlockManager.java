/*
 * Keeps a per-user, per-book record of which chapters have been unlocked, and decides which of two
 * unlock templates, if any, to attach to a chapter page. Unlock records live in unlockCache, keyed
 * by chapter id and stamped with the time they were added. loadUnlockCache fills the cache from
 * key-value storage under the current user id plus the book id, and fillUnlockCache adds entries
 * and writes the unexpired ones back. Callers set the book and the previous, current and next
 * pages through the chained setters before calling applyUnlockTemplate, which hands those pages to
 * both templates and stores the chosen result on the page.
 */
package com.evveza.adreader.ui.read.readPage.paying.template;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.LowValueUnlockChapterBean;
import com.evveza.adreader.bean.read.UnlockChapterBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.common.YYLog;
import com.evveza.common.database.YYKv;
import appconfig.AppConfig;
import unlockcache.CacheEntry;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ChapterUnlockManager {
    /**
     * Created eagerly when the class loads; every caller shares this one instance, and so one
     * cache, one book and one set of page references.
     */
    private static final ChapterUnlockManager instance = new ChapterUnlockManager();

    public static ChapterUnlockManager getInstance() {
        return instance;
    }

    private ChapterUnlockManager() {

    }

    /**
     * The two templates receive the same three pages but in different roles; see
     * applyUnlockTemplate.
     */
    EcpmTemplate superTemplate = new EcpmTemplate();
    LowValueTemplate basicTemplate = new LowValueTemplate();
    /**
     * Maps a chapter id, written as a decimal string, to its unlock record; the timestamp drives
     * expiry and the flag is what canUnlock returns.
     */
    HashMap<String, CacheEntry> unlockCache = new HashMap<>();
    /**
     * 24 hours, that is 86,400,000 ms.
     */
    long cacheExpireMillis = 24 * 60 * 60 * 1000L;
    private BookShelfItem book;

    private ChapterContent2 prevPage;
    private ChapterContent2 currentPage;
    private ChapterContent2 nextPage;

    /**
     * The user id followed directly by the book id, so each user keeps a separate stored cache for
     * the same book.
     */
    private String cacheKey(int bookId) { return keyPrefix + bookId; }

    private int bookId = 0;
    boolean enabled = true;
    /**
     * Keys have the form chapterId_index, so chapter 12 at index 3 gives 12_3; clickedKeys uses
     * the same form.
     */
    HashSet<String> shownKeys = new HashSet<>();
    HashSet<String> clickedKeys = new HashSet<>();

    private static int compareByChapterId(ChapterInfo o1, ChapterInfo o2) {
        return Long.compare(o1.getChapterID(), o2.getChapterID());
    }

    private boolean pending = false;

    public boolean isPending() {
        return pending;
    }

    /**
     * Writes only the entries younger than cacheExpireMillis; the in-memory map still holds the
     * older ones, and isUnlockValid rejects those by age.
     */
    private void saveUnlockCache(int bookId, HashMap<String, CacheEntry> cache) {
        HashMap<String, CacheEntry> tempCacheMap = new HashMap<>();
        for (Map.Entry<String, CacheEntry> it : cache.entrySet()) {
            long startTime = it.getValue().timestamp;
            if (System.currentTimeMillis() - startTime < cacheExpireMillis) {
                tempCacheMap.put(it.getKey(), it.getValue());
            }
        }
        String str = new Gson().toJson(tempCacheMap);
        // str是要存储的字符串
        YYKv.putStringValueWithID("p_read_data", cacheKey(bookId), str);
    }

    public void markShown(int chapterId, int index) {
        if (shownKeys != null) shownKeys.add(chapterId + "_" + index);
    }

    /**
     * Hands the basic template the same page roles used in applyUnlockTemplate before invoking its
     * onRequestFailed, so the pages must be set first.
     */
    public void applyPageData() {
        basicTemplate.setCurrentChapter(prevPage).setPrefetchChapter(currentPage).setNextChapter(nextPage).setBook(book);
        basicTemplate.onRequestFailed();
    }

    public void markClicked(int chapterId, int index) {
        if (clickedKeys != null) clickedKeys.add(chapterId + "_" + index);
    }

    public int getBookId() {
        return bookId;
    }

    /**
     * Current user id; loadUnlockCache refreshes it, and isUnlockValid compares it with the live
     * user id to notice a user switch.
     */
    String keyPrefix = AppStateStore.getUserId();

    /**
     * Replaces the in-memory cache with the stored one for this user and book; when nothing parses
     * into a map, the cache ends up empty. It also restores the remembered bookId and passes the
     * user id to both templates.
     */
    public void loadUnlockCache(int bookId) {
        keyPrefix = AppStateStore.getUserId();
        String str = YYKv.getStringValueWithID("p_read_data", cacheKey(bookId), "");
        HashMap<String, CacheEntry> tempCacheMap = null;
        try {
            // 创建Gson实例
            Gson gson = new Gson();

            // 使用TypeToken来指定JSON数据要转换的目标类型
            Type type = new TypeToken<HashMap<String, CacheEntry>>() {
            }.getType();

            // 将JSON字符串转换为HashMap
            tempCacheMap = gson.fromJson(str, type);
        } catch (Exception e) {
            // 在这里处理异常
            e.printStackTrace();
        }
        // Cleared before merging, so records from a previously loaded book or user do not survive
        // a load.
        unlockCache.clear();
        if (tempCacheMap != null) {
            unlockCache.putAll(tempCacheMap);
        }
        // Reads the value that setBookId stored under the same bookId_ key, or 0 if none was
        // written.
        this.bookId = YYKv.getIntValueWithID("p_read_data", "bookId_" + bookId, 0);
        superTemplate.setBookKey(keyPrefix);
        basicTemplate.onStatusChanged(keyPrefix);
    }

    public boolean isUnlockValid(int bookId, int chapterId) {
        // A different logged-in user means the loaded cache belongs to someone else, so it is
        // reloaded before the lookup.
        if (!AppStateStore.getUserId().equals(keyPrefix)) {
            loadUnlockCache(bookId);
        }
        String id = String.valueOf(chapterId);
        if (unlockCache.containsKey(id)) {
            CacheEntry entry = unlockCache.get(id);
            if (entry == null) {
                return false;
            }
            long startTime = entry.timestamp;

            // The bound is inclusive, so an entry exactly 24 hours old still counts as valid.
            if (System.currentTimeMillis() - startTime <= cacheExpireMillis) { // 24小时内
                return true;
            }
        }
        return false;
    }

    public boolean isShown(int chapterId, int index) {
        return shownKeys != null && shownKeys.contains(chapterId + "_" + index);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isClicked(int chapterId, int index) {
        return clickedKeys != null && clickedKeys.contains(chapterId + "_" + index);
    }

    /**
     * Returns true for a chapter with no record; otherwise it returns the stored unlocked flag
     * without checking the record's age.
     */
    public boolean canUnlock(int chapterId) {
        if (unlockCache == null) {
            return true;
        }
        CacheEntry entry = unlockCache.get(String.valueOf(chapterId));
        if (entry == null) {
            return true;
        }
        return entry.unlocked;
    }

    /**
     * The checks run in order: no page, read mode 4, an active VIP, then the book must be known,
     * free and not a downloaded reward book. Any failure returns early and leaves
     * page.unlockConfig untouched.
     */
    public void applyUnlockTemplate(ChapterContent2 page, boolean isPreload) {
        if (page == null) {
            return;
        }
        //阅读模式为4时不处理解锁样式
        if (AppConfig.instance.getBaseReadMode() == 4) {
            return;
        }
        //订阅了不显示解锁样式
        if (AppStateStore.isVipActive()) {
            YYLog.logD("chapter_unlock", "用户是VIP");
            return;
        }

        //付费书不显示免费样式
        if (book != null && !book.isPayBook() && !AppStateStore.isRewardBookDownloaded(book.getBookId())) {
            if (AppConfig.instance.getBaseReadMode() == 2) {
                YYLog.logD("chapter_unlock", "基础模式，不处理章节解锁信息");
                return;
            }
            //高价值样式
            superTemplate.setCurrentChapter(prevPage).setNextChapter(currentPage).setPrefetchChapter(nextPage).setBook(book);
            boolean superTemplateShow = superTemplate.shouldShowUnlock(page, isPreload);
            //基础版样式
            basicTemplate.setCurrentChapter(prevPage).setPrefetchChapter(currentPage).setNextChapter(nextPage).setBook(book);
            boolean basicTemplateShow = basicTemplate.shouldShowUnlock(page);
            if (!superTemplateShow && !basicTemplateShow) {
                YYLog.logD("chapter_unlock", "两个解锁模板都不满足展示解锁条件，不处理章节解锁信息");
                return;
            }
            // When both templates qualify, the high-value result wins.
            if (superTemplateShow) {
                page.unlockConfig = superTemplate.createUnlockResult();
            } else {
                page.unlockConfig = basicTemplate.createUnlockResult();
            }
        } else {
            YYLog.logD("chapter_unlock", "展示解锁样式条件不满足，付费书不展示免费解锁样式");
            return;
        }
    }

    public void resetBasicTemplate() {
        basicTemplate.resetFailCount();
    }

    public ChapterUnlockManager setBook(BookShelfItem book) {
        this.book = book;
        return this;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public ChapterUnlockManager setCurrentPage(ChapterContent2 currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ChapterUnlockManager setNextPage(ChapterContent2 nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    public ChapterUnlockManager setPrevPage(ChapterContent2 prevPage) {
        this.prevPage = prevPage;
        return this;
    }

    public void setLowValueUnlock(LowValueUnlockChapterBean lowValue) {
        basicTemplate.setConfig(lowValue);
    }

    public void setSuperUnlock(UnlockChapterBean superUnlock) {
        superTemplate.setConfig(superUnlock);
    }

    public void applySuperUnlock(UnlockChapterBean config, boolean el_ad_close) {
        superTemplate.applyConfig(config, el_ad_close);
    }

    /**
     * Sorts a copy of the list by chapter id and finds the start position by subtracting the first
     * id, so the ids must run without gaps for the position to match. Example: for ids 100 to 109
     * and chapterId 103, the start is 3. From there it records each chapter that has no entry yet,
     * counting fillCount down and stopping at 0; chapters already cached don't count. A fillCount
     * of 0 or less still records one chapter, and an out-of-range start returns without saving.
     */
    public void fillUnlockCache(List<ChapterInfo> chapterList, int bookId, int chapterId, int fillCount, boolean unlock) {
        if (chapterList != null && chapterList.size() > 0) {
            List<ChapterInfo> chapters = new ArrayList<>(chapterList);
            Collections.sort(chapters, (o1, o2) -> ChapterUnlockManager.compareByChapterId(o1, o2));
            int startIndex = (int) (chapterId - chapters.get(0).getChapterID());
            if (startIndex < 0 || startIndex >= chapters.size()) {
                return;
            }
            for (int i = startIndex; i < chapters.size(); i++) {
                String key = String.valueOf(chapters.get(i).getChapterID());
                if (!unlockCache.containsKey(key)) {
                    unlockCache.put(key, new CacheEntry(System.currentTimeMillis(), unlock));
                    fillCount--;
                    if (fillCount <= 0)
                        break;
                }
            }
            // Persists even when nothing new was added, which also drops expired entries from
            // storage.
            saveUnlockCache(bookId, unlockCache);
        }
    }

    /**
     * Writes bookId under a key built from bookIdString only when it differs from the value held
     * in memory; loadUnlockCache reads it back.
     */
    public void setBookId(int bookIdString, int bookId) {
        if (this.bookId != bookId) {
            YYKv.putIntValueWithID("p_read_data", "bookId_" + bookIdString, bookId);
        }
        this.bookId = bookId;
    }
}
