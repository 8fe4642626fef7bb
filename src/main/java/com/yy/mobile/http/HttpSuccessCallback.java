package com.yy.mobile.http;

/**
 * Told the response of a request that succeeded.
 */
public interface HttpSuccessCallback<T> {
    void onSuccess(T response);
}
