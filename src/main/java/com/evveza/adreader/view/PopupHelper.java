/*
 * Guards PopupWindow.dismiss so that it runs only for a popup that is on screen and whose activity
 * is neither finishing nor destroyed; otherwise the call does nothing.
 */
package com.evveza.adreader.view;

import android.app.Activity;
import android.widget.PopupWindow;

/** Closing the reader's popups safely. */
public final class PopupHelper {

    private PopupHelper() {
    }

    /**
     * Dismisses {@code popup} when it shows and {@code activity} is still alive (a popup of a
     * finished window can no longer be removed from it).
     */
    public static void dismissPopup(PopupWindow popup, Activity activity) {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        popup.dismiss();
    }
}
