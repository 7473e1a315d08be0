/*
 * Wires the reader page's activity to the enter-app pop singleton: bindActivity hands it the
 * activity, pause and resume forward to it while the activity is still alive, and release detaches
 * both.
 */
package com.evveza.sea.ad.reader.view.page;

import android.app.Activity;

import com.evveza.sea.ad.reader.handle.pop.PopAdEnterHandler;

import java.lang.ref.WeakReference;

/**
 * Ties the reader page's lifecycle to the ad placements that show over it: the enter-app pop
 * attaches to the bound activity and hears its pause and resume; release lets it go.
 */
public class PageAdLifecycle {
    /**
     * Held weakly so this holder does not keep a finished activity alive; pause and resume do
     * nothing once it is collected or released.
     */
    private WeakReference<Activity> activity;

    public void bindActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        PopAdEnterHandler.getInstance().setActivity(activity);
    }

    public void pause() {
        Activity host = activity == null ? null : activity.get();
        if (host != null) {
            PopAdEnterHandler.getInstance().onAdPause(host, false, false);
        }
    }

    public void resume() {
        Activity host = activity == null ? null : activity.get();
        if (host != null) {
            PopAdEnterHandler.getInstance().onAdResume(host);
        }
    }

    public void release() {
        // Cleared first, so pause and resume after release never reach the singleton.
        activity = null;
        PopAdEnterHandler.getInstance().clearState();
    }
}
