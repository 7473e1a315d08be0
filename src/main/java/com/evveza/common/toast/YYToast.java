/*
 * Static toast helper that drops null contexts and empty texts and maps any duration other than
 * LENGTH_LONG to LENGTH_SHORT. When called off the main thread it posts to the main looper.
 */
package com.evveza.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a system toast on the main thread. duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
 */
public class YYToast {

    public static void showToast(Context context, String text, int duration, boolean isVip) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the application context when there is one, so a posted toast does not keep an
        // activity alive.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = () -> Toast.makeText(appContext, text, length).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
