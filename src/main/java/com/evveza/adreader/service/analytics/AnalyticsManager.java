/*
 * Static entry points for app-level BI reports, each passing on to EventReporter. init starts the
 * retry queue once per process. reportState acts only on the background state, sending the read
 * seconds since the last report and keeping the running total in reportedReadSeconds.
 * reportActivate passes the attribution straight through.
 */
package com.evveza.adreader.service.analytics;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.ReadSettingManager;

/**
 * The app-level BI reports: starts EventReporter's retry queue, and sends the activation report
 * and the state reports of the app's session.
 */
public class AnalyticsManager {
    /** The app went to the background (the last resumed activity paused). */
    public static final int STATE_BACKGROUND = 4;

    private static boolean started;
    // Today's read seconds already carried by a valid report of this process.
    private static int reportedReadSeconds;

    /**
     * Starts the BI retry queue (login, login2, activate and read reports that failed are sent
     * again every 5 s). Runs once per process.
     */
    public static synchronized void init() {
        if (started) {
            return;
        }
        started = true;
        EventReporter.initRetryQueue();
    }

    /**
     * The app's state report. On {@link #STATE_BACKGROUND} the valid report carries the seconds
     * read since the previous one.
     */
    public static synchronized void reportState(int state) {
        if (state != STATE_BACKGROUND) {
            return;
        }
        // For example, with 300 s read today and 120 already reported, 180 is sent and 300 is
        // kept. The next day a read time of 50 is below 300, so the base resets to 0 and 50 is
        // sent.
        int readSeconds = ReadSettingManager.getInstance().getReadTime();
        // The read time restarts at 0 each day.
        if (readSeconds < reportedReadSeconds) {
            reportedReadSeconds = 0;
        }
        EventReporter.reportValid(EvveZaApplication.getContext(), AppStateStore.getUserId(),
                readSeconds - reportedReadSeconds, 0, null);
        reportedReadSeconds = readSeconds;
    }

    /** The activation report with the install's attribution (source, medium, campaign). */
    public static void reportActivate(Context context, String source, String medium, String campaign) {
        EventReporter.reportActivateDetails(context, source, medium, campaign);
    }
}
