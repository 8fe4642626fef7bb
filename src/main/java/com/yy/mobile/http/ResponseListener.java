package com.yy.mobile.http;

/**
 * The success callback under the name older callers use; the same as SuccessListener.
 */
public interface ResponseListener<T> extends SuccessListener<T> {
}
