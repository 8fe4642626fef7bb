/*
 * Issues a GET with optional request headers and returns the body only when the status is 200. It
 * uses HttpUtil's timeouts and its readAll. Any exception is logged and gives null.
 */
package com.privonix.smartdns.util;

import android.util.Log;

import com.example.smartdns.DnsConstants;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** The CDN resolvers' query: a GET (params appended to the url) with headers; the body or null. */
public class HttpUtils {

    public static String httpGet(String url, String params, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            String full = (params == null || params.isEmpty()) ? url
                    : url + (url.indexOf('?') >= 0 ? "&" : "?") + params;
            conn = (HttpURLConnection) new URL(full).openConnection();
            conn.setConnectTimeout(HttpUtil.CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(HttpUtil.READ_TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            // getResponseCode sends the request, so every header must be set before this line.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return HttpUtil.readAll(conn.getInputStream());
        } catch (Exception e) {
            Log.i(DnsConstants.libName, "HttpUtils.httpGet " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
