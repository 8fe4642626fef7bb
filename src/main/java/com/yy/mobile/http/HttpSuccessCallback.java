package com.yy.mobile.http;

/**
 * Told the response of a request that succeeded. Callers implement one of the two names; the
 * request calls onResponse, which by default hands on to onSuccess.
 */
public interface HttpSuccessCallback<T> {

    default void onSuccess(T response) {
    }

    default void onResponse(T response) {
        onSuccess(response);
    }
}
