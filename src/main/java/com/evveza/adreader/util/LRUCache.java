/*
 * An access-ordered LinkedHashMap, so every get or put moves an entry to the tail, and after each
 * insertion the head is evicted while the map holds more than maxSize entries.
 */
package com.evveza.adreader.util;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that drops its least recently used entry once it holds more than maxSize entries. */
public class LRUCache<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    public LRUCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // With maxSize 2, a third distinct put makes size 3, this returns true, and the least
        // recently touched entry goes.
        return size() > maxSize;
    }
}
