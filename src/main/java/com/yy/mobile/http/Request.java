/*
 * Contract for one queued HTTP request with result type T. It carries the URL, headers, parameters
 * and a body as an Apache HttpEntity, an OkHttp RequestBody or a deprecated string. It also holds
 * timeout, charset, content type, priority, retry and cache settings, plus links to the queue,
 * HTTP stack and cache context that process it. Results reach callers through the success, error
 * and progress listeners, and it extends the raw Comparable so requests can be ordered.
 */
package com.yy.mobile.http;

import java.util.Map;

import okhttp3.RequestBody;

import org.apache.http.HttpEntity;

/**
 * Request请求接口<br>
 */
public interface Request<T> extends CachePolicyHolder, RequestTagged, Comparable {


    /**
     * 优先级枚举
     */
    enum Priority {
        /**
         * Declared lowest to highest, so ordinal() grows with priority: LOW is 0, NORMAL 1 and
         * HIGH 2.
         */
        LOW,
        NORMAL,
        HIGH,
    }

    /**
     * Plain int codes for HTTP methods: GET 0, POST 1, PUT 2 and DELETE 3. Fields in an interface
     * are implicitly public static final.
     */
    public interface Method2 {
        static final int GET = 0;
        static final int POST = 1;
        static final int PUT = 2;
        static final int DELETE = 3;
    }

    /**
     * 默认编码
     */
    String DEFAULT_ENCODING = "UTF-8";
    /**
     * 解析String 格式化数据
     */
    void parseNetworkResponse(NetworkResponse response);

    /**
     * @return 优先级
     */
    Priority getPriority();
    /**
     * @return 网络请求重试的次数
     */
    int getRetryCount();

    /**
     * @param retryCount 网络请求重试的次数
     */
    void setRetryCount(int retryCount);

    /**
     * @return 错误次数
     */
    int getErrorCount();

    /**
     * 设置重试策略
     */
    public void setRetryPolicy(RetryPolicy retryPolicy);

    /**
     * @return 重试策略
     */
    public RetryPolicy getRetryPolicy();

    /**
     * 设置url链接
     */
    public void setUrl(String url);
    public void setFollowRedirects(boolean followRedirects);
    /**
     * 设置请求队列接口
     */
    public void setRequestQueue(RequestQueue2 requestQueue);

    /**
     * 获取Cache请求队列
     */
    public RequestQueue2 getCacheEntry();

    /**
     * @param timeout 设置超时
     */

    public void setRequestTimeout(int timeout);

    /**
     * @return获取请求超时时间
     */
    public int getRequestTimeout();

    /**
     * @return 获取url
     */
    public String getUrl();

    /**
     * 设置网络字符编码字符
     */
    public void setCharset(String charset);

    /**
     * @return 获取网络字符编码
     */

    public String getCharset();

    public void setContentType(String contentType);

    public String getContentType();

    /**
     * 取消请求
     */
    void cancel();

    boolean isCanceled();

    /**
     * 返回请求参数的httpEntity
     */
    public HttpEntity getHttpEntity();

    /**
     * (okHttp)RequestBody的实例
     */
    public RequestBody getRequestBody();
    /**
     * 返回请求参数的body
     */
    @Deprecated
    public String getBody();
    /**
     * set mShouldCache
     */
    void setShouldCache(boolean shouldCache);

    /**
     * @return mShouldCache
     */
    boolean shouldCache();

    /**
     * 设置被返回的优先级
     */

    public void setPriority(Priority prior);

    /**
     * @return 请求的响应
     */
    public Response2<T> getResponse();
    /**
     * 在请求完成的时候，标志性通知队列已经完成
     */
    void finish();

    void postRunnable(Runnable runnable);

    /**
     * @param error 发送错误
     */
    public void deliverError(RequestError error);


    /**
     * @param progressInfo 进度信息
     */
    public void deliverProgress(ProgressInfo progressInfo);

    /**
     * 设置缓存key
     */
    public void setCacheKey(String cacheKey);

    /**
     * Returns an HttpStack, the type passed to setHttpStack. The RequestQueue2 given to
     * setRequestQueue is returned by getCacheEntry instead.
     */
    public HttpStack getRequestQueue();

    /**
     * 设置httpStack
     */
    public void setHttpStack(HttpStack httpStack);

    /**
     * Returns the RequestCache. getRequestContext returns a RequestCache.CacheEntry, the type
     * given to setCacheEntry.
     */
    public RequestCache getRequestQueueContext();

    /**
     * 在请求队列中，请求完成的时候设置投递标识
     */
    void markDelivered();

    /**
     * @return 标识请求队列是否完成
     */
    boolean isDelivered();

    public RequestCache.CacheEntry getRequestContext();
    public void setCacheEntry(RequestCache.CacheEntry cacheEntry);

    /**
     * The listeners are raw types, so the success listener's result type is not checked against T
     * here.
     */
    SuccessListener getListener();
    ErrorListener getErrorListener();
    ProgressListener getProgressListener();

    void setSuccessListener(SuccessListener listener);
    void setErrorListener(ErrorListener errorListener);
    void setProgressListener(ProgressListener progressListener);



    public int getSequence();
    public void setSequence(int sequence);

    public Map<String, String> getHeaders();

    public Map<String, Object> getParams();

    /**
     * @param tag 为请求添加标签
     */
    public void setTag(Object tag);

    /**
     * @return为请求获取标签
     */
    public Object getTag();

}
