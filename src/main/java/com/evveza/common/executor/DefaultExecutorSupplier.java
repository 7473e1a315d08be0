/*
 * Lazily builds one shared PriorityThreadPoolExecutor behind a double-checked singleton and hands
 * it out through forBackgroundTasks. Its threads come from BackgroundThreadFactory, which numbers
 * them in sequence, marks them as daemons and lowers their priority from inside each thread.
 */
package com.evveza.common.executor;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Supplies the shared executors. Background tasks run on a pool of one thread per processor
 * (at least two) at background thread priority, picked by task priority.
 */
public class DefaultExecutorSupplier {

    private static volatile DefaultExecutorSupplier instance;

    private final ThreadPoolExecutor backgroundTasks;

    private DefaultExecutorSupplier() {
        // One thread per core, but never fewer than two, so a single-core device still gets two
        // threads.
        int poolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
        backgroundTasks = new PriorityThreadPoolExecutor(poolSize, new BackgroundThreadFactory());
    }

    public static DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                if (instance == null) {
                    instance = new DefaultExecutorSupplier();
                }
            }
        }
        return instance;
    }

    public ThreadPoolExecutor forBackgroundTasks() {
        return backgroundTasks;
    }

    private static final class BackgroundThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread = new Thread(() -> {
                // Set from inside the new thread because Process.setThreadPriority without a tid
                // applies to the calling thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }, "yy-background-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
