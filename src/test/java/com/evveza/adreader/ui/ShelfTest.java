/*
 * Runs the bookshelf tab of the main screen under Robolectric against a stub server, and provides
 * the settle, find, tap, id and nextStarted helpers that other UI tests import. Its single test
 * walks through one session in order. It loads the server's books, taps one to start the reader
 * and switches the display style. It then deletes everything in edit mode and checks that the
 * deletion survives a rebuilt activity and a reloaded shelf. Last, it feeds an imported .txt file
 * back to the shelf fragment as an activity result. Each step works on the shelf state that the
 * previous step left.
 */
package com.evveza.adreader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.localTxt.LocalFileEntity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragment;
import com.evveza.common.net.ServerHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.StubServer;

/** The bookshelf tab: the server's books, open and back, grid/list, delete kept over a restart, TXT import. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class ShelfTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed and the URL is read back from getBaseUrl, so no port is fixed here.
        server = StubServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Advances the main looper's clock in 100 ms steps up to ms, rounding up: settle(250) runs 3
     * steps, or 300 ms of looper time. The 20 ms real sleep in each step gives threads off the
     * main looper time to post their results.
     */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search for a TextView whose whole text equals text, returning the first one in
     * child order, or null; a partial match never counts.
     */
    static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Clicks where a user's touch would land: if the view has no click listener, the nearest
     * ancestor with one is clicked, and if none has one, the topmost View parent is. The main
     * looper is then idled so that work posted by the click runs before the next line. A null
     * view, such as find returns for missing text, throws NullPointerException.
     */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View id(Activity a, String name) {
        // The id is resolved by resource name at run time; getIdentifier gives 0 for an unknown
        // name.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    /**
     * Consumes started-activity intents in order and returns the first whose component class name
     * ends with activity, so callers can pass a simple class name. Intents before the match are
     * dropped for good, and null means no match was started.
     */
    static Intent nextStarted(String activity) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(activity)) return next;
        }
        return null;
    }

    @Test
    public void shelfShowsOpensSwitchesDeletesAndImports() throws Exception {
        // setup takes the activity through creation to a resumed, visible state, so the shelf
        // fragment is shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle(3000);
        BookShelfManager shelf = BookShelfManager.getInstance();
        // 10003 and 10004 are the shelf books that the later steps rely on.
        assertTrue(shelf.getShelfBookIds().contains(10003));
        assertTrue(shelf.getShelfBookIds().contains(10004));

        tap(find(main.getWindow().getDecorView(), "Summer at Larkspur Bay"));
        Intent read = nextStarted("ReadActivity");
        assertEquals("10004", read.getExtras().get("keyBookId").toString());

        TextView style = (TextView) id(main, "tv_shelf_style");
        String before = style.getText().toString();
        tap(style);
        // Only a change of label is checked, not which style is then shown.
        assertNotEquals(before, style.getText().toString());

        // Edit mode, then choose, delete and confirm; the asserts below show that both shelf books
        // are removed.
        tap(id(main, "tv_shelf_edit"));
        tap(id(main, "edit_menu_chose"));
        tap(id(main, "edit_menu_delete"));
        tap(ShadowDialog.getLatestDialog().findViewById(main.getResources().getIdentifier("button_download", "id", main.getPackageName())));
        settle(500);
        assertFalse(shelf.getShelfBookIds().contains(10003));
        assertFalse(shelf.getShelfBookIds().contains(10004));

        // A restart reads the shelf from the database again: the two books stay deleted.
        controller.pause().stop().destroy();
        // Without reload the singleton would keep its in-memory state, and the checks below would
        // say nothing about what was stored.
        shelf.reload();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(3000);
        assertFalse(shelf.getShelfBookIds().contains(10003));
        assertFalse(shelf.getShelfBookIds().contains(10004));

        // An imported .txt file comes back from LocalTxtActivity (request 31) and joins the shelf.
        File txt = new File(Environment.getExternalStorageDirectory(), "harbour.txt");
        // Creates the storage folder in the test's file system before the file is written.
        txt.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(txt)) {
            // The file is written and closed before the entity below reads its length and
            // modification time.
            out.write("Chapter 1 The Quay\nThe boats came in at dawn.\nChapter 2 Nets\nThey mended nets.\n".getBytes(StandardCharsets.UTF_8));
        }
        ArrayList<LocalFileEntity> list = new ArrayList<>();
        list.add(new LocalFileEntity(txt.getAbsolutePath(), txt.lastModified(), txt.getName(), txt.length()));
        // The shelf fragment is found with its class name as the tag.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(BookShelfFragment.class.getName());
        // The result goes straight to the fragment, bypassing the activity; the files travel under
        // the extra "list" and "page" as the string "1".
        fragment.onActivityResult(BookShelfFragment.REQUEST_LOCAL_BOOK, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("list", list).putExtra("page", "1"));
        settle(2000);
        int local = 0;
        // Imported books are told apart by id: the loop keeps the last shelf id of at least
        // 60000000, so local stays 0 when nothing was imported and the assert fails.
        for (int bookId : shelf.getShelfBookIds()) if (bookId >= 60000000) local = bookId;
        assertTrue("the imported book is not on the shelf", local >= 60000000);
        // The title shown is the file name without .txt.
        View title = find(main.getWindow().getDecorView(), "harbour");
        tap(title);
        assertEquals(String.valueOf(local), nextStarted("ReadActivity").getExtras().get("keyBookId").toString());
    }
}
