/*
 * Reuses the app's web view screen for account management. start fills the JsonUtil url, title and
 * source extras with the manage page, an empty title and "account_manager", and adds the
 * cancel-page address under KEY_CANCEL_URL. The screen closes itself when the bus reports a
 * successful logout or cancellation.
 */
package com.evveza.adreader.ui.user.account;

import android.app.Activity;
import android.content.Intent;

import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.eventbus.BusBooleanEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The account management page: the server's account page (name, id, binding, logout) in the app's
 * web view, whose bridge reports a logout (event 106) or a cancelled account (1002); either closes
 * the page. The account-cancel page's address rides along for the page to open.
 */
public class AccountManagerActivity extends WebViewActivity {

    public static final String KEY_CANCEL_URL = "cancelUrl";

    public static void start(Activity activity, String manageUrl, String cancelUrl) {
        Intent intent = new Intent(activity, AccountManagerActivity.class);
        intent.putExtra(JsonUtil.KEY_URL, manageUrl);
        intent.putExtra(JsonUtil.KEY_TITLE, "");
        intent.putExtra(JsonUtil.KEY_FROM, "account_manager");
        intent.putExtra(KEY_CANCEL_URL, cancelUrl);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(BusBooleanEvent event) {
        // Both the code and success must match, so a failed logout leaves the page open; EventBus
        // delivers this only while the object is registered.
        if ((event.code == 106 || event.code == 1002) && event.success) {
            finish();
        }
    }
}
