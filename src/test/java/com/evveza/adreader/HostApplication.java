/*
 * Starts the app under Robolectric in the order a device would. It creates each content provider
 * named in the manifest before the inherited onCreate runs, so whatever those providers set up is
 * ready when the application starts. It then creates every manifest service once and registers
 * that service's onBind binder with the application's shadow, so a later bindService aimed at that
 * component receives it. Any lookup or reflection failure is rethrown as IllegalStateException,
 * which stops test setup instead of leaving a half-started app.
 */
package com.evveza.adreader;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * The manifest's Application as Android starts it: the manifest's content providers (android-startup's
 * StartupProvider runs the startup tasks) are created before Application.onCreate. Robolectric
 * creates no providers, so the start and the screen tests run the app through this class. Bound
 * services are the manifest's: bindService gets the binder of the service, created once.
 */
public class HostApplication extends EvveZaApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            // GET_PROVIDERS is what fills info.providers; the field stays null when the manifest
            // declares no provider, hence the check below.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    // Passing the ProviderInfo to create gives the provider its manifest entry,
                    // including its authority.
                    Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Runs only after every provider exists, matching Android's order of providers before
        // Application.onCreate.
        super.onCreate();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.name);
                    ComponentName name = new ComponentName(this, service.name);
                    Intent intent = new Intent().setComponent(name);
                    // One instance per service, kept for the whole test; its binder comes from
                    // onBind with the same intent that bindService calls are matched against.
                    Service created = Robolectric.buildService(type, intent).create().get();
                    Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, name, created.onBind(intent));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
