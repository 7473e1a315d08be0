package com.evveza.adreader.sign;

import android.content.Context;

@SuppressWarnings("all")
public final class BenefitApiImpl implements SignService {
    /**
     * Returns whatever ContextHolder.getAppContext yields.
     */
    @Override
    public final Context getContext() {
        return ContextHolder.getAppContext();
    }
}
