/*
 * Adapts the sheet's DailyRewardListener to the reader's names: the default onDismiss forwards to
 * onAttach and onConfirm forwards to onRefresh, so an implementer writes only those two.
 */
package com.evveza.adreader.ui.read.daily;

/**
 * The reader's side of the daily reward sheet, under the reader's names: onAttach when the sheet
 * closes, onRefresh when the reward was taken and the reader redraws.
 */
public interface DailyReadCallback extends DailyRewardListener {
    void onAttach();

    void onRefresh();

    @Override
    default void onDismiss() {
        onAttach();
    }

    @Override
    default void onConfirm() {
        onRefresh();
    }
}
