/*
 * Completes the pending result zza with an mxx_2 built from the received string.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class zzbr extends zzbd {
    final mxu_2 zza;

    zzbr(mxu_2 pendingResult) {
        this.zza = pendingResult;
    }

    public final void zzc(String str) {
        // The early return keeps a non-null string from also reaching the failure path below.
        if (str != null) {
            this.zza.mx0(new mxx_2(str));
            return;
        }
        // A null string instead completes the result with an mxx_2 carrying a Status of code 3006.
        BasePendingResult basePendingResult = this.zza;
        Status status = new Status(3006);
        basePendingResult.mx0(new mxx_2(status));
    }
}
