/*
 * Requests a library ad through the LibraryAdManager module and shows the first returned
 * controller according to its kind: template controllers through showView, native ones through
 * renderInto. Both paths hand the finished SingleAdView to the listener's onRenderView. They then
 * attach a listener of the matching kind, which routes click, reward and error events back to this
 * handle's listener. An empty result is reported as a countdown of zero.
 */
package com.evveza.sea.ad.reader.handle.library;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.AdSwitch;
import com.evveza.sea.ad.base.handle.AdRequest;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.bi.AdBidder;
import com.evveza.sea.ad.reader.manager.library.LibraryAdManager;

import java.util.List;

import app.adcallback.AdController;
import adlibrary.LibraryCallback;

public class LibraryHandle extends BaseAdHandler<AdController, LibraryCallback> {

    public LibraryHandle(int adType, int placementId, int position) {
        super(adType, placementId, position);
        setModule(AdManager.getInstance().getModule(adType, LibraryAdManager.class));
        // Built once and reused, so every load requests the same type, position and place id.
        requestBuilder = new AdRequest.AdRequestBuilder()
                .setAdType(this.adType)
                .setPosition(positionId)
                .setPlaceId(placeId)
                .setSourceType(this.adType)
                .setExtra("");
    }

    @Override
    public void onConfigChange(Context ctx, boolean forceLoad, boolean forceDestroy) {
        // Not applicable here
    }

    @Override
    public void onDestroy(Context reader) {
        // Not applicable here
    }

    @Override
    public void onLoaded(List<AdController> adBinder) {
        // Only the first controller is used; one that is neither a template nor a native contract
        // leaves the listener without any callback.
        AdController controller = adBinder.get(0);
        // Template is checked first, so a controller implementing both interfaces takes the
        // template path.
        if (controller instanceof TemplateRenderer) {
            bindTemplateAd((TemplateRenderer) controller);
        } else if (controller instanceof NativeAdContract) {
            bindRenderAd((NativeAdContract) controller);
        }
    }

    private void bindRenderAd(NativeAdContract controller) {
        controller.renderInto(activity, this::showRenderView);
    }

    private void bindTemplateAd(TemplateRenderer controller) {
        controller.showView(activity, this::showTemplateView);
    }

    @Override
    public void onEmpty() {
        // No configured countdown is looked up here, so the listener always receives 0 on an empty
        // result.
        listener.onCountdown(0);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void load(Activity context) {
        super.load(context);
        // While ads are switched off, load returns after super.load without requesting.
        if (AdSwitch.isBlocked()) return;
        AdRequest request = requestBuilder.build();
        AdBidder.bid(request.source, request.adType);
        // The module answers on this handle through onLoaded, onEmpty or onError.
        module.request(context, request, false, this);
    }

    private void showRenderView(SingleAdView adView) {
        listener.onRenderView(adView);
        // The view is given to the listener first; the attached listener keeps the same view so a
        // click can hand it back.
        adView.setListener(new LibraryRenderListener(this, adView));
    }

    private void showTemplateView(SingleAdView adView) {
        listener.onRenderView(adView);
        adView.setListener(new LibraryTemplateListener(this, adView));
    }
}
