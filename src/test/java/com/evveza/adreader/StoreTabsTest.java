/*
 * Robolectric tests that drive the book store, the vault fragment and the rank screens against a
 * local stub server. The server is started once per class, and ServerHost.PROPERTY points the
 * app's requests at it. Each test waits with waitFor until expected titles are visible, then taps
 * them through tap. tap climbs to a clickable parent and drains the main looper. assertDetailOf
 * then checks the next started activity and its book extra. shown does a depth-first search of
 * visible text views. The no-network test moves the property away and restores it in a finally
 * block, so later tests still reach the stub server.
 */
package com.evveza.adreader;

import static com.evveza.adreader.PersonalTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.BookRankListActivity;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.RankListActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.bookselected.BookSelectedFragment;
import com.evveza.common.net.ServerHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


import stubserver.StubServer;

/**
 * The book store, the book vault and the rank lists: each lists the server's books (by channel,
 * by category, by rank), a second channel or category shows other books, and a tapped book opens
 * its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class StoreTabsTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The base URL is read back from the server instead of being fixed, and it is passed to
        // the app below.
        server = StubServer.start(0);
        // Set before any activity is built, so the app's requests go to the stub server.
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void storeShowsChannelsAndASecondChannelsBooksOpenTheirDetail() throws Exception {
        Activity store = Robolectric.buildActivity(BookStorePageActivity.class).setup().get();
        View root = store.getWindow().getDecorView();
        // Waits for both a book of the default channel and the "girl" channel label before
        // tapping.
        waitFor("timed out", () -> shown(root, "Crown of Ash") != null && shown(root, "girl") != null);
        // Switching channel must replace the list with that channel's books, which the next wait
        // checks.
        tap(shown(root, "girl"));
        waitFor("timed out", () -> shown(root, "Summer at Larkspur Bay") != null);
        tap(shown(root, "Summer at Larkspur Bay"));
        assertDetailOf(10004);
    }

    /** Opened with a book (the home screen of app modes 2 and 3), the store opens it in the reader once, not again when it turns. */
    @Test
    public void storeOpenedWithABookOpensItInTheReaderOnceAcrossARecreate() {
        Application app = RuntimeEnvironment.getApplication();
        // The book id is passed as a String extra.
        Intent intent = new Intent(app, BookStorePageActivity.class).putExtra("keyBookId", "10004");
        ActivityController<BookStorePageActivity> store = Robolectric.buildActivity(BookStorePageActivity.class, intent).setup();
        // getNextStartedActivity removes the intent it returns from the queue. This keeps the
        // check after recreate limited to new starts.
        assertEquals(ReadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        store.recreate();
        // Null means the recreated store started nothing more, so the book was opened only once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void vaultListsBooksByCategory() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow builds the fragment's view at once, so the view search below can find its
        // rows.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BookSelectedFragment.newInstance(false, "", "", "main")).commitNow();
        View root = host.getWindow().getDecorView();
        waitFor("timed out", () -> shown(root, "Crown of Ash") != null);
        // The Romance book must be absent before the category switch, so its later appearance
        // shows the switch worked.
        assertTrue(shown(root, "Summer at Larkspur Bay") == null);
        // A pull-up at the end of the category's first page loads the next one.
        RecyclerView list = root.findViewById(R.id.book_store_item_recyclerview);
        // The count before loading more is kept so that growth can be checked.
        int count = list.getAdapter().getItemCount();
        ((SmartRefreshLayout) root.findViewById(R.id.book_store_refreshLayout)).autoLoadMore();
        waitFor("timed out", () -> list.getAdapter().getItemCount() > count);
        tap(shown(root, "Romance"));
        waitFor("timed out", () -> shown(root, "Summer at Larkspur Bay") != null);
        tap(shown(root, "Summer at Larkspur Bay"));
        assertDetailOf(10004);
    }

    @Test
    public void rankScreenListsBooksByRankAndOpensTheirDetail() throws Exception {
        Activity rank = Robolectric.buildActivity(BookRankListActivity.class).setup().get();
        View root = rank.getWindow().getDecorView();
        waitFor("timed out", () -> shown(root, "Top Rated") != null && shown(root, "Crown of Ash") != null);
        tap(shown(root, "Top Rated"));
        waitFor("timed out", () -> shown(root, "Letters to Juniper Street") != null);
        tap(shown(root, "Letters to Juniper Street"));
        assertDetailOf(10003);
    }

    /**
     * RankListActivity: the section's books, a load at the end of the list that adds the next
     * page, and a tapped row opens its detail.
     */
    @Test
    public void sectionRankListLoadsMoreAtTheEndAndOpensDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankListActivity.class)
                .putExtra(RankListActivity.SECTION_ID, 1).putExtra(RankListActivity.TITLE, "Most Read");
        RankListActivity activity = Robolectric.buildActivity(RankListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_rank_list);
        waitFor("timed out", () -> list.getAdapter().getCount() > 0);
        int count = list.getAdapter().getCount();
        // Calls the activity's load-more handler directly with its own refresh layout.
        activity.onLoadMore((SmartRefreshLayout) activity.findViewById(R.id.rank_list_refreshLayout));
        waitFor("timed out", () -> list.getAdapter().getCount() > count);
        // A click on row 0 with no view is enough for the list's item click listener.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * With the server down the store shows the no-network view; a tap on it once the server is
     * back loads the channels.
     */
    @Test
    public void storeWithoutServerShowsNoNetworkAndRetriesOnTap() throws Exception {
        // Points the host at an address where the stub server is not listening, so the store's
        // first load fails.
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:9");
        Activity store;
        View noNet;
        try {
            store = Robolectric.buildActivity(BookStorePageActivity.class).setup().get();
            noNet = store.findViewById(R.id.view_no_net_layout);
            waitFor("timed out", () -> noNet.getVisibility() == View.VISIBLE);
        } finally {
            // Restored before the retry tap, and also restored if the wait above fails.
            System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
        }
        View root = store.getWindow().getDecorView();
        // The failed load must not show any books.
        assertTrue(shown(root, "Crown of Ash") == null);
        // The tap on the no-network view retries the load, now against the stub server.
        noNet.performClick();
        waitFor("timed out", () -> shown(root, "Crown of Ash") != null);
        assertEquals(View.GONE, noNet.getVisibility());
    }

    private static void assertDetailOf(int bookId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is used as the failure message, so a mismatch shows what was actually sent.
        assertTrue(next.getStringExtra("KEY_BOOK_INFO"), next.getStringExtra("KEY_BOOK_INFO").startsWith("book_id=" + bookId));
    }

    /** The shown text view with this text. */
    private static View shown(View view, String text) {
        // A view that is not VISIBLE stops the search of its whole subtree, so text inside a
        // hidden parent is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Needs an exact match of the full text, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth first, and the first match is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view or the nearest parent that takes clicks. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // When no ancestor has a click listener, the loop ends at the root and the root is
        // clicked.
        view.performClick();
        // Runs what the click posted to the main looper, such as an activity start, before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
