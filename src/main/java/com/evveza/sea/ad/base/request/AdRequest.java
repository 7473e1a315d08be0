/*
 * Extends AdSlotRequest and is built from a slot config, copying its outer ad type, slot id and
 * placement id; the unit id is not copied and stays reachable through slot.
 */
package com.evveza.sea.ad.base.request;

import com.evveza.sea.ad.base.config.AdSlotConfig;

import java.util.UUID;

/**
 * One ad request: the slot config it loads, its size, and the flags its reports carry. slot and
 * slotConfig name the same slot config.
 */
public class AdRequest extends AdSlotRequest {
    /**
     * A fresh 32-character hex id per request, made by removing the four dashes from the
     * 36-character UUID text.
     */
    public String requestId = UUID.randomUUID().toString().replace("-", "");
    public boolean isBidding;
    public boolean skipReport;
    /** The size code of the slot (18: the large banner). */
    public int size;
    public int width;
    public String source;
    public int adType;
    /**
     * Created by the field initializer, which runs before the constructor body, so the constructor
     * can set slotId on it.
     */
    public Placement placement = new Placement();
    public AdSlotConfig slot;
    public AdSlotConfig slotConfig;
    private boolean metaClose;
    private boolean bannerRefresh;
    private int metaBannerPos;

    public AdRequest() {
        // The empty slot config leaves adType at 0 and both slot id and placement id null.
        this(new AdSlotConfig());
    }

    public AdRequest(AdSlotConfig slotConfig) {
        this.slot = slotConfig;
        this.slotConfig = slotConfig;
        // Copies the outer adType, not config.adType.
        this.adType = slotConfig.adType;
        this.placement.slotId = slotConfig.slotId;
        // The inherited config and its source must already be non-null here, or construction
        // fails.
        this.config.source.placementId = slotConfig.config.placementId;
    }

    public boolean isMetaClose() {
        return metaClose;
    }

    public boolean isBannerRefresh() {
        return bannerRefresh;
    }

    public int getMetaBannerPos() {
        return metaBannerPos;
    }

    public static class Placement {
        public String slotId;
    }
}
