/*
 * Small working replacement of android-startup (com.rousetime.android_startup, not served): told
 * once every startup task has run, with the main thread's cost and each task's times.
 */
package com.rousetime.android_startup;

import com.rousetime.android_startup.model.CostTimesModel;

import java.util.List;

public interface StartupListener {
    void onCompleted(long totalMainThreadCostTime, List<CostTimesModel> costTimesModels);
}
