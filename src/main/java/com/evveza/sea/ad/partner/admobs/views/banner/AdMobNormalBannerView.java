/*
 * Normal banner for an AdmobFeedAd, using the ad_admob_banner_normal layout. isMediaReady counts
 * media as ready only when the ad has MediaContent. bindMediaView passes that content to the media
 * view when it is a MediaView. bindAd registers the headline, body, media, call-to-action and icon
 * views on the NativeAdView container before the base binding runs.
 */
package com.evveza.sea.ad.partner.admobs.views.banner;

import android.content.Context;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.view.single.AdViewHolder;
import com.evveza.sea.ad.partner.admobs.feed.AdmobFeedAd;
import com.evveza.sea.ad.partner.base.views.banner.BannerAdNormalBase;

/**
 * AdMob普通信息流
 */
public class AdMobNormalBannerView extends BannerAdNormalBase<AdmobFeedAd> {
    public AdMobNormalBannerView(Context context, AdmobFeedAd feedAd, AdViewHolder viewHolder) {
        super(context, feedAd, viewHolder);
    }

    @Override
    protected boolean isMediaReady(Context context) {
        // The Context argument is not used. Only a non-null MediaContent from the feed ad makes
        // this true.
        return feedAd.getMediaContent() != null;
    }

    @Override
    public void bindMediaView() {
        super.bindMediaView();
        MediaContent mediaContent = feedAd.getMediaContent();
        // The instanceof check skips a media view of any other type rather than casting it, so
        // such a layout still binds media without failing here.
        if (mediaContent != null && mediaView instanceof MediaView) {
            ((MediaView) mediaView).setMediaContent(mediaContent);
        }
    }

    @Override
    public void bindAd(AdResponseListener listener) {
        // container must be a NativeAdView. All five asset views are registered before
        // super.bindAd is called.
        NativeAdView view = (NativeAdView) container;
        view.setHeadlineView(headlineView);
        view.setBodyView(bodyView);
        view.setMediaView((MediaView) mediaView);
        view.setCallToActionView(callToActionView);
        view.setIconView(iconView);
        super.bindAd(listener);
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_banner_normal;
    }


    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_admob;
    }

    @Override
    public int getBadgeType() {
        return 0;
    }
}
