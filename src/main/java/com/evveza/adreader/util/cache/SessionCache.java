/*
 * Holds no state of its own: every getter reads AppStateStore or the key-value store, so a change
 * in those stores shows at once.
 */
package com.evveza.adreader.util.cache;

import com.evveza.adreader.service.db.AppStateStore;

/** The current user's id, token and sex as the account switch reports them. */
public class SessionCache {
    private static final SessionCache INSTANCE = new SessionCache();

    public static SessionCache getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return AppStateStore.getUserId();
    }

    public String getToken() {
        return AppStateStore.getToken();
    }

    public String getSex() {
        // "" when no sex has been stored.
        return com.evveza.adreader.util.JsonUtil.getString("sex_type_name", "");
    }
}
