/*
 * Clears the saved fragment state from a restore bundle. It must run before super.onCreate
 * receives the bundle, or the fragments are already restored. A null bundle, as on a fresh start,
 * is left alone.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.os.Bundle;

/** Activity helpers. */
public class ActivityUtil {

    private static final String KEY_FRAGMENTS = "android:support:fragments";

    /**
     * Drops the saved fragments from a restored state before onCreate, so a recreated activity
     * builds its fragments afresh instead of restoring ones whose hosts are gone.
     */
    public static void initBundle(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove(KEY_FRAGMENTS);
        }
    }
}
