/*
 * Callback that passes a received string and the tasks value in zza to mxw_2.mx9, paired with
 * Status.y when the string is non-null or with a new Status of code 3006 when it is null.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class zzbn extends zzbd {
    final com.google.android.gms.tasks.mxi_2 zza;

    zzbn(mxs_2 client, com.google.android.gms.tasks.mxi_2 taskSource) {
        this.zza = taskSource;
    }

    public final void zzc(String str) throws RemoteException {
        com.google.android.gms.common.api.internal.mxw_2.mx9(str != null ? Status.y : new Status(3006), str, this.zza);
    }
}
