/*
 * Implemented by DialogDataTask, which adds the data; the queue itself sits behind IDialogManager.
 */
package com.evveza.common.ui.manager.dialog;

/**
 * A dialog waiting in a host's dialog queue (IDialogManager). getLevel orders the waiting tasks;
 * onLevelSuccess is called when the task's turn comes and it should show its dialog.
 */
public interface DialogTask {
    int getLevel();

    void onLevelSuccess();
}
