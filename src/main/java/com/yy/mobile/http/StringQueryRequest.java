package com.yy.mobile.http;

/**
 * A GET whose answer is the body as a String (a StringRequest under the name the core's older
 * callers use).
 */
public class StringQueryRequest<T> extends StringRequest<T> {

    public StringQueryRequest(RequestCache cache, String url, SuccessListener<String> successListener,
            ErrorListener errorListener) {
        super(cache, url, successListener, errorListener);
    }
}
