/*
 * Holds one process-wide HTTP setup: a disk cache and a request queue built by init, plus helper
 * methods that check arguments, build GET, POST, upload, download and cache requests, and hand
 * them to that shared queue. init must run before any request method or stop, because the queue
 * and cache fields stay null until then. Each helper returns the queued request, or null without
 * queuing anything when a required argument is null. GET URLs get their query strings from
 * appendParams, which also pulls in the optional global parameter appender.
 */
package com.yy.mobile.http;

import android.content.Context;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.proxy.HttpProxyManager;

public class HttpRequestManager {
    /**
     * Created lazily by getInstance under the class lock and never reset.
     */
    private static HttpRequestManager mFactory;
    private RequestQueue2 mCommonProcessor;
    /**
     * Built by init. getString passes it to each StringRequest, and the cache-clearing requests
     * operate on it.
     */
    private RequestCache mCache;

    /**
     * Optional. When set, getString asks it for fresh parameters on every call and appends them
     * after the request's own.
     */
    private RequestParameterAppender mGlobalRequestParameterAppender;

    private HttpRequestManager() {
        // Singleton
    }

    /**
     * Synchronized so that concurrent first callers share a single instance; it does not call
     * init.
     */
    public static synchronized HttpRequestManager getInstance() {
        if (mFactory == null) {
            mFactory = new HttpRequestManager();
        }
        return mFactory;
    }

    public interface RequestParameterAppender {
        RequestParams2 getParameters();
    }

    /**
     * Same as the varargs init with one null filter, which the loop skips, so only the proxy-auth
     * interceptor is installed.
     */
    public synchronized void init(Context context, String userAgent) {
        init(context, userAgent, (RequestFilter) null);
    }

    /**
     * Init http cache and request queue.
     *
     * @param context
     *            For the cache directory.
     * @param userAgent
     *            For the cache directory.
     * @param proxy
     *            Extra request filters, null entries are skipped.
     */
    public synchronized void init(final Context context, final String userAgent, final RequestFilter... proxy) {
        // The cache directory is derived from both context and userAgent, and the cache is
        // initialized before the queue is created and started.
        mCache = new DiskBasedCache(DiskBasedCache.getCacheDir(context, userAgent), 5242880L, 0.2f);
        mCache.initialize();
        // Calling init again builds a new cache and queue; the earlier queue is not stopped here.
        mCommonProcessor = new RequestQueue(3, "Http_");
        // Registered before any caller filter. It adds proxy auth headers to each request it sees
        // and always returns true.
        mCommonProcessor.addInterceptor(new RequestFilter() {

            @Override
            public boolean accept(Request request) {
                HttpProxyManager.getInstance().addProxyAuthHeaders(request);
                return true;
            }

        });
        // proxy is null only when an explicit null array is passed; null elements inside the array
        // are skipped one by one.
        if (proxy != null) {
            for (RequestFilter p : proxy) {
                if (p != null) {
                    mCommonProcessor.addInterceptor(p);
                }
            }
        }
        // The queue's network flag is taken from the debuggable setting and applied before start.
        mCommonProcessor.setNetworkEnabled(AppConfig.getInstance().isDebuggable());
        mCommonProcessor.start();
    }

    /**
     * Throws NullPointerException if init has not run, since the queue is still null.
     */
    public synchronized void stop() {
        mCommonProcessor.stop();
    }

    public RequestQueue2 getRequestQueue() {
        return mCommonProcessor;
    }

    public RequestCache getCache() {
        return mCache;
    }

    /**
     * url、listener、errorHandler为null时返回null；如果请求的地址已经含有参数，则参数用&分割，如果不含 参数，则以?分割
     */
    public StringRequest getString(final String url, final RequestParams2 params,
            final SuccessListener<String> listener, final ErrorListener errorHandler) {
        return getString(url, params, false, listener, errorHandler);
    }

