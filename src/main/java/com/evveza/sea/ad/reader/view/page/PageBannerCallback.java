package com.evveza.sea.ad.reader.view.page;

import slot.AdSlot;

/**
 * Host hooks for ReadPageBannerController: it supplies book, chapter and slot, and it receives
 * banner state events.
 */
public interface PageBannerCallback {
    int bookId();
    int chapterId();
    AdSlot getAdSlot();
    boolean isPageVisible();
    void onAdRequired();
    boolean isBannerEnabled();
    void onBannerDismiss();
    void onBannerFailed();
    void onPageRefresh();
    void onBannerShown();
    void onBannerClosed();
    void onBannerVisible();
}
