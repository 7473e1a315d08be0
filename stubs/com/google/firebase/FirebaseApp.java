/*
 * Stand-in for Firebase (com.google.firebase.FirebaseApp), an analytics and messaging service that
 * is not to be had here. initializeApp makes the one app of the process, as Firebase does; it
 * connects to nothing.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            // Unlike the library, which gives null without Firebase options in resources, this
            // always makes one.
            instance = new FirebaseApp(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