    /**
     * url、listener、errorHandler为null时返回null；如果请求的地址已经含有参数，则参数用&分割，如果不含 参数，则以?分割
     */
    public StringRequest getString(final String url, RequestParams2 params, final boolean highPriority,
            final SuccessListener<String> listener, final ErrorListener errorHandler) {
        StringRequest request = null;
        // Only url, listener and errorHandler are required. params may be null, in which case only
        // the global parameters are appended.
        if (url != null && listener != null && errorHandler != null) {
            String newUrl = appendParams(url, params, mGlobalRequestParameterAppender != null ? mGlobalRequestParameterAppender
                    .getParameters() : null);
            request = new StringRequest(mCache, newUrl, listener, errorHandler);
            request.setPriority(highPriority ? Request.Priority.HIGH : Request.Priority.NORMAL);
            // A cache policy carried by params replaces the request's own policy, but only when it
            // is non-null.
            if(params!=null && params.getCachePolicy()!=null) {
                request.setCachePolicy(params.getCachePolicy());
            }
            mCommonProcessor.add(request);
        }
        return request;
    }

    /**
     * Joins with & when url already contains a ? anywhere, otherwise with ?. Null params or an
     * empty param string return url unchanged. url must be non-null whenever there is something to
     * append, because indexOf is called on it.
     */
    public static String appendParams(String url, RequestParams2 params) {
        if (params != null) {
            String paramss = params.getParamString();
            if (paramss != null && paramss.length() > 0) {
                String join = "?";
                if (url.indexOf("?") != -1) {
                    join = "&";
                }
                url = url + join + paramss;
            }
        }
        return url;
    }

    /**
     * Applies the single-set overload from left to right, so null elements do nothing and the
     * first non-empty set decides that later ones join with &.
     */
    public static String appendParams(String url, RequestParams2... paramss) {
        if (paramss != null && paramss.length > 0) {
            for (RequestParams2 params : paramss) {
                url = appendParams(url, params);
            }
        }
        return url;
    }

    public ParamRequest postRequest(String url, RequestParams2 paramss, SuccessListener<String> listener,
            ErrorListener errorListener, ProgressListener progressListener) {
        ParamRequest request = null;
        // Unlike getString, params are required here; the progress listener may be null.
        if (url != null && paramss != null && listener != null && errorListener != null) {
            request = new ParamRequest(url, paramss, listener, errorListener, progressListener);
            mCommonProcessor.add(request);
        }
        return request;
    }

    public ParamRequest postRequest(String url, RequestParams2 paramss, SuccessListener<String> listener,
            ErrorListener errorListener, ProgressListener progressListener, RetryPolicy mRetryPolicy) {
        ParamRequest request = null;
        if (url != null && paramss != null && listener != null && errorListener != null) {
            request = new ParamRequest(url, paramss, listener, errorListener, progressListener, mRetryPolicy);
            // This overload also adds proxy auth headers directly before queuing, in addition to
            // the interceptor installed by init.
            HttpProxyManager.getInstance().addProxyAuthHeaders(request);
            mCommonProcessor.add(request);
        }
        return request;
    }

    public ParamRequest postRequest(String url, RequestParams2 paramss, SuccessListener<String> listener,
            ErrorListener errorListener) {
        ParamRequest request = null;
        if (url != null && paramss != null && listener != null && errorListener != null) {
            request = new ParamRequest(url, paramss, listener, errorListener);
            mCommonProcessor.add(request);
        }
        return request;
    }

    public ParamRequest submitCrashReport(String url, RequestParams2 paramss, SuccessListener<String> listener,
            ErrorListener errorListener, boolean isDefaultDelivery) {
        ParamRequest request = null;
        if (url != null && paramss != null && listener != null && errorListener != null) {
            request = new ParamRequest(url, paramss, listener, errorListener);
            DebugLog.debug("submitCrashReportRequest add1");
            if (isDefaultDelivery) {
                DebugLog.debug("submitCrashReportRequest add2");
                mCommonProcessor.add(request);
            } else {
                // Clears the delivery handler on the shared queue before adding the request;
                // nothing in this class sets it back.
                mCommonProcessor.setDelivery(null);
                mCommonProcessor.add(request);
            }
        }
        return request;
    }

