/*
 * Supplies an install id kept in the private SharedPreferences "yy_phone_util" and cached in a
 * static field, along with the user agent and a maker check; getInstallId creates the id on
 * demand, so callers need not call generateInstallId first.
 */
package com.evveza.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.UUID;

/**
 * Device facts: the install id, the user agent and the maker.
 */
public class YYPhoneUtil {

    private static final String PREFS = "yy_phone_util";
    private static final String KEY_INSTALL_ID = "install_id";

    /**
     * Volatile so that the unsynchronized empty check in getInstallId sees an id that another
     * thread published inside generateInstallId.
     */
    private static volatile String installId;

    /**
     * Creates the install id on the first start of this installation (a random UUID without
     * dashes) and keeps it; later calls keep the stored one.
     */
    public static synchronized void generateInstallId() {
        // Rechecked under the lock, so two threads that both found the field empty in getInstallId
        // end up with one id, not two.
        if (!TextUtils.isEmpty(installId)) {
            return;
        }
        SharedPreferences prefs = Util.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_INSTALL_ID, "");
        if (TextUtils.isEmpty(stored)) {
            // A UUID string has 36 characters; dropping its four dashes leaves 32 hex digits.
            stored = UUID.randomUUID().toString().replace("-", "");
            // apply writes asynchronously; the field set below is what this process reads
            // afterwards.
            prefs.edit().putString(KEY_INSTALL_ID, stored).apply();
        }
        installId = stored;
    }

    public static String getInstallId() {
        if (TextUtils.isEmpty(installId)) {
            generateInstallId();
        }
        return installId;
    }

    /**
     * The WebView's default user agent (the system http.agent if the WebView cannot answer). In
     * mode 2, where device details are withheld from reports, it is "".
     */
    public static String getUserAgent(Context context, int mode) {
        if (mode == 2) {
            return "";
        }
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    public static boolean isHuaWei() {
        // The constant is compared first and case is ignored, so "HUAWEI" matches and a null
        // MANUFACTURER gives false.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
