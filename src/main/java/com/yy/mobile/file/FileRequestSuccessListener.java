package com.yy.mobile.file;

/**
 * Told, on the main thread, the result of a request that succeeded.
 */
public interface FileRequestSuccessListener<T> {
    void onSuccess(T result);
}
