/*
 * Adapts a ReadActivity to DailyReadCallback: onAttach uses the interface defaults, and onRefresh
 * calls ReadActivity.refreshAll on the held activity.
 */
package com.evveza.adreader.activity;

import com.evveza.adreader.ui.read.daily.DailyReadCallback;
import com.evveza.adreader.ui.read.daily.DailyReadCallbackDefaults;

public final class ReadActivityCallback implements DailyReadCallback {
    public final ReadActivity reader;

    public ReadActivityCallback(ReadActivity _activity) {
        reader = _activity;
    }

    @Override
    public void onAttach() {
        DailyReadCallbackDefaults.onAttach(this);
    }

    @Override
    public final void onRefresh() {
        ReadActivity.refreshAll(reader);
    }
}
