/*
 * Drives the login screen through its Google and Facebook buttons against a stub server, then
 * checks the result on the personal tab and in AppStateStore. Each test first reads the guest id
 * shown on the personal tab. It then logs in and checks two things: AppStateStore's user id still
 * equals that guest id, and the tab shows the account's name. Finally it logs out, so the next
 * test again starts from a guest. The view, text, waitFor and personalTab helpers are imported
 * from PersonalTest.
 */
package com.evveza.adreader;

import static com.evveza.adreader.PersonalTest.personalTab;
import static com.evveza.adreader.PersonalTest.text;
import static com.evveza.adreader.PersonalTest.view;
import static com.evveza.adreader.PersonalTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.webview.JsBridge;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.user.login.NewLoginActivity;
import com.evveza.common.net.ServerHost;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import stubserver.StubServer;

/**
 * Logging in with the Google and Facebook stand-ins: the account's name on the personal tab and
 * its id in the app's store; logging out returns to the device's guest account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LoginTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One stub server serves every test in the class. Its base URL is published through the
        // ServerHost property before any activity is built, because the app's requests are aimed
        // at whatever that property names.
        server = StubServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void googleLoginShowsTheAccount() throws Exception {
        // Read before logging in, because assertLoggedIn expects this same id to remain the user
        // id afterwards.
        String guest = guestId();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        view(login, "tv_login_google").performClick();
        // The Google button starts an activity for a result; the shadow only records that request
        // and hands it back here without running it.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // the sign-in page answers with the identity its intent carries
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        // The login is complete when NewLoginActivity finishes itself. waitFor keeps the looper
        // running meanwhile, so the server round trip can end.
        waitFor("the login finishes", login::isFinishing);
        assertLoggedIn(guest, GoogleSignIn.TEST_USER_NAME);
        // Logging out restores a guest account, which the next test's guestId call depends on.
        logOut();
    }

    @Test
    public void facebookLoginShowsTheAccount() throws Exception {
        String guest = guestId();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registers a package by this name with the shadow package manager, so the app's lookups
        // of it find it installed before the button is clicked.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        view(login, "tv_login_facebook").performClick();
        // Unlike the Google case, no activity result is fed back; the click alone leads to the
        // finished login.
        waitFor("the login finishes", login::isFinishing);
        assertLoggedIn(guest, AccessToken.TEST_USER_NAME);
        logOut();
    }

    /**
     * The account page logs out as its page would: its logout request, whose answer switches the
     * app to the device's new guest account, then the bridge's logoutSuccess, which closes it.
     */
    private static void logOut() throws Exception {
        // Remembered so the wait below can tell when the response has replaced the logged-in id.
        String account = AppStateStore.getUserId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class)
                .putExtra(JsonUtil.KEY_URL, "about:blank");
        AccountManagerActivity page = Robolectric.buildActivity(AccountManagerActivity.class, intent).setup().get();
        HashMap<String, String> params = new HashMap<>();
        // The request goes out asynchronously with an empty parameter map, which is why a wait
        // follows.
        ApiEngine.postFormASync(page, ActionUrl.getUrl(page, 60, params), params, null, null, false);
        waitFor("the app switches to the guest account", () -> !AppStateStore.getUserId().equals(account));
        // Calls the bridge method directly, as the page's script would; this is what finishes the
        // account page.
        bridge(page).logoutSuccess();
        assertTrue(page.isFinishing());
        MainActivity main = personalTab();
        // The name row must end with "ID: " followed by whatever id AppStateStore now holds, that
        // is, the new guest's id.
        waitFor("the guest account shows", () -> text(main, "tv_personal_user_name").endsWith("ID: " + AppStateStore.getUserId()));
        assertEquals(main.getString(R.string.click_to_logIn), text(main, "tv_personal_user_id"));
    }

    /**
     * Package-private so other tests can reach a page's bridge. The bridge is found through the
     * shadow web view's record of JavaScript interfaces, under YYCustomWebView.JS_NAME.
     */
    static JsBridge bridge(Activity page) {
        YYWebViewGroup group = page.findViewById(R.id.web_view_group);
        return (JsBridge) shadowOf(group.getmWebView()).getJavascriptInterface(YYCustomWebView.JS_NAME);
    }

    private static String guestId() throws Exception {
        MainActivity main = personalTab();
        assertTrue(text(main, "tv_personal_user_name").contains("ID: "));
        // The greedy pattern drops everything up to the last "ID: ", so a name such as "Guest ID:
        // 123" yields "123".
        String id = text(main, "tv_personal_user_name").replaceAll(".*ID: ", "");
        // This activity was only needed to read the id, so it is finished here.
        main.finish();
        return id;
    }

    private static void assertLoggedIn(String guest, String name) throws Exception {
        // the device's guest account becomes the logged-in account
        assertEquals(guest, AppStateStore.getUserId());
        MainActivity main = personalTab();
        // The comparison is exact, so the text must hold the account's name alone, with no guest
        // id left in it.
        waitFor("the account's name shows", () -> text(main, "tv_personal_user_name").equals(name));
    }
}
