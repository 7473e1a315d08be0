/*
 * Process-wide singleton that holds the reader's state. The settings object is loaded lazily from
 * AppStateStore and cached until resetCache. Exchange config, weal offer, push fields and read
 * flags live only in memory. Read time, read days, page turns, pay failures and the ignore-ad bean
 * are kept in JsonUtil storage under fixed keys, so they survive restarts.
 */
package com.evveza.adreader.ui.read;

import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.CoinExcIgnoreAdBean;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The reader's settings and its per-session state: the stored ReadSettingInfo (font size, line
 * spacing, skin, night, page animation mode, screen-off time), the book's push switches, the
 * coin-exchange config of the read config, today's read time and the recharge weal offer.
 */
public class ReadSettingManager {

    private static final String KEY_READ_TIME_DAY = "read_setting_read_time_day";
    private static final String KEY_READ_TIME = "read_setting_read_time";
    private static final String KEY_READ_DAYS = "read_setting_read_days";
    private static final String KEY_PAGE_TURN_COUNT = "read_setting_page_turn_count";
    private static final String KEY_PAY_FAIL_COUNT = "read_setting_pay_fail_count";
    private static final String KEY_IGNORE_AD_BEAN = "read_setting_ignore_ad_bean";

    /**
     * Created eagerly when the class loads; every caller shares this one instance and its fields.
     */
    private static final ReadSettingManager INSTANCE = new ReadSettingManager();

    /** The book's notification state shown in the catalog (1 = on). */
    public int pushState;
    /** The book's own push switch as stored with its read history. */
    public int bookPushState;
    /** The push switch after the user's choice and the system permission. */
    public int pushSwitch;
    /** Push state from the read config (1 = the user has push on). */
    public int pushStatus;
    /** Push state the web page stored (1 = on). */
    public int readCacheState;
    public boolean pushOpenRequested;
    public boolean needRefreshPushState;
    public boolean needNotifyGuide;
    public int sessionState;
    public int dismissDelaySeconds;
    public String traceId;

    /**
     * Cached copy of the stored settings; null means it hasn't been loaded since start or the last
     * resetCache.
     */
    private ReadSettingInfo settingInfo;
    private CoinExcChangeBean coinExcChangeBean;
    private String sevenSignAdFeePopText;
    private int exchangeType;
    private RechargeItemBean.ItemBean rechargeItem;
    private boolean wealDialogEnabled;
    private boolean readStarted;
    private int readState;
    private int bookId;

    public static ReadSettingManager getInstance() {
        return INSTANCE;
    }

    /** The stored settings, made with the defaults on first use. */
    public ReadSettingInfo getReadSettingInfo() {
        // The store is read only on the first call after start or after resetCache; later calls
        // return the same object, so edits to it are visible everywhere.
        if (settingInfo == null) {
            settingInfo = AppStateStore.getReadSetting();
            // With nothing stored, the defaults are the font size and line spacing constants. The
            // object is not saved until save is called.
            if (settingInfo == null) {
                settingInfo = new ReadSettingInfo();
                settingInfo.setFontSize(ReadSettingInfo.DEFAULT_FONT_SIZE);
                settingInfo.setLineSpace(ReadSettingInfo.DEFAULT_LINE_SPACE);
            }
        }
        return settingInfo;
    }

    public void save() {
        // Goes through getReadSettingInfo, so a save before any read first loads or creates the
        // object.
        getReadSettingInfo().save();
    }

    /** Drops what belongs to the signed-in user: the exchange config, the weal offer, the push state. */
    public void resetCache() {
        coinExcChangeBean = null;
        rechargeItem = null;
        wealDialogEnabled = false;
        pushState = 0;
        bookPushState = 0;
        pushSwitch = 0;
        pushStatus = 0;
        // Clearing the cached settings makes the next getReadSettingInfo reload them from the
        // store.
        settingInfo = null;
    }

    public CoinExcChangeBean getCoinExcChangeBean() {
        return coinExcChangeBean;
    }

    public void setCoinExcChangeBean(CoinExcChangeBean bean) {
        this.coinExcChangeBean = bean;
    }

