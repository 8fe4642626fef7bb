/*
 * Sends a form POST and decodes the response body as UTF-8. readAll and the two timeouts are also
 * used by HttpUtils, so they serve both query paths. Every exception is caught, logged with the
 * url and turned into null, so callers only need to test for null.
 */
package com.privonix.smartdns.util;

import android.util.Log;

import com.example.smartdns.DnsConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The http DNS servers' query: a form POST; the answer body, or null on any failure. */
public class HttpUtil {
    /**
     * Milliseconds. HttpUtils.httpGet uses these too, so changing them changes both kinds of
     * query.
     */
    public static final int CONNECT_TIMEOUT_MS = 2000;
    public static final int READ_TIMEOUT_MS = 3000;

    public static String request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            // A null body sends an empty form. The body is sent as given, with no encoding here,
            // so callers must url-encode the form values themselves.
            out.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200, including other 2xx codes, gives null without reading the
            // body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            return readAll(conn.getInputStream());
        } catch (Exception e) {
            Log.i(DnsConstants.libName, "HttpUtil.request " + url + " failed: " + e);
            return null;
        } finally {
            // Runs on every path, and on success only after the whole body has been read.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[2048];
        int n;
        // Stops at end of stream and also closes it, so callers do not. Bytes are decoded only
        // after all have arrived, so a multi-byte character split across two reads still decodes
        // whole.
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        in.close();
        return bos.toString("UTF-8");
    }
}
