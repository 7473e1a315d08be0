/*
 * Completes the pending result with an mxd_2 whose status is Status.y on success and otherwise the
 * one from mxe_2.mxb().
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

final class zzaf extends zzah {
    final mxa_2 zza;

    zzaf(mxa_2 pendingResult) {
        this.zza = pendingResult;
    }

    public final void zzc(boolean success) {
        this.zza.mx0(new mxd_2(success ? Status.y : mxe_2.mxb()));
    }
}
