/*
 * Keeps one shared copy of the server's app info and the block config, read from the key-value
 * store through JsonUtil and written back there as JSON on every save. Getters such as
 * getAppBasicInfo fill the in-memory field from storage on first use. When storage is empty too,
 * they call refresh(), whose answer arrives later through saveAppBasicInfo, so the first caller
 * gets null and a later caller gets the fetched value. The many alias getters return the same two
 * objects or the same stored flags, so changing one rule changes every caller of its aliases.
 * init() should run early, because getShareText, getShareUrl, getInviteUrl and getTabStyle read
 * memory only.
 */
package com.evveza.adreader.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import account.UserAccount;
import account.UserAccountStore;
import config.ConfigHolder;

/**
 * The server's app info and the read config's block switches, kept in the key-value store and
 * held in memory, with the values screens read from them.
 */
public class CacheManager {

    private static final String KEY_APP_BASIC_INFO = "app_basic_info";
    private static final String KEY_BLOCK_CONFIG = "block_config";
    private static final String KEY_AD_CLOSED = "all_ad_closed";
    private static final String KEY_RED_DOT_LINK = "app_need_show_red_dot_link";
    private static final String KEY_RECOMMEND_LIST = "shelf_recommend_list";

    private static final CacheManager INSTANCE = new CacheManager();
    private static final Gson GSON = new Gson();

    /**
     * Volatile, so values written in the request callback are seen by other threads without
     * locking.
     */
    private volatile AppBasicInfo appBasicInfo;
    private volatile UserReadCfg.BlockCfgBean blockConfig;
    private volatile String redDotLink;
    private volatile boolean initialized;
    /**
     * Keeps refresh() to one app-info request at a time; both callbacks clear it.
     */
    private volatile boolean requesting;
    private volatile boolean loggingIn;
    private volatile boolean signing;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same singleton as getInstance().
     */
    public static CacheManager getUserCache() {
        return INSTANCE;
    }

