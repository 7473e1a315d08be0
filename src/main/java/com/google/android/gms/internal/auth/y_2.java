/*
 * Abstract holder exposing an Android Context and an optional, possibly null g0_2.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import javax.annotation.Nullable;

abstract class y_2 {
    abstract Context mx0();

    @Nullable
    abstract g0_2 mx9();
}
