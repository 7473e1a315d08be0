package com.evveza.adreader;

import static android.os.Build.VERSION_CODES.O;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's launcher and the widget service, which Robolectric leaves out: a pin request
 * (AppWidgetManager.requestPinAppWidget) is answered as a user who taps "Add": the widget is placed
 * and its provider gets the broadcasts Android sends, enable (the first of its kind) and update;
 * an update of a provider reaches each of its widgets. The application's manager holds the home
 * screen's widgets, whichever context asks.
 */
@Implements(AppWidgetManager.class)
public class HostLauncher extends ShadowAppWidgetManager {

    private final List<Integer> placed = new ArrayList<>();

    /** What the user taps when the launcher asks to add a widget: "add" or "cancel". */
    static String answer = "add";

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        home().updateAppWidget(home().getAppWidgetIds(provider), views);
    }

    @Implementation
    protected int[] getAppWidgetIds(ComponentName provider) {
        HostLauncher home = home();
        return home != this ? home.getAppWidgetIds(provider) : super.getAppWidgetIds(provider);
    }

    @Implementation(minSdk = O)
    protected boolean isRequestPinAppWidgetSupported() {
        return true;
    }

    @Implementation(minSdk = O)
    protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent successCallback) {
        HostLauncher home = home();
        if (home != this) return home.requestPinAppWidget(provider, extras, successCallback);
        boolean add = !"cancel".equals(answer);
        System.out.println("  the launcher asks to add the widget " + provider.getShortClassName() + ": the user taps "
                + (add ? "Add" : "Cancel"));
        if (!add) return true;
        boolean first = getAppWidgetIds(provider).length == 0;
        setRequestPinAppWidgetSupported(true);
        super.requestPinAppWidget(provider, extras, successCallback);
        int[] ids = getAppWidgetIds(provider);
        int id = ids[ids.length - 1];
        placed.add(id);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (first) deliver(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
            deliver(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        });
        return true;
    }

    /** The widgets placed on the home screen, in the order they were added. */
    public static List<Integer> placed() {
        return home().placed;
    }

    private static HostLauncher home() {
        return Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** As Android delivers a broadcast to a manifest receiver: a new instance, on the main thread. */
    private static void deliver(ComponentName provider, Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            BroadcastReceiver receiver = ReflectionHelpers.callConstructor(
                    Class.forName(provider.getClassName()).asSubclass(BroadcastReceiver.class));
            receiver.onReceive(app, intent.setComponent(provider));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
