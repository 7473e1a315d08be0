/*
 * Lazily creates one process-wide instance with double-checked locking and keeps a single
 * replaceable weak reference; each setCurrentActivity call overwrites the last, so only the latest
 * activity is known.
 */
package com.evveza.adreader.activity.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity that was resumed last. The application's lifecycle callbacks set it; the
 * reference is weak, so a destroyed activity is not kept alive by it.
 */
public class YYActivityManager {

    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance across
     * threads.
     */
    private static volatile YYActivityManager instance;
    private WeakReference<Activity> currentActivity;

    private YYActivityManager() {
    }

    public static YYActivityManager getInstance() {
        if (instance == null) {
            synchronized (YYActivityManager.class) {
                if (instance == null) {
                    instance = new YYActivityManager();
                }
            }
        }
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        // Passing null stores a reference whose get() returns null.
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The last resumed activity, or null when none was resumed yet or it has been collected.
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
