/*
 * Gathers the device, channel, attribution and login facts that requests send. Most getters read
 * the key-value store or the phone info on every call, so a value written by saveLoginInfo or
 * saveLoginResponse shows at once. The inner UserInfo and Config classes read the same keys
 * through the outer class's constants. load() runs once, until refresh() clears its flag; only
 * load() sets the install time. refresh() also starts a new session id.
 */
package com.evveza.adreader.util.cache;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.PhoneInfo;
import com.gallatec.multi.MultiData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.UUID;

/**
 * The device and user facts requests carry: ids, channel, display, the BI login identity and the
 * session. The login identity is kept under the keys AppStateStore reads ("userid_name",
 * "token_name"), so both see one user.
 */
public class CacheManager2 {

    private static final String KEY_USER_ID = "userid_name";
    private static final String KEY_TOKEN = "token_name";
    private static final String KEY_LOGIN_DATE = "bi_login_date";
    private static final String KEY_LOGIN_TYPE = "bi_login_type";
    private static final String KEY_LOGIN_RESPONSE = "bi_login_response";
    private static final String KEY_OPEN_ID = "bi_open_id";
    private static final String KEY_UNION_ID = "bi_union_id";
    private static final String KEY_USER_TYPE = "bi_user_type";
    private static final String KEY_TRACKING_ID = "tracking_id";
    private static final String KEY_SRC_CHANNEL = "bi_source_channel_id";
    private static final String KEY_SRC_UDID = "bi_source_udid_id";
    private static final String KEY_CHECK_TYPE = "attribution_check_type";
    private static final String KEY_HAS_GOT_DATA = "attribution_has_got_data";
    private static final String KEY_CONFIG_VERSION = "ad_config_version";
    private static final String KEY_WELFARE_TAB = "welfare_tab_show";

    private static final CacheManager2 INSTANCE = new CacheManager2();
    private static final Gson GSON = new Gson();

    /** The chapter whose listen-permission prompt was last shown. */
    public long currentChapterKey = -1;

    private final UserInfo userInfo = new UserInfo();
    private final Config config = new Config();
    private final UserSession userSession = new UserSession();
    /**
     * 32 hex characters, a UUID without its dashes; new for each process and each refresh().
     */
    private String sessionId = UUID.randomUUID().toString().replace("-", "");
    private boolean loaded;

    public static CacheManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored; the one instance is returned.
     */
    public static CacheManager2 getInstance(Context context) {
        return INSTANCE;
    }

    /** Loads the stored facts once consent allows it. */
    public void init(Context context) {
        // The context is unused; only load() runs.
        load();
    }

    public synchronized void load() {
        if (loaded) return;
        // The flag is set before the read, so later calls return at once until refresh() clears
        // it.
        loaded = true;
        userSession.installTs = JsonUtil.getInstallTime();
    }

    /** Re-reads stored facts and starts a new request session. */
    public synchronized void refresh() {
        // Clearing the flag makes the load() below run again.
        loaded = false;
        sessionId = UUID.randomUUID().toString().replace("-", "");
        load();
    }

    /** Asks the shelf to reload, e.g. after storage permission was granted. */
    public void refreshShelf() {
        com.evveza.adreader.service.shelf.BookShelfManager.getInstance().init(Util.getApp());
    }

    // ---- user

