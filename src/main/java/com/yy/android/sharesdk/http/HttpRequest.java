package com.yy.android.sharesdk.http;

import android.content.Context;

import com.yy.android.sharesdk.impl.HttpCallback;
import com.yy.android.sharesdk.newhttp.HttpCallbackV1;
import com.yy.android.sharesdk.newhttp.HttpReqImpV1;
import com.yy.android.sharesdk.newhttp.HttpServiceV1;

import java.net.URLEncoder;
import java.util.Map;

/**
 * A share platform's API request: the parameters go into the query (GET) or the body (POST); the
 * body of the answer comes back as a String on the main thread, null when the request failed.
 */
public class HttpRequest {

    /**
     * picPath and headers are not sent by this client (nothing here uploads); token is already one
     * of the parameters the callers put.
     */
    public void openUrl(Context context, String url, String method, RequestParameters params, String picPath,
                        String token, Map<String, String> headers, final HttpCallback callback) {
        String query = encode(params);
        String full = query.isEmpty() ? url : url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        HttpServiceV1.getInstance().addImmediateReq(new HttpReqImpV1(full, method, 4, new HttpCallbackV1() {
            @Override
            public void onResult(Object obj) {
                if (callback != null) {
                    callback.onResult(obj);
                }
            }
        }));
    }

    static String encode(RequestParameters params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (String key : params.keys()) {
            String value = params.getValue(key);
            if (value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
