/*
 * A shared instance whose init asks ReaderAdController to refresh, but only once the ad facade is
 * set up and ads are enabled for this user.
 */
package com.evveza.sea.ad.base.cache;

import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.controller.ReaderAdController;

/**
 * Warms the ad module's cache at app start (off the main thread): the server's ad config of the
 * reader's slots is fetched ahead, so the first reader slot already knows its ad units.
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing before AdManager.initialize, or for a user who is VIP, ad-free or has not
     * agreed to privacy, so calls must come after initialize to have any effect.
     */
    public void init(Context context) {
        if (AdManager.isInitialized() && AdManager.isAdEnabled()) {
            ReaderAdController.getInstance().refresh();
        }
    }
}
