/*
 * Adds retry and backup-URL failover to an HTTP task. setupConnection installs an inner listener,
 * so every result passes through it first. A non-2xx code or a connection failure calls retry,
 * which clones the task, moves the clone to the next backup URL, raises its count and hands it to
 * the RetryExecutor. The caller's listener only sees the result once no further retry is made.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.http.HttpService.OnHttpConnectListener;
import com.yy.yyappupdate.log.ULog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;

abstract class HttpRetryableTask extends HttpTask {
    private OnHttpConnectListener mListener;
    private RetryExecutor mExecutor;
    private String[] mBackupUrls;
    private int mBackupIndex;
    private int mRetryCount;

    public HttpRetryableTask(String url, OnHttpConnectListener l, RetryExecutor e) {
        super(url, null);
        mListener = l;
        mExecutor = e;
    }

    public HttpRetryableTask(String[] backUrls, OnHttpConnectListener l, RetryExecutor e) {
        // Starts on the first backup URL, so an empty array throws ArrayIndexOutOfBoundsException
        // here.
        this(backUrls[0], l, e);
        mBackupIndex = 0;
        mBackupUrls = backUrls;

    }

    void setupConnection(HttpURLConnection c) throws IOException {
        // Recreated on every connection so that a cloned retry reports through a listener bound to
        // the clone itself, not to the task it was copied from; otherwise the wrong retry count
        // would be checked.
        setListener(new  InnerOnHttpConnectListener());
    }

    public String toString() {
        return super.toString() + " mRetryCount=" + mRetryCount + " mBackupUrls=" + Arrays.toString(mBackupUrls);
    }

    boolean retry() {
        // The original has count 0 and each clone one more, so the clone with count 2 stops the
        // chain, giving at most three attempts in all.
        if (mRetryCount >= 2 || mExecutor == null) {
            ULog.error("stop retry http connect, this=" +  toString());
            return false;
        }
        // mRetryCount < 2 && mExecutor != null
        HttpRetryableTask retry = (HttpRetryableTask)copy();
        if (retry == null) {
            return false;
        }
        advanceBackupUrl(retry);
        retry.mRetryCount++;
        mExecutor.executeRetryTask(retry);
        return true;
    }

    void advanceBackupUrl(HttpRetryableTask retry) {
        // The single-URL constructor leaves the backup list null, so its retries reuse the same
        // URL.
        if (retry.mBackupUrls == null) {
            return;
        }
        retry.mBackupIndex = nextIndex(retry.mBackupIndex, retry.mBackupUrls.length);
        retry.url = retry.mBackupUrls[retry.mBackupIndex];
    }

    /**
     * With three URLs the index goes 0, 1, 2 and then wraps to 0, so three attempts try each URL
     * once.
     */
    private int nextIndex(int index, int size) {
        int next = index + 1;
        if (next == size) {
            next = 0;
        }
        return next;
    }

    private class InnerOnHttpConnectListener implements OnHttpConnectListener {

        @Override
        public void onHttpConnectedSuccess(int resCode, HttpResponse response) {
            if (!isSuccessCode(resCode)) {
                ULog.error("need retry resCode=" + resCode + " this=" + HttpRetryableTask.this.toString());
                if (retry()) {
                    return;
                }
            }
            if (mListener != null) {
                mListener.onHttpConnectedSuccess(resCode, response);
            }
        }

        @Override
        public void onHttpConnectedFailed(String msg) {
            if (!retry() && mListener != null) {
                mListener.onHttpConnectedFailed(msg);
            }
        }

        private boolean isSuccessCode(int code) {
            // Integer division maps 200 to 299 to 2, so 206 Partial Content from a ranged download
            // counts as success.
            return code / 100 == 2;
        }

    }

    interface RetryExecutor {
        void executeRetryTask(Runnable r);
    }
}
