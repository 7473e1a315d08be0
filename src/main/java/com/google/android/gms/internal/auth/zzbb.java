/*
 * Parcelable request carrying a string u, a PendingIntent v and a version field n; writeToParcel
 * writes them as fields 1, 2 and 3 between an opening call and a closing call that receives the
 * opening call's result.
 */
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.mx0_2(creator = "UserChallengeRequestCreator")
public final class zzbb extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzbb> CREATOR = new mxm_2();
    @SafeParcelable.mxe_2(id = 1)
    final int n;
    @SafeParcelable.mx8_2(id = 2)
    public final String u;
    @SafeParcelable.mx8_2(id = 3)
    public final PendingIntent v;

    @SafeParcelable.mx9_2
    zzbb(@SafeParcelable.mxb_2(id = 1) int i, @SafeParcelable.mxb_2(id = 2) String str,
            @SafeParcelable.mxb_2(id = 3) PendingIntent pendingIntent) {
        // The version argument i is ignored so n is always 1; str and pendingIntent each pass
        // through mxm_2.mxo before being stored.
        this.n = 1;
        this.u = com.google.android.gms.common.internal.mxm_2.mxo(str);
        this.v = com.google.android.gms.common.internal.mxm_2.mxo(pendingIntent);
    }

    public zzbb(String str, PendingIntent pendingIntent) {
        this(1, str, pendingIntent);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int header = b1.mx0_2.mx0(parcel);
        b1.mx0_2.mx3(parcel, 1, this.n);
        b1.mx0_2.s(parcel, 2, this.u, false);
        // The flags i given to writeToParcel are passed on only here, since the PendingIntent is
        // itself a Parcelable written into the parcel.
        b1.mx0_2.m(parcel, 3, this.v, i, false);
        b1.mx0_2.mx9(parcel, header);
    }
}
