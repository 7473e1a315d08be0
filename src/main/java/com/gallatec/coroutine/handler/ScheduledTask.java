/*
 * Runs its steps through the scheduler's runGuarded, on whichever thread dispatch chose, and ties
 * cancellation back to the scheduler. The flags are volatile, so a cancel from another thread is
 * seen before the next step.
 */
package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;

/**
 * One posted task (or a sequence of tasks run in order) and the dispatcher it runs on. A cancelled
 * task does not run, and a sequence stops before its next task.
 */
public class ScheduledTask implements Job, Runnable {

    private final Dispatcher dispatcher;
    private final Runnable[] tasks;
    private final DefaultScheduler scheduler;
    private volatile boolean cancelled;
    private volatile boolean done;

    ScheduledTask(DefaultScheduler scheduler, Dispatcher dispatcher, Runnable... tasks) {
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
        this.tasks = tasks;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public void run() {
        try {
            // Cancellation is checked before each step, so a step already running finishes. If a
            // step rethrows, the remaining steps do not run.
            for (Runnable task : tasks) {
                if (cancelled) {
                    return;
                }
                scheduler.runGuarded(task);
            }
        } finally {
            // done becomes true even when the run stopped early on a cancel or an exception.
            done = true;
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        // The scheduler also drops the task's pending waiting entry and main-handler posts.
        scheduler.remove(this);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done;
    }
}
