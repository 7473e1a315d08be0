/*
 * Builds each screen on a shared title-bar layout. onCreate sets activity_base, inflates the
 * subclass layout into its fl_content frame, sets the title and then calls init, so init can
 * already find both the title bar and the subclass views. initBaseView later caches the title and
 * right button and attaches their clicks; until it runs, setTitleText and updateRightButton look
 * the views up on each call. The right button drives toggleSelectMode, and isManaging with
 * setCheckAllState lets a subclass that has a select mode relabel that button.
 */
package com.evveza.adreader.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;

/**
 * A screen with the common title bar (layout activity_base): back button, title, and a right
 * button that toggles the select mode. The screen's own layout (getContentResId, 0 for none) goes
 * into its content frame; init is called once everything is in place.
 */
public abstract class YYBaseActivity extends BaseActivity {

    /**
     * Both stay null until initBaseView runs, which is why the setters below fall back to
     * findViewById.
     */
    protected TextView titleView;
    protected TextView rightButton;

    public abstract int getContentResId();

    public abstract String getTitleName();

    public abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A content id of 0 skips the whole setup, so no base layout is set and init is not called
        // from here.
        if (getContentResId() != 0) {
            setContentView(R.layout.activity_base);
            ViewGroup content = findViewById(R.id.fl_content);
            // attachToRoot is true, so the subclass views are children of fl_content before init
            // looks them up.
            getLayoutInflater().inflate(getContentResId(), content, true);
            setTitleText(getTitleName());
            init();
        }
    }

    /**
     * Wires the title bar: back finishes the screen, the right button toggles the select mode.
     */
    public void initBaseView() {
        titleView = findViewById(R.id.tv_title);
        rightButton = findViewById(R.id.tv_right);
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(v -> toggleSelectMode());
        }
        setTitleText(getTitleName());
    }

    public void setTitleText(String title) {
        // The lookup fallback lets onCreate set the title before initBaseView has cached the view.
        // A null title is shown as empty text.
        TextView view = titleView != null ? titleView : findViewById(R.id.tv_title);
        if (view != null) {
            view.setText(title == null ? "" : title);
        }
    }

    /**
     * Shows the right button with the given text, or hides it for an empty text.
     */
    public void updateRightButton(String text) {
        TextView view = rightButton != null ? rightButton : findViewById(R.id.tv_right);
        if (view != null) {
            view.setText(text);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the button.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The right button's action. Here it only flips the button's selected state; screens with a
     * select mode override it.
     */
    public void toggleSelectMode() {
        if (rightButton != null) {
            rightButton.setSelected(!rightButton.isSelected());
        }
    }

    /** Whether the select mode is on; screens with a select mode override it. */
    public boolean isManaging() {
        return false;
    }

    /**
     * In select mode the right button offers select all (checkAll) or cancel select all; outside
     * it the button keeps what it shows.
     */
    public void setCheckAllState(boolean checkAll) {
        // The base isManaging always returns false, so this does nothing unless a subclass
        // overrides isManaging.
        if (!isManaging()) return;
        updateRightButton(getString(checkAll ? R.string.select_all : R.string.cancel_select_all));
    }

    /**
     * Called when a login finished (BusBooleanEvent 1001); a screen reloads what depends on the
     * account.
     */
    public void refreshAfterLogin() {
        // recreate rebuilds the activity, so onCreate and init run again and the views that depend
        // on the account are rebuilt.
        recreate();
    }
}
