/*
 * Decides whether a chapter page shows the unlock style under the ecpm rules, and keeps a per-book
 * count of unlock failures for the current day. shouldShowUnlock checks the configured read time,
 * the daily failure limit and the free-chapter threshold from ChapterUnlockManager. When isNext is
 * false it first calls prefetchIfNeeded. The failure count is kept in memory and saved in the
 * "p_read_data" store under getFailKey(). setBookKey must therefore run before applyConfig,
 * recordFailure or any access to the stored value. createUnlockResult turns the active config into
 * an UnlockChapterCfg.
 */
package com.evveza.adreader.ui.read.readPage.paying.template;

import android.text.TextUtils;

import com.evveza.adreader.bean.read.UnlockChapterBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.readPage.data.ReadTimeData;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.ui.read.readPage.paying.UnlockChapterCfg;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;

import java.util.HashMap;

public class EcpmTemplate {
    private BookShelfItem book;
    /**
     * Compared by reference in prefetchIfNeeded: when the passed chapter is this object, the check
     * moves to the chapter id after it.
     */
    private ChapterContent2 nextChapter;
    private ChapterContent2 prefetchChapter;
    /**
     * Compared by reference in prefetchIfNeeded; passing this same object skips the prefetch check
     * entirely.
     */
    private ChapterContent2 currentChapter;

    private UnlockChapterBean unlockConfig;

    /**
     * Prefix of the stored failure key; while it is null, string concatenation gives the key
     * "null_unlock_fail_count".
     */
    private String bookKey;

    /**
     * End-of-day timestamp; once the clock passes it, isFailLimitReached zeroes failCount and
     * moves this to the next day's end.
     */
    long failResetTime;
    /**
     * Unlock failures counted today; a value of 3 or more hides the unlock style.
     */
    int failCount;

    public EcpmTemplate setBook(BookShelfItem book) {
        this.book = book;
        return this;
    }

    public EcpmTemplate setNextChapter(ChapterContent2 nextChapter) {
        this.nextChapter = nextChapter;
        return this;
    }

    public EcpmTemplate setPrefetchChapter(ChapterContent2 prefetchChapter) {
        this.prefetchChapter = prefetchChapter;
        return this;
    }

    public EcpmTemplate setCurrentChapter(ChapterContent2 currentChapter) {
        this.currentChapter = currentChapter;
        return this;
    }

    /**
     * Overwrites the stored value with "0", which holds no date, so setBookKey or applyConfig
     * later reads it as no failures today.
     */
    private void persistFailCount() {
        YYKv.putStringValueWithID("p_read_data", getFailKey(), "0");
    }

    /**
     * Replaces the config without touching the failure count or the store; applyConfig does the
     * same and also reloads today's count.
     */
    public void setConfig(UnlockChapterBean config) {
        if (config != null) {
            YYLog.logE("chapter_unlock", "【ecpm模板】解锁配置 ：" + config.toString());
        } else {
            YYLog.logE("chapter_unlock", "【ecpm模板】解锁配置 ：null");
        }
        this.unlockConfig = config;
    }

    /**
     * When clearPersistWhenEmpty is true the in-memory count starts at 0; a stored value for today
     * can still override it below.
     */
    public void applyConfig(UnlockChapterBean config, boolean clearPersistWhenEmpty) {
        if (config != null) {
            YYLog.logE("chapter_unlock", "【ecpm模板】解锁配置 ：" + config.toString());
        } else {
            YYLog.logE("chapter_unlock", "【ecpm模板】解锁配置 ：null");
        }
        this.unlockConfig = config;
        if (clearPersistWhenEmpty) {
            failCount = 0;
        }
        // Stored value has the form "<date>_<count>"
        String value = YYKv.getStringValueWithID("p_read_data", getFailKey(), "");
        String today = JsonUtil.formatNow("yyyy-MM-dd");
        // Only a value containing today's date is used; a value for an older day leaves failCount
        // unchanged.
        if (value.contains(today)) {
            // Skips the "yyyy-MM-dd_" prefix (11 characters) to leave the count; a non-numeric
            // remainder makes parseInt throw NumberFormatException.
            String substring = value.substring((today + "_").length());
            if (!TextUtils.isEmpty(substring)) {
                failCount = Integer.parseInt(substring);
                // Example: stored "<today>_3" with config failTimes 5 gives 3 != 5, so both store
                // and memory are cleared. With failTimes 0 or 3 the limit is 3, so failCount stays
                // 3.
                if (failCount != 0 && failCount != getFailLimit()) {
                    persistFailCount();
                    failCount = 0;
                }
            }
        }
        YYLog.logD("chapter_unlock", "【ecpm模板】获取到当天错误次数: " + failCount);
    }

