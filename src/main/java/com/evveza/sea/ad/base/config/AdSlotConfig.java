package com.evveza.sea.ad.base.config;

/**
 * The server's config of one ad slot, passed along when the remove-ads cover of that slot is
 * tapped.
 */
public class AdSlotConfig {
    public String slotId;
    public int adType;

    public AdSlotConfig(String slotId, int adType) {
        this.slotId = slotId;
        this.adType = adType;
    }
}
