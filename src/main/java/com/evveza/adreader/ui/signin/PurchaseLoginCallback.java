/*
 * Continues a gift purchase after a login started on the recharge screen. Unlike PayLoginCallback,
 * success calls purchaseGift right after starting the account refresh, not from the refresh's
 * reply. BalanceRefreshListener then only reports the login-state change. Failure also purchases.
 */
package com.evveza.adreader.ui.signin;

import android.util.Log;

import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.user.login.LoginCallback;
import com.evveza.common.util.Util;

class PurchaseLoginCallback implements LoginCallback {
    final RechargeItemBean.ItemBean bean;
    final SubscribeSignInView owner;

    PurchaseLoginCallback(SubscribeSignInView owner, RechargeItemBean.ItemBean bean) {
        this.bean = bean;
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // 登录成功以后，得刷新一下用户余额状态
        Log.d("LoginTag", "loginSuccess: ");
        UserApi.instance().getUserAccountInfo(Util.getApp(), new BalanceRefreshListener(this), 0);
        owner.presenter.purchaseGift(bean);
    }

    @Override
    public void onFailure() {
        Log.d("LoginTag", "loginFail: ");
        owner.presenter.purchaseGift(bean);
    }
}
