package com.yy.android.sharesdk.impl;

/** Result of a share-platform API request (sharesdk.http.HttpRequest): the body as a String, or null when it failed. */
public interface HttpCallback {
    void onResult(Object object);
}
