/*
 * Describes one loaded ad: its request, response and bound view, counters for loads, shows,
 * clicks, closes, retries and failures, price and floor price, waterfall level and source
 * priority, and display attributes. It also offers setters for load and show status codes, retry
 * limit, source priority and failure count, which let callers update the ad's state.
 */
package app.adcallback;

import com.anythink.core.api.ATAdInfo;
import com.evveza.sea.ad.base.request.AdRequest;
import com.evveza.sea.ad.base.response.base.AdResponseInfo;
import com.evveza.sea.ad.base.view.base.BaseAdView;

public interface AdInfo {

    BaseAdView getAdView();

    AdRequest getRequest();

    boolean isValid();

    void bindView(BaseAdView view);

    boolean isAdReady();

    void setLoadStatus(int code);

    void setShowStatus(int code);

    AdResponseInfo getResponse();

    String getNetworkName();

    int getBehavior();

    String getCreativeId();

    int getLoadCount();

    int getShowCount();

    int getClickCount();

    int getAdType();

    int getAdSource();

    int getSourceType();

    double getPrice();

    int getPriority();

    int getSourcePriority();

    int getCtaStatus();

    String getImageUrl();

    double getFloorPrice();

    boolean isExpired();

    int getLayerIndex();

    int getWaterfallLevel();

    void setSourcePriority(int priority);

    int getSourceIndex();

    int getFillRate();

    /**
     * Gives the AnyThink SDK's own ad info alongside the fields above.
     */
    ATAdInfo getAnyThinkInfo();

    String getErrorMessage();

    String getChannel();

    String getScene();

    String getLabel();

    String getAdUnitId();

    int getTimeout();

    int getDisplayType();

    int getCloseCount();

    void setMaxRetry(int maxRetry);

    String getSlotKey();

    boolean isClicked();

    int getTemplateType();

    int getRetryCount();

    boolean isVideo();

    long getStartTime();

    double getRevenue();

    boolean isSkipped();

    void setFailCount(int failure);

    int getFailTimes();

}
