/*
 * Sends the two login reports of an account switch, both with the site id, book id and name from
 * BuiltinBookCache. reportSwitch sends a supply login with the switch type, and reportLogin sends
 * login2. The token appears in the log only as true or false for whether one is present.
 */
package com.evveza.adreader.service.analytics;

import android.content.Context;

import com.evveza.adreader.util.cache.BuiltinBookCache;
import com.evveza.common.YYLog;

/**
 * The BI reports of an account switch (AppStateStore.onAccountSwitch). The report bodies take the
 * user's identity from the caches the switch has just saved; the given user, token and sex are
 * logged with them.
 */
public class AnalyticsReporter {
    private static final String TAG = "AnalyticsReporter";

    /** The supplementary login report, its scene being the switch type. */
    public static void reportSwitch(Context context, String userId, String token, String sex, int type) {
        YYLog.logD(TAG, "switch user=" + userId + " sex=" + sex + " type=" + type + " token=" + !android.text.TextUtils.isEmpty(token));
        BuiltinBookCache book = BuiltinBookCache.getInstance();
        // The token and sex reach only the log; the report gets the user id, the builtin book and
        // the type.
        EventReporter.reportSupplyLogin(context, userId, book.getSiteId(), book.getBookId(), book.getBookName(), type);
    }

    /** The login report of the account now in effect. */
    public static void reportLogin(Context context, String userId, String token, String sex) {
        YYLog.logD(TAG, "login user=" + userId + " sex=" + sex + " token=" + !android.text.TextUtils.isEmpty(token));
        BuiltinBookCache book = BuiltinBookCache.getInstance();
        EventReporter.reportLogin2(context, userId, book.getSiteId(), book.getBookId(), book.getBookName());
    }
}
