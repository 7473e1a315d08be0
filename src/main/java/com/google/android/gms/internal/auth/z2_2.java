/*
 * Caches one c3_2 schema per class in a process-wide singleton, building missing entries through
 * the j2_2 held in mx0 and storing them in a concurrent map keyed by class.
 */
package com.google.android.gms.internal.auth;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class z2_2 {
    private static final z2_2 mx8 = new z2_2();
    private final ConcurrentMap mx9 = new ConcurrentHashMap();
    private final d3_2 mx0;

    private z2_2() {
        this.mx0 = new j2_2();
    }

    public static z2_2 mx0() {
        return mx8;
    }

    public final c3_2 mx9(Class cls) {
        v1_2.mxc(cls, "messageType");
        c3_2 schema = (c3_2) this.mx9.get(cls);
        if (schema == null) {
            schema = this.mx0.mx0(cls);
            v1_2.mxc(cls, "messageType");
            v1_2.mxc(schema, "schema");
            // Two threads may both build a schema for the same class; putIfAbsent keeps the first,
            // and the losing thread returns that stored one so all callers share a single schema.
            c3_2 existing = (c3_2) this.mx9.putIfAbsent(cls, schema);
            if (existing != null) {
                return existing;
            }
        }
        return schema;
    }
}
