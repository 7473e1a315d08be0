/*
 * Pairs a preference store with a key, but each constructor sets only one of them, so the other
 * getter returns null on that instance.
 */
package com.evveza.adreader.deeplink.platform;

import android.content.SharedPreferences;

public class DeepLinkStore {
    private SharedPreferences prefs;
    private String key;

    public DeepLinkStore(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public DeepLinkStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
