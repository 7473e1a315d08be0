/*
 * Inflates the player from its view binding, adds it to the activity's android.R.id.content frame
 * at the bottom end, and keeps it hidden until show() checks AppStateStore. Every visibility
 * change passes through show(), hide() or setVisibility. Closing writes the store flag and the
 * shared EvveZaApplication.playState, so later show() calls keep the player hidden until the flag
 * is set again.
 */
package com.evveza.adreader.activity.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppStateStore;

import app.ui.binding.FloatingViewBinding;

/**
 * The small listen-book player that floats over a screen's content (layout floating_view) while a
 * book is read aloud. It is shown only while AppStateStore says the float view is on; its close
 * button turns that off. Theme 6 is the night theme, which darkens the cover.
 */
public class FloatingView {

    private final FloatingViewBinding binding;

    public FloatingView(Activity activity) {
        binding = FloatingViewBinding.inflate(activity.getLayoutInflater());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        // The margin is 120 density-independent pixels turned into pixels; at density 3.0 it is
        // 360 px.
        params.bottomMargin = (int) (120 * activity.getResources().getDisplayMetrics().density);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(binding.getRoot(), params);
        binding.getRoot().setVisibility(View.GONE);
        binding.closeIv.setOnClickListener(v -> {
            AppStateStore.setTtsFloatViewShown(false);
            EvveZaApplication.playState = "iflyStop";
            hide();
        });
    }

    public View getView() {
        return binding.getRoot();
    }

    /**
     * Shows the player only while a book is being listened to.
     */
    public void show() {
        // Both conditions are needed: a book id of 0 or less counts as no book, even with the flag
        // on.
        if (AppStateStore.isTtsFloatViewShown() && AppStateStore.getTtsBookId() > 0) {
            binding.getRoot().setVisibility(View.VISIBLE);
            // The play icon's selected state tracks whether playState is exactly iflyPlaying.
            binding.playIv.setSelected("iflyPlaying".equals(EvveZaApplication.playState));
        } else {
            hide();
        }
    }

    public void hide() {
        binding.getRoot().setVisibility(View.GONE);
    }

    public void setVisibility(int visibility) {
        // VISIBLE goes through show() so the store check cannot be bypassed; GONE or INVISIBLE are
        // applied as given.
        if (visibility == View.VISIBLE) {
            show();
        } else {
            binding.getRoot().setVisibility(visibility);
        }
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    public void setFloatViewTheme(int theme) {
        binding.bookCoverNightMode.setVisibility(theme == 6 ? View.VISIBLE : View.GONE);
    }
}
