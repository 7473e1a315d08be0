// Stand-in for play-services-tasks' Task (Google sign-in, not served: plain stand-in): a finished
// task with either a result or an exception.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            // The library throws RuntimeExecutionException here, a RuntimeException subclass,
            // instead of a plain RuntimeException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
