package com.yy.mobile.http;

/**
 * Told, on the main thread, how far a request's transfer has got.
 */
public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
