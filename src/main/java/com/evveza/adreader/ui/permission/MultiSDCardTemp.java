/*
 * Asks for the storage read and write permissions together.
 */
package com.evveza.adreader.ui.permission;

import android.Manifest;

/**
 * The storage read and write permissions together.
 */
public class MultiSDCardTemp extends SDCardTemp {

    @Override
    public String[] getPermissions() {
        // A new array is built on every call; PermissionFragment calls this both to launch the
        // request and to check the result.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
