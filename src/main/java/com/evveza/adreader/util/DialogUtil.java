/*
 * Closes the dialogs that one fragment manager holds.
 */
package com.evveza.adreader.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Dialog helpers. */
public class DialogUtil {

    /** Dismisses every dialog fragment the manager shows. */
    public static void dismissDialogs(FragmentManager fm) {
        if (fm == null) return;
        // Only fragments held directly by this manager are seen, not those in child managers.
        // dismissAllowingStateLoss also works after the state has been saved, where dismiss would
        // throw.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
    }
}
