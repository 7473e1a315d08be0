/*
 * Handles the account-info reply after a login started on the reading screen and decides whether
 * to go on with the gift purchase. With no current chapter it always purchases. With a chapter, it
 * copies the cached balance into the chapter's pay info and purchases only when that balance is
 * below the price. The login-state callback is notified in both branches, except when the chapter
 * has no pay info, in which case nothing happens.
 */
package com.evveza.adreader.ui.signin;

import android.util.Log;

import com.gallatec.multi.MultiData;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.data.conf.UserAccountCache;

class PayBalanceListener implements ActionListener {
    final PayLoginCallback parent;

    PayBalanceListener(PayLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(int code, Object data) {
        if(parent.owner.txtChapter == null){
            parent.owner.presenter.purchaseGift(parent.bean);
            if(parent.owner.loginStateCallback != null){
                parent.owner.loginStateCallback.onLoginStateChanged();
            }
        }else {
            DLChapterPayInfo accountBean = parent.owner.txtChapter.getPayInfo();
            Log.e("LoginTag",":accountBean = "+accountBean);
            if(accountBean != null) {
                Log.e("LoginTag","MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount() = "+ MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount());
                // 刷新之后，状态更新
                accountBean.setBalance(MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount());
                // With a balance of 30 and a price of 50 the gift is purchased; with a balance of
                // 50 it is not.
                if(MultiData.INSTANCE.get(UserAccountCache.class).getUserAmount() < accountBean.getPrice()){
                    parent.owner.presenter.purchaseGift(parent.bean);
                }
                if(parent.owner.loginStateCallback != null){
                    parent.owner.loginStateCallback.onLoginStateChanged();
                }
            }
        }
    }
}
