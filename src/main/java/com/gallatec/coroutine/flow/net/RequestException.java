/*
 * Carries a numeric code beside the message, so error stages can tell server codes, HTTP statuses
 * and other failures apart.
 */
package com.gallatec.coroutine.flow.net;

/**
 * The error of a request flow: the server's code and message, the HTTP status of a failed
 * response, or -1 for any other failure.
 */
public class RequestException extends RuntimeException {

    private final int code;

    public RequestException(String message, int code) {
        super(message);
        this.code = code;
    }

    public RequestException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A RequestException passes through unchanged, so its code survives. Anything else is wrapped
     * with code -1 and kept as the cause.
     */
    static RequestException of(Throwable e) {
        return e instanceof RequestException ? (RequestException) e : new RequestException(e.getMessage(), -1, e);
    }
}
