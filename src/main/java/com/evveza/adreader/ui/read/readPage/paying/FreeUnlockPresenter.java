/*
 * Drives the free unlock panel on a chapter page. bind reports show events once per chapter id,
 * asks ChapterUnlockManager whether this exposure marks the chapter as shown, works out an unlock
 * count from the chapter list and registers itself as the view's listener. Recharge opens a web
 * page carrying a recharge_and_buy flag, auto-buy goes to UnlockHelper, and an unlock click only
 * reports an event. createView must run before bind, because bind writes to the inflated view.
 */
package com.evveza.adreader.ui.read.readPage.paying;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.ui.read.readPage.paying.view.ChapterUnlockFreeView;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.YYLog;
import com.evveza.common.eventbus.NotifyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FreeUnlockPresenter extends AbstractUnlockPresenter implements UnlockActions {
    ChapterUnlockFreeView unlockView;
    int lastIndex;

    /**
     * Chapter ids already reported by bind; it lives as long as the presenter, so binding the same
     * chapter again sends no second show event.
     */
    HashSet<Integer> reportedChapters = new HashSet<>();

    /**
     * Marks the chapter as shown in ChapterUnlockManager and clears the manager's enabled flag, at
     * most once per chapter. With start count 2 this happens whenever the chapter is not yet
     * shown. Otherwise it also needs the manager to be enabled, and then reports a show event as
     * well.
     */
    private void preloadAdRequest(int bookId, int chapterId) {
        // 低价值用户，曝光的时候不再次发起预请求
        if (request.pageData.unlockConfig.getStartCount() == 2 &&
                !ChapterUnlockManager.getInstance().isShown(bookId, chapterId)) {
            YYLog.logD("chapter_unlock", "低价值用户，曝光的时候不再次发起预请求");

            ChapterUnlockManager.getInstance().setEnabled(false);
            ChapterUnlockManager.getInstance().markShown(bookId, chapterId);
            return;
        }

        if (ChapterUnlockManager.getInstance().isEnabled()
                && !ChapterUnlockManager.getInstance().isShown(bookId, chapterId)) {
            ChapterUnlockManager.getInstance().setEnabled(false);
            ChapterUnlockManager.getInstance().markShown(bookId, chapterId);
            YYLog.logD("chapter_unlock", "章节曝光，再次发起激励视频预请求");

            EventTracker.getInstance().reportEvent("12-11-14", "show", new HashMap<>());
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public void bind() {
        // calcUnlockCount below reads chapters, so a request without a chapter list is ignored as
        // well as one without page data.
        if (request == null || request.pageData == null || request.chapters == null) {
            return;
        }

        if (!reportedChapters.contains(request.pageData.getChapterId())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("template", String.valueOf(request.pageData.unlockConfig.getStartCount()));
            EventTracker.getInstance().reportEvent("12-11-11", "show",
                    EventTracker.getInstance().buildEventParams(0, "", map));
            EventTracker.getInstance().reportEvent("12-11-12", "show", new HashMap<>());

            reportedChapters.add(request.pageData.getChapterId());
        }
        preloadAdRequest(request.pageData.getBookId(), request.pageData.getChapterId());

        calcUnlockCount(request.pageData, request.chapters);
        unlockView.setUnlockListener(this);
    }

    @Override
    public void setProgress(int progress) {
        if (unlockView == null) {
            return;
        }

        unlockView.applyTheme(progress);
    }

    @Override
    public void onRecharge() {
        // getContext is cast to ReadActivity, so the presenter must have been created with that
        // activity; a true result from the check ends the recharge flow.
        if (((ReadActivity) getContext()).checkAndShowBaseModeDilog())
            return;

        String url = CacheManager.getInstance().getRechargeUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A URL without a query first gets '?', so 'pay' becomes 'pay?&recharge_and_buy=1'; a URL
        // that already carries the flag is left as it is.
        if (!url.contains("?")) {
            url = url + "?";
        }
        if (!url.contains("recharge_and_buy=1")) {
            url = url + "&recharge_and_buy=1";
        }
        // The same event type goes into the click report and is passed on to the web view.
        String type = request.pageData.unlockConfig.getStartCount() == 2 ? "12-11-17" : "12-11-12";

        EventTracker.getInstance().reportEvent(type, "click", new HashMap<>());
        ChapterApi.instance().startRechargeWebView(context, 3, "购买会员", url, type);
    }

    @Override
    public void onAutoBuy(boolean autoBuy) {
        UnlockHelper.handleAutoBuy(this, autoBuy);
    }

    @Override
    public void setRechargeItem(RechargeItemBean rechargeItemBean) {

    }

    @Override
    public void onNotify(NotifyBean notifyBean) {

    }

    @Override
    public void onUnlockClick() {
        // Both checks run before the report, because the report reads the unlock config from the
        // page data.
        if (request == null || request.pageData == null) {
            return;
        }
        if (((ReadActivity) getContext()).checkAndShowBaseModeDilog())
            return;

        HashMap<String, String> map = new HashMap<>();
        map.put("template", String.valueOf(request.pageData.unlockConfig.getStartCount()));
        EventTracker.getInstance().reportEvent("12-11-11", "click", EventTracker.getInstance().buildEventParams(0, "",map));
    }

    @Override
    protected View inflateView(Context local, ViewStub vs) {
        // The layout is set before inflate; the inflated root must be a ChapterUnlockFreeView, or
        // the cast throws.
        vs.setLayoutResource(R.layout.chapter_unlock_free_layout);
        unlockView = (ChapterUnlockFreeView) vs.inflate();
        vs.setVisibility(View.VISIBLE);
        return unlockView;
    }

    /**
     * autoStarted picks type 1 or 2 in the report. After reporting, it marks the chapter as shown
     * and enables the manager again, so that a later exposure of another chapter passes
     * preloadAdRequest. It then saves the unlock range for the configured count in the
     * ReadActivity and passes code 2 to buySucceed.
     */
    private void reportUnlockType(boolean autoStarted) {
        if (request == null || request.pageData == null || request.pageData.unlockConfig == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("type", autoStarted ? "1" : "2");
        map.put("template", String.valueOf(request.pageData.unlockConfig.getStartCount()));
        EventTracker.getInstance().reportEvent("12-11-16", "show", EventTracker.getInstance().buildEventParams(0,"",map));

        // 更新广告激励状态
        ChapterUnlockManager.getInstance().markShown(this.request.pageData.getBookId(), this.request.pageData.getChapterId());
        ChapterUnlockManager.getInstance().setEnabled(true);

        ((ReadActivity)getContext()).saveSuperUnlockRange(request.pageData.getChapterId(), request.pageData.unlockConfig.getUnlockCount(),
                false, request.pageData.unlockConfig.isEnabled());
        ((ReadActivity)getContext()).buySucceed(2);
    }

    /**
     * Counts how many of the configured unlock slots are used by chapters, from the current one
     * onward, that ChapterUnlockManager reports as not unlock-valid. It stops once the slots run
     * out, so the result is never above the configured count, and it returns 0 when every chapter
     * is valid. For example, with count 3, ids 10 to 15, current id 12 and ids 12 and 14 invalid,
     * the slots drop to 1 and 2 is returned.
     */
    public int calcUnlockCount(ChapterContent2 chapterContent, List<ChapterInfo> chapterList) {
        // 使用配置的解锁章节数
        int maxUnlockInterval = chapterContent.unlockConfig.getUnlockCount();

        // Sorting a copy leaves the caller's list in its own order.
        List<ChapterInfo> sortedList = new ArrayList<>(chapterList);
        Collections.sort(sortedList, (a, b) -> Long.compare(a.getChapterID(), b.getChapterID()));

        if (sortedList.size() <= 0) {
            return maxUnlockInterval;
        }

        // 按升序从当前章开始排
        int start = chapterContent.getChapterId() - sortedList.get(0).getChapterID();
        if (start >= 0 && start < sortedList.size()) {
            for (int i = start; i < sortedList.size(); i++) {
                int chapterId = sortedList.get(i).getChapterID();
                if (!com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager.getInstance().isUnlockValid(chapterContent.getBookId(), chapterId)) {
                    maxUnlockInterval -= 1;
                    if (maxUnlockInterval <= 0) {
                        break;
                    }
                }
            }

            int calcedUnlockCount = chapterContent.unlockConfig.getUnlockCount() - maxUnlockInterval;
            return calcedUnlockCount;
        }

        return maxUnlockInterval;
    }
}
