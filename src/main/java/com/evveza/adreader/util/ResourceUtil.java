/*
 * Resolves colours through the application context and drawables through the caller's context.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.evveza.common.util.Util;

/** Colours and drawables from the app's resources. */
public class ResourceUtil {

    public static int getColor(int colorRes) {
        // Uses the application context, so the colour is looked up without any activity's theme.
        return ContextCompat.getColor(Util.getApp(), colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
