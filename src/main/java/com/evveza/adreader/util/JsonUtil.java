/*
 * A static helper used across the app. Stored values go through DefaultKV for the application
 * context; set values are kept as Gson JSON arrays, and several keys are built from fixed
 * prefixes. The JSON helpers all end in the two fromJson overloads, which accept either ready JSON
 * text or an object to re-serialise. Most device, app and network getters catch failures and
 * return "", 0 or null. openUrl is the router: it picks a screen from the link's path, scheme and
 * host and starts it through start.
 */
package com.evveza.adreader.util;

import com.evveza.adreader.bean.book.BookInfo;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Window;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app's shared helper: the key-value store (over DefaultKV, so a key written here is the key
 * DefaultKV reads), JSON conversion, device and app information, and the router for evveza://
 * links and web pages with the screen starters built on it.
 */
public class JsonUtil {

    /** Scheme of the app's own links, e.g. evveza://tab/bookStore. */
    public static final String SCHEME = "evveza";
    /** Extra that names the tab MainActivity shows ("bookStore", "bookShelf", ...). */
    public static final String KEY_MAIN_TAB = "key_main_tab";
    /**
     * Intent extra names the router writes. getSourceChannel treats a non-empty trace as the
     * source channel.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TRACE = "trace";
    public static final String KEY_FROM = "from";

    /**
     * These screens are started by class-name string, so a renamed or moved activity is not caught
     * at compile time and fails only when startActivity runs.
     */
    static final String MAIN_ACTIVITY = "com.evveza.adreader.ui.main.MainActivity";
    static final String BOOK_DETAIL_ACTIVITY = "com.evveza.adreader.ui.bookdetail.BookDetailActivity";
    static final String WEB_VIEW_ACTIVITY = "com.evveza.adreader.activity.WebViewActivity";
    static final String SEARCH_ACTIVITY = "com.evveza.adreader.ui.search.SearchPageActivity";

    /**
     * Both times are stored in whole seconds since the epoch.
     */
    private static final String KEY_INSTALL_TIME = "app_install_time_seconds";
    private static final String KEY_START_TIME = "app_start_time_seconds";
    /**
     * The prefixes keep values from saveParam, saveGameParam and savePrivacyDotShown apart from
     * other keys: saveParam("x", v) stores v under js_param_x.
     */
    private static final String KEY_PARAM_PREFIX = "js_param_";
    private static final String KEY_GAME_PARAM_PREFIX = "js_game_param_";
    private static final String KEY_PRIVACY_DOT_PREFIX = "privacy_dot_shown_";
    private static final String KEY_CHANNEL = "key_channel";
    private static final String KEY_DEEP_LINK_BOOK_ID = "deep_link_book_id";
    private static final String KEY_SETTINGS_CLICK = "user_read_pref_click";
    /**
     * The channel used when the manifest has no CHANNEL meta-data.
     */
    private static final String DEFAULT_CHANNEL = "evveza";

    /**
     * One shared Gson serves every call. Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    /**
     * The store is looked up for the application context on every call; nothing is cached here.
     */
    private static DefaultKV kv() {
        return DefaultKV.getInstance(Util.getApp());
    }

    private static Context app() {
        return Util.getApp();
    }

    // ---------------------------------------------------------------- key-value store

    public static void putString(String key, String value) {
        kv().putValue(key, value);
    }

    public static String getString(String key, String def) {
        return kv().getValue(key, def);
    }

