/*
 * One INSTANCE holds the cached app mode, the copy mode and a few process flags. The static
 * holders (Settings, State, Flags, Mode, Selection, Channel, AppSettingsHolder, Switches) are thin
 * views that read or write those same fields or JsonUtil keys. Many static fields are aliases of
 * one object, so a write through one is seen through all. The app mode is read in init or lazily,
 * written to both memory and JsonUtil by setAppMode, and reloaded by
 * AppSettingsHolder.initSettings. The flags attributed, recommendShown and loginReported last only
 * as long as the process.
 */
package appconfig;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.common.util.Util;

import account.UserAccount;
import account.UserAccountStore;

/**
 * The app's mode and the switches several screens share.
 *
 * The app mode is 1 for the normal app, 2 for the base mode (no shelf, read-page or deep-link
 * setup, no unlock styles), 3 for the youth mode and 4 for a mode the application start turns back
 * into 1. It is kept in the key-value store, and every holder below that answers a mode, type or
 * state reads it. The read-mode value ({@link Mode#getValue()}) is a second, separate value that the
 * reader resets to 1 on exit. The copy mode of the reader (1 off, 2 open, 3 moving the start, 4
 * moving the end) lives only in memory.
 */
public class AppConfig {

    private static final String KEY_APP_MODE = "app_mode";
    private static final String KEY_READ_MODE = "app_read_mode";
    private static final String KEY_BENEFIT_BLACK = "benefit_black";
    private static final String KEY_DEEP_LINK_SAVED = "deep_link_saved";
    private static final String KEY_CHANNEL = "key_channel";
    private static final String KEY_CHANNEL_TYPE = "channel_type";
    private static final String KEY_RANK_DATA_SWITCH = "rank_data_switch";

    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;

    /**
     * Settings and current are the same object; likewise the seven Mode names below all point to
     * one Mode, and channelConfig and channelInfo point to one Channel.
     */
    public static final Settings settings = new Settings();
    public static final Settings current = settings;
    public static final State state = new State();
    public static final Flags flags = new Flags();
    public static final Mode mode = new Mode();
    public static final Mode userMode = mode;
    public static final Mode config = mode;
    public static final Mode readModeSetting = mode;
    public static final Mode readPageSwitch = mode;
    public static final Mode adStyle = mode;
    public static final Mode benefitState = mode;
    public static final Selection selectionState = new Selection();
    /**
     * Persisted under benefit_black and read by Settings.isSignEntryEnabled.
     */
    public static final Flag benefit = new Flag(KEY_BENEFIT_BLACK);
    /**
     * A null key keeps this flag in memory only, so it is false again in every new process.
     */
    public static final Flag pullActShown = new Flag(null);
    public static final Channel channelConfig = new Channel();
    public static final Channel channelInfo = channelConfig;

