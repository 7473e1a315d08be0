/*
 * Receives auth callback transactions: code 1 unpacks a ProxyResponse and calls zzb, and code 2
 * reads a string and calls zzc.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public abstract class zzbf extends zzb implements zzbg {
    public zzbf() {
        super("com.google.android.gms.auth.api.internal.IAuthCallbacks");
    }

    protected final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (i) {
            case 1: {
                ProxyResponse response = (ProxyResponse) mxz_2.mx0(parcel, ProxyResponse.CREATOR);
                mxz_2.mx9(parcel);
                zzb(response);
                break;
            }
            case 2: {
                String str = parcel.readString();
                mxz_2.mx9(parcel);
                zzc(str);
                break;
            }
            default:
                return false;
        }
        // Only handled codes reach this point; the no-exception marker goes into reply before
        // returning true, while unknown codes return false with reply untouched.
        reply.writeNoException();
        return true;
    }
}
