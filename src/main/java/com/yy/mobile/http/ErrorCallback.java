package com.yy.mobile.http;

/**
 * Told why a request failed.
 */
public interface ErrorCallback {
    void onError(RequestError error);
}
