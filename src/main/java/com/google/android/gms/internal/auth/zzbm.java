/*
 * Callback that turns a ProxyResponse's n into a Status and passes that status, the response and
 * the tasks value held in zza to mxw_2.mx9.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

final class zzbm extends zzbd {
    final com.google.android.gms.tasks.mxi_2 zza;

    zzbm(mxs_2 client, com.google.android.gms.tasks.mxi_2 taskSource) {
        this.zza = taskSource;
    }

    public final void zzb(ProxyResponse proxyResponse) throws RemoteException {
        com.google.android.gms.common.api.internal.mxw_2.mx9(new Status(proxyResponse.n), proxyResponse, this.zza);
    }
}
