/*
 * Every post goes through enqueue. enqueue holds a task back while paused; otherwise it passes the
 * task to dispatch, which picks the main handler or an executor by the task's dispatcher. The
 * executor then runs ScheduledTask.run, which calls runGuarded for each step. Delayed posts reach
 * enqueue later, through the main handler or the timer thread. The handler, the executors, the
 * timer and the waiting list are created lazily and guarded by this object's monitor. The settings
 * are volatile, so workers read them without locking, and ScheduledTask.cancel reaches back in
 * through remove.
 */
package com.gallatec.coroutine.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.ErrorFilter;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.FlowBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The scheduler behind SchedulerKt. MAIN tasks go to the main looper, IO tasks to a pool of worker
 * threads, BACKGROUND tasks to one worker thread in order. Worker threads run at the priority set
 * by setPriority (an android.os.Process thread priority). While paused, posted tasks wait and run
 * on resume, or when they have waited longer than the timeout (if one is set). A task's exception
 * goes to the error filter; if there is none, or it returns false, it is thrown on.
 */
public class DefaultScheduler implements Scheduler {

    private static final String TAG = "DefaultScheduler";

    private volatile ErrorFilter<Throwable, Boolean> errorFilter;
    private volatile boolean paused;
    /**
     * Read by each worker thread when it starts, so a change applies only to threads created
     * afterwards; reused IO threads keep their old priority.
     */
    private volatile int priority;
    /**
     * In milliseconds; zero or less means paused tasks wait until resume.
     */
    private volatile long timeout;
    private volatile boolean debug;

    private Handler mainHandler;
    private ExecutorService io;
    private ExecutorService background;
    private ScheduledExecutorService timer;
    /**
     * Tasks posted while paused, in posting order.
     */
    private final List<ScheduledTask> waiting = new ArrayList<>();

    @Override
    public ErrorFilter<Throwable, Boolean> getErrorFilter() {
        return errorFilter;
    }

    @Override
    public void setErrorFilter(ErrorFilter<Throwable, Boolean> errorFilter) {
        this.errorFilter = errorFilter;
    }

