/*
 * Forwards events from a rendered floating ad to the owning PersonalFloatingHandle's listener. The
 * owner's listener is read at each event, so it must stay set while the ad is shown.
 */
package com.evveza.sea.ad.reader.handle.floating;

import app.adcallback.AdController;
import com.evveza.sea.ad.base.response.base.AdResponseHelper;
import com.evveza.sea.ad.base.response.base.AdResponseListener;

class PersonalFloatingListener implements AdResponseListener {

    /**
     * Owning handle; its listener field is read anew at each event.
     */
    private final PersonalFloatingHandle owner;

    PersonalFloatingListener(PersonalFloatingHandle handle) {
        this.owner = handle;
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
        owner.listener.onAdClose();
    }

    @Override
    public void onAdReward(AdController adController) {
        // A controller reward surfaces as onComplete here; the handle's own onReward comes only
        // from a deferred close.
        owner.listener.onComplete();
    }

    @Override
    public void onAdError(int code, String msg) {
        owner.listener.onError(code, msg);
    }
}
