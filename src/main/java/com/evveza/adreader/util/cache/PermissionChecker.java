/*
 * Answers whether listening may start by asking TtsInitHelper whether the engine is ready. No
 * Android runtime permission is queried.
 */
package com.evveza.adreader.util.cache;

import android.content.Context;

import com.evveza.tts.TtsInitHelper;

/** Whether listening may start at once: the speech engine is set up and ready to speak. */
public class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean isPermissionGranted(Context context) {
        return TtsInitHelper.getInstance(context).isReady();
    }
}
