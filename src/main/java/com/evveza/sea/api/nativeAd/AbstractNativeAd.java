/*
 * Base for native ads built from a parsed response of type B and a data item of type T. Once bind
 * has stored the response, control, slot id and request headers, the class sends fire-and-forget
 * tracking calls through sendGet and sendPost, and callback requests through requestGet and
 * requestPost, all against ApiConfig's base URL. For video ads, createMediaView builds a chained
 * ApiMediaView, relays its player events to the ad's MediaEventHandler and records progress.
 * handleClick routes a click to a download, a deep link or a landing URL, using URL getters that
 * subclasses supply.
 */
package com.evveza.sea.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.utils.AdUtils;
import com.evveza.sea.api.ApiConfig;
import com.evveza.sea.api.control.AdControl;
import com.evveza.sea.api.http.HttpClient;
import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.media.MediaListener;
import com.evveza.sea.api.partener.PartnerResponse;
import com.evveza.sea.api.response.AdResponse;
import com.evveza.sea.api.response.AdResponseExt;
import com.evveza.sea.api.response.ResponseData;

import admaterial.MediaEventHandler;
import annotation.NotNull;
import mediaview.MediaViewParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

/**
 * B is the parsed response type and T the ad data item; bind fills both, and subclasses read them
 * to answer the NativeAd2 getters.
 */
public abstract class AbstractNativeAd<B extends ResponseData, T> implements NativeAd2 {
    final String TAG = "ApiNativeAdObj";
    public B response;
    public T data;
    public AdResponse adResponse;
    public AdControl adControl;
    public String slotId;
    public String landingUrl = "";
    /**
     * Rebuilt on every bind and always ends up holding a "user-agent" entry.
     */
    public Map<String, String> headers = new HashMap<>();
    /**
     * Holds the construction time of the object, not the time of bind.
     */
    public long createTime = System.currentTimeMillis();
    /**
     * Last position reported by the player's onProgress; it is separate from playPosition.
     */
    public long playProgress = 0;
    public TouchInfo touchInfo;
    public AdActionHandler actionHandler;


    /**
     * Content exists if a video URL or at least one image URL is present; for example, an empty
     * video URL with an empty image list gives true.
     */
    public boolean hasNoContent() {
        List<String> imgUrls = getImageUrls();
        String videoUrl = getVideoUrl();
        return TextUtils.isEmpty(videoUrl) && (imgUrls == null || imgUrls.size() <= 0);
    }

