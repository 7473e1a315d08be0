/*
 * Mutable list of strings whose stored elements can also be zzee values or byte arrays, which get
 * converts on read. Mutators call the inherited mx9() before touching the backing list u, and zze
 * returns a y3_2 view instead of this list when zzc() is true.
 */
package com.google.android.gms.internal.auth;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class y1_2 extends n0_2 implements RandomAccess, z1_2 {
    /**
     * Shared instance with capacity 10; the static block calls zzb() on it during class
     * initialization, and w exposes it as a z1_2.
     */
    private static final y1_2 v = new y1_2(10);
    public static final z1_2 w = v;
    private final List u;

    static {
        v.zzb();
    }

    public y1_2() {
        this(10);
    }

    public y1_2(int initialCapacity) {
        this.u = new ArrayList(initialCapacity);
    }

    private y1_2(ArrayList arrayList) {
        this.u = arrayList;
    }

    public final void add(int i, Object obj) {
        // Only Strings can be added; any other object fails this cast with ClassCastException.
        String str = (String) obj;
        mx9();
        this.u.add(i, str);
        this.modCount++;
    }

    public final boolean addAll(int i, Collection collection) {
        mx9();
        // Another z1_2 is copied through zzg, so its zzee and byte elements arrive as they are,
        // without being converted to String first.
        if (collection instanceof z1_2) {
            collection = ((z1_2) collection).zzg();
        }
        boolean addAll = this.u.addAll(i, collection);
        this.modCount++;
        return addAll;
    }

    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    public final void clear() {
        mx9();
        this.u.clear();
        this.modCount++;
    }

    // Elements are stored as strings, zzee values or raw bytes; decoded strings are written back when allowed.
    public final String get(int i) {
        Object obj = this.u.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof zzee) {
            zzee encoded = (zzee) obj;
            String decoded = encoded.zzm(v1_2.mx9);
            if (encoded.zzh()) {
                this.u.set(i, decoded);
            }
            return decoded;
        }
        byte[] bArr = (byte[]) obj;
        String decoded = v1_2.mxe(bArr);
        if (v1_2.mxf(bArr)) {
            this.u.set(i, decoded);
        }
        return decoded;
    }

    /**
     * Copies into a backing list of capacity i, which must be at least size(): with 3 elements,
     * mxc(2) throws and mxc(5) copies all three.
     */
    public final u1_2 mxc(int i) {
        if (i < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(i);
        arrayList.addAll(this.u);
        return new y1_2(arrayList);
    }

    public final List zzg() {
        return Collections.unmodifiableList(this.u);
    }

    public final Object remove(int i) {
        mx9();
        Object remove = this.u.remove(i);
        this.modCount++;
        return mxb(remove);
    }

    public final Object set(int i, Object obj) {
        String str = (String) obj;
        mx9();
        // Replacing an element is not a structural change, so modCount is left alone; the old
        // element comes back converted to String.
        return mxb(this.u.set(i, str));
    }

    public final int size() {
        return this.u.size();
    }

    /**
     * Converts a stored element the way get does, but never writes the resulting String back into
     * the list.
     */
    private static String mxb(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof zzee) {
            return ((zzee) obj).zzm(v1_2.mx9);
        }
        return v1_2.mxe((byte[]) obj);
    }

    public final z1_2 zze() {
        if (zzc()) {
            return new y3_2(this);
        }
        return this;
    }
}
