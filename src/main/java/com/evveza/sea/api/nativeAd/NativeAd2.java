package com.evveza.sea.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.sea.api.control.AdControl;
import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.response.AdResponse;
import com.evveza.sea.api.response.AdResponseExt;

import admaterial.ExtraMaterial;
import admaterial.IconMaterial;
import admaterial.ImageMaterial;
import admaterial.MediaEventHandler;
import mediaview.MediaViewParams;

import java.util.List;

/**
 * Contract for one native ad: its materials, urls, video view, click handling, reporting and
 * lifecycle. AbstractNativeAd implements the shared parts.
 */
public interface NativeAd2 {

    /**
     * ad description
     */
    String getDescription();

    /**
     * @return title
     */
    String getTitle();

    /**
     * Register the view to display
     */
    void registerView(View view);

    /**
     * @return sourceType
     */
    int getSource();

    /**
     * @return controller
     */
    AdControl getAdControl();

    /**
     * @return image material
     */
    ImageMaterial getImageMaterial();

    /**
     * @return logo material
     */
    IconMaterial getLogoMaterial();

    ExtraMaterial getExtraMaterial();

    /**
     * @return ad app info
     */
    ApiAppInfo getAppInfo();

    int getDisplayType();

    /**
     * @return display type
     */
    int getShowType();

    /**
     * @return adType
     */
    int getAdType();

    /**
     * @return creative type
     */
    int getCreativeType();

    /**
     * @return op type
     */
    int getBehavior();

    /**
     * @return url shown before the video plays
     */
    String getDeepLink();

    /**
     * @return landing url
     */
    String getLandingUrl();

    /**
     * @return action button text
     */
    String getButtonText();

    /**
     * @return footer text
     */
    String getFooterText();

    /**
     * @return deeplink url
     */
    String getDeeplinkUrl();

    String getExtraText();

    /**
     * @param reportType report type
     * @param progress progress
     * @param reason reportReason
     */
    void reportEvent(int reportType, int progress, String reason);

    /**
     * @return handler for video playback events
     */
    MediaEventHandler getSourceInfo();

    /**
     * @return image urls
     */
    List<String> getImageUrls();


    /**
     * @return image width
     */
    int getImageWidth();

    /**
     * @return video urls
     */
    String getVideoUrl();

    /**
     * @return video height
     */
    int getVideoHeight();

    /**
     * @return video width
     */
    int getVideoWidth();


    /**
     * @return the video view, or null when the ad is not a video
     */
    ApiMediaView createMediaView(Context context, MediaViewParams mediaViewParams);

    /**
     * @return adResponse extData
     */
    AdResponseExt getAdResponseExt();

    /**
     * @return adResponse base data
     */
    AdResponse getAdResponse();

    /**
     * @return download status
     */
    int getDownloadStatus();

    /**
     * @return media type, 2 for video
     */
    int getMediaType();

    /**
     * @param activity activity
     * @param actionType actionType 13 deepLink 14 download
     */
    void handleClick(Activity activity,int actionType);

    /**
     *Listen to ad clicking.
     */
    void setActionHandler(AdActionHandler obj) ;

    void onAdClose();

    /**
     * Host lifecycle hooks. AbstractNativeAd leaves pause and resume empty, and its onDestroy only
     * drops the response.
     */
    void onPause();

    void onResume();

    void onDestroy();

    /**
     * Stores touch data from the click; AbstractNativeAd keeps only the last value set.
     */
    void setTouchInfo(TouchInfo info);

    /**
     * In AbstractNativeAd this is the posId passed to bind.
     */
    String getSlotId() ;

    /**
     * @return play postion
     */
    int getPlayPosition();

    /**
     *  set current play position
     * @param playPosition play postion
     */
    void setPlayPosition(int playPosition);

    /**
     * Whether it can be skipped.
     */
    boolean isSkippable();

    int getCountdown();

    String getAdMarkup();

    /**
     * Paired with getAdMarkup above; both come from the concrete ad.
     */
    String getId();

    /**
     * @return play duration
     */
    long getPlayDuration();

    /**
     * current play progress
     * @return percent
     */
    int getProgressPercent();

    /**
     * If the ad has expired
     */

    boolean isExpired();

    boolean isVideoAd();

    /**
     * Image set as the player's after url when it is not empty.
     */
    String getEndImageUrl();


}
