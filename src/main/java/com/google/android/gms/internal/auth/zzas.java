/*
 * Receives account-transfer callback transactions and routes each code to an abstract handler
 * method. zza switches on the transaction code, unpacks that code's arguments from the parcel in a
 * fixed order, calls mxz_2.mx9 on the parcel, and only then invokes the handler. Codes 1 to 7
 * return true and any other code returns false.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData;
import com.google.android.gms.common.api.Status;

public abstract class zzas extends zzb implements zzat {
    public zzas() {
        super("com.google.android.gms.auth.api.accounttransfer.internal.IAccountTransferCallbacks");
    }

    protected final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (i) {
            case 1: {
                Status status = (Status) mxz_2.mx0(parcel, Status.CREATOR);
                mxz_2.mx9(parcel);
                zzh(status);
                return true;
            }
            case 2: {
                Status status = (Status) mxz_2.mx0(parcel, Status.CREATOR);
                // Status is read before the result object; the reads must follow the order in
                // which the fields sit in the parcel, or the values are misparsed.
                com.google.android.gms.auth.api.accounttransfer.zzw result =
                        (com.google.android.gms.auth.api.accounttransfer.zzw) mxz_2.mx0(parcel,
                                com.google.android.gms.auth.api.accounttransfer.zzw.CREATOR);
                mxz_2.mx9(parcel);
                zzf(status, result);
                return true;
            }
            case 3: {
                Status status = (Status) mxz_2.mx0(parcel, Status.CREATOR);
                com.google.android.gms.auth.api.accounttransfer.zzo result =
                        (com.google.android.gms.auth.api.accounttransfer.zzo) mxz_2.mx0(parcel,
                                com.google.android.gms.auth.api.accounttransfer.zzo.CREATOR);
                mxz_2.mx9(parcel);
                zzg(status, result);
                return true;
            }
            // Code 4 carries no arguments, so nothing is read and mxz_2.mx9 is not called before
            // zze().
            case 4:
                zze();
                return true;
            case 5: {
                Status status = (Status) mxz_2.mx0(parcel, Status.CREATOR);
                mxz_2.mx9(parcel);
                zzd(status);
                return true;
            }
            case 6: {
                // Code 6 carries a raw byte array, read directly with createByteArray rather than
                // through mxz_2.mx0.
                byte[] bytes = parcel.createByteArray();
                mxz_2.mx9(parcel);
                zzb(bytes);
                return true;
            }
            case 7: {
                DeviceMetaData data = (DeviceMetaData) mxz_2.mx0(parcel, DeviceMetaData.CREATOR);
                mxz_2.mx9(parcel);
                zzc(data);
                return true;
            }
            // Unknown codes return false without reading the parcel, leaving them to the caller.
            default:
                return false;
        }
    }
}
