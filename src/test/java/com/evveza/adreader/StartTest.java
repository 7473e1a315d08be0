/*
 * Tests the app's start and MainActivity's tab switching against a stub server. The splash test
 * runs the looper until the splash starts MainActivity, builds MainActivity from that intent and
 * checks that the bookshelf fragment shows. The tab test delivers a tab link as a new intent, then
 * taps each tab in turn. isShown identifies a tab's fragment by a tag formed from its class name
 * under the ui.main package.
 */
package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.annotation.Config;

import java.time.Duration;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.net.ServerHost;

import stubserver.StubServer;

/**
 * The start: the splash goes on to MainActivity with the bookshelf shown, and evveza://tab/NAME
 * links and taps on the tab bar switch MainActivity's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class StartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void splashReachesMainActivityWithTheShelf() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent started = null;
        // The loop makes up to 100 passes of 100 ms looper time, about ten seconds in all. Each
        // pass drains every recorded start, so intents for other activities are read and skipped.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // If MainActivity was started more than once, the last intent is kept.
                if (MainActivity.class.getName().equals(next.getComponent().getClassName())) started = next;
            }
        }
        assertNotNull("the splash did not start MainActivity", started);
        // Robolectric only records the start, so MainActivity is built here from the recorded
        // intent.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(isShown(main, "bookshelf.BookShelfFragment"));
    }

    @Test
    public void tabLinkAndTabTapsSelectTheTab() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(isShown(main, "bookshelf.BookShelfFragment"));

        // openUrl starts MainActivity with the link instead of switching tabs in place. The
        // recorded intent is then handed to the existing activity through newIntent.
        JsonUtil.openUrl(main, "evveza://tab/bookStore", "", "");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        controller.newIntent(link);
        // Idling lets the tab switch triggered by the new intent run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isShown(main, "bookstore.BookStoreFragment"));
        assertFalse(isShown(main, "bookshelf.BookShelfFragment"));

        String[][] taps = {{"main_tab_selected", "bookselected.BookSelectedFragment"},
                {"main_tab_rank", "rankList.newversion.RankListFragment"},
                {"main_tab_personal", "personal.PersonalFragment"},
                {"main_tab_shelf", "bookshelf.BookShelfFragment"}};
        // The taps end on the shelf tab, so the last check also proves the first tab can be shown
        // again.
        for (String[] tap : taps) {
            main.findViewById(main.getResources().getIdentifier(tap[0], "id", main.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tap[0], isShown(main, tap[1]));
        }
    }

    private static boolean isShown(FragmentActivity activity, String fragment) {
        Fragment found = activity.getSupportFragmentManager().findFragmentByTag("com.evveza.adreader.ui.main." + fragment);
        // A fragment found by its tag counts as shown only if it is also added and not hidden.
        return found != null && found.isAdded() && !found.isHidden();
    }
}