    public FileUploadRequest uploadFile(String url, String filePath, SuccessListener<String> listener,
            ErrorListener errorListener, ProgressListener mProgressListener) {
        return uploadFile(url, filePath, listener, errorListener, mProgressListener, false);
    }

    public FileUploadRequest uploadFile(String url, String filePath, SuccessListener<String> listener,
            ErrorListener errorListener, ProgressListener mProgressListener, boolean useFilePathAsFileName) {
        FileUploadRequest request = null;
        // Here the progress listener is required as well. The shorter overload defaults
        // useFilePathAsFileName to false.
        if (url != null && filePath != null && listener != null && errorListener != null && mProgressListener != null) {
            request = new FileUploadRequest(url, filePath, listener, errorListener, mProgressListener,
                    useFilePathAsFileName);
            mCommonProcessor.add(request);
        }
        return request;
    }

    /**
     * Downloads url into the file at filePath; the success callback gets the path. Returns null and
     * queues nothing when url, filePath or a callback is null.
     */
    public Request download(String url, String filePath, final HttpSuccessCallback successCallback,
            final ErrorCallback errorCallback, HttpProgressCallback progressCallback) {
        if (url == null || filePath == null || successCallback == null || errorCallback == null) {
            return null;
        }
        // The adapters forward success and error to the callbacks. progressCallback is passed
        // through and may be null.
        return addRequest(new DownloadFileRequest(url, filePath, new SuccessListener<Object>() {
            @Override
            public void onResponse(Object response) {
                successCallback.onResponse(response);
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                errorCallback.onErrorResponse(error);
            }
        }, progressCallback));
    }

    public ClearCacheRequest getObject(SuccessListener<Object> listener, ErrorListener errorListener) {
        // No null checks here: the request is bound to the current cache and queued at once.
        ClearCacheRequest request = new ClearCacheRequest(mCache, listener, errorListener);
        mCommonProcessor.add(request);
        return request;
    }

    public InvalidateCacheRequest getJson(SuccessListener<Object> listener, ErrorListener errorListener) {
        // Same flow as getObject, but with an InvalidateCacheRequest on the same cache.
        InvalidateCacheRequest request = new InvalidateCacheRequest(mCache, listener, errorListener);
        mCommonProcessor.add(request);
        return request;
    }

    public StringPostRequest postJson(String url, final String json, RequestParams2 paramss,
            SuccessListener<String> listener, ErrorListener errorListener) {
        StringPostRequest request = null;
        // paramss is required even though json is the body; json itself may be null.
        if (url != null && paramss != null && listener != null && errorListener != null) {
            request = new StringPostRequest(url, paramss, listener, errorListener);
            // Fixed JSON content type. A non-empty Content-Type header on the request still
            // replaces it when the OkHttp body is built.
            request.setContentType2("application/json");
            request.setBody(json);
            mCommonProcessor.add(request);
        }
        return request;
    }

    public StringPostRequest postString(String url, final String body, final String contentType,
            RequestParams2 paramss, SuccessListener<String> listener, ErrorListener errorListener) {
        StringPostRequest request = null;
        if (url != null && paramss != null && listener != null && errorListener != null) {
            request = new StringPostRequest(url, paramss, listener, errorListener);
            // contentType is stored as given, including null.
            request.setContentType2(contentType);
            request.setBody(body);
            mCommonProcessor.add(request);
        }
        return request;
    }

    public Request addRequest(@SuppressWarnings("rawtypes") final Request request) {
        // No null check and no parameter appending; the request is queued as it is.
        mCommonProcessor.add(request);
        return request;
    }

    public void setParameterAppender(RequestParameterAppender appender) {
        // Read by getString on each call, so it can be set before or after init; null turns global
        // parameters off.
        mGlobalRequestParameterAppender = appender;
    }

    public String getUserAgent() {
        // Delegates to the queue. In this class, the userAgent given to init is used only to build
        // the cache directory path.
        return mCommonProcessor.getUserAgent();
    }

}
