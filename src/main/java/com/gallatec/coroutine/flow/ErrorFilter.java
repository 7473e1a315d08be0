/*
 * A single generic method mapping an A to a B.
 */
package com.gallatec.coroutine.flow;

/**
 * Decides about an error: the scheduler asks it, with the exception a task threw, whether the
 * error is handled (true) or thrown on (false).
 */
public interface ErrorFilter<A, B> {

    B filter(A a);
}
