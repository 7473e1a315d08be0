/*
 * Base for the unlock presenters: it keeps the request and the context passed to createView, and
 * leaves layout inflation to the subclass. getContext returns null until createView has run.
 */
package com.evveza.adreader.ui.read.readPage.paying;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

public abstract class AbstractUnlockPresenter implements UnlockView {
    protected UnlockRequest request;

    protected Context context;

    protected Context getContext() {
        return context;
    }

    @Override
    public View createView(Context local, ViewStub stub) {
        this.context = local;
        return inflateView(local, stub);
    }

    @Override
    public void onOffsetChanged(int offset) {
    }

    protected abstract View inflateView(Context local, ViewStub stub);

    @Override
    public void setRequest(UnlockRequest request) {
        this.request = request;
    }
}
