/*
 * Static helper that implementers can delegate onAttach to; it only writes a debug line under
 * FloatDialogController's tag, naming the callback through its toString.
 */
package com.evveza.adreader.ui.read.daily;

import com.evveza.adreader.ui.read.FloatDialogController;
import com.evveza.common.YYLog;

/**
 * The shared body of DailyReadCallback.onAttach: the sheet closed; the float controller schedules
 * its next check itself, so the reader only logs it.
 */
public final class DailyReadCallbackDefaults {
    private DailyReadCallbackDefaults() {
    }

    public static void onAttach(DailyReadCallback callback) {
        YYLog.logD(FloatDialogController.TAG, "daily reward sheet closed: " + callback);
    }
}
