/*
 * One shared instance holds a single mutable int, written and read through getInstance with no
 * locking.
 */
package com.evveza.sea.ad;

/**
 * Holds the server's switch for the reader's "cancel ads" button (isShowCancelAdsBtn of the
 * user's read config), set when that config arrives.
 */
public class CycleCounter {
    private static final CycleCounter INSTANCE = new CycleCounter();

    /** 1 when the reader shows the cancel-ads button. */
    public int showCancelAdsBtn;

    public static CycleCounter getInstance() {
        return INSTANCE;
    }
}
