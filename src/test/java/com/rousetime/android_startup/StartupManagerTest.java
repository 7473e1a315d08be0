package com.rousetime.android_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.rousetime.android_startup.model.StartupConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The android-startup replacement: each task runs once, after the tasks it depends on, on the
 * thread it asks for; the listener is told once all have run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupManagerTest {
    static final List<String> ran = Collections.synchronizedList(new ArrayList<>());
    static final List<Boolean> onMain = Collections.synchronizedList(new ArrayList<>());

    abstract static class Task extends AndroidStartup<Void> {
        @Override
        public Void create(Context context) {
            ran.add(getClass().getSimpleName());
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
            return null;
        }
    }

    public static class First extends Task {
        public boolean callCreateOnMainThread() { return true; }
        public boolean waitOnMainThread() { return true; }
    }

    public static class Pooled extends Task {
        public boolean callCreateOnMainThread() { return false; }
        public boolean waitOnMainThread() { return false; }
        public List<String> dependenciesByName() { return Arrays.asList(First.class.getName()); }
    }

    public static class MainAfter extends Task {
        public boolean callCreateOnMainThread() { return true; }
        public boolean waitOnMainThread() { return true; }
        public List<String> dependenciesByName() { return Arrays.asList(First.class.getName()); }
    }

    @Test
    public void tasksRunOnceAfterTheirDependenciesOnTheirThreads() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        StartupConfig config = new StartupConfig.Builder().setAwaitTimeout(400)
                .setListener((cost, models) -> {
                    assertEquals(3, models.size());
                    done.countDown();
                }).build();
        // Declared with the dependents first: the manager still runs First before them.
        new StartupManager.Builder().setConfig(config)
                .addStartup(new MainAfter()).addStartup(new Pooled()).addStartup(new First())
                .build(RuntimeEnvironment.getApplication()).start().await();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(3, ran.size());
        assertEquals("First", ran.get(0));
        assertTrue(ran.containsAll(Arrays.asList("Pooled", "MainAfter")));
        assertTrue(onMain.get(0));
        assertTrue(onMain.get(ran.indexOf("MainAfter")));
        assertNotEquals(Boolean.TRUE, onMain.get(ran.indexOf("Pooled")));
    }
}
