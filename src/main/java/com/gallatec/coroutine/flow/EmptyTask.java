/*
 * submit always returns null, so the first map or subscribe stage receives a null value.
 */
package com.gallatec.coroutine.flow;

/**
 * A flow start with no work of its own: it passes null on, so the stages after it just run.
 */
public class EmptyTask implements FlowBlock<Void> {

    @Override
    public Void submit() {
        return null;
    }
}