    /** Reads the stored app info and block config into memory. */
    public synchronized void init() {
        // The red-dot link is read here only: setRedDotLink changes memory and never writes the
        // store, so the stored value comes from elsewhere.
        appBasicInfo = read(KEY_APP_BASIC_INFO, AppBasicInfo.class);
        blockConfig = read(KEY_BLOCK_CONFIG, UserReadCfg.BlockCfgBean.class);
        redDotLink = JsonUtil.getString(KEY_RED_DOT_LINK, "");
        // Set last, so isInitialized() is true only after all three fields are filled.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    private static <T> T read(String key, Class<T> clazz) {
        String json = JsonUtil.getString(key, "");
        // A missing or empty key gives null, and malformed JSON is logged and gives null as well,
        // so callers cannot tell bad data from no data.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---------------------------------------------------------------- app info

    /** The cached app info; without one, a request for it starts and null is returned. */
    public AppBasicInfo getAppBasicInfo() {
        // Looks in three places in turn: memory, then storage, then the network. On a fresh
        // install the first two are empty, so a request starts and this call returns null.
        if (appBasicInfo == null) {
            appBasicInfo = read(KEY_APP_BASIC_INFO, AppBasicInfo.class);
        }
        if (appBasicInfo == null) {
            refresh();
        }
        return appBasicInfo;
    }

    public AppBasicInfo getAppBasicInfo(Context context) {
        // Reads the same key through DefaultKV for the given context and never starts a request,
        // so it can still return null.
        if (appBasicInfo == null) {
            String json = DefaultKV.getInstance(context).getValue(KEY_APP_BASIC_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    appBasicInfo = GSON.fromJson(json, AppBasicInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return appBasicInfo;
    }

    public AppBasicInfo getAppInfo() {
        return getAppBasicInfo();
    }

    public void saveAppBasicInfo(AppBasicInfo info) {
        appBasicInfo = info;
        // A null info is stored as an empty string, which read() turns back into null.
        JsonUtil.putString(KEY_APP_BASIC_INFO, info == null ? "" : GSON.toJson(info));
    }

    /** Requests the app info again and keeps the answer. */
    public void refresh() {
        // A second call while a request is pending returns at once; the pending answer fills the
        // cache for both.
        if (requesting) {
            return;
        }
        requesting = true;
        AppApi.instance().getAppInfo(EvveZaApplication.getContext(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Cleared before the code check so that a failed answer still lets a later refresh
                // retry.
                requesting = false;
                if (response.getCode() != 0) {
                    return;
                }
                // Data that does not parse gives null, and the earlier cached info is kept.
                AppBasicInfo info = JsonUtil.parseData(response.getData(), AppBasicInfo.class);
                if (info != null) {
                    saveAppBasicInfo(info);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                requesting = false;
            }
        });
    }

    public void requestInviteUrl() {
        refresh();
    }

    public AppBasicInfo.CashRaffleCfgBean getCashRaffleCfg() {
        AppBasicInfo info = getAppBasicInfo();
        return info == null ? null : info.cashRaffleCfg;
    }

    public String getShareText() {
        // Reads the field directly, with no load and no request, so before init or the first
        // answer this returns "".
        AppBasicInfo info = appBasicInfo;
        return info == null ? "" : info.shareText;
    }

    public String getShareUrl() {
        AppBasicInfo info = appBasicInfo;
        return info == null ? "" : info.shareUrl;
    }

    public String getInviteUrl() {
        AppBasicInfo info = appBasicInfo;
        return info == null ? "" : info.inviteUrl;
    }

    public String getRechargeUrl() {
        // Goes through getAppBasicInfo, so an empty cache starts a request and gives "" this time.
        AppBasicInfo info = getAppBasicInfo();
        return info == null ? "" : info.rechargeUrl;
    }

    public String getVipUrl() {
        AppBasicInfo info = getAppBasicInfo();
        return info == null ? "" : info.vipUrl;
    }

    public List<String> getFontList() {
        AppBasicInfo info = getAppBasicInfo();
        return info == null ? null : info.fontList;
    }

    public int getTabStyle() {
        AppBasicInfo info = appBasicInfo;
        // 0 is the style used when no app info is cached.
        return info == null ? 0 : info.tabStyle;
    }

    /** Tab style 2 shows the channel tabs as icons. */
    public boolean isIconTabStyle() {
        return getTabStyle() == 2;
    }

    /** The page links of the app info's urLs, the personal page's account pages among them. */
    public ConfigHolder.ServerConfig getServerConfig() {
        AppBasicInfo info = getAppBasicInfo();
        if (info == null || info.urLs == null) {
            return null;
        }
        // Round-trips urLs through a JSON tree so its fields map onto ServerConfig by name;
        // getAsJsonObject throws if urLs does not serialize to an object, and a new ServerConfig
        // is built on each call.
        JsonObject urls = GSON.toJsonTree(info.urLs).getAsJsonObject();
        return GSON.fromJson(urls, ConfigHolder.ServerConfig.class);
    }

    // ---------------------------------------------------------------- red dot

    public void setRedDotLink(String link) {
        // A null link becomes "".
        redDotLink = link == null ? "" : link;
    }

    public void setRedDotLinks(String links) {
        setRedDotLink(links);
    }

    /** The about page's red-dot tag: the link the app info last asked to mark. */
    public String getAboutTag() {
        return redDotLink;
    }

    // ---------------------------------------------------------------- block config

    public void saveBlockConfig(UserReadCfg.BlockCfgBean config) {
        blockConfig = config;
        // Same storage rule as saveAppBasicInfo: null clears the key.
        JsonUtil.putString(KEY_BLOCK_CONFIG, config == null ? "" : GSON.toJson(config));
    }

    public UserReadCfg.BlockCfgBean getBlockConfig() {
        // Only storage is tried; no request is made for block config.
        if (blockConfig == null) {
            blockConfig = read(KEY_BLOCK_CONFIG, UserReadCfg.BlockCfgBean.class);
        }
        return blockConfig;
    }

    /**
     * All the getters below return this same block config object.
     */
    public UserReadCfg.BlockCfgBean getAppConfig() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getBenefitConfig() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getSwitchConfig() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getVipManager() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getVipInfo() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getDownloadConfig() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getDownloadVipListener() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getCoinConfig() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getIgnoreAdConfig() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getReadTimeConfig() {
        return getBlockConfig();
    }

    public UserReadCfg.BlockCfgBean getUserConfig() {
        return getBlockConfig();
    }

    /** Pay ways other than the default are hidden when the block config says so. */
    public boolean isPayListHidden() {
        UserReadCfg.BlockCfgBean cfg = getBlockConfig();
        // Only the value 1 counts; 0, 2 or any other value leaves pay ways shown.
        return cfg != null && cfg.payListHide == 1;
    }

    /**
     * Recharge hiding and restricted mode follow this same flag.
     */
    public boolean isRechargeHidden() {
        return isPayListHidden();
    }

    public boolean isRestrictedMode() {
        return isPayListHidden();
    }

    public boolean isRewardTaskHidden() {
        UserReadCfg.BlockCfgBean cfg = getBlockConfig();
        return cfg != null && cfg.rewardTaskHide == 1;
    }

    /** True once today's listen reward videos reached the block config's daily limit. */
    public boolean isRewardVideoLimited() {
        UserReadCfg.BlockCfgBean cfg = getBlockConfig();
        // A limit of 0 or less means no limit. With a limit of 3, a count of 3 today gives true
        // and a count of 2 gives false.
        return cfg != null && cfg.rewardVideoLimit > 0
                && AppStateStore.getTtsRewardVideoCountToday() >= cfg.rewardVideoLimit;
    }

    public boolean isFirstFree() {
        UserReadCfg.BlockCfgBean cfg = getBlockConfig();
        return cfg != null && cfg.firstFree == 1;
    }

    // ---------------------------------------------------------------- ads and VIP

    public void setAdClosed(boolean closed) {
        // Kept only in the store, so every isAllAdClosed() call reads storage.
        JsonUtil.putBoolean(KEY_AD_CLOSED, closed);
    }

    public boolean isAllAdClosed() {
        return JsonUtil.getBoolean(KEY_AD_CLOSED, false);
    }

    public boolean isAdFree() {
        return isAllAdClosed();
    }

    public boolean isVip() {
        // All four VIP queries below give this same answer.
        return AppStateStore.isVipActive();
    }

    public boolean hasVip() {
        return AppStateStore.isVipActive();
    }

    public boolean hasVipCache() {
        return AppStateStore.isVipActive();
    }

    public boolean hasSubscription() {
        return AppStateStore.isVipActive();
    }

    // ---------------------------------------------------------------- user and shelf

    public UserAccount getCurrentUser() {
        return UserAccountStore.INSTANCE.getAccount();
    }

    public boolean isLoggingIn() {
        return loggingIn;
    }

    public boolean isSigning() {
        return signing;
    }

    public boolean isBookShelfLoaded() {
        // An empty shelf counts as not loaded.
        return !BookShelfManager.getInstance().getShelfBookIds().isEmpty();
    }

    /** The shelf recommendations the recommend request stored. */
    public List<BookShelfRecommend._$5Bean> getRecommendList() {
        // Read from storage on every call and never cached.
        String json = JsonUtil.getString(KEY_RECOMMEND_LIST, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The TypeToken carries the element type, so Gson builds _$5Bean objects instead of
            // generic maps; bad JSON gives null.
            return GSON.fromJson(json, new TypeToken<List<BookShelfRecommend._$5Bean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
