/*
 * Small working replacement of android-startup (io.github.idisfkj:android-startup,
 * com.rousetime.android_startup), which is not served: a startup task. create runs once at the
 * app's start, on the main thread or on the startup pool (callCreateOnMainThread), after the tasks
 * named by dependenciesByName have finished; waitOnMainThread makes the start wait for it.
 */
package com.rousetime.android_startup;

import android.content.Context;

import java.util.List;

public abstract class AndroidStartup<T> {

    public abstract T create(Context context);

    /** True: create runs on the main thread; false: on the startup pool. */
    public abstract boolean callCreateOnMainThread();

    /** For a task off the main thread: true makes the start wait for it (up to the await timeout). */
    public abstract boolean waitOnMainThread();

    /** Class names of the tasks that must finish before this one; null for none. */
    public List<String> dependenciesByName() {
        return null;
    }
}
