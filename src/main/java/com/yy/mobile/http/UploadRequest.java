/*
 * Upload request that never caches and parses the server reply as a string, decoded with the
 * charset from the response headers. Upload progress is posted through the request queue's
 * delivery to the ProgressListener held in retryPolicy2. The request reports a fixed priority
 * level of 1 and the traffic group UploadTraffic.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;

/**
 * UploadRequest <br>
 */
public class UploadRequest<T> extends BaseRequest {
    /**
     * 当前流量标签
     */
    public static final String TRAFFIC_TAG = "UploadTraffic";
    /**
     * 默认tiomeout
     */
    public static final int DEFAULT_TIMEOUT_MS = 6000;
    /**
     * 默认重试三次
     */
    public static final int DEFAULT_MAX_RETRIES = 3;
    /**
     * 默认重试退避乘数
     */
    public static final float DEFAULT_BACKOFF_MULT = 0.4f;

    protected ProgressListener retryPolicy2;
    protected RequestParams2 httpStack;

    public UploadRequest(String url, RequestParams2 httpStack, SuccessListener<T> listener, ErrorListener errorListener) {
        this(url, httpStack, listener, errorListener, null);
    }

    public UploadRequest(String url, RequestParams2 httpStack, SuccessListener<T> listener, ErrorListener errorListener, ProgressListener retryPolicy2) {
        super(new NoOpCache(), url, listener, errorListener);
        // retryCount is fixed at 1 here, apart from the policy's DEFAULT_MAX_RETRIES of 3 set
        // below.
        this.retryCount = 1;//limit 尝试网络发生错误的数量。
        this.retryPolicy2 = retryPolicy2;
        if (this.httpStack == null)
            this.httpStack = new RequestParams();
        this.httpStack = httpStack;
        this.setShouldCache(false);
        this.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT));
    }

    public UploadRequest(String url, RequestParams2 httpStack, SuccessListener<T> listener, ErrorListener errorListener, ProgressListener retryPolicy2, RetryPolicy retryPolicy) {
        super(new NoOpCache(), url, listener, errorListener);
        this.retryCount = 1;//limit 尝试网络发生错误的数量。
        this.retryPolicy2 = retryPolicy2;
        if (this.httpStack == null)
            this.httpStack = new RequestParams();
        this.httpStack = httpStack;
        this.setShouldCache(false);
        // Unlike the five-argument constructor, which always installs the default policy, this one
        // stores the caller's policy as given.
        this.setRetryPolicy(retryPolicy);
    }


    @Override
    public void parseNetworkResponse(NetworkResponse response) {
        DebugLog.info(this.getClass().getName() + " parse network response url=" + this.url);
        String parsed;
        try {
            // Uses the charset from the headers; if the JVM does not support it, the bytes are
            // decoded with the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        // Stores a successful string result in the response field, together with cache metadata
        // from HttpHeaderParser.
        this.response = Response2.success(parsed, HttpHeaderParser.parseCacheHeaders(response, this));
    }

    /**
     * @param transferredBytes 已传输字节数
     * @param totalSize        总字节数
     */
    public void deliverProgress(long transferredBytes, long totalSize) {
        // With no queue attached yet, the progress update is dropped silently.
        if (this.requestQueue != null) {
            this.requestQueue.getDelivery().post(new ProgressDeliveryRunnable(this, this.retryPolicy2, new ProgressInfo(transferredBytes, totalSize)));
        }
    }

    @Override
    public int getPriorityLevel() {
        return 1;
    }

    @Override
    public String getGroup() {
        return TRAFFIC_TAG;
    }


}
