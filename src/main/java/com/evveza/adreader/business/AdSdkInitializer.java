/*
 * Starts the ad SDK with diagnostics logging off and gives it a delegate through which the SDK
 * reads app state and calls back into the app. Each delegate method looks up its answer at call
 * time from app-wide singletons and stores, such as the account store, read settings, cache
 * managers and the event tracker. Beyond the captured context, the delegate keeps no state of its
 * own. Reader-specific answers come from the passed context only when it is a ReadActivity, and
 * pool ad levels are forwarded to that activity's ReadBusinessControl.
 */
package com.evveza.adreader.business;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import appconfig.AppConfig;
import account.UserAccountStore;

import com.gallatec.multi.MultiData;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.user.CancelUser;
import com.evveza.adreader.service.analytics.AdInfoHandler;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.readPage.data.ReadTimeData;
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.view.webview.JsBridge;
import com.evveza.common.http.base.ApiListener;
import com.evveza.data.conf.RemoteConfig;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.AdSettings;
import com.evveza.sea.ad.base.manager.AdModule;
import account.UserAccount;
import notice.AccountCancelNotifier;
import app.config.RuntimeFlags;

import java.util.Date;
import java.util.HashMap;

public class AdSdkInitializer {
    static int unsetValue = -1;

    /**
     * appContext is captured by the delegate and used for getContext, the device id and the
     * settings JSON, so whatever context is passed is held as long as the SDK keeps the delegate.
     */
    public static void init(Context appContext){
        // enabled only switches the ad diagnostics logs; ads follow the server's config.
        AdManager.initialize(new AdSettings.Builder().setEnabled(false).build(), new AdManager.AdManagerDelegate() {
            @Override
            public Context getContext() {
                return appContext;
            }

            @Override
            public String getSessionToken() {
                return EvveZaApplication.getInstance().getSessionToken();
            }

            @Override
            public String getDeviceId() {
                return JsonUtil.getDeviceId(appContext);
            }

            @Override
            public String getAccountId() {
                UserAccount account = UserAccountStore.instance.getAccount();
                // With no signed-in account the SDK gets an empty id rather than null.
                return account != null ? account.getAccountId() : "";
            }

            @Override
            public boolean isNightMode() {
                ReadSettingInfo settings = ReadSettingManager.getInstance().getReadSettingInfo();
                // Missing read settings count as day mode.
                return  settings != null && settings.isNight();
            }

            @Override
            public boolean isFeatureEnabled() {
                // Routes through isFeatureOn, which returns false.
                return AdSdkInitializer.isFeatureOn();
            }

            @Override
            public boolean hasExchangeVip() {
                // True only when the exchange bean and its VIP exchange entry both exist; the bean
                // is fetched once for each check.
                return ReadSettingManager.getInstance().getCoinExcChangeBean() != null
                        && ReadSettingManager.getInstance().getCoinExcChangeBean().getExchangeVip() != null;
            }

            @Override
            public int getReadDuration() {
                // Reads ReadTimeData, a different source from getReadTime below, which asks
                // ReadSettingManager.
                return ReadTimeData.getInstance().getReadTime();
            }

            @Override
            public void handleUrl(Activity activity, String url, String ext, String adId,Object... params) {
                JsonUtil.handleUrl(activity, url, ext, adId,params);
            }

            @Override
            public void reportUserId(String userId) {
                EventTracker.getInstance().reportUserId(userId);
            }

            @Override
            public void onActivityReady(Activity activity) {
            }

            @Override
            public boolean isVip() {
                return AppStateStore.isVipActive();
            }

            @Override
            public boolean isReadVip() {
                // When no VIP manager exists the SDK is told true; otherwise the manager decides
                // from the active-VIP flag.
                if ( CacheManager.getInstance().getVipManager() == null) return true;
                return CacheManager.getInstance().getVipManager().isNormalReadVip(AppStateStore.isVipActive());
            }

            @Override
            public boolean isAdFreeVip() {
                // Same fallback as isReadVip: a missing VIP manager yields true.
                if ( CacheManager.getInstance().getVipManager() == null) return true;
                return CacheManager.getInstance().getVipManager().isNormalAdFreeVip(AppStateStore.isVipActive());
            }

            @Override
            public void reportAction(String uTime, String motion, String page, String position, String extra, String channelName) {
            }

            @Override
            public String getToken() {
                return AppStateStore.getToken();
            }

            @Override
            public boolean checkChapterUnlock(int bookId, int pos) {
                // True when isUnlockValid fails for the book and position, or when canUnlock
                // allows the position; false only when the unlock is valid and canUnlock refuses.
                return !ChapterUnlockManager.getInstance().isUnlockValid(bookId, pos) || ChapterUnlockManager.getInstance().canUnlock(pos);
            }

            @Override
            public String getActiveTags() {
                return EvveZaApplication.activeTags;
            }

            @Override
            public void markRefreshPending() {
                JsBridge.refreshPending = true;
            }

            @Override
            public void onHotSplash(int type) {
                // Only the first splash type is kept: once splashType is non-zero a later call
                // leaves it unchanged, while the hot-splash flag is set on every call.
                if (AppConstants.splashType == 0) {
                    AppConstants.splashType = type;
                }
                EvveZaApplication.mIsHotSplash = true;
            }

            @Override
            public boolean shouldBlockPopup(Activity activity) {
                // An open raffle dialog blocks popups for any activity, a FragmentActivity blocks
                // when DialogManager refuses a dialog, and any other activity never blocks.
                if (EvveZaApplication.isRaffleDialogShown) {
                    return true;
                } else if (activity instanceof FragmentActivity) {
                    boolean isShowDialog = DialogManager.getInstance().canShowDialog((FragmentActivity) activity);
                    return !isShowDialog;
                }
                return false;
            }

            @Override
            public int getReadTime() {
                return ReadSettingManager.getInstance().getReadTime();
            }

            @Override
            public void handleMessage(int type, Object object) {
                // Only types 6 and 256 are handled; other types are ignored, and so is a payload
                // that converts to null.
                switch (type) {
                    case 6:
                        UserAccount bean = JsonUtil.convert(object, UserAccount.class);
                        if (bean != null) {
                            // The converted account goes to onAccountSwitch with the fixed second
                            // argument 500.
                            AppStateStore.onAccountSwitch(bean, 500);
                        }
                        break;
                    case 256:
                        CancelUser cancelUser = JsonUtil.convert(object, CancelUser.class);
                        if (cancelUser != null) {
                            // The payload's url is appended to a fixed base address instead of
                            // being used as it is.
                            AccountCancelNotifier.getInstance().show(cancelUser.getTitle(), cancelUser.getContent(), "https://eng-h5.example" + cancelUser.getUrl());
                        }
                        break;
                }
            }

            @Override
            public void addBookAndOpenDetail(String bookName, int siteID, String imageUrl, String copyrightName, String authorName, String datasource, int isOffShelf) {
                // Copies the passed fields into a fresh BookInfo, with siteID going to siteBookID
                // and datasource to source.
                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(bookName);
                bookInfo.setSiteBookID(siteID);
                bookInfo.setImageUrl(imageUrl);
                bookInfo.setCopyrightName(copyrightName);
                bookInfo.setAuthor(authorName);
                bookInfo.setSource(datasource);
                // The book is put on the shelf before the detail page opens, with isOffShelf and
                // three true flags passed to addBook.
                BookShelfManager.getInstance().addBook(bookInfo, isOffShelf,true,true,true);
                // getContext is the delegate's own method, so the detail page opens from the
                // captured appContext, not from an activity.
                JsonUtil.openBookDetail(getContext(),bookInfo);
            }

            @Override
            public String getSettingsJson() {
                return JsonUtil.getSettingsJson(appContext);
            }

            @Override
            public String getGenderName() {
                return AppStateStore.getGirlGenderName();
            }

            @Override
            public String getUserId() {
                return AppStateStore.getUserId();
            }

            @Override
            public int getChannelId() {
                return AppConfig.channelInfo.getChannelId();
            }

            @Override
            public String buildEventUrl(String key, String ext, String adId, HashMap<String, String> params) {
                return EventTracker.getInstance().buildUrl(key, ext, adId, params);
            }

            @Override
            public boolean canShowPopup() {
                // True only when the cache manager is not initialized, no VIP is active and no
                // upgrade is needed; any one of these failing suppresses popups.
                return !CacheManager.getInstance().isInitialized() && !AppStateStore.isVipActive()
                        && !EvveZaApplication.isNeedUpgrade;
            }

            @Override
            public void markServiceStarted() {
                JsBridge.serviceStarted = true;
            }

            @Override
            public String getScreenAdInfo(Context context) {
                // Only a ReadActivity can supply screen ad info; every other context yields an
                // empty string, and the banner call below follows the same rule.
                if (context instanceof ReadActivity){
                    return ((ReadActivity)context).getScreenAdInfo();
                }
                return "";
            }

            @Override
            public String getBannerAdInfo(Context context) {
                if (context instanceof ReadActivity){
                    return ((ReadActivity)context).getBannerAdInfo();
                }
                return "";
            }

            @Override
            public int getThisReadTime(Activity activity) {
                // Any activity other than a ReadActivity reports 0.
                if (activity instanceof ReadActivity){
                    return ((ReadActivity) activity).mThisReadTime;
                }
                return 0;
            }

            @Override
            public void requestReadExtra(int taskId, int extraId, ApiListener listener) {
                // The two middle arguments are always 0; only the task and extra ids come from the
                // SDK.
                ReadApi.instance().getTaskReadExtr(taskId,0,0,extraId, listener);
            }

            @Override
            public void setVipEndDate(Date time) {
                AppStateStore.setUserVipEndDate(time);
            }

            @Override
            public boolean isWechatInstalled() {
                // Checks one fixed package name through the application instance, not the captured
                // context.
                return AppInstallUtil.isAppInstalled(EvveZaApplication.getInstance(), "com.tencent.mm");
            }


            @Override
            public void dispatchPoolLevel(Context context, AdModule<?> adModule) {
                // Forwards to the reader's ReadBusinessControl, which sets the module's level from
                // its pool table; for any other context the module's level is left as it is.
                if (context instanceof ReadActivity){
                    ((ReadActivity)context).readBusiness.dispatchPoolLevel(adModule);
                }
            }

            @Override
            public void openUrl(Context context, String url, String ext, String adId) {
                // The cast requires context to be an Activity; the URL is handled before the
                // activity may be closed.
                Activity activity = (Activity) context;
                JsonUtil.handleUrl(activity, url, ext, adId);
                // MainActivity never finishes here; any other activity finishes when the URL
                // contains the tab scheme.
                if (context instanceof MainActivity) {
                    return;
                }
                if (url.contains("evveza://tab")) {
                    activity.finish();
                }
            }

            @Override
            public boolean isPrivacyAgreed() {
                // With privacyNextRequired set, both the agreement flag and the second privacy
                // flag must be stored as true; otherwise the agreement alone decides. Unset flags
                // read as false.
                if (RuntimeFlags.privacyNextRequired) {
                    return JsonUtil.getBoolean("user_agreement", false) &&
                            JsonUtil.getBoolean("user_privacy_next", false);
                } else {
                    return JsonUtil.getBoolean("user_agreement", false);
                }
            }

            @Override
            public void trackEventData(String url, String s, HashMap<String, Object> params) {
                // Passes params straight through, unlike trackEvent below, which builds the
                // parameter map first.
                EventTracker.getInstance().reportEvent(url, s, params);
            }

            @Override
            public void setAdShow(boolean show, String adKey, double ecpm) {
                AdInfoHandler.setIsAdShow(show, adKey, ecpm);
            }

            @Override
            public String getLanguage() {
                return CacheManager2.getInstance().getLanguage();
            }

            @Override
            public String getAndroidId() {
                return CacheManager2.getInstance().getConfig().getAndroidId();
            }
            @Override
            public String getDeviceSerial() {
                return JsonUtil.getDeviceSerial();
            }

            @Override
            public boolean isUserMarked() {
                return AppStateStore.isCurrentUserFlagged();
            }

            @Override
            public String getTrackingId() {
                return CacheManager2.getInstance().getTrackingId();
            }

            @Override
            public boolean isLimitedMode() {
                // Limited mode holds when the cache manager is initialized or the remote config
                // has not loaded.
                return CacheManager.getInstance().isInitialized() || !MultiData.INSTANCE.get(RemoteConfig.class).isLoaded();
            }

            @Override
            public long getServerTime() {
                return CacheManager2.getInstance().getConfig().getServerTime();
            }

            @Override
            public void trackEvent(String eventType, String motion, int ext, String adId, HashMap<String, String> params) {
                // ext, adId and params are merged by buildEventParams into the map that
                // reportEvent takes, and motion is passed separately.
                EventTracker.getInstance().reportEvent(eventType, motion, EventTracker.getInstance().buildEventParams(ext,adId, params));
            }

            @Override
            public String getForegroundState() {
                return JsonUtil.getForegroundState();
            }

            @Override
            public Application getApplication() {
                return EvveZaApplication.getInstance();
            }

            @Override
            public String buildAdKey(int weight, int delayTime, int position, int type, long openTime) {
                return AppInstallUtil.buildKey(weight,delayTime,position,type,openTime);
            }
        });

    }

    /**
     * Fixed at false, so the delegate's isFeatureEnabled always reports false to the SDK.
     */
    public static boolean isFeatureOn() {

        return false;
    }
}
