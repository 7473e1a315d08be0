package com.evveza.adreader.ui.read.readPage.paying;

public final class UnlockHelper {
    /**
     * Shared auto-buy entry point, called from FreeUnlockPresenter.onAutoBuy.
     */
    public static void handleAutoBuy(UnlockActions actions, boolean autoBuy) {
    }
}
