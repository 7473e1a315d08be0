package com.evveza.adreader;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * The manifest's Application as Android starts it: the manifest's content providers (android-startup's
 * StartupProvider runs the startup tasks) are created before Application.onCreate. Robolectric
 * creates no providers, so the start and the screen tests run the app through this class.
 */
public class HostApplication extends EvveZaApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
