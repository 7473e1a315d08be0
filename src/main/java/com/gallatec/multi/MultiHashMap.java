/*
 * Extends HashMap so that every method that can change it writes the whole map back through the
 * store handler, under the table and key it was made with. Each override calls the HashMap method
 * first and then save, so the stored copy matches the map after the change. Removing an entry
 * during iteration goes through a wrapper set that does the same.
 */
package com.gallatec.multi;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * A map value of one table key that writes itself back to the store on every change, so callers
 * may put into the map a getter returned without calling the setter. Made as an anonymous
 * subclass ({@code new MultiHashMap<V>(table, key) {}}) it keeps V for reading it back.
 */
public class MultiHashMap<V> extends HashMap<String, V> {

    /**
     * Together with key, tells save where the map is written; both are fixed for the map's life.
     */
    private final String table;
    private final String key;

    public MultiHashMap(String table, String key) {
        this.table = table;
        this.key = key;
    }

    /**
     * Writes the whole map, not just the changed entry. It throws IllegalStateException while no
     * handler is set.
     */
    private void save() {
        MultiDataManager.INSTANCE.getHandler().put(table, key, this);
    }

    @Override
    public V put(String k, V value) {
        V old = super.put(k, value);
        save();
        return old;
    }

    @Override
    public V putIfAbsent(String k, V value) {
        // save runs even when the key was already present and nothing changed.
        V old = super.putIfAbsent(k, value);
        save();
        return old;
    }

    @Override
    public boolean replace(String k, V oldValue, V newValue) {
        boolean done = super.replace(k, oldValue, newValue);
        save();
        return done;
    }

    @Override
    public V replace(String k, V value) {
        V old = super.replace(k, value);
        save();
        return old;
    }

    @Override
    public V computeIfAbsent(String k, Function<? super String, ? extends V> f) {
        // If f throws, HashMap records no mapping and the exception skips save, so nothing is
        // written.
        V result = super.computeIfAbsent(k, f);
        save();
        return result;
    }

    @Override
    public V computeIfPresent(String k, BiFunction<? super String, ? super V, ? extends V> f) {
        V result = super.computeIfPresent(k, f);
        save();
        return result;
    }

    @Override
    public V compute(String k, BiFunction<? super String, ? super V, ? extends V> f) {
        V result = super.compute(k, f);
        save();
        return result;
    }

    @Override
    public V merge(String k, V value, BiFunction<? super V, ? super V, ? extends V> f) {
        V result = super.merge(k, value, f);
        save();
        return result;
    }

    @Override
    public void replaceAll(BiFunction<? super String, ? super V, ? extends V> f) {
        super.replaceAll(f);
        save();
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> m) {
        // Copies every entry, then writes once.
        super.putAll(m);
        save();
    }

    @Override
    public V remove(Object k) {
        // Removing an absent key still writes the map.
        V old = super.remove(k);
        save();
        return old;
    }

    @Override
    public void clear() {
        // The emptied map is written as the key's value.
        super.clear();
        save();
    }

    /**
     * Removing through the entry iterator writes the map back as well.
     */
    @Override
    public Set<Map.Entry<String, V>> entrySet() {
        final Set<Map.Entry<String, V>> entries = super.entrySet();
        // The wrapper's contains, remove and clear come from AbstractSet and AbstractCollection,
        // which go through iterator().remove. So set.remove(entry) and entrySet().clear() also
        // write back, the latter once per entry.
        return new AbstractSet<Map.Entry<String, V>>() {
            @Override
            public Iterator<Map.Entry<String, V>> iterator() {
                final Iterator<Map.Entry<String, V>> it = entries.iterator();
                return new Iterator<Map.Entry<String, V>>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public Map.Entry<String, V> next() {
                        return it.next();
                    }

                    @Override
                    public void remove() {
                        // Removes from the underlying map first, then writes the smaller map.
                        it.remove();
                        save();
                    }
                };
            }

            @Override
            public int size() {
                // The size comes from the map itself instead of counting entries.
                return entries.size();
            }
        };
    }
}
