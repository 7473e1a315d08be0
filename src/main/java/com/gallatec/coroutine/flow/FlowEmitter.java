/*
 * Lets code outside a flow push values or errors into it. Each next call becomes a value-error
 * pair. Until attach hands over the flow's chain, the pairs are kept in order; attach then replays
 * them, and later calls go straight to the chain. The emitter's monitor guards both the chain and
 * the kept list, and the actual emitting always happens outside that monitor.
 */
package com.gallatec.coroutine.flow;

import java.util.ArrayList;
import java.util.List;

/**
 * A flow start fed from outside: each next goes down the flow made from this emitter (values or
 * errors emitted before that flow exists are kept and passed on once it does).
 */
public class FlowEmitter<T> implements FlowBlock<T> {

    /**
     * Null until attach runs; while it is null, every emit is kept instead of sent.
     */
    private Flow.Chain chain;
    /**
     * Each entry holds the value at index 0 and the error at index 1, with the one not given left
     * null.
     */
    private final List<Object[]> early = new ArrayList<>();

    /**
     * An emitter has no work of its own; its values come through next.
     */
    @Override
    public T submit() {
        return null;
    }

    public void next(T value) {
        emit(value, null);
    }

    public void next(Throwable error) {
        emit(null, error);
    }

    private void emit(Object value, Throwable error) {
        Flow.Chain c;
        synchronized (this) {
            c = chain;
            if (c == null) {
                early.add(new Object[]{value, error});
                return;
            }
        }
        // Sent after the lock is released, so a slow chain does not hold back other threads
        // calling next.
        c.emit(value, error);
    }

    /**
     * Called once the chain exists. The kept pairs are copied and cleared under the lock, then
     * replayed in the order they arrived, and from then on emit sends directly.
     */
    void attach(Flow.Chain chain) {
        List<Object[]> pending;
        synchronized (this) {
            this.chain = chain;
            pending = new ArrayList<>(early);
            early.clear();
        }
        for (Object[] item : pending) {
            // Index 1 was only ever stored from a Throwable parameter, so this cast cannot fail.
            chain.emit(item[0], (Throwable) item[1]);
        }
    }
}
