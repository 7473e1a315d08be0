/*
 * Shows the mode-change confirmation dialog under a fixed tag, at most one at a time per fragment
 * manager, so the host can tell its result apart from other dialogs' results.
 */
package com.evveza.adreader.util;

import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.ui.dialogFragment.CoinDialogListener;

/**
 * The prompt to leave the basic mode for the normal one. The host answers it in
 * confirmDialogResult under the tag "tag_change_mode_normal".
 */
public class ModeDialogHelper {

    private static final String TAG_CHANGE_MODE_NORMAL = "tag_change_mode_normal";

    public static void showModeDialog(FragmentManager fragmentManager) {
        // A dialog with this tag is already attached, so a second tap does not stack another copy.
        if (fragmentManager.findFragmentByTag(TAG_CHANGE_MODE_NORMAL) != null) {
            return;
        }
        CoinDialogListener.newInstance(TAG_CHANGE_MODE_NORMAL, "", "", true)
                .show(fragmentManager, TAG_CHANGE_MODE_NORMAL);
    }
}
