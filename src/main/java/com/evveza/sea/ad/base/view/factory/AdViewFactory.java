/*
 * Routes ad responses to rendering code chosen by their integer layout code. bindView handles
 * native, splash, reward and group layouts against view holders. renderView handles template
 * renderers against TemplateAdView, and the static createScreenGroup builds multi-ad groups from a
 * list. Subclasses supply the abstract render methods; onRenderStart, onRenderEnd and
 * createTemplate have defaults. The runtime types of the ad and view must match each layout's
 * casts, or a ClassCastException is thrown. Unknown layouts are silently ignored by all three
 * dispatchers.
 */
package com.evveza.sea.ad.base.view.factory;

import android.content.Context;

import com.evveza.sea.ad.base.response.base.render.RenderAdResponse;
import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.ad.base.response.splash.SplashAdInfo;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.base.ViewContent;
import com.evveza.sea.ad.base.view.group.AdGroupListener;
import com.evveza.sea.ad.base.view.single.AdViewHolder;
import com.evveza.sea.ad.base.view.splash.SplashAdView;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.partner.base.views.library.LibraryTemplateAdView;
import com.evveza.sea.ad.partner.base.views.screen.ScreenTemplateAdView;
import com.evveza.sea.ad.reader.view.group.banner.DualBannerAdGroup;
import com.evveza.sea.ad.reader.view.group.screen.AcrossDualScreenGroup;
import com.evveza.sea.ad.reader.view.group.screen.FourSpellScreenGroup;
import com.evveza.sea.ad.reader.view.group.screen.MixtureThreeScreenGroup;
import com.evveza.sea.ad.reader.view.group.screen.SixSpellScreenGroup;
import com.evveza.sea.ad.reader.view.group.screen.VerticalDualScreenGroup;

import java.util.List;

public abstract class AdViewFactory {

    public abstract void renderCommonAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    public abstract void renderDialogAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    public abstract void renderNativeAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    public abstract void renderCardAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    public abstract void renderInlineAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    public abstract void renderPopupAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    protected abstract void renderTemplateAd(Context context, TemplateRenderer templateRenderer, TemplateAdView adView);

    public abstract void renderFullScreenAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    /**
     * Used by bindView for layout 102 when the ad source is 64; the ad arrives cast to
     * customad.CustomRenderAd.
     */
    public abstract void renderRewardVideo(Context context, customad.CustomRenderAd screenScreenAdInfo, AdViewHolder adViewHolder);

    public abstract void renderFeedAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    public abstract void renderSlideAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    /**
     * Called by renderView for layouts 230, 231, 232, 301 and 303.
     */
    public abstract void renderTemplateView(Context context, TemplateRenderer templateRenderer, TemplateAdView adView);

    /**
     * No-op hook that bindView calls for layout 5001, just as onRenderEnd is called for 5002;
     * subclasses override these to react.
     */
    public void onRenderStart(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder) {
    }

