/*
 * Holds process-wide values set when the class loads; the mutable fields may be changed at run
 * time, while STATUS_BAR_HEIGHT keeps the measured value.
 */
package com.evveza.adreader.util;

import android.content.res.Resources;

/** App-wide values: the status bar height, the reader header offset and splash state. */
public class AppConstants {

    /** The js red-dot value that means a new app version is offered. */
    public static final String UPDATE_VERSION = "update_version";

    /** The device's status bar height in pixels. */
    public static final int STATUS_BAR_HEIGHT = readStatusBarHeight();

    /**
     * This is declared after STATUS_BAR_HEIGHT so it copies the measured height, since static
     * fields initialise in text order.
     */
    public static int statusBarHeight = STATUS_BAR_HEIGHT;

    /** Extra height of the reader's header image above the text header, in pixels. */
    public static int headerOffset = DensityUtils.dp2px(10f);

    /** The type of the first hot splash of this process; 0 until one showed. */
    public static int splashType = 0;

    private static int readStatusBarHeight() {
        try {
            Resources res = Resources.getSystem();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            // When there is no system resource the height falls back to 24 dp; any exception gives
            // 0.
            return id > 0 ? res.getDimensionPixelSize(id) : DensityUtils.dp2px(24f);
        } catch (Exception e) {
            return 0;
        }
    }
}
