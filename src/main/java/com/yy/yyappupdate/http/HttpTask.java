/*
 * Base for a single HTTP request. run opens a connection to url with 3-second connect and read
 * timeouts and lets the subclass configure it through setupConnection. It then passes the response
 * code and a response wrapper to the listener, or the exception text on IOException. The
 * connection is disconnected when run ends, so the listener has to read the response stream inside
 * its callback. copy makes a shallow clone, which is used to build retry attempts.
 */
package com.yy.yyappupdate.http;

import android.os.Build;

import com.yy.yyappupdate.http.HttpService.OnHttpConnectListener;
import com.yy.yyappupdate.log.ULog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class HttpTask implements Cloneable, Runnable {
    private OnHttpConnectListener listener;
    String url;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public HttpTask(String url, OnHttpConnectListener l) {
        this.url = url;
        listener = l;
    }

    void setListener(OnHttpConnectListener l) {
        listener = l;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            if (Build.VERSION.SDK_INT > 13) {
                connection.setRequestProperty("Connection","close");
            }
            // Must come before the listener check, because subclasses replace the listener here; a
            // task built with a null listener still reports once the retrying base installs its
            // own.
            setupConnection(connection);
            if (listener != null) {
                // This call sends the request, so network errors surface here as IOException and
                // take the failure path.
                int resCode = connection.getResponseCode();
                listener.onHttpConnectedSuccess(resCode, new HttpResponseImpl(connection));
            }
        } catch (IOException e1) {
            ULog.error("Connected Error! Exceptioin:" + e1.toString());
            if (listener != null) {
                listener.onHttpConnectedFailed(e1.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public String toString() {
        return "url=" + url;
    }

    /**
     * Shallow clone: the copy shares the url string, the listener and, in subclasses, the backup
     * URL array. Since the class implements Cloneable, the catch is not expected to run.
     */
    protected HttpTask copy() {
        HttpTask ret = null;
        try {
            ret = (HttpTask)super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return ret;
    }

    abstract void setupConnection(HttpURLConnection c) throws IOException;

    private static class HttpResponseImpl implements OnHttpConnectListener.HttpResponse {
        private HttpURLConnection c;
        public HttpResponseImpl(HttpURLConnection c) {
            this.c = c;
        }

        @Override
        public int getResponseCode() throws IOException {
            return c.getResponseCode();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return c.getInputStream();
        }

        @Override
        public int getContentLength() {
            return c.getContentLength();
        }
    }
}
