/*
 * Callback interface through which a producer hands a value of type T to callBack.
 */
package com.evveza.common;

/**
 * Callback that receives one result.
 */
public interface Result<T> {
    void callBack(T data);
}
