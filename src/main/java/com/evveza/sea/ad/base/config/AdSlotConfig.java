/*
 * Plain data with public fields. The outer class holds the slot id, ad type and video flag, and
 * the nested Config holds the network-side values. config starts as an empty Config, so a new
 * object never has a null config.
 */
package com.evveza.sea.ad.base.config;

/**
 * The server's config of one ad slot (an item of {@link AdConfigList}): which network unit fills
 * it and how its ads behave.
 */
public class AdSlotConfig {
    public String slotId;
    public int adType;
    /** 1 when the slot plays video ads. */
    public int video;
    public Config config = new Config();

    public AdSlotConfig() {
    }

    /**
     * Leaves video at 0 and config at its defaults.
     */
    public AdSlotConfig(String slotId, int adType) {
        this.slotId = slotId;
        this.adType = adType;
    }

    /**
     * Only the value 1 counts; 0, 2 or any other value means not video.
     */
    public boolean isVideo() {
        return video == 1;
    }

    /** The network side of the slot. */
    public static class Config {
        /** The ad unit id of banner and native ads. */
        public String unitId;
        /** The ad unit id of full-screen (interstitial and reward) ads. */
        public String placementId;
        public int priority;
        public String scene;
        /**
         * Set independently of the outer adType; request.AdRequest copies the outer one, not this
         * one.
         */
        public int adType;
        /** 1 when a click is not counted as the ad's click. */
        public int clickType;
        public int sourceType;
        public int positionIndex;
        /** 1 when the ad may be skipped. */
        public int skipMode;
        public int fillRate;
        public int showCount;
        public int templateType;
        public int displayType;
        public int retryCount;
    }
}
