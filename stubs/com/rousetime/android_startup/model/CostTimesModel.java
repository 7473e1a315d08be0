/*
 * Small working replacement of android-startup (com.rousetime.android_startup, not served): the
 * run of one startup task (its class name, thread, start and end in ms).
 */
package com.rousetime.android_startup.model;

public class CostTimesModel {
    private final String name;
    private final boolean callOnMainThread;
    private final boolean waitOnMainThread;
    private final long startTime;
    private long endTime;

    public CostTimesModel(String name, boolean callOnMainThread, boolean waitOnMainThread, long startTime) {
        this.name = name;
        this.callOnMainThread = callOnMainThread;
        this.waitOnMainThread = waitOnMainThread;
        this.startTime = startTime;
    }

    public String getName() {
        return name;
    }

    public boolean getCallOnMainThread() {
        return callOnMainThread;
    }

    public boolean getWaitOnMainThread() {
        return waitOnMainThread;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
