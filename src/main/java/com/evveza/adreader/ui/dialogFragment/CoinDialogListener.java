package com.evveza.adreader.ui.dialogFragment;

/**
 * Listeners of the app's confirm dialogs. A dialog is known by its tag (e.g. "tag_privacy").
 */
public class CoinDialogListener {

    /**
     * The answer to a confirm dialog: isOk is true for the confirm button, false for cancel.
     */
    public interface ConfirmListener {
        void confirmDialogResult(String tag, boolean isOk);
    }
}
