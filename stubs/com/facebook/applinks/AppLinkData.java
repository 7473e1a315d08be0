/*
 * Stand-in for the Facebook SDK's deferred app link lookup (com.facebook.applinks.AppLinkData),
 * which is an advertising-attribution service and not to be had here. There is no Facebook service
 * to ask, so every lookup answers "no deferred link" (null), on a background thread as the SDK
 * does.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

    private Uri targetUri;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        new Thread(() -> completionHandler.onDeferredAppLinkDataFetched(null), "AppLinkData").start();
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
