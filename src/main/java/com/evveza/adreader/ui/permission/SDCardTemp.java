/*
 * Describes a permission request for PermissionDialogHelper: the permissions to ask for, and empty
 * hooks for the explanation dialog and its two buttons. Subclasses override these to change the
 * permissions or to react to the dialog.
 */
package com.evveza.adreader.ui.permission;

import android.Manifest;

/**
 * What PermissionDialogHelper asks for: the storage read permission. The hooks hear the
 * explanation dialog (shown when the permission was refused for good) and its two buttons.
 */
public class SDCardTemp {

    /**
     * The read permission only; MultiSDCardTemp overrides this to add the write permission.
     */
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** The explanation dialog (cancel / settings) is shown. */
    public void onConfirmShow() {
    }

    /** Its cancel button was pressed. */
    public void onCancelClick() {
    }

    /** Its settings button was pressed; the app's settings page opens. */
    public void onSetClick() {
    }
}