    /**
     * Returns true only for a locked chapter past the free threshold. The count reset, the
     * "12-11-13" event and setShowUnlock run only when ChapterUnlockManager.isEnabled() is true.
     * Otherwise it returns true without any of them.
     */
    public boolean shouldShowUnlock(ChapterContent2 chapterAD, boolean isNext) {
        int readCount = ReadSettingManager.getInstance().getReadTime();
        long readTime = ReadTimeData.getInstance().getReadTime();
        // Example: config read time 30 with sources 10 + 5 = 15 hides the chapter. A sum of 0 or
        // less does not block here and falls through.
        int readTimeCount = readCount + (int) readTime;
        if (null == unlockConfig || unlockConfig.getReadTime() == 0 || (readTimeCount > 0 && readTimeCount < unlockConfig.getReadTime())) {
            YYLog.logD("chapter_unlock", "【ecpm模板】解锁章节配置不存在或者阅读时长是0或者阅读时间小于配置时间，不处理章节解锁信息");
            return false;
        }
        if (isFailLimitReached()) {
            YYLog.logD("chapter_unlock", "【ecpm模板】当天失败次数大于3次，不展示解锁样式");
            return false;
        }
        // Runs before the unlock checks below, so the prefetch check happens even when this
        // chapter ends up without the unlock style.
        if (!isNext) {
            prefetchIfNeeded(chapterAD);
        }
        // Example: book id 1000 and chapter id 1005 give index 5. A freeCount of 3 puts it past
        // the free range, while a freeCount of 5 or 0 treats it as free.
        int chapterIndex = chapterAD.getChapterId() - book.getBookId();
        int freeCount = ChapterUnlockManager.getInstance().getBookId();
        YYLog.logD("chapter_unlock", String.format("【ecpm模板】%s 章前免费，第 %s 章应该展示解锁样式", freeCount + 1, freeCount + 1));
        if (ChapterUnlockManager.getInstance().isUnlockValid(book.getBookId(), chapterAD.getChapterId())) {
            YYLog.logD("chapter_unlock", "【ecpm模板】第 " + chapterIndex + " 章已解锁，不展示解锁样式");
            return false;
        }
        if (freeCount > 0 && freeCount < chapterIndex) {
            if(!ChapterUnlockManager.getInstance().isEnabled()) {
                YYLog.logD("chapter_unlock_low", "【ecpm模板】当前轮次没有解锁成功，仍需展示解锁样式");
                return true;
            }
            YYLog.logE("chapter_unlock", "【ecpm模板】满足章节展示条件，第 " + chapterIndex + " 章需要展示解锁样式");
            resetFailCount();
            EventTracker.getInstance().reportEvent("12-11-13", "show", new HashMap<>());
            chapterAD.setShowUnlock(true);
            return true;
        } else {
            YYLog.logD("chapter_unlock", "【ecpm模板】第 " + chapterIndex + " 章是免费章，不展示解锁样式");
            return false;
        }
    }

