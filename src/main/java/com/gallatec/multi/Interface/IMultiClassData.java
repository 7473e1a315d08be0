/*
 * Declares the write side of a table type whose values are taken from one object.
 */
package com.gallatec.multi.Interface;

/**
 * A table declared as a class: saveByObj stores every value of the given object.
 */
public interface IMultiClassData<T> {

    void saveByObj(T obj);
}
