/*
 * Callbacks from an unlock view to its presenter for recharge, auto-buy and unlock clicks.
 */
package com.evveza.adreader.ui.read.readPage.paying;

public interface UnlockActions {
    /**
     * 前往充值
     */
    void onRecharge();

    /**
     * 设置自动购买
     */
    void onAutoBuy(boolean autoBuy);

    void onUnlockClick();
}
