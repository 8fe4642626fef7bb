package com.yy.mobile.http;

/**
 * How far a download has got: bytes done and bytes in all.
 */
public class HttpProgress extends ProgressInfo {

    public HttpProgress(long progress, long total) {
        super(progress, total);
    }
}
