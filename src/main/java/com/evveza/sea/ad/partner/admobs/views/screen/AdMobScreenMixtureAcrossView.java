/*
 * Full-screen mixture-across view for an AdmobFeedAd, inflated from
 * ad_admob_screen_mixture_across. bindMediaView gives the ad's MediaContent to the media view
 * after the base binding. bindAd raises the container and asset views, registers headline, body,
 * media and icon on the NativeAdView container, and then calls the base bindAd. No call-to-action
 * view is registered here.
 */
package com.evveza.sea.ad.partner.admobs.views.screen;

import android.content.Context;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.partner.admobs.feed.AdmobFeedAd;
import com.evveza.sea.ad.base.view.single.AdViewHolder;
import com.evveza.sea.ad.partner.base.views.screen.BaseScreenMixtureView;

/**
 * AdMob 上角标 下标题 右详情 全屏图
 */
public class AdMobScreenMixtureAcrossView extends BaseScreenMixtureView<AdmobFeedAd> {

    public AdMobScreenMixtureAcrossView(Context context, AdmobFeedAd feedAd, AdViewHolder viewHolder) {
        super(context, feedAd, viewHolder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_screen_mixture_across;
    }

    @Override
    public void bindMediaView() {
        super.bindMediaView();
        MediaContent mediaContent = feedAd.getMediaContent();
        // When MediaContent is null the step is skipped. Otherwise mediaView is cast to MediaView
        // without a check.
        if (mediaContent != null) {
            ((MediaView) mediaView).setMediaContent(mediaContent);
        }
    }

    @Override
    public void bindAd(AdResponseListener listener) {
        NativeAdView adView = (NativeAdView) container;
        // Each bringToFront moves its view to the end of its parent's child list, so later calls
        // draw on top. closeView is raised last, so it lies above the other raised siblings.
        container.bringToFront();
        headlineView.bringToFront();
        bodyView.bringToFront();
        mediaView.bringToFront();
        iconView.bringToFront();
        closeView.bringToFront();
        // Registration comes after the raising and before super.bindAd. closeView is raised only,
        // not registered.
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setMediaView((MediaView) mediaView);
        adView.setIconView(iconView);
        super.bindAd(listener);
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_admob;
    }

    @Override
    public int getBadgeType() {
        return 0;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_video_height_wrap_layout;
    }
}
