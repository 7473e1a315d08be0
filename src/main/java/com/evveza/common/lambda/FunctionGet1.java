/*
 * The result type R comes before the argument type T.
 */
package com.evveza.common.lambda;

/**
 * A function of one argument: get(t) returns an R computed from t.
 */
public interface FunctionGet1<R, T> {
    R get(T t);
}
