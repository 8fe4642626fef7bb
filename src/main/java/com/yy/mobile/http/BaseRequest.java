/*
 * Holds the shared state of an HTTP request (listeners, headers, params, cache and retry settings,
 * cancel flag) and hands results back through the RequestQueue2 it is attached to. A subclass
 * fills response in parseNetworkResponse, or deliverError stores an error. Then finish wraps the
 * response in a ResponseDeliveryRunnable, which runs on the queue's delivery Handler, or inline
 * when there is none. That runnable calls the success or error listener and then setUrl, which on
 * this class leaves the URL alone and asks the queue to finish the request. Queue order comes from
 * compareRequests: priority first, then the value set by setRequestTimeout.
 */
package com.yy.mobile.http;

import android.os.Handler;

import com.yy.mobile.http.httpsparser.HttpSchemeHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.RequestBody;

import org.apache.http.HttpEntity;

/**
 * Base class for requests.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class BaseRequest<T> implements Request {
    private static final String TAG = "BaseRequest";

    protected SuccessListener successListener;

    protected ErrorListener errorListener;

    protected ProgressListener progressListener;

    /**
     * Adjusts cache entries parsed from responses; starts as NoOpCachePolicy, which leaves entries
     * unchanged.
     */
    protected CacheHeaderPolicy cachePolicy;

    /**
     * Filled by setContentType and read back by getCharset; nothing else in this class uses it.
     */
    protected String cacheKey;
    /**
     * Retry settings, read by getRetryCount for the current timeout; starts as DefaultRetryPolicy
     * and is replaced by setRetryPolicy.
     */
    protected RetryPolicy timing;
    /**
     * The HttpStack for this request, DefaultHttpStack by default; written by setHttpStack and
     * read by getRequestQueue.
     */
    protected HttpStack retryPolicy;
    /**
     * The constructor stores it after HttpSchemeHelper.upgradeToHttps, but setCharset stores its
     * argument here as given.
     */
    protected String url;
    protected boolean cacheAllowed;
    /**
     * request headers
     * will put in the header of the http request
     */
    protected Map<String, String> headers;
    /**
     * request params
     */
    protected Map<String, Object> params;
    /**
     * whether the response result should be stored in the cache
     */
    protected boolean shouldCache = true;
    /**
     * the tag of the request.
     */
    protected Object tag;
    /**
     * whether the request has been canceled.
     */
    protected AtomicBoolean canceled = new AtomicBoolean(false);

    /**
     * The cache this request was built with; returned by getRequestQueueContext and emptied by the
     * cache-clearing subclasses.
     */
    protected RequestCache cache;
    /**
     * Set by parseNetworkResponse or deliverError; delivery calls isSuccess on it, so it must be
     * non-null before finish runs.
     */
    protected Response2<T> response;
    /**
     * Owning queue; while it is null, finish, deliverProgress, setCacheKey and setUrl do nothing.
     */
    protected RequestQueue2 requestQueue;
    /**
     * Boxed FIFO number set by setRequestTimeout; getRequestTimeout unboxes it, so it must be set
     * before requests are compared.
     */
    protected Integer sequence;
    /**
     * Set by markDelivered and reported by isDelivered.
     */
    protected boolean finished = false;
    /**
     * Entry attached with setCacheEntry and returned by getRequestContext.
     */
    protected RequestCache.CacheEntry cacheEntry = null;
    protected Priority priority = Priority.NORMAL;
    /**
     * Returned by getErrorCount and overwritten by setRetryCount.
     */
    protected int timeoutMs = 5000;
    /**
     * Stored by setSequence and returned by getSequence.
     */
    protected int retryCount = 0;
    /** The request's own way of sending (a download to a file); null sends through the queue's client. */
    protected Network mNetwork;

    /**
     * Listeners may be null, because the delivery runnables check before calling them. Headers and
     * params start as empty ConcurrentHashMaps, which reject null keys and null values.
     */
    public BaseRequest(RequestCache cache, String url, SuccessListener successListener,
        ErrorListener errorListener, ProgressListener progressListener) {
        this.cache = cache;
        this.url = HttpSchemeHelper.upgradeToHttps(url);
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.progressListener = progressListener;
        this.cachePolicy = new NoOpCachePolicy();
        this.timing = new DefaultRetryPolicy();
        this.retryPolicy = new DefaultHttpStack();
        this.headers = new ConcurrentHashMap<String, String>();
        this.params = new ConcurrentHashMap<String, Object>();
    }

    /**
     * Leaves progressListener null, so deliverProgress still posts updates but they reach no
     * listener.
     */
    public BaseRequest(RequestCache cache, String url, SuccessListener successListener, ErrorListener errorListener) {
        this(cache, url, successListener, errorListener, null);
    }

    public Network getNetwork() {
        return mNetwork;
    }

    public int getSequence() {
        return retryCount;
    }

    public void setSequence(int sequence) {
        this.retryCount = sequence;
    }

    /**
     * @return a map of headers to attach to the request
     */
    public Map<String, String> getHeaders() {
        // Returns the live map, so callers add headers directly; setFollowRedirects writes into
        // the same map.
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.timing = retryPolicy;
    }

    /**
     * Ignores its argument and asks the owning queue to finish this request; the delivery
     * runnables call it with a reason string when delivery ends or the request turns out to be
     * canceled.
     */
    public void setUrl(String url) {
        if (this.requestQueue != null) {
            this.requestQueue.finish(this);
        }
    }

    public void setRequestQueue(RequestQueue2 requestQueue2) {
        this.requestQueue = requestQueue2;
    }

    /**
     * Returns the owning RequestQueue2; logSlowResponse uses it to check isNetworkEnabled.
     */
    public RequestQueue2 getCacheEntry() {
        return this.requestQueue;
    }

    /**
     * Sets the number that compareRequests uses to keep FIFO order among requests of equal
     * priority.
     */
    public void setRequestTimeout(int tryNum) {
        this.sequence = tryNum;
    }

    public int getRequestTimeout() {
        return this.sequence;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Overwrites url directly, without the https upgrade done in the constructor; getUrl and
     * getContentType then return this value.
     */
    public void setCharset(String charset) {
        this.url = charset;
    }

    public String getCharset() {
        return this.cacheKey;
    }

    public void setContentType(String contentType) {
        this.cacheKey = contentType;
    }

    /**
     * Returns the same value as getUrl.
     */
    public String getContentType() {
        return getUrl();
    }

    /**
     * Only raises the flag; the delivery runnables check it and finish the request instead of
     * calling listeners. The AtomicBoolean makes the change visible to the delivery thread.
     */
    @Override
    public void cancel() {
        this.canceled.set(true);
    }

    public boolean isCanceled() {
        return this.canceled.get();
    }

    /**
     * Null here; a subclass that sends a body overrides this or getRequestBody.
     */
    public HttpEntity getHttpEntity() {
        return null;
    }

    public RequestBody getRequestBody() {
        return null;
    }

    public String getBody() {
        return "UTF-8";
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public Priority getPriority() {
        return this.priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    /**
     * Reads the current timeout from the RetryPolicy held in timing; this class keeps no count of
     * its own.
     */
    public int getRetryCount() {
        return this.timing.getCurrentTimeout();
    }

    public void setRetryCount(int sequence) {
        timeoutMs = sequence;
    }

    public int getErrorCount() {
        return timeoutMs;
    }

    public RetryPolicy getRetryPolicy() {
        return this.timing;
    }

    public Response2<T> getResponse() {
        return this.response;
    }

    /**
     * Subclasses must implement this to parse the raw network response
     * and store an appropriate response.
     *
     * @param response Response from the network
     */
    @Override
    public abstract void parseNetworkResponse(NetworkResponse response);

    /**
     * Delivers the current response with no follow-up runnable.
     */
    public void finish() {
        postRunnable(null);
    }

    /**
     * With no queue nothing is delivered. With no delivery Handler the runnable runs at once on
     * the calling thread; otherwise it is posted to that Handler. The log line reads
     * getResponse().isSuccess(), so response must be set first. The given runnable runs after the
     * listener, but not when the request is canceled.
     */
    public void postRunnable(Runnable runnabel) {
        if (this.requestQueue != null) {
            Handler handler = this.requestQueue.getDelivery();
            if (handler == null) {
                new ResponseDeliveryRunnable(this, getResponse(), runnabel).run();
            } else {
                DebugLog.d(
                    "Deliver (success=%b) response for request url=%s", getResponse().isSuccess(), getUrl());
                handler.post(new ResponseDeliveryRunnable(this, getResponse(), runnabel));
            }
        }
    }

    /**
     * Replaces any earlier response with the error, so the error listener is the one called.
     */
    public void deliverError(RequestError error) {
        this.response = Response2.error(error);
        this.finish();
    }

    /**
     * Uses the same Handler-or-inline choice as postRunnable. A progress update finishes the
     * request only if it arrives after cancel.
     */
    public void deliverProgress(ProgressInfo request) {
        if (this.requestQueue != null) {
            DebugLog.i("On progress " + request);
            Handler handler = this.requestQueue.getDelivery();
            if (handler == null) {
                new ProgressDeliveryRunnable(this, this.progressListener, request).run();
            } else {
                handler.post(new ProgressDeliveryRunnable(this, this.progressListener, request));
            }
        }
    }

    /**
     * Does not store the key. It schedules a FinishMarkerRunnable, whose run passes the key to
     * setUrl, so the queue finishes this request on the delivery thread.
     */
    public void setCacheKey(String key) {
        if (this.requestQueue != null) {
            Handler handler = this.requestQueue.getDelivery();
            if (handler == null) {
                new FinishMarkerRunnable(this, key).run();
            } else {
                handler.post(new FinishMarkerRunnable(this, key));
            }
        }
    }

    /**
     * Returns the HttpStack held in retryPolicy; the queue itself comes from getCacheEntry.
     */
    public HttpStack getRequestQueue() {
        return this.retryPolicy;
    }

    public void setHttpStack(HttpStack httpStack) {
        this.retryPolicy = httpStack;
    }

    @Override
    public RequestCache getRequestQueueContext() {
        return this.cache;
    }

    /**
     * Mark this request as having a response delivered on it.
     */
    @Override
    public void markDelivered() {
        this.finished = true;
    }

    /**
     * Returns true if this request has had a response delivered for it.
     */
    @Override
    public boolean isDelivered() {
        return this.finished;
    }

    public RequestCache.CacheEntry getRequestContext() {
        return this.cacheEntry;
    }

    @Override
    public void setCacheEntry(RequestCache.CacheEntry cacheEntry) {
        this.cacheEntry = cacheEntry;
    }

    @Override
    public SuccessListener getListener() {
        return this.successListener;
    }

    @Override
    public ErrorListener getErrorListener() {
        return this.errorListener;
    }

    public ProgressListener getProgressListener() {
        return this.progressListener;
    }

    @Override
    public void setCachePolicy(CacheHeaderPolicy cacheHeaderPolicy) {
        this.cachePolicy = cacheHeaderPolicy;
    }

    @Override
    public CacheHeaderPolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public int getPriorityLevel() {
        return 0;
    }

    @Override
    public String getGroup() {
        return "DEFAULT";
    }

    /**
     * Writes Accept-Encoding into headers, gzip for true and an empty string for false, replacing
     * any earlier value.
     */
    public void setFollowRedirects(boolean followRedirects) {
        if (followRedirects) {
            headers.put("Accept-Encoding", "gzip");
        } else {
            headers.put("Accept-Encoding", "");
        }
    }

    /**
     * Throws ClassCastException if other is not a Request.
     */
    public int compareTo(Object other) {
        return compareRequests((Request) other);
    }

    /**
     * With different priorities it returns right.ordinal() - left.ordinal(), so the higher ordinal
     * sorts first: ordinals 2 here and 1 there give 1 - 2 = -1, and this request goes ahead. With
     * equal priorities the setRequestTimeout values decide: 3 against 7 gives -4, so the earlier
     * sequence runs first.
     */
    public int compareRequests(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();

        // High-priority requests are "lesser" so they are sorted to the front.
        // Equal priorities are sorted by sequence number to provide FIFO ordering.
        return left == right ? this.getRequestTimeout() - other.getRequestTimeout() : right.ordinal() - left.ordinal();
    }

    /**
     * A NetworkBytesRequest with url x prints com.yy.mobile.http.NetworkBytesRequestmUrl='x'},
     * with no separator after the class name.
     */
    public String toString() {
        return getClass().getName() + "mUrl='" + this.url + "'}";
    }

    /**
     * Passes a string to a request's setUrl on the delivery thread; setCacheKey uses it to finish
     * a request.
     */
    protected class FinishMarkerRunnable implements Runnable {
        private final Request mRequest;

        private final String mTag;

        public FinishMarkerRunnable(Request request, String tag) {
            this.mRequest = request;
            this.mTag = tag;
        }

        @Override
        public void run() {
            mRequest.setUrl(mTag);
        }
    }

    /**
     * A Runnable used for delivering progress to a listener on the
     * main thread.
     */
    protected class ProgressDeliveryRunnable implements Runnable {
        private final Request mRequest;

        private final ProgressListener mListener;

        private final ProgressInfo mInfo;

        public ProgressDeliveryRunnable(Request request, ProgressListener listener, ProgressInfo info) {
            this.mRequest = request;
            this.mListener = listener;
            this.mInfo = info;
        }

        @Override
        public void run() {
            // If this request has canceled, finish it and don't deliver.
            if (mRequest.isCanceled()) {
                mRequest.setUrl("Canceled in delivery runnable");
                return;
            }
            if (mListener != null) {
                mListener.onProgress(mInfo);
            }
        }
    }

    /**
     * A Runnable used for delivering network responses to a listener on the
     * main thread.
     */
    @SuppressWarnings("rawtypes")
    protected class ResponseDeliveryRunnable implements Runnable {
        private final Request mRequest;

        @SuppressWarnings("unchecked")
        private final Response2 mResponse;

        private final Runnable mRunnable;

        @SuppressWarnings("unchecked")
        public ResponseDeliveryRunnable(Request request, Response2 response, Runnable runnable) {
            this.mRequest = request;
            this.mRunnable = runnable;
            this.mResponse = response;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // If this request has canceled, finish it and don't deliver.
            if (mRequest.isCanceled()) {
                mRequest.setUrl("canceled-at-delivery");
                return;
            }

            // Deliver a normal response or error, depending.
            if (mResponse.isSuccess()) {
                if (mRequest.getListener() != null) {
                    // Listener exceptions are caught and logged, so the finish step and the
                    // follow-up runnable below still run.
                    try {
                        // The time taken by the callback goes to logSlowResponse.
                        long start = System.currentTimeMillis();
                        mRequest.getListener().onResponse(mResponse.result);
                        long time = System.currentTimeMillis() - start;
                        logSlowResponse(time);
                    } catch (Exception e) {
                        DebugLog.e("SuccessListener response error.", e);
                    }
                }
            } else {
                if (mRequest.getErrorListener() != null) {
                    try {
                        mRequest.getErrorListener().onErrorResponse(mResponse.error);
                    } catch (Exception e) {
                        DebugLog.e("ErrorListener response error.", e);
                    }
                }
            }

            // If this is an intermediate response, add a marker, otherwise we're done
            // and the request can be finished.
            if (mResponse.intermediate) {
                DebugLog.d("intermediate-response");
            } else {
                mRequest.setUrl("done");
            }

            // If we have been provided a post-delivery runnable, run it.
            if (mRunnable != null) {
                mRunnable.run();
            }
        }

        /**
         * getCacheEntry and getUrl here belong to the enclosing BaseRequest, that is the queue and
         * URL of the request that built this runnable. It logs only when the callback took over
         * 100 ms and that queue reports isNetworkEnabled: 150 ms is logged, 100 ms is not.
         */
        private void logSlowResponse(long duration) {
            if (duration > 100 && getCacheEntry().isNetworkEnabled()) {
                DebugLog.i("OnResponse execute slow,time used %d,url=%s", duration, getUrl());
            }
        }
    }
}
