/*
 * Parcelable request pairing a string u with an int v and a version field n; writeToParcel writes
 * them as fields 1, 2 and 3, matching the ids on the annotations, between an opening call and a
 * closing call that is given the opening call's result.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.mx0_2(creator = "NotifyCompletionRequestCreator")
public final class zzav extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzav> CREATOR = new mxj_2();
    @SafeParcelable.mxe_2(id = 1)
    final int n;
    @SafeParcelable.mx8_2(id = 2)
    public final String u;
    @SafeParcelable.mx8_2(id = 3)
    public final int v;

    @SafeParcelable.mx9_2
    zzav(@SafeParcelable.mxb_2(id = 1) int i, @SafeParcelable.mxb_2(id = 2) String str,
            @SafeParcelable.mxb_2(id = 3) int value) {
        // The version argument i is ignored and n is always 1; v is stored unchanged while str
        // goes through mxm_2.mxo.
        this.n = 1;
        this.u = com.google.android.gms.common.internal.mxm_2.mxo(str);
        this.v = value;
    }

    public zzav(String str, int i) {
        this(1, str, i);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int header = b1.mx0_2.mx0(parcel);
        b1.mx0_2.mx3(parcel, 1, this.n);
        b1.mx0_2.s(parcel, 2, this.u, false);
        b1.mx0_2.mx3(parcel, 3, this.v);
        b1.mx0_2.mx9(parcel, header);
    }
}
