/*
 * Read-only Gson holder for an update's download url and apk version string, both null when the
 * keys are missing.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

public class AppUpdateInfo {
    @SerializedName("url")
    private String url;
    @SerializedName("apkVersion")
    private String apkVersion;

    public String getUrl() {
        return url;
    }

    public String getApkVersion() {
        return apkVersion;
    }
}
