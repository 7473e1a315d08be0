/*
 * Static key-value facade that gives the rest of the app one place to read and write persisted
 * flags, counters, dates and JSON-serialized beans, mostly through JsonUtil's get/put methods,
 * with the user id, token and sex resolved from the current UserAccount first and from DefaultKV
 * otherwise. Many entries are per-day: they store today's date beside a value (as "date,value",
 * "date_value" or a bean date field), and readers treat a date other than today as zero or absent.
 * Three static fields (downloadBooks, topBannerItems, vipInfo) keep stored data in memory after
 * the first load, so writes to those entries go through this class to keep memory and storage in
 * step. onAccountSwitch ties the parts together: it saves the new account, drops the standalone
 * userId/token keys, reloads the cloud shelf, reports analytics, registers through the apiBridge
 * BenefitService and then reloads app info.
 */
package com.evveza.adreader.service.db;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import account.UserAccountStore;
import appconfig.AppConfig;

import account.UserAccount;

import adconfig.ChapterAdsCfg;
import adconfig.BookPayConfig;

import com.gallatec.coroutine.flow.Flow;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.data.conf.PhoneInfo;
import com.evveza.adreader.bean.active.ActivePagingData;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.DownLoadBooks;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.deeplink.DeepLinkBean;
import com.evveza.adreader.bean.newUserRaffle.ReadRecord;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.RecommendRecord;
import com.evveza.adreader.bean.task.ReadTimerCoins;
import com.evveza.adreader.model.UserVipInfo;
import com.evveza.adreader.service.analytics.AnalyticsReporter;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.sign.BenefitService;
import com.evveza.adreader.sign.CashAccountApi;
import com.evveza.adreader.sign.RegisterBean;
import com.evveza.adreader.sign.SignRequests;
import com.evveza.adreader.sign.WelfareRequests;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.readPage.data.ReadPageData;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.RecommendCache;
import com.evveza.adreader.util.cache.SessionCache;
import com.evveza.adreader.util.cache.TtsVoiceCache;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.AccountSwitchEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds only static members and static state, so every caller in the process shares the same
 * cached fields and the same stored keys.
 */
public class AppStateStore {

    // --- TTS 相关 key ---
    private static final String TTS_REWARD_VIDEO_VIEW_TIME_KEY = "tts_reward_video_view_time";
    private static final String TTS_REWARD_SET_VIEW_TIME_KEY = "tts_reward_set_view_time";
    private static final String TTS_BOOK_ID_KEY = "tts_book_id";
    private static final String TTS_CONFIG_KEY = "tts_config";
    private static final String TTS_SHOW_FLOAT_VIEW_KEY = "tts_show_float_view";
    private static final String TTS_VOICE_NAME_KEY = "tts_voice_name";
    private static final String TTS_BD_VOICE_NAME_KEY = "tts_bd_voice_name";
    private static final String TTS_SPEED_KEY = "tts_speed";
    private static final String TTS_CP_KEY = "tts_cp";
    private static final String TTS_BF_SPEED_KEY = "tts_bf_speed";
    private static final String TTS_REWARD_VIDEO_COUNT_KEY = "tts_reward_video_count";
    private static final String TTS_TONE_NAME_KEY = "tts_tone_name";

    // --- 启动/初始化相关 key ---
    private static final String PUT_OPEN_SPLASH_KEY = "app_put_open_splash";
    private static final String PUT_OPEN_SPLASH_TID_KEY = "app_put_open_splash_tid";
    private static final String PUT_OPEN_SPLASH_DATA_KEY = "app_put_open_splash_data";
    private static final String PUT_OPEN_MAIN_KEY = "app_put_open_main";
    private static final String PUT_OPEN_MAIN_TID_KEY = "app_put_open_main_tid";
    private static final String PUT_OPEN_MAIN_DATA_KEY = "app_put_open_main_data";
    private static final String PUT_OPEN_READ_KEY = "app_put_open_read";
    private static final String PUT_OPEN_READ_TID_KEY = "app_put_open_read_tid";
    private static final String PUT_OPEN_READ_DATA_KEY = "app_put_open_read_data";

    // --- 用户/登录相关 key ---
    private static final String TOKEN_NAME_KEY = "token_name";
    private static final String USER_ID_NAME_KEY = "userid_name";
    /**
     * Public so callers can test for the key; saveSexType writes it through DefaultKV, and
     * getSexName reads it back the same way.
     */
    public static final String SEX_TYPE_NAME_KEY = "sex_type_name";
    private static final String CHOSE_SEX_KEY = "app_chose_sex";
    private static final String CHOSE_SEX_TID_KEY = "app_chose_sex_tid";
    private static final String CHOSE_SEX_DATA_KEY = "app_chose_sex_data";
    private static final String USER_VIP_INFO_KEY = "user_vip_info";
    private static final String NEW_VIP_USER_KEY = "new_vip_user";

    // --- 默认开书相关 key ---
    private static final String BEFORE_DEFAULT_OPEN_BOOK_KEY = "app_before_default_open_book";
    private static final String BEFORE_DEFAULT_OPEN_BOOK_TID_KEY = "app_before_default_open_book_tid";
    private static final String BEFORE_DEFAULT_OPEN_BOOK_DATA_KEY = "app_before_default_open_book_data";
    private static final String DEFAULT_OPEN_BOOK_RESULT_KEY = "app_default_open_book_result";
    private static final String DEFAULT_OPEN_BOOK_RESULT_TID_KEY = "app_default_open_book_result_tid";
    private static final String DEFAULT_OPEN_BOOK_RESULT_DATA_KEY = "app_default_open_book_result_data";

    // --- 即时 BI 相关 key ---
    private static final String IMM_BI_COM_PREFIX = "app_imm_bi_com_";
    private static final String IMM_BI_COM_TID_PREFIX = "app_imm_bi_com_tid_";
    private static final String IMM_BI_COM_DATA_PREFIX = "app_imm_bi_com_data_";

    public static final String FIRST_START_KEY = "app_first_start";

    private static final String READ_SETTING_KEY = "read_setting_name";
    private static final String UPGRADE_VERSION_KEY = "upgrade_version";
    public static final String DEVICE_ID_KEY = "device_id";
    /**
     * The stored key text is shared by setPermissionsCount, getPermissionsCount and
     * clearPermissionsCount, so changing it would leave counts saved under the old text
     * unreachable.
     */
    private static final String PERMISSIONS_COUNT_KEY = "ermissions_count";
    private static final String DEVICE_ACTIVATE_KEY = "device_activate";

    // --- 活跃与深链相关 key ---
    private static final String LAST_ACTIVE_TIME_KEY = "last_active_time";
    private static final String LAST_DEEP_CHANNEL_KEY = "last_deep_channel";
    private static final String DP_RENEW_HOUR_COUNT_KEY = "dp_renew_hour_count";
    private static final String DP_RENEW_INSTALL_TIME_KEY = "dp_renew_install_time";

    // --- 云书架相关 ---
    private static final String USER_BIND_INFO_KEY = "user_bind_info";
    private static final String RECOMMEND_BOOKS_KEY = "recommend_books";
    private static final String CLOUDY_BOOKS_REPORT_KEY = "cloudy_books_need_report";

    /**
     * Returns the saved coin counter, reset in memory to today and the current user with sentTimes
     * 0 when nothing is stored, when the JSON parses to null, or when the stored date or user
     * differs. The reset is not saved here; callers must pass the object to setReadTimerCoins.
     * Example: stored date yesterday with sentTimes 3 returns today's date and sentTimes 0.
     */
    public static ReadTimerCoins getReadTimerCoins() {
        String readInfoStr = JsonUtil.getString("read_timer_coins", "");
        String user_id = AppStateStore.getUserId();

        ReadTimerCoins readTimerCoins = null;
        if (readInfoStr != null && readInfoStr.length() > 0) {
            readTimerCoins = Util.Gson.fromJson(readInfoStr, ReadTimerCoins.class);

            String toDay = AppInstallUtil.DateDiffUtil.getToday();
            if(readTimerCoins == null)
            {
                readTimerCoins = new ReadTimerCoins();
                readTimerCoins.setUserId(user_id);
                readTimerCoins.setDate(toDay);
                readTimerCoins.setSentTimes(0);
            }
            else if (!toDay.equals(readTimerCoins.getDate()) || (user_id != null && !user_id.equals(readTimerCoins.getUserId()))) {
                readTimerCoins.setUserId(user_id);
                readTimerCoins.setDate(toDay);
                readTimerCoins.setSentTimes(0);
            }
        } else {
            readTimerCoins = new ReadTimerCoins();
            readTimerCoins.setUserId(user_id);
            readTimerCoins.setDate(AppInstallUtil.DateDiffUtil.getToday());
            readTimerCoins.setSentTimes(0);
        }
        return readTimerCoins;
    }

    /**
     * True only after markImmBiCom was called with the same code; the default false covers codes
     * never marked.
     */
    public static boolean isImmBiComDone(String key) {
        return JsonUtil.getBoolean(IMM_BI_COM_PREFIX + key, false);
    }

    /**
     * The flag is keyed per user id, so switching accounts makes isGoldVipDialogMarked read a
     * different entry.
     */
    public static void markGoldVipDialogShown() {
        JsonUtil.putBoolean("need_show_gold_vip_dialog_" + AppStateStore.getUserId(), true);
    }

    public static void setTtsToneName(String val) {
        JsonUtil.putString(TTS_TONE_NAME_KEY, val);
    }

