/*
 * Thin wrapper over ActivityCompat.requestPermissions that does nothing for a null activity or a
 * null or empty permission array. It always uses REQUEST_CODE, so callers must match that code in
 * the result callback.
 */
package com.evveza.common.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the system for runtime permissions; the answer arrives in the activity's
 * onRequestPermissionsResult with REQUEST_CODE.
 */
public class PermissionManager {

    public static final int REQUEST_CODE = 1001;

    public static void requestPermissions(String[] permissions, Activity activity) {
        if (activity == null || permissions == null || permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
