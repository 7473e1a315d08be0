/*
 * Full-screen dual-across view for an AdmobFeedAd, inflated from ad_admob_screen_dual_across.
 * bindMediaView gives the ad's MediaContent to the media view after the base binding. bindAd
 * brings the container and each asset view to the front of its parent's drawing order. It then
 * registers headline, body, media, call-to-action and icon on the NativeAdView and runs the base
 * binding.
 */
package com.evveza.sea.ad.partner.admobs.views.screen;

import android.content.Context;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.view.single.AdViewHolder;
import com.evveza.sea.ad.partner.admobs.feed.AdmobFeedAd;
import com.evveza.sea.ad.partner.base.views.screen.BaseScreenView;

/**
 * AdMob 上左标题下右详情 图片全覆盖
 */
public class AdMobScreenDualAcrossView extends BaseScreenView<AdmobFeedAd> {

    public AdMobScreenDualAcrossView(Context context, AdmobFeedAd feedAd, AdViewHolder viewHolder) {
        super(context, feedAd, viewHolder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_screen_dual_across;
    }

    @Override
    public void bindMediaView() {
        super.bindMediaView();
        // A null MediaContent skips this step. Otherwise mediaView must be a MediaView, because
        // the cast is unchecked.
        MediaContent mediaContent = feedAd.getMediaContent();
        if (mediaContent != null) {
            ((MediaView) mediaView).setMediaContent(mediaContent);
        }
    }

    @Override
    public void bindAd(AdResponseListener listener) {
        NativeAdView view = (NativeAdView) container;
        // bringToFront moves a view to the end of its parent's child list, so among siblings the
        // later call ends on top. closeView is raised last, so it is drawn above the other raised
        // views that share its parent.
        container.bringToFront();
        headlineView.bringToFront();
        bodyView.bringToFront();
        mediaView.bringToFront();
        iconView.bringToFront();
        callToActionView.bringToFront();
        closeView.bringToFront();
        // closeView is raised but not registered as an asset view. Registration happens before
        // super.bindAd.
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
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_admob;
    }

    @Override
    public int getBadgeType() {
        return 0;
    }
}
