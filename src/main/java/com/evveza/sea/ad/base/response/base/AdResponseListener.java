/*
 * Callbacks for an ad's load, error, click, show, close, dismiss, reward and download-start
 * events; four of them carry the AdController involved.
 */
package com.evveza.sea.ad.base.response.base;

import app.adcallback.AdController;

public interface AdResponseListener {
    void onAdLoaded(AdController adController);

    void onAdError(int code, String msg);

    void onAdClick(AdController adController);

    void onAdShow(AdController adController);

    void onAdClose2();

    void onAdDismiss();

    void onAdReward(AdController adController);

    void onStartDownload();
}
