/*
 * Drives the book detail, search and reading-history screens under Robolectric against a stub
 * server that is started once for the class. Each test builds its activity from an intent and runs
 * the main looper with settle so that loaded data and posted work arrive. It then finds views by
 * text or resource name and taps them with the helpers imported from ShelfTest. The server's base
 * URL is set as the ServerHost system property before any test runs, and the titles and ids
 * asserted here are expected from that server's data.
 */
package com.evveza.adreader.ui;

import static com.evveza.adreader.ui.ShelfTest.find;
import static com.evveza.adreader.ui.ShelfTest.id;
import static com.evveza.adreader.ui.ShelfTest.nextStarted;
import static com.evveza.adreader.ui.ShelfTest.settle;
import static com.evveza.adreader.ui.ShelfTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.common.net.ServerHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Book detail (info, add to shelf, read), search (title, author, empty, history), reading history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class DetailSearchHistoryTest {

    /**
     * Shared by every test in the class; startServer creates it and stopServer ends it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        // Published as a system property, so code outside the test can read the server's address
        // without holding a reference to server.
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test; the system property set above is left in place.
        server.stop();
    }

    @Test
    public void detailShowsTheBookAddsItAndOpensTheReader() throws Exception {
        // The screen takes its book as a query-like string in KEY_BOOK_INFO, here book_id=10002.
        Activity detail = Robolectric.buildActivity(BookDetailActivity.class, new Intent()
                .putExtra(BookDetailActivity.KEY_BOOK_INFO, "book_id=10002")).setup().get();
        // settle(2000) runs 20 steps of 100 ms of looper time, each with a 20 ms real sleep, so
        // work on other threads can post its results.
        settle(2000);
        android.view.View root = detail.getWindow().getDecorView();
        assertNotNull(find(root, "Crown of Ash"));
        assertNotNull(find(root, "Dorian Vale"));
        assertNotNull(find(root, "The youngest prince of a fallen kingdom must win back a throne that was burned to the ground."));
        // find matches the whole text of a TextView, so any change in the wording or the count
        // fails here.
        assertNotNull(find(root, "Ongoing: 4"));
        // tap climbs to the nearest ancestor with a click listener, so the label's id is enough
        // even when a parent handles the click.
        tap(id(detail, "tv_add_shelf"));
        // The add is checked on the shelf manager directly rather than through the screen.
        assertTrue(BookShelfManager.getInstance().isOnShelf(10002));
        tap(id(detail, "tv_start_read"));
        // nextStarted skips earlier started intents until a ReadActivity one appears; the extra
        // goes through toString, so its stored type does not matter.
        assertEquals("10002", nextStarted("ReadActivity").getExtras().get("keyBookId").toString());
    }

    @Test
    public void aDetailLinkWithoutABookShowsTheNoContentPageAndBackLeaves() throws Exception {
        // "null" stands where a book id would be, followed by another parameter, so there is no
        // book to load.
        Activity detail = Robolectric.buildActivity(BookDetailActivity.class, new Intent()
                .putExtra(BookDetailActivity.KEY_BOOK_INFO, "null&trace=link")).setup().get();
        // A shorter wait than in the detail test, because only the empty page has to appear.
        settle(500);
        assertTrue(id(detail, "view_no_content_layout").isShown());
        // Back on the empty page must finish the activity rather than leave it open.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void searchFindsByTitleAndAuthorRefusesEmptyAndKeepsHistory() throws Exception {
        // The keyword extra runs a search as the page opens, and it becomes the older history
        // entry.
        Activity search = Robolectric.buildActivity(SearchPageActivity.class, new Intent()
                .putExtra("keyword", "Crown")).setup().get();
        settle(1500);
        // Searching only under search_container keeps the match to the result list.
        assertNotNull(find(id(search, "search_container"), "Crown of Ash"));

        EditText input = (EditText) id(search, "search_et");
        // A second search, by author, must replace the first results rather than add to them, as
        // the next two asserts check.
        input.setText("Rosa Keating");
        tap(id(search, "search_tv"));
        settle(1500);
        assertNotNull(find(id(search, "search_container"), "Summer at Larkspur Bay"));
        assertNull(find(id(search, "search_container"), "Crown of Ash"));

        // A blank query is refused, so the previous results stay and nothing is added to history.
        input.setText("  ");
        tap(id(search, "search_tv"));
        settle(500);
        assertNotNull(find(id(search, "search_container"), "Summer at Larkspur Bay"));
        // History is newest first and holds only the two real queries; a stored blank entry would
        // shift these indexes.
        String[] history = AppStateStore.getUserSearchHistoryArray();
        assertEquals("Rosa Keating", history[0]);
        assertEquals("Crown", history[1]);
    }

    @Test
    public void readingHistoryListsNewestFirstAndDeletes() throws Exception {
        // The main screen is set up and run for 3000 ms before any reader opens.
        Robolectric.buildActivity(com.evveza.adreader.ui.main.MainActivity.class).setup();
        settle(3000);
        // 10003 is read before 10004, so 10004, Summer at Larkspur Bay, is the newest entry and
        // the later assert expects it in the first row.
        for (String bookId : new String[]{"10003", "10004"}) {
            org.robolectric.android.controller.ActivityController<ReadActivity> reader =
                    Robolectric.buildActivity(ReadActivity.class, new Intent().putExtra("keyBookId", bookId)).setup();
            settle(2500);
            // Pausing and stopping ends the visit as leaving the screen would; the reader is not
            // destroyed.
            reader.pause().stop();
        }
        org.robolectric.android.controller.ActivityController<ReadHistoryActivity> controller =
                Robolectric.buildActivity(ReadHistoryActivity.class, new Intent().putExtra("tabIsHide", "false")).setup();
        Activity history = controller.get();
        settle(1500);
        android.view.View list = id(history, "rl_book_list");
        assertNotNull(find(list, "Letters to Juniper Street"));
        // The cast lets the first child, the top row, be checked for the newest book.
        android.view.ViewGroup rows = (android.view.ViewGroup) list;
        assertNotNull(find(rows.getChildAt(0), "Summer at Larkspur Bay"));

        deleteInManageMode(history, list, "Summer at Larkspur Bay");
        assertNull(find(list, "Summer at Larkspur Bay"));
        // Only the chosen row goes; the other book stays.
        assertNotNull(find(list, "Letters to Juniper Street"));

        // Turned: the restored page is the one that manage mode reaches.
        history = controller.recreate().get();
        settle(1500);
        // recreate gives a new activity, so the list must be looked up again; the old reference
        // belongs to the destroyed instance.
        list = id(history, "rl_book_list");
        deleteInManageMode(history, list, "Letters to Juniper Street");
        assertNull(find(list, "Letters to Juniper Street"));
    }

    /** Manage, the book's row, Delete and the dialog's confirm, as the user taps them. */
    private static void deleteInManageMode(Activity history, android.view.View list, String title) throws Exception {
        // Manage is searched across the whole window, since it need not lie inside the list.
        tap(find(history.getWindow().getDecorView(), "Manage"));
        tap(find(list, title));
        tap(id(history, "tv_book_delete"));
        // The confirm button has the resource name button_download and is looked up in the latest
        // dialog, so the Delete tap must have opened it.
        tap(ShadowDialog.getLatestDialog().findViewById(history.getResources().getIdentifier("button_download", "id", history.getPackageName())));
        // Lets the deletion's posted work finish before the caller checks the list.
        settle(500);
    }
}
