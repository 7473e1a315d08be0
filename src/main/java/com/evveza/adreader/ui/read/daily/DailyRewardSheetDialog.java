/*
 * Centred variant: it adds only a factory and keeps DialogFragment's default dialog around the
 * base class's layout and buttons.
 */
package com.evveza.adreader.ui.read.daily;

/**
 * The daily reward offer as a centred dialog (the float config's other modes).
 */
public class DailyRewardSheetDialog extends DailyRewardSheet {

    public static DailyRewardSheetDialog newInstance(int rewardId, int state) {
        DailyRewardSheetDialog dialog = new DailyRewardSheetDialog();
        dialog.setArguments(args(rewardId, state));
        return dialog;
    }
}
