/*
 * Tests MainActivity's personal tab against a stub server: the daily sign-in, the comeback prize,
 * the menu entries, cache clearing and the reading preference. It also provides static helpers
 * that LoginTest and StoreTabsTest import. waitFor drives the main looper in simulated time until
 * a condition holds. view and text look views up by resource name. personalTab builds a
 * MainActivity, opens the tab and waits until it has loaded. Tests build their own activities but
 * share one server, the key-value store and the account state, so a test resets what it relies on.
 */
package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.dialogFragment.PullActDialog;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.adreader.ui.user.user.UserReadPrefActivity;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.net.ServerHost;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import account.UserAccountStore;
import appconfig.AppConfig;

import stubserver.StubServer;

/**
 * The personal tab with the server replacement: today's sign-in, the account's coins and VIP
 * state, and the screens its entries open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class PersonalTest {

    /**
     * Shared by every test of the class. coins() also queries it directly, bypassing the app.
     */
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

    /** Idles the main looper, with real time between steps for the server's answers, until done holds. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Fifteen seconds of wall-clock time at most.
        waitFor(what, 15000, done);
    }

    /** As waitFor, for a request that may queue behind the app's earlier ones. */
    public static void waitFor(String what, long ms, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, not looper time. Each pass advances the looper by 100
        // ms but sleeps only 20 ms. Within a 15000 ms deadline the looper can therefore run up to
        // about 75 seconds ahead.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition met on the last pass
        // still passes. On failure, the caller's description becomes the assertion message.
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Depth-first search for a TextView with exactly this text. A view that is not VISIBLE stops
     * the search of its whole subtree, so text inside a hidden container never counts.
     */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares characters only, so styled text with the same characters also
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String text(Activity activity, String id) {
        // Throws ClassCastException when the id names a view that is not a TextView.
        return ((TextView) view(activity, id)).getText().toString();
    }

    static View view(Activity activity, String id) {
        // Ids are resolved from their resource name at run time, which lets tests name views as
        // strings.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    static MainActivity personalTab() throws InterruptedException {
        // A new MainActivity is built on every call, so the tab's content is loaded afresh rather
        // than reused from an earlier screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(main, "main_tab_personal").performClick();
        // The tab counts as loaded only once both the user name and the sign button have text.
        waitFor("the personal page loads", () -> text(main, "tv_personal_user_name").length() > 0
                && text(main, "bt_sign").length() > 0);
        return main;
    }

    @Test
    public void signingInMarksTodayAndCreditsTheDayOnce() throws Exception {
        MainActivity main = personalTab();
        assertEquals("0", text(main, "tv_personal_user_coin"));
        assertEquals("Sign in", text(main, "bt_sign"));
        View today = view(main, "sign_one");
        assertEquals(View.GONE, today.findViewById(R.id.iv_signed).getVisibility());

        view(main, "bt_sign").performClick();
        // The tick on today's cell shows that the sign-in request was answered.
        waitFor("today is marked signed", () -> today.findViewById(R.id.iv_signed).getVisibility() == View.VISIBLE);
        assertEquals("Later", text(main, "bt_sign"));
        // the page shows the server's coins once it reloads
        view(main, "main_tab_shelf").performClick();
        view(main, "main_tab_personal").performClick();
        waitFor("the day's coins are credited", () -> text(main, "tv_personal_user_coin").equals("10"));

        // a second sign-in today is refused: the button does nothing, the server pays nothing
        view(main, "bt_sign").performClick();
        // One second of looper time passes without a condition, because the refused click changes
        // nothing that could be waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A new activity loads the state again, so the unchanged button and coins show what the
        // app reads back, not just the old screen.
        MainActivity again = personalTab();
        assertEquals("Later", text(again, "bt_sign"));
        assertEquals("10", text(again, "tv_personal_user_coin"));
    }

    @Test
    public void theComebackPrizeIsClaimedOnceAndShownInTheReader() throws Exception {
        DefaultKV kv = DefaultKV.getInstance(RuntimeEnvironment.getApplication());
        // Earlier tests in this process may have shown a prize today already.
        AppConfig.pullActShown.set(false);
        kv.putValue("key_last_date_show_pull_act", "");
        // The start claims the day's prize; the reader shows it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The claim counts as done once the stored prize config contains "amount".
        waitFor("the prize is claimed", () -> kv.getValue("key_pull_act_config", "").contains("amount"));
        BookInfo book = new BookInfo();
        book.setSiteBookID(10003);
        // The book is put on the shelf before the reader opens it. The reader's intent names it by
        // the same id, 10003, passed as a string.
        BookShelfManager.getInstance().addBook(book, 10004, true, false, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("keyBookId", "10003").putExtra("keyAutoOpenBook", "TRUE");
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        // The dialog is looked up by a fragment tag equal to PullActDialog's class name.
        waitFor("the prize shows", () -> reader.getSupportFragmentManager().findFragmentByTag(PullActDialog.class.getName()) != null);
        View prize = reader.getSupportFragmentManager().findFragmentByTag(PullActDialog.class.getName()).getView();
        assertEquals("You received 60 coins", ((TextView) prize.findViewById(R.id.tv_content)).getText().toString());
        // Showing the prize clears the stored config, so a later start has nothing left to show.
        assertEquals("", kv.getValue("key_pull_act_config", ""));
        // The server-side balance after the first claim, compared again at the end.
        int coins = coins();

        // A second start the same day claims nothing: the server refuses and no prize is kept.
        kv.putValue("key_pull_act_config", "unanswered");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the second claim is answered", () -> kv.getValue("key_pull_act_config", "").isEmpty());
        // Equal balances before and after show that the second claim credited nothing.
        assertEquals(coins, coins());
    }

    /** The account's coins as the server keeps them. */
    private static int coins() throws Exception {
        // Asks the stub server directly for the current user id's account. A response without
        // data.coins makes the method throw.
        URL url = new URL(server.getBaseUrl() + "/goway/benefit/app/account/getInfo?userId=" + AppStateStore.getUserId());
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data").get("coins").getAsInt();
        }
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity main = personalTab();
        assertEquals("Try Prime", text(main, "tv_vip_btn"));
        Application app = RuntimeEnvironment.getApplication();
        String[][] entries = {{"rl_account_container", "ui.user.account.AccountActivity"},
                {"rl_account_manager_container", "ui.user.account.AccountManagerActivity"},
                {"rl_read_hobby_container", "ui.user.user.UserReadPrefActivity"},
                {"rl_help_container", "activity.WebViewActivity"},
                {"rl_about_container", "activity.WebViewActivity"},
                {"ll_recharge_container", "ui.recharge.RechargeActivity"},
                {"tv_vip_btn", "ui.vip.VipActivity"},
                {"tv_personal_user_name", "ui.user.login.NewLoginActivity"}};
        // getNextStartedActivity pops one recorded start per call, so each assertion sees only
        // what its own click started. A null means the click started nothing.
        for (String[] entry : entries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            view(main, entry[0]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(entry[0], started);
            // Class names are relative to the app package: tv_vip_btn, for example, expects
            // com.evveza.adreader.ui.vip.VipActivity. Both help and about open WebViewActivity.
            assertEquals(entry[0], "com.evveza.adreader." + entry[1], started.getComponent().getClassName());
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheOnOkOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 2048-byte file makes the cache non-empty, so the row shows a size in KB before
        // anything is cleared.
        java.nio.file.Files.write(new java.io.File(app.getCacheDir(), "cached").toPath(), new byte[2048]);
        MainActivity main = personalTab();
        waitFor("the row shows the size", () -> text(main, "tv_clean_size").endsWith("KB"));
        String size = text(main, "tv_clean_size");
        // Cancel runs first and must leave the shown size unchanged. OK runs second and must
        // replace the size with "Cleared".
        for (boolean ok : new boolean[]{false, true}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            view(main, "rl_clean_container").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The confirmation dialog is a child of PersonalFragment, so it is found in that
            // fragment's child manager under tag_clear_data. get() throws if no PersonalFragment
            // is present.
            androidx.fragment.app.Fragment personal = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof PersonalFragment).findFirst().get();
            personal.getChildFragmentManager().findFragmentByTag("tag_clear_data").getView().findViewById(ok ? R.id.ok : R.id.cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ok ? "Cleared" : size, text(main, "tv_clean_size"));
        }
        // The whole cache must measure zero afterwards, not only the file written above.
        assertEquals(0, com.evveza.adreader.util.CacheUtil.getCacheSize(app));
        // Once nothing is left to clear, the row is disabled.
        assertTrue(!view(main, "rl_clean_container").isEnabled());
    }

    @Test
    public void readingPreferenceIsSavedSentAndReadBack() throws Exception {
        MainActivity main = personalTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view(main, "rl_read_hobby_container").performClick();
        // The shadow only records the start, so the recorded intent is used to build a real
        // UserReadPrefActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserReadPrefActivity pref = Robolectric.buildActivity(UserReadPrefActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(pref, "chose_sex_girl_img").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(pref, "tv_ok").performClick();
        // The preference screen finishes itself once the choice is saved.
        waitFor("the choice is saved", pref::isFinishing);
        // the server's account answers the choice (sex 1: girl)
        assertEquals(1, UserAccountStore.instance.loadAccount(pref).sex);

        // a new main screen reads it back when the personal tab resumes
        ActivityController<MainActivity> restarted = Robolectric.buildActivity(MainActivity.class).setup();
        view(restarted.get(), "main_tab_personal").performClick();
        // The pause and resume cycle on the new activity is what makes the tab read the stored
        // preference before the check.
        restarted.pause().resume();
        assertEquals("girl", text(restarted.get(), "tv_read_hobby"));
    }
}
