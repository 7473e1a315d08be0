/*
 * Receives the user actions that AbstractNativeAd.handleClick picks by action code: opening
 * landing pages or deep links, checking installed apps, starting downloads and reporting installs.
 */
package com.evveza.sea.api.nativeAd;

import android.app.Activity;
import android.content.Context;

import com.evveza.sea.api.model.ApiAppInfo;

public interface AdActionHandler {
     void openLandingPage(Activity context,String url,String title);

     void openDeepLink(Activity context,String deeplink);

     void reportInstall(String reportUrl,String packageName,ApiAppInfo appInfo);

     boolean isAppInstalled(Context context,String packageName);

     void startDownload(Context context,String url,String packageName);

     boolean tryOpenDeepLink(Context context,String deepLinkUrl);
}
