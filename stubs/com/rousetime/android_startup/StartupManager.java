/*
 * Small working replacement of android-startup (com.rousetime.android_startup, not served): runs
 * the startup tasks once. Tasks are ordered so that each comes after the tasks it names in
 * dependenciesByName (else in the order given); the ones off the main thread go to a pool and wait
 * there for their dependencies, the main-thread ones run in that order on the calling thread, each
 * after its dependencies. await() waits, up to the config's timeout, for the tasks off the main
 * thread that ask the start to wait for them. The config's listener is told when all have run.
 */
package com.rousetime.android_startup;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.rousetime.android_startup.model.CostTimesModel;
import com.rousetime.android_startup.model.LoggerLevel;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class StartupManager {
    private static final String TAG = "StartupTrack";

    private final Context context;
    private final List<AndroidStartup<?>> startupList;
    private final StartupConfig config;
    private final AtomicInteger remaining;
    private final List<CostTimesModel> costTimes = Collections.synchronizedList(new ArrayList<>());
    private CountDownLatch awaitLatch;
    private long mainThreadCost;

    /**
     * One shared cached pool runs every task that is off the main thread; the library instead runs
     * each such task on the Executor that the task's createExecutor() returns.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "startup-pool");
        t.setDaemon(true);
        return t;
    });

    private StartupManager(Context context, List<AndroidStartup<?>> startupList, StartupConfig config) {
        this.context = context;
        this.startupList = startupList;
        this.config = config;
        this.remaining = new AtomicInteger(startupList.size());
    }

    public StartupManager start() {
        List<AndroidStartup<?>> sorted = sort(startupList);
        // Each task's latch counts its unfinished dependencies; children lists whom to tell.
        Map<String, CountDownLatch> latches = new HashMap<>();
        Map<String, List<String>> children = new HashMap<>();
        int needAwait = 0;
        for (AndroidStartup<?> startup : sorted) {
            List<String> deps = startup.dependenciesByName();
            latches.put(name(startup), new CountDownLatch(deps == null ? 0 : deps.size()));
            if (deps != null) {
                for (String dep : deps) {
                    children.computeIfAbsent(dep, k -> new ArrayList<>()).add(name(startup));
                }
            }
            if (!startup.callCreateOnMainThread() && startup.waitOnMainThread()) {
                needAwait++;
            }
        }
        awaitLatch = new CountDownLatch(needAwait);
        long mainStart = SystemClock.uptimeMillis();
        for (AndroidStartup<?> startup : sorted) {
            if (!startup.callCreateOnMainThread()) {
                POOL.execute(() -> run(startup, latches, children));
            }
        }
        for (AndroidStartup<?> startup : sorted) {
            if (startup.callCreateOnMainThread()) {
                run(startup, latches, children);
            }
        }
        mainThreadCost = SystemClock.uptimeMillis() - mainStart;
        return this;
    }

    /** Waits for the tasks off the main thread that block the start, up to the await timeout. */
    public void await() {
        if (awaitLatch == null) {
            throw new IllegalStateException("must be called after start()");
        }
        try {
            if (!awaitLatch.await(config.getAwaitTimeout(), TimeUnit.MILLISECONDS)) {
                log("await timed out after " + config.getAwaitTimeout() + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void run(AndroidStartup<?> startup, Map<String, CountDownLatch> latches,
                     Map<String, List<String>> children) {
        String name = name(startup);
        try {
            latches.get(name).await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        CostTimesModel cost = new CostTimesModel(name, startup.callCreateOnMainThread(),
                startup.waitOnMainThread(), SystemClock.uptimeMillis());
        try {
            // The value create returns is dropped here, so dependents never receive it; the
            // library keeps each result in its cache and passes it to dependents.
            startup.create(context);
        } finally {
            cost.setEndTime(SystemClock.uptimeMillis());
            costTimes.add(cost);
            log(name + " ran on " + Thread.currentThread().getName() + " in "
                    + (cost.getEndTime() - cost.getStartTime()) + " ms");
            List<String> next = children.get(name);
            if (next != null) {
                for (String child : next) {
                    latches.get(child).countDown();
                }
            }
            if (!startup.callCreateOnMainThread() && startup.waitOnMainThread()) {
                awaitLatch.countDown();
            }
            if (remaining.decrementAndGet() == 0 && config.getListener() != null) {
                config.getListener().onCompleted(mainThreadCost, new ArrayList<>(costTimes));
            }
        }
    }

    /** Dependencies before dependents; otherwise the order given. A missing or circular one throws. */
    private static List<AndroidStartup<?>> sort(List<AndroidStartup<?>> list) {
        Map<String, AndroidStartup<?>> byName = new LinkedHashMap<>();
        for (AndroidStartup<?> startup : list) {
            byName.put(name(startup), startup);
        }
        Map<String, Integer> inDegree = new HashMap<>();
        Map<String, List<String>> children = new HashMap<>();
        for (AndroidStartup<?> startup : byName.values()) {
            List<String> deps = startup.dependenciesByName();
            inDegree.put(name(startup), deps == null ? 0 : deps.size());
            if (deps != null) {
                for (String dep : deps) {
                    if (!byName.containsKey(dep)) {
                        throw new IllegalStateException(dep + " is not registered, but "
                                + name(startup) + " depends on it");
                    }
                    children.computeIfAbsent(dep, k -> new ArrayList<>()).add(name(startup));
                }
            }
        }
        Deque<String> ready = new ArrayDeque<>();
        for (String name : byName.keySet()) {
            if (inDegree.get(name) == 0) ready.add(name);
        }
        List<AndroidStartup<?>> result = new ArrayList<>();
        while (!ready.isEmpty()) {
            String name = ready.poll();
            result.add(byName.get(name));
            List<String> next = children.get(name);
            if (next == null) continue;
            for (String child : next) {
                int left = inDegree.get(child) - 1;
                inDegree.put(child, left);
                if (left == 0) ready.add(child);
            }
        }
        if (result.size() != byName.size()) {
            throw new IllegalStateException("startup tasks depend on each other in a circle");
        }
        return result;
    }

    private static String name(AndroidStartup<?> startup) {
        return startup.getClass().getName();
    }

    private void log(String message) {
        // Every level except NONE logs here, ERROR included; in the library, ERROR keeps only the
        // error messages.
        if (config.getLoggerLevel() != LoggerLevel.NONE) {
            Log.d(TAG, message);
        }
    }

    public static class Builder {
        private final List<AndroidStartup<?>> startupList = new ArrayList<>();
        private StartupConfig config;

        public Builder addStartup(AndroidStartup<?> startup) {
            startupList.add(startup);
            return this;
        }

        public Builder addAllStartup(List<AndroidStartup<?>> list) {
            startupList.addAll(list);
            return this;
        }

        public Builder setConfig(StartupConfig config) {
            this.config = config;
            return this;
        }

        public StartupManager build(Context context) {
            return new StartupManager(context, startupList,
                    config != null ? config : new StartupConfig.Builder().build());
        }
    }
}
