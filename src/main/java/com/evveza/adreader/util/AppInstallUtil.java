/*
 * Static helpers with little shared state: lastOpenTime backs the book-open guard, and a weak
 * reference remembers one reader for checkInstall. The rest are pure helpers over formatting,
 * hashing, the package manager, window flags and AppStateStore values. DateDiffUtil turns dates
 * into local-day counts using the device's default time zone and calendar, and hasShownSignIn and
 * getInstallDays depend on it.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.evveza.adreader.service.db.AppStateStore;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small app helpers: formatting of request parameters and keys, installed-app checks, keys and
 * traces for ads, the open-book guard, screen-on and notification helpers, and the day helpers in
 * {@link DateDiffUtil}.
 */
public class AppInstallUtil {

    /** Two book opens closer than this count as one. */
    private static final long OPEN_GUARD_MS = 1000L;
    private static long lastOpenTime;
    /**
     * The reference is weak, so remembering a reader does not keep a closed activity in memory.
     */
    private static WeakReference<Activity> registered;

    public static String format(String format, Object... args) {
        // Locale.US keeps digits and decimal points ASCII whatever the device language, so keys
        // and parameters stay stable.
        return String.format(Locale.US, format, args);
    }

    public static String formatParam(String format, Object... args) {
        return format(format, args);
    }

    public static String formatKey(String format, Object... args) {
        return format(format, args);
    }

    public static String getMd5(String text) {
        if (text == null) return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff avoids sign extension, giving two lowercase hex digits per byte
            // and 32 in all; null input gives "".
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            // The package manager throws for an unknown package, which is reported as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether today's sign-in prompt was already shown to the current user. */
    public static boolean hasShownSignIn() {
        // The value is kept per user id, and isToday parses it as either a date or a time.
        String date = JsonUtil.getString("need_show_sign_dialog_" + AppStateStore.getUserId(), "");
        return !TextUtils.isEmpty(date) && DateDiffUtil.isToday(date);
    }

    /** 1 while ads may show to the user, 0 for a VIP user. */
    public static int getAdStatus() {
        return AppStateStore.isVipActive() ? 0 : 1;
    }

    /** The key of an ad slot's pacing record. */
    public static String buildKey(int weight, int delayTime, int position, int type, long openTime) {
        // For example, weight 3, delay 5, position 2, type 1 and open time 1000 give
        // "3_5_2_1_1000".
        return weight + "_" + delayTime + "_" + position + "_" + type + "_" + openTime;
    }

    /** A session id for a reward ad watched at a chapter. */
    public static String buildSessionId(Context context, int bookId, int chapterId) {
        // For example, book 12 and chapter 3 at time 1700000000000 give "12_3_1700000000000".
        return bookId + "_" + chapterId + "_" + System.currentTimeMillis();
    }

    public static String getRewardTrace(Context context, int bookId, int chapterId) {
        return buildSessionId(context, bookId, chapterId);
    }

    /** True when a book was opened less than a second ago; otherwise marks this open. */
    public static synchronized boolean isOpening() {
        long now = System.currentTimeMillis();
        // A repeat open does not move lastOpenTime, so the window runs from the first open: opens
        // at 10000, 10400 and 11100 ms give false, true, false. A clock set back makes now less
        // than lastOpenTime, and that counts as a new open.
        if (now - lastOpenTime < OPEN_GUARD_MS && now >= lastOpenTime) return true;
        lastOpenTime = now;
        return false;
    }

    public static boolean isInstallPending() {
        return isOpening();
    }

    /** Remembers the reader that may be closed by {@link #checkInstall(Activity)}. */
    public static void register(Activity activity) {
        registered = new WeakReference<>(activity);
    }

    /** Closes the registered reader once its auto-close deadline passed. */
    public static void checkInstall(Activity activity) {
        Activity current = registered == null ? null : registered.get();
        // Only the same, still running activity that register stored is finished; any other call,
        // or one made after the reader is gone, does nothing.
        if (activity == null || current != activity || activity.isFinishing()) return;
        activity.runOnUiThread(activity::finish);
    }

    public static void keepScreenOn(Activity activity) {
        if (activity == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void releaseScreenOn(Activity activity) {
        if (activity == null) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static int toPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** The text cut to max characters, with "..." when it was longer. */
    public static String truncateText(String text, int max) {
        if (text == null) return "";
        if (text.length() <= max) return text;
        // For example, "abcdef" with max 3 gives "abc..."; the dots are added beyond max, so the
        // result can be max + 3 characters long.
        return text.substring(0, max) + "...";
    }

    public static void openNotificationSettings(Activity activity) {
        JsonUtil.openSettingsPage(activity, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Day helpers on the device's calendar. */
    public static class DateDiffUtil {
        private static final String DAY_PATTERN = "yyyy-MM-dd";

        public static String getToday() {
            return new SimpleDateFormat(DAY_PATTERN, Locale.US).format(new Date());
        }

        public static String today() {
            return getToday();
        }

        public static String getTodayString() {
            return getToday();
        }

        public static String getTodayKey() {
            return getToday();
        }

        /** Now in milliseconds, as text. */
        public static String getNowMillis() {
            return String.valueOf(System.currentTimeMillis());
        }

        /** The end of today: a "not today" choice expires then. */
        public static long getNoRemindExpireTime() {
            // This gives midnight at the start of tomorrow, local time; Calendar handles any month
            // or year rollover on the add.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis();
        }

        private static long startOfDay(long millis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /** Whole days from the given time to today (0 = today), -1 for no time. */
        public static int getDaysSince(long time) {
            if (time <= 0) return -1;
            // Values below 100000000000 are taken as seconds; for example, 1700000000 becomes
            // 1700000000000 ms.
            long millis = time < 100000000000L ? time * 1000 : time;
            // Both ends are cut to local midnight and the gap is rounded, so a 23- or 25-hour day
            // across a clock change still counts as one day; a future time gives a negative count.
            return (int) Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(millis)) / 86400000.0);
        }

        public static int getDaysSince(String time) {
            long millis = parseMillis(time);
            return millis <= 0 ? -1 : getDaysSince(millis);
        }

        /** Days since the app was installed (0 on the install day). */
        public static int getInstallDays() {
            // A missing install time (-1) or a future one is clamped to 0.
            return Math.max(0, getDaysSince(JsonUtil.getInstallTime()));
        }

        public static boolean isToday(long time) {
            return time > 0 && getDaysSince(time) == 0;
        }

        /** A date ("yyyy-MM-dd", optionally with a time) or a time in (milli)seconds. */
        public static boolean isToday(String time) {
            return isToday(parseMillis(time));
        }

        private static long parseMillis(String time) {
            // Numbers are tried first, so "1700000000" is read as seconds and scaled later;
            // unparsable text gives 0, which isToday reads as false and getDaysSince(String) as
            // -1.
            if (TextUtils.isEmpty(time)) return 0;
            String t = time.trim();
            try {
                return Long.parseLong(t);
            } catch (NumberFormatException ignored) {
            }
            // The date-time pattern goes first, because SimpleDateFormat.parse with the date-only
            // pattern also accepts a date-time text and drops the time.
            String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
            for (String p : patterns) {
                try {
                    Date d = new SimpleDateFormat(p, Locale.US).parse(t);
                    if (d != null) return d.getTime();
                } catch (Exception ignored) {
                }
            }
            return 0;
        }
    }
}
