/*
 * Static conversions that read the given Context's DisplayMetrics on each call.
 */
package com.evveza.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions and screen size from a Context's display metrics.
 */
public class ScreenUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: at density 2.75, 5 dp is
        // 13.75 px and becomes 14.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // sp also applies the user's font scale before the same rounding.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
