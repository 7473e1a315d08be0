/*
 * Runs the cloud bookshelf as a one-page screen around BookHistoryFragment, acting as the
 * fragment's ReadHistoryView. init puts the fragment in the content frame, and the screen passes
 * resume and reload calls on to it. isManaging and mode together decide what each press of the
 * title bar's right button does. Back leaves manage mode before it closes the screen.
 */
package com.evveza.adreader.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryContract;
import com.evveza.adreader.ui.readhistory.fragment.BookHistoryFragment;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cloud bookshelf on a screen of its own: the reading history's cloud-shelf page
 * (BookHistoryFragment) under the title bar, whose right button walks manage mode the same way
 * the history screen does (manage, select all, cancel select all); back leaves manage mode first.
 */
public class CloudyBookShelfActivity extends YYBaseActivity implements ReadHistoryContract.ReadHistoryView {

    /**
     * Created or found again in init. Every later call goes to it, so init must have run first.
     */
    private BookHistoryFragment bookHistoryFragment;
    /**
     * isManaging and mode together decide what the right button does next. mode holds one of
     * ReadHistoryActivity's MODE_ constants.
     */
    private boolean isManaging;
    private int mode = ReadHistoryActivity.MODE_NORMAL;

    @Override
    public int getContentResId() {
        // The page is a fragment placed in the base layout's content frame in onCreate.
        return 0;
    }

    @Override
    public String getTitleName() {
        return Util.Str.getSafeStr(R.string.cloudy_book_shelf);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        init();
    }

    @Override
    public void init() {
        initBaseView();
        // After a recreation the fragment manager already holds the page, so it is reused rather
        // than a second one being added.
        bookHistoryFragment = (BookHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (bookHistoryFragment == null) {
            bookHistoryFragment = BookHistoryFragment.newInstance(getIntent().getStringExtra("trace"));
            // commitNow attaches the fragment at once, so onTabSelected below reaches a page that
            // is already added.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, bookHistoryFragment).commitNow();
        }
        bookHistoryFragment.onTabSelected();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bookHistoryFragment != null) {
            bookHistoryFragment.onPageResume();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        // One page only: there is no pager to lock.
    }

    @Override
    public void setRightButtonText(String text) {
        updateRightButton(text);
    }

    @Override
    public boolean isManaging() {
        return isManaging;
    }

    @Override
    public void setManaging(boolean managing) {
        this.isManaging = managing;
        // Leaving manage mode restores the screen title that toggleSelectMode replaced with the
        // manage title. The right button is left as it is.
        if (!managing) {
            setTitleText(getTitleName());
        }
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void onItemCheckChanged(int position, boolean isChecked) {
        if (!isManaging) {
            return;
        }
        // A checked item moves the cycle to MODE_CANCEL_SELECT_ALL, so the next right-button press
        // takes the last branch of toggleSelectMode and goes back to select all. An unchecked item
        // makes the next press select all.
        mode = isChecked ? ReadHistoryActivity.MODE_CANCEL_SELECT_ALL : ReadHistoryActivity.MODE_SELECT_ALL;
        setCheckAllState(!isChecked);
    }

    @Override
    public void toggleSelectMode() {
        setTitleText(Util.Str.getSafeStr(R.string.manager));
        // The button cycles. From normal, a press enters manage mode showing "select all" (mode
        // SELECT_ALL, state 1), then shows "cancel select all" (2), then "select all" again (3),
        // and so on. No press leaves manage mode; only back does, through exitManageMode.
        if (!isManaging) {
            isManaging = true;
            updateRightButton(getString(R.string.select_all));
            mode = ReadHistoryActivity.MODE_SELECT_ALL;
            bookHistoryFragment.updateManageState(true, 1);
        } else if (mode == ReadHistoryActivity.MODE_SELECT_ALL) {
            updateRightButton(getString(R.string.cancel_select_all));
            mode = ReadHistoryActivity.MODE_CANCEL_SELECT_ALL;
            bookHistoryFragment.updateManageState(true, 2);
        } else if (mode == ReadHistoryActivity.MODE_CANCEL_SELECT_ALL) {
            updateRightButton(getString(R.string.select_all));
            mode = ReadHistoryActivity.MODE_SELECT_ALL;
            bookHistoryFragment.updateManageState(true, 3);
        }
    }

    private void exitManageMode() {
        updateRightButton(Util.Str.getSafeStr(R.string.manager));
        mode = ReadHistoryActivity.MODE_NORMAL;
        isManaging = false;
        bookHistoryFragment.setManageMode(false);
        setTitleText(getTitleName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while managing is consumed: it ends manage mode and the screen stays open. A second
        // back closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && isManaging) {
            exitManageMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** As on the history screen: a login refreshes, and a changed cloud shelf reloads the page. */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        // This override replaces the base handler, so 1101 and 1102 are passed up by hand to keep
        // the base's account refresh. Other codes never reach the base. Only successful events
        // with the listed codes reload the page, and only once the fragment exists.
        if (event.code == 1001) {
            refreshAfterLogin();
        } else if (event.code == 1101 || event.code == 1102) {
            super.onEventResult(event);
        } else if (event.success && (event.code == 102 || event.code == 100
                || event.code == 104 || event.code == 105)) {
            if (bookHistoryFragment != null) {
                bookHistoryFragment.reloadData();
            }
        }
    }
}
