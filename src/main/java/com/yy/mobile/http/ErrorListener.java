package com.yy.mobile.http;

/**
 * HttpRequestManager requires a non-null one for every request it builds.
 */
public interface ErrorListener {
    /**
     * Called when the request fails with the given error.
     */
    void onErrorResponse(RequestError error);
}
