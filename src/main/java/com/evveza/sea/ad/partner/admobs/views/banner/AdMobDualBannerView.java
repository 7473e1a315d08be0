/*
 * Dual banner for an AdmobFeedAd, using the ad_admob_banner_dual layout. bindMediaView lets the
 * base bind first and then gives the ad's MediaContent to the media view. bindAd registers only
 * the headline, body and media views on the NativeAdView container, then runs the base binding.
 * The logo, badge type 0 and video layout are fixed values.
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
import com.evveza.sea.ad.partner.base.views.banner.BannerAdDualBase;

/**
 * AdMob左边封面，右边描述横图
 */
public class AdMobDualBannerView extends BannerAdDualBase<AdmobFeedAd> {
    public AdMobDualBannerView(Context context, AdmobFeedAd feedAd, AdViewHolder viewHolder) {
        super(context, feedAd, viewHolder);
    }

    @Override
    public void bindMediaView() {
        super.bindMediaView();
        // With no MediaContent the media view keeps whatever the base set. Otherwise mediaView
        // must be a MediaView, because the cast is unchecked.
        MediaContent mediaContent = feedAd.getMediaContent();
        if (mediaContent != null) {
            ((MediaView) mediaView).setMediaContent(mediaContent);
        }
    }

    @Override
    public void bindAd(AdResponseListener listener) {
        // container must be a NativeAdView or this cast throws ClassCastException. The asset views
        // are registered before super.bindAd runs.
        NativeAdView view = (NativeAdView) container;
        view.setHeadlineView(headlineView);
        view.setBodyView(bodyView);
        view.setMediaView((MediaView) mediaView);
        super.bindAd(listener);
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_banner_dual;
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
