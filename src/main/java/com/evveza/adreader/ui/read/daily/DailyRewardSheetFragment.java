/*
 * Bottom-sheet variant: its factory fills the same arguments as the centred one, and
 * onCreateDialog replaces the window with a Material BottomSheetDialog, so the shared layout
 * slides up from the bottom.
 */
package com.evveza.adreader.ui.read.daily;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The daily reward offer as a bottom sheet (the float config's daily mode).
 */
public class DailyRewardSheetFragment extends DailyRewardSheet {

    public static DailyRewardSheetFragment newInstance(int rewardId, int state) {
        DailyRewardSheetFragment fragment = new DailyRewardSheetFragment();
        fragment.setArguments(args(rewardId, state));
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getTheme passes on the fragment's style theme, so a theme set with setStyle also applies
        // to the sheet.
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
