/*
 * Declares an empty public final class with no fields or methods.
 */
package com.google.android.gms.internal.auth;

public final class z_2 {
}
