package com.yy.mobile.http;

/**
 * Told why a request failed. Callers implement one of the two names; the request calls
 * onErrorResponse, which by default hands on to onError.
 */
public interface ErrorCallback {

    default void onError(RequestError error) {
    }

    default void onErrorResponse(RequestError error) {
        onError(error);
    }
}
