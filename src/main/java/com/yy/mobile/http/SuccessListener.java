package com.yy.mobile.http;

/**
 * For StringRequest, T is the body decoded as a String.
 */
public interface SuccessListener<T> {

    /** Called when a response is received. */
    public void onResponse(T response);

}
