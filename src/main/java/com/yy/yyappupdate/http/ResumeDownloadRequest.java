/*
 * Download request that resumes into a temporary file. Each time it connects, it asks the server
 * only for the bytes past the file's current length. Retry and URL rotation come from the parent,
 * and because clones share tmpFilePath, each retry resumes from whatever has been written by then.
 */
package com.yy.yyappupdate.http;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class ResumeDownloadRequest extends BasicHttpRequest {
    private String tmpFilePath;

    public ResumeDownloadRequest(String url, String tmpFilePath, HttpService.HttpCallback callback, RetryExecutor retryExecutor) {
        super(url, callback, retryExecutor);
        this.tmpFilePath = tmpFilePath;
    }

    public ResumeDownloadRequest(String[] urlList, String tmpFilePath, HttpService.HttpCallback callback, RetryExecutor retryExecutor) {
        super(urlList, callback, retryExecutor);
        this.tmpFilePath = tmpFilePath;
    }

    @Override
    void configureConnection(HttpURLConnection connection) throws IOException {
        // Must run first because it installs the retry callback. Without it, a failed or non-2xx
        // download would not be retried.
        super.configureConnection(connection);

        // set resume download header
        long fileLength = new File(tmpFilePath).length();
        // A missing or empty file has length 0, so no header is added and the whole file is
        // requested. For example, a 1024-byte file yields bytes=1024-. A 206 response still passes
        // the parent's 2xx check.
        if (fileLength > 0) {
            connection.addRequestProperty("RANGE", String.format("bytes=%d-", fileLength));
        }
    }

    @Override
    public String toString() {
        return super.toString() + " mTmpFilePath=" + tmpFilePath;
    }
}
