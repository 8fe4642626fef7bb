package com.yy.pushsvc.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** JSON posts to the push servers. */
public class PushHttpUtil {
    public static class PushHttpResp {
        public int statusCode;
        public String result;
    }

    /**
     * Posts the body as JSON and returns the status and reply. isTest marks a config or test host
     * (only logged). A failed connection throws, so the callers count it as a failed try.
     */
    public static PushHttpResp post(String url, String body, boolean isTest) throws Exception {
        PushLog.inst().log("PushHttpUtil.post url=" + url + ", test=" + isTest);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            PushHttpResp resp = new PushHttpResp();
            resp.statusCode = conn.getResponseCode();
            InputStream in = resp.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                in.close();
                resp.result = buf.toString("UTF-8");
            }
            return resp;
        } finally {
            conn.disconnect();
        }
    }
}
