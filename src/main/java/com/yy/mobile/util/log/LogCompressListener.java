package com.yy.mobile.util.log;

/**
 * Told how a log compression ended.
 */
public interface LogCompressListener {
    void onCompressError(int errNo);

    void onCompressFinished(String filePath);
}
