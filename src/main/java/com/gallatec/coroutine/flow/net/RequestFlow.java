/*
 * Wraps a Flow during setup, so request stages can be added while the HTTP method is still open.
 * Every RequestFlow made from one request shares its Call. method writes the choice into that Call
 * and then starts the flow on IO.
 */
package com.gallatec.coroutine.flow.net;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.Observer;

import java.util.function.Function;

/**
 * A request flow while it is being set up: its error stages receive a RequestException (any other
 * error is wrapped in one with code -1). POST or method sends the request on IO and returns the
 * flow, to which further stages can be added.
 */
public final class RequestFlow<T> {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private final Flow<T> flow;
    private final NetFlow.Call<?> call;

    RequestFlow(Flow<T> flow, NetFlow.Call<?> call) {
        this.flow = flow;
        this.call = call;
    }

    /**
     * The mapped RequestFlow keeps the same Call, so calling POST or method on it still sets this
     * request's method.
     */
    public <R> RequestFlow<R> map(Function<? super T, ? extends R> mapper) {
        return new RequestFlow<>(flow.map(mapper), call);
    }

    public RequestFlow<T> subscribe(Observer<T> observer) {
        flow.subscribe(observer);
        return this;
    }

    public RequestFlow<T> error(Observer<RequestException> observer) {
        // The wrapping happens when the error arrives, so the observer always receives a
        // RequestException.
        flow.error(e -> observer.onNext(RequestException.of(e)));
        return this;
    }

    public Flow<T> POST() {
        return method(METHOD_POST);
    }

    /**
     * Any value other than METHOD_GET, for example 5, still sends a POST, because submit only
     * checks for METHOD_GET.
     */
    public Flow<T> method(int method) {
        call.method = method;
        return flow.execute(Dispatcher.IO);
    }
}