    /**
     * Returns the shelf-recommendation record only when its simpleData equals today; a record from
     * an earlier day, an empty entry or unparsable JSON all yield null, so saveRecommendRecord
     * starts a fresh record each new day.
     */
    public static RecommendRecord getRecommendRecord() {
        String s = JsonUtil.getString("recommend_book_info", "");
        if (TextUtils.isEmpty(s)) return null;
        try {
            RecommendRecord record = JsonUtil.fromJson(s, RecommendRecord.class);
            String today = AppInstallUtil.DateDiffUtil.getToday();
            if (record != null && today.equals(record.simpleData)) {
                return record;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSexChosen() {
        return JsonUtil.getBoolean(CHOSE_SEX_KEY, false);
    }

    /**
     * Stores today's date under a per-user key; shouldShowLoginDialog returns false for the rest
     * of that day for the same user id.
     */
    public static void markLoginDialogShown() {
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        JsonUtil.putString("need_show_login_dialog_" + AppStateStore.getUserId(), currentDate);
    }

    public static void setTtsVoiceName(String text) {
        JsonUtil.putString(TTS_VOICE_NAME_KEY, text);
    }

    /**
     * Generic string read with "" as the default, used for the date-prefixed entries read
     * elsewhere in this class.
     */
    public static String getStringByKey(String key) {
        return JsonUtil.getString(key, "");
    }

    public static boolean isDefaultOpenBookResult() {
        return JsonUtil.getBoolean(DEFAULT_OPEN_BOOK_RESULT_KEY, false);
    }

    /**
     * Same per-user, per-day pattern as markLoginDialogShown, read back by shouldShowSignDialog.
     */
    public static void markSignDialogShown() {
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        JsonUtil.putString("need_show_sign_dialog_" + AppStateStore.getUserId(), currentDate);
    }

    /**
     * After this call hasTaskRedSpotChanged returns false until the date changes.
     */
    public static void setTaskRedSpotState() {
        JsonUtil.putString("task_red_spot_state", AppInstallUtil.DateDiffUtil.getToday());
    }

    /**
     * The set holds book ids as decimal strings, which isRecommendedBook matches with bookId + "".
     */
    public static Set<String> getRecommendBookIds() {
        return JsonUtil.getStringSet(RECOMMEND_BOOKS_KEY, new HashSet<>());
    }

    public static boolean isPutOpenMain() {
        return JsonUtil.getBoolean(PUT_OPEN_MAIN_KEY, false);
    }

    /**
     * The key ends with JsonUtil.getCurrentUserKey(), so each user has a separate value;
     * getJsRedDot reads the same composed key.
     */
    public static void setJsRedDotState(String value) {
        JsonUtil.putString("js_need_show_red_dot_" + JsonUtil.getCurrentUserKey(), value);
    }

    public static void setAppTeenDay(String value) {
        JsonUtil.putString("app_teen_day", value);
    }

    /**
     * In-memory copy of the reward-download list, filled once by ensureRewardDownloadBooks and
     * then appended to and re-serialized by addRewardDownloadBook.
     */
    private static DownLoadBooks downloadBooks = null;

    /**
     * An empty entry yields a new DownLoadBooks instead of null; a non-empty entry is whatever
     * JsonUtil.fromJson returns for it.
     */
    private static DownLoadBooks getDownloadBooks() {
        String dlBooks = JsonUtil.getString("reward_download_books", "");
        if (TextUtils.isEmpty(dlBooks)) {
            return new DownLoadBooks();
        }
        return JsonUtil.fromJson(dlBooks, DownLoadBooks.class);
    }

    public static boolean isPutOpenRead() {
        return JsonUtil.getBoolean(PUT_OPEN_READ_KEY, false);
    }

    /**
     * Skipped whenever ClickUtil.isSlowDoubleClick() returns true; otherwise stores the wall-clock
     * time in ms that getLastActiveTime and getHoursSinceLastActive read.
     */
    public static void updateLastActiveTime() {
        if (ClickUtil.isSlowDoubleClick()) {
            return;
        }
        try {
            JsonUtil.putLong(LAST_ACTIVE_TIME_KEY, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAppTeenNum(int num) {
        JsonUtil.putInt("app_teen_num", num);
    }

    /**
     * The stored value is expected as "<yyyy-MM-dd>_<count>"; when it contains today's date plus
     * "_" the digits after that prefix are parsed, otherwise 0. Example: "<today>_3" gives 3,
     * while a value for another day gives 0. A non-numeric tail makes Integer.parseInt throw to
     * the caller.
     */
    public static int getDailyCountForKey(String key) {
        int count = 0;
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        String suffix = "_";
        String expectKey = currentDate + suffix;
        String value = JsonUtil.getString(key, "");
        if (!"".equals(value) && value.contains(expectKey)) {
            count = Integer.parseInt(value.substring(expectKey.length()));
        }
        return count;
    }

    public static boolean isPutOpenSplash() {
        return JsonUtil.getBoolean(PUT_OPEN_SPLASH_KEY, false);
    }

    /**
     * Nothing is written when the user id is empty, because the key is built by appending the id;
     * getNewUserExitRecord applies the same rule.
     */
    public static void setNewUserExitRecord(String data) {
        String user_id = AppStateStore.getUserId();
        if (user_id.length() > 0) {
            JsonUtil.putString("new_user_exit_record" + user_id, data);
        }
    }

    public static void setPersonTextChain(int type, String value) {
        JsonUtil.putString("person_text_chain_" + type, value);
    }

    /**
     * The history is one comma-joined string, newest first, as built by addSearchHistory.
     */
    public static String getUserSearchHistory() {
        return JsonUtil.getString("user_search_history", "");
    }

    /**
     * True when the date saved by setDailyRewardDialogNotShownDate equals today's date, both
     * formatted as yyyy-MM-dd by YYUtils.
     */
    public static boolean isDailyRewardDialogNotShownToday() {
        String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String lastDate = JsonUtil.getString("daily_reward_dialog_not_show_date", "");
        return TextUtils.equals(currentDate, lastDate);
    }

    public static void markBuiltinBookObtained() {
        JsonUtil.putBoolean("obtain_builtin_book", true);
    }

    /**
     * In-memory mirror of the comma-joined banner list; getBookShelfTopBannerItems fills it from
     * storage while it is empty.
     */
    private static String topBannerItems = "";
    /**
     * The first call loads the stored list through getBookShelfTopBannerItems; an empty list is
     * replaced by the banner, otherwise the banner is appended after a comma unless
     * String.contains already finds it in the joined text, and only then is the whole list
     * persisted. Example: "a" then "b" stores "a,b".
     */
    public static void addTopBannerItem(String banner) {
        if (TextUtils.isEmpty(getBookShelfTopBannerItems())) {
            topBannerItems = banner;
        } else {
            if (topBannerItems.contains(banner)) {
                return;
            } else {
                topBannerItems = topBannerItems + "," + banner;
            }
        }
        JsonUtil.putString("app_book_shelf_top_banner_item", topBannerItems);
    }

    public static String[] getUserSearchHistoryArray() {
        return JsonUtil.getString("user_search_history", "").split(",");
    }

    /**
     * Lazily loaded cache of the stored VIP record, shared by isVipActive and getUserVipEndTime
     * and replaced by both VIP setters.
     */
    private static UserVipInfo vipInfo = null;

    /**
     * Loads vipInfo once, defaulting to an empty user id and an epoch end time when nothing is
     * stored. Returns false when the record belongs to another user id; otherwise active while now
     * is not after the end time, so the end second itself still counts. Any exception, including a
     * parse failure, leaves the result false.
     */
    public static boolean isVipActive() {
        boolean isActive = false;
        try {
            if (vipInfo == null) {
                String vipStr = JsonUtil.getString(USER_VIP_INFO_KEY, "");
                if (TextUtils.isEmpty(vipStr)) {
                    vipInfo = new UserVipInfo();
                    vipInfo.setUserId("");
                    vipInfo.setVipEndTime("1970-01-01 00:00:00");
                } else {
                    vipInfo = JsonUtil.fromJson(vipStr, UserVipInfo.class);
                }
            }
            String userId = AppStateStore.getUserId();
            if (!vipInfo.getUserId().equals(userId)) {
                return false;
            }
            // The pattern must match the text written by setUserVipEndTime and setUserVipEndDate,
            // or parse throws and the catch returns false.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = simpleDateFormat.parse(vipInfo.getVipEndTime());
            Date now = new Date();
            if (endDate != null && !now.after(endDate)) {
                isActive = true;
            }
            return isActive;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isActive;
    }

    /**
     * Stored as text; getPermissionsCount parses it back and falls back to 0 on failure.
     */
    public static void setPermissionsCount(int count) {
        JsonUtil.putString(PERMISSIONS_COUNT_KEY, count + "");
    }

    /**
     * Sets endTime to now plus interval seconds on the passed bean itself before saving it; the
     * long cast keeps interval * 1000 from overflowing int. Example: interval 600 gives now +
     * 600000 ms. A null bean is ignored.
     */
    public static void setTreasureBox(AppBasicInfo.ChestTaskBean bean) {
        if (bean == null) {
            return;
        }
        bean.endTime = System.currentTimeMillis() + ((long) bean.interval) * 1000;
        JsonUtil.putString("treasure_box", Util.Gson.toJson(bean));
    }

    /**
     * With no current account, key presence is tested in DefaultKV and the value read through
     * JsonUtil: "girl" maps to "女", "boy" to "男", anything else or a missing key to "未知". With an
     * account, sex 0 is "未知", 1 is "女" and any other value "男".
     */
    public static String getSexText() {
        UserAccount userAccount = UserAccountStore.instance.getCurrentAccount();
        String c;
        if (userAccount == null) {
            if (AppStateStore.hasDefaultKey(SEX_TYPE_NAME_KEY)) {
                String sexType = JsonUtil.getString(SEX_TYPE_NAME_KEY, "");
                if ("girl".equals(sexType)) {
                    c = "女";
                } else if ("boy".equals(sexType)) {
                    c = "男";
                } else {
                    c = "未知";
                }
            } else {
                c = "未知";
            }
        } else {
            if (userAccount.sex == 0) {
                c = "未知";
            } else if (userAccount.sex == 1) {
                c = "女";
            } else {
                c = "男";
            }
        }
        return c;
    }

    /**
     * Defaults to true, so voice-key paging counts as on until setVoiceControlPaging(false) is
     * stored.
     */
    public static boolean isVoiceControlPaging() {
        return JsonUtil.getBoolean("voice_control_paging", true);
    }

    public static void setPersonAboutRedDot(String value) {
        JsonUtil.putString("person_about_need_show_red_dot", value);
    }

    public static void setDeviceId(String value) {
        JsonUtil.putString(DEVICE_ID_KEY, value);
    }

    public static String getGirlGenderName() {
        return Gender.GIRL.getName();
    }

    /**
     * Compares the date written by setReadVoicePagingTime with today; empty storage never matches.
     */
    public static boolean isReadVoicePagingToday() {
        // yyyy-MM-dd
        String readVoicePaging = JsonUtil.getString("read_voice_paging_time", "");
        String today = AppInstallUtil.DateDiffUtil.getToday();
        return today.equals(readVoicePaging);
    }

    public static void setPrivacyPerRedDot(String value) {
        JsonUtil.putString("privacy_per_need_show_red_dot", value);
    }

    public static void setUpgradeVersion(String value) {
        JsonUtil.putString(UPGRADE_VERSION_KEY, value);
    }

    /**
     * Unlike getSexText, loads the account with the given context and returns Gender names; with
     * no account it returns the DefaultKV value or null when the key is absent.
     */
    public static String getSexName(Context context) {

        String name = null;
        UserAccount userAccount = UserAccountStore.instance.loadAccount(context);
        if (userAccount == null) {
            if (AppStateStore.hasKey(context, SEX_TYPE_NAME_KEY)) {
                name = DefaultKV.getInstance(context).getValue(SEX_TYPE_NAME_KEY, "");
            } else {
                name = null;
            }
        } else {
            if (userAccount.sex == 0) {
                name = Gender.UNKNOWN.getName();
            } else if (userAccount.sex == 1) {
                name = Gender.GIRL.getName();
            } else {
                name = Gender.BOY.getName();
            }
        }
        return name;
    }

    /**
     * Stores the ms value as the string from DateDiffUtil.getNowMillis(), read back unchanged by
     * getRaffleClickTime.
     */
    public static void setRaffleClickTime() {
        try {
            JsonUtil.putString("raffle_click_time", AppInstallUtil.DateDiffUtil.getNowMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTtsCp(boolean value) {
        JsonUtil.putBoolean(TTS_CP_KEY, value);
    }

    /**
     * The entry is "<today>,<count>"; the count is returned only for exactly two comma parts whose
     * date is today. Example: "<today>,2" gives 2; yesterday's entry or malformed text gives 0, a
     * parse failure being caught.
     */
    public static int getTtsRewardVideoCountToday() {
        try {
            String today = AppInstallUtil.DateDiffUtil.getToday();
            String key = AppStateStore.getStringByKey(TTS_REWARD_VIDEO_COUNT_KEY);
            String[] values = key.split(",");
            if (values.length == 2 && values[0].equals(today)) {
                return Integer.parseInt(values[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The BEFORE_DEFAULT_OPEN_BOOK group keeps a flag, a tid and a data string side by side, each
     * under its own key.
     */
    public static String getBeforeDefaultOpenBookData() {
        return JsonUtil.getString(BEFORE_DEFAULT_OPEN_BOOK_DATA_KEY, "");
    }

    public static void setRaffleShowTime() {
        try {
            JsonUtil.putLong("raffle_show_time", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDailyRewardDialogNotShownDate() {
        String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
        JsonUtil.putString("daily_reward_dialog_not_show_date", currentDate);
    }

    /**
     * Speed is stored as text and defaults to "50" when unset.
     */
    public static String getTtsSpeed() {
        return JsonUtil.getString(TTS_SPEED_KEY, "50");
    }

    public static String getBeforeDefaultOpenBookTid() {
        return JsonUtil.getString(BEFORE_DEFAULT_OPEN_BOOK_TID_KEY, "");
    }

    /**
     * Adds the seconds and chapters to today's totals, starting a new ReadRecord when none is
     * stored or its date is not today, then saves it. Example: stored today with 3 chapters and
     * 120 s, addReadRecord(60, 1) stores 4 chapters and 180 s.
     */
    public static void addReadRecord(int timeSec, int chapterCount) {
        try {
            String today = AppInstallUtil.DateDiffUtil.getToday();
            ReadRecord record = AppStateStore.getReadRecord();
            if (record == null) {
                record = new ReadRecord();
            } else if (!today.equals(record.getData())) {
                record = new ReadRecord();
            }
            record.setData(today);
            record.setChapterCount(record.getChapterCount() + chapterCount);
            record.setSecondTime(record.getSecondTime() + timeSec);
            JsonUtil.putString("read_record", Util.Gson.toJson(record));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setVoiceControlPaging(boolean value) {
        JsonUtil.putBoolean("voice_control_paging", value);
    }

    public static String getTtsToneName() {
        return JsonUtil.getString(TTS_TONE_NAME_KEY, "");
    }

    public static String getImmBiComData(final String code) {
        return JsonUtil.getString(IMM_BI_COM_DATA_PREFIX + code, "");
    }

    /**
     * Serialized with JsonUtil.toJson; getReadSetting returns null for an empty entry.
     */
    public static void setReadSetting(ReadSettingInfo info) {
        JsonUtil.putString(READ_SETTING_KEY, JsonUtil.toJson(info));
    }

    /**
     * Checks the RecommendCache memory date first and only reads the stored date when memory is
     * empty; either way true only when it equals today.
     */
    public static boolean isRecommendToday() {
        final String dateNow = JsonUtil.getCurrentDate("yyyy-MM-dd");
        if (!TextUtils.isEmpty(RecommendCache.getInstance().todayRecommendDate)) {
            return dateNow.equals(RecommendCache.getInstance().todayRecommendDate);
        } else {
            String date = JsonUtil.getString("today_recommend_book", "");
            if (TextUtils.isEmpty(date)) {
                return false;
            } else {
                return dateNow.equals(date);
            }
        }
    }

    /**
     * Defaults to the fixed voice id "x2_mingge" when nothing has been chosen.
     */
    public static String getTtsVoiceName() {
        return JsonUtil.getString(TTS_VOICE_NAME_KEY, "x2_mingge");
    }

    public static String getImmBiComTid(final String code) {
        return JsonUtil.getString(IMM_BI_COM_TID_PREFIX + code, "");
    }

    /**
     * Ignores a null or empty list. Reuses today's record or starts one with count 0, then counts
     * one showing per call. Only the first item is inspected: for type 1 with style 2 and at least
     * three items it records three book ids (the second and third only when both are non-null),
     * for other type-1 styles the first book id, and for any other type the activity id.
     */
    public static void saveRecommendRecord(BookShelfRecommend.RecommendBean dataBean) {
        if (dataBean == null || dataBean.getList() == null || dataBean.getList().size() == 0) {
            return;
        }
        RecommendRecord record = AppStateStore.getRecommendRecord();
        if (record == null) {
            record = new RecommendRecord();
            // yyyy-MM-dd
            record.simpleData = AppInstallUtil.DateDiffUtil.getToday();
            record.count = 0;
            record.exposeBookIds = "";
            record.exposeActivityCfgIds = "";
        }
        List<BookShelfRecommend.RecommendBean.ListBeanXXX> dataList = dataBean.getList();
        BookShelfRecommend.RecommendBean.ListBeanXXX showBean = dataList.get(0);
        if (showBean == null) {
            return;
        }
        // Incremented before the type branch, so every showing with a non-null first item is
        // counted even if no id is added.
        ++record.count;
        if (showBean.getType() == 1) {
            if (2 == showBean.getStyle() && dataList.size() >= 3) {
                record.addBook(showBean.getBookId());

                BookShelfRecommend.RecommendBean.ListBeanXXX otherBean1 = dataList.get(1);
                BookShelfRecommend.RecommendBean.ListBeanXXX otherBean2 = dataList.get(2);
                if (otherBean1 != null && otherBean2 != null) {
                    record.addBook(dataList.get(1).getBookId());
                    record.addBook(dataList.get(2).getBookId());
                }
            } else {
                record.addBook(showBean.getBookId());
            }
        } else {
            record.addActive(showBean.getId());
        }
        JsonUtil.putString("recommend_book_info", JsonUtil.toJson(record));
    }

    /**
     * Loads from storage only while the cache is null, so later reads see books added in this
     * process without reparsing.
     */
    private static void ensureRewardDownloadBooks() {
        if (downloadBooks != null) {
            return;
        }
        downloadBooks = getDownloadBooks();
    }

    /**
     * Null when nothing was stored or setSuperUnlockCfg stored null as "".
     */
    @Nullable
    public static SuperUnlockCfg getSuperUnlockCfg() {
        String bannerJson = JsonUtil.getString("super_unlock_cfg", "");
        if (TextUtils.isEmpty(bannerJson)) {
            return null;
        }
        SuperUnlockCfg bannerCfg = JsonUtil.fromJson(bannerJson, SuperUnlockCfg.class);
        return bannerCfg;
    }

    public static String getChoseSexData() {
        return JsonUtil.getString(CHOSE_SEX_DATA_KEY, "");
    }

    /**
     * Joins the two values with a comma; neither may contain a comma, since readers such as
     * getDailyTypeRecord split on ','.
     */
    public static void saveStringPair(String key, String val1, String val2) {
        JsonUtil.putString(key, val1 + "," + val2);
    }

    /**
     * Returns early when the in-memory date is already today; otherwise updates both the
     * RecommendCache field and the stored date that isRecommendToday falls back to.
     */
    public static void updateTodayRecommendBook() {
        String dateNow = JsonUtil.getCurrentDate("yyyy-MM-dd");
        String todayRecommendBook = RecommendCache.getInstance().todayRecommendDate;
        if (dateNow.equals(todayRecommendBook)) {
            return;
        }
        RecommendCache.getInstance().todayRecommendDate = dateNow;
        JsonUtil.putString("today_recommend_book", dateNow);
    }

    /**
     * True when the stored date is not today, including when nothing is stored; becomes false once
     * setTaskRedSpotState runs the same day.
     */
    public static boolean hasTaskRedSpotChanged() {
        try {
            if (!AppInstallUtil.DateDiffUtil.getToday().equals(AppStateStore.getStringByKey("task_red_spot_state"))) {
                // 跟sp记录的数据不一样的时候
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getChoseSexTid() {
        return JsonUtil.getString(CHOSE_SEX_TID_KEY, "");
    }

    public static void setRecommendBookIds(final Set<String> values) {
        JsonUtil.putStringSet(RECOMMEND_BOOKS_KEY, values);
    }

    public static void setBeforeDefaultOpenBookData(String value) {
        JsonUtil.putString(BEFORE_DEFAULT_OPEN_BOOK_DATA_KEY, value);
    }

    public static String getAppTeenDay() {
        return JsonUtil.getString("app_teen_day", "");
    }

    public static String getDefaultOpenBookResultData() {
        return JsonUtil.getString(DEFAULT_OPEN_BOOK_RESULT_DATA_KEY, "");
    }

    /**
     * A bookId of 0 is ignored. Appends an entry tagged with today's date even if the book is
     * already listed, then serializes the whole cached list back to storage; errors are only
     * printed.
     */
    public static void addRewardDownloadBook(int bookId) {
        if (bookId == 0) {
            return;
        }
        try {
            ensureRewardDownloadBooks();
            DownLoadBooks.BookBean book = new DownLoadBooks.BookBean();
            book.bookId = bookId;
            book.simpleData = AppInstallUtil.DateDiffUtil.getToday();
            downloadBooks.bookList.add(book);
            String json = JsonUtil.toJson(downloadBooks);
            JsonUtil.putString("reward_download_books", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBeforeDefaultOpenBookTid(String value) {
        JsonUtil.putString(BEFORE_DEFAULT_OPEN_BOOK_TID_KEY, value);
    }

    public static int getAppTeenNum() {
        return JsonUtil.getInt("app_teen_num", 0);
    }

    public static String getDefaultOpenBookResultTid() {
        return JsonUtil.getString(DEFAULT_OPEN_BOOK_RESULT_TID_KEY, "");
    }

    /**
     * Writes to DefaultKV directly, which getSexName and hasDefaultKey read.
     */
    public static void saveSexType(String value) {
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue(SEX_TYPE_NAME_KEY, value);
    }

    /** The server's sex code, coded as the account's (0 unknown, 1 female, else male), saved by its name. */
    public static void saveSexType(int sex) {
        saveSexType(sex == 0 ? Gender.UNKNOWN.getName() : sex == 1 ? Gender.GIRL.getName() : Gender.BOY.getName());
    }

    public static void setImmBiComData(final String code, final String data) {
        JsonUtil.putString(IMM_BI_COM_DATA_PREFIX + code, data);
    }

    public static String getPersonTextChain(int type) {
        return JsonUtil.getString("person_text_chain_" + type, "");
    }

    public static String getPutOpenMainData() {
        return JsonUtil.getString(PUT_OPEN_MAIN_DATA_KEY, "");
    }

    /**
     * Null is stored as "", which getSuperUnlockCfg treats as no config.
     */
    public static void setSuperUnlockCfg(@Nullable SuperUnlockCfg bannerCfg) {
        JsonUtil.putString("super_unlock_cfg", bannerCfg == null ? "" : JsonUtil.toJson(bannerCfg));
    }

    public static void setImmBiComTid(final String code, final String tid) {
        JsonUtil.putString(IMM_BI_COM_TID_PREFIX + code, tid);
    }

    /**
     * Prefers the current account's token; without an account reads the standalone DefaultKV key,
     * mapping null to "". onAccountSwitch removes that key after saving an account.
     */
    public static String getToken() {
        UserAccount userAccount = UserAccountStore.instance.getCurrentAccount();
        String token;
        if (userAccount == null) {
            token = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(TOKEN_NAME_KEY, "");
            if (token == null) {
                token = "";
            }
        } else {
            token = userAccount.getToken();
        }
        return token;
    }

    public static String getPutOpenMainTid() {
        return JsonUtil.getString(PUT_OPEN_MAIN_TID_KEY, "");
    }

    public static void setTtsBookId(int value) {
        JsonUtil.putInt(TTS_BOOK_ID_KEY, value);
    }

    public static void setChoseSexData(String value) {
        JsonUtil.putString(CHOSE_SEX_DATA_KEY, value);
    }

    /**
     * Returns the cached list when non-empty; otherwise reads storage and caches the result, so an
     * empty list is read from storage on every call.
     */
    public static String getBookShelfTopBannerItems() {
        return !TextUtils.isEmpty(topBannerItems) ? topBannerItems : (topBannerItems = JsonUtil.getString("app_book_shelf_top_banner_item", ""));
    }

    public static String getPutOpenReadData() {
        return JsonUtil.getString(PUT_OPEN_READ_DATA_KEY, "");
    }

    public static void setTtsConfig(TtsConfigBean ttsConfigBean) {
        try {
            JsonUtil.putString(TTS_CONFIG_KEY, JsonUtil.toJson(ttsConfigBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setChoseSexTid(String value) {
        JsonUtil.putString(CHOSE_SEX_TID_KEY, value);
    }

    /**
     * Null when nothing is stored or parsing fails; endTime was fixed by setTreasureBox at save
     * time.
     */
    public static AppBasicInfo.ChestTaskBean getTreasureBox() {
        try {
            String data = JsonUtil.getString("treasure_box", "");
            if (!TextUtils.isEmpty(data)) {
                //解析
                return Util.Gson.fromJson(data, AppBasicInfo.ChestTaskBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPutOpenReadTid() {
        return JsonUtil.getString(PUT_OPEN_READ_TID_KEY, "");
    }

    /**
     * Stored as decimal text; getTtsRewardSetViewTime returns 0 for empty or unparsable values.
     */
    public static void setTtsRewardSetViewTime(long time) {
        JsonUtil.putString(TTS_REWARD_SET_VIEW_TIME_KEY, time + "");
    }

    public static void setDefaultOpenBookResultData(String value) {
        JsonUtil.putString(DEFAULT_OPEN_BOOK_RESULT_DATA_KEY, value);
    }

    /**
     * 0 when no book id was saved or the read throws.
     */
    public static int getTtsBookId() {
        int getReadInt = 0;
        try {
            getReadInt = JsonUtil.getInt(TTS_BOOK_ID_KEY, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getReadInt;
    }

    public static void setDefaultOpenBookResultTid(String value) {
        JsonUtil.putString(DEFAULT_OPEN_BOOK_RESULT_TID_KEY, value);
    }

    /**
     * Null for an empty entry or any parsing exception.
     */
    @Nullable
    public static TtsConfigBean getTtsConfig() {
        try {
            String param = JsonUtil.getString(TTS_CONFIG_KEY, "");
            if (TextUtils.isEmpty(param))
                return null;
            return JsonUtil.fromJson(param, TtsConfigBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPutOpenSplashData() {
        return JsonUtil.getString(PUT_OPEN_SPLASH_DATA_KEY, "");
    }

    public static void setTtsRewardVideoViewTime(long time) {
        JsonUtil.putString(TTS_REWARD_VIDEO_VIEW_TIME_KEY, time + "");
    }

    public static String getPutOpenSplashTid() {
        return JsonUtil.getString(PUT_OPEN_SPLASH_TID_KEY, "");
    }

    /**
     * Ignores a null account or blank userId. Inside the lock it saves the account, removes the
     * standalone userId/token keys and reloads the cloud shelf; then it reports the switch and
     * login, starts registration, clears reading caches and re-fetches app info, posting
     * AccountSwitchEvent once the new info is saved.
     */
    public static void onAccountSwitch(UserAccount userAccount, int type) {
        if (userAccount == null || TextUtils.isEmpty(userAccount.userId)) {
            return;
        }
        // The class lock serializes the save, key removal and shelf reload among callers that also
        // take it, so two switches do not interleave those steps.
        synchronized (AppStateStore.class) {

            // Read before saveAccount so it still holds the previous user's id for the same-user
            // check below.
            String oldUserId = AppStateStore.getUserId();

            // 保存登录信息
            UserAccountStore.instance.saveAccount(userAccount);
            // 移除原始 userId 和 token
            JsonUtil.remove(USER_ID_NAME_KEY);
            JsonUtil.remove(TOKEN_NAME_KEY);

            // getUserId now resolves through the saved account; if it is still empty the method
            // stops before any reload, reporting or registration.
            if (TextUtils.isEmpty(AppStateStore.getUserId())) {
                return;
            }

            // The flag is true when the new id equals the previous one, i.e. the same user signed
            // in again.
            CloudyBookShelfApi.reLoadBookShelfBooks(EvveZaApplication.getContext(),
                    !TextUtils.isEmpty(userAccount.userId) && userAccount.userId.equals(oldUserId));
        }

        // Both reports take user id, token and sex from SessionCache rather than from the
        // userAccount argument.
        AnalyticsReporter.reportSwitch(EvveZaApplication.getContext(),
                SessionCache.getInstance().getUserId(), SessionCache.getInstance().getToken(),
                SessionCache.getInstance().getSex(), type);
        AnalyticsReporter.reportLogin(EvveZaApplication.getContext(),
                SessionCache.getInstance().getUserId(), SessionCache.getInstance().getToken(),
                SessionCache.getInstance().getSex());

        try {
            // 切换结束后进行注册激活
            AppStateStore.apiBridge.registerAccount().subscribe(AppStateStore::onRegistered);

            // Checked again so reading caches and app info are reset only while a user id is
            // present.
            if (TextUtils.isEmpty(AppStateStore.getUserId())) {
                return;
            }

            // 清除阅读运行时缓存
            ReadPageData.getInstance().clearCache();
            ReadSettingManager.getInstance().resetCache();

            // 重新获取应用配置信息
            AppApi.instance().getAppInfo(EvveZaApplication.getContext(), new ApiListener() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        AppBasicInfo appInfo = (AppBasicInfo) JsonUtil.parseData(response.getData(), AppBasicInfo.class);
                        if (appInfo == null)
                            return;
                        try {
                            CacheManager.getInstance().saveAppBasicInfo(appInfo);
                            EventBus.getDefault().post(new AccountSwitchEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int errCode, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPutOpenMainData(String value) {
        JsonUtil.putString(PUT_OPEN_MAIN_DATA_KEY, value);
    }

    /**
     * 0 when unset or unparsable, which is the same value a never-viewed state gives.
     */
    public static long getTtsRewardSetViewTime() {
        try {
            String getReadStr = JsonUtil.getString(TTS_REWARD_SET_VIEW_TIME_KEY, "");
            if (TextUtils.isEmpty(getReadStr))
                return 0L;
            return Long.parseLong(getReadStr);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Removes from DefaultKV, not through JsonUtil, so it applies to keys such as
     * SEX_TYPE_NAME_KEY.
     */
    public static void removeKey(String key) {
        DefaultKV.getInstance(EvveZaApplication.getContext()).remove(key);
    }

    /**
     * No-op without a current account; isUserStatusEnabled treats status 1 as enabled.
     */
    public static void setUserStatus(int status) {
        UserAccount userAccount = UserAccountStore.instance.getCurrentAccount();
        if (userAccount == null) {
            return;
        }
        userAccount.status = status;
        UserAccountStore.instance.saveAccount(userAccount);
    }

    public static void setPutOpenMainTid(String value) {
        JsonUtil.putString(PUT_OPEN_MAIN_TID_KEY, value);
    }

    /**
     * Defaults to 4 when no step is stored; 0 is returned only if the read throws.
     */
    public static int getReadGuideStep() {
        try {
            return JsonUtil.getInt("read_guide_step", 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getTtsRewardVideoViewTime() {
        try {
            String getReadStr = JsonUtil.getString(TTS_REWARD_VIDEO_VIEW_TIME_KEY, "");
            if (TextUtils.isEmpty(getReadStr))
                return 0L;
            return Long.parseLong(getReadStr);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static void markBeforeDefaultOpenBook() {
        JsonUtil.putBoolean(BEFORE_DEFAULT_OPEN_BOOK_KEY, true);
    }

    /**
     * Replaces the cache and the stored record with one bound to the current user id; empty input
     * is ignored. The text must use yyyy-MM-dd HH:mm:ss so isVipActive can parse it.
     */
    public static void setUserVipEndTime(String vipEndTime) {
        if (TextUtils.isEmpty(vipEndTime)) {
            return;
        }
        String userId = AppStateStore.getUserId();
        vipInfo = new UserVipInfo();
        vipInfo.setUserId(userId);
        vipInfo.setVipEndTime(vipEndTime);
        JsonUtil.putString(USER_VIP_INFO_KEY, JsonUtil.toJson(vipInfo));
    }

    public static void setPutOpenReadData(String value) {
        JsonUtil.putString(PUT_OPEN_READ_DATA_KEY, value);
    }

    public static boolean isCloudyGuideShown() {
        try {
            return JsonUtil.getBoolean("cloudy_guide", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDeviceId() {
        return JsonUtil.getString(DEVICE_ID_KEY, "");
    }

    public static void markImmBiCom(String code) {
        JsonUtil.putBoolean(IMM_BI_COM_PREFIX + code, true);
    }

    /**
     * Same as setUserVipEndTime but formats the Date with the pattern isVipActive parses; null is
     * ignored.
     */
    public static void setUserVipEndDate(Date parse) {
        if (parse == null) {
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String userId = AppStateStore.getUserId();
        vipInfo = new UserVipInfo();
        vipInfo.setUserId(userId);
        vipInfo.setVipEndTime(simpleDateFormat.format(parse));
        JsonUtil.putString(USER_VIP_INFO_KEY, JsonUtil.toJson(vipInfo));
    }

    public static void setPutOpenReadTid(String value) {
        JsonUtil.putString(PUT_OPEN_READ_TID_KEY, value);
    }

    public static boolean isTtsFloatViewShown() {
        try {
            return JsonUtil.getBoolean(TTS_SHOW_FLOAT_VIEW_KEY, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getUpgradeVersion() {
        return JsonUtil.getString(UPGRADE_VERSION_KEY, "");
    }

    public static void markSexChosen() {
        JsonUtil.putBoolean(CHOSE_SEX_KEY, true);
    }

    /**
     * Stored as "<today>,<paging>", returned split by getReadVoiceButtonPaging.
     */
    public static void setReadVoiceButtonPaging(int paging) {
        JsonUtil.putString("read_voice_button_control_paging", AppInstallUtil.DateDiffUtil.getToday() + "," + paging);
    }

    public static void setPutOpenSplashData(String value) {
        JsonUtil.putString(PUT_OPEN_SPLASH_DATA_KEY, value);
    }

    public static String getJsRedDot() {
        return JsonUtil.getString("js_need_show_red_dot_" + JsonUtil.getCurrentUserKey(), "");
    }

    public static boolean isTtsCp() {
        return JsonUtil.getBoolean(TTS_CP_KEY, false);
    }

    /**
     * Sends every pending report from the stored set; a code 0 response removes that book's report
     * from storage through removeCloudyBookReport. Failures leave the report for a later call.
     * Removal happens in the callbacks and writes a new set, so the set being iterated here is not
     * changed.
     */
    public static void reportCloudyBooks() {
        // 循环进行阅读行为上报
        try {
            Set<String> bookReports = AppStateStore.getCloudyBooksReport();
            if (bookReports != null && bookReports.size() > 0) {
                for (String json : bookReports) {
                    CloudyBookReportBean report = JsonUtil.fromJson(json, CloudyBookReportBean.class);
                    if (report == null) {
                        continue;
                    }
                    CloudyBookShelfApi.instance().updateCloudyShelf(EvveZaApplication.getContext(), report,
                            report.getBookId(), report.getChapterIndex(), report.getDisplayOffset(),
                            report.getUpdateTime(), report.getSource(), new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.getCode() == 0) {
                                        AppStateStore.removeCloudyBookReport(report.getBookId());
                                    }
                                }

                                @Override
                                public void onFailure(int errCode, String message) {

                                }
                            });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getToday() is already a string, so appending "" leaves it as is; isReadVoicePagingToday
     * compares against it.
     */
    public static void setReadVoicePagingTime() {
        JsonUtil.putString("read_voice_paging_time", AppInstallUtil.DateDiffUtil.getToday() + "");
    }

    public static void setPutOpenSplashTid(String value) {
        JsonUtil.putString(PUT_OPEN_SPLASH_TID_KEY, value);
    }

    /**
     * Whole hours since the last active time, floored by integer division. Example: 5,400,000 ms
     * elapsed gives 1. Returns 0 when getLastActiveTime yields 0.
     */
    public static int getHoursSinceLastActive() {
        long lastActiveTime = AppStateStore.getLastActiveTime();
        if (lastActiveTime == 0) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - lastActiveTime) / 3600_000);
    }

    /**
     * Prefers the current account's id; without an account reads the DefaultKV key that
     * onAccountSwitch removes.
     */
    public static String getUserId() {
        UserAccount userAccount = UserAccountStore.instance.getCurrentAccount();
        String userId;
        if (userAccount == null) {
            userId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(USER_ID_NAME_KEY, "");
        } else {
            userId = userAccount.userId;
        }
        return userId;
    }

    public static void markDefaultOpenBookResult() {
        JsonUtil.putBoolean(DEFAULT_OPEN_BOOK_RESULT_KEY, true);
    }

    /**
     * The first call creates the record with activeTime now and page count 0. isReported only
     * moves from false to true, and positive pageNum values accumulate. Example: calls with
     * (false, 3) then (true, 2) store 5 pages, reported.
     */
    public static void saveActivePagingData(boolean isActivateSuc, int pageNum) {
        ActivePagingData activePagingData = getActivePagingData();
        if (activePagingData == null) {
            activePagingData = new ActivePagingData();
            activePagingData.activeTime = System.currentTimeMillis();
            activePagingData.recordPageNum = 0;
            activePagingData.isReported = isActivateSuc;
        }
        if (isActivateSuc) {
            activePagingData.isReported = true;
        }

        if (pageNum > 0) {
            activePagingData.recordPageNum += pageNum;
        }

        JsonUtil.putString("activate_data", Util.Gson.toJson(activePagingData));
    }

    /**
     * When no active time is stored, returns JsonUtil.getStartTimeSeconds() converted to ms; 0
     * only if the read throws.
     */
    public static Long getLastActiveTime() {
        try {
            long lastActiveTime = JsonUtil.getLong(LAST_ACTIVE_TIME_KEY, (long) 0);
            if (lastActiveTime == 0) {
                return JsonUtil.getStartTimeSeconds() * 1000L;// 无记录时以起始时间作为活跃时间
            }
            return JsonUtil.getLong(LAST_ACTIVE_TIME_KEY, (long) 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (long) 0;
    }

    /**
     * Uses the same lazily loaded vipInfo as isVipActive and returns "" when the record belongs to
     * another user or on any exception.
     */
    public static String getUserVipEndTime() {
        try {
            if (vipInfo == null) {
                String vipInfoStr = JsonUtil.getString(USER_VIP_INFO_KEY, "");
                if (TextUtils.isEmpty(vipInfoStr)) {
                    vipInfo = new UserVipInfo();
                    vipInfo.setUserId("");
                    vipInfo.setVipEndTime("1970-01-01 00:00:00");
                } else {
                    vipInfo = JsonUtil.fromJson(vipInfoStr, UserVipInfo.class);
                }
            }
            String userId = AppStateStore.getUserId();
            if (!vipInfo.getUserId().equals(userId)) {
                return "";
            }
            return vipInfo.getVipEndTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void markPutOpenMain() {
        JsonUtil.putBoolean(PUT_OPEN_MAIN_KEY, true);
    }

    public static void markNotFirstStart() {
        JsonUtil.putBoolean("app_is_first_start", false);
    }

    /**
     * Null when cleared to "" by clearLastDeepChannel, never set, or unparsable.
     */
    public static DeepLinkBean getLastDeepChannel() {
        try {
            String data = JsonUtil.getString(LAST_DEEP_CHANNEL_KEY, "");
            if (!TextUtils.isEmpty(data)) {
                //解析
                return Util.Gson.fromJson(data, DeepLinkBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null when nothing is stored or the text does not split into exactly two parts.
     */
    @Nullable
    // yyyy-MM-dd & paging
    public static String[] getReadVoiceButtonPaging() {
        String info = JsonUtil.getString("read_voice_button_control_paging", "");
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        String[] values = info.split(",");
        if (values.length == 2) {
            return values;
        }
        return null;
    }

    public static void markPutOpenRead() {
        JsonUtil.putBoolean(PUT_OPEN_READ_KEY, true);
    }

    public static void setTtsBfSpeed(String value) {
        JsonUtil.putString(TTS_BF_SPEED_KEY, value);
    }

    public static String getLoginCount() {
        return JsonUtil.getString("login_count", "");
    }

    /**
     * Reads the account's own isVip() flag, unlike isVipActive, which checks the stored end time;
     * false with no account.
     */
    public static boolean isCurrentUserFlagged() {
        UserAccount userAccount = UserAccountStore.instance.getCurrentAccount();
        if (userAccount != null) {
            return userAccount.isVip();
        }
        return false;
    }

    public static void markPutOpenSplash() {
        JsonUtil.putBoolean(PUT_OPEN_SPLASH_KEY, true);
    }

    public static void setTtsBdVoiceName(int i) {
        JsonUtil.putInt(TTS_BD_VOICE_NAME_KEY, i);
    }

    /**
     * Returns null with no user id, but "" when there is an id and nothing stored, so callers must
     * handle both.
     */
    public static String getNewUserExitRecord() {
        String user_id = AppStateStore.getUserId();
        if (user_id.length() > 0) {
            return JsonUtil.getString("new_user_exit_record" + user_id, "");
        }
        return null;
    }

    /**
     * False only when the list has this book with today's date; an entry from an earlier day still
     * counts as not downloaded, unlike isRewardBookDownloaded.
     */
    public static boolean isBookNotDownloaded(int bookId) {
        ensureRewardDownloadBooks();
        if (downloadBooks != null && downloadBooks.bookList != null && downloadBooks.bookList.size() > 0) {
            for (DownLoadBooks.BookBean book : downloadBooks.bookList) {
                if (book.bookId == bookId && AppInstallUtil.DateDiffUtil.getToday().equals(book.simpleData)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void markSexUpdated() {
        JsonUtil.putBoolean("app_already_update_sex", true);
    }

    /**
     * Reads the current flag and stores its inverse, so repeated calls alternate true and false.
     */
    public static void toggleRecommendTag() {
        final boolean result = !isPersonRecommendTag();
        JsonUtil.putBoolean("person_recommend_tag", result);
    }

    public static boolean isObtainBuiltinBook() {
        return JsonUtil.getBoolean("obtain_builtin_book", false);
    }

    /**
     * False for an empty or missing set; otherwise matches the id as decimal text.
     */
    public static boolean isRecommendedBook(int bookId) {
        Set<String> recommendBooks = getRecommendBookIds();
        if (recommendBooks != null && !recommendBooks.isEmpty()) {
            return recommendBooks.contains(bookId + "");
        }
        return false;
    }

    /**
     * Saved as decimal ms text, parsed back by getFirstStartTime.
     */
    public static void setFirstStartTime() {
        JsonUtil.putString("app_first_start_time", "" + System.currentTimeMillis());
    }

    public static void setCloudyBooksReport(Set<String> set) {
        JsonUtil.putStringSet(CLOUDY_BOOKS_REPORT_KEY, set);
    }

    /**
     * 0 when no activation record exists yet.
     */
    public static int getActivePageNum() {
        ActivePagingData activePagingData = getActivePagingData();
        if (activePagingData == null) {
            return 0;
        }
        return activePagingData.recordPageNum;
    }

    /**
     * True for any stored entry of the book regardless of its date.
     */
    public static boolean isRewardBookDownloaded(int bookId) {
        ensureRewardDownloadBooks();
        if (downloadBooks != null && downloadBooks.bookList != null && downloadBooks.bookList.size() > 0) {
            for (DownLoadBooks.BookBean book : downloadBooks.bookList) {
                if (book.bookId == bookId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setAppRedDot(String value) {
        JsonUtil.putString("app_need_show_red_dot_" + JsonUtil.getCurrentUserKey(), value);
    }

    public static void setDialogRecord(String value) {
        JsonUtil.putString("dialog_record", value);
    }

    /**
     * The default "0" gives 0 when unset; unparsable text also returns 0 via the catch.
     */
    public static int getPermissionsCount() {
        try {
            String count = JsonUtil.getString(PERMISSIONS_COUNT_KEY, "0");
            if (count == null)
                return 0;
            return Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isShowPullCloudyState() {
        try {
            return JsonUtil.getBoolean("show_pull_cloudy_state", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setAppRedDotLink(String value) {
        JsonUtil.putString("app_need_show_red_dot_link", value);
    }

    public static void setDpRenewInstallTime() {
        try {
            JsonUtil.putLong(DP_RENEW_INSTALL_TIME_KEY, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPersonAboutRedDot() {
        return JsonUtil.getString("person_about_need_show_red_dot", "");
    }

    /**
     * False when any pending report parses to this book id, true otherwise, including on errors or
     * an empty set.
     */
    public static boolean isCloudyBookNotReported(int bookId) {
        try {
            Set<String> bookReports = AppStateStore.getCloudyBooksReport();
            if (bookReports != null && bookReports.size() > 0) {
                for (String json : bookReports) {
                    CloudyBookReportBean report = JsonUtil.fromJson(json, CloudyBookReportBean.class);
                    if (report == null) {
                        continue;
                    }
                    if (report.getBookId() == bookId) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * When AppConfig's type is 2 nothing is stored, and getBiSourceChannelId returns "" for that
     * type.
     */
    public static void setBiSourceChannelId(String value) {
        if (AppConfig.config.getType() == 2)
            return;

        JsonUtil.putString("bi_source_channel_id", value);
    }

    public static void markFbLogin() {
        JsonUtil.putBoolean("is_fb_login", true);
    }

    /**
     * Defaults to 24 when nothing is stored or the read throws.
     */
    public static int getDpRenewHourCount() {
        try {
            return JsonUtil.getInt(DP_RENEW_HOUR_COUNT_KEY, 24);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 24;
    }

    /**
     * Both getters read the same key with -1 as the not-set value, as both setters write it.
     */
    public static int getFloatBallParamsX() {
        return JsonUtil.getInt("floatBallParamsX", -1);
    }

    public static int getFloatBallParamsXCopy() {
       return  JsonUtil.getInt("floatBallParamsX", -1);
    }

    /**
     * Has a side effect: the first call on a new day stores today's date and returns true, and
     * later calls that day return false.
     */
    public static boolean isFirstEnterReadToday() {
        //如果时间不同，则是新一天
        final String key = "app_enter_read_time_for_day";
        String dateNow = JsonUtil.getCurrentDate("yyyy-MM-dd");
        String saveTime = JsonUtil.getString(key, "");
        if (!saveTime.equals(dateNow)) {
            // 如果历史存储日期跟当前日期不同，则表示新的一天
            JsonUtil.putString(key, dateNow);
            return true;
        }
        return false;
    }

    /**
     * Puts the new text first, drops empty entries and earlier copies of it, and keeps at most
     * nine older entries, ten in total. Example: history "a,b" plus "b" stores "b,a".
     */
    public static void addSearchHistory(final String text) {
        final String[] histories = getUserSearchHistoryArray();
        final StringBuilder historyBuilder = new StringBuilder();
        int currCount = 0;
        historyBuilder.append(text);
        // 拼装最近10条历史
        for (String s : histories) {
            if (TextUtils.isEmpty(s) || s.equals(text)) {
                continue;
            }
            ++currCount;
            historyBuilder.append(",").append(s);
            if (currCount >= 9) {
                break;
            }
        }

        JsonUtil.putString("user_search_history", historyBuilder.toString());
    }

    /**
     * Removes the key, so getPermissionsCount falls back to its default "0".
     */
    public static void clearPermissionsCount() {
        JsonUtil.remove(PERMISSIONS_COUNT_KEY);
    }

    public static void clearUserSearchHistory() {
        JsonUtil.putString("user_search_history", "");
    }

    public static void clearLastDeepChannel() {
        JsonUtil.putString(LAST_DEEP_CHANNEL_KEY, "");
    }

    /**
     * Copies the stored set, drops the first report whose book id matches and writes the copy
     * back; the copy is written even when nothing matched.
     */
    public static void removeCloudyBookReport(int bookId) {
        try {
            // 取出上报记录
            Set<String> bookReports = AppStateStore.getCloudyBooksReport();
            if (bookReports != null && bookReports.size() > 0) {
                Set<String> record = new HashSet<>(bookReports);
                for (Iterator<String> iterator = record.iterator(); iterator.hasNext(); ) {
                    CloudyBookReportBean report = JsonUtil.fromJson(iterator.next(), CloudyBookReportBean.class);
                    if (report == null) {
                        continue;
                    }
                    if (report.getBookId() == bookId) {
                        iterator.remove();
                        break;
                    }
                }
                AppStateStore.setCloudyBooksReport(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when no activation data exists or parsing fails; saveActivePagingData and
     * needRecordActivePaging build on this.
     */
    public static ActivePagingData getActivePagingData() {
        try {
            String activePagingData = JsonUtil.getString("activate_data", "");
            if (!TextUtils.isEmpty(activePagingData)) {
                //解析
                return Util.Gson.fromJson(activePagingData, ActivePagingData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSexNotUpdated() {
        return !JsonUtil.getBoolean("app_already_update_sex", false);
    }

    /**
     * 0 when setFirstStartTime was never called; otherwise the saved ms text is parsed.
     */
    public static long getFirstStartTime() {
        String value = JsonUtil.getString("app_first_start_time", "");
        if (TextUtils.isEmpty(value)) return 0L;
        return Long.parseLong(value);
    }

    /**
     * Defaults to true until markNotFirstStart stores false under the same key.
     */
    public static boolean isFirstStart() {
        return JsonUtil.getBoolean("app_is_first_start", true);
    }

    public static String getAppRedDot() {
        return JsonUtil.getString("app_need_show_red_dot_" + JsonUtil.getCurrentUserKey(), "");
    }

    public static String getAppRedDotLink() {
        return JsonUtil.getString("app_need_show_red_dot_link", "");
    }

    public static String getTtsBfSpeedDefault() {
        return JsonUtil.getString(TTS_BF_SPEED_KEY, "5");
    }

    public static int getTtsBdVoiceIndexValue() {
        return JsonUtil.getInt(TTS_BD_VOICE_NAME_KEY, 0);
    }

    /**
     * Uses the stored index into TtsVoiceCache's name list; returns "" when the list is null or
     * too short for the index.
     */
    public static String getTtsBdVoiceNameText() {
        int getIntValue = JsonUtil.getInt(TTS_BD_VOICE_NAME_KEY, 0);
        List<String> voiceNames = TtsVoiceCache.getInstance().getVoiceNames();
        if (voiceNames != null && voiceNames.size() > getIntValue) {
            return voiceNames.get(getIntValue);
        }
        return "";
    }

    public static int getTtsBdVoiceIndex() {
        return JsonUtil.getInt(TTS_BD_VOICE_NAME_KEY, 0);
    }

    public static String getBiSourceChannelId() {
        if (AppConfig.config.getType() == 2)
            return "";
        return JsonUtil.getString("bi_source_channel_id", "");
    }

    /**
     * When AppConfig's type is 2 returns "". If the JsonUtil entry is empty, returns the same key
     * from the SharedPreferences file named after the package, or "" there.
     */
    public static String getBiSourceUdidId() {
        if (AppConfig.config.getType() == 2)
            return "";

        String return_udid_id = JsonUtil.getString("bi_source_udid_id", "");
        if(TextUtils.isEmpty(return_udid_id))
        {
            String oldHideUdid= EvveZaApplication.getContext().getSharedPreferences(
                    EvveZaApplication.getContext().getPackageName(), Context.MODE_PRIVATE).getString("bi_source_udid_id", "");
            return oldHideUdid;
        }
        return  return_udid_id;
    }

    /**
     * The key is built per book from the "book_fee_state_%d" pattern, matching setBookFeeState; 0
     * when unset.
     */
    public static int getBookFeeState(int bookId) {
        return JsonUtil.getInt(AppInstallUtil.formatKey("book_fee_state_%d", bookId), 0);
    }

    /**
     * Parses the count written by setBookRedPacket as "<today>_<open>"; returns 0 for no value, a
     * value without today's prefix or an empty tail.
     */
    public static int getBookRedPacketToday() {
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        String suffix = "_";
        String expectKey = currentDate + suffix;
        String value = JsonUtil.getString("book_red_packet", "");
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if (!value.contains(expectKey)) {
            return 0;
        }
        String returnResult = value.substring(expectKey.length());
        if (TextUtils.isEmpty(returnResult)) {
            return 0;
        }
        return Integer.parseInt(returnResult);
    }

    public static int getBookShelfShowMode() {
        return JsonUtil.getInt("book_shelf_show_mode", 1);
    }

    /**
     * When nothing is stored the default is today's date, which takes the equality branch and
     * returns true without writing. A stored earlier date is replaced by today and also returns
     * true. False results only when the stored text contains today's date but is not exactly it.
     */
    public static boolean isBookWelfareToday() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayTime = dateFormat.format(currentTime);
        String value = JsonUtil.getString("book_welfare_state_day", todayTime);
        if (!value.contains(todayTime)) {
            JsonUtil.putString("book_welfare_state_day", todayTime);
            return true;
        }
        if (todayTime.equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * Null when nothing is stored or setChapterAdsCfg stored null as "".
     */
    public static ChapterAdsCfg getChapterAdsCfg() {
        String json = JsonUtil.getString("chapter_ads_cfg", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.fromJson(json, ChapterAdsCfg.class);
    }

    /**
     * Per-book key built from the "chapter_version_%d" pattern, matching setChapterVersion; 0 when
     * unset.
     */
    public static int getChapterVersion(final int bookId) {
        return JsonUtil.getInt(AppInstallUtil.formatKey("chapter_version_%d", bookId), 0);
    }

    /**
     * Each element is one CloudyBookReportBean serialized to JSON, written by addCloudyBookReport
     * and removed by removeCloudyBookReport.
     */
    public static Set<String> getCloudyBooksReport() {
        return JsonUtil.getStringSet(CLOUDY_BOOKS_REPORT_KEY, new HashSet<>());
    }

    /**
     * Same parsing as getDailyCountForKey: "<today>_<n>" gives n, and any other day or an empty
     * value gives 0.
     */
    public static int getDailyCountByKey(String key) {
        int count = 0;
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        String suffix = "_";
        String expectKey = currentDate + suffix;
        String value = JsonUtil.getString(key, "");

        if (!"".equals(value) && value.contains(expectKey)) {
            count = Integer.parseInt(value.substring(expectKey.length()));
        }
        return count;
    }

    public static String getDialogRecord() {
        return JsonUtil.getString("dialog_record", "");
    }

    /**
     * Converts the stored ms to whole seconds; 0 when unset or on error.
     */
    public static Long getDpRenewInstallTimeSeconds() {
        try {
            return JsonUtil.getLong(DP_RENEW_INSTALL_TIME_KEY, (long) 0) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //默认为1970，即起始点
        return (long) 0;
    }

    public static boolean isPersonRecommendTag() {
        return JsonUtil.getBoolean("person_recommend_tag", false);
    }

    /**
     * Looks in DefaultKV for the given context, the store saveSexType writes to.
     */
    public static boolean hasKey(Context context, String key) {
        return DefaultKV.getInstance(context).contains(key);

    }

    public static void setBiSourceUdidId(String value) {
        if (AppConfig.config.getType() == 2)
            return ;
        JsonUtil.putString("bi_source_udid_id", value);
    }

    public static void markDeeplinkFinish() {
        JsonUtil.putBoolean("is_deeplink_finish", true);
    }

    public static String getPrivacyPerRedDot() {
        return JsonUtil.getString("privacy_per_need_show_red_dot", "");
    }

    /**
     * Same check as hasKey but always with the application context.
     */
    public static boolean hasDefaultKey(String key) {
        return DefaultKV.getInstance(EvveZaApplication.getContext()).contains(key);
    }

    public static void setBookFeeState(int bookId, int feeState) {
        JsonUtil.putInt(AppInstallUtil.formatKey("book_fee_state_%d", bookId), feeState);
    }

    public static void setFloatBallParamsX(int params) {
        JsonUtil.putInt("floatBallParamsX", params);
    }

    public static String getRaffleClickTime() {
        try {
            return JsonUtil.getString("raffle_click_time", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Any stored value counts, so markDeviceActivated's "1" makes this true.
     */
    public static boolean hasDeviceActivated() {
        // device_activate
        return JsonUtil.getString(DEVICE_ACTIVATE_KEY, null) != null;
    }

    /**
     * Writes "<today>_<open>", the format getBookRedPacketToday parses.
     */
    public static void setBookRedPacket(int open) {
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        JsonUtil.putString("book_red_packet", currentDate + "_" + open);
    }

    public static void setFloatBallParamsXCopy(int params) {
        JsonUtil.putInt("floatBallParamsX", params);
    }

    public static Long getRaffleShowTime() {
        try {
            return JsonUtil.getLong("raffle_show_time", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static boolean isFbLogin() {
        return JsonUtil.getBoolean("is_fb_login", false);
    }

    /**
     * Mode 1 becomes 2 and any other value becomes 1, so an unexpected stored mode resets to 1.
     */
    public static void toggleBookShelfShowMode() {
        if (getBookShelfShowMode() == 1) {
            JsonUtil.putInt("book_shelf_show_mode", 2);
        } else {
            JsonUtil.putInt("book_shelf_show_mode", 1);
        }
    }

    public static void setFullScreenRead(boolean value) {
        JsonUtil.putBoolean("full_screen_read", value);
    }

    /**
     * Counts only when the saved daily record's date is today, as addReadRecord keeps it.
     */
    public static int getTodayReadChapterCount() {
        ReadRecord record = AppStateStore.getReadRecord();
        if (record != null && AppInstallUtil.DateDiffUtil.getToday().equals(record.getData())) {
            return record.getChapterCount();
        }
        return 0;
    }

    /**
     * True until markDeeplinkFinish stores the flag.
     */
    public static boolean isDeeplinkNotFinished() {
        return !JsonUtil.getBoolean("is_deeplink_finish", false);
    }

    public static void setBookShelfShowMode(int mode) {
        JsonUtil.putInt("book_shelf_show_mode", mode);
    }

    public static void setLastDeepChannel(DeepLinkBean bean) {
        if (bean == null) {
            return;
        }
        try {
            JsonUtil.putString(LAST_DEEP_CHANNEL_KEY, Util.Gson.toJson(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the per-book record under "read_record_" plus the id; 0 when missing or from another
     * day.
     */
    public static int getTodayBookChapterCount(int bookId) {
        ReadRecord record = AppStateStore.getBookReadRecord(bookId);
        if (record != null && AppInstallUtil.DateDiffUtil.getToday().equals(record.getData())) {
            return record.getChapterCount();
        }
        return 0;
    }

    /**
     * Defaults to true until setFullScreenRead stores false.
     */
    public static boolean isFullScreenRead() {
        return JsonUtil.getBoolean("full_screen_read", true);
    }

    public static void setChapterAdsCfg(ChapterAdsCfg cfg) {
        JsonUtil.putString("chapter_ads_cfg", cfg == null ? "" : JsonUtil.toJson(cfg));
    }

    public static void setLoginCount(String value) {
        JsonUtil.putString("login_count", value);
    }

    // 今日已读秒数加上当前阅读秒数，换算为分钟
    public static int getTodayReadMinutes(Activity activity) {
        ReadRecord record = AppStateStore.getReadRecord();
        int currentSeconds = ReadPageData.getInstance().getReadSeconds();
        return (record != null && AppInstallUtil.DateDiffUtil.getToday().equals(record.getData())
                ? currentSeconds + record.getSecondTime() : currentSeconds) / 60;
    }

    /**
     * Only status 1 on a current account counts; no account gives false.
     */
    public static boolean isUserStatusEnabled() {
        UserAccount userAccount = UserAccountStore.instance.getCurrentAccount();
        return userAccount != null && userAccount.status == 1;
    }

    public static void setChapterVersion(int bookId, int version) {
        JsonUtil.putInt(AppInstallUtil.formatKey("chapter_version_%d", bookId), version);
    }

    public static void setNewVipUser(boolean value) {
        JsonUtil.putBoolean(NEW_VIP_USER_KEY, value);
    }

    /**
     * The key is the fixed text plus the type number, giving one maximum per type.
     */
    public static int getReadQuitMaxTimes(int type) {
        return JsonUtil.getInt("read_quit_max_times" + type, 0);
    }

    public static boolean isGoldVipDialogMarked() {
        return JsonUtil.getBoolean("need_show_gold_vip_dialog_" + AppStateStore.getUserId(), false);
    }

    /**
     * Adds the bean's JSON to a copy of the pending set and writes it only when the text was new.
     * Identical JSON is stored once, but two reports for the same book with different fields are
     * both kept, and removeCloudyBookReport drops only the first match.
     */
    public static void addCloudyBookReport(CloudyBookReportBean bean) {
        try {
            Set<String> bookReports = AppStateStore.getCloudyBooksReport();
            Set<String> base = bookReports == null ? new HashSet<>() : bookReports;
            Set<String> record = new HashSet<>(base);
            if (record.add(JsonUtil.toJson(bean))) {
                AppStateStore.setCloudyBooksReport(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setReadQuitMaxTimes(int type, int times) {
        JsonUtil.putInt("read_quit_max_times" + type, times);
    }

    /**
     * Reads "<today>,<times>" for the type; another day or malformed text gives 0.
     */
    public static int getReadQuitTodayTimes(int type) {
        try {
            String today = AppInstallUtil.DateDiffUtil.getToday();
            String[] values = JsonUtil.getString("read_quit_current_date_times" + type, "").split(",");
            if (values.length == 2 && values[0].equals(today)) {
                return Integer.parseInt(values[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * True unless markLoginDialogShown already stored today's date for the current user id.
     */
    public static boolean shouldShowLoginDialog() {
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        return !JsonUtil.getString("need_show_login_dialog_" + AppStateStore.getUserId(), "").equals(currentDate);
    }

    public static void markDeviceActivated() {
        JsonUtil.putString(DEVICE_ACTIVATE_KEY, "1");
    }

    /**
     * Overwrites the whole entry with today's date, so the previous day's count is discarded.
     */
    public static void setReadQuitTodayTimes(int type, int times) {
        String today = AppInstallUtil.DateDiffUtil.getToday();
        JsonUtil.putString("read_quit_current_date_times" + type, today + "," + times);
    }

    /**
     * Null when no daily record exists or parsing fails.
     */
    public static ReadRecord getReadRecord() {
        try {
            String data = JsonUtil.getString("read_record", "");
            if (!TextUtils.isEmpty(data)) {
                return Util.Gson.fromJson(data, ReadRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True unless markSignDialogShown stored today's date for the current user id.
     */
    public static boolean shouldShowSignDialog() {
        String currentDate = JsonUtil.getCurrentDate("yyyy-MM-dd");
        return !JsonUtil.getString("need_show_sign_dialog_" + AppStateStore.getUserId(), "").equals(currentDate);
    }

    public static void setDpRenewHourCount(int count) {
        try {
            JsonUtil.putInt(DP_RENEW_HOUR_COUNT_KEY, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the object returned and changed by getReadTimerCoins, including any reset that method
     * applied.
     */
    public static void setReadTimerCoins(ReadTimerCoins readTimerCoins) {
        JsonUtil.putString("read_timer_coins", Util.Gson.toJson(readTimerCoins));
    }

    public static ReadRecord getBookReadRecord(int bookId) {
        try {
            String data = JsonUtil.getString("read_record_" + bookId, "");
            if (!TextUtils.isEmpty(data)) {
                return Util.Gson.fromJson(data, ReadRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 激活后 24 小时内且尚未上报时返回 true
    public static boolean needRecordActivePaging() {
        ActivePagingData activePagingData = getActivePagingData();
        if (activePagingData == null) {
            if (isObtainBuiltinBook()) {
                saveActivePagingData(true, 0);
                return false;
            }
            return true;
        }
        return System.currentTimeMillis() - activePagingData.activeTime < 86400000L && !activePagingData.isReported;
    }

    public static void setReadGuideStep(int step) {
        JsonUtil.putInt("read_guide_step", step);
    }

    public static void setShowPullCloudyState(boolean value) {
        JsonUtil.putBoolean("show_pull_cloudy_state", value);
    }

    public static ReadSettingInfo getReadSetting() {
        String info = JsonUtil.getString(READ_SETTING_KEY, "");
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        return JsonUtil.fromJson(info, ReadSettingInfo.class);
    }

    public static boolean isNewVipUser() {
        return JsonUtil.getBoolean(NEW_VIP_USER_KEY, false);
    }

    public static void setCloudyGuideShown(boolean value) {
        JsonUtil.putBoolean("cloudy_guide", value);
    }

    /**
     * Goes through getTtsRewardVideoCountToday, so the first increment on a new day stores
     * "<today>,1".
     */
    public static void increaseTtsRewardVideoCount() {
        JsonUtil.putString(TTS_REWARD_VIDEO_COUNT_KEY, AppInstallUtil.DateDiffUtil.getToday() + "," + (getTtsRewardVideoCountToday() + 1));
    }

    /**
     * Per-user entry in DefaultKV, keyed by the fixed text plus the user id, defaulting to 0.
     */
    public static int getReadSignMaxCount() {
        String userId = AppStateStore.getUserId();
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_read_sign_max_count" + userId, 0)
                .intValue();
    }

    public static boolean isBeforeDefaultOpenBook() {
        return JsonUtil.getBoolean(BEFORE_DEFAULT_OPEN_BOOK_KEY, false);
    }

    public static void setTtsFloatViewShown(boolean value) {
        JsonUtil.putBoolean(TTS_SHOW_FLOAT_VIEW_KEY, value);
    }

    public static void setTtsSpeed(String value) {
        JsonUtil.putString(TTS_SPEED_KEY, value);
    }

    /**
     * Package-level BenefitService whose methods hand this instance to SignRequests,
     * CashAccountApi or WelfareRequests and return the resulting Flow; onAccountSwitch and
     * onRegistered call it.
     */
    static BenefitService apiBridge = new BenefitService() {

        @Override
        public Flow getFirstOpenLogin() {
            return SignRequests.fetchFirstOpenLogin(this);
        }

        @Override
        public Flow getWithdrawConfig() {
            return CashAccountApi.fetchWithdrawConfig(this);
        }

        @Override
        public Flow fetchToken() {
            return CashAccountApi.fetchRewardToken(this);
        }

        @Override
        public Flow registerAccount() {
            return CashAccountApi.registerAccount(this);
        }

        @Override
        public Flow notifyReward(String s, int i) {
            return CashAccountApi.requestReward(this, s, i);
        }

        @Override
        public Flow requestSignList(boolean b) {
            return SignRequests.fetchPopConfig(this, b);
        }

        @Override
        public Flow getFbSign(String s, boolean b) {
            return SignRequests.fetchFbSign(this, s, b);
        }

        @Override
        public Flow requestReadConfig(boolean b) {
            return SignRequests.fetchReadConfig(this, b);
        }

        @Override
        public Flow executeSignList(boolean b) {
            return SignRequests.executeSignList(this, b);
        }

        @Override
        public Flow getSignListDefault() {
            return SignRequests.fetchSignListUncached(this);
        }

        @Override
        public Flow getActByTaskType(int i) {
            return SignRequests.findActByTaskType(this, i);
        }

        @Override
        public Flow getActByTaskTypeUncached(int i) {
            return SignRequests.findActByTaskTypeUncached(this, i);
        }

        @Override
        public Flow getWelfare(boolean b) {
            return WelfareRequests.fetchWelfare(this, b);
        }

        @Override
        public Flow getWelfareItem() {
            return WelfareRequests.fetchWelfareUncached(this);
        }

        @Override
        public Flow sendReward(int i, String s, int i1) {
            return CashAccountApi.notifyReward(this, i, s, i1);
        }

        @Override
        public Flow getLevelList() {
            return WelfareRequests.fetchLevelList(this);
        }

        @Override
        public Flow getCashAccount(boolean b) {
            return CashAccountApi.loadCashAccount(this, b);
        }

        @Override
        public Context getContext() {
            return WelfareRequests.getContext(this);
        }
    };

    /**
     * Runs after registration emits: executes the cash-account flow with true and requests the
     * welfare item and the default sign list through apiBridge.
     */
    private static void onRegistered(RegisterBean registerBean) {
        // 激活下各主力接口数据
        apiBridge.getCashAccount(true).execute();
        apiBridge.getWelfareItem();
        apiBridge.getSignListDefault();
    }

    /**
     * Ad-free while the coins-for-no-ads exchange has not run out (the expiry ButtonVisibility
     * stores under "ad_free_expire_time").
     */
    public static boolean isAdFreeUser() {
        // An unset entry reads as 0, which is never later than now, so this is false until an
        // expiry time is stored.
        return JsonUtil.getLong("ad_free_expire_time", 0L) > System.currentTimeMillis();
    }

    /** Chapters a new user read: reset starts again from count, otherwise count is added. */
    public static void updateNewUserReadCount(boolean reset, int count) {
        int current = reset ? 0 : JsonUtil.getInt("new_user_read_count", 0);
        JsonUtil.putInt("new_user_read_count", current + count);
    }

    /** Reads the device facts again into the phone_info store, e.g. once phone access is granted. */
    public static void refreshDeviceInfo() {
        Context context = EvveZaApplication.getContext();
        PhoneInfo info = CacheManager2.getInstance().getPhoneInfo();
        info.setDeviceId(JsonUtil.getDeviceId(context));
        info.setAndroidId(JsonUtil.getAndroidId(context));
        info.setImei(JsonUtil.getImei());
        info.setSerialNo(JsonUtil.getDeviceSerial());
        info.setMac(JsonUtil.getMac());
        info.setSysModel(JsonUtil.getPhoneModel());
        info.setSysVersion(JsonUtil.getAndroidVersion());
    }

    /** The time in ms until which listening is free after a reward video. */
    public static void setTtsFreeEndTime(long endTime) {
        JsonUtil.putLong("tts_free_end_time", endTime);
    }

    /** Stored as "<today>,<type>". */
    public static void saveDailyTypeRecord(int type) {
        saveStringPair("daily_type_record", AppInstallUtil.DateDiffUtil.getToday(), String.valueOf(type));
    }

    /** [date, type], or null when nothing is stored. */
    public static String[] getDailyTypeRecord() {
        String record = JsonUtil.getString("daily_type_record", "");
        if (TextUtils.isEmpty(record)) {
            return null;
        }
        return record.split(",");
    }

    /**
     * Null is stored as "", which getBookPayConfig returns as null.
     */
    public static void saveBookPayConfig(BookPayConfig config) {
        JsonUtil.putString("book_pay_config", config == null ? "" : JsonUtil.toJson(config));
    }

    public static BookPayConfig getBookPayConfig() {
        String json = JsonUtil.getString("book_pay_config", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.fromJson(json, BookPayConfig.class);
    }
}
