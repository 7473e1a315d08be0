/*
 * A plain RuntimeException taking a message and cause; it adds no state or behavior of its own.
 */
package com.gallatec.coroutine.flow;

/**
 * An unchecked error thrown inside a flow stage; the flow hands it to its error stage.
 */
public class CoroutineFlowException extends RuntimeException {

    public CoroutineFlowException(String message, Throwable cause) {
        super(message, cause);
    }
}
