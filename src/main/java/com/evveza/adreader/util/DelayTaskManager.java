/*
 * A process-wide queue of callbacks that wait for an activity. add collects tasks from any thread.
 * run takes them all at once and posts one main-thread message that runs them in insertion order
 * after the delay.
 */
package com.evveza.adreader.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Tasks queued until a screen is ready; run() hands them to the main thread after a delay. */
public class DelayTaskManager {

    /** A queued task; it gets the activity it runs for. */
    public interface Task {
        void run(Activity activity);
    }

    private static final DelayTaskManager INSTANCE = new DelayTaskManager();
    private final List<Task> tasks = new ArrayList<>();
    /**
     * Bound to the main looper, so queued tasks run on the main thread whatever thread calls run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DelayTaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Task task) {
        if (task != null) tasks.add(task);
    }

    /** Runs the queued tasks on the main thread after delayMs, while the activity lives. */
    public void run(Activity activity, long delayMs) {
        final List<Task> pending;
        // The queue is copied and cleared under the lock, so tasks added after this point wait for
        // the next run. When the queue is empty or the activity is null, the taken tasks are
        // dropped.
        synchronized (this) {
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        if (pending.isEmpty() || activity == null) return;
        handler.postDelayed(() -> {
            // This is checked when the message fires, not when it is posted. If the activity
            // finishes during the delay, the pending tasks neither run nor return to the queue.
            if (activity.isFinishing()) return;
            for (Task t : pending) t.run(activity);
        }, delayMs);
    }
}
