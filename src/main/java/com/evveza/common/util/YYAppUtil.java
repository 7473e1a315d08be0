/*
 * Reads the app's version name and code through one shared PackageManager lookup, and turns a
 * failed lookup into 0 and "" instead of an exception.
 */
package com.evveza.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version as the package manager reports it.
 */
public class YYAppUtil {

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The long version code is narrowed to int, which keeps only its low 32 bits; codes below
        // 2^31 pass through unchanged.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Version name and code together, e.g. "1.2.0.120".
     */
    public static String getAppFullVersionName() {
        Context context = Util.getApp();
        return getAppVersionName(context) + "." + getAppVersionCode(context);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
