/*
 * Singleton that starts each request task on the calling thread and serves as the tasks'
 * RetryExecutor.
 */
package com.yy.yyappupdate.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

public class HttpService implements HttpRetryableTask.RetryExecutor {

    private static HttpService instance;

    static {
        instance = new HttpService();
    }

    private ExecutorService executor;

    private HttpService() {
    }

    public static HttpService getInstance() {
        return instance;
    }

    @Override
    public void executeRetryTask(Runnable r) {
        // With no executor, the retry runs synchronously inside the failed attempt's callback,
        // before that attempt's connection is disconnected, so a request and all its retries
        // finish within the original get or download call.
        if (executor == null) {
            r.run();
        } else {
            executor.execute(r);
        }
    }

    public void get(String url, OnHttpConnectListener l) {
        new HttpGetTask(url, l, this).run();
    }

    public void get(String[] urls, OnHttpConnectListener l) {
        new HttpGetTask(urls, l, this).run();
    }

    public void download(String[] urls, String tmpFilePath, OnHttpConnectListener l) {
        new HttpDownloadTask(urls, tmpFilePath, l, this).run();
    }

    public interface OnHttpConnectListener {
        void onHttpConnectedSuccess(int resCode, HttpResponse response);
        void onHttpConnectedFailed(String msg);

        interface HttpResponse  {
            int getContentLength();
            InputStream getInputStream() throws IOException;
            int getResponseCode() throws IOException;

        }

    }
}
