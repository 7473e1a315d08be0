/*
 * Defines how a posted task is cancelled and how its cancellation is checked.
 */
package com.gallatec.coroutine.handler;

/**
 * A task handed to the scheduler, which can be cancelled until it has run.
 */
public interface Job {

    void cancel();

    boolean isCancelled();
}