    /**
     * -1 means not read yet; getAppMode then loads it from JsonUtil, with 1 as the default.
     */
    private volatile int appMode = -1;
    /**
     * Starts at 1 (copy off) and is never stored, so each process begins with copying off.
     */
    private volatile int copyMode = 1;
    private volatile boolean attributed;
    private volatile boolean recommendShown;
    private volatile boolean loginReported;
    /**
     * Set only by init, to the application context; getAppKey falls back to Util.getApp while it
     * is null.
     */
    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Reads the stored mode at once, replacing any value cached earlier in this process.
        appMode = JsonUtil.getInt(KEY_APP_MODE, 1);
    }

    public int getAppMode() {
        // A lazy read for calls made before init; the field is volatile, so the loaded value is
        // visible to other threads.
        if (appMode < 0) {
            appMode = JsonUtil.getInt(KEY_APP_MODE, 1);
        }
        return appMode;
    }

    public void setAppMode(int mode) {
        // Written to memory and to JsonUtil, so the mode survives a restart until a later
        // setAppMode changes it.
        appMode = mode;
        JsonUtil.putInt(KEY_APP_MODE, mode);
    }

    public int getMode() {
        return getAppMode();
    }

    public int getReadScene() {
        return getAppMode();
    }

    public int getBaseReadMode() {
        return getAppMode();
    }

    /** Reports go out only once the user agreed to the user agreement. */
    public boolean isReportEnabled() {
        return JsonUtil.getBoolean("user_agreement", false);
    }

    public boolean isVivoDomesticChannel() {
        String channel = JsonUtil.getChannel();
        // A case-insensitive prefix test on the channel; a null channel gives false.
        return channel != null && channel.toLowerCase().startsWith("vivo");
    }

    /** The app key sent with signed URLs: the application's meta-data "APP_KEY". */
    public String getAppKey() {
        try {
            Context c = context != null ? context : Util.getApp();
            // GET_META_DATA is needed, or metaData would come back null and the key would never be
            // found.
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null && meta.get("APP_KEY") != null) {
                // String.valueOf also turns a numeric meta-data value, which the platform stores
                // as a number, into text.
                return String.valueOf(meta.get("APP_KEY"));
            }
        } catch (Exception ignored) {
        }
        // An empty key comes back when the meta-data entry is missing or the package lookup
        // throws.
        return "";
    }

    public int getRankDataSwitch() {
        // 0 when the switch was never stored.
        return JsonUtil.getInt(KEY_RANK_DATA_SWITCH, 0);
    }

    public int getCopyMode() {
        return copyMode;
    }

    public void setCopyMode(int mode) {
        // Not persisted, and Selection.setMode writes the same field, so the copy mode and the
        // handle being moved share one value.
        copyMode = mode;
    }

    public int getSelectMode() {
        return copyMode;
    }

    public void setSelectMode(int mode) {
        copyMode = mode;
    }

    /** Settings read by the screens: app mode, account status, attribution, privacy and switches. */
    public static class Settings {

        public int getMode() {
            return INSTANCE.getAppMode();
        }

        /** The mode the user agent is built for (the app mode). */
        public int getChannel() {
            return INSTANCE.getAppMode();
        }

        public int getState() {
            return INSTANCE.getAppMode();
        }

        public int getUserStatus() {
            UserAccount account = UserAccountStore.INSTANCE.getAccount();
            // 0 when nobody is signed in; the first call may parse the stored account JSON.
            return account == null ? 0 : account.status;
        }

        /** True once an attribution result was taken in this process. */
        public boolean isEnabled() {
            return INSTANCE.attributed;
        }

        /** A debuggable build is the test environment. */
        public boolean isTestEnv() {
            try {
                // Any exception while reading the application flags counts as not the test
                // environment.
                return (Util.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                return false;
            }
        }

        public void setAgreePrivacy(boolean agree) {
            // Stored under user_privacy_next, the key of the second agreement.
            JsonUtil.putBoolean("user_privacy_next", agree);
        }

        /** The sign entrance shows unless the benefit config put the user on its block list. */
        public boolean isSignEntryEnabled() {
            return !benefit.isEnabled();
        }

        public boolean isSessionReportEnabled() {
            return INSTANCE.isReportEnabled();
        }
    }

    public static class State {

        public int getUserType() {
            return INSTANCE.getAppMode();
        }

        public boolean isAttributed() {
            return INSTANCE.attributed;
        }

        public void setAttributed(boolean value) {
            INSTANCE.attributed = value;
        }

        public boolean isPullActClosed() {
            // Answers the in-memory pullActShown flag, so it is false again in each new process.
            return pullActShown.isEnabled();
        }

        public void setRecommendShown(boolean value) {
            INSTANCE.recommendShown = value;
        }
    }

    public static class Flags {

        /** True once a shelf recommendation was shown in this process. */
        public boolean isEnabled() {
            return INSTANCE.recommendShown;
        }

        public int getMode() {
            return INSTANCE.getAppMode();
        }
    }

    /** The app mode, and the read-mode value. */
    public static class Mode {

        public int getMode() {
            return INSTANCE.getAppMode();
        }

        public void setMode(int mode) {
            INSTANCE.setAppMode(mode);
        }

        public int getType() {
            return INSTANCE.getAppMode();
        }

        public int getValue() {
            // Defaults to 1 when never stored; unlike the app mode, it is read from JsonUtil on
            // every call and not cached.
            return JsonUtil.getInt(KEY_READ_MODE, 1);
        }

        public void setValue(int value) {
            JsonUtil.putInt(KEY_READ_MODE, value);
        }
    }

    /** The copy mode's selection handle: 3 moves the start, 4 the end. */
    public static class Selection {

        public int getMode() {
            return INSTANCE.copyMode;
        }

        public void setMode(int mode) {
            INSTANCE.copyMode = mode;
        }
    }

    /** A yes/no flag, kept under a key, or in memory when it has none. */
    public static class Flag {
        private final String key;
        private volatile boolean value;

        Flag(String key) {
            this.key = key;
        }

        public boolean isEnabled() {
            // Example: benefit reads benefit_black from JsonUtil on every call (default false),
            // while pullActShown answers its field.
            return key == null ? value : JsonUtil.getBoolean(key, false);
        }

        public boolean get() {
            return isEnabled();
        }

        public void setEnabled(boolean enabled) {
            if (key == null) {
                value = enabled;
            } else {
                JsonUtil.putBoolean(key, enabled);
            }
        }

        public void set(boolean enabled) {
            setEnabled(enabled);
        }
    }

    /** The channel, and the app mode that ad URLs send as "mode". */
    public static class Channel {

        public String getChannel() {
            return JsonUtil.getChannel();
        }

        public int getChannelId() {
            return INSTANCE.getAppMode();
        }

        public int getChannelCode() {
            return INSTANCE.getAppMode();
        }
    }

    /** Start-up settings: the app mode, the deep-link channel and the report platform. */
    public static class AppSettingsHolder {

        public static final AppSettingsHolder instance = new AppSettingsHolder();

        public static int getAppMode() {
            return INSTANCE.getAppMode();
        }

        /** Reads the stored settings again at the start of a launch. */
        public static void initSettings() {
            INSTANCE.appMode = JsonUtil.getInt(KEY_APP_MODE, 1);
            // Resets the copy mode to 1, so a new launch never starts inside a selection.
            INSTANCE.copyMode = 1;
        }

        /** The channel a deep link brought; JsonUtil.getChannel answers it from now on. */
        public static void setChannel(String channel) {
            CacheManager2.getInstance().setChannel(channel);
        }

        public static void setDeepLinkSaved(boolean saved) {
            JsonUtil.putBoolean(KEY_DEEP_LINK_SAVED, saved);
        }

        public int getMode() {
            return INSTANCE.getAppMode();
        }

        public String getDpChan() {
            return JsonUtil.getString(KEY_CHANNEL, "");
        }

        public boolean isEffectiveDp() {
            return JsonUtil.getBoolean(KEY_DEEP_LINK_SAVED, false);
        }

        /** "tiktok" routes conversion reports to TikTok, anything else to Facebook. */
        public String getPlatform() {
            return JsonUtil.getString(KEY_CHANNEL_TYPE, "");
        }

        public void saveChannelType(String channelType) {
            if (!TextUtils.isEmpty(channelType)) {
                // A null or empty type is ignored, so a type stored earlier is kept rather than
                // cleared.
                JsonUtil.putString(KEY_CHANNEL_TYPE, channelType);
            }
        }

        public void onLoginSuccess() {
            // Memory only: a new process starts with task reports off until the next accepted
            // login.
            INSTANCE.loginReported = true;
        }

        /** Task reports follow once the server accepted the login report in this process. */
        public boolean isTaskReportEnabled() {
            return INSTANCE.loginReported;
        }
    }

    /** The sign entrance switch (see {@link Settings#isSignEntryEnabled()}). */
    public static class Switches {
        public static boolean isEnabled() {
            return settings.isSignEntryEnabled();
        }
    }
}