    /**
     * Loads nothing itself. When every check passes it records the target with markShown, which
     * the isShown check consults on later calls.
     */
    private void prefetchIfNeeded(ChapterContent2 chapterAD) {
        if (chapterAD == currentChapter) {
            return;
        }
        YYLog.logE("chapter_unlock", "【ecpm模板】判断是否需要预加载。。。。。。");
        if(!ChapterUnlockManager.getInstance().isEnabled()) {
            YYLog.logD("chapter_unlock", "【ecpm模板】当前轮次没有解锁成功，不预加载");
            return;
        }
        // Example: next chapter id 1006 in book 1000 targets id 1007, index 7.
        int chapterId = chapterAD == nextChapter ? chapterAD.getChapterId() + 1 : chapterAD.getChapterId();
        int index = chapterId - book.getBookId();
        int freeCount = ChapterUnlockManager.getInstance().getBookId();
        if (freeCount > 0 && freeCount < index) {
            if (ChapterUnlockManager.getInstance().isUnlockValid(book.getBookId(), chapterId)) {
                YYLog.logD("chapter_unlock", "【ecpm模板】第 " + index + " 章已解锁，不预加载");
                return;
            }
            if (ChapterUnlockManager.getInstance().isShown(book.getBookId(), chapterId)) {
                YYLog.logD("chapter_unlock", "【ecpm模板】第 " + index + " 章已预加载过，不预加载");
                return;
            }
            YYLog.logD("chapter_unlock", "mBook.getBookId() = " + book.getBookId() + "  txtChapter.getChapterId() = " + chapterId);
            ChapterUnlockManager.getInstance().markShown(book.getBookId(), chapterId);
            YYLog.logE("chapter_unlock", "【ecpm模板】翻到第 " + (index - 1) + " 章,满足预加载条件，开始预加载。。。。。。");
        } else {
            YYLog.logD("chapter_unlock", "【ecpm模板】第 " + index + " 章节是免费章节，不预加载");
        }
    }


    /**
     * At 3 or more failures it saves "<today>_3" whatever getFailLimit returns, so any setBookKey
     * call later that day starts at 3.
     */
    public void recordFailure() {
        failCount++;
        YYLog.logD("chapter_unlock", "【ecpm模板】增加失败次数记录，当前失败次数：" + failCount);
        if (failCount >= 3) {
            persistDailyFailure();
        }
    }

    private void persistDailyFailure() {
        YYLog.logD("chapter_unlock", "【ecpm模板】失败次数大于等于3次，保存到用户");
        String today = JsonUtil.formatNow("yyyy-MM-dd");
        YYKv.putStringValueWithID("p_read_data", getFailKey(), today + "_3");
    }

    /**
     * Clears only the in-memory count; the stored value for today is left as it is.
     */
    public void resetFailCount() {
        YYLog.logD("chapter_unlock", "【ecpm模板】成功展示，失败次数重置为0");
        failCount = 0;
    }

    /**
     * Requires a config set through setConfig or applyConfig; with a null config the field access
     * throws NullPointerException.
     */
    public UnlockChapterCfg createUnlockResult() {
        return new UnlockChapterCfg(TemplateType.ECPM_TYPE, unlockConfig.unLockCount, unlockConfig.showAd);
    }

    // Resets the counter once the end of the day has passed
    public boolean isFailLimitReached() {
        long diff = System.currentTimeMillis() - failResetTime;
        if (diff > 0) {
            failCount = 0;
            failResetTime = YYUtils.getTodayEndTime();
        }
        return failCount >= 3;
    }

    public String getFailKey() {
        return bookKey + "_unlock_fail_count";
    }

    /**
     * Any stored value containing today's date gives 3, otherwise 0, whatever count follows the
     * date.
     */
    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
        failResetTime = YYUtils.getTodayEndTime();
        failCount = YYKv.getStringValueWithID("p_read_data", getFailKey(), "").contains(JsonUtil.formatNow("yyyy-MM-dd")) ? 3 : 0;
    }

    /**
     * Falls back to 3 when no config is set or failTimes is 0 or negative.
     */
    public int getFailLimit() {
        return null != unlockConfig && unlockConfig.failTimes > 0 ? unlockConfig.failTimes : 3;
    }

}
