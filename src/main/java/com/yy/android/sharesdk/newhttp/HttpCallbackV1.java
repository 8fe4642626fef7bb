package com.yy.android.sharesdk.newhttp;

/** Result of a share-platform HTTP request: the processed body, or null when it failed. */
public interface HttpCallbackV1 {
    void onResult(Object obj);

    /** A failure reported apart from onResult (HttpServiceV1 reports failures as onResult(null)). */
    default void onError(Object obj) {
    }
}
