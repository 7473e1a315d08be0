/*
 * Stands in for the home screen's launcher by shadowing AppWidgetManager and ShortcutManager.
 * Every instance defers to the single shadow taken from the application's manager, so widget ids
 * and the placed list are shared whichever context asks. A pin request is answered by the static
 * answer field. On Add, the superclass places the widget, its id is recorded, and a main-looper
 * post sends the provider ENABLED (only for its first widget) and then UPDATE. readShortcuts has
 * to run before shortcut() can find manifest shortcuts; shortcut() then searches manifest and
 * pushed shortcuts by label.
 */
package com.evveza.adreader;

import static android.os.Build.VERSION_CODES.O;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.widget.RemoteViews;

import org.xmlpull.v1.XmlPullParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's launcher and the widget service, which Robolectric leaves out: a pin request
 * (AppWidgetManager.requestPinAppWidget) is answered as a user who taps "Add": the widget is placed
 * and its provider gets the broadcasts Android sends, enable (the first of its kind) and update;
 * an update of a provider reaches each of its widgets. The application's manager holds the home
 * screen's widgets, whichever context asks. Its shortcuts of the app are the manifest's (the
 * launcher activity's android.app.shortcuts, read as Android reads them) and those the app pushes.
 */
@Implements(AppWidgetManager.class)
public class HostLauncher extends ShadowAppWidgetManager {

    /**
     * Ids of widgets added through requestPinAppWidget, oldest first; placed() reads only the
     * shared instance's list.
     */
    private final List<Integer> placed = new ArrayList<>();

    /** What the user taps when the launcher asks to add a widget: "add" or "cancel". */
    static String answer = "add";

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Looks up the provider's ids on the shared instance, so an update sent through any
        // context redraws every placed widget of that provider.
        home().updateAppWidget(home().getAppWidgetIds(provider), views);
    }

    @Implementation
    protected int[] getAppWidgetIds(ComponentName provider) {
        HostLauncher home = home();
        // A shadow belonging to another manager forwards to the shared one, and the shared one
        // answers from the superclass's records.
        return home != this ? home.getAppWidgetIds(provider) : super.getAppWidgetIds(provider);
    }

    @Implementation(minSdk = O)
    protected boolean isRequestPinAppWidgetSupported() {
        // Always true, so the app never skips pinning because of this check.
        return true;
    }

    @Implementation(minSdk = O)
    protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent successCallback) {
        HostLauncher home = home();
        // Forwarding keeps the new widget in the shared instance's records and placed list.
        if (home != this) return home.requestPinAppWidget(provider, extras, successCallback);
        // Any value other than "cancel" counts as Add; for example, "add" and "" both place the
        // widget.
        boolean add = !"cancel".equals(answer);
        System.out.println("  the launcher asks to add the widget " + provider.getShortClassName() + ": the user taps "
                + (add ? "Add" : "Cancel"));
        // Cancel places nothing and sends no broadcast, but the request still returns true because
        // it was shown to the user.
        if (!add) return true;
        // Counted before placing: with zero widgets of this provider, the new one is the first,
        // and the provider also gets ENABLED.
        boolean first = getAppWidgetIds(provider).length == 0;
        // The superclass only places a widget when pinning is marked supported, so the flag is set
        // first.
        setRequestPinAppWidgetSupported(true);
        super.requestPinAppWidget(provider, extras, successCallback);
        int[] ids = getAppWidgetIds(provider);
        // The newly placed widget is taken as the last id the superclass lists for this provider.
        int id = ids[ids.length - 1];
        placed.add(id);
        // Posted instead of run inline, so the receiver runs on the main thread after the app's
        // call returns; the broadcasts only happen once the main looper runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (first) deliver(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
            // The update carries only the new id, so the provider redraws just that widget.
            deliver(provider, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        });
        return true;
    }

    /** The widgets placed on the home screen, in the order they were added. */
    public static List<Integer> placed() {
        // Reads the shared instance, so the list is the same whichever manager placed the widgets.
        return home().placed;
    }

    private static HostLauncher home() {
        // Each caller gets the shadow of the application's own manager, which is what ties all
        // contexts to one home screen.
        return Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** The shortcut service: as on Android, a pushed shortcut may not take a manifest shortcut's id. */
    @Implements(ShortcutManager.class)
    public static class Shortcuts extends ShadowShortcutManager {
        @Implementation(minSdk = android.os.Build.VERSION_CODES.R)
        @Override
        protected void pushDynamicShortcut(ShortcutInfo shortcut) {
            // Manifest shortcuts are the ones readShortcuts registered; a pushed id equal to any
            // of them is rejected before anything is stored.
            for (ShortcutInfo manifest : getManifestShortcuts()) {
                if (manifest.getId().equals(shortcut.getId())) {
                    throw new IllegalArgumentException("Manifest shortcut ID=" + shortcut.getId() + " may not be manipulated via APIs");
                }
            }
            // Only an id unused by the manifest reaches the superclass's dynamic shortcuts.
            super.pushDynamicShortcut(shortcut);
        }
    }

    /**
     * Namespace of the android: attributes, which the parser calls below need to find them.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** Reads the static shortcuts that the launcher activity's meta-data names, as Android does on install. */
    static void readShortcuts(Context app, ComponentName launcher) throws Exception {
        // GET_META_DATA is required; without it info.metaData would not carry the shortcuts
        // resource id.
        ActivityInfo info = app.getPackageManager().getActivityInfo(launcher, PackageManager.GET_META_DATA);
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        Resources res = app.getResources();
        // The meta-data value is the XML resource id of the shortcuts file; Bundle.getInt yields 0
        // when the entry is absent.
        XmlResourceParser parser = res.getXml(info.metaData.getInt("android.app.shortcuts"));
        // The shortcut being built between its shortcut tag and its intent tag; null means the
        // current one is disabled or has already been added.
        ShortcutInfo.Builder shortcut = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // End tags and text are skipped, so nesting is tracked only through the shortcut
            // variable.
            if (event != XmlPullParser.START_TAG) continue;
            if ("shortcut".equals(parser.getName())) {
                // a disabled one is not shown
                shortcut = !parser.getAttributeBooleanValue(ANDROID, "enabled", true) ? null
                        : new ShortcutInfo.Builder(app, parser.getAttributeValue(ANDROID, "shortcutId")).setActivity(launcher)
                        .setShortLabel(res.getString(parser.getAttributeResourceValue(ANDROID, "shortcutShortLabel", 0)))
                        .setLongLabel(res.getString(parser.getAttributeResourceValue(ANDROID, "shortcutLongLabel", 0)));
            } else if ("intent".equals(parser.getName()) && shortcut != null) {
                // the intent with its extras typed as the XML gives them (android:value="5" an int)
                shortcuts.add(shortcut.setIntent(Intent.parseIntent(res, parser, Xml.asAttributeSet(parser))).build());
                // Cleared after the first intent, so a second intent inside the same shortcut adds
                // nothing.
                shortcut = null;
            }
        }
        // Stored on the application's shortcut manager shadow, where Shortcuts.pushDynamicShortcut
        // checks pushed ids against it.
        ShadowShortcutManager manager = Shadow.extract(app.getSystemService(ShortcutManager.class));
        manager.setManifestShortcuts(shortcuts);
    }

    /** The intent of the app's shortcut that shows the label (short or long), as the launcher starts it. */
    static Intent shortcut(String label) {
        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Manifest shortcuts come first in the list, so when a pushed shortcut has the same label,
        // the manifest one is returned.
        List<ShortcutInfo> held = new ArrayList<>(manager.getManifestShortcuts());
        held.addAll(manager.getDynamicShortcuts());
        List<String> labels = new ArrayList<>();
        for (ShortcutInfo shortcut : held) {
            // A label matches either the short label or the long label; String.valueOf turns a
            // missing long label into "null" rather than failing.
            if (label.contentEquals(shortcut.getShortLabel()) || label.contentEquals(String.valueOf(shortcut.getLongLabel()))) {
                System.out.println("  the launcher starts the shortcut " + label);
                return shortcut.getIntent();
            }
            // Short labels of the shortcuts passed over, collected for the failure message.
            labels.add(String.valueOf(shortcut.getShortLabel()));
        }
        // For example, asking for a label that has not been pushed yet fails with the labels that
        // do exist.
        throw new IllegalArgumentException("the launcher holds no shortcut " + label + ", only " + labels);
    }

    /** As Android delivers a broadcast to a manifest receiver: a new instance, on the main thread. */
    private static void deliver(ComponentName provider, Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            // A fresh receiver is built through its no-argument constructor for every broadcast,
            // so no state carries over between deliveries.
            BroadcastReceiver receiver = ReflectionHelpers.callConstructor(
                    Class.forName(provider.getClassName()).asSubclass(BroadcastReceiver.class));
            // The intent is aimed at the provider's component, as an explicit broadcast would be,
            // and the application is the receiving context.
            receiver.onReceive(app, intent.setComponent(provider));
        } catch (ClassNotFoundException e) {
            // A provider class missing from the classpath fails the test at once.
            throw new IllegalStateException(e);
        }
    }
}
