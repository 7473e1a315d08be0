/*
 * Plain data with no logic: each field stays null until the ad's response fills it, so readers
 * must check before use.
 */
package com.evveza.sea.ad.base.response.app;

import java.util.Map;

/** The app an ad promotes: its name, version, permissions and privacy agreement. */
public class YYAdAppInfo {
    public String appName;
    public String versionName;
    public String permissionsUrl;
    public Map<String, String> permissionsMap;
    public String privacyAgreement;
}
