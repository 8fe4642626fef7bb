/*
 * Base exception for request failures. responseData holds the network response only when built
 * from one and is null otherwise, and extendMsg lets callers attach extra keyed details.
 */
package com.yy.mobile.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求错误
 */
public class RequestError extends Exception {
    /**
     * 网络请求应答内容
     */
    public final NetworkResponse responseData;
    /**
     * Starts empty and can be changed per instance, so details can be added after the error is
     * built.
     */
    public Map<String, Object> extendMsg = new HashMap<String, Object>();

    public RequestError() {
        responseData = null;
    }

    public RequestError(NetworkResponse response) {
        responseData = response;
    }

    public RequestError(String exceptionMessage) {
        super(exceptionMessage);
        responseData = null;
    }

    public RequestError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        responseData = null;
    }

    public RequestError(Throwable cause) {
        super(cause);
        responseData = null;
    }
}
