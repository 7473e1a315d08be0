/*
 * Callback that wraps each ProxyResponse in an mxw_2 and completes the pending result zza with it.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

final class zzbp extends zzbd {
    final mxt_2 zza;

    zzbp(mxt_2 pendingResult) {
        this.zza = pendingResult;
    }

    public final void zzb(ProxyResponse proxyResponse) {
        this.zza.mx0(new mxw_2(proxyResponse));
    }
}
