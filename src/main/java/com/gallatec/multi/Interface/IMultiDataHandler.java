/*
 * Abstracts the key-value storage that tables and MultiHashMap read and write.
 */
package com.gallatec.multi.Interface;

/**
 * The storage behind the multi store: one value per table and key. get returns def while nothing
 * is stored; the kind of def (Integer, Long, Boolean, Float, String or a MultiHashMap) says how the
 * value is read.
 */
public interface IMultiDataHandler {

    <T> T get(String table, String key, T def);

    /**
     * MultiHashMap calls this with itself on every change.
     */
    void put(String table, String key, Object value);
}
