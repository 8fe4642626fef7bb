package com.yy.mobile.http;

/**
 * How far a transfer has got: bytes done and bytes in all.
 */
public class ProgressInfo {

    private final long mProgress;
    private final long mTotal;

    public ProgressInfo(long progress, long total) {
        mProgress = progress;
        mTotal = total;
    }

    public long getProgress() {
        return mProgress;
    }

    public long getTotal() {
        return mTotal;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" + mProgress + "/" + mTotal + "}";
    }
}
