/*
 * GET task that resumes a partial download by asking the server only for the bytes beyond what the
 * temp file already holds.
 */
package com.yy.yyappupdate.http;

import com.yy.yyappupdate.http.HttpService.OnHttpConnectListener;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class HttpDownloadTask extends  HttpGetTask {
    private String mTmpFilePath;

    public HttpDownloadTask(String[] url, String tmpFilePath, OnHttpConnectListener l, RetryExecutor e) {
        super(url, l, e);
        mTmpFilePath = tmpFilePath;
    }

    @Override
    void setupConnection(HttpURLConnection c) throws IOException {
        super.setupConnection(c);
        File tmp = new File(mTmpFilePath);
        long size = tmp.length();
        // Example: a 1024-byte temp file sends RANGE: bytes=1024-. A missing or empty file has
        // length 0, so no header is sent and the whole file is requested.
        if (size > 0) {
            c.addRequestProperty("RANGE", String.format("bytes=%d-", size));
        }
    }

    public String toString() {
        return super.toString() + " mTmpFilePath=" + mTmpFilePath;
    }

}
