/*
 * Handles the account-info reply after a login started from a purchase: whatever the response
 * code, it logs the cached user balance and notifies the owning view's login-state callback if one
 * is set.
 */
package com.evveza.adreader.ui.signin;

import android.util.Log;

import com.gallatec.multi.MultiData;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.data.conf.UserAccountCache;

class BalanceRefreshListener implements ActionListener {
    final PurchaseLoginCallback parent;

    BalanceRefreshListener(PurchaseLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(int code, Object data) {
        Log.e("LoginTag","MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount() = "+MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount());
        if(parent.owner.loginStateCallback != null){
            parent.owner.loginStateCallback.onLoginStateChanged();
        }
    }
}
