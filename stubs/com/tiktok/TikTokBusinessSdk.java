/*
 * Stand-in for the TikTok Business SDK (com.tiktok:tiktok-business-android-sdk), an analytics
 * service that can't be had here. Only the member the app calls, under its real name. Nothing is
 * sent anywhere: each event is written to the log and dropped.
 */
package com.tiktok;

import android.util.Log;

import org.json.JSONObject;

public class TikTokBusinessSdk {

    private static final String TAG = "TikTokBusinessSdk";

    public static void trackEvent(String event, JSONObject properties) {
        Log.d(TAG, "event " + event + " " + properties + " (not sent)");
    }
}