    @Override
    public synchronized boolean isActive() {
        return io != null;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void setPaused(boolean pause) {
        List<ScheduledTask> resumed = null;
        synchronized (this) {
            paused = pause;
            if (!pause) {
                resumed = new ArrayList<>(waiting);
                waiting.clear();
            }
        }
        // Resumed tasks are dispatched after the lock is released, in the order they were posted.
        if (resumed != null) {
            for (ScheduledTask task : resumed) {
                dispatch(task);
            }
        }
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void execute(Runnable command) {
        // Plain Executor use runs on IO.
        post(Dispatcher.IO, command);
    }

    @Override
    public ScheduledTask post(Dispatcher dispatcher, Runnable task) {
        ScheduledTask scheduled = new ScheduledTask(this, dispatcher, task);
        enqueue(scheduled);
        return scheduled;
    }

    @Override
    public ScheduledTask postDelayed(Dispatcher dispatcher, Runnable task, long delay) {
        // The delay is measured on the uptime clock. For example, a delay of 500 at uptime 10000
        // targets 10500.
        return postAtTime(dispatcher, task, SystemClock.uptimeMillis() + delay);
    }

    @Override
    public ScheduledTask postAtTime(Dispatcher dispatcher, Runnable task, long uptimeMillis) {
        final ScheduledTask scheduled = new ScheduledTask(this, dispatcher, task);
        if (dispatcher == Dispatcher.MAIN) {
            // The task itself is the message token, which lets remove drop this pending post if
            // the task is cancelled.
            main().postAtTime(() -> enqueue(scheduled), scheduled, uptimeMillis);
        } else {
            // A time already past gives a delay of 0, so the task is enqueued at once on the timer
            // thread.
            long delay = Math.max(0L, uptimeMillis - SystemClock.uptimeMillis());
            // Cancelling does not unschedule this timer job; enqueue drops the cancelled task when
            // the job fires.
            timer().schedule(() -> enqueue(scheduled), delay, TimeUnit.MILLISECONDS);
        }
        return scheduled;
    }

    @Override
    public ScheduledTask postAll(Dispatcher dispatcher, Runnable... tasks) {
        // All the tasks share one ScheduledTask, so they run one after another on a single thread,
        // and one cancel stops the rest.
        ScheduledTask scheduled = new ScheduledTask(this, dispatcher, tasks);
        enqueue(scheduled);
        return scheduled;
    }

    @Override
    public <T> Flow<T> createFlow(FlowBlock<T> block) {
        return new Flow<>(block);
    }

    /**
     * Drops every waiting and delayed task and stops the worker threads; the next post starts them
     * again.
     */
    @Override
    public void clear() {
        synchronized (this) {
            waiting.clear();
            if (mainHandler != null) {
                // Passing null removes every callback and message on the handler, including
                // delayed MAIN posts.
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (io != null) {
                // shutdownNow interrupts running tasks and discards queued ones. The fields are
                // set to null so the next use builds new executors.
                io.shutdownNow();
                io = null;
            }
            if (background != null) {
                background.shutdownNow();
                background = null;
            }
            if (timer != null) {
                timer.shutdownNow();
                timer = null;
            }
        }
    }

    private void enqueue(final ScheduledTask task) {
        // Checked before locking, so a task cancelled during its delay is never queued.
        if (task.isCancelled()) {
            return;
        }
        synchronized (this) {
            if (paused) {
                waiting.add(task);
                // Each paused task gets its own timer job. Whichever of resume or that job removes
                // it from waiting first dispatches it, so it never runs twice. With a timeout of
                // 2000 and a 3 s pause, the task runs after 2 s while the scheduler is still
                // paused.
                if (timeout > 0) {
                    timer().schedule(() -> {
                        boolean expired;
                        synchronized (DefaultScheduler.this) {
                            expired = waiting.remove(task);
                        }
                        if (expired) {
                            dispatch(task);
                        }
                    }, timeout, TimeUnit.MILLISECONDS);
                }
                return;
            }
        }
        // Dispatched outside the lock, like the resumed tasks.
        dispatch(task);
    }

    private void dispatch(ScheduledTask task) {
        // Checked again because a task may be cancelled while it waits or while its timer job is
        // pending.
        if (task.isCancelled()) {
            return;
        }
        switch (task.getDispatcher()) {
            case MAIN:
                main().post(task);
                break;
            case BACKGROUND:
                background().execute(task);
                break;
            case IO:
            // Any dispatcher other than MAIN and BACKGROUND goes to IO.
            default:
                io().execute(task);
                break;
        }
    }

    /**
     * Called by ScheduledTask.cancel. It drops the task from the waiting list, removes its delayed
     * MAIN post (matched by token) and removes its posted MAIN run. A task already handed to an
     * executor stays queued there, and its run returns before any step.
     */
    synchronized void remove(ScheduledTask task) {
        waiting.remove(task);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(task);
            mainHandler.removeCallbacks(task);
        }
    }

    /**
     * Runs one step of a ScheduledTask on the current thread. When debug is on, an exception is
     * logged first. It is then swallowed only if the filter returns TRUE; a null filter, or a null
     * or false answer, rethrows it. The timing log sits in finally, so failed steps are timed too.
     */
    void runGuarded(Runnable task) {
        long start = debug ? SystemClock.uptimeMillis() : 0L;
        try {
            task.run();
        } catch (RuntimeException | Error e) {
            ErrorFilter<Throwable, Boolean> filter = errorFilter;
            if (debug) {
                Log.e(TAG, "task failed on " + Thread.currentThread().getName(), e);
            }
            if (filter == null || !Boolean.TRUE.equals(filter.filter(e))) {
                throw e;
            }
        } finally {
            if (debug) {
                Log.d(TAG, "task ran " + (SystemClock.uptimeMillis() - start) + " ms on "
                        + Thread.currentThread().getName());
            }
        }
    }

    private synchronized Handler main() {
        // A host that makes a new main looper (each Robolectric test does) gets a new handler.
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new CoroutineHandler(Looper.getMainLooper(), "main");
        }
        return mainHandler;
    }

    private synchronized ExecutorService io() {
        if (io == null) {
            // A cached pool: idle threads are reused, and new ones are created as needed.
            io = Executors.newCachedThreadPool(new WorkerFactory("io"));
        }
        return io;
    }

    private synchronized ExecutorService background() {
        if (background == null) {
            // One thread runs BACKGROUND tasks one at a time, in the order they were dispatched.
            background = Executors.newSingleThreadExecutor(new WorkerFactory("background"));
        }
        return background;
    }

    private synchronized ScheduledExecutorService timer() {
        if (timer == null) {
            // One timer thread serves both delayed non-MAIN posts and pause timeouts.
            timer = Executors.newSingleThreadScheduledExecutor(new WorkerFactory("timer"));
        }
        return timer;
    }

    private final class WorkerFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        WorkerFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(final Runnable r) {
            // The priority is set inside the new thread, so it applies to that worker alone and
            // uses the value current when the thread starts.
            Thread thread = new Thread(() -> {
                android.os.Process.setThreadPriority(priority);
                r.run();
            }, "coroutine-" + name + "-" + count.incrementAndGet());
            // Daemon threads, so they do not keep the JVM alive.
            thread.setDaemon(true);
            return thread;
        }
    }
}
