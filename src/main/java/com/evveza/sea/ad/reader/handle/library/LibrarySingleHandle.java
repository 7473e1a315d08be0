/*
 * Requests a single native library ad through the LibrarySingleManager module, renders the first
 * result, and passes the view to the listener with a LibrarySingleListener attached. When the
 * module has no ad, the listener is told a countdown taken from the module's configured plan.
 * getAdCount reports the plan's total count, or 0 before a config exists.
 */
package com.evveza.sea.ad.reader.handle.library;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.ad.AdSwitch;
import com.evveza.sea.ad.base.handle.AdRequest;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.response.render.NativeAdContract;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.bi.AdBidder;
import com.evveza.sea.ad.reader.manager.library.LibrarySingleManager;

import java.util.List;

import adlibrary.LibraryCallback;

public class LibrarySingleHandle extends BaseAdHandler<NativeAdContract, LibraryCallback> {

    public LibrarySingleHandle(int adType, int placementId, int position) {
        super(adType, placementId, position);
        setModule(AdManager.getInstance().getModule(adType, LibrarySingleManager.class));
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
    public void onLoaded(List<NativeAdContract> adBinder) {
        NativeAdContract controller = adBinder.get(0);
        // Only the first contract is rendered; showSingleView runs once the view is ready.
        controller.renderInto(activity, this::showSingleView);
    }

    @Override
    public void onEmpty() {
        // countdown of the first configured item, 3 when none is set
        int delay = 0;
        // A null module or config leaves delay at 0, which becomes 3 below.
        if (null != module && null != module.config) {
            // Primary items take precedence over backup items, and only the first item of the
            // chosen list is read. Example: with no primary items and a first backup countdown of
            // 5, delay is 5.
            if (module.config.plan.primaryItems.size() > 0){
                delay = module.config.plan.primaryItems.get(0).countdown;
            } else if (module.config.plan.backupItems.size() > 0) {
                delay = module.config.plan.backupItems.get(0).countdown;
            }
        }
        // Zero or negative countdowns fall back to 3; for example, a first primary countdown of -1
        // gives 3.
        delay = delay > 0 ? delay : 3;
        listener.onCountdown(delay);
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void load(Activity context) {
        super.load(context);
        if (AdSwitch.isBlocked()) return;
        AdRequest request = requestBuilder.build();
        AdBidder.bid(request.source, request.adType);
        // Unlike the floating handles, no prepare call is made before the request.
        module.request(context, request, false, this);
    }

    private void showSingleView(SingleAdView adView) {
        listener.onRenderView(adView);
        adView.setListener(new LibrarySingleListener(this, adView));
    }

    public int getAdCount() {
        // Returns 0 until the module has a config; module itself must already be set.
        if (module.config == null) return 0;
        return module.config.plan.totalCount;
    }
}
