/*
 * Continues a gift purchase after a login started on the reading screen. On success it refreshes
 * the user's account info and leaves the purchase decision to PayBalanceListener; on failure it
 * purchases straight away.
 */
package com.evveza.adreader.ui.signin;

import android.util.Log;

import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.user.login.LoginCallback;
import com.evveza.common.util.Util;

class PayLoginCallback implements LoginCallback {
    final RechargeItemBean.ItemBean bean;
    final SubscribeSignInView owner;

    PayLoginCallback(SubscribeSignInView owner, RechargeItemBean.ItemBean bean) {
        this.bean = bean;
        this.owner = owner;
    }


    @Override
    public void onSuccess() {
        // 登录成功以后，得刷新一下用户余额状态
        Log.d("LoginTag", "loginSuccess: ");
        UserApi.instance().getUserAccountInfo(Util.getApp(), new PayBalanceListener(this), 0);
    }

    @Override
    public void onFailure() {
        Log.d("LoginTag", "loginFail: ");
        owner.presenter.purchaseGift(bean);
    }
}
