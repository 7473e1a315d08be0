/*
 * List type that also yields another z1_2 through zze and a plain List through zzg.
 */
package com.google.android.gms.internal.auth;

import java.util.List;

public interface z1_2 extends List {
    z1_2 zze();

    List zzg();
}
