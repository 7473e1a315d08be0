/*
 * Drives the splash screen under Robolectric against a stub server. The class starts the server on
 * a free port and names it through the host property, so the app's calls reach it. Before each
 * test the app is put in a later start: the first-start flag is off, a block config is cached and
 * the VIP end date is at the epoch, which the VIP test moves a day ahead. Both tests advance the
 * main looper in short slices, with a real sleep between them for the server's replies, and read
 * started activities and dialogs from Robolectric's shadows.
 */
package com.evveza.adreader.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.common.net.ServerHost;
import com.evveza.common.database.DefaultKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;

/**
 * A later start (not the first, privacy agreed, the reader's block config stored): the splash shows
 * the server's app-open ad over itself and opens the main screen once the ad is closed; a VIP
 * user's splash shows no ad and goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class SplashAdTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Set once for the class, before any test builds an activity, so every request the app
        // makes goes to this stub.
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void laterStart() {
        Application app = RuntimeEnvironment.getApplication();
        DefaultKV.getInstance(app).putValue("app_first_start", false);
        CacheManager.getInstance().saveBlockConfig(new UserReadCfg.BlockCfgBean());
        // The epoch is an end date long past, so the user is not VIP here; the VIP test replaces
        // it with a future date.
        AppStateStore.setUserVipEndDate(new Date(0));
    }

    @Test
    public void splashShowsItsAdThenTheMainScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // ad stays null until a dialog is both present and showing. The loop allows 400 rounds of
        // 10 ms app time, 4 s in all, and each round also sleeps briefly in real time.
        Dialog ad = null;
        // Small steps: the splash's own 3 s timer must not outrun the server's real-time answers.
        for (int i = 0; i < 400 && ad == null; i++) {
            idle(10);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) ad = d;
        }
        assertNotNull("no splash ad", ad);
        View page = ad.getWindow().getDecorView();
        assertNotNull(find(page, "Ad"));
        // Ten seconds of app time is far past the splash's 3 s timer, so an unstarted main screen
        // shows the splash waits on its ad.
        idle(10000);
        assertNull("the splash went on under its ad", mainStarted());
        // The close control is found by its exact text, and tapping it is what lets the splash go
        // on.
        find(page, "Close").performClick();
        idle(500);
        assertNotNull(mainStarted());
    }

    @Test
    public void vipSplashShowsNoAd() {
        AppStateStore.setUserVipEndDate(new Date(System.currentTimeMillis() + 86_400_000L));
        assertTrue(AppStateStore.isVipActive());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = null;
        // Up to 100 rounds of 100 ms, ten seconds of app time, until a MainActivity start is seen.
        for (int i = 0; i < 100 && main == null; i++) {
            idle(100);
            main = mainStarted();
        }
        assertNotNull(main);
        // No dialog was created at all during the start, so no ad was offered.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Drains Robolectric's queue of started activities until a MainActivity intent appears. Other
     * intents are consumed on the way and are lost, and null means no main-screen start has
     * happened since the last drain.
     */
    private static Intent mainStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    /** Idles the main looper and lets the server's answers (real time) come in. */
    private static void idle(long ms) {
        // idleFor moves the looper clock forward and runs whatever falls due. The real 20 ms sleep
        // then gives server threads time to answer before the next slice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search through the view tree for the first TextView whose text equals the given
     * string exactly; returns null when nothing matches.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
