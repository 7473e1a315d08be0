/*
 * Every Flow wrapper of one pipeline shares a single Chain: map, subscribe and error append stages
 * to it and return this. An Item carries one value or error, the index of its next stage and the
 * dispatcher it is on. push walks the item forward and reposts it through Scheduler.DEFAULT
 * whenever a stage names another dispatcher. Items past the last stage park in waiting until add
 * appends a stage. A dispatcher set by thread applies only to stages added afterwards.
 */
package com.gallatec.coroutine.flow;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A chain of stages that values (or an error) go through in order: map changes the value,
 * subscribe looks at it, error handles an error thrown upstream, thread moves the stages after it
 * to another dispatcher. Values come from the FlowBlock when the flow is executed, or from a
 * FlowEmitter whenever it emits. A value that reaches the end of the chain waits there, so stages
 * added later still receive it. Every method returns a flow on the same chain.
 */
public class Flow<T> {

    private final Chain chain;

    public Flow(FlowBlock<T> block) {
        this(new Chain(block));
        // The emitter gets the chain itself; start skips such blocks, so values enter only through
        // the emitter.
        if (block instanceof FlowEmitter) {
            ((FlowEmitter<T>) block).attach(chain);
        }
    }

    private Flow(Chain chain) {
        this.chain = chain;
    }

