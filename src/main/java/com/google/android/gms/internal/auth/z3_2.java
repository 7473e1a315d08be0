/*
 * Finds an Unsafe instance by scanning Unsafe's declared fields, and wraps the same search as a
 * PrivilegedExceptionAction so that run can be handed to privileged execution.
 */
package com.google.android.gms.internal.auth;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

final class z3_2 implements PrivilegedExceptionAction {
    z3_2() {
    }

    public final Object run() throws Exception {
        return mx0();
    }

    // Looks for the static field of Unsafe that holds an Unsafe instance.
    public static final Unsafe mx0() throws Exception {
        Unsafe unsafe = null;
        // Each field is made accessible and read with a null receiver; the first Unsafe value
        // wins, null comes back when none matches, and any reflection exception propagates out.
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        return unsafe;
    }
}
