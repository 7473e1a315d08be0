/*
 * Singleton that caches the server's slot list for each reader slot type and counts how many ads
 * of each type showed today. refresh fills the cache asynchronously, with one fetch per type plus
 * the reading-time levels. canShowAd needs an enabled slot and a daily count below the first
 * slot's showCount. The counts are keyed by local date, and each map has its own lock.
 */
package com.evveza.sea.ad.reader.controller;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdRequests;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.base.config.AdSlotConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adconfig.AdResult;
import visibility.ButtonVisibility;

/**
 * The reader's view of its ad slots: which slot types the server's ad config fills for this user
 * and how many of their ads are left today. {@link #refresh()} fetches the config of the reader's
 * slot types; with ads off for the user no slot is enabled.
 */
public class ReaderAdController {
    /** The reader's reward slots (ad-free reading, listening, download, scenes ...). */
    private static final int[] READER_AD_TYPES = {14, 22, 24, 48, 49, 55, 59, 61, 64};
    /**
     * Created eagerly; getInstance and instance return this same object.
     */
    private static final ReaderAdController INSTANCE = new ReaderAdController();

    /**
     * Touched both from fetch callbacks and from callers, so every access locks it.
     */
    private final Map<Integer, List<AdSlotConfig>> slotsByType = new HashMap<>();
    private final Map<Integer, Integer> shownToday = new HashMap<>();
    /**
     * Date of the counts in shownToday; it is read and changed only under the shownToday lock.
     */
    private String countDay = today();
    /**
     * volatile so that a value set in the fetch callback is seen by other threads without a lock.
     */
    private volatile AdResult readInit;

    public static ReaderAdController getInstance() {
        return INSTANCE;
    }

    public static ReaderAdController instance() {
        return INSTANCE;
    }

    /** Fetches the ad config of the reader's slot types and the reading-time levels again. */
    public void refresh() {
        // With ads off, the cache and the levels are dropped at once and nothing is fetched, so
        // every enabled check returns false.
        if (!AdManager.isAdEnabled()) {
            synchronized (slotsByType) {
                slotsByType.clear();
            }
            readInit = null;
            return;
        }
        AdRequests.fetchReadInit(0, new NewApiListener<AdResult>() {
            @Override
            public void onSuccess(AdResult data) {
                readInit = data;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // Each type is fetched on its own and replaced when its answer arrives; a failed fetch
        // leaves that type's previous list in place.
        for (int type : READER_AD_TYPES) {
            AdRequests.fetchNewAdList(type, 0, 0, 0, new NewApiListener<AdConfigList>() {
                @Override
                public void onSuccess(AdConfigList data) {
                    synchronized (slotsByType) {
                        // An empty answer removes the type, so isRewardEnabled becomes false for
                        // it.
                        if (data == null || data.isEmpty()) {
                            slotsByType.remove(type);
                        } else {
                            slotsByType.put(type, data.list);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    /** True when ads are on for the user and the server's config has a slot of this type. */
    public boolean isRewardEnabled(int adType) {
        if (!AdManager.isAdEnabled()) return false;
        synchronized (slotsByType) {
            List<AdSlotConfig> slots = slotsByType.get(adType);
            return slots != null && !slots.isEmpty();
        }
    }

    /** True while today's ads of this type are below the slot's daily count (0: no limit). */
    public boolean isRewardReady(int adType) {
        int limit;
        synchronized (slotsByType) {
            List<AdSlotConfig> slots = slotsByType.get(adType);
            if (slots == null || slots.isEmpty()) return false;
            // Only the first slot's showCount limits the type. With showCount 3, two shown gives
            // true and three shown gives false; 0 or less means no limit.
            limit = slots.get(0).config.showCount;
        }
        // The count is read after the slot lock is released, so the two locks never nest. This
        // check ignores AdManager.isAdEnabled, which canShowAd adds.
        return limit <= 0 || getShownToday(adType) < limit;
    }

    /**
     * These aliases only forward, so changing the base checks changes them all.
     */
    public boolean isAdEnabled(int adType) {
        return isRewardEnabled(adType);
    }

    public boolean isAdReady(int adType) {
        return isRewardReady(adType);
    }

    public boolean isSceneEnabled(int adType) {
        return isRewardEnabled(adType);
    }

    public boolean canShowAd(int adType) {
        return isRewardEnabled(adType) && isRewardReady(adType);
    }

    public boolean canShow(int adType) {
        return canShowAd(adType);
    }

    /** The server's reading-time levels (readInit), or null before the first refresh. */
    public AdResult getReadInit() {
        return readInit;
    }

    /** The reader's bottom float config from the last readInit, or null. */
    public AdResult.FloatConfig getFloatConfig() {
        AdResult result = readInit;
        return result != null ? result.floatCfg : null;
    }

    /** True while the ad-free time earned by a reward video (or coins) has not run out. */
    public boolean isRewardVideoValid() {
        return ButtonVisibility.getRewardVideoExpireTime() > System.currentTimeMillis();
    }

    /** The same as {@link #isRewardVideoValid()}: an ad-free time is running. */
    public boolean isFreeAdActive() {
        return isRewardVideoValid();
    }

    /** True when the user sees no ads at all. */
    public boolean isNoAd() {
        return !AdManager.isAdEnabled();
    }

    /** True when the chapter-end banner may not show. */
    public boolean isBannerBlocked() {
        return !AdManager.isAdEnabled();
    }

    /** Counts one more shown ad of this type today. */
    public void onAdShown(int adType) {
        synchronized (shownToday) {
            // Resetting first makes the first ad of a new day count as 1, not as yesterday's count
            // plus 1.
            resetIfNewDay();
            Integer count = shownToday.get(adType);
            shownToday.put(adType, count == null ? 1 : count + 1);
        }
    }

    private int getShownToday(int adType) {
        synchronized (shownToday) {
            resetIfNewDay();
            Integer count = shownToday.get(adType);
            return count == null ? 0 : count;
        }
    }

    /**
     * Callers must hold the shownToday lock; any change in the date string clears the counts of
     * every type.
     */
    private void resetIfNewDay() {
        String day = today();
        if (!day.equals(countDay)) {
            countDay = day;
            shownToday.clear();
        }
    }

    private static String today() {
        // Returns the local date in the device time zone. A new SimpleDateFormat is made on each
        // call because that class is not thread-safe to share.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