    /**
     * The stages added after this one run on the given dispatcher.
     */
    public Flow<T> thread(Dispatcher dispatcher) {
        chain.setDispatcher(dispatcher);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> Flow<R> map(Function<? super T, ? extends R> mapper) {
        // Returns this same object cast to Flow<R>; the earlier reference still points at the
        // chain, but its type parameter no longer matches values past this stage.
        chain.add(new Stage(Stage.MAP, null, mapper, null));
        return (Flow<R>) this;
    }

    public Flow<T> subscribe(Observer<T> observer) {
        // With a null dispatcher, add gives the stage the chain's current one; if thread was never
        // called it stays null and runs wherever the item already is.
        chain.add(new Stage(Stage.SUBSCRIBE, null, null, observer));
        return this;
    }

    public Flow<T> subscribe(Dispatcher dispatcher, Observer<T> observer) {
        chain.add(new Stage(Stage.SUBSCRIBE, dispatcher, null, observer));
        return this;
    }

    public Flow<T> error(Observer<Throwable> observer) {
        chain.add(new Stage(Stage.ERROR, null, null, observer));
        return this;
    }

    public Flow<T> error(Dispatcher dispatcher, Observer<Throwable> observer) {
        chain.add(new Stage(Stage.ERROR, dispatcher, null, observer));
        return this;
    }

    /**
     * Runs the FlowBlock on IO (once; a flow fed by an emitter runs as it emits).
     */
    public Flow<T> execute() {
        return execute(Dispatcher.IO);
    }

    public Flow<T> execute(Dispatcher dispatcher) {
        chain.start(dispatcher);
        return this;
    }

    /**
     * Runs the FlowBlock on the dispatcher after delay milliseconds, unless the flow is cancelled
     * before then.
     */
    public Flow<T> executeDelay(Dispatcher dispatcher, long delay) {
        chain.start(dispatcher, delay);
        return this;
    }

    /**
     * Nothing more goes down the chain after this.
     */
    public void cancel() {
        chain.cancel();
    }

    public boolean isCancelled() {
        return chain.cancelled;
    }

    /**
     * kind picks whether mapper or observer is used; the dispatcher is filled in once, when the
     * stage is added.
     */
    static final class Stage {
        static final int MAP = 0;
        static final int SUBSCRIBE = 1;
        static final int ERROR = 2;

        final int kind;
        Dispatcher dispatcher;
        final Function<Object, Object> mapper;
        final Observer<Object> observer;

        @SuppressWarnings("unchecked")
        Stage(int kind, Dispatcher dispatcher, Function<?, ?> mapper, Observer<?> observer) {
            this.kind = kind;
            this.dispatcher = dispatcher;
            this.mapper = (Function<Object, Object>) mapper;
            this.observer = (Observer<Object>) observer;
        }
    }

    /** A value or an error on its way down the chain, and where it is. */
    static final class Item {
        final Object value;
        final Throwable error;
        /**
         * index is the next stage to run and advances in place; current is the dispatcher the item
         * now runs on, null for emitted items until a stage names one.
         */
        int index;
        Dispatcher current;

        Item(Object value, Throwable error, int index, Dispatcher current) {
            this.value = value;
            this.error = error;
            this.index = index;
            this.current = current;
        }
    }

    /**
     * The lock guards the stage and waiting lists and the started flag, while stage code always
     * runs outside it.
     */
    static final class Chain {
        private final FlowBlock<?> block;
        private final List<Stage> stages = new ArrayList<>();
        private final List<Item> waiting = new ArrayList<>();
        private Dispatcher dispatcher;
        private boolean started;
        volatile boolean cancelled;

        Chain(FlowBlock<?> block) {
            this.block = block;
        }

        synchronized void setDispatcher(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        void add(Stage stage) {
            List<Item> resumed;
            synchronized (this) {
                if (stage.dispatcher == null) {
                    stage.dispatcher = dispatcher;
                }
                stages.add(stage);
                // Parked items are taken out under the lock and pushed after it. A stage whose
                // dispatcher is null or equals the item's current one runs them on the thread
                // calling add.
                resumed = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (Item item : resumed) {
                push(item);
            }
        }

        void start(Dispatcher on) {
            start(on, 0L);
        }

        void start(Dispatcher on, long delay) {
            synchronized (this) {
                // The block runs at most once; a second execute is ignored.
                if (started || block instanceof FlowEmitter) {
                    return;
                }
                started = true;
            }
            Runnable run = () -> {
                // Only delayed starts check cancel before running; an immediate start still runs
                // the block after cancel, though push then drops its result.
                if (delay > 0 && cancelled) {
                    return;
                }
                Object value;
                try {
                    value = block.submit();
                } catch (Throwable e) {
                    // A throwing block starts an error item at stage 0, which skips stages until
                    // an error stage takes it.
                    push(new Item(null, e, 0, on));
                    return;
                }
                push(new Item(value, null, 0, on));
            };
            if (delay > 0) {
                Scheduler.DEFAULT.postDelayed(on, run, delay);
            } else {
                Scheduler.DEFAULT.post(on, run);
            }
        }

        void emit(Object value, Throwable error) {
            // Emitted items have no current dispatcher, so a stage with a dispatcher always
            // reposts them, and one without runs on the emitting thread.
            push(new Item(value, error, 0, null));
        }

        synchronized void cancel() {
            // Parked items are dropped; items already queued on a dispatcher stop at their next
            // push.
            cancelled = true;
            waiting.clear();
        }

        void push(final Item item) {
            while (true) {
                final Stage stage;
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    // The item waits here for a later stage. Example: execute, then subscribe; if
                    // the block finishes first, its value parks here and add delivers it.
                    if (item.index >= stages.size()) {
                        waiting.add(item);
                        return;
                    }
                    stage = stages.get(item.index);
                }
                // current is updated before reposting, so the reposted push runs the stage instead
                // of reposting again.
                if (stage.dispatcher != null && stage.dispatcher != item.current) {
                    item.current = stage.dispatcher;
                    Scheduler.DEFAULT.post(stage.dispatcher, () -> push(item));
                    return;
                }
                // Advancing first means an error thrown by this stage starts after it.
                item.index++;
                if (item.error != null) {
                    // An error stage consumes the error and ends its trip, and errors pass over
                    // map and subscribe stages. Values pass over error stages, since neither
                    // branch below handles that kind.
                    if (stage.kind == Stage.ERROR) {
                        stage.observer.onNext(item.error);
                        return;
                    }
                    continue;
                }
                try {
                    if (stage.kind == Stage.MAP) {
                        // The mapped value continues as a new item from the next stage on the same
                        // dispatcher, while subscribe keeps the same item looping on.
                        Item next = new Item(stage.mapper.apply(item.value), null, item.index, item.current);
                        push(next);
                        return;
                    } else if (stage.kind == Stage.SUBSCRIBE) {
                        stage.observer.onNext(item.value);
                    }
                } catch (Throwable e) {
                    // A mapper or subscriber exception continues as an error item after the
                    // failing stage; with no error stage below, it parks in waiting. An exception
                    // from an error observer is not caught and escapes push.
                    push(new Item(null, e, item.index, item.current));
                    return;
                }
            }
        }
    }
}
