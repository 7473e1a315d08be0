/*
 * Checks the cloud shelf through the app's screens against a stub server. Each test first plays
 * another phone: it calls the server's login and cloud-shelf save endpoints directly over HTTP. It
 * then opens an app screen, either the main screen signed in through AppStateStore or the reading
 * history with the account saved to UserAccountStore. After each test the account is cleared.
 * Waits come from PersonalTest.waitFor and ShelfTest.settle, and views are found by their text
 * with ShelfTest.find.
 */
package com.evveza.adreader.ui;

import static com.evveza.adreader.PersonalTest.waitFor;
import static com.evveza.adreader.ui.ShelfTest.find;
import static com.evveza.adreader.ui.ShelfTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.HostApplication;
import com.evveza.adreader.R;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.common.net.ServerHost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import account.UserAccount;
import account.UserAccountStore;
import stubserver.StubServer;

/** The cloud shelf: a book saved to the server for an account comes back on the shelf after a restore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class CloudShelfTest {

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

    /** The signed-in account lives in a static store: sign out for the tests that follow. */
    @After
    public void signOut() {
        // Saving null clears the signed-in account.
        UserAccountStore.instance.saveAccount(null);
    }

    /**
     * Plain GET on the stub server, parsed as a JSON object; no app code takes part, so it only
     * sets up server state.
     */
    private static JsonObject call(String pathAndQuery) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(server.getBaseUrl() + pathAndQuery).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    @Test
    public void signingInToAnAccountOffersAndRestoresItsCloudShelf() throws Exception {
        // An account made on another phone, with one book on its cloud shelf.
        JsonObject data = call("/goway/uc/app/user/login/loginByGoogle?googleUserId=reader-7&deviceId=old-phone").getAsJsonObject("data");
        // The login reply's data object maps onto UserAccount; its userId keys the cloud-shelf
        // save that follows.
        UserAccount account = new Gson().fromJson(data, UserAccount.class);
        // Book 10005 is saved at chapter 10007 for this account only.
        call("/goway/uland/app/cloudyShelf/save?userId=" + account.userId + "&bookId=10005&chapterId=10007");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(3000);
        BookShelfManager shelf = BookShelfManager.getInstance();
        // Before sign-in the book is only in the cloud, not on this phone's shelf.
        assertFalse(shelf.getShelfBookIds().contains(10005));

        // This phone signs in to that account; the shelf offers the cloud books when it shows again.
        AppStateStore.onAccountSwitch(account, 8);
        // offer stays null until a showing dialog is found. Each of up to 20 rounds settles a
        // second, shows the shelf again by pause and resume, then settles another second.
        Dialog offer = null;
        // The cloud pull answers in real time: the shelf shows again until it has armed the offer.
        for (int i = 0; i < 20 && offer == null; i++) {
            settle(1000);
            controller.pause().resume();
            settle(1000);
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing()) offer = latest;
        }
        assertNotNull(offer);
        // The dialog's button is looked up by its resource name bt_jump, and tapping it accepts
        // the offer.
        offer.findViewById(controller.get().getResources().getIdentifier("bt_jump", "id", controller.get().getPackageName())).performClick();
        // Runs the tasks the tap posted before the shelf is read.
        shadowOf(Looper.getMainLooper()).idle();
        settle(500);
        assertTrue(shelf.getShelfBookIds().contains(10005));
        // The restore brings back the cloud book, but book 10003 is not on the shelf afterwards.
        assertFalse(shelf.getShelfBookIds().contains(10003));
    }

    @Test
    public void theReadingHistorysCloudTabListsTheAccountsBooksWithTheirActions() throws Exception {
        JsonObject data = call("/goway/uc/app/user/login/loginByGoogle?googleUserId=reader-8&deviceId=old-phone").getAsJsonObject("data");
        UserAccount account = new Gson().fromJson(data, UserAccount.class);
        call("/goway/uland/app/cloudyShelf/save?userId=" + account.userId + "&bookId=10009&chapterId=10011");
        // Saved straight into the store, not through AppStateStore, so the history screen opens
        // already signed in.
        UserAccountStore.instance.saveAccount(account);

        ActivityController<ReadHistoryActivity> controller = Robolectric.buildActivity(ReadHistoryActivity.class).setup();
        ReadHistoryActivity history = controller.get();
        View screen = history.getWindow().getDecorView();
        TextView right = history.findViewById(R.id.tv_right);
        ViewPager pages = history.findViewById(R.id.vp_page);
        // a swipe to the cloud tab (a tap on its title pages the same way)
        pages.setCurrentItem(1);
        // Ember Road is the title shown for book 10009, the book saved to this account's cloud
        // shelf above.
        waitFor("the cloud book shows", () -> find(screen, "Ember Road") != null);
        assertEquals(history.getString(R.string.manager), right.getText().toString());

        // the book's button puts it on the shelf
        View row = find(screen, "Ember Road");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // First the title view is climbed to its row, the RecyclerView's direct child, which holds
        // the button. The shelf is then checked with no wait, so the tap's add must happen at
        // once.
        row.findViewById(R.id.button).performClick();
        assertTrue(BookShelfManager.getInstance().getShelfBookIds().contains(10009));

        // outside manage mode, switching tabs offers no "select all"
        pages.setCurrentItem(0);
        assertNotEquals(history.getString(R.string.select_all), right.getText().toString());
        // closed, so a later test's login event finds no screen of this one
        controller.pause().stop().destroy();
    }
}
