/*
 * Signals a network-level failure, optionally carrying the cause or the received response.
 */
package com.yy.mobile.http;

/**
 * 网络错误<br>
 */
public class NetworkError extends RequestError {
    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(NetworkResponse networkResponse) {
        super(networkResponse);
    }
}
