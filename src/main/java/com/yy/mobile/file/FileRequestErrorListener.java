package com.yy.mobile.file;

/**
 * Told, on the main thread, why a request failed.
 */
public interface FileRequestErrorListener {
    void onError(FileRequestException exception);
}
