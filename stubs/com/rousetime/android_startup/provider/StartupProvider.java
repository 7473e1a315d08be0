/*
 * Small working replacement of android-startup (com.rousetime.android_startup, not served): the
 * content provider the manifest declares, created by the system when the app's process starts.
 * Its meta-data names the startup tasks (value "android.startup") and the app's
 * StartupProviderConfig (value "android.startup.provider.config"); a task's dependencies are added
 * before it even when the manifest does not name them. It runs them with StartupManager and waits
 * for those that block the start. It serves no data.
 */
package com.rousetime.android_startup.provider;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.rousetime.android_startup.AndroidStartup;
import com.rousetime.android_startup.StartupManager;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class StartupProvider extends ContentProvider {
    static final String META_STARTUP = "android.startup";
    static final String META_CONFIG = "android.startup.provider.config";

    @Override
    public boolean onCreate() {
        Context context = getContext();
        try {
            ProviderInfo info = context.getPackageManager().getProviderInfo(
                    new ComponentName(context.getPackageName(), getClass().getName()),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            List<AndroidStartup<?>> startups = new ArrayList<>();
            Set<String> added = new LinkedHashSet<>();
            StartupConfig config = null;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    if (META_STARTUP.equals(value)) {
                        add(key, startups, added, new LinkedHashSet<>());
                    } else if (META_CONFIG.equals(value)) {
                        config = ((StartupProviderConfig) Class.forName(key).getDeclaredConstructor()
                                .newInstance()).getConfig();
                    }
                }
            }
            new StartupManager.Builder().setConfig(config).addAllStartup(startups).build(context)
                    .start().await();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("android-startup: " + e, e);
        }
        return true;
    }

    private static void add(String name, List<AndroidStartup<?>> startups, Set<String> added,
                            Set<String> visiting) throws ReflectiveOperationException {
        if (added.contains(name)) return;
        if (!visiting.add(name)) {
            throw new IllegalStateException("startup tasks depend on each other in a circle: " + name);
        }
        AndroidStartup<?> startup = (AndroidStartup<?>) Class.forName(name).getDeclaredConstructor().newInstance();
        List<String> deps = startup.dependenciesByName();
        if (deps != null) {
            for (String dep : deps) {
                add(dep, startups, added, visiting);
            }
        }
        added.add(name);
        startups.add(startup);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
