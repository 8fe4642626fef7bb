/*
 * Posts each request on its own "ipflow-client" thread through HttpURLConnection, with connect and
 * read timeouts from a(int) (10000 ms until set). The thread hands the result to the listener on
 * the main looper with an empty header array: onSuccess only for a 2xx code without an exception,
 * otherwise onFailure, with code 0 when no response came.
 */
package com.loopj.a.a;

import android.os.Handler;
import android.os.Looper;

import com.unicom.xiaowo.inner.ipflow.http.RegisterListener;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the asynchronous HTTP client inside the carrier SDK: a(timeout) sets the
 * timeout; post sends on a background thread and answers on the main thread.
 */
public class a {
    private int mTimeoutMs = 10000;
    private final List<Thread> mRunning = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public void a(int timeoutMs) {
        mTimeoutMs = timeoutMs;
    }

    public synchronized void cancelAll() {
        for (Thread t : mRunning) {
            t.interrupt();
        }
        mRunning.clear();
    }

    public void post(final String url, final StringEntity entity, final String contentType, final RegisterListener listener) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String body = null;
                Throwable error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(mTimeoutMs);
                    conn.setReadTimeout(mTimeoutMs);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    OutputStream out = conn.getOutputStream();
                    entity.writeTo(out);
                    out.close();
                    code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] b = new byte[4096];
                        int n;
                        while ((n = in.read(b)) > 0) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                    }
                    body = buf.toString("UTF-8");
                } catch (Exception e) {
                    error = e;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    synchronized (a.this) {
                        mRunning.remove(Thread.currentThread());
                    }
                }
                final int fCode = code;
                final String fBody = body;
                final Throwable fError = error;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fError == null && fCode >= 200 && fCode < 300) {
                            listener.onSuccess(fCode, new Header[0], fBody);
                        } else {
                            listener.onFailure(fCode, new Header[0], fBody, fError);
                        }
                    }
                });
            }
        }, "ipflow-client");
        synchronized (this) {
            mRunning.add(t);
        }
        t.start();
    }
}
