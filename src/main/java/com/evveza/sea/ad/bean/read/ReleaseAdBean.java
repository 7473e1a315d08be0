/*
 * Event object whose first two flags are fixed when it is built.
 */
package com.evveza.sea.ad.bean.read;

/**
 * Posted on the event bus when reader ads are given up: whether the reader drops its page ad,
 * redraws its pages, or resets every ad it holds.
 */
public class ReleaseAdBean {

    private final boolean removeReadPage;
    private final boolean refreshPage;
    /**
     * Unlike the other flags, this one is public and not final, so a receiver can change it after
     * the event is posted.
     */
    public boolean resetAds;

    public ReleaseAdBean(boolean removeReadPage, boolean refreshPage, boolean resetAds) {
        this.removeReadPage = removeReadPage;
        this.refreshPage = refreshPage;
        this.resetAds = resetAds;
    }

    public boolean isRemoveReadPage() {
        return removeReadPage;
    }

    public boolean isRefreshPage() {
        return refreshPage;
    }
}
