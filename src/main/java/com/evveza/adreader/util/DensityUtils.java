/*
 * Converts dp to whole pixels with the system display metrics, rounding to the nearest pixel. dp
 * and dpToPx are aliases.
 */
package com.evveza.adreader.util;

import android.content.res.Resources;
import android.util.TypedValue;

/** dp to pixel conversion on the device's display. */
public class DensityUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values: 10dp at density 2.75 is 27.5 px,
        // which gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
