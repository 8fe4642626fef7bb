package com.yy.mobile.http;

/**
 * The request timed out (connect or read) on its last attempt.
 */
public class TimeoutError extends RequestError {
    public TimeoutError() {
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
