/*
 * Fixed-size pool whose PriorityBlockingQueue orders work by PriorityFutureTask.compareTo. Every
 * way in ends as a PriorityFutureTask: submit goes through newTaskFor, and execute wraps plain
 * runnables itself. This matters because the queue, which has no comparator, needs mutually
 * comparable elements. A global sequence number breaks ties, so tasks of equal priority run first
 * in, first out.
 */
package com.evveza.common.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread pool whose queue hands out waiting tasks by priority (PriorityRunnable's, MEDIUM for
 * others), and in submission order within one priority.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public PriorityThreadPoolExecutor(int poolSize, ThreadFactory threadFactory) {
        // Core size equals max size and the queue is unbounded, so the pool never grows past
        // poolSize; idle threads still exit after 60 seconds because core threads may time out.
        super(poolSize, poolSize, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(), threadFactory);
        allowCoreThreadTimeOut(true);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        Priority priority = runnable instanceof PriorityRunnable ? ((PriorityRunnable) runnable).getPriority() : Priority.MEDIUM;
        return new PriorityFutureTask<>(runnable, value, priority);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask<>(callable, Priority.MEDIUM);
    }

    @Override
    public void execute(Runnable command) {
        if (command instanceof PriorityFutureTask) {
            super.execute(command);
        } else {
            // Wraps a raw Runnable first, because it is not Comparable and the queue would reject
            // it with a ClassCastException.
            super.execute(newTaskFor(command, null));
        }
    }

    private static final class PriorityFutureTask<T> extends FutureTask<T> implements Comparable<PriorityFutureTask<?>> {
        private final Priority priority;
        private final long sequence = SEQUENCE.getAndIncrement();

        PriorityFutureTask(Runnable runnable, T value, Priority priority) {
            super(runnable, value);
            this.priority = priority == null ? Priority.MEDIUM : priority;
        }

        PriorityFutureTask(Callable<T> callable, Priority priority) {
            super(callable);
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityFutureTask<?> other) {
            // Reversed on purpose. With this task HIGH (ordinal 2) and the other LOW (ordinal 0),
            // the result is 0 - 2 = -2, so the HIGH task sorts ahead.
            int byPriority = other.priority.ordinal() - priority.ordinal();
            if (byPriority != 0) {
                return byPriority;
            }
            return Long.compare(sequence, other.sequence);
        }
    }
}
