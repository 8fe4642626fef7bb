/*
 * Adds retries with backup URL rotation to BaseHttpRequest. The caller's callback is kept here,
 * while the base callback is replaced by a RetryCallback on every run. On a non-2xx code or a
 * connection failure, that callback sends a shallow clone through the RetryExecutor and forwards
 * the result only when no retry is started. Each clone moves to the next backup URL and increments
 * its count, so a request gets at most three attempts.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.log.UpdateLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;

abstract class RetryableHttpRequest extends BaseHttpRequest {

    /**
     * Decides where and when a retry clone runs. If it is null, no retry ever happens.
     */
    interface RetryExecutor {
        void executeRetryTask(Runnable retryTask);
    }

    /**
     * The count starts at 0 and a retry is allowed while it is below 2. The counts therefore go 0,
     * 1, 2, giving one original attempt plus two retries.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private int mRetryCount;
    private String[] mBackupUrls;
    private int mBackupIndex;
    /**
     * The caller's callback. It is separate from the base class's private callback, which holds
     * the RetryCallback.
     */
    private HttpService.HttpCallback mCallback;
    private RetryExecutor mRetryExecutor;

    public RetryableHttpRequest(String url, HttpService.HttpCallback callback, RetryExecutor retryExecutor) {
        // The base callback starts as null and is only set once configureConnection installs a
        // RetryCallback.
        super(url, null);
        mCallback = callback;
        mRetryExecutor = retryExecutor;
    }

    public RetryableHttpRequest(String[] backupUrls, HttpService.HttpCallback callback, RetryExecutor retryExecutor) {
        // The array must hold at least one URL, because the first attempt always uses element 0.
        this(backupUrls[0], callback, retryExecutor);
        mBackupIndex = 0;
        mBackupUrls = backupUrls;
    }

    /**
     * A new RetryCallback is created on each run, so it binds to the instance being run, and a
     * clone's retry() checks the clone's own count.
     */
    @Override
    void configureConnection(HttpURLConnection connection) throws IOException {
        super.setCallback(new RetryCallback());
    }

    @Override
    public String toString() {
        return super.toString() + " mRetryCount=" + mRetryCount + " mBackupUrls=" + Arrays.toString(mBackupUrls);
    }

    boolean retry() {
        if (mRetryCount < MAX_RETRY_COUNT && mRetryExecutor != null) {
            // The clone shares mBackupUrls, mCallback and mRetryExecutor with this request. Only
            // its index, URL and count are changed below.
            RetryableHttpRequest retryRequest = (RetryableHttpRequest) cloneRequest();
            if (retryRequest == null) {
                return false;
            }
            useNextBackupUrl(retryRequest);
            ++retryRequest.mRetryCount;
            mRetryExecutor.executeRetryTask(retryRequest);
            return true;
        } else {
            UpdateLog.log("stop retry http connect, this=" + toString());
            return false;
        }
    }

    void useNextBackupUrl(RetryableHttpRequest request) {
        if (request.mBackupUrls != null) {
            // Wraps around to the start. With 3 URLs, index 2 becomes 0, so two retries from index
            // 0 try URLs 1 and 2.
            request.mBackupIndex = nextIndex(request.mBackupIndex, request.mBackupUrls.length);
            request.mUrl = request.mBackupUrls[request.mBackupIndex];
        }
    }

    private int nextIndex(int index, int size) {
        return ++index == size ? 0 : index;
    }

    /**
     * Forwards the result to the caller only when retry() declines. If a retry is started, the
     * caller hears from the clone instead.
     */
    private class RetryCallback implements HttpService.HttpCallback {
        @Override
        public void onHttpConnectedSuccess(int resCode, HttpResponse2 response) {
            if (!isSuccessCode(resCode)) {
                UpdateLog.log("need retry resCode=" + resCode + " this=" + RetryableHttpRequest.this.toString());
                if (retry()) {
                    return;
                }
            }
            if (mCallback != null) {
                mCallback.onHttpConnectedSuccess(resCode, response);
            }
        }

        @Override
        public void onHttpConnectedFailed(String reason) {
            if (!retry() && mCallback != null) {
                mCallback.onHttpConnectedFailed(reason);
            }
        }

        /**
         * True for 200–299, including 206 partial content. Any other code, such as 304 or 500,
         * triggers a retry attempt first.
         */
        private boolean isSuccessCode(int resCode) {
            return resCode / 100 == 2;
        }
    }
}
