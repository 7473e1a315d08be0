/*
 * Static helpers for converting dp to pixels, building date and timestamp strings, parsing ints
 * leniently, finding the end of today, formatting independently of locale, and reading the active
 * network's transport type through ConnectivityManager.
 */
package com.evveza.common;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.evveza.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class YYUtils {

    /**
     * Converts dp to pixels with the system display density.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. Example: 10
        // dp at density 2.75 is 27.5, which plus 0.5 becomes 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        // Uses the context's own density, which can differ from the system density that dp2px uses
        // when the context's configuration is overridden.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Today's date in the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Today's date as "yyyy-MM-dd".
     */
    public static String getSimpleDate() {
        return getCurrDate("yyyy-MM-dd");
    }

    /**
     * Parses a decimal int; null, empty or non-numeric text gives 0.
     */
    public static int str2Int(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Trimming first lets " 42 " parse as 42. A value outside the int range also throws
            // NumberFormatException and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The last millisecond of today, local time.
     */
    public static long getTodayEndTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so this is the end of today on the
        // device. Only the time fields change, and the date stays today.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * The current time in milliseconds, as text.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String format(String format, Object... args) {
        // Locale.US keeps digits ASCII, so %d in the signed URLs does not depend on the device
        // locale.
        return String.format(Locale.US, format, args);
    }

    /**
     * The transport of the active network: "wifi", "cellular", "ethernet", "other", or "none"
     * when there is no connection.
     */
    public static String getNetworkType() {
        try {
            // Any exception here or below, including a missing app context or a refused
            // permission, is caught and reported as "none".
            ConnectivityManager cm = (ConnectivityManager) Util.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "none";
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            // Null capabilities for the active network are treated as having no connection.
            if (caps == null) {
                return "none";
            }
            // Order matters when a network has several transports: Wi-Fi wins over cellular, and
            // cellular wins over ethernet.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "cellular";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ethernet";
            }
            return "other";
        } catch (Exception e) {
            return "none";
        }
    }
}
