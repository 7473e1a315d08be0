/*
 * Routes events from a template library ad back to LibraryHandle's listener. It holds the
 * SingleAdView produced by showView, so a click hands that same view back through onViewReady.
 * LibraryHandle creates it only on the template path.
 */
package com.evveza.sea.ad.reader.handle.library;

import app.adcallback.AdController;
import com.evveza.sea.ad.base.response.base.AdResponseHelper;
import com.evveza.sea.ad.base.response.base.AdResponseListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;

class LibraryTemplateListener implements AdResponseListener {
    private final LibraryHandle owner;
    /**
     * The template view this listener belongs to, returned to the handle's listener on click.
     */
    private final SingleAdView view;

    LibraryTemplateListener(LibraryHandle owner, SingleAdView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onStartDownload() {
        // Not applicable here
    }

    @Override
    public void onAdLoaded(AdController adController) {
        owner.listener.onAdLoaded(adController);
    }

    @Override
    public void onAdShow(AdController adController) {
        // Registers this object with the controller so its later click, reward and error events
        // arrive here.
        AdResponseHelper.attachListener(this, adController);
    }

    @Override
    public void onAdClose2() {
        // Not applicable here
    }

    @Override
    public void onAdDismiss() {
        // Not applicable here
    }

    @Override
    public void onAdClick(AdController adController) {
        owner.listener.onViewReady(view);
    }

    @Override
    public void onAdReward(AdController adController) {
        // A controller reward is reported to the handle's listener as onComplete.
        owner.listener.onComplete();
    }

    @Override
    public void onAdError(int code, String msg) {
        owner.listener.onError(code, msg);
    }
}
