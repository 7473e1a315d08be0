/*
 * Decides whether a chapter shows the unlock style for low-value users, driven by consecutive
 * failed ad requests. onRequestFailed counts failures; once noAdCount is reached with a prefetch
 * chapter set, it marks the chapter after that one as pending and runs prefetchIfNeeded.
 * shouldShowUnlock shows the style for a locked chapter past the free threshold if its id is
 * pending. It also shows it, and adds the id, whenever ChapterUnlockManager.isEnabled() is false.
 * resetFailCount clears the failure streak after an ad is shown.
 */
package com.evveza.adreader.ui.read.readPage.paying.template;

import com.evveza.adreader.bean.read.LowValueUnlockChapterBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.ui.read.readPage.paying.UnlockChapterCfg;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.HashSet;

public class LowValueTemplate {
    private BookShelfItem book;
    private ChapterContent2 prefetchChapter;
    private ChapterContent2 nextChapter;
    private LowValueUnlockChapterBean lowValueConfig;
    /**
     * Consecutive failed ad requests; goes back to 0 when it reaches noAdCount or on
     * resetFailCount.
     */
    private int failCount;
    private ChapterContent2 currentChapter;
    // Chapter ids that must show the unlock style
    private final HashSet<Integer> pendingUnlockIds = new HashSet<>();

    /**
     * While no config is set, failures are not counted at all.
     */
    public void onRequestFailed() {
        if (lowValueConfig == null) {
            return;
        }
        failCount++;
        YYLog.logD("chapter_unlock_low", "【低价值模板】666广告池请求连续失败次数，已失败" + failCount + "次，后台配置最大连续失败次数" + lowValueConfig.noAdCount);
        // Example: with noAdCount 2 and prefetch chapter id 1010, the second failure marks 1011
        // pending and resets the count. A noAdCount of 0 or less triggers on the first failure;
        // with no prefetch chapter the count keeps rising.
        if (failCount >= lowValueConfig.noAdCount && prefetchChapter != null) {
            EventTracker.getInstance().reportEvent("12-11-15", "show", new HashMap<>());
            pendingUnlockIds.add(prefetchChapter.getChapterId() + 1);
            failCount = 0;
            YYLog.logE("chapter_unlock_low", "【低价值模板】666广告池请求连续失败次数大于后台配置次数，下一章节需要展示解锁样式,重置失败次数为0，并发起667预请求");
            // Passes prefetchChapter itself so the reference check in prefetchIfNeeded matches.
            prefetchIfNeeded(prefetchChapter);
        }
    }

    public void onStatusChanged(String status) {

    }

    /**
     * Requires setConfig with a non-null config first; otherwise the field access throws
     * NullPointerException.
     */
    public UnlockChapterCfg createUnlockResult() {
        return new UnlockChapterCfg(TemplateType.LOW_VALUE_TYPE, lowValueConfig.unLockCount, lowValueConfig.showAd);
    }

    public boolean containsChapter(int chapterId) {
        return pendingUnlockIds.contains(chapterId);
    }


