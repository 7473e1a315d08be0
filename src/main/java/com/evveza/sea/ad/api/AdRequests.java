/*
 * Builds and sends the app's ad configuration, video notify, reward and sign-in requests. Each
 * public method fills a form parameter map, passes that same map both to UrlSigner.buildSignedUrl
 * and, as the form body, to ApiHttpHelper.postForm, along with a Gson Type token for the expected
 * NewApiResponse payload. Request context such as IP, daily reading time, server time and active
 * tags is read from YYNet and AdManager at call time, so it reflects state at the moment of the
 * call. Results arrive asynchronously through NewApiListener; notifyVideoEvent turns them into
 * VideoNotifyEvent posts on the default EventBus, and claimCoinReward turns them into toasts on
 * the UI thread.
 */
package com.evveza.sea.ad.api;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.sign.UrlSigner;

import visibility.ButtonVisibility;

import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;
import com.evveza.common.net.YYNet;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.config.AdConfigList;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import adconfig.AdResult;

import bean.ClickReport;
import bean.CoinRewardResult;
import bean.SignInResult;

import event.VideoNotifyEvent;

import touch.TouchResult;

import place.PlaceValueResult;

import org.greenrobot.eventbus.EventBus;

/** 广告相关接口请求。 */
public class AdRequests {


    /** 解析点击信息并上报点击事件。 */
    private static void reportClickFromJson(String json) {
        // Null or empty input stops here before Gson parsing; a parse that yields null is caught
        // by the next check.
        if (TextUtils.isEmpty(json)) return;
        ClickReport clickReport = Util.Gson.fromJson(json, ClickReport.class);
        if (clickReport == null) return;
        // A clickCode of 0 counts as no click and sends no event.
        if (clickReport.clickCode == 0) return;
        // The event key embeds the code, so clickCode 7 yields "41-1-7".
        String eventKey = "41-1-" + clickReport.clickCode;
        AdManager.sendEvent(eventKey,
                "click",
                new HashMap<String, String>());
    }

