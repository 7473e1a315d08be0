/*
 * Contract the reader page uses to drive an unlock panel. setRequest and createView come before
 * bind, because the presenters read the request and the inflated view there; their other calls
 * return early while there is no view.
 */
package com.evveza.adreader.ui.read.readPage.paying;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.evveza.adreader.bean.app.RechargeItemBean;
import com.evveza.common.eventbus.NotifyBean;

public interface UnlockView {
    View createView(Context context, ViewStub vs);

    void bind();
    void setProgress(int progress);
    void setRechargeItem(RechargeItemBean rechargeItemBean);
    void onNotify(NotifyBean notifyBean);
    boolean isBlocking();
    void onOffsetChanged(int offset);
    void onResume();

    void setRequest(UnlockRequest request);
}