    public boolean shouldShowUnlock(ChapterContent2 txtChapter) {
        // A noAdCount of 0 is treated the same as a missing config.
        if (lowValueConfig == null || lowValueConfig.noAdCount == 0) {
            YYLog.logD("chapter_unlock_low", "【低价值模板】没有获取到解锁配置，不处理章节解锁信息");
            return false;
        }
        // Example: book id 1000 and chapter id 1012 give index 12; with freeCount 10 the chapter
        // is past the free range.
        int chapterIndex = txtChapter.getChapterId() - book.getBookId();
        int freeCount = ChapterUnlockManager.getInstance().getBookId();
        YYLog.logD("chapter_unlock_low", String.format("【低价值模板】%s 章前免费，第 %s 章应该展示解锁样式", freeCount + 1, freeCount + 1));
        if (ChapterUnlockManager.getInstance().isUnlockValid(book.getBookId(), txtChapter.getChapterId())) {
            YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + chapterIndex + " 章已解锁，不展示解锁样式");
            return false;
        }
        if (freeCount > 0 && freeCount < chapterIndex) {
            // Here setShowUnlock is not called, but the id becomes pending. A later call with
            // isEnabled true therefore still shows the style unless the chapter is unlocked by
            // then.
            if(!ChapterUnlockManager.getInstance().isEnabled()) {
                YYLog.logD("chapter_unlock_low", "【低价值模板】当前轮次没有解锁成功，仍需展示解锁样式");
                pendingUnlockIds.add(txtChapter.getChapterId());
                return true;
            }
            if (!containsChapter(txtChapter.getChapterId())) {
                YYLog.logD("chapter_unlock_low", "【低价值模板】用户不是低价值用户，不展示解锁样式");
                return false;
            }
            txtChapter.setShowUnlock(true);
            return true;
        } else {
            YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + chapterIndex + " 章是免费章，不展示解锁样式");
            return false;
        }
    }

    /**
     * Leaves pendingUnlockIds untouched, so chapters already pending keep the unlock style.
     */
    public void resetFailCount() {
        YYLog.logE("chapter_unlock_low", "666广告展示成功，重置失败次数为0，重置用户标记");
        failCount = 0;
    }

    public LowValueTemplate setBook(BookShelfItem mBook) {
        this.book = mBook;
        return this;
    }

    public LowValueTemplate setPrefetchChapter(ChapterContent2 prefetchChapter) {
        this.prefetchChapter = prefetchChapter;
        return this;
    }

    /**
     * Acts only when called with the same object as prefetchChapter; any other chapter, or a null
     * prefetchChapter, returns without logging.
     */
    private void prefetchIfNeeded(ChapterContent2 chapterAD) {
        if (prefetchChapter != null && chapterAD == prefetchChapter) {
            YYLog.logE("chapter_unlock_low", "【低价值模板】判断是否需要预加载。。。。。。");
            if (null == lowValueConfig || lowValueConfig.noAdCount == 0) {
                YYLog.logD("chapter_unlock_low", "【低价值模板】没有获取到解锁配置，不预加载");
                return;
            }
            // Targets the chapter after the prefetch chapter, the same id onRequestFailed adds to
            // pendingUnlockIds.
            int chapterId = chapterAD.getChapterId() + 1;
            int index = chapterId - book.getBookId();
            int freeCount = ChapterUnlockManager.getInstance().getBookId();
            if (freeCount > 0 && freeCount < index) {
                if (ChapterUnlockManager.getInstance().isUnlockValid(book.getBookId(), chapterId)) {
                    YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + index + " 章已解锁，不预加载");
                    return;
                }
                if (ChapterUnlockManager.getInstance().isShown(book.getBookId(), chapterId)) {
                    YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + index + " 章已预加载过，不预加载");
                    return;
                }
                // Only records the target with markShown, which the isShown check above consults
                // on later calls.
                ChapterUnlockManager.getInstance().markShown(book.getBookId(), chapterId);
                YYLog.logD("chapter_unlock_low", "【低价值模板】翻到第 " + (index - 1) + " 章,满足预加载条件，开始预加载。。。。。。");
            } else {
                YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + index + " 章节是免费章节，不预加载");
            }
        }
    }


    public void setConfig(LowValueUnlockChapterBean config) {
        if (config != null) {
            YYLog.logE("chapter_unlock_low", "【低价值模板】解锁配置 ：" + config.toString());
        } else {
            YYLog.logE("chapter_unlock_low", "【低价值模板】解锁配置 ：null");
        }
        this.lowValueConfig = config;
    }

    public LowValueTemplate setNextChapter(ChapterContent2 nextChapter) {
        this.nextChapter = nextChapter;
        return this;
    }

    public LowValueTemplate setCurrentChapter(ChapterContent2 currentChapter) {
        this.currentChapter = currentChapter;
        return this;
    }


}
