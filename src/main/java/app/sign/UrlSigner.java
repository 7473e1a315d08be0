/*
 * Signs a URL by passing it, an optional parameter map and values read from AdManager to
 * YYUrl.signUrl; buildDefaultSignedUrl reuses buildSignedUrl with AdManager's context and no
 * parameter map.
 */
package app.sign;

import android.content.Context;

import com.evveza.common.YYUrl;
import com.evveza.sea.ad.AdManager;

import java.util.Map;

public class UrlSigner {

    public static String buildSignedUrl(Context context, String url, Map<String, String> params) {
        // Arguments are positional, so their order must follow signUrl's signature; server time is
        // passed as its decimal string.
        return YYUrl.signUrl(
                context,
                url,
                AdManager.getAndroidId(),
                AdManager.getTrackingId(),
                AdManager.getUserId(),
                AdManager.getDeviceId(),
                AdManager.getAppChannel(),
                AdManager.getLanguage(),
                AdManager.getSessionToken(),
                AdManager.getAccountId(),
                params,
                AdManager.getAdCount(),
                AdManager.getUserToken(),
                String.valueOf(AdManager.getServerTime())
        );
    }

    public static String buildDefaultSignedUrl(String url) {
        return buildSignedUrl(AdManager.getContext(), url, null);
    }
}
