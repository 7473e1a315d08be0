/*
 * Shows one guide step at a time by inflating that step's layout into this frame whenever the view
 * is made visible, starting from the step stored in AppStateStore. next stores the following step
 * before showing it. finish stores 4, hides the frame and tells the listener. onPause saves the
 * current step so that a later show resumes from it.
 */
package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.AppStateStore;

/**
 * The reading guide for a new reader, in steps 2 to 4 (turning pages, the menu, the menu's
 * buttons). "Next" goes to the following step, "skip" or the last step's button ends it. The step
 * reached is stored, so the guide continues where it stopped; step 4 done means finished.
 */
public class GuideView extends FrameLayout {
    /**
     * Indexed by step minus 2: step 2 is index 0 and step 4 is index 2.
     */
    private static final int[] STEP_LAYOUTS = {R.layout.read_guide_step_two, R.layout.read_guide_step_three,
            R.layout.read_guide_step_four};

    private GuidViewListener listener;
    private boolean downloadMenuHidden;
    private boolean ttsBtnOpen = true;
    private int step;

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuidViewListener(GuidViewListener listener) {
        this.listener = listener;
    }

    public void setIsDownloadMenuHide(boolean hide) {
        downloadMenuHidden = hide;
    }

    public void setIsTtsBtnOpen(boolean open) {
        ttsBtnOpen = open;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // A stored step below 2 starts at step 2; a stored step above 4 finishes the guide at
            // once without showing anything.
            showStep(Math.max(2, AppStateStore.getReadGuideStep()));
        }
    }

    private void showStep(int step) {
        if (step > 4) {
            finish();
            return;
        }
        this.step = step;
        // Clears the previous step first, so only one step layout is ever attached.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(STEP_LAYOUTS[step - 2], this, true);
        // Each layout holds only some of these buttons; click skips any id it cannot find.
        click(view, R.id.bt_step_two_next, v -> next());
        click(view, R.id.bt_step_three_next, v -> next());
        click(view, R.id.bt_step_two_skip, v -> finish());
        click(view, R.id.bt_step_three_skip, v -> finish());
        click(view, R.id.bt_step_four, v -> finish());
    }

    private void click(View root, int id, OnClickListener l) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    private void next() {
        // Because the step is stored before it is shown, a guide left on step 3 after tapping next
        // on step 2 resumes at step 3.
        AppStateStore.setReadGuideStep(step + 1);
        showStep(step + 1);
    }

    private void finish() {
        AppStateStore.setReadGuideStep(4);
        hide();
        if (listener != null) {
            listener.onClose();
        }
    }

    public void hide() {
        removeAllViews();
        // Calls the superclass directly, so hiding bypasses the step logic in the setVisibility
        // override.
        super.setVisibility(GONE);
    }

    /** Leaving the reader keeps the step reached; the guide is shown again from it. */
    public void onPause() {
        if (getVisibility() == VISIBLE) {
            AppStateStore.setReadGuideStep(step);
        }
    }

    public interface GuidViewListener {
        void onClose();
    }
}
