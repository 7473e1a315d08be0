package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;

import java.lang.reflect.Method;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start: the launcher intent goes through the splash to MainActivity, and evveza://tab/NAME
 * links and taps on the tab bar switch MainActivity's tabs. Skipped while the start's classes are
 * not all in the build.
 */
@RunWith(StartTest.Runner.class)
public class StartTest {

    /**
     * Robolectric's runner; while the manifest's Application class is not in the build (Robolectric
     * cannot start without it), the tests are reported as skipped.
     */
    public static class Runner extends org.junit.runner.Runner {
        private final Class<?> testClass;
        private final org.junit.runner.Runner robolectric;

        public Runner(Class<?> testClass) throws InitializationError {
            this.testClass = testClass;
            robolectric = inBuild("com.evveza.adreader.activity.EvveZaApplication")
                    ? new RobolectricTestRunner(testClass) : null;
        }

        @Override
        public Description getDescription() {
            if (robolectric != null) {
                return robolectric.getDescription();
            }
            Description suite = Description.createSuiteDescription(testClass);
            for (Method method : testClass.getMethods()) {
                if (method.isAnnotationPresent(Test.class)) {
                    suite.addChild(Description.createTestDescription(testClass, method.getName()));
                }
            }
            return suite;
        }

        @Override
        public void run(RunNotifier notifier) {
            if (robolectric != null) {
                robolectric.run(notifier);
                return;
            }
            for (Description test : getDescription().getChildren()) {
                notifier.fireTestIgnored(test);
            }
        }
    }

    private static final String MAIN = "com.evveza.adreader.ui.main.MainActivity";
    private static final String JSON_UTIL = "com.evveza.adreader.util.JsonUtil";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static boolean inBuild(String... names) {
        try {
            for (String name : names) {
                Class.forName(name);
            }
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void launcherIntentReachesMainActivity() throws Exception {
        assumeTrue(inBuild("com.evveza.adreader.activity.SplashActivity", MAIN));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launch(launcher.setClassName(app, info.activityInfo.name));

        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && MAIN.equals(next.getComponent().getClassName())) {
                    started = next;
                }
            }
        }
        assertNotNull("the splash did not start MainActivity", started);
        FragmentActivity main = (FragmentActivity) launch(started).get();
        assertTrue(isShown(main, "bookshelf.BookShelfFragment"));
    }

    @Test
    public void tabLinkAndTabTapsSelectTheTab() throws Exception {
        assumeTrue(inBuild(MAIN, JSON_UTIL));
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> controller = launch(new Intent().setClassName(app, MAIN));
        FragmentActivity main = (FragmentActivity) controller.get();
        assertTrue(isShown(main, "bookshelf.BookShelfFragment"));

        // The app's router, as the pages and the shelf call it.
        Class.forName(JSON_UTIL).getMethod("openUrl", Context.class, String.class, String.class, String.class)
                .invoke(null, main, "evveza://tab/bookStore", "", "");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(MAIN, link.getComponent().getClassName());
        controller.newIntent(link);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isShown(main, "bookstore.BookStoreFragment"));
        assertFalse(isShown(main, "bookshelf.BookShelfFragment"));

        String[][] taps = {{"main_tab_selected", "bookselected.BookSelectedFragment"},
                {"main_tab_rank", "rankList.newversion.RankListFragment"},
                {"main_tab_personal", "personal.PersonalFragment"},
                {"main_tab_shelf", "bookshelf.BookShelfFragment"},
                {"main_tab_store", "bookstore.BookStoreFragment"}};
        for (String[] tap : taps) {
            main.findViewById(main.getResources().getIdentifier(tap[0], "id", main.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tap[0], isShown(main, tap[1]));
        }
    }

    private static boolean isShown(FragmentActivity activity, String fragment) {
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag("com.evveza.adreader.ui.main." + fragment);
        return found != null && found.isAdded() && !found.isHidden();
    }
}
