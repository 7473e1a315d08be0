/*
 * Supplies lifecycle state and shared services to every screen. onResume sets isRunning, shows the
 * floating player and pulls the next queued dialog, and onPause clears isRunning. Dialogs are
 * posted as DialogTask objects into a list. showNextDialog hands the highest-level task control
 * through onLevelSuccess, but only while the screen runs, nothing is showing and it is not
 * finishing. isDialogShowing ties the queue to dialogController and to any dialog fragments that
 * are showing.
 */
package com.evveza.adreader.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. isRunning is true while the screen is resumed. It queues dialogs
 * (IDialogManager: the waiting task with the highest level is shown when no dialog is up and the
 * screen is running), hosts the listen-book floating player, and on the EventBus refreshes the
 * account after a purchase (1101) or when a page asks for it (1102).
 */
public class BaseActivity extends com.evveza.common.ui.base.BaseActivity implements IDialogManager {

    /**
     * Set in onResume and cleared in onPause; screens also read it before showing their own
     * dialogs.
     */
    public boolean isRunning;
    /**
     * Null until onPostCreate finds the content view, so every use checks for null.
     */
    public FloatingView floatingView;
    public final DialogController dialogController = new DialogController();
    /**
     * Waiting dialogs. A task leaves the list when it is shown or removed.
     */
    private final List<DialogTask> dialogTasks = new ArrayList<>();
    /**
     * Remembers the secure-window choice so setupWindowFlags can apply it again.
     */
    private boolean behaviorForbidden;

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created once, and only when the content view exists.
        if (floatingView == null && findViewById(android.R.id.content) != null) {
            floatingView = new FloatingView(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        if (floatingView != null) {
            floatingView.show();
        }
        // Dialogs posted while the screen was paused wait in the list and show when it returns.
        showNextDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Screens whose content may not be captured (screenshots, recording) are marked forbidden;
     * setupWindowFlags applies it.
     */
    public void setBehaviorForbidden(boolean forbidden) {
        behaviorForbidden = forbidden;
        if (forbidden) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    protected void setupWindowFlags() {
        // Only adds the flag; clearing it is left to setBehaviorForbidden(false).
        if (behaviorForbidden) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public FloatingView getFloatingView() {
        return floatingView;
    }

    public void hideFloatingView() {
        if (floatingView != null) {
            floatingView.hide();
        }
    }

    public void setFloatingViewVisibility(int visibility) {
        if (floatingView != null) {
            floatingView.setVisibility(visibility);
        }
    }

    public void setFloatViewTheme(int theme) {
        if (floatingView != null) {
            floatingView.setFloatViewTheme(theme);
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg, 0);
    }

    /**
     * Opens the login screen; from is the trace of the place that asked for it.
     */
    public void userLoginEvent(String from) {
        Intent intent = new Intent();
        // The login screen is named by a string, so renaming or moving that class breaks this only
        // at run time.
        intent.setClassName(getPackageName(), "com.evveza.adreader.ui.user.login.NewLoginActivity");
        intent.putExtra("trace", from);
        startActivity(intent);
    }

    /**
     * True while a dialog of this screen is up: one recorded in dialogController, or a dialog
     * fragment that is showing.
     */
    public boolean isDialogShowing() {
        if (dialogController.getDialog() != null) {
            return true;
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void postDialog(DialogTask task) {
        if (task == null) {
            return;
        }
        // A task already waiting (by equals) is not added twice, and a null task is ignored.
        if (!dialogTasks.contains(task)) {
            dialogTasks.add(task);
        }
        showNextDialog();
    }

    @Override
    public void removeDialog(DialogTask task) {
        dialogTasks.remove(task);
    }

    /**
     * Called only from onResume and postDialog, so after a dialog closes the next one waits for
     * another post or resume.
     */
    private void showNextDialog() {
        if (!isRunning || dialogTasks.isEmpty() || isDialogShowing() || isFinishing()) {
            return;
        }
        // The highest level wins. On equal levels the earliest posted wins, since only a strictly
        // greater level replaces the pick. Example: levels 2, 5, 5 pick the first 5.
        DialogTask next = dialogTasks.get(0);
        for (DialogTask task : dialogTasks) {
            if (task.getLevel() > next.getLevel()) {
                next = task;
            }
        }
        // Removed before onLevelSuccess so the task cannot be picked again, even if it posts
        // dialogs itself.
        dialogTasks.remove(next);
        next.onLevelSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventResult(BusBooleanEvent event) {
        if (event.code == 1101 || event.code == 1102) {
            // Uses the application context, so the refresh request is not tied to this screen.
            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
        }
    }

    /**
     * Records which dialog class the screen shows (null when none), so the screen knows a dialog
     * is up.
     */
    public static class DialogController {
        private Class<?> dialog;

        public void setDialog(Class<?> dialog) {
            this.dialog = dialog;
        }

        public Class<?> getDialog() {
            return dialog;
        }
    }
}
