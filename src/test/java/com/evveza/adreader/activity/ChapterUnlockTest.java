/*
 * Drives the reader through a fee chapter under Robolectric, against a stub server that is started
 * once for the class and whose base URL reaches the app through a system property. open puts the
 * book on the shelf at a given chapter and builds the activity. loader pulls the private page
 * loader out by reflection, and text joins the current page's lines so the test can check what is
 * on screen. The single test pages forward to the fee chapter's unlock panel and checks the
 * recharge route. It then earns coins from the reading-time task, unlocks the chapter, and checks
 * the balance left on the next fee chapter.
 */
package com.evveza.adreader.activity;

import static com.evveza.adreader.PersonalTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.recharge.RechargeActivity;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.read.readPage.paging.PageBlock;
import com.evveza.adreader.ui.read.readPage.paging.PageLine;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.ServerHost;

import stubserver.StubServer;

/**
 * A fee chapter in the reader: its unlock panel offers the recharge while the coins fall short;
 * with the coins of a read-time reward it unlocks with them, the balance goes down and the text
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterUnlockTest {
    /**
     * Shared by the whole class: set in startServer and stopped in stopServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the stub server pick any free port, so its real address is known only from
        // getBaseUrl on the next line.
        server = StubServer.start(0);
        // This must run before the first activity is built, because ServerHost.PROPERTY is how the
        // stub server's address reaches the app.
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Reads ReadActivity's private pageLoader field by reflection; a renamed field makes this
     * throw NoSuchFieldException.
     */
    static PageLoader loader(ReadActivity activity) throws Exception {
        Field f = ReadActivity.class.getDeclaredField("pageLoader");
        f.setAccessible(true);
        return (PageLoader) f.get(activity);
    }

    /**
     * Joins every line of the current page with no separator, so startsWith sees the chapter
     * heading run straight into the body. A null current page throws here.
     */
    static String text(PageLoader loader) {
        StringBuilder text = new StringBuilder();
        for (PageLine line : loader.getCurrentPage().lines) text.append(line.text);
        return text.toString();
    }

    /** Opens the book at the chapter as the shelf does. */
    static ReadActivity open(int bookId, int chapterId) {
        BookInfo info = new BookInfo();
        info.setSiteBookID(bookId);
        // The book must be on the shelf before the activity starts, because the intent below
        // carries only the book id.
        BookShelfManager.getInstance().addBook(info, chapterId, true, false, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("keyBookId", "" + bookId).putExtra("keyAutoOpenBook", "TRUE");
        // setup runs create, start, resume and visible, so the returned activity is already laid
        // out.
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    @Test
    public void feeChapterOffersRechargeThenUnlocksWithEarnedCoins() throws Exception {
        // Book 10001 opens at chapter 10003, the last free one, so that paging on leads into fee
        // chapter 10004.
        ReadActivity activity = open(10001, 10003);
        PageLoader loader = loader(activity);
        // Found once, but its children are looked up again at each use, because the coin rows
        // exist only after the paying page is laid out.
        View panel = activity.findViewById(R.id.chapter_paying);
        // Paged on from the last free chapter: the preloaded fee chapter is its unlock panel.
        waitFor("timed out", () -> loader.getChapterIndex() == 10003);
        PageView pageView = activity.findViewById(R.id.read_view);
        // At most five turns while the loader is still on 10003. Each pass sleeps so the network
        // threads can answer, then runs 300 ms of main-looper time so their callbacks land. The
        // bound stops a chapter that never advances from looping forever; the assertion below then
        // fails instead.
        for (int i = 0; i < 5 && loader.getChapterIndex() == 10003; i++) {
            pageView.hasNextPage();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Waits for a PAGE_TYPE_4 page, which this test treats as the fee chapter's page, and for
        // the coin-not-enough row to be inflated, so its visibility can be read.
        waitFor("timed out", () -> loader.getCurrentPage() != null && loader.getCurrentPage().type == PageBlock.PAGE_TYPE_4
                && panel.findViewById(R.id.ll_coin_not_enough) != null);
        assertEquals(10004, loader.getChapterIndex());
        // With no coins yet, the shortfall row shows and the buy button is hidden, so the panel's
        // only route is recharge.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_coin_not_enough).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.tv_buy_btn).getVisibility());
        panel.findViewById(R.id.sfl_go2recharge).performClick();
        // getNextStartedActivity pops one intent from the queue, so this checks the first activity
        // started after the click.
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // 40 coins for half an hour's reading; a chapter costs 30.
        boolean[] paid = new boolean[1];
        // A one-element array because the anonymous listener can only write to an effectively
        // final variable. paid turns true only for response code 0; onFailure leaves it false, so
        // the waitFor below times out rather than passing.
        ReadApi.instance().requestDailyReadTimeTask(activity, "3", new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                paid[0] = response.getCode() == 0;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor("timed out", () -> paid[0]);
        // Reopens chapter 10004 so its panel is shown again after the reward; the wait holds until
        // the buy button becomes visible.
        loader.openChapterAt(10004, true);
        waitFor("timed out", () -> panel.findViewById(R.id.tv_buy_btn).getVisibility() == View.VISIBLE);
        assertEquals("Balance: 40 coins", ((TextView) panel.findViewById(R.id.paying_balance2)).getText().toString());

        // Buying turns the page into PAGE_TYPE_1, a text page, still in chapter 10004, whose text
        // starts with its heading.
        panel.findViewById(R.id.tv_buy_btn).performClick();
        waitFor("timed out", () -> loader.getCurrentPage() != null && loader.getCurrentPage().type == PageBlock.PAGE_TYPE_1);
        assertEquals(10004, loader.getChapterIndex());
        assertTrue(text(loader).startsWith("Chapter 3"));
        // Auto-buy (ticked on the panel) can't pay the next one: its panel shows what is left.
        loader.openChapterAt(10005, true);
        waitFor("timed out", () -> loader.getChapterIndex() == 10005 && loader.getCurrentPage() != null && loader.getCurrentPage().type == PageBlock.PAGE_TYPE_4);
        // 40 coins minus the 30 paid for chapter 10004 leaves 10.
        assertEquals("Balance: 10 coins", ((TextView) panel.findViewById(R.id.paying_balance2)).getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_coin_not_enough).getVisibility());
    }
}
