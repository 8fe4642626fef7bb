package com.yy.mobile.http;

/**
 * The error callback under the name older callers use; the same as ErrorListener.
 */
public interface ResponseErrorListener extends ErrorListener {
}
