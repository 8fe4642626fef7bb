package com.unicom.xiaowo.inner.ipflow.http;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the China Unicom "xiaowo" flow SDK: sends one request on a background thread: params go in the query, data as a JSON body;
 * the callback gets the answer's body or the failure.
 */
public class HttpExecutor {
    private final HttpSettings mSettings;

    public HttpExecutor(HttpSettings settings) {
        mSettings = settings;
    }

    public void execute(final String url, final String method, final RequestParams params,
                        final RequestParams data, final ResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    StringBuilder u = new StringBuilder(url);
                    char sep = url.indexOf('?') >= 0 ? '&' : '?';
                    if (params != null) {
                        for (Map.Entry<String, String> e : params.asMap().entrySet()) {
                            u.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                            sep = '&';
                        }
                    }
                    conn = (HttpURLConnection) new URL(u.toString()).openConnection();
                    conn.setConnectTimeout(mSettings.connectTimeoutMs);
                    conn.setReadTimeout(mSettings.readTimeoutMs);
                    conn.setRequestMethod(method);
                    if (data != null && !"GET".equals(method)) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(new JSONObject(data.asMap()).toString().getBytes("UTF-8"));
                        out.close();
                    }
                    InputStream in = conn.getInputStream();
                    try {
                        callback.onResponse(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "ipflow-http").start();
    }
}