    public String getUserId() {
        return AppStateStore.getUserId();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public UserSession getUserSession() {
        // Calls load() first, so the install time is set even if init() never ran.
        load();
        return userSession;
    }

    public void saveLoginInfo(Object userToken, Object userId, Object loginDate, Object loginType) {
        // A null argument skips its write and keeps the stored value; String.valueOf stores
        // numbers as text, for example 123 becomes "123".
        if (userToken != null) JsonUtil.putString(KEY_TOKEN, String.valueOf(userToken));
        if (userId != null) JsonUtil.putString(KEY_USER_ID, String.valueOf(userId));
        if (loginDate != null) JsonUtil.putString(KEY_LOGIN_DATE, String.valueOf(loginDate));
        if (loginType != null) JsonUtil.putString(KEY_LOGIN_TYPE, String.valueOf(loginType));
    }

    /** A login result object with userToken, userId, loginDate and loginType fields. */
    public void saveLoginInfo(Object loginRes) {
        if (loginRes == null) return;
        // Any object is turned into a JSON tree so its fields can be read by name; this throws if
        // the object does not serialize to a JSON object. Missing fields give null and are skipped
        // by the call below.
        JsonObject o = GSON.toJsonTree(loginRes).getAsJsonObject();
        saveLoginInfo(text(o, "userToken"), text(o, "userId"), text(o, "loginDate"), text(o, "loginType"));
    }

    /** Keeps the whole BI login answer (its openId, unionId and userType feed signed URLs). */
    public void saveLoginResponse(Object loginResponse) {
        if (loginResponse == null) return;
        JsonObject o = GSON.toJsonTree(loginResponse).getAsJsonObject();
        // The whole answer is stored as one JSON string under its own key.
        JsonUtil.putString(KEY_LOGIN_RESPONSE, o.toString());
        String openId = text(o, "openId");
        String unionId = text(o, "unionId");
        String userType = text(o, "userType");
        if (openId != null) JsonUtil.putString(KEY_OPEN_ID, openId);
        if (unionId != null) JsonUtil.putString(KEY_UNION_ID, unionId);
        if (userType != null) {
            // userType is stored as an int. Text that is not a number, such as "vip", is ignored
            // and the earlier value kept; "2" is stored as 2.
            try {
                JsonUtil.putInt(KEY_USER_TYPE, Integer.parseInt(userType));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void setLoginType(int loginType) {
        JsonUtil.putString(KEY_LOGIN_TYPE, String.valueOf(loginType));
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // Missing fields and JSON null give null; a primitive gives its text (number 5 gives "5",
        // true gives "true"); an object or array gives its JSON text.
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    // ---- device

    /** The stored phone facts (table phone_info). */
    public PhoneInfo getPhoneInfo() {
        // Fetched from MultiData on every call.
        return MultiData.INSTANCE.get(PhoneInfo.class);
    }

    public void saveAdvertisingId(String oaid, String gaid) {
        PhoneInfo info = getPhoneInfo();
        // A null id leaves that field of the phone info unchanged.
        if (oaid != null) info.setOaId(oaid);
        if (gaid != null) info.setAaId(gaid);
        // The tracking id is written once: the first non-empty gaid is kept, and later ones do not
        // replace it.
        if (TextUtils.isEmpty(JsonUtil.getString(KEY_TRACKING_ID, "")) && !TextUtils.isEmpty(gaid)) {
            JsonUtil.putString(KEY_TRACKING_ID, gaid);
        }
    }

    /** The advertising id, else the device id. */
    public String getTrackingId() {
        String id = JsonUtil.getString(KEY_TRACKING_ID, "");
        return TextUtils.isEmpty(id) ? JsonUtil.getUdid() : id;
    }

    public String getUdid() {
        return JsonUtil.getUdid();
    }

    public DisplayMetrics getDisplayMetrics() {
        Context app = Util.getApp();
        // Without an application context, the system's display metrics are used instead.
        return app != null ? app.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /** The text scale: scaled density over density. */
    public float getScale() {
        DisplayMetrics dm = getDisplayMetrics();
        // For example, density 2.0 and scaled density 2.3 give 1.15. A zero density returns 1
        // instead of dividing by zero.
        return dm.density == 0 ? 1f : dm.scaledDensity / dm.density;
    }

    public String getLanguage() {
        // A BCP 47 tag such as "en-US".
        return Locale.getDefault().toLanguageTag();
    }

    // ---- channel

    public String getChannel() {
        return JsonUtil.getChannel();
    }

    public String getAppChannel() {
        return JsonUtil.getChannel();
    }

    /** Stores the channel a link attributed the install to. */
    public void setChannel(String channel) {
        // Empty or null channels are ignored, so a stored channel is never cleared here.
        if (!TextUtils.isEmpty(channel)) JsonUtil.putString("key_channel", channel);
    }

    public String getSrcChannelId() {
        return JsonUtil.getString(KEY_SRC_CHANNEL, "");
    }

    public String getSrcUdid() {
        return JsonUtil.getString(KEY_SRC_UDID, "");
    }

    /** How the install was attributed: 2 a link still to be read, 3 read at first start. */
    public int getCheckType() {
        // 0 when no type was ever stored.
        return JsonUtil.getInt(KEY_CHECK_TYPE, 0);
    }

    public void setCheckType(int type) {
        JsonUtil.putInt(KEY_CHECK_TYPE, type);
    }

    public void setHasGotData(boolean value) {
        JsonUtil.putBoolean(KEY_HAS_GOT_DATA, value);
    }

    public boolean isWelfareTabShow() {
        // Shown unless the store holds false.
        return JsonUtil.getBoolean(KEY_WELFARE_TAB, true);
    }

    // ---- request session

    public String getSessionId() {
        return sessionId;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * An inner class so it can use the outer key constants; each getter reads storage and gives ""
     * or 0 when unset.
     */
    public class UserInfo {
        public String getOpenId() {
            return JsonUtil.getString(KEY_OPEN_ID, "");
        }

        public String getUnionId() {
            return JsonUtil.getString(KEY_UNION_ID, "");
        }

        public int getUserType() {
            return JsonUtil.getInt(KEY_USER_TYPE, 0);
        }
    }

    public static class UserSession {
        /**
         * Package-private, written only by load().
         */
        long installTs;

        /** Install time in seconds. */
        public long getInstallTs() {
            return installTs;
        }
    }

    public class Config {
        /** The ad slot id of the request (the user's token source). */
        public String getAdSlot() {
            return JsonUtil.getString(KEY_TOKEN, "");
        }

        public String getAdSource() {
            // Reads the oaid from the current phone info on each call.
            return getPhoneInfo().getOaId();
        }

        public int getConfigVersion() {
            return JsonUtil.getInt(KEY_CONFIG_VERSION, 0);
        }

        public long getServerTime() {
            // The device clock in milliseconds, not a value from the server.
            return System.currentTimeMillis();
        }

        public String getAndroidId() {
            return JsonUtil.getAndroidId(Util.getApp());
        }
    }
}
