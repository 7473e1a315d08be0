/*
 * Relays events from an insert ad shown by FloatCoinHandle to that handle's FloatCoinListener.
 * Each relay is skipped when no listener is set. On a reward event it first asks the owner to
 * report the reward to the server, using the ad's creative id and the owner's slot id, and then
 * signals completion.
 */
package com.evveza.sea.ad.reader.handle.floating;

import app.adcallback.AdController;
import com.evveza.sea.ad.base.response.base.AdResponseHelper;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

class CoinAdListener implements InsertCallback {
    /**
     * The owning handle; its package-private listener and slotId fields are read directly at each
     * event, so later changes to them take effect.
     */
    private final FloatCoinHandle owner;

    CoinAdListener(FloatCoinHandle owner) {
        this.owner = owner;
    }

    @Override
    public void onStartDownload() {
        // Not applicable here
    }

    @Override
    public void onAdLoaded(AdController adController) {
        if (owner.listener != null) owner.listener.onAdLoaded(adController);
    }

    @Override
    public void onAdShow(AdController adController) {
        // Registers this object with the shown controller so that the controller's later click,
        // reward and error events arrive here.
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
        if (owner.listener != null) owner.listener.onAdClose();
    }

    @Override
    public void onAdReward(AdController adController) {
        String creativeId = adController.getAdInfo().getCreativeId();
        // requestReward only starts an asynchronous server call, so the onComplete below fires at
        // once, before the reply becomes onRewardGranted or onError.
        owner.requestReward(creativeId, owner.slotId);
        if (owner.listener != null) owner.listener.onComplete();
    }

    @Override
    public void onAdError(int code, String msg) {
        if (owner.listener != null) owner.listener.onError(code, msg);
    }
}
