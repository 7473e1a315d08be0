/*
 * Flow stages record these, and Flow posts work to Scheduler.DEFAULT with one of them.
 */
package com.gallatec.coroutine;

/**
 * Where a task runs: MAIN on the main looper, IO on a pool of worker threads for blocking work,
 * BACKGROUND on one worker thread that runs its tasks in order.
 */
public enum Dispatcher {
    MAIN,
    IO,
    BACKGROUND
}
