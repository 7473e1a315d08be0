/*
 * A singleton that lets only one managed dialog show at a time through the dialogShowing flag.
 * showVipEndDialog sets the flag before showing, and nothing here clears it on its own.
 * onDialogDismissed must therefore be called when the dialog closes, or every later request is
 * refused.
 */
package com.evveza.adreader.view.dlg.base;

import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.ui.read.RechargeVipGuideDialog;

/**
 * Keeps the app's dialog fragments from piling up: a dialog it shows holds the slot until a dialog
 * reports itself dismissed ({@link #onDialogDismissed()}).
 */
public class DialogManager {

    private static final String TAG_VIP_END = "vipEndDialog";

    private static volatile DialogManager instance;

    /**
     * Guarded by this object's monitor: every method that reads or writes it is synchronized.
     */
    private boolean dialogShowing;

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Offers the recharge guide shown when a gifted VIP has run out, unless another dialog holds
     * the slot or the guide is already there.
     */
    public synchronized void showVipEndDialog(FragmentManager fragmentManager) {
        // The tag lookup refuses a second guide even when the flag is false, so a guide still in
        // the manager is never duplicated.
        if (dialogShowing || fragmentManager.findFragmentByTag(TAG_VIP_END) != null) {
            return;
        }
        dialogShowing = true;
        new RechargeVipGuideDialog().show(fragmentManager, TAG_VIP_END);
    }

    public synchronized boolean isDialogShowing() {
        return dialogShowing;
    }

    /** Called by a dialog when it goes away: the slot is free for the next one. */
    public synchronized void onDialogDismissed() {
        dialogShowing = false;
    }
}