    /**
     * Fire-and-forget: an empty URL sends nothing, and the reply is only logged when debug flags
     * are on. An exception while issuing the call is printed and swallowed.
     */
    public void sendGet(String url, final String tag, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) return;
        try {
            HttpClient.get(ApiConfig.getBaseUrl(), url, headers, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(ResponseBody response) {
                    if (ApiConfig.DebugFlags.enabled) {
                        Log.d(TAG, "返回数据成功 事件Tag: " + tag + " Get方式");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (ApiConfig.DebugFlags.enabled) {
                        Log.d(TAG, "Get 返回数据失败 事件Tag: " + tag + " Get方式 错误码: " + code + " 错误信息: " + msg);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as sendGet but with a form body built from params. There is no empty-URL guard here.
     */
    public void sendPost(String url, final String tag, Map<String, String> headers, Map<String, String> params) {
        try {
            RequestBody body = HttpClient.buildBody(params);
            HttpClient.post(ApiConfig.getBaseUrl(), url, headers, body, new HttpClient.HttpCallback() {
                @Override
                public void onSuccess(ResponseBody response) {
                    if (ApiConfig.DebugFlags.enabled) {
                        Log.d(TAG, "返回数据成功 事件Tag: " + tag + " Post方式");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (ApiConfig.DebugFlags.enabled) {
                        Log.d(TAG, "返回数据失败 事件Tag: " + tag + " Post方式 错误码: " + code + " 错误信息: " + msg);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the request or media methods, since they read headers and adControl. headers
     * must be non-null. The map is cleared first so entries from an earlier bind don't linger. The
     * user-agent is put last, so it replaces a caller-supplied "user-agent" key; the match is
     * case-sensitive.
     */
    public void bind(B response, T data, AdControl adControl, AdResponse adResponse, String posId, Map<String, String> headers) {
        this.response = response;
        this.data = data;
        this.adControl = adControl;
        this.adResponse = adResponse;
        this.slotId = posId;
        this.headers.clear();
        this.headers.putAll(headers);
        this.headers.put("user-agent", AdUtils.getUserAgent());
    }

    @Override
    public AdControl getAdControl() {
        return this.adControl;
    }

    @Override
    public void setTouchInfo(TouchInfo touchInfo) {
        this.touchInfo = touchInfo;
    }

    /**
     * Only setPlayPosition writes this; player progress goes to playProgress instead.
     */
    int playPosition;

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public AdResponseExt getAdResponseExt() {
        return null;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    public boolean isConfigEnabled() {
        return ApiConfig.isEnabled();
    }

    /**
     * Subclass hooks for URL building, parameter encoding and decoding, play-URL building and text
     * formatting.
     */
    public abstract String buildUrl(String url);

    public abstract String encodeParam(String param);

    public abstract String decodeParam(String raw);

    public abstract String buildPlayUrl(String videoUrl, long nativePlayerPosition, long duration);

    public abstract String formatText(String source, int maxLen);

    public abstract String escapeText(String text);

    @Override
    public ApiMediaView createMediaView(Context context, MediaViewParams params) {
        // only video ads (media type 2) get a player view
        if (getMediaType() != 2)
            return null;
        // A null or empty deep link is passed on as "", so the before URL is never null.
        String afterTitle = TextUtils.isEmpty(getDeepLink()) ? "" : getDeepLink();
        // Without an AdControl the player type falls back to -1.
        int playerType = adControl != null ? adControl.playerType : -1;
        // The handler is fetched once here and captured by the listener. Every player event below
        // is forwarded to it, so it must be non-null for video ads.
        MediaEventHandler handler = getSourceInfo();
        ApiMediaView apiMediaView = new ApiMediaView(context).setPlayerType(playerType).setBeforeUrl(afterTitle)
                .setLoadingImgStyle(params.loadingImgStyle)
                .setAutoPlay(params.autoPlay).setDataSource(getVideoUrl()).setVideoSize(getVideoWidth(), getVideoHeight());
        // The end image is only set when the subclass supplies a non-empty URL.
        String endImg = getEndImageUrl();
        if (!TextUtils.isEmpty(endImg))
            apiMediaView.setAfterUrl(endImg);
        apiMediaView.setMediaListener(new MediaListener() {
            @Override
            public void onStart() {
                handler.onStart();
            }

            @Override
            public void onPause(long playerPosition) {
                handler.onPause();
            }

            @Override
            public void onProgress(long playerPosition, int bufferPercentage) {
                // Progress is stored before forwarding. The handler gets the ad's full duration
                // from getPlayDuration rather than a value from the player.
                playProgress = playerPosition;
                handler.onProgress(playerPosition, bufferPercentage, getPlayDuration());

            }

            @Override
            public void onComplete(long playerPosition) {
                handler.onFinish();
            }

            @Override
            public void onBufferingChanged(boolean isPlaying) {
                handler.onBufferingChanged(isPlaying);
            }

            @Override
            public void onError() {
                handler.onError();
            }

            @Override
            public void onResume(long playerPosition) {
                handler.onResume();
            }

        });
        return apiMediaView;
    }

    @Override
    public void onPause() {
    }


    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Only the response is dropped; data, control and headers stay set.
        this.response = null;
    }

    @Override
    public void handleClick(Activity activity, int action) {
        // 14: download
        if (action == 14) {
            String downloadUrl = getOpenUrl();
            String packageName = getSecondaryUrl();
            if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(packageName)) {
                actionHandler.startDownload(activity, downloadUrl, packageName);
                return;
            }
        }

        String deeplinkUrl = getDeepLinkUrl();
        // Stops when the handler reports the deep link URL as installed. The URL is passed where
        // isAppInstalled expects a package name.
        if (!TextUtils.isEmpty(deeplinkUrl) && actionHandler.isAppInstalled(activity, deeplinkUrl)) {
            return;
        }

        // 13: deep link
        if (action == 13) {
            String mainUrl = getFallbackUrl();
            if (!TextUtils.isEmpty(mainUrl)) {
                if (actionHandler != null) {
                    actionHandler.openDeepLink(activity, mainUrl);
                }
                return;
            }
        }

        // This local variable hides the landingUrl field. Its value comes from getDownloadUrl and
        // is opened as a deep link.
        String landingUrl = getDownloadUrl();
        if (!TextUtils.isEmpty(landingUrl)) {
            actionHandler.openDeepLink(activity, landingUrl);
        }
    }

    @Override
    public void setActionHandler(AdActionHandler obj) {
        actionHandler = obj;
    }

    @Override
    public AdResponse getAdResponse() {
        return adResponse;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Unlike sendGet, the caller's callback handles the reply. Only an exception while issuing the
     * call is printed and swallowed.
     */
    public void requestGet(String url, Map<String, String> headers, @NotNull HttpClient.HttpCallback callback) {
        try {
            HttpClient.get(ApiConfig.getBaseUrl(), url, headers, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The POST form of requestGet, with a body built from params.
     */
    public void requestPost(String url, Map<String, String> headers, Map<String, String> params, @NotNull HttpClient.HttpCallback callback) {
        try {
            RequestBody body = HttpClient.buildBody(params);
            HttpClient.post(ApiConfig.getBaseUrl(), url, headers, body, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract String getShareText();

    /**
     * In handleClick, action 14 uses this as the download URL.
     */
    public abstract String getOpenUrl();

    /**
     * In handleClick, action 14 uses this as the package name.
     */
    public abstract String getSecondaryUrl();

    /**
     * In handleClick, when this is non-empty and the handler reports it installed, the click ends
     * there.
     */
    public abstract String getDeepLinkUrl();

    /**
     * In handleClick, action 13 opens this when it is non-empty.
     */
    public abstract String getFallbackUrl();

    /**
     * In handleClick, this is the last URL tried, opened through openDeepLink.
     */
    public abstract String getDownloadUrl();


    private void fetchRedirect(String gdtLink) {
        requestGet(gdtLink, headers, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    PartnerResponse resp = Util.Gson.fromJson(response.string(), PartnerResponse.class);
                    PartnerResponse.PartnerData data = resp.data;
                    if (data == null) return;
                    landingUrl = data.landingUrl;
                    actionHandler.reportInstall(data.reportUrl, "", getAppInfo());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

        });
    }
}
