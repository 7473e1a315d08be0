/*
 * Callbacks for the floating coin ad that add reward-granted and close events to AdEventCallback.
 */
package com.evveza.sea.ad.reader.handle.floating;

import adevent.AdEventCallback;

public interface FloatCoinListener extends AdEventCallback {

    /**
     * 获得奖励
     */
    void onRewardGranted();

    void onAdClose();
}
