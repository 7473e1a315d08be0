/*
 * Animates a dimmed background and a bottom panel together: show fades the background in and
 * slides the panel up from below, and hide reverses both and sets them GONE when the animations
 * end.
 */
package com.evveza.adreader.util;

import android.view.View;

/** Shows and hides a bottom panel over a dimmed background with a slide. */
public class PanelHelper {

    private static final long DURATION = 250L;

    public void show(View background, View panel) {
        if (background == null || panel == null) return;
        background.setVisibility(View.VISIBLE);
        // Starts the fade from fully transparent, even if a previous hide left the alpha part-way.
        background.setAlpha(0f);
        background.animate().alpha(1f).setDuration(DURATION).start();
        panel.setVisibility(View.VISIBLE);
        // The height is read after the next layout pass, because a panel that was GONE reports a
        // height of 0 until it is measured.
        panel.post(() -> {
            panel.setTranslationY(panel.getHeight());
            panel.animate().translationY(0f).setDuration(DURATION).start();
        });
    }

    public void hide(View background, View panel) {
        if (background == null || panel == null) return;
        background.animate().alpha(0f).setDuration(DURATION)
                .withEndAction(() -> background.setVisibility(View.GONE)).start();
        // Slides down by the panel's full height so it ends just off its own bottom edge.
        panel.animate().translationY(panel.getHeight()).setDuration(DURATION)
                .withEndAction(() -> panel.setVisibility(View.GONE)).start();
    }
}
