package com.yy.mobile.file;

/**
 * Told, on the main thread, the result of a request that succeeded. Callers implement one of the two
 * names; the request manager calls onResponse, which by default hands on to onSuccess.
 */
public interface FileRequestSuccessListener<T> {

    default void onSuccess(T result) {
    }

    default void onResponse(T result) {
        onSuccess(result);
    }
}
