/*
 * Callback that, when zzb receives a Status and an optional Bundle, forwards both together with
 * the tasks value held in zza to mx0_2.y.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

final class zzaa extends zzj {
    final com.google.android.gms.tasks.mxi_2 zza;

    zzaa(mx0_2 client, com.google.android.gms.tasks.mxi_2 taskSource) {
        this.zza = taskSource;
    }

    public final void zzb(Status status, @Nullable Bundle bundle) {
        mx0_2.y(status, bundle, this.zza);
    }
}
