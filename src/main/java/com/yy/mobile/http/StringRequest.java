/*
 * Decodes a response body into a String and stores it, with cache metadata, as the request's
 * success response.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;

public class StringRequest<T> extends BaseRequest {
    public StringRequest(RequestCache mCache, String url, SuccessListener successListener, ErrorListener errorListener) {
        super(mCache, url, successListener, errorListener);
    }

    @Override
    public void parseNetworkResponse(NetworkResponse ret) {
        DebugLog.verbose(getClass().getName() + " parse network response");
        String parsed;
        try {
            // The charset comes from the response headers; an unsupported one falls back to the
            // platform default charset.
            String encoding = HttpHeaderParser.parseCharset(ret.headers);
            parsed = new String(ret.data, encoding);
        } catch (UnsupportedEncodingException e) {
            parsed = new String(ret.data);
        }
        // The cache entry is derived from the response and from this request's cachePolicy.
        response = Response2.success(parsed, HttpHeaderParser.parseCacheHeaders(ret, cachePolicy, this));
    }
}
