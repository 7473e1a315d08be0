/*
 * Reads the Google Play install referrer and turns it into attribution data, also saving ad ids
 * and Facebook fbc, fbp and user-agent values for later reporting. fetch keeps the listener and
 * opens a connection, and the setup callback moves its work to the IO dispatcher. On an OK code it
 * reads the referrer string and tries three sources in order: an encrypted Facebook payload in
 * utm_content, a channel_id parameter, then the campaign name from base64 JSON in utm_info. Other
 * setup codes reconnect up to RETRY_COUNT times before reporting null. release ends the connection
 * and drops the listener, so late results go nowhere.
 */
package com.evveza.adreader.deeplink.platform;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.SchedulerKt;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.R;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkParser;
import com.evveza.adreader.deeplink.FetchResultListener;
import com.evveza.adreader.ui.recharge.FaceBookReportManager;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.UserSettingConfig;
import appconfig.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class GoogleReferrerFetcher implements DeepLinkPlatform {
    public static final String SOURCE_NAME = "GoogleReferrer";
    /**
     * Built on the first connect and reused by reconnects; release ends its connection but keeps
     * the object.
     */
    InstallReferrerClient referrerClient;
    FetchResultListener callback;
    /**
     * Counts reconnects after non-OK setup codes and is sent as the attempt count. Nothing resets
     * it, so a repeat fetch on this instance continues the old count.
     */
    private int retryCount = 0;
    /**
     * Raw referrer string as returned by the client, before the http prefix is added; sent with
     * every result.
     */
    private String referrer = "";

    @Override
    public void setStore(DeepLinkStore store) {

    }

    private void deliverResult(AttributionData data, int retryCount) {
        YYLog.logD("link_test", "【Google Referrer】回调通知结果 --- retryCount:" + retryCount + " data: " + data);
        if (null != this.callback) {
            this.callback.onFetchResult(data, retryCount, SOURCE_NAME, referrer);
        }
    }

    /**
     * Uses a 128-bit tag, so the ciphertext must end with its 16-byte tag. The key must be 16, 24
     * or 32 bytes. A wrong key, a wrong nonce or altered data makes doFinal throw instead of
     * returning bytes.
     */
    public static byte[] decryptAesGcm(byte[] ciphertext, byte[] keyBytes, byte[] nonce) throws Exception {
        javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(keyBytes, "AES");
        javax.crypto.spec.GCMParameterSpec gcmSpec = new javax.crypto.spec.GCMParameterSpec(128, nonce);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keySpec, gcmSpec);
        return cipher.doFinal(ciphertext);
    }

    /**
     * Reads two hex digits per byte, the first shifted left 4: "0aff" gives 0*16+10 = 10 and
     * 15*16+15 = 255, stored as (byte) -1. An odd length throws from charAt, and a non-hex digit
     * counts as -1, giving a wrong byte with no error.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] ans = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            ans[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return ans;
    }

    /**
     * Decrypts the utm_content JSON, reads the plaintext as Facebook ad data, parses its campaign
     * group name, and copies the ad ids and names into the attribution map. If the ad data can't
     * be read or its name doesn't parse, the whole plaintext is parsed instead. Earlier failures
     * such as bad JSON, a missing source, bad hex or a failed tag check are caught and yield null.
     */
    private AttributionData parseFacebookPayload(String jsonStr) {
        AttributionData referrerObj = null;
        try {
            EncryptedReferrer data = Util.Gson.fromJson(jsonStr, EncryptedReferrer.class);
            if (data != null) {
                byte[] cipher = hexToBytes(data.source.data);
                byte[] key = hexToBytes(Util.getApp().getString(R.string.fb_referrer_key));
                byte[] nonce = hexToBytes(data.source.nonce);
                byte[] bytes = decryptAesGcm(cipher, key, nonce);
                String decrypted = new String(bytes);
                YYLog.logD("link_test", "【Google Referrer】facebook 解密后的数据 ：" + decrypted);
                try {
                    FBAdsData fbAdsData = Util.Gson.fromJson(decrypted, FBAdsData.class);
                    if (fbAdsData != null) {
                        referrerObj = this.parse(fbAdsData.getCampaign_group_name());

                        Map<String, String> configMap = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
                        if (null == configMap) {
                            MultiData.INSTANCE.get(AttributionConfig.class).setAttributionMap(new HashMap<>());
                            configMap = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
                        }

                        // The Facebook campaign group fills the campaign keys, the campaign fills
                        // the group keys and the ad group fills the creative keys. Key spelling,
                        // including the lowercase key_ prefix used only on campaign entries, must
                        // stay exactly as written.
                        configMap.put("key_campaign_id", String.valueOf(fbAdsData.getCampaign_group_id()));
                        configMap.put("key_campaign_name", fbAdsData.getCampaign_group_name());

                        configMap.put("Key_group_id", String.valueOf(fbAdsData.getCampaign_id()));
                        configMap.put("Key_group_name", fbAdsData.getCampaign_name());

                        configMap.put("Key_creative_id", String.valueOf(fbAdsData.getAdgroup_id()));
                        configMap.put("Key_creative_name", fbAdsData.getAdgroup_name());

                        // The share id is written only when non-empty, so a value stored earlier
                        // survives an empty one.
                        if(!TextUtils.isEmpty(fbAdsData.getShareId())) {
                            configMap.put("Key_share_id", fbAdsData.getShareId());
                        }

                        configMap.put("Key_account_id", String.valueOf(fbAdsData.getAccount_id()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached when reading the ad data threw, because the inner catch lets
                // execution continue here.
                if(referrerObj == null) {
                    referrerObj = this.parse(decrypted);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return referrerObj;
    }

    @Override
    public void fetch(FetchResultListener callback) {
        this.callback = callback;
        this.startInstallReferrerConnection();
    }

    private void startInstallReferrerConnection() {
        if (referrerClient == null) {
            referrerClient = InstallReferrerClient.newBuilder(Util.getApp()).build();
        }
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(final int responseCode) {
                // Handles the setup result on the IO dispatcher, so reading and parsing the
                // referrer happen there rather than on the callback's thread.
                SchedulerKt.post(Dispatcher.IO, () -> handleSetupResult(responseCode));
            }

            private void handleSetupResult(int responseCode) {

                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Connection established
                    YYLog.logE("link_test", "【Google Referrer】建立连接成功,thread=" + Thread.currentThread().getName());
                    AttributionData referrerObj = null;
                    try {
                        ReferrerDetails installReferrer = referrerClient.getInstallReferrer();

                        String referrerDataStr = installReferrer.getInstallReferrer();

                        referrer = referrerDataStr;

                        YYLog.logD("link_test", "【Google Referrer】推荐参数：" + referrerDataStr);
                        YYLog.logD("link_test", "【Google Referrer】点击时间：" + installReferrer.getReferrerClickTimestampSeconds());
                        YYLog.logD("link_test", "【Google Referrer】安装时间：" + installReferrer.getInstallBeginTimestampSeconds());

                        // Set only by the channel_id and campaign-name stages below; a result from
                        // the encrypted payload leaves it false.
                        boolean analysis = false;
                        // A bare query string gets an http base and '?' so that Uri.parse sees a
                        // query: "channel_id=ab&fbc=x" becomes a URL whose
                        // getQueryParameter("channel_id") is "ab". Strings that already contain
                        // "://" are parsed as they are.
                        if ((referrerDataStr != null && !referrerDataStr.contains("://"))) {
                            referrerDataStr = "http://reader.example/read?" + referrerDataStr;
                        }

                        if (referrerDataStr != null) {
                            Uri referrerData = Uri.parse(referrerDataStr);
                            // Tried only when utm_content appears. A plain-text value fails inside
                            // parseFacebookPayload and gives null, so the later stages still run.
                            if (referrerDataStr.contains("utm_content")) {
                                String content = referrerData.getQueryParameter("utm_content");
                                referrerObj = parseFacebookPayload(content);
                            }

                            if (referrerObj == null) {
                                String referrerjsonStr = referrerData.getQueryParameter("channel_id");
                                if (!TextUtils.isEmpty(referrerjsonStr)) {
                                    referrerObj = com.evveza.adreader.deeplink.DeepLinkParser.parseFromChannel(referrerjsonStr);
                                }
                                if (referrerObj != null) {
                                    analysis = true;
                                }
                            }
                            // utm_info holds base64-encoded JSON. Malformed base64 makes
                            // Base64.decode throw into the outer catch, which delivers null even
                            // when an earlier stage matched.
                            String utmInfo = referrerData.getQueryParameter("utm_info");
                            if(utmInfo != null) {
                                byte[] raw = Base64.decode(utmInfo, Base64.DEFAULT);
                                String json = new String(raw);
                                YYLog.logD("link_test", "【Google Referrer】落地页传递过来的 utm_info ：" + json);
                                AdsData adsData = Util.Gson.fromJson(json, AdsData.class);

                                if(adsData != null) {
                                    Map<String, String> configMap = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
                                    if (null == configMap) {
                                        MultiData.INSTANCE.get(AttributionConfig.class).setAttributionMap(new HashMap<>());
                                        configMap = MultiData.INSTANCE.get(AttributionConfig.class).getAttributionMap();
                                    }
                                    // Campaign fields and Facebook identifiers from utm_info are
                                    // stored only when this setting is off; the campaign-name
                                    // fallback below runs either way.
                                    if(!AppConfig.settings.isEnabled()) {
                                        configMap.put("key_campaign_id", adsData.getCampaign_id());
                                        configMap.put("key_campaign_name", adsData.getCampaign_name());

                                        configMap.put("Key_group_id", adsData.getAd_group_id());
                                        configMap.put("Key_group_name", adsData.getAd_group_name());

                                        configMap.put("Key_creative_id", adsData.getCreative_id());
                                        configMap.put("Key_creative_name", adsData.getCreative_name());

                                        configMap.put("Key_share_id", adsData.getShareId());

                                        Log.d("link_test", "onInstallReferrerSetupFinished ShareId: " + adsData.getShareId());

                                        Log.d("FBReport", "保存google返回的Fbc: " + adsData.getFbc());
                                        Log.d("FBReport", "保存google返回的Fbp: " + adsData.getFbp());
                                        Log.d("FBReport", "保存google返回的Ua: " + adsData.getUa());
                                        // 保存google返回的Fbc, Fbp, Ua
                                        FaceBookReportManager.saveFbc(adsData.getFbc());
                                        FaceBookReportManager.saveFbp(adsData.getFbp());
                                        FaceBookReportManager.saveUserAgent(adsData.getUa());



                                    }
                                    // Last stage: the utm_info campaign name goes through
                                    // AttributionParser, so a bracketed or _cv channel id inside
                                    // it is found.
                                    if(referrerObj == null) {
                                        referrerObj = GoogleReferrerFetcher.this.parse(adsData.getCampaign_name());

                                        if(referrerObj != null) {
                                            analysis = true;
                                        }
                                    }

                                }

                            }
                            MultiData.INSTANCE.get(UserSettingConfig.class).setFromInstallReferrer(analysis);
                            // 保存google返回的Fbc, Fbp, Ua
                            String fbc = referrerData.getQueryParameter("fbc");
                            FaceBookReportManager.saveFbc(fbc);
                            String fbp = referrerData.getQueryParameter("fbp");
                            FaceBookReportManager.saveFbp(fbp);
                            String ua = referrerData.getQueryParameter("ua");
                            FaceBookReportManager.saveUserAgent(ua);

                            Log.d("FBReport", "保存google返回的Fbc: " + fbc);
                            Log.d("FBReport", "保存google返回的Fbp: " + fbp);
                            Log.d("FBReport", "保存google返回的Ua: " + ua);
                        }

                        // Delivered once per successful read, possibly null, with the number of
                        // reconnects that came before it.
                        deliverResult(referrerObj, retryCount);
                    } catch (Exception e) {
                        // Any failure while reading or parsing ends here with a single null
                        // result; no reconnect is attempted.
                        deliverResult(null, retryCount);
                        YYLog.logE("link_test", "【Google Referrer】建立连接失败 ---");
                        e.printStackTrace();
                    }
                } else if (retryCount++ < RETRY_COUNT) {
                    YYLog.logE("link_test", "【Google Referrer】建立连接失败 --- 发起重试 retryConnectCount = " + retryCount + " 错误码：" + responseCode);
                    // Reuses the same client and registers a fresh listener; the reconnect happens
                    // at once, with no delay.
                    startInstallReferrerConnection();
                } else {
                    YYLog.logE("link_test", "【Google Referrer】建立连接失败 --- 3次重试后依然失败");
                    deliverResult(null, RETRY_COUNT);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                YYLog.logE("link_test", "【Google Referrer】onInstallReferrerServiceDisconnected ---");
            }
        });
    }

    @Override
    public AttributionData parse(String rawData) {
        return AttributionParser.parse(this, rawData);
    }

    @Override
    public void release() {
        YYLog.logE("link_test", "【Google Referrer】释放资源");
        if (this.referrerClient != null) {
            this.referrerClient.endConnection();
        }
        this.callback = null;
    }
}
