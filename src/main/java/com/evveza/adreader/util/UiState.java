/*
 * Decides whether a prompt may appear. It requires a resumed activity and no web dialog on screen,
 * and it compares the level against the activity that last claimed the prompt slot through apply
 * or refresh. The claim persists until another apply replaces it or the held activity is collected
 * or finishing.
 */
package com.evveza.adreader.util;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Whether a guide or task prompt may show now: only on a resumed screen, while no web dialog
 * shows, and while no other screen holds a prompt of an equal or higher level.
 */
public class UiState {

    /** True while a web page dialog is on screen. */
    public static boolean dialogShowing;

    /**
     * Weak, so a claim never keeps a destroyed activity alive; a collected holder counts as no
     * claim.
     */
    private static WeakReference<Activity> holder;
    private static int heldLevel;

    /**
     * An activity that is not a LifecycleOwner cannot report its state, so any such activity that
     * is not finishing is treated as resumed.
     */
    private static boolean resumed(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return true;
    }

    public static boolean canShow(Activity activity, int level) {
        if (!resumed(activity) || dialogShowing) return false;
        Activity held = holder == null ? null : holder.get();
        // No live claim, or the caller is the holder itself, so any level may show.
        if (held == null || held == activity || held.isFinishing()) return true;
        // The level must be strictly higher: with level 2 held, a level 2 prompt is refused and a
        // level 3 prompt is allowed.
        return level > heldLevel;
    }

    public static boolean isAllowed(Activity activity, int level) {
        return canShow(activity, level);
    }

    /** The screen now shows a prompt of this level. */
    public static void apply(Activity activity, int level) {
        // Replaces any existing claim unconditionally, even one of a higher level.
        holder = new WeakReference<>(activity);
        heldLevel = level;
    }

    /** The screen's prompt state changed (e.g. after login): it holds the level again. */
    public static void refresh(Activity activity, int level) {
        Activity held = holder == null ? null : holder.get();
        // Re-claims only when the slot is free or already belongs to this activity, so it never
        // takes the slot from another screen.
        if (held == null || held == activity) apply(activity, level);
    }
}
