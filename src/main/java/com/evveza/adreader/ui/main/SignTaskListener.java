/*
 * Callbacks for a sign task's start, finish and cancel, plus an activity check.
 */
package com.evveza.adreader.ui.main;

public interface SignTaskListener {

    void onStart();

    void onFinish();

    void onCancel();

    boolean isActive();
}
