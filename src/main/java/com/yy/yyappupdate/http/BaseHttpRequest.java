/*
 * Runs one HTTP connection per run() call and reports the outcome to an HttpService.HttpCallback.
 * run() opens the URL, applies fixed timeouts, lets the subclass adjust the connection in
 * configureConnection, then reads the response code and hands the callback a wrapper over the live
 * connection. An IOException anywhere in that path is logged and reported as a failure instead.
 * Subclasses can swap the callback with setCallback, and copies made through cloneRequest share
 * every field value with the source request.
 */
package com.yy.yyappupdate.http;

import android.os.Build;

import com.yy.yyappupdate.log.UpdateLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class BaseHttpRequest implements Runnable, Cloneable {
    /**
     * Used for both the connect timeout and the read timeout, so a stalled read also fails after 3
     * seconds.
     */
    private static final int TIMEOUT_MS = 3000;

    String mUrl;
    private HttpService.HttpCallback mCallback;

    /**
     * Goes through cloneRequest so callers get a null result instead of a checked exception.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return cloneRequest();
    }

    public BaseHttpRequest(String url, HttpService.HttpCallback callback) {
        mUrl = url;
        mCallback = callback;
    }

    /**
     * 供子类替换回调,如重试回调.
     */
    void setCallback(HttpService.HttpCallback callback) {
        mCallback = callback;
    }

    abstract void configureConnection(HttpURLConnection connection) throws IOException;

    /**
     * The callback runs before the finally block, so it must finish reading the response stream
     * before returning, because the connection is disconnected right after.
     */
    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(mUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Asks the server to close the connection after this response instead of keeping it
            // alive; this is skipped on API level 13 and below.
            if (Build.VERSION.SDK_INT > 13) {
                connection.setRequestProperty("Connection", "close");
            }

            // Subclasses may add headers here or replace mCallback, and this happens before the
            // response code is read, so a replaced callback receives this request's result.
            configureConnection(connection);

            if (mCallback != null) {
                int resCode = connection.getResponseCode();
                mCallback.onHttpConnectedSuccess(resCode, new HttpURLConnectionResponse(connection));
            }
        } catch (IOException e) {
            UpdateLog.log("Connected Error! Exceptioin:" + e.toString());
            if (mCallback != null) {
                mCallback.onHttpConnectedFailed(e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public String toString() {
        return "url=" + mUrl;
    }

    /**
     * Shallow copy through Object.clone. The class implements Cloneable, so the null branch is not
     * expected to be reached.
     */
    protected BaseHttpRequest cloneRequest() {
        try {
            return (BaseHttpRequest) super.clone();
        } catch (CloneNotSupportedException e) {
            //should not throw exception
            return null;
        }
    }

    /**
     * Every method reads the live connection, so it is only valid inside the callback, before
     * run() disconnects it.
     */
    private static class HttpURLConnectionResponse implements HttpService.HttpCallback.HttpResponse2 {

        private HttpURLConnection mConnection;

        public HttpURLConnectionResponse(HttpURLConnection connection) {
            mConnection = connection;
        }

        @Override
        public int getResponseCode() throws IOException {
            return mConnection.getResponseCode();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return mConnection.getInputStream();
        }

        @Override
        public int getContentLength() {
            return mConnection.getContentLength();
        }
    }
}