    /** 弹窗活动配置 POST /app/pop/getCfg。 */
    public static void fetchPopConfig(String activeTags, NewApiListener<AppPopAdConfig> listener) {
        Map<String, String> param = new HashMap<>();
        param.put("activeTags", activeTags);
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.popGetCfgUrl, param);
        // reportError is true, so ApiHttpHelper passes transport failures and non-zero server
        // codes other than 3, 4, 5, 6 and 256 to AdManager.reportAdError before the listener sees
        // them.
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, param, true,
                new YYType<NewApiResponse<AppPopAdConfig>>() {}.getType(), listener);
    }

    /** 完成红包任务 POST /app/redPacket/finishRedPacketTask。 */
    public static void finishRedPacketTask(NewApiListener<Object> listener) {
        Map<String, String> paramMap = new HashMap<>();
        // An empty map is still signed and posted, so the request carries no form fields of its
        // own.
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.finishRedPacketTaskUrl, paramMap);
        // reportError is false here, so failures reach only the listener and are not logged
        // through AdManager.reportAdError.
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, paramMap, false,
                new YYType<NewApiResponse<Object>>() {}.getType(), listener);
    }

    /** POST /api/ad/conf/place_value_list。 */
    public static void fetchPlaceValueList(int bookId, NewApiListener<PlaceValueResult> listener) {
        // isLogin is derived from AdManager.isAdShowing(): true sends "2", false sends "1".
        int isLogin = AdManager.isAdShowing() ? 2 : 1;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("isLogin", isLogin + "");
        paramMap.put("bookId", bookId + "");
        paramMap.put("ip", YYNet.getIp());
        paramMap.put("uReadTime", String.valueOf(AdManager.getReadTime()));
        paramMap.put("insTs", String.valueOf(AdManager.getServerTime()));
        // activeTags is added only when non-empty, so an absent tag set omits the key;
        // fetchNewAdList, by contrast, always puts it.
        if (!TextUtils.isEmpty(AdManager.getActiveTags())) {
            paramMap.put("activeTags", AdManager.getActiveTags());
        }
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.adConfPlaceValueListUrl, paramMap);
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, paramMap, true,
                new YYType<NewApiResponse<PlaceValueResult>>() {}.getType(), listener);
    }

    /** POST /api/ad/conf/touch。 */
    public static void fetchTouch(NewApiListener<TouchResult> listener) {
        if (AdManager.settings.debugLog) {
            Log.d("CheckReadTimeInfo", "请求广告配置，当天用户阅读时间: " + AdManager.getReadTime() + "秒");
        }
        // The map is an anonymous HashMap subclass whose instance initializer fills the entries;
        // it is then signed and posted like an ordinary map.
        Map<String, String> paramMap = new HashMap<String, String>() {
            {
                put("ip", YYNet.getIp());
                put("uReadTime", String.valueOf(AdManager.getReadTime()));
            }
        };
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.adConfTouchUrl, paramMap);
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, paramMap, true,
                new YYType<NewApiResponse<TouchResult>>() {}.getType(), listener);
    }

    /**
     * POST /api/ad/conf/touch。
     * 允许调用方显式传入阅读时间参数。
     */
    public static void fetchTouchWithReadTime(NewApiListener<TouchResult> listener, int readTime) {
        // The debug log prints AdManager.getReadTime(), not the readTime argument that is actually
        // posted, so the two values can differ.
        if (AdManager.settings.debugLog) {
            Log.d("CheckReadTimeInfo", "请求广告配置，当天用户阅读时间: " + AdManager.getReadTime() + "秒");
        }
        Map<String, String> paramMap = new HashMap<String, String>() {
            {
                put("ip", YYNet.getIp());
                // Unlike fetchTouch, the reading time comes from the caller rather than from
                // AdManager.getReadTime().
                put("uReadTime", String.valueOf(readTime));
            }
        };
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.adConfTouchUrl, paramMap);
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, paramMap, true,
                new YYType<NewApiResponse<TouchResult>>() {}.getType(), listener);
    }

    /** POST /api/ad/conf/new_list。 */
    public static void fetchNewAdList(int siteId, int bookId, int chapterId, int origSiteId,
                                      NewApiListener<AdConfigList> listener) {
        if (AdManager.settings.debugLog) {
            Log.d("CheckReadTimeInfo", "请求广告配置，当天用户阅读时间: " + AdManager.getReadTime() + "秒");
        }
        Map<String, String> paramMap = new HashMap<String, String>() {
            {
                put("bookId", bookId + "");
                put("chapterId", chapterId + "");
                put("siteId", siteId + "");
                put("network", YYUtils.getNetworkType());
                put("ip", YYNet.getIp());
                put("brand", Build.BRAND.toLowerCase());
                // insTs carries AdManager's server time as a decimal string.
                put("insTs", String.valueOf(AdManager.getServerTime()));
                String iActiveCode = AdManager.getActiveTags();
                // Unlike fetchPlaceValueList and fetchReadInit, this puts activeTags even when it
                // is empty or null.
                put("activeTags", iActiveCode);
                put("uReadTime", String.valueOf(AdManager.getReadTime()));
                // firstSplash is sent only for siteId 1 when ButtonVisibility reports a first
                // splash; for example siteId 1 on first splash adds firstSplash=1, while siteId 2
                // never does.
                if (siteId == 1 && ButtonVisibility.isFirstSplash()) {
                    put("firstSplash", "1");
                }
                // origSiteId is posted only with siteId 666; for any other site the argument is
                // ignored.
                if (siteId == 666) {
                    put("origSiteId", origSiteId + "");
                }
                // p0 carries the user id only when ButtonVisibility has one, so requests without a
                // user omit the key.
                if (ButtonVisibility.hasUserId()) {
                    put("p0", ButtonVisibility.getUserId());
                }
            }
        };
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.adConfNewListUrl, paramMap);
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, paramMap, true,
                new YYType<NewApiResponse<AdConfigList>>() {}.getType(), listener);
    }

    /** POST /api/ad/conf/readInit。 */
    public static void fetchReadInit(int bookId, NewApiListener<AdResult> listener) {
        if (AdManager.settings.debugLog) {
            Log.d("CheckReadTimeInfo", "请求广告配置，当天用户阅读时间: " + AdManager.getReadTime() + "秒");
        }
        int isLogin = AdManager.isAdShowing() ? 2 : 1;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("isLogin", isLogin + "");
        paramMap.put("bookId", bookId + "");
        paramMap.put("ip", YYNet.getIp());
        // This endpoint names the reading time readTime, whereas touch, place_value_list and video
        // notify post it as uReadTime.
        paramMap.put("readTime", String.valueOf(AdManager.getReadTime()));
        paramMap.put("insTs", AdManager.getServerTime() + "");
        if (!TextUtils.isEmpty(AdManager.getActiveTags())) {
            paramMap.put("activeTags", AdManager.getActiveTags());
        }
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.adConfReadInitUrl, paramMap);
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, paramMap, true,
                new YYType<NewApiResponse<AdResult>>() {}.getType(), listener);
    }

    /** 看视频签到。 */
    public static void fetchSignInByVideo(String signDate, String subType, NewApiListener<SignInResult> listener) {
        Map<String, String> param = new HashMap<>();
        param.put("signDate", signDate);
        param.put("subType", subType);
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.signinByVideoUrl, param);
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, param, true,
                new YYType<NewApiResponse<SignInResult>>() {
                }.getType(), listener);
    }

    /** 发送视频通知，并通过 EventBus 广播结果。 */
    public static void notifyVideoEvent(final int siteId, String adCp, String extra, int uReadTime) {
        // extra is echoed in both events, so subscribers can match a VideoNotifyEvent to the
        // request that produced it.
        notifyVideo(siteId, adCp, extra, uReadTime, new NewApiListener<Object>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failure posts success=false with the server or transport message; success posts
                // true with an empty message.
                EventBus.getDefault().post(new VideoNotifyEvent(false, extra, msg));
            }

            @Override
            public void onSuccess(Object response) {
                EventBus.getDefault().post(new VideoNotifyEvent(true, extra, ""));
            }
        });
    }


    /** 视频通知 POST /assemble/app/video/notify。 */
    public static void notifyVideo(int siteId, String adCp, String extra, int uReadTime, NewApiListener<Object> listener) {
        // Click reporting and the 4-2-1 show event happen before the request is sent, so they are
        // recorded even if the notify call later fails.
        reportClickFromJson(extra);
        AdManager.trackEvent("4-2-1", "show", siteId, "", new HashMap<String, String>());
        Map<String, String> param = new HashMap<String, String>() {
            {
                // trans_id is a random UUID with dashes stripped, a 32-character lowercase hex
                // string, so each notify call gets its own id.
                put("trans_id", UUID.randomUUID().toString().replace("-", "").toLowerCase());
                put("siteId", siteId + "");
                put("adCp", adCp);
                put("extra", extra);
                put("ip", YYNet.getIp());
                put("uReadTime", String.valueOf(uReadTime));
                put("verCode", YYAppUtil.getAppVersionCode(AdManager.getContext()) + "");
            }
        };
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(), AdApiUrls.assembleVideoNotifyUrl, param);
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, param, true,
                new YYType<NewApiResponse<Object>>() {
                }.getType(), listener);
    }

    /**
     * 领取金币奖励 POST /app/coin/reward。
     * 成功后 Toast "N金币已到账"，次数用尽时提示已达上限。
     */
    public static void claimCoinReward(Activity activity) {
        Map<String, String> param = new HashMap<>();
        String signedUrl = UrlSigner.buildSignedUrl(AdManager.getContext(),
                AdApiUrls.coinRewardUrl, param);
        // reportError is false, and the onFailure below is empty, so a failed claim shows nothing
        // and reports nothing.
        ApiHttpHelper.postForm(AdManager.getContext(), signedUrl, param, false,
                new YYType<NewApiResponse<CoinRewardResult>>() {
                }.getType(), new NewApiListener<CoinRewardResult>() {
                    @Override
                    public void onSuccess(CoinRewardResult dailyRewardPackage) {
                        // The toast runs through runOnUiThread, so it executes on the activity's
                        // UI thread whatever thread delivers the callback.
                        activity.runOnUiThread(() -> showResult(dailyRewardPackage, activity));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    private static void showResult(CoinRewardResult result, Activity activity) {
                        // A null result, such as a success response whose data is null, shows no
                        // toast and tracks no event.
                        if (result == null) return;
                        // A negative remaining count means the daily limit was reached, and only
                        // the limit toast is shown; otherwise, for example coins 50 and remaining
                        // 2, event 46-2-1 is tracked with coins=50 and times=2, and "50金币已到账" is
                        // shown.
                        if (result.remaining < 0) {
                            YYToast.showToast(activity, "今日奖励次数达到上限", 1, AdManager.isVipUser());
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("coins", String.valueOf(result.coins));
                            params.put("times", String.valueOf(result.remaining));
                            AdManager.trackEvent("46-2-1", "show", 0, "", params);
                            YYToast.showToast(activity, result.coins + "金币已到账", 1, AdManager.isVipUser());
                        }
                    }
                });
    }
}
