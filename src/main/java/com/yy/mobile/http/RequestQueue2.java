package com.yy.mobile.http;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Queue contract used by HttpRequestManager. init adds interceptors and sets the network flag
 * before start.
 */
public interface RequestQueue2 {

    /**
     * A simple predicate or filter interface for Requests, for use by
     * {@link RequestQueue2#cancelAll(RequestPredicate)}.
     */
    public interface RequestPredicate {
        /**
         * Returns true if the given request is to be canceled.
         *
         * @param request
         *            Request to check.
         * @return Return true to cancel the request.
         */
        boolean accept(Request<?> request);
    }

    /**
     * 启动请求队列
     */
    void start();

    /**
     * 停止请求队列
     */
    void stop();

    /**
     * HttpRequestManager.submitCrashReport may pass null here, and that setting stays on the
     * queue.
     */
    void setDelivery(Handler mDelivery);

    Handler getDelivery();

    ByteArrayPool getNetworkExecutor();

    /**
     * Cancels all requests in this queue for which the given filter applies.
     *
     * @param filter
     *            The filtering function to use
     */
    void cancelAll(RequestPredicate filter);

    /**
     * Cancels all requests in this queue with the given tag.
     */
    void cancelAll(Object tag);

    void cancelAll();

    /**
     * Adds a Request to the queue. <br>
     * 把Request添加到处理队列中去
     *
     * @param request
     *            The request to service
     */
    @SuppressWarnings("rawtypes")
    Request add(Request request);

    /**
     * Indicates that processing of the given request has finished.
     */
    @SuppressWarnings("rawtypes")
    void finish(Request request);

    void clearCache();

    void resetSequenceGenerator();

    AtomicBoolean getRunning();

    public void setNetworkEnabled(boolean enabled);

    public boolean isNetworkEnabled();

    /**
     * HttpRequestManager adds its proxy-header filter first, then the caller's non-null filters.
     */
    void addInterceptor(com.yy.mobile.http.RequestFilter proxy);

    String getUserAgent();

}