    public boolean isCoinExchangeEnabled() {
        return coinExcChangeBean != null;
    }

    /** Which exchange dialog was offered last (1 = free ads, 2 = VIP). */
    public void setExchangeType(int type) {
        this.exchangeType = type;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public void setSevenSignAdFeePopText(String text) {
        this.sevenSignAdFeePopText = text;
    }

    public String getSevenSignAdFeePopText() {
        return sevenSignAdFeePopText;
    }

    public CoinExcIgnoreAdBean getIgnoreAdBean() {
        // Both a missing key and a stored "" mean that no bean has been saved.
        String json = JsonUtil.getString(KEY_IGNORE_AD_BEAN, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JsonUtil.fromJson(json, CoinExcIgnoreAdBean.class);
    }

    public void saveIgnoreAdBean(CoinExcIgnoreAdBean bean) {
        // Saving null stores "", which getIgnoreAdBean then reads back as null.
        JsonUtil.putString(KEY_IGNORE_AD_BEAN, bean == null ? "" : JsonUtil.toJson(bean));
    }

    private static String today() {
        // The local calendar date, such as "20240105"; a change in this string marks a new read
        // day.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Adds read seconds to today's total; the first time of a day counts one more read day. */
    public void addTodayReadTime(int seconds) {
        String day = today();
        // On the first call of a new day, today's time is reset to 0 and read days go up by 1
        // before the seconds are added. For example, 120 s on a new day gives a time of 120 and
        // adds one day; another 60 s later that day gives 180.
        if (!day.equals(JsonUtil.getString(KEY_READ_TIME_DAY, ""))) {
            JsonUtil.putString(KEY_READ_TIME_DAY, day);
            JsonUtil.putInt(KEY_READ_TIME, 0);
            JsonUtil.putInt(KEY_READ_DAYS, JsonUtil.getInt(KEY_READ_DAYS, 0) + 1);
        }
        JsonUtil.putInt(KEY_READ_TIME, JsonUtil.getInt(KEY_READ_TIME, 0) + seconds);
    }

    /** Today's read time in seconds. */
    public int getReadTime() {
        // A stored total from an earlier day counts as 0, even though nothing has yet been written
        // for today.
        if (!today().equals(JsonUtil.getString(KEY_READ_TIME_DAY, ""))) {
            return 0;
        }
        return JsonUtil.getInt(KEY_READ_TIME, 0);
    }

    /** The number of days on which the user has read. */
    public int getReadDays() {
        return JsonUtil.getInt(KEY_READ_DAYS, 0);
    }

    public int getPageTurnCount() {
        return JsonUtil.getInt(KEY_PAGE_TURN_COUNT, 0);
    }

    public void setPageTurnCount(int count) {
        JsonUtil.putInt(KEY_PAGE_TURN_COUNT, count);
    }

    public int getPayFailCount() {
        return JsonUtil.getInt(KEY_PAY_FAIL_COUNT, 0);
    }

    public void setPayFailCount(int count) {
        JsonUtil.putInt(KEY_PAY_FAIL_COUNT, count);
    }

    /** The discounted recharge item of the weal offer; setting it makes the offer active. */
    public void setDefaultItem(RechargeItemBean.ItemBean item) {
        this.rechargeItem = item;
        // Setting a non-null item turns the offer on, and null turns it off. setWealDialogEnabled
        // can change the flag later without touching the item.
        this.wealDialogEnabled = item != null;
    }

    public RechargeItemBean.ItemBean getRechargeItem() {
        return rechargeItem;
    }

    public boolean isWealDialogEnabled() {
        return wealDialogEnabled;
    }

    public void setWealDialogEnabled(boolean enabled) {
        this.wealDialogEnabled = enabled;
    }

    /** Whether the reader is open and reading has started. */
    public boolean isEnabled() {
        return readStarted;
    }

    public void setReadStarted(boolean started) {
        this.readStarted = started;
    }

    public void setReadState(int state) {
        this.readState = state;
    }

    public int getReadState() {
        return readState;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }
}
