/*
 * Fires an asynchronous OkHttp GET and hands the response or the network failure to the caller's
 * callback.
 */
package com.yy.andfix.util;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtil {
    private static final String TAG = "HttpUtil";

    public static void request(String url, Callback callback) {
        try {
            HotfixLogger.info(TAG, "start http request, url: " + url);
            new OkHttpClient().newCall(new Request.Builder().url(url)
                    .build()).enqueue(callback);
        } catch (Exception e) {
            HotfixLogger.error(TAG, "http request failed, ex: " + e.getMessage());
        }
    }

}