    public void onRenderEnd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder) {
    }

    public <Ad extends RenderAdResponse, T extends ViewContent> void bindView(Context context, Ad adContract, T view2) {
        // Codes 230, 231, 301 and 303 also appear in renderView. Here they go to full-screen or
        // slide rendering with a NativeAdContract; there they take the template path. The
        // dispatcher the caller picks decides which happens.
        switch (adContract.getLayout()) {
            case 100:
            case 101:
            case 408:
                // Layouts 100, 101 and 408 need a SplashAdInfo and a SplashAdView.
                renderSplashAd(context, (SplashAdInfo) adContract, (SplashAdView) view2);
                return;
            case 102:
                // Layout 102 is checked in order: ad source 64 goes to reward video, then a feed
                // style goes to renderFeedAd, and anything else goes to renderPopupAd.
                if (adContract.getAdInfo().getAdSource() == 64) {
                    renderRewardVideo(context, (customad.CustomRenderAd) adContract, (AdViewHolder) view2);
                    return;
                }
                if (adContract.isFeedStyle()) {
                    renderFeedAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                    return;
                }
                renderPopupAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 200:
                renderNativeAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 202:
                renderCommonAd( context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 230:
            case 231:
                renderFullScreenAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 301:
            case 303:
                renderSlideAd( context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 302:
            case 304:
                renderBannerAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 402:
                renderInlineAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 404:
                renderScreenAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 405:
                // Layout 405 chooses between renderRewardFeed and renderGridAd on ad source 64.
                if (adContract.getAdInfo().getAdSource() == 64) {
                    renderRewardFeed(context, (customad.CustomRenderAd) adContract, (AdViewHolder) view2);
                    return;
                }
                renderGridAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 406:
                // Layout 406 behaves like 405 only when the show state is 0. Any other show state
                // goes to renderFeedGroup whatever the ad source; for example, show state 1 with
                // source 64 still renders a feed group.
                if (adContract.getShowState() == 0) {
                    if (adContract.getAdInfo().getAdSource() == 64) {
                        renderRewardFeed(context, (customad.CustomRenderAd) adContract, (AdViewHolder) view2);
                        return;
                    }
                    renderGridAd( context, (NativeAdContract) adContract, (AdViewHolder) view2);
                    return;
                }
                renderFeedGroup( context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 407:
                renderRewardAd(context, (customad.CustomRenderAd) adContract, (AdViewHolder) view2);
                return;
            case 416:
            case 417:
                renderFeedGroup(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 700:
                renderDialogAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 900:
                renderCardAd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 5001:
                onRenderStart(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            case 5002:
                onRenderEnd(context, (NativeAdContract) adContract, (AdViewHolder) view2);
                return;
            default:
                // Unmatched layouts return without rendering and without error.
                return;
        }
    }

    /**
     * Default view for layout 420; override to supply another TemplateAdView wrapper. The new
     * instance is not stored, so any effect comes from its constructor.
     */
    public void createTemplate(Context context, TemplateRenderer nativeAdContract, TemplateAdView adViewHolder) {
        new ScreenTemplateAdView(context, nativeAdContract, adViewHolder);
    }

    /**
     * Receives layouts 302 and 304 from bindView.
     */
    public abstract void renderBannerAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    public <Ad extends RenderAdResponse, T extends ViewContent> void renderView(Context context, Ad ad, T content) {
        // Every handled layout casts the ad to TemplateRenderer and the content to TemplateAdView.
        switch (ad.getLayout()) {
            case 201:
                // Layout 201 cannot be overridden through a hook: it always constructs a
                // LibraryTemplateAdView directly.
                new LibraryTemplateAdView(context, (TemplateRenderer) ad, (TemplateAdView) content);
                return;
            case 230:
            case 231:
            case 232:
            case 301:
            case 303:
                renderTemplateView(context, (TemplateRenderer) ad, (TemplateAdView) content);
                return;
            case 420:
                createTemplate(context, (TemplateRenderer) ad, (TemplateAdView) content);
                return;
            default:
                return;
        }
    }

    /**
     * Receives layout 404 from bindView.
     */
    public abstract void renderScreenAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    /**
     * Receives layout 406 with a non-zero show state, plus 416 and 417.
     */
    public abstract void renderFeedGroup(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    /**
     * Receives 405, and 406 with show state 0, when the ad source is not 64.
     */
    public abstract void renderGridAd(Context context, NativeAdContract nativeAdContract, AdViewHolder adViewHolder);

    /**
     * Receives 405, and 406 with show state 0, when the ad source is 64.
     */
    public abstract void renderRewardFeed(Context context, customad.CustomRenderAd screenScreenAdInfo, AdViewHolder adViewHolder);

    /**
     * Receives layout 407; the ad must be a customad.CustomRenderAd.
     */
    public abstract void renderRewardAd(Context context, customad.CustomRenderAd screenScreenAdInfo, AdViewHolder adViewHolder);

    public abstract void renderSplashAd(Context context, SplashAdInfo splashAdInfo, SplashAdView splashAdView);

    /**
     * Static, so subclasses cannot override it. It maps group layouts to concrete group classes,
     * each built from the whole list and the listener, and keeps no reference to the group. The
     * codes match bindView's multi-ad cases; for example, 404 there calls renderScreenAd and here
     * builds an AcrossDualScreenGroup.
     */
    public static void createScreenGroup(Context context, int layout, List<RenderAdResponse> list, AdGroupListener refreshScreenViewInterface) {
        switch (layout) {
            case 302:
            case 304:
                new DualBannerAdGroup(context, list, refreshScreenViewInterface);
                return;
            case 404:
                new AcrossDualScreenGroup(context, list, refreshScreenViewInterface);
                return;
            case 405:
                new VerticalDualScreenGroup(context, list, refreshScreenViewInterface);
                return;
            case 406:
                new MixtureThreeScreenGroup(context, list, refreshScreenViewInterface);
                return;
            case 416:
                new FourSpellScreenGroup(context, list, refreshScreenViewInterface);
                return;
            case 417:
                new SixSpellScreenGroup(context, list, refreshScreenViewInterface);
                return;
            default:
                return;
        }
    }
}
