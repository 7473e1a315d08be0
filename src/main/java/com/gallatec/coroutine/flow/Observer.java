/*
 * Defines the callback a flow stage gives each value that reaches it.
 */
package com.gallatec.coroutine.flow;

/**
 * Receives each value that reaches its place in a flow.
 */
public interface Observer<T> {

    void onNext(T value);
}
