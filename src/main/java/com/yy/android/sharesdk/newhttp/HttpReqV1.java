package com.yy.android.sharesdk.newhttp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request to a share platform. "GET" sends the query in the url; "POST" moves the
 * url's query string into the body. Subclasses turn the response body into the result.
 */
public abstract class HttpReqV1 {
    protected String url;
    protected String method;
    protected HttpCallbackV1 callBack;

    protected abstract Object processResponse(InputStream is) throws Exception;

    /** Runs the request on the calling thread; a failure or a non-2xx status gives null. */
    Object execute() {
        HttpURLConnection conn = null;
        try {
            String target = url;
            String body = null;
            if ("POST".equalsIgnoreCase(method) && url.indexOf('?') >= 0) {
                target = url.substring(0, url.indexOf('?'));
                body = url.substring(url.indexOf('?') + 1);
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method == null ? "GET" : method.toUpperCase());
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream is = conn.getInputStream();
            try {
                return processResponse(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
