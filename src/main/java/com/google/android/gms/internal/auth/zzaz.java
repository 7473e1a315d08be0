/*
 * Parcelable request carrying a string u, a byte array v and a version field n; writeToParcel
 * writes them as fields 1, 2 and 3 in id order, wrapped between an opening call and a closing call
 * that is given the opening call's result.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.mx0_2(creator = "SendDataRequestCreator")
public final class zzaz extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzaz> CREATOR = new mxl_2();
    @SafeParcelable.mxe_2(id = 1)
    final int n;
    @SafeParcelable.mx8_2(id = 2)
    public final String u;
    @SafeParcelable.mx8_2(id = 3)
    public final byte[] v;

    @SafeParcelable.mx9_2
    zzaz(@SafeParcelable.mxb_2(id = 1) int i, @SafeParcelable.mxb_2(id = 2) String str,
            @SafeParcelable.mxb_2(id = 3) byte[] bArr) {
        // n is always 1 whatever i holds, and both str and bArr go through mxm_2.mxo with the
        // returned values stored in u and v.
        this.n = 1;
        this.u = com.google.android.gms.common.internal.mxm_2.mxo(str);
        this.v = com.google.android.gms.common.internal.mxm_2.mxo(bArr);
    }

    public zzaz(String str, byte[] bArr) {
        this(1, str, bArr);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int header = b1.mx0_2.mx0(parcel);
        b1.mx0_2.mx3(parcel, 1, this.n);
        b1.mx0_2.s(parcel, 2, this.u, false);
        b1.mx0_2.mxj(parcel, 3, this.v, false);
        b1.mx0_2.mx9(parcel, header);
    }
}
