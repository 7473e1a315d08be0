/*
 * An eagerly created singleton that shows TipDialog confirm dialogs under one fixed tag and
 * returns the dialog so the caller can keep a handle on it.
 */
package com.evveza.adreader.view.dlg.base;

import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.view.dlg.TipDialog;

/**
 * Shows the app's confirm dialog ({@link TipDialog}): a tip with cancel and confirm buttons.
 */
public class DialogHelper {

    private static final String TAG_CONFIRM = "confirmDialog";

    private static final DialogHelper INSTANCE = new DialogHelper();

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the tip; empty button labels keep the layout's own, a positive rotation turns the tip
     * view. The listener hears which button closed it.
     */
    public TipDialog showConfirmDialog(FragmentManager fragmentManager, String tip, String cancelValue,
                                       String confirmValue, int rotate, TipDialog.Listener listener) {
        TipDialog dialog = TipDialog.newInstance(tip, cancelValue, confirmValue, rotate);
        // With a null listener setListener is never called, so the dialog is shown without a
        // listener being set here.
        if (listener != null) {
            dialog.setListener(listener);
        }
        dialog.show(fragmentManager, TAG_CONFIRM);
        return dialog;
    }
}
