/*
 * Declares an empty package-private interface with no methods for types to implement.
 */
package com.google.android.gms.internal.auth;

interface y2_2 {
}
