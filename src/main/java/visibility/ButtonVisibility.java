/*
 * Keeps small app-wide values behind static methods over JsonUtil's key-value calls, plus two
 * in-memory fields that last only as long as the process. The reward switch lives under one int
 * key: show and hide write 1 or 0, and every visible or hidden variant reads that same key, so
 * they can never disagree. The ad-free expiry is a millisecond time compared with the wall clock.
 * The user id prefers the signed-in account and falls back to a stored key.
 */
package visibility;

import android.text.TextUtils;

import com.evveza.adreader.util.JsonUtil;

import account.UserAccount;
import account.UserAccountStore;
import appconfig.AppConfig;
import freechapter.FreeChapterStore;

/**
 * The reward-button switch of the read config (jlBtnShow: 1 shows the reward, download and sign
 * buttons, anything else hides them), sent back to the server as "p0"; the coins-for-no-ads expiry;
 * and the small values the ad screens keep beside them.
 */
public class ButtonVisibility {

    private static final String KEY_BUTTON_SHOW = "jl_btn_show";
    /** AppStateStore.isAdFreeUser reads the same key. */
    private static final String KEY_AD_FREE_EXPIRE = "ad_free_expire_time";
    private static final String KEY_HOT_START_SPLASH_TIME = "hot_start_splash_time";
    private static final String KEY_FIRST_INSTALL_DATE = "first_install_date";
    private static final String KEY_SOURCE = "recharge_weal_source";

    /**
     * Held in memory only, so a new process starts with them null. volatile makes a write from one
     * thread visible to readers on another without a lock.
     */
    private static volatile Object adConfig;
    private static volatile Object adChapter;

    // ---------------------------------------------------------------- reward button switch

    public static void show() {
        JsonUtil.putInt(KEY_BUTTON_SHOW, 1);
    }

    public static void hide() {
        JsonUtil.putInt(KEY_BUTTON_SHOW, 0);
    }

    public static boolean isVisible() {
        // Nothing stored reads as 0, so the buttons stay hidden until a config stores 1. A stored
        // 2 also counts as hidden.
        return JsonUtil.getInt(KEY_BUTTON_SHOW, 0) == 1;
    }

    public static boolean isEnabled() {
        return isVisible();
    }

    public static boolean isShown() {
        return isVisible();
    }

    public static boolean isDownloadEnabled() {
        return isVisible();
    }

    public static boolean isHidden() {
        return !isVisible();
    }

    public static boolean isButtonHidden() {
        return !isVisible();
    }

    public static boolean isHiddenByConfig() {
        return !isVisible();
    }

    /** The switch's value as the "p0" request parameter. */
    public static String getValue() {
        // Reports the stored int as it is: nothing stored sends "0", and a stored 2 sends "2" even
        // though isVisible treats it as hidden.
        return String.valueOf(JsonUtil.getInt(KEY_BUTTON_SHOW, 0));
    }

    public static String getParam() {
        return getValue();
    }

    // ---------------------------------------------------------------- ad-free expiry

    /** The time in ms until which the coins-for-no-ads exchange keeps ads away. */
    public static void setExpireTime(long expireTime) {
        JsonUtil.putLong(KEY_AD_FREE_EXPIRE, expireTime);
    }

    public static long getRewardVideoExpireTime() {
        return JsonUtil.getLong(KEY_AD_FREE_EXPIRE, 0L);
    }

    /** Banners are asked for only while no ad-free time runs. */
    public static boolean isBannerAllowed() {
        // With no expiry stored the value is 0, so banners are allowed. An expiry equal to the
        // current time already counts as ended.
        return getRewardVideoExpireTime() <= System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- reader

    /** Read mode 3 shows the reader's menu whenever a chapter opens. */
    public static boolean isMenuAlwaysShown() {
        return AppConfig.mode.getValue() == 3;
    }

    /** The reader's ad config, kept for the next page loader of this process. */
    public static void saveAdConfig(Object config) {
        adConfig = config;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAdConfig() {
        // Unchecked: the cast takes effect where the caller uses the result as T, so asking for
        // the wrong type throws ClassCastException there. Before any save it returns null.
        return (T) adConfig;
    }

    public static void setAdChapter(Object wrapper) {
        adChapter = wrapper;
    }

    public static void setHotStartSplashTime(long time) {
        JsonUtil.putLong(KEY_HOT_START_SPLASH_TIME, time);
    }

    public static void setSource(String source) {
        JsonUtil.putString(KEY_SOURCE, source);
    }

    // ---------------------------------------------------------------- ad screens' values

    public static int getInt(String key) {
        // Any key with nothing stored reads 0.
        return JsonUtil.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        JsonUtil.putInt(key, value);
    }

    public static String getFirstInstallDate() {
        return JsonUtil.getString(KEY_FIRST_INSTALL_DATE, "");
    }

    public static void saveFirstInstallDate(String date) {
        JsonUtil.putString(KEY_FIRST_INSTALL_DATE, date);
    }

    /** The signed-in account's user id, else the one stored without an account (as AppStateStore). */
    public static String getUserId() {
        UserAccount account = UserAccountStore.INSTANCE.getAccount();
        if (account == null) {
            // Without an account, falls back to the id kept under its own key, which is empty when
            // none is stored.
            return JsonUtil.getString("userid_name", "");
        }
        // A signed-in account with no user id yields "", so hasUserId is false in that case too.
        return account.userId == null ? "" : account.userId;
    }

    public static boolean hasUserId() {
        return !TextUtils.isEmpty(getUserId());
    }

    /** True in the process of the app's first start. */
    public static boolean isFirstSplash() {
        return FreeChapterStore.getInstance().isFirstStart();
    }
}
