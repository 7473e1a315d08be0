/*
 * Presents a z1_2 source as a list whose get, size and zzg all delegate to that source, while add,
 * set and remove fall back to AbstractList and throw UnsupportedOperationException. get casts the
 * source to y1_2, so any other z1_2 source fails with ClassCastException there, and the static mx9
 * returns the wrapped source.
 */
package com.google.android.gms.internal.auth;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class y3_2 extends AbstractList implements RandomAccess, z1_2 {
    private final z1_2 n;

    public y3_2(z1_2 source) {
        this.n = source;
    }

    public final Object get(int i) {
        return ((y1_2) this.n).get(i);
    }

    public final Iterator iterator() {
        return new x3_2(this);
    }

    public final ListIterator listIterator(int i) {
        return new w3(this, i);
    }

    public final int size() {
        return this.n.size();
    }

    public final List zzg() {
        return this.n.zzg();
    }

    public final z1_2 zze() {
        return this;
    }

    static z1_2 mx9(y3_2 view) {
        return view.n;
    }
}
