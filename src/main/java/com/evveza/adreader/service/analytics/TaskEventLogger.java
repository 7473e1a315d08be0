/*
 * Static forwarders to EventReporter that fill in the current user id from AppStateStore, plus
 * reportTask, which sends a task event through EventTracker. reportAttributionBiEvent takes the
 * site, book id and name from BuiltinBookCache, while the other login reports take them from the
 * caller. The Context arguments go straight to EventReporter.
 */
package com.evveza.adreader.service.analytics;

import android.content.Context;

import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.cache.BuiltinBookCache;

/**
 * The start's BI reports (login, login2, attribution login and deep link) for the current user,
 * and the task events of the uploads that count for tasks.
 */
public class TaskEventLogger {

    /**
     * A task event, after an upload that counts for the user's tasks went through (2 the valid
     * report, 3 the read report).
     */
    public static void reportTask(int taskType) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("taskType", String.valueOf(taskType));
        // The user id is read at send time, so it is the account current when the upload finished.
        params.put("userId", AppStateStore.getUserId());
        EventTracker.getInstance().reportEvent("80-4-5", "task",
                EventTracker.getInstance().buildEventParams(0, "", params));
    }

    public static void reportLoginBiEvent(Context context, String siteId, String bookId, String bookName, int type) {
        // The user id is the one stored when this is called, not passed in.
        EventReporter.reportLogin(context, AppStateStore.getUserId(), siteId, bookId, bookName, type);
    }

    public static void reportLogin2BiEvent(Context context, String siteId, String bookId, String bookName) {
        EventReporter.reportLogin2(context, AppStateStore.getUserId(), siteId, bookId, bookName);
    }

    /** The login report once the attribution is known (loginaf), with the builtin book. */
    public static void reportAttributionBiEvent(Context context, int type) {
        EventReporter.reportLoginAf(context, AppStateStore.getUserId(), BuiltinBookCache.getInstance().getSiteId(),
                BuiltinBookCache.getInstance().getBookId(), BuiltinBookCache.getInstance().getBookName(), type);
    }

    public static void reportDeepLinkBiEvent(Context context, String siteId, String bookId, String bookName,
                                             String deepLinkBookId, String channel) {
        // Unlike the login reports, this one gets no user id here.
        EventReporter.reportDeepLink(context, siteId, bookId, bookName, deepLinkBookId, channel);
    }
}
