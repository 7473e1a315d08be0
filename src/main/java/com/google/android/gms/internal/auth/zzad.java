/*
 * Completes the pending result with an mxb_2 holding the account, using Status.y when an account
 * arrives and the status from mxe_2.mxb() when it is null.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

final class zzad extends zzah {
    final mx8_2 zza;

    zzad(mx8_2 pendingResult) {
        this.zza = pendingResult;
    }

    public final void zzb(@Nullable Account account) {
        this.zza.mx0(new mxb_2(account != null ? Status.y : mxe_2.mxb(), account));
    }
}
