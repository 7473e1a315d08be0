/*
 * Callback for one shown pop-up ad. It passes itself to AdResponseHelper when the ad shows,
 * destroys the ad and clears the handler's state on click, and increments the stored exposure
 * count on reward.
 */
package com.evveza.sea.ad.reader.handle.pop;

import app.adcallback.AdController;
import com.evveza.sea.ad.base.response.base.AdResponseHelper;
import com.evveza.sea.ad.base.response.insert.InsertCallback;

import visibility.ButtonVisibility;

class PopAdEnterListener implements InsertCallback {

    final PopAdEnterHandler handler;

    PopAdEnterListener(PopAdEnterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdLoaded(AdController ad) {

    }

    @Override
    public void onAdError(int code, String message) {

    }

    @Override
    public void onAdClick(AdController ad) {
        // Clearing state also drops the handler's activity references.
        ad.destroy();
        handler.clearState();
    }

    @Override
    public void onAdShow(AdController ad) {
        AdResponseHelper.attachListener(this, ad);
    }

    @Override
    public void onAdClose2() {

    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onAdReward(AdController ac) {
        // Re-reads the persisted value before adding one, so the stored count is the base for the
        // increment.
        handler.exposedCount = ButtonVisibility.getInt("key_enter_pop_exposed_count");
        handler.exposedCount += 1;
        ButtonVisibility.putInt("key_enter_pop_exposed_count", handler.exposedCount);
    }
}
