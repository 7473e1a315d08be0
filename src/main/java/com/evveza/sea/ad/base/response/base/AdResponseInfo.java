/*
 * Mutable per-ad record of network identity, slot settings, creative text and URLs, and load and
 * show status, which BaseAdResponse holds and returns from getResponse. The helper methods compare
 * materialStatus and shownState with the nested constants or, for the loaded case, with raw
 * values.
 */
package com.evveza.sea.ad.base.response.base;

public class AdResponseInfo {
    public String networkPlaceId;
    public String networkCp;
    public int positionId;
    public int adSpaceId;
    public boolean isInteractive;
    public int adSize;
    public int sourceType;
    public int sourceFlag;

    public int materialStatus; // 0：未加载 1：加载中 2、3：已加载
    public int shownState; // 0：未展示

    public int cacheState;
    public boolean isFinished;

    public long expireTime;
    public boolean hasVideo;

    /**
     * These text and URL fields start as empty strings rather than null, so they can be read
     * without a null check until something assigns null.
     */
    public String materialId = "";
    public String titleText = "";
    public String descText = "";
    public String ctaText = "";
    public String imageUrl = "";
    public String videoUrl = "";
    public int shakeType;
    public int closeType;
    public float scaleX;
    public float scaleY;
    public boolean isReported, isBidding;
    /**
     * Only maxCount has an initializer in this declaration, Integer.MAX_VALUE; the other ints here
     * start at 0.
     */
    public int materialType, retryCount, bidType, bidFloor, loadTimeout, refreshInterval, maxCount = Integer.MAX_VALUE, clickCount, order;

    public int siteId;
    public long loadStartTime;

    public boolean isShown() {
        return shownState != AdConstants.STATE_NONE;
    }

    public boolean isIdle() {
        return materialStatus == AdConstants.STATE_NONE;
    }

    /**
     * Both 2 and 3 count as loaded, so a check against only one of them would miss the other
     * state.
     */
    public boolean isLoaded() {
        return materialStatus == 2 || materialStatus == 3;
    }

    public boolean isLoading() {
        return materialStatus == AdConstants.STATE_REQUEST;
    }

    public interface AdConstants {
        int STATE_NONE = 0;
        int STATE_REQUEST = 1;
    }
}
