/*
 * Base for one loaded ad: it wraps the network's ad object and the AdRequest that produced it, and
 * answers the AdInfo queries. Many answers are read live from request.slotConfig.config, so
 * request, its slotConfig and config must be non-null before those getters run. The rest come from
 * protected fields filled by the setters, often read back by a getter under another name.
 * updateCtaType derives showStatus and payAmount from the slot config. Subclasses supply the
 * click, error, exposure, prepare, start and release hooks.
 */
package com.evveza.sea.ad.base.response.base;

import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.view.base.BaseAdView;

import app.adcallback.AdInfo;

public abstract class BaseAdResponse<T> implements AdInfo {
    public T adData;

    BaseAdView adView;

    protected int adType = 0;  // 行为类型
    protected int adPosition = 0;
    protected int ctaStatus = 0;
    protected int viewWidth = 0;
    protected int viewHeight = 0;
    protected long createTime;

    protected String adTitle = "";
    protected String adDescription = "";
    public AdRequest request;

    private int sourceIndex;

    protected double minPrice;
    protected double price;
    protected double bidPrice;

    public int loadStatus;
    protected int rank;
    protected int showStatus;

    @Deprecated
    BaseAdResponse() {

    }

    protected int interactionType = 0;
    protected int adExtra = 0;

    protected AdResponseInfo adInfo = new AdResponseInfo();
    protected int payAmount;

    public BaseAdResponse(T object, AdRequest request) {
        adData = object;
        this.request = request;
        // The creation time recorded here is what getStartTime reports.
        createTime = System.currentTimeMillis();
    }

    @Override
    public boolean isAdReady() {
        return true;
    }

    @Override
    public boolean isExpired() {
        // Only behaviour type 12, set through setBehaviorType, makes the ad count as expired.
        return adType == 12;
    }

    @Override
    public double getRevenue() {
        return price;
    }

    @Override
    public String getNetworkName() {
        String networkCP = getResponse().networkCp;
        // TextUtils.isEmpty treats null and empty alike, so either case falls back to getLabel,
        // which returns adTitle.
        return TextUtils.isEmpty(networkCP) ? getLabel() : networkCP;
    }

    @Override
    public String getCreativeId() {
        String placeId = getResponse().networkPlaceId;
        // Falls back to the slot config's scene when networkPlaceId is null or empty.
        return TextUtils.isEmpty(placeId) ? getScene() : placeId;
    }

    @Override
    public ATAdInfo getAnyThinkInfo() {
        return null;
    }

    @Override
    public void setMaxRetry(int value) {
        // Stored in interactionType, which getLoadCount returns.
        interactionType = value;
    }

    @Override
    public double getPrice() {
        return bidPrice;
    }

    @Override
    public void setSourcePriority(int value) {
        // payAmount backs both this setter and getSourcePriority; updateCtaType also writes it.
        payAmount = value;
    }

    @Override
    public int getSourcePriority() {
        return payAmount;
    }

    @Override
    public int getPriority() {
        return getRequest().slotConfig.config.priority;
    }

    @Override
    public int getWaterfallLevel() {
        return loadStatus;
    }

    @Override
    public double getFloorPrice() {
        return price;
    }

    @Override
    public String getSlotKey() {
        return getRequest().requestId;
    }

    @Override
    public String getScene() {
        return getRequest().slotConfig.config.scene;
    }

    @Override
    public String getLabel() {
        return adTitle;
    }

    @Override
    public boolean isVideo() {
        return getRequest().slotConfig.isVideo();
    }

    @Override
    public String getErrorMessage() {
        // Returns the request id, the same value as getSlotKey; the render subclass compares this
        // value in isSameAdAs.
        return getRequest().requestId;
    }

    @Override
    public int getLoadCount() {
        return interactionType;
    }

    @Override
    public int getAdSource() {
        // Reads viewWidth, set through setViewWidth.
        return viewWidth;
    }

    @Override
    public int getAdType() {
        return getRequest().slotConfig.config.adType;
    }

    @Override
    public int getBehavior() {
        return adType;
    }

    @Override
    public void setLoadStatus(int value) {
        loadStatus = value;
    }

    @Override
    public boolean isClicked() {
        return getRequest().slotConfig.config.clickType != 1;
    }

