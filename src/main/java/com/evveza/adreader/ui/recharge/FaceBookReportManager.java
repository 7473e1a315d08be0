/*
 * Keeps Facebook attribution ids in static fields that are backed by DefaultKV, and attaches them
 * to every App Events call. loadSavedIds fills the fields from storage, and each save method
 * updates both the field and the store. The three public report methods all lead into send, which
 * builds the parameter Bundle and logs the event. Because the fields start as empty strings, an
 * event sent before loadSavedIds runs carries empty ids.
 */
package com.evveza.adreader.ui.recharge;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;

/**
 * Keeps the Facebook attribution ids of this install (click id fbc, browser id fbp, user agent,
 * and the login e-mail and id) in DefaultKV and sends conversion events (AddToCart, Purchase,
 * Subscribe, Lead ...) to Facebook App Events with those ids, the pixel and the value attached.
 */
public class FaceBookReportManager {
    private static final String TAG = "FaceBookReportManager";
    private static final String KEY_FBC = "key_fbc";
    private static final String KEY_FBP = "key_fbp";
    private static final String KEY_UA = "key_ua";
    private static final String KEY_EMAIL = "key_fb_email";
    private static final String KEY_LOGIN_ID = "key_fb_login_id";

    /**
     * These in-memory copies are what send reads. Each one holds the empty string until it is
     * loaded or saved.
     */
    private static String fbc = "";
    private static String fbp = "";
    private static String userAgent = "";
    private static String email = "";
    private static String loginId = "";

    /**
     * The store is looked up with the application context on every call rather than being held in
     * a field.
     */
    private static DefaultKV kv() {
        return DefaultKV.getInstance(EvveZaApplication.getContext());
    }

    /**
     * Reads the stored ids into memory; called once at start.
     */
    public static void loadSavedIds() {
        fbc = kv().getValue(KEY_FBC, "");
        fbp = kv().getValue(KEY_FBP, "");
        userAgent = kv().getValue(KEY_UA, "");
        email = kv().getValue(KEY_EMAIL, "");
        loginId = kv().getValue(KEY_LOGIN_ID, "");
    }

    public static void saveFbc(String value) {
        // Empty or null input is ignored, so a blank value never overwrites a stored id. The field
        // is set before the store so the next send sees the value at once, and the other four save
        // methods follow the same rule.
        if (TextUtils.isEmpty(value)) return;
        fbc = value;
        kv().putValue(KEY_FBC, value);
    }

    public static void saveFbp(String value) {
        if (TextUtils.isEmpty(value)) return;
        fbp = value;
        kv().putValue(KEY_FBP, value);
    }

    public static void saveUserAgent(String value) {
        if (TextUtils.isEmpty(value)) return;
        userAgent = value;
        kv().putValue(KEY_UA, value);
    }

    public static void saveEmail(String value) {
        if (TextUtils.isEmpty(value)) return;
        email = value;
        kv().putValue(KEY_EMAIL, value);
    }

    public static void saveLoginId(String value) {
        if (TextUtils.isEmpty(value)) return;
        loginId = value;
        kv().putValue(KEY_LOGIN_ID, value);
    }

    /**
     * Sends the event with its value (a decimal amount such as "9.9").
     */
    public static void reportAsync(String eventName, String amount) {
        // The event is sent with an empty pixel id.
        send(eventName, "", amount);
    }

    /**
     * Sends the event for the pixel the server named; cost is the decimal amount.
     */
    public static void sendFacebookEvent(String eventName, String pixelId, String token, String cost) {
        send(eventName, pixelId, cost);
    }

    /**
     * The server's answer decides: the event is sent only when it may be called back.
     */
    public static void reportEvent(boolean couldCbk, String pixelId, String token, String eventName) {
        // When the server says no, nothing is sent and only an error log line is written.
        if (!couldCbk) {
            YYLog.logE(TAG, eventName + " 不满足回传条件");
            return;
        }
        // The empty amount makes send report a value of 0.
        send(eventName, pixelId, "");
    }

    private static void send(String eventName, String pixelId, String amount) {
        // An event with no name is dropped without any log.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // value stays 0 when the amount is empty or not a number. For example, "9.9" gives 9.9,
        // while "abc" is logged and then sent as 0.
        double value = 0;
        try {
            if (!TextUtils.isEmpty(amount)) {
                value = Double.parseDouble(amount);
            }
        } catch (NumberFormatException e) {
            YYLog.logE(TAG, "amount " + amount);
        }
        Bundle parameters = new Bundle();
        // The currency is fixed to USD whatever the amount, and a null pixel id is sent as empty.
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString("pixel_id", pixelId == null ? "" : pixelId);
        parameters.putString("fbc", fbc);
        parameters.putString("fbp", fbp);
        parameters.putString("client_user_agent", userAgent);
        parameters.putString("em", email);
        parameters.putString("external_id", loginId);
        // A new logger is made from the application context for each event, and the parsed value
        // is passed as the event's value.
        AppEventsLogger.newLogger(EvveZaApplication.getContext()).logEvent(eventName, value, parameters);
        YYLog.logE(TAG, "上报 " + eventName + " value: " + value);
    }
}
