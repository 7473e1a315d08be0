/*
 * Subclasses supply run(). The priority is read when PriorityThreadPoolExecutor wraps the task and
 * cannot change afterwards.
 */
package com.evveza.common.executor;

/**
 * A task carrying the priority it is queued with.
 */
public abstract class PriorityRunnable implements Runnable {

    private final Priority priority;

    public PriorityRunnable(Priority priority) {
        this.priority = priority;
    }

    public Priority getPriority() {
        return priority;
    }
}
