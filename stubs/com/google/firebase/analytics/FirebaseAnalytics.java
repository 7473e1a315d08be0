/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), an analytics
 * service that is not to be had here. getInstance gives the one instance of the process; it sends
 * nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
