/*
 * Full-screen highlight view for an AdmobFeedAd, inflated from ad_admob_screen_high_light. Media
 * is ready only when the ad has MediaContent, which bindMediaView passes to the media view if it
 * is a MediaView. bindAd raises the container and every asset view, including the AdChoices view
 * and an optional extra view. It then registers headline, body, media, call-to-action and icon on
 * the NativeAdView container before the base binding.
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
import com.evveza.sea.ad.partner.base.views.screen.BaseScreenHighLightView;

public class AdMobScreenHighLightView extends BaseScreenHighLightView<AdmobFeedAd> {
    public AdMobScreenHighLightView(Context context, AdmobFeedAd feedAd, AdViewHolder viewHolder) {
        super(context, feedAd, viewHolder);
    }

    @Override
    protected boolean isMediaReady(Context context) {
        // The Context is not consulted; only a non-null MediaContent counts.
        return feedAd.getMediaContent() != null;
    }

    @Override
    public void bindMediaView() {
        super.bindMediaView();
        MediaContent mediaContent = feedAd.getMediaContent();
        // The instanceof guard skips media views of another type instead of failing the cast.
        if (mediaContent != null && mediaView instanceof MediaView) {
            ((MediaView) mediaView).setMediaContent(mediaContent);
        }
    }

    @Override
    public void bindAd(AdResponseListener listener) {
        NativeAdView view = (NativeAdView) container;
        container.bringToFront();
        headlineView.bringToFront();
        bodyView.bringToFront();
        mediaView.bringToFront();
        callToActionView.bringToFront();
        iconView.bringToFront();
        closeView.bringToFront();
        // adChoicesView and then extraView are raised after closeView, so where they share its
        // parent they end above it. extraView is optional and is raised only when present.
        adChoicesView.bringToFront();
        if (extraView != null) {
            extraView.bringToFront();
        }
        // adChoicesView, closeView and extraView are raised but not registered as NativeAdView
        // assets.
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
        return R.layout.ad_admob_screen_high_light;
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
