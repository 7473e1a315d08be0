/*
 * Two-method contract through which callers show and hide the pro dialog.
 */
package com.evveza.adreader.ui.main;

public interface ProDialogView {
    void hideProDialog();

    void showProDialog();
}
