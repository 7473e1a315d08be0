/*
 * Small working replacement of android-startup (com.rousetime.android_startup, not served): the
 * app's framework settings, named to StartupProvider by a manifest meta-data entry whose value is
 * "android.startup.provider.config".
 */
package com.rousetime.android_startup.provider;

import com.rousetime.android_startup.model.StartupConfig;

public interface StartupProviderConfig {
    StartupConfig getConfig();
}
