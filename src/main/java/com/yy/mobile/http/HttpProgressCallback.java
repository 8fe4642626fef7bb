package com.yy.mobile.http;

/**
 * Told, on the main thread, how far a download has got.
 */
public interface HttpProgressCallback {
    void onProgress(HttpProgress progress);
}
