/*
 * Sends auth service calls over the wrapped IBinder: zzd sends code 3 with the callbacks, and zze
 * sends code 1 with the callbacks followed by the request.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class zzbh extends zza implements IInterface {
    zzbh(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }

    public final void zzd(zzbg callbacks) throws RemoteException {
        Parcel parcel = zza();
        mxz_2.mxb(parcel, callbacks);
        zzc(3, parcel);
    }

    public final void zze(zzbg callbacks, ProxyRequest proxyRequest) throws RemoteException {
        Parcel parcel = zza();
        mxz_2.mxb(parcel, callbacks);
        // The callbacks are written before the request, and the receiving side must read them in
        // this same order.
        mxz_2.mxa(parcel, proxyRequest);
        zzc(1, parcel);
    }
}
