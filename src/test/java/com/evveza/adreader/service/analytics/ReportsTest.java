/*
 * Checks that the app's report requests reach the server, including requests first made while the
 * server could not be reached. The class reserves a free port and points the host property at it
 * while nothing listens there. Only partway through the test does it start the stub server on that
 * same port, so early sends fail and later retries can land. The test then runs the splash, the
 * main screen and the reader in turn. Each time it polls the server's recorded reports by path
 * with waitFor, which moves the main looper a second of app time per round.
 */
package com.evveza.adreader.service.analytics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.common.net.ServerHost;
import com.gallatec.multi.MultiDataManager;

import stubserver.StubServer;

/**
 * The BI reports of a start: the startup tasks have run, the activation and login reports that
 * failed while the server was away are sent again by the retry queue, the app going to the
 * background sends the session's valid report, and a chapter read sends the read report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportsTest {

    /**
     * Picked once and used twice: first as an address where nothing answers, later as the stub
     * server's port.
     */
    private static int port;
    private static StubServer server;

    /** The app starts with its server away: the host setting names a port nothing listens on. */
    @BeforeClass
    public static void serverAway() throws Exception {
        // The socket is closed as soon as its port is known, which leaves the port free for the
        // server to take later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        // server is still null if the test failed before starting it.
        if (server != null) server.stop();
    }

    @Test
    public void startReportsReachTheServerAndFailedOnesAreSentAgain() throws Exception {
        // MMKvInitStartUp ran before the application: the multi store has its handler.
        assertNotNull(MultiDataManager.INSTANCE.getHandler());
        // The splash starts the SDKs: the activation and login reports go out and fail while the
        // server is away.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A condition that never holds simply runs three seconds of app time, so the first reports
        // go out and fail.
        waitFor(() -> false, 3);
        // Same port the app was given at startup, so the retry queue's next sends now reach a
        // listener.
        server = StubServer.start(port);
        assertTrue("activation not sent again", waitFor(() -> !server.reports("/api/activate/create.do").isEmpty(), 60));
        assertTrue("login not sent again", waitFor(() -> !server.reports("/api/login/create.do").isEmpty(), 60));
        // The splash is torn down before the main screen is built, so only one screen is in play
        // for the session report.
        splash.pause().stop().destroy();

        // pause() right after setup stands for the app leaving the foreground, which is what sends
        // the session report.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertTrue("no session report", waitFor(() -> !server.reports("/api/valid/create.do").isEmpty(), 30));

        // A chapter reached in the reader is reported with its book and chapter.
        if (BookShelfManager.getInstance().getBookItem(10003) == null) {
            // BookShelfManager is a singleton whose shelf may already hold book 10003, so the book
            // is added only when it is missing.
            BookInfo info = new BookInfo();
            info.setSiteBookID(10003);
            BookShelfManager.getInstance().addBook(info, 10004, true, false, true);
        }
        // opened at its text (a shelf book's first chapter opens on its cover page, where "next" stays)
        Intent read = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("keyBookId", "10003")
                .putExtra("keyAutoOpenBook", "TRUE");
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        waitFor(() -> false, 3);
        // The report the assertion waits for must name book 10003 and chapter 10005, reached by
        // this tap.
        reader.findViewById(R.id.next_chapter).performClick();
        assertTrue("no chapter-read report", waitFor(() -> server.reports("/api/read/create.do").stream()
                .anyMatch(r -> r.contains("\"bookId\":10003") && r.contains("\"chapterId\":10005")), 30));
    }

    /** Runs the main looper on, a second of app time at a time, until the condition holds. */
    private static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The condition is checked before each step, so one already true costs no time. It is
        // checked once more after the last step. The 100 ms real sleep lets network and server
        // threads move between steps.
        for (int i = 0; i < seconds; i++) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
