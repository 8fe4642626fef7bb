package com.yy.mobile.http;

/**
 * Indicates that there was no connection.
 */
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    /**
     * Passes the underlying failure on to the NetworkError constructor.
     */
    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
