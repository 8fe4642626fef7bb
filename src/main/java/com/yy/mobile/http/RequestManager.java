package com.yy.mobile.http;

/**
 * The request manager under the names the core's older callers use: the same queue and cache as
 * HttpRequestManager.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public RequestCache getCache() {
        return HttpRequestManager.getInstance().getCache();
    }

    public Request submitRequest(Request request) {
        return HttpRequestManager.getInstance().addRequest(request);
    }

    /** A GET of url with the params appended; see HttpRequestManager.getString. */
    public StringRequest submitStringQueryRequest(String url, RequestParams2 params, SuccessListener<String> listener,
            ErrorListener errorListener) {
        return HttpRequestManager.getInstance().getString(url, params, listener, errorListener);
    }
}
