/*
 * Defines the one step a flow starts from, whose return value is what travels down the flow.
 */
package com.gallatec.coroutine.flow;

/**
 * The work at the start of a flow: submit runs when the flow is executed, and its result goes down
 * the flow.
 */
public interface FlowBlock<T> {

    T submit();
}
