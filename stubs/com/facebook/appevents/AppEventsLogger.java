/*
 * Stand-in for Facebook App Events (com.facebook.android:facebook-core), an analytics service that
 * can't be had here. Only the members the app calls, under their real names. Nothing is sent
 * anywhere: each event is written to the log and dropped.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
        Log.d(TAG, "activateApp (not sent)");
    }

    /**
     * Only writes to the log; the SDK would queue the event and its parameters for upload.
     */
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, "event " + eventName + " " + valueToSum + " (not sent)");
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency + " (not sent)");
    }
}
