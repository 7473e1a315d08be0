/*
 * Supplies a SignService whose context comes from the static RechargeDialog accessor, not from any
 * state of its own.
 */
package com.evveza.adreader.sign;

import android.content.Context;

@SuppressWarnings("all")
public final class BenefitApiImpl implements SignService {
    /**
     * Returns whatever RechargeDialog.getAppContext yields.
     */
    @Override
    public final Context getContext() {
        return RechargeDialog.getAppContext();
    }
}