    public static String getSpString(String key, String def) {
        return getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        kv().putValue(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return kv().getValue(key, def);
    }

    /**
     * Reads through the given context's DefaultKV instead of the application one.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return DefaultKV.getInstance(context).getValue(key, def);
    }

    public static void putInt(String key, int value) {
        kv().putValue(key, value);
    }

    public static int getInt(String key, int def) {
        return kv().getValue(key, def);
    }

    public static void putLong(String key, long value) {
        kv().putValue(key, value);
    }

    public static long getLong(String key, long def) {
        return kv().getValue(key, def);
    }

    /** A string set is kept as a JSON array under its key. */
    public static void putStringSet(String key, Set<String> values) {
        // A null set is stored as "[]", not removed.
        kv().putValue(key, GSON.toJson(values == null ? new HashSet<String>() : values));
    }

    public static Set<String> getStringSet(String key, Set<String> def) {
        // The default is returned when the key is missing, empty, unparsable or holds JSON null.
        // Otherwise the parsed set itself is returned: ["7"] gives {"7"}.
        String json = kv().getValue(key, "");
        if (TextUtils.isEmpty(json)) return def;
        try {
            Set<String> set = GSON.fromJson(json, new TypeToken<HashSet<String>>() {}.getType());
            return set == null ? def : set;
        } catch (Exception e) {
            return def;
        }
    }

    public static void remove(String key) {
        kv().remove(key);
    }

    /** The user part of per-user keys: the logged-in user id, or "0" before login. */
    public static String getCurrentUserKey() {
        // Before login every per-user key falls under "0".
        String userId = CacheManager2.getInstance().getUserId();
        return TextUtils.isEmpty(userId) ? "0" : userId;
    }

    public static void saveParam(String key, String value) {
        putString(KEY_PARAM_PREFIX + key, value);
    }

    public static String getParam(String key) {
        return getString(KEY_PARAM_PREFIX + key, "");
    }

    public static void saveGameParam(String key, String value) {
        putString(KEY_GAME_PARAM_PREFIX + key, value);
    }

    public static String getGameParam(String key) {
        return getString(KEY_GAME_PARAM_PREFIX + key, "");
    }

    public static boolean isPrivacyDotNeedShow(String key) {
        // The flag defaults to false, so the dot shows until savePrivacyDotShown has written true
        // for the same key.
        return !getBoolean(KEY_PRIVACY_DOT_PREFIX + key, false);
    }

    public static void savePrivacyDotShown(String key) {
        putBoolean(KEY_PRIVACY_DOT_PREFIX + key, true);
    }

    public static void saveDeepLinkBookId(int bookId) {
        // The id is kept as a single int under its own key, apart from the id set
        // DeepLinkBookRecorder keeps.
        putInt(KEY_DEEP_LINK_BOOK_ID, bookId);
    }

    /** 1 when the user agreement is accepted, else 0. */
    public static int getAgreeState(Context context) {
        // The flag is read from the given context's store under "user_agreement". It is false when
        // never written.
        return getBoolean(context, "user_agreement", false) ? 1 : 0;
    }

    /** Counts the reading-preference clicks of the user. */
    public static void reportClick() {
        // A read followed by a write: the first call stores 1.
        putInt(KEY_SETTINGS_CLICK, getInt(KEY_SETTINGS_CLICK, 0) + 1);
    }

    // ---------------------------------------------------------------- JSON

    public static String toJson(Object obj) {
        // Null gives "" rather than the text "null".
        if (obj == null) return "";
        return GSON.toJson(obj);
    }

    /** The JSON text of a response's data: a string as it is, anything else serialised. */
    private static String jsonOf(Object data) {
        // A String is passed through untouched, because Gson would quote it again. '{"a":1}' stays
        // as it is, while a Map becomes its JSON.
        if (data == null) return null;
        if (data instanceof String) return (String) data;
        return GSON.toJson(data);
    }

    /**
     * Null or empty data gives null. Malformed JSON propagates Gson's JsonSyntaxException to the
     * caller.
     */
    public static <T> T fromJson(Object data, Class<T> clazz) {
        String json = jsonOf(data);
        if (TextUtils.isEmpty(json)) return null;
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(Object data, Type type) {
        String json = jsonOf(data);
        if (TextUtils.isEmpty(json)) return null;
        return GSON.fromJson(json, type);
    }

    /**
     * The aliases from here down all forward to the two fromJson overloads above.
     */
    public static <T> T fromJsonByType(Object data, Type type) {
        return fromJson(data, type);
    }

    public static <T> T fromJsonWithType(Object data, Type type) {
        return fromJson(data, type);
    }

    public static <T> T fromJsonWithClass(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parse(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    public static <T> T parseData(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    public static <T> T parseJson(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    public static <T> T parseObject(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    public static <T> T parseObject(Object data, Type type) {
        return fromJson(data, type);
    }

    public static <T> T convert(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    public static <T> T convertObject(Object data, Class<T> clazz) {
        return fromJson(data, clazz);
    }

    /** The data of a response as text. */
    public static String getDataString(ApiResponse response) {
        // The result is "" when there is no response or no data.
        if (response == null || response.getData() == null) return "";
        return jsonOf(response.getData());
    }

    /** Parses "a=1&b=2" (or a JSON object) into a map. */
    public static HashMap<String, String> parsePostParams(String param) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(param)) return map;
        String text = param.trim();
        if (text.startsWith("{")) {
            try {
                // A JSON object is read into Object values, so Gson turns numbers into Double.
                // {"a":1,"b":"x"} gives a="1.0" and b="x", and nested objects or arrays are
                // re-serialised as JSON text. Unparsable JSON yields an empty map.
                Map<String, Object> json = GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
                if (json != null) {
                    for (Map.Entry<String, Object> e : json.entrySet()) {
                        Object v = e.getValue();
                        map.put(e.getKey(), v == null ? "" : (v instanceof String ? (String) v : GSON.toJson(v)));
                    }
                }
            } catch (Exception ignored) {
            }
            return map;
        }
        // "a=1&b&c=x%20y" gives a="1", b="" and c="x y". Only the first '=' splits, so "k=a=b"
        // gives k="a=b". A repeated key keeps its last value.
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            if (i < 0) {
                map.put(decodeValue(pair), "");
            } else {
                map.put(decodeValue(pair.substring(0, i)), decodeValue(pair.substring(i + 1)));
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- encodings

    /** Base64 (URL-safe, no padding line breaks) of a text: trace values and book info in links. */
    public static String encode(String text) {
        if (text == null) return "";
        // URL-safe uses '-' and '_' instead of '+' and '/'. '=' padding is kept, and NO_WRAP keeps
        // the result on one line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Reverses {@link #encode}; accepts both Base64 alphabets. Null when the text is not Base64. */
    public static String decode(String text) {
        if (text == null) return null;
        try {
            // Mapping '+' and '/' to the URL-safe letters lets text in the standard alphabet
            // decode as well. Any decoding failure yields null.
            String s = text.trim().replace('+', '-').replace('/', '_');
            return new String(Base64.decode(s, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decodeBookInfo(String bookInfo) {
        String decoded = decode(bookInfo);
        // This variant gives "" where decode gives null.
        return decoded == null ? "" : decoded;
    }

    /** The URL-decoded source parameter of a share link ("" for none). */
    public static String decodeSource(String source) {
        if (TextUtils.isEmpty(source)) return "";
        return decodeValue(source);
    }

    /** URL-encodes a query value. */
    public static String encodeValue(String value) {
        if (value == null) return "";
        try {
            // Form encoding: a space becomes "+" and non-ASCII text becomes %XX UTF-8 bytes. On
            // failure the raw value is returned.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static String decodeValue(String value) {
        try {
            // "+" decodes to a space. A malformed escape such as "%G1" throws, and the raw value
            // is then returned unchanged.
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    // ---------------------------------------------------------------- dates

    public static String getCurrentDate(String pattern) {
        // A new SimpleDateFormat is built per call because instances are not thread-safe. An
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String formatNow(String pattern) {
        return getCurrentDate(pattern);
    }

    public static String formatDate(String pattern) {
        return getCurrentDate(pattern);
    }

    /** Now in seconds, as text. */
    public static String getCurrentTime() {
        // Integer division truncates: 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static long millisToSeconds(long millis) {
        return millis / 1000;
    }

    /** The first start of the app, in seconds (recorded on first call). */
    public static long getStartTimeSeconds() {
        long t = getLong(KEY_START_TIME, 0L);
        // Once stored, the value never changes, so this is the time of the first call after
        // install or after data is cleared.
        if (t <= 0) {
            t = System.currentTimeMillis() / 1000;
            putLong(KEY_START_TIME, t);
        }
        return t;
    }

    /** The install time of the app, in seconds. */
    public static long getInstallTime() {
        // Only the first call asks PackageManager; the result is then stored and returned
        // directly.
        long t = getLong(KEY_INSTALL_TIME, 0L);
        if (t > 0) return t;
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
            // firstInstallTime is in milliseconds, and dividing by 1000 gives seconds.
            t = info.firstInstallTime / 1000;
        } catch (Exception ignored) {
        }
        // If the package lookup fails or gives 0, the stored start time stands in.
        if (t <= 0) t = getStartTimeSeconds();
        putLong(KEY_INSTALL_TIME, t);
        return t;
    }

    // ---------------------------------------------------------------- app info

    public static String getPackageName() {
        return app().getPackageName();
    }

    public static String getAppId() {
        return getPackageName();
    }

    public static String getAppName() {
        try {
            ApplicationInfo info = app().getApplicationInfo();
            // The label shown in the launcher. It is "" if the lookup fails.
            return String.valueOf(app().getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null when the package cannot be looked up; the callers map that to "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo(app());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getVersionCode() {
        return getVersionCode(app());
    }

    /** The channel the package was built for (meta-data "CHANNEL" of the application). */
    public static String getInstallChannel() {
        try {
            ApplicationInfo ai = app().getPackageManager().getApplicationInfo(app().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                // A numeric meta-data value arrives as an Integer rather than a String, so it is
                // read as an Object and converted: 1001 becomes "1001". An empty value falls
                // through to the default.
                Object v = meta.get("CHANNEL");
                if (v != null && !TextUtils.isEmpty(String.valueOf(v))) return String.valueOf(v);
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    /** The current channel: the one a link attributed the install to, else the install channel. */
    public static String getChannel() {
        // A stored KEY_CHANNEL wins over the install channel. After it changes, refreshChannelInfo
        // copies the result into CacheManager2.
        String ch = getString(KEY_CHANNEL, "");
        return TextUtils.isEmpty(ch) ? getInstallChannel() : ch;
    }

    public static String getChannelId() {
        return getChannel();
    }

    public static String getChannelId(Context context) {
        return getChannel();
    }

    public static String getChannelCode() {
        return getChannel();
    }

    /** The source channel a page was opened from: its trace, else the current channel. */
    public static String getSourceChannel(String trace) {
        // A non-empty trace is returned as it is, without checking it against known channels.
        return TextUtils.isEmpty(trace) ? getChannel() : trace;
    }

    /** Re-reads the channel into the cached device/user info after a link changed it. */
    public static void refreshChannelInfo() {
        CacheManager2.getInstance().setChannel(getChannel());
    }

    /** The user type sent with signed URLs. */
    public static int getUserType() {
        return CacheManager2.getInstance().getUserInfo().getUserType();
    }

    /** The reward-video button switch the read config sets (jlBtnShow). */
    public static boolean isRewardVideoEnabled() {
        return visibility.ButtonVisibility.isEnabled();
    }

    // ---------------------------------------------------------------- device info

    /** The device id: kept under "device_id" (AppStateStore reads the same key), made once. */
    public static String getDeviceId(Context context) {
        // The first call stores ANDROID_ID, or a 32-character dash-free random UUID when that is
        // empty. Later calls return the stored id even if ANDROID_ID changes.
        String id = getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
            if (TextUtils.isEmpty(id)) id = UUID.randomUUID().toString().replace("-", "");
            putString("device_id", id);
        }
        return id;
    }

    public static String getUdid() {
        return getDeviceId(app());
    }

    public static String getAid() {
        return getAndroidId(app());
    }

    public static String getAndroidId(Context context) {
        try {
            // Settings.Secure.ANDROID_ID, mapped to "" when null or unreadable.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOaid() {
        try {
            // Any failure while reading the cached phone info gives "".
            String oaid = CacheManager2.getInstance().getPhoneInfo().getOaId();
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            return "";
        }
    }

    /** The IMEI is not readable by apps on current Android versions. */
    public static String getImei() {
        return "";
    }

    public static String getDeviceSerial() {
        try {
            // Both a null serial and Build.UNKNOWN ("unknown") become "".
            return Build.SERIAL == null || Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac() {
        try {
            // WifiManager is taken from the application context. Any missing piece along the chain
            // gives "".
            WifiManager wm = (WifiManager) app().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrier() {
        try {
            TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
            // The operator name can be empty when there is no SIM; null also becomes "".
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null covers a missing service, no active network and any exception. The callers treat null
     * as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(app());
        return info != null && info.isConnected();
    }

    /** "wifi", "4g"/"3g"/"2g"/"5g", "mobile" or "none". */
    public static String getNetType() {
        // Disconnected gives "none" and Wi-Fi gives "wifi". On mobile, LTE is "4g", NR is "5g" and
        // the listed older types are "2g". Every other subtype, including UMTS, HSPA and unknown
        // (0), falls to "3g". Any other connected type, such as ethernet, reports "mobile".
        NetworkInfo info = activeNetwork(app());
        if (info == null || !info.isConnected()) return "none";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                default:
                    return "3g";
            }
        }
        return "mobile";
    }

    /** The access point type: the network type name, e.g. "WIFI" or "MOBILE". */
    public static String getApnType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The result is "" when offline.
        if (info == null) return "";
        String name = info.getTypeName();
        return name == null ? "" : name;
    }

    public static String getStdModel() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** "1" while an activity of the app is in the foreground, else "0". */
    public static String getForegroundState() {
        // Only the process named exactly like the package is checked, so other processes of the
        // app are ignored. A missing entry or any error gives "0".
        try {
            ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo p : list) {
                    if (p.processName.equals(app().getPackageName())) {
                        return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? "1" : "0";
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "0";
    }

    /** Device and app facts as one JSON object, for the ad SDK. */
    public static String getSettingsJson(Context context) {
        // LinkedHashMap keeps this key order in the JSON text. versionCode is written as a number.
        // Calling getDeviceId may create and store the device id.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("appId", getAppId());
        map.put("appVersion", getAppVersion());
        map.put("versionCode", getVersionCode(context));
        map.put("channel", getChannel());
        map.put("deviceId", getDeviceId(context));
        map.put("model", getStdModel());
        map.put("brand", getPhoneBrand());
        map.put("osVersion", getAndroidVersion());
        map.put("netType", getNetType());
        map.put("language", Locale.getDefault().toLanguageTag());
        return GSON.toJson(map);
    }

    /** Device and account facts shown to testers (test environment only). */
    public static Map<String, Object> buildAdmnInfo() {
        // deviceId is the stored id, while androidId is the raw ANDROID_ID; the two differ when
        // the stored id came from a random UUID. userId may be empty before login.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("appId", getAppId());
        map.put("appVersion", getAppVersion());
        map.put("versionCode", getVersionCode());
        map.put("channel", getChannel());
        map.put("installChannel", getInstallChannel());
        map.put("deviceId", getUdid());
        map.put("androidId", getAid());
        map.put("oaid", getOaid());
        map.put("userId", CacheManager2.getInstance().getUserId());
        map.put("model", getStdModel());
        map.put("osVersion", getAndroidVersion());
        return map;
    }

    public static String getClipboardText(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the first item of the primary clip is read. coerceToText turns a URI or intent
            // item into text, and any failure or an empty clip gives "".
            if (cm == null || !cm.hasPrimaryClip()) return "";
            ClipData clip = cm.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) return "";
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which maps to
            // false.
            app().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    public static boolean isNotificationEnabled(Context context) {
        // This reflects the app-wide notification switch, not single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotifyEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isNotifyOn() {
        return isNotificationEnabled(app());
    }

    // ---------------------------------------------------------------- sizes and bars

    public static int dp2px(float dp) {
        return dp2px(app(), dp);
    }

    /**
     * The display metrics of the given context are used, which can differ from DensityUtils'
     * system metrics. Adding 0.5 rounds to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    /** A font size in sp as pixels. */
    public static int getFontPx(Context context, float sp) {
        // sp includes the user's font scale: 14sp at density 3 with scale 1.15 is 48.3, which
        // gives 48.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static void setStatusBarColor(int colorRes, Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // colorRes must be a color resource id; a plain color int throws
        // Resources.NotFoundException.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setNavigationBarColor(int colorRes, Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Status and navigation bar in one colour. */
    public static void setBarColor(int colorRes, Activity activity) {
        setStatusBarColor(colorRes, activity);
        setNavigationBarColor(colorRes, activity);
    }

    // ---------------------------------------------------------------- router

    /** The activity behind a context, or null. */
    public static Activity getActivity(Context context) {
        // The loop unwraps ContextWrapper layers until it finds an Activity. The application
        // context, or a base context that is not a wrapper, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void start(Context context, Intent intent) {
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or Android throws
        // AndroidRuntimeException.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a link: evveza://tab/NAME switches MainActivity's tab, evveza://bookStore/search/ opens
     * search, any link with /bookStore/bookDetail opens the book detail, other evveza:// links are
     * given to the activity of the app that declares them, and web addresses open in the app's
     * web page.
     */
    public static void openUrl(Context context, String url, String title, String trace) {
        openUrl(context, url, title, "", trace);
    }

    public static void openUrl(Context context, String url, String title, String from, String trace) {
        if (context == null || TextUtils.isEmpty(url)) return;
        String link = url.trim();
        Uri uri = Uri.parse(link);
        String path = uri.getPath() == null ? "" : uri.getPath();
        // This check runs first and on the whole text, so an https address containing
        // /bookStore/bookDetail also opens the native detail screen, whatever its scheme.
        if (link.contains("/bookStore/bookDetail")) {
            startBookDetail(context, link, trace);
            return;
        }
        if (SCHEME.equalsIgnoreCase(uri.getScheme())) {
            String host = uri.getHost() == null ? "" : uri.getHost();
            if ("tab".equals(host)) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), MAIN_ACTIVITY);
                intent.setData(uri);
                intent.putExtra(KEY_MAIN_TAB, path.replace("/", ""));
                intent.putExtra(KEY_TRACE, trace);
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, finishing the screens
                // above it and delivering the tab through onNewIntent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                start(context, intent);
                return;
            }
            // The search page gets an empty keyword; the page reads the rest from the link it is
            // given.
            if ("bookStore".equals(host) && path.startsWith("/search")) {
                openSearchPage(context, link, title, from, trace, "");
                return;
            }
            // Resolution is limited to this package, so only the app's own activities that declare
            // the link can open it. If none does, the exception is printed and nothing opens.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(context.getPackageName());
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_TRACE, trace);
            try {
                start(context, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // A missing scheme counts as "", so a link such as "tel:123", "market:..." or a bare word
        // goes to openInBrowser, which hands it to any app that accepts ACTION_VIEW.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file")) {
            openWebView(context, link, title, from, trace);
            return;
        }
        openInBrowser(context, link);
    }

    public static void openScheme(Activity activity, String url, String title, String trace) {
        openUrl(activity, url, title, trace);
    }

    public static void jumpToUrl(Context context, String url, String title, String trace) {
        openUrl(context, url, title, trace);
    }

    public static void openAction(Context context, String url, String title, String trace) {
        openUrl(context, url, title, trace);
    }

    public static void openPage(Activity activity, String url, String title, String trace) {
        openUrl(activity, url, title, trace);
    }

    /** A link from the ad SDK: ext is the page title, adId the trace; params are not used. */
    public static void handleUrl(Activity activity, String url, String ext, String adId, Object... params) {
        openUrl(activity, url, ext, adId);
    }

    /** A menu entry without a link: type 1 opens the book store tab, other types the shelf. */
    public static void jump(Activity activity, boolean finish, int type, int index, String title) {
        // The tab link is built here and routed through openUrl. The activity is finished only
        // after the start has been requested.
        openUrl(activity, type == 1 ? SCHEME + "://tab/bookStore" : SCHEME + "://tab/bookShelf", title, "");
        if (finish && activity != null) activity.finish();
    }

    public static void openSearchPage(Context context, String url, String title, String from, String trace, String keyword) {
        // Unlike the generic branch, there is no catch here, so a missing search activity throws
        // to the caller.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), SEARCH_ACTIVITY);
        intent.setData(Uri.parse(url));
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_TRACE, trace);
        intent.putExtra("keyword", keyword);
        start(context, intent);
    }

    public static void openWebView(Context context, String url, String title, String from, String trace) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), WEB_VIEW_ACTIVITY);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_FROM, from);
        intent.putExtra(KEY_TRACE, trace);
        start(context, intent);
    }

    /** A web page that must not reload on resume ("noRefresh" is its from). */
    public static void openWebViewNoRefresh(Context context, String url, String title, String from, String extra, String trace) {
        // "noRefresh" is set only when the caller gives no from; an explicit from is passed
        // through unchanged.
        openWebView(context, url, title, TextUtils.isEmpty(from) ? "noRefresh" : from, trace);
    }

    public static void openInBrowser(Context context, String url) {
        try {
            // An unresolvable link throws ActivityNotFoundException, which is printed and
            // otherwise ignored.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens a system settings page for this app, e.g. the notification settings. */
    public static void openSettingsPage(Activity activity, String action) {
        Intent intent = new Intent(action);
        // The package is put both under the standard EXTRA_APP_PACKAGE and under the
        // "app_package"/"app_uid" pair that older notification settings screens read.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // When the action cannot be started, the app's details page is opened instead. A
            // failure there is ignored.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }

    public static void startSystemAction(Activity activity, String action) {
        openSettingsPage(activity, action);
    }

    public static void startApp(Context context, String packageName) {
        try {
            // The launch intent is null when the package is not installed or has no launcher
            // activity, and then nothing starts.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) start(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the book detail from a "book_id=..&trace=.." query. */
    public static void openBookDetail(Context context, String bookInfo) {
        if (TextUtils.isEmpty(bookInfo)) return;
        String query = bookInfo.contains("?") ? bookInfo : "?" + bookInfo;
        startBookDetail(context, SCHEME + "://bookStore/bookDetail" + query, "");
    }

    /** What BookDetailActivity.startFromUri does, started by class name: the link's query and the trace. */
    private static void startBookDetail(Context context, String link, String trace) {
        Intent intent = new Intent().setClassName(context, BOOK_DETAIL_ACTIVITY);
        // The extra is the link's query with the Base64 trace appended, so a trace containing '&'
        // or '=' cannot split into extra parameters. An empty trace gives "book_id=5&trace=".
        intent.putExtra("KEY_BOOK_INFO", Uri.parse(link).getQuery() + "&trace=" + encode(trace));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openBookDetail(Context context, BookInfo bookInfo) {
        // The detail screen is addressed by the book's site id.
        openBookDetail(context, "book_id=" + bookInfo.getSiteBookID());
    }

    private static void putExtras(Intent intent, Map<String, ?> params) {
        if (params == null) return;
        // Every value travels as a string; the screens read their extras with getStringExtra.
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // Null values are skipped and others become text: Integer 5 is stored as "5".
            if (e.getValue() != null) intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
        }
    }

    /** Starts an activity with each map entry as an extra. */
    public static void startActivity(Context context, Class<?> clazz, Map<String, ?> params) {
        // A null context starts nothing.
        if (context == null) return;
        Intent intent = new Intent(context, clazz);
        putExtras(intent, params);
        start(context, intent);
    }

    public static void startActivityWithParams(Context context, Class<?> clazz, Map<String, ?> params) {
        startActivity(context, clazz, params);
    }

    public static void startWithParams(Context context, Class<?> clazz, Map<String, ?> params) {
        startActivity(context, clazz, params);
    }

    public static void openActivity(Context context, Class<?> clazz, Map<String, ?> params) {
        startActivity(context, clazz, params);
    }

    public static void openActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null);
    }
}
