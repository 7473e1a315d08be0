package com.evveza.sea.ad.reader.view.page;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.handle.read.ReadAdHandle;

import adconfig.BookPayConfig;
import slot.AdSlot;

/**
 * Host hooks for ReadPageBannerController: it supplies book, chapter and slot, and it receives
 * banner state events. The reader (PageLoader) implements the chapter and menu hooks; the banner
 * events it does not take default to those hooks.
 */
public interface PageBannerCallback {
    int bookId();
    int chapterId();

    void onAdClosed();
    void onChapterUnlock();
    void onChapterLock();
    void onRefresh();
    boolean isPayingChapter();
    BookPayConfig getBookPayConfig();
    void requestShowMenu();
    boolean isScreenAdPlaying();
    void refreshScreenAd();
    void requestHideMenu();

    default AdSlot getAdSlot() {
        return new AdSlot(ReadAdHandle.BANNER_SITE, chapterId());
    }
    default boolean isPageVisible() {
        return true;
    }
    /** The host is asked for an ad while the module is not ready; the reader has nothing to add. */
    default void onAdRequired() {
    }
    default boolean isBannerEnabled() {
        return AdManager.isAdEnabled();
    }
    /** A tap on the banner hides the reader's menu. */
    default void onBannerDismiss() {
        requestHideMenu();
    }
    /** The reader does not react to a failed banner: the slogan tip stays. */
    default void onBannerFailed() {
    }
    default void onPageRefresh() {
        onRefresh();
    }
    /** The reader does not react to a shown banner. */
    default void onBannerShown() {
    }
    default void onBannerClosed() {
        onAdClosed();
    }
    /** The reader does not react to a loaded banner. */
    default void onBannerVisible() {
    }
}
