/*
 * Two-method callback that DailyRewardSheet calls; it is set with setListener.
 */
package com.evveza.adreader.ui.read.daily;

/**
 * What the daily reward sheet tells its owner: it was closed, or the user took the reward.
 */
public interface DailyRewardListener {
    void onDismiss();

    void onConfirm();
}
