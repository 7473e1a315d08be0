/*
 * Handles the outcome of the Facebook login that can come before a recharge. Either way it tells
 * the activity's presenter to create the order, and on success it refreshes the user account
 * first.
 */
package com.evveza.adreader.ui.recharge;

import android.util.Log;

import com.evveza.adreader.ui.user.login.LoginCallback;

class LoginListener implements LoginCallback {
    final RechargeActivity activity;

    LoginListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        Log.d("LoginTag", "loginFail: ");
        // A failed login still creates the order, so the purchase goes ahead without login.
        activity.presenter.createOrder();
    }

    @Override
    public void onSuccess() {
        Log.d("LoginTag", "loginSuccess: ");
        //login success
        activity.presenter.refreshUserAccount();
        activity.presenter.createOrder();
    }
}
