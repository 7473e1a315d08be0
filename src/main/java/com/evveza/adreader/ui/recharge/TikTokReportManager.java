/*
 * Sends conversion events to TikTok in the same way as the Facebook path, through
 * TikTokBusinessSdk.trackEvent. loadSavedIds caches the user agent stored under "key_ua", the same
 * key that FaceBookReportManager.saveUserAgent writes. Both public report methods lead into send,
 * which builds a JSON property object for the event.
 */
package com.evveza.adreader.ui.recharge;

import android.text.TextUtils;

import com.tiktok.TikTokBusinessSdk;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends conversion events (Purchase, Subscribe, AddToCart ...) to TikTok for installs whose
 * platform setting is "tiktok", with the pixel the server named, the value and the stored user
 * agent attached.
 */
public class TikTokReportManager {
    private static final String TAG = "TikTokReportManager";

    /**
     * This stays empty until loadSavedIds runs, so an event tracked before that carries an empty
     * user agent.
     */
    private static String userAgent = "";

    /**
     * Reads the stored user agent into memory; called once at start.
     */
    public static void loadSavedIds() {
        userAgent = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_ua", "");
    }

    public static void sendEventAsync(String eventName, String pixelId, String token, String cost) {
        send(eventName, pixelId, cost);
    }

    /**
     * The server's answer decides: the event is sent only when it may be called back.
     */
    public static void reportEvent(boolean couldCbk, String pixelId, String token, String eventName) {
        // When the server says no, nothing is tracked and only an error log line is written.
        if (!couldCbk) {
            YYLog.logE(TAG, eventName + " 不满足回传条件");
            return;
        }
        send(eventName, pixelId, "");
    }

    private static void send(String eventName, String pixelId, String cost) {
        // An event with no name is dropped.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("pixel_code", pixelId == null ? "" : pixelId);
            properties.put("currency", "USD");
            // Unlike the Facebook path, cost is not parsed. An empty cost is sent as the string
            // "0" and any other text goes as given, so "4.99" stays "4.99".
            properties.put("value", TextUtils.isEmpty(cost) ? "0" : cost);
            properties.put("user_agent", userAgent);
        } catch (JSONException e) {
            YYLog.logE(TAG, "properties", e);
        }
        TikTokBusinessSdk.trackEvent(eventName, properties);
        YYLog.logE(TAG, "上报 " + eventName);
    }
}
