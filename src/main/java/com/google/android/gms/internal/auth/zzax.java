/*
 * Parcelable request holding a single string u and a version field n that CREATOR mxk_2 rebuilds;
 * writeToParcel emits n as field 1 and u as field 2, closing with the value returned by the
 * opening call.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.mx0_2(creator = "RetrieveDataRequestCreator")
public final class zzax extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzax> CREATOR = new mxk_2();
    @SafeParcelable.mxe_2(id = 1)
    final int n;
    @SafeParcelable.mx8_2(id = 2)
    public final String u;

    @SafeParcelable.mx9_2
    zzax(@SafeParcelable.mxb_2(id = 1) int i, @SafeParcelable.mxb_2(id = 2) String str) {
        // The incoming version i is not used; n is fixed at 1 and the string passes through
        // mxm_2.mxo before being stored.
        this.n = 1;
        this.u = com.google.android.gms.common.internal.mxm_2.mxo(str);
    }

    public zzax(String str) {
        this(1, str);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int header = b1.mx0_2.mx0(parcel);
        b1.mx0_2.mx3(parcel, 1, this.n);
        b1.mx0_2.s(parcel, 2, this.u, false);
        b1.mx0_2.mx9(parcel, header);
    }
}
