/*
 * postDialog adds a DialogTask to the host's queue; removeDialog takes it back out.
 */
package com.evveza.common.ui.manager.dialog;

/**
 * A host (activity) that queues dialogs and shows them one at a time by level.
 */
public interface IDialogManager {
    void postDialog(DialogTask task);

    void removeDialog(DialogTask task);
}