    @Override
    public AdResponseInfo getResponse() {
        return adInfo;
    }

    @Override
    public int getSourceIndex() {
        // Returns adExtra from setAdExtra; the sourceIndex field is read through getSourceIndex2
        // instead.
        return adExtra;
    }

    @Override
    public int getSourceType() {
        return getRequest().slotConfig.config.sourceType;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public int getClickCount() {
        return 0;
    }

    @Override
    public int getCtaStatus() {
        return ctaStatus;
    }

    /**
     * Stores the value as ctaStatus and copies the slot's positionIndex into adPosition. Video
     * slots then use ctaStatus as the base, and other slots use adPosition. That base becomes
     * showStatus, and payAmount is the base times sourceType divided by 100 in integer arithmetic.
     * Example: a non-video slot with positionIndex 3 and sourceType 250 gives showStatus 3 and
     * payAmount 750 / 100 = 7.
     */
    public void updateCtaType(int value) {
        ctaStatus = value;
        setAdPosition(request.slotConfig.config.positionIndex);
        if (isVideo()) {
            setShowStatus(ctaStatus);
            setSourcePriority(ctaStatus * getSourceType() / 100);
        } else {
            setShowStatus(adPosition);
            setSourcePriority(adPosition * getSourceType() / 100);
        }
    }

    @Override
    public boolean isSkipped() {
        return getRequest().slotConfig.config.skipMode == 1;
    }

    @Override
    public int getFillRate() {
        return getRequest().slotConfig.config.fillRate;
    }

    @Override
    public int getShowCount() {
        return getRequest().slotConfig.config.showCount;
    }

    @Override
    public int getCloseCount() {
        // Reads viewHeight, set through setViewHeight.
        return viewHeight;
    }

    @Override
    public String getChannel() {
        return getRequest().slotConfig.config.scene;
    }

    @Override
    public AdRequest getRequest() {
        return request;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    public void setSourceIndex(int value) {
        sourceIndex = value;
    }

    public int getSourceIndex2() {
        return sourceIndex;
    }

    @Override
    public long getStartTime() {
        return createTime;
    }

    @Override
    public int getTemplateType() {
        return getRequest().slotConfig.config.templateType;
    }

    @Override
    public int getDisplayType() {
        return getRequest().slotConfig.config.displayType;
    }

    @Override
    public void bindView(BaseAdView view) {
        adView = view;
    }

    @Override
    public int getLayerIndex() {
        return adPosition;
    }

    @Override
    public int getTimeout() {
        // rank is written here by setFailCount, so this returns the last value passed to it.
        return rank;
    }

    @Override
    public void setFailCount(int length) {
        this.rank = length;
    }

    @Override
    public int getRetryCount() {
        return getRequest().slotConfig.config.retryCount;
    }

    @Override
    public String getAdUnitId() {
        // Returns adDescription from setAdDescription.
        return adDescription;
    }

    @Override
    public BaseAdView getAdView() {
        return adView;
    }

    @Override
    public int getFailTimes() {
        // showStatus comes from setShowStatus, which updateCtaType also calls.
        return showStatus;
    }

    public void setAdDescription(String value) {
        adDescription = value;
    }

    public void setViewHeight(int value) {
        viewHeight = value;
    }

    public void setAdExtra(int value) {
        adExtra = value;
    }

    public void setAdData(T value) {
        adData = value;
    }

    public void setAdPosition(int value) {
        adPosition = value;
    }

    public void setViewWidth(int value) {
        viewWidth = value;
    }

    @Override
    public void setShowStatus(int value) {
        showStatus = value;
    }

    public void setBehaviorType(int value) {
        adType = value;
    }

    public void setAdTitle(String value) {
        adTitle = value;
    }

    public void setMinPrice(double value) {
        minPrice = value;
    }

    public void setPrice(double value) {
        price = value;
    }

    public void setBidPrice(double value) {
        bidPrice = value;
    }

    /**
     * Lifecycle hooks left to subclasses; the render subclass adds tracking in onClick and
     * onExposure.
     */
    public abstract void onClick();

    public abstract void onError(int code, String msg);

    public abstract void onExposure();

    public abstract void onPrepare();

    public abstract void onStart();

    public abstract void onRelease();
}
