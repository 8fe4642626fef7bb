package com.yy.android.sharesdk.newhttp;

/** Result of a share-platform HTTP request: the processed body, or null when it failed. */
public interface HttpCallbackV1 {
    void onResult(Object obj);
}
