package com.evveza.sea.ad.reader.view.page;

/**
 * A reader page that shows ads of the page-ad pool (site 666): the reading-time level of the pool
 * applies to it (ReadBusinessControl.refreshLevels).
 */
public interface PageView {
    /** Applies the pool level, at once or after delayMs. */
    void showPoolAd(boolean immediately, int level, int delayMs);
}
