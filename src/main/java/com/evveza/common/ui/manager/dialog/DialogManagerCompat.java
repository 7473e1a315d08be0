/*
 * Runs one activity's dialogs strictly one after another. offer adds an Entry and calls next; next
 * polls the top entry, marks it running and subscribes to its flow on the main dispatcher. onData
 * either shows the DialogFragment or ends the job, and onError ends it. finish clears running and
 * calls next again, and the fragment callback does the same when the shown dialog is destroyed;
 * running and showing keep a second job from starting while one is loading or on screen.
 */
package com.evveza.common.ui.manager.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.evveza.common.YYLog;
import com.evveza.common.ui.base.IBaseDialog;
import com.gallatec.coroutine.Dispatcher;

import java.io.Serializable;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.WeakHashMap;

/**
 * The dialog queue of one activity. Offered jobs wait by priority (higher first, then in offer
 * order). One job at a time loads its data and, if it qualifies, shows its dialog; the next job
 * starts when that dialog is gone, or at once when the job shows nothing. The queue is dropped
 * when the activity is destroyed.
 */
public class DialogManagerCompat {

    private static final String TAG = "DialogManagerCompat";
    /**
     * Weakly keyed, so the map alone does not keep an activity alive; every lookup and edit locks
     * on the map itself.
     */
    private static final Map<Activity, DialogManagerCompat> MANAGERS = new WeakHashMap<>();

    private final FragmentActivity activity;
    private final PriorityQueue<Entry> queue = new PriorityQueue<>();
    /**
     * Grows by one with each offer and breaks priority ties, so equal-priority jobs keep their
     * offer order.
     */
    private long offerCount;
    /**
     * The job whose data is loading or whose dialog is shown; while it is set, next starts
     * nothing.
     */
    private DialogJob running;
    private Fragment showing;
    private boolean destroyed;

    private final FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // Only the dialog this manager showed advances the queue; other fragments of the
            // activity being destroyed are ignored.
            if (f == showing) {
                showing = null;
                running = null;
                next();
            }
        }
    };

    private DialogManagerCompat(FragmentActivity activity) {
        this.activity = activity;
        // false reports only fragments of the activity's own manager, not nested child fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, false);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Setting destroyed also stops a job whose data arrives later: onData finishes it
                // without showing, and next then starts nothing.
                destroyed = true;
                queue.clear();
                synchronized (MANAGERS) {
                    MANAGERS.remove(activity);
                }
            }
        });
    }

    /**
     * The queue of the activity, created on first use. The activity must be a FragmentActivity.
     */
    public static DialogManagerCompat getDialogManagerCompat(Activity activity) {
        synchronized (MANAGERS) {
            DialogManagerCompat manager = MANAGERS.get(activity);
            if (manager == null) {
                manager = new DialogManagerCompat((FragmentActivity) activity);
                MANAGERS.put(activity, manager);
            }
            return manager;
        }
    }

    /**
     * Queues the job; call on the main thread.
     */
    public void offer(DialogJob job) {
        if (job == null || destroyed) {
            return;
        }
        queue.add(new Entry(job, offerCount++));
        next();
    }

    private void next() {
        if (running != null || destroyed) {
            return;
        }
        Entry entry = queue.poll();
        if (entry == null) {
            return;
        }
        final DialogJob job = entry.job;
        running = job;
        // Both callbacks carry their own job, so a late answer for a job that is no longer running
        // is dropped by the running check.
        job.flow.subscribe(Dispatcher.MAIN, data -> onData(job, data))
                .error(Dispatcher.MAIN, error -> onError(job, error))
                .execute();
    }

    private void onData(DialogJob job, Object data) {
        if (running != job) {
            return;
        }
        // A null or rejected value, or an activity on its way out, skips the dialog and moves
        // straight on to the next job.
        if (destroyed || activity.isFinishing() || !job.accepts(data)) {
            finish(job);
            return;
        }
        try {
            // The dialog class needs a no-argument constructor; a missing one, or a class that is
            // not a DialogFragment, lands in the catch and the job is skipped.
            DialogFragment dialog = (DialogFragment) job.dialogClass.getDeclaredConstructor().newInstance();
            Bundle args = dialog.getArguments() != null ? dialog.getArguments() : new Bundle();
            // Only Serializable data is passed on; other values reach the dialog as no argument,
            // though the dialog is still shown.
            if (data instanceof Serializable) {
                args.putSerializable(data.getClass().getName(), (Serializable) data);
            }
            dialog.setArguments(args);
            FragmentManager fm = activity.getSupportFragmentManager();
            // DialogFragment.show commits a transaction, which throws after the state is saved, so
            // the job is dropped here rather than retried.
            if (fm.isStateSaved()) {
                finish(job);
                return;
            }
            showing = dialog;
            dialog.show(fm, job.dialogClass.getName());
            if (job.onSuccessListener != null && dialog instanceof IBaseDialog) {
                job.onSuccessListener.invoke((IBaseDialog) dialog);
            }
        } catch (Exception e) {
            YYLog.logE(TAG, "cannot show " + job.dialogClass.getName() + ": " + e);
            showing = null;
            finish(job);
        }
    }

    private void onError(DialogJob job, Throwable error) {
        if (running != job) {
            return;
        }
        YYLog.logE(TAG, "data of " + job.dialogClass.getName() + " failed: " + error);
        finish(job);
    }

    private void finish(DialogJob job) {
        if (running == job) {
            running = null;
            next();
        }
    }

    private static final class Entry implements Comparable<Entry> {
        final DialogJob job;
        final long order;

        Entry(DialogJob job, long order) {
            this.job = job;
            this.order = order;
        }

        @Override
        public int compareTo(Entry other) {
            if (job.priority != other.job.priority) {
                // The arguments are swapped so a higher priority sorts first: priorities 5 and 1
                // compare as 1 against 5, a negative result that puts the 5 ahead.
                return Integer.compare(other.job.priority, job.priority);
            }
            return Long.compare(order, other.order);
        }
    }
}
