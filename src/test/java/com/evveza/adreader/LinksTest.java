/*
 * Drives the app's entry points end to end under Robolectric, with HostApplication as the app and
 * HostLauncher's shadows as the home screen and shortcut service. A stub server is started once
 * for the class, and its base URL is set under ServerHost.PROPERTY before any test builds an
 * activity. Each test builds activities and then reads, in order, the activity intents the app
 * started, through next(). Empty loops drain stale intents before the step under test. waitFor
 * covers results the app reaches later, such as a fetched book detail, a posted widget broadcast
 * or a server request.
 */
package com.evveza.adreader;

import static com.evveza.adreader.LoginTest.bridge;
import static com.evveza.adreader.PersonalTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ShortcutActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ads.SplashAdTest;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.util.ReaderPrefs;
import com.evveza.adreader.view.webview.JsBridge;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.net.ServerHost;
import com.evveza.common.database.DefaultKV;

import stubserver.StubServer;

/**
 * The ways into the app's screens: a web page's bridge, evveza:// links, launcher shortcuts and
 * the desktop widget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {HostLauncher.class, HostLauncher.Shortcuts.class})
public class LinksTest {

    // Started once in startServer and stopped in stopServer; all tests share it and its recorded
    // requests.
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any activity exists, so every test's app is pointed at the stub's address.
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent next() {
        // Pops the oldest started activity intent not yet read, or returns null when none remain;
        // while (next() != null) empties that queue.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pageBridgeAddsToTheShelfReadsTheUserAndOpensTheShelf() throws Exception {
        // about:blank loads no content; only the bridge the page exposes is exercised.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(JsonUtil.KEY_URL, "about:blank");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        JsBridge js = bridge(page);
        // The bridge must report the same user id the app has stored.
        assertEquals(AppStateStore.getUserId(), js.getUserId());

        // The JSON describes a book with site id 10001; after the call, the shelf holds it under
        // that id.
        js.addToBookShelf("{\"siteBookID\":10001,\"name\":\"Crown of Ash\",\"chapterCount\":3}", 0, "web");
        assertNotNull(BookShelfManager.getInstance().getBookItem(10001));

        while (next() != null) ;
        // The queue was just emptied, so only intents started by gotoBookShelf are read below.
        js.gotoBookShelf();
        String tab = null;
        // Every intent started here must target MainActivity, and the last one carrying a tab
        // extra decides the tab checked below.
        for (Intent i; (i = next()) != null; ) {
            assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
            if (i.hasExtra(JsonUtil.KEY_MAIN_TAB)) tab = i.getStringExtra(JsonUtil.KEY_MAIN_TAB);
        }
        assertEquals("bookShelf", tab);
    }

    @Test
    public void linksOpenABooksDetailAndATab() throws Exception {
        // The main screen starts other activities during setup; they are drained before the links
        // are followed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (next() != null) ;
        // The book_id query parameter selects 10001, and the detail screen is then built from the
        // intent the link started.
        JsonUtil.openUrl(main, "evveza://bookStore/bookDetail?book_id=10001", "", "");
        Intent detail = next();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        BookDetailActivity screen = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        // The title shown is the one the stub serves for the book after setup, hence the wait.
        waitFor("the book's detail shows", () -> PersonalTest.shows(screen.getWindow().getDecorView(), "The Lantern Keeper"));

        // A tab link restarts MainActivity with the tab's name in the KEY_MAIN_TAB extra.
        JsonUtil.openUrl(main, "evveza://tab/welfare", "", "");
        Intent tab = next();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("welfare", tab.getStringExtra(JsonUtil.KEY_MAIN_TAB));
    }

    @Test
    public void aLinkToReadABookOnALaterStartOpensItInTheReader() throws Exception {
        // the shelf had its first start: it opens a link's book no more
        JsonUtil.putBoolean("obtain_builtin_book", true);
        // The controller is kept so a new intent can be delivered to the running activity.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        while (next() != null) ;
        Thread.sleep(1100); // the app opens no second book within a second of the last
        // what the splash hands on for evveza://bookStore/bookDetail?channelId=fb_ad_10005
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("intent_deep_link_path", "path_read").putExtra("intent_deep_link_book_id", "010005")
                .putExtra("intent_deep_link_chapter_id", "0"));
        // A one-element array lets the lambda keep the intent once next() returns it; later checks
        // reuse it instead of reading the queue again.
        Intent[] read = new Intent[1];
        waitFor("the reader starts", () -> read[0] != null || (read[0] = next()) != null);
        assertEquals(ReadActivity.class.getName(), read[0].getComponent().getClassName());
        // The link carried "010005" and the reader receives 10005; String.valueOf compares it
        // whatever type the extra holds.
        assertEquals("10005", String.valueOf(read[0].getExtras().get("keyBookId")));
        // Opening the link's book also puts it on the shelf.
        assertNotNull(BookShelfManager.getInstance().getBookItem(10005));

        // the link's start renews its channel with the server; the splash reads the answer without an error
        DefaultKV.getInstance(RuntimeEnvironment.getApplication()).putValue("app_first_start", false);
        // Error output is captured while the splash handles the server's answer, and the previous
        // stream is restored in finally.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("evveza://bookStore/bookDetail?channelId=fb_ad_10005"))).setup();
            // Waits up to 45000 until the stub has recorded a request to /api/deeplink/create.
            waitFor("the splash renews the link's channel", 45000, () -> !server.reports("/api/deeplink/create").isEmpty());
            // One more second gives the splash time to read the answer before the captured output
            // is checked.
            long answered = System.currentTimeMillis() + 1000;
            waitFor("the answer is read", () -> System.currentTimeMillis() > answered);
        } finally {
            System.setErr(err);
        }
        // Any captured error text naming SplashActivity fails the test, and that text becomes the
        // failure message.
        assertFalse(printed.toString(), printed.toString().contains("SplashActivity"));
    }

    @Test
    public void shortcutsAndTheWidgetOpenWhatTheyName() throws Exception {
        // Registers SplashActivity's manifest shortcuts on the shortcut manager before any label
        // is looked up.
        HostLauncher.readShortcuts(RuntimeEnvironment.getApplication(), new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // before the app has started, a shortcut goes through the splash with its type
        EvveZaApplication.isLaunch = false;
        // The Book store manifest shortcut, opened while isLaunch is false.
        Robolectric.buildActivity(ShortcutActivity.class, HostLauncher.shortcut("Book store")).setup();
        Intent splash = next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash must receive the shortcut's type as 4; -1 means the extra is missing.
        assertEquals(4, splash.getIntExtra("shortcut_bundle_type", -1));

        // reading a book makes it the last one read, and the reader pushes its shortcut
        String book = "10002";
        // Book 10002 is put on the shelf directly with the values the detail screen would use, so
        // the reader can open it without a network step.
        BookInfo info = (BookInfo) JsonUtil.fromJson("{\"siteBookID\":10002,\"name\":\"Summer at Larkspur Bay\"}", BookInfo.class);
        // at its first chapter, as the book's detail puts it on the shelf
        BookShelfManager.getInstance().addBook(info, 10003, true, false, true);
        Intent read = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("keyBookId", book);
        Robolectric.buildActivity(ReadActivity.class, read).setup();
        // The reader records the last book after setup returns, hence the wait.
        waitFor("the book is the last read", () -> book.equals(ReaderPrefs.getInstance().getLastBookId()));

        // on a later start (the shelf had its first), a shortcut goes on from the splash and the main
        // screen to what it names
        JsonUtil.putBoolean("obtain_builtin_book", true);
        // Each label takes the full cold path: shortcut activity, splash, main screen, then the
        // shortcut's target.
        for (String label : new String[]{"Continue reading", "Clear cache"}) {
            // Reset on every pass so each shortcut is handled as if the app had not started yet.
            EvveZaApplication.isLaunch = false;
            // Running two seconds of main-looper time lets posted work from the previous pass
            // finish before the queue is drained.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            while (next() != null) ;
            Robolectric.buildActivity(ShortcutActivity.class, HostLauncher.shortcut(label)).setup();
            // The splash is built from the intent ShortcutActivity started.
            Robolectric.buildActivity(SplashActivity.class, next()).setup();
            Intent[] main = new Intent[1];
            // The splash may show an ad dialog; clicking its Close lets the splash go on, and the
            // main-screen intent is kept in main[0] once it appears.
            waitFor(label + ": the splash opens the main screen", () -> {
                Dialog ad = ShadowDialog.getLatestDialog();
                View close = ad != null && ad.isShowing() ? SplashAdTest.find(ad.getWindow().getDecorView(), "Close") : null;
                if (close != null) close.performClick(); // the user closes the splash's ad
                return main[0] != null || (main[0] = next()) != null;
            });
            // The main screen, built from the splash's intent, is what starts the shortcut's
            // target.
            Robolectric.buildActivity(MainActivity.class, main[0]).setup();
            Intent opened = next();
            assertNotNull(label + " opens nothing", opened);
            if (label.equals("Clear cache")) {
                assertEquals(ClearCacheActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(ReadActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(book, opened.getStringExtra("keyBookId"));
                // The book is opened as a shelf book, not a temporary one.
                assertEquals("false", opened.getStringExtra("keyIsTmpBook"));
            }
        }
        // With isLaunch true, the shortcuts below go from ShortcutActivity straight to their
        // screens.
        EvveZaApplication.isLaunch = true;

        // the launcher's shortcuts by their labels, then the widget's types 7 and 8
        Object[] shortcuts = {"Book store", 7, 8, "Continue reading", "继续阅读《Summer at Larkspur Bay》", "Clear cache"};
        // Index-aligned with shortcuts; the package prefix is added in the assertion.
        String[] targets = {"ui.main.MainActivity", "ui.main.MainActivity", "ui.main.MainActivity",
                "activity.ReadActivity", "activity.ReadActivity", "ui.clearcache.ClearCacheActivity"};
        for (int n = 0; n < shortcuts.length; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Strings are looked up as launcher shortcuts by label, and integers become a
            // ShortcutActivity intent carrying that type, as the widget's buttons send.
            Intent shortcut = shortcuts[n] instanceof String ? HostLauncher.shortcut((String) shortcuts[n])
                    : new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("shortcut_bundle_type", (int) shortcuts[n]);
            Robolectric.buildActivity(ShortcutActivity.class, shortcut).setup();
            Intent started = next();
            assertEquals("shortcut " + shortcuts[n], "com.evveza.adreader." + targets[n], started.getComponent().getClassName());
            // Both reading shortcuts must open 10002, the last book read.
            if (targets[n].endsWith("ReadActivity")) assertEquals(book, started.getStringExtra("keyBookId"));
        }

        // the shelf asks once to pin the widget; the launcher adds it
        DefaultKV.getInstance(RuntimeEnvironment.getApplication()).putValue("key_desktop_widget_prompted", false);
        // Because key_desktop_widget_prompted was reset to false, this main screen asks the
        // launcher to pin the widget.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Pinning and its broadcasts run through posted work, so the test waits for the placed id.
        waitFor("the widget is added", () -> !HostLauncher.placed().isEmpty());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The widget has views only after the provider has handled the posted update.
        waitFor("the widget is drawn", () -> widgets.getViewFor(HostLauncher.placed().get(0)) != null);
        while (next() != null) ;
        View widget = widgets.getViewFor(HostLauncher.placed().get(0));
        // The history line reflects book 10002, which was added at its first chapter.
        assertEquals("Last read: chapter 1", ((android.widget.TextView) widget.findViewById(R.id.tv_read_history)).getText().toString());
        widget.findViewById(R.id.ll_benefit_container).performClick();
        // The benefit area starts the same type 7 that the shortcut loop used.
        assertEquals(7, next().getIntExtra("shortcut_bundle_type", -1));
        widget.findViewById(R.id.ll_book_container).performClick();
        Intent tap = next();
        assertEquals(ShortcutActivity.class.getName(), tap.getComponent().getClassName());
        // The book area sends type 9, with the book id under key_book_id instead of keyBookId.
        assertEquals(9, tap.getIntExtra("shortcut_bundle_type", -1));
        assertEquals(book, tap.getStringExtra("key_book_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tap's intent, handed to ShortcutActivity, completes the route to the reader.
        Robolectric.buildActivity(ShortcutActivity.class, tap).setup();
        Intent reader = next();
        assertEquals(ReadActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(book, reader.getStringExtra("keyBookId"));
    }
}
