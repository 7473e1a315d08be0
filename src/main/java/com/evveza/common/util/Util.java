/*
 * Static helpers for strings, connectivity, JSON, time, sizes, the status bar, number formats and
 * device settings. Nearly every helper starts from getApp, which looks up the current Application
 * by reflection on each call, so none of them needs a Context argument.
 */
package com.evveza.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.StringRes;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers, grouped in nested classes. They work on the running Application, found
 * through the framework's ActivityThread.
 */
public class Util {

    /**
     * The running Application, asked of the framework each time (a host that makes a new
     * Application, as each Robolectric test does, is then followed).
     */
    @SuppressLint("PrivateApi")
    public static Application getApp() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // currentApplication is a static method, hence the null receiver for invoke; the
            // result is not cached.
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public static class Str {
        /**
         * The string resource, formatted with args; "" when the resource is missing or the
         * format fails.
         */
        public static String getSafeStr(@StringRes int resId, Object... args) {
            try {
                // Any exception from getString, such as a missing resource or a format error from
                // bad args, is swallowed here.
                return getString(resId, args);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static String getString(@StringRes int resId, Object... args) {
            // Without args the raw string is returned, so a literal % in it is not treated as a
            // format sign.
            if (args == null || args.length == 0) {
                return getApp().getString(resId);
            }
            return getApp().getString(resId, args);
        }
    }

    public static class Network {
        public static boolean isConnected() {
            // Needs the ACCESS_NETWORK_STATE permission; the active network is the default one,
            // and connected means it can pass data now.
            ConnectivityManager cm = (ConnectivityManager) getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }

    /**
     * One shared Gson. fromJson returns null when the text does not parse.
     */
    public static class Gson {
        /**
         * Gson instances are thread-safe, so one instance serves every caller.
         */
        private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

        public static <T> T fromJson(String json, Class<T> classOfT) {
            try {
                // A null or empty json gives null from Gson itself, without an exception.
                return GSON.fromJson(json, classOfT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static <T> T fromJson(String json, Type typeOfT) {
            // Takes a Type, such as one from TypeToken, to read generic targets like List<Foo>
            // that the Class overload cannot describe.
            try {
                return GSON.fromJson(json, typeOfT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static String toJson(Object object) {
            return GSON.toJson(object);
        }
    }

    public static class Time {
        /**
         * Used by millis2String and string2Millis when no pattern is given.
         */
        private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

        public static String millis2String(long millis) {
            return millis2String(millis, DEFAULT_PATTERN);
        }

        public static String millis2String(long millis, String pattern) {
            // SimpleDateFormat is not thread-safe, and a new one per call avoids sharing it; the
            // device's default time zone and locale apply.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }

        /**
         * Parses "yyyy-MM-dd HH:mm:ss"; -1 when the text does not match.
         */
        public static long string2Millis(String time) {
            return string2Millis(time, DEFAULT_PATTERN);
        }

        /**
         * Parses the text with the pattern; -1 when it does not match.
         */
        public static long string2Millis(String time, String pattern) {
            if (TextUtils.isEmpty(time)) {
                return -1;
            }
            try {
                // parse reads from the start and ignores text after a full match instead of
                // failing.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * A duration in milliseconds as hours, minutes and seconds, leaving out leading zero
         * units: "1h 5min", "5min 30s", "45s".
         */
        public static String getTimeDesc(long millis) {
            // Integer division truncates to whole seconds, and negatives clamp to 0. Example:
            // 3930000 ms is 3930 s, so 1 h, 5 min and 30 s give "1h 5min 30s"; 3600000 ms gives
            // "1h".
            long totalSeconds = Math.max(0, millis / 1000);
            long hours = totalSeconds / 3600;
            long minutes = totalSeconds % 3600 / 60;
            long seconds = totalSeconds % 60;
            StringBuilder builder = new StringBuilder();
            if (hours > 0) {
                builder.append(hours).append("h");
            }
            if (minutes > 0) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(minutes).append("min");
            }
            // Seconds are written when nonzero or when nothing else was, so 0, or anything under
            // 1000 ms, gives "0s".
            if (seconds > 0 || builder.length() == 0) {
                if (builder.length() > 0) {
                    builder.append(" ");
                }
                builder.append(seconds).append("s");
            }
            return builder.toString();
        }

        /**
         * Reads a per-day record of the form "yyyy-MM-dd_value": the value when the date is
         * today, else 0 (also for an empty or malformed record).
         */
        public static int getValueOfCurrentDay(String record) {
            if (TextUtils.isEmpty(record)) {
                return 0;
            }
            // lastIndexOf splits at the final underscore, so today's date followed by _12 gives 12
            // and any other date gives 0; a split of 0 means the date part is empty.
            int split = record.lastIndexOf('_');
            if (split <= 0) {
                return 0;
            }
            // The record's date must match the device's local date in exactly this zero-padded
            // form.
            String today = millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            if (!today.equals(record.substring(0, split))) {
                return 0;
            }
            try {
                return Integer.parseInt(record.substring(split + 1));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Midnight at the start of the local day that contains millis.
         */
        public static long getDayStartTimeMillis(long millis) {
            // Calendar.getInstance uses the default time zone, so the day boundary depends on the
            // device's zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }
    }

    public static class Size {
        public static int dp2px(float dp) {
            // Same half-up rounding as ScreenUtils.dpToPxInt, but from the application's density
            // and without TypedValue.
            return (int) (dp * getApp().getResources().getDisplayMetrics().density + 0.5f);
        }

        public static int getScreenWidth() {
            return getApp().getResources().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight() {
            return getApp().getResources().getDisplayMetrics().heightPixels;
        }
    }

    public static class App {
        /**
         * The status bar height in dp (the px value divided by the display density).
         */
        public static int getStatusBarHeight() {
            Resources resources = getApp().getResources();
            // getIdentifier looks up the framework dimen by name and returns 0 when none exists,
            // which gives 0 here.
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (id == 0) {
                return 0;
            }
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Example: 63 px at density 2.625 is 24 dp after rounding.
            return Math.round(resources.getDimensionPixelSize(id) / metrics.density);
        }

        /**
         * Dark status bar icons on a light bar when light is true, light icons otherwise.
         */
        public static void setStatusBarLightMode(Activity activity, boolean light) {
            if (activity == null || activity.getWindow() == null) {
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags and changes only the light-status-bar bit, so other
            // visibility flags such as fullscreen stay as they are.
            int flags = decorView.getSystemUiVisibility();
            if (light) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR has an effect only from API 23.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static class Format {
        /**
         * Parses a decimal number; null or non-numeric text gives 0.
         */
        public static double str2Double(String str) {
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            try {
                // trim allows surrounding whitespace; text such as "NaN" or "Infinity" parses to
                // those values rather than to 0.
                return Double.parseDouble(str.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * A count in thousands with one decimal and "K" from 1000 on: 12345 gives "12.3K", 999
         * stays "999".
         */
        public static String formatToK(int count) {
            // Negative counts are below 1000 and stay plain numbers.
            if (count < 1000) {
                return String.valueOf(count);
            }
            // The pattern keeps at most one decimal and drops a trailing zero, so 1500 gives
            // "1.5K" and 2000 gives "2K", while 999999 rounds to "1000K"; DecimalFormat takes the
            // default locale's decimal separator.
            return new DecimalFormat("#.#").format(count / 1000.0) + "K";
        }
    }

    public static class Device {
        /**
         * The system's screen-off timeout in milliseconds.
         */
        public static long getSleepDuration() {
            try {
                // Reads SCREEN_OFF_TIMEOUT as an int; 0 when the setting has no value.
                return Settings.System.getInt(getApp().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            } catch (Settings.SettingNotFoundException e) {
                return 0;
            }
        }
    }
}
