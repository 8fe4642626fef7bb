/*
 * Runs HTTP requests on a pool of daemon worker threads that all take from one priority queue. add
 * registers a request in the set of live requests, stamps it with a rising sequence number and
 * queues it; a worker then runs process, which filters it, checks for cancellation, answers from
 * cache or sends it with retries, and ends through the request's own delivery or finish. finish
 * drops a request from the live set, which is the set cancelAll walks. Requests can be added at
 * any time, but none is served until start launches the workers, and stop ends them.
 */
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.ConnectException;
import java.net.ProxySelector;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The request queue of HttpRequestManager: a priority queue served by a fixed number of worker
 * threads. Each worker passes a request through the interceptors, answers it from its cache while
 * the cached entry is fresh, else sends it with the shared OkHttp client (method from
 * Request.getSequence(), Request.Method2), retries by the request's RetryPolicy, parses the answer
 * with the request itself and delivers the result through the delivery handler (the main thread
 * unless setDelivery changed it; null means the worker thread).
 */
public class RequestQueue implements RequestQueue2 {

    /**
     * Content type of the empty body sent for a POST or PUT that has none, since OkHttp requires a
     * body for those methods.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final int mThreadCount;
    private final String mThreadName;
    /**
     * Workers block on this queue; the order comes from the requests' own comparison, not from the
     * order of add.
     */
    private final PriorityBlockingQueue<Request> mQueue = new PriorityBlockingQueue<Request>();
    /**
     * Live requests, from add until finish; guarded by synchronizing on the set itself, since add,
     * finish and cancelAll run on different threads.
     */
    private final Set<Request> mCurrentRequests = new HashSet<Request>();
    /**
     * Starts at zero, so the first add stamps 1; resetSequenceGenerator brings it back to zero.
     */
    private final AtomicInteger mSequenceGenerator = new AtomicInteger();
    /**
     * Copy-on-write so workers can walk the list while addInterceptor adds to it from another
     * thread.
     */
    private final List<RequestFilter> mInterceptors = new CopyOnWriteArrayList<RequestFilter>();
    /**
     * Buffers lent to readBody for copying response bodies and given back after each read.
     */
    private final ByteArrayPool mPool = new ByteArrayPool(4096);
    /**
     * Read by every worker between requests; stop clears it.
     */
    private final AtomicBoolean mRunning = new AtomicBoolean(false);
    /**
     * Threads of the current start, guarded by this queue's monitor because start and stop are
     * synchronized.
     */
    private final List<Thread> mWorkers = new ArrayList<Thread>();
    /**
     * Volatile so workers see a handler set later by setDelivery.
     */
    private volatile Handler mDelivery;
    /**
     * Volatile so a change made on one thread is seen by the others.
     */
    private volatile boolean mNetworkEnabled;

    public RequestQueue(int threadCount, String threadName) {
        // A count of zero or less becomes a single worker.
        mThreadCount = threadCount > 0 ? threadCount : 1;
        mThreadName = threadName;
        // Delivery defaults to the main thread's looper.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    @Override
    public synchronized void start() {
        // Interrupts the workers of any earlier start and forgets them before new ones are made,
        // so repeated starts don't pile up thread lists.
        stop();
        mRunning.set(true);
        for (int i = 0; i < mThreadCount; i++) {
            // Each worker is named by the given name plus its index, e.g. "http0" and "http1" for
            // the name "http" and two threads.
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    dispatch();
                }
            }, mThreadName + i);
            // Daemon threads don't keep the process from exiting.
            worker.setDaemon(true);
            mWorkers.add(worker);
            worker.start();
        }
    }

    @Override
    public synchronized void stop() {
        // Cleared before the interrupts so a woken worker finds the flag off and leaves its loop.
        mRunning.set(false);
        for (Thread worker : mWorkers) {
            // The interrupt wakes a worker blocked in take.
            worker.interrupt();
        }
        // The queue itself keeps its requests; they are served after the next start.
        mWorkers.clear();
    }

    @Override
    public void setDelivery(Handler delivery) {
        mDelivery = delivery;
    }

    @Override
    public Handler getDelivery() {
        return mDelivery;
    }

    @Override
    public ByteArrayPool getNetworkExecutor() {
        return mPool;
    }

    @Override
    public void cancelAll(RequestPredicate filter) {
        // Holding the set's lock keeps add and finish out while it is walked; a canceled request
        // still queued is dropped when a worker reaches it in process.
        synchronized (mCurrentRequests) {
            for (Request request : mCurrentRequests) {
                if (filter.accept(request)) {
                    request.cancel();
                }
            }
        }
    }

    @Override
    public void cancelAll(final Object tag) {
        // A null tag is rejected up front rather than matched by identity against requests that
        // have none.
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new RequestPredicate() {
            @Override
            public boolean accept(Request<?> request) {
                // Identity, not equals: an equal but different tag object doesn't match.
                return request.getTag() == tag;
            }
        });
    }

    @Override
    public void cancelAll() {
        cancelAll(new RequestPredicate() {
            @Override
            public boolean accept(Request<?> request) {
                // Matches every live request.
                return true;
            }
        });
    }

    @Override
    public Request add(Request request) {
        // Tracked before it is queued so cancelAll can reach it even before a worker takes it.
        request.setRequestQueue(this);
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        // The sequence orders requests of one priority first in, first out (BaseRequest.compareRequests).
        request.setRequestTimeout(mSequenceGenerator.incrementAndGet());
        // The queue is unbounded, so add never blocks.
        mQueue.add(request);
        return request;
    }

    @Override
    public void finish(Request request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    @Override
    public void clearCache() {
        // Clearing the cache is itself a request, so it waits its turn in the queue like any
        // other.
        add(new ClearCacheRequest(HttpRequestManager.getInstance().getCache(), null, null));
    }

    @Override
    public void resetSequenceGenerator() {
        mSequenceGenerator.set(0);
    }

    @Override
    public AtomicBoolean getRunning() {
        return mRunning;
    }

    @Override
    public void setNetworkEnabled(boolean enabled) {
        mNetworkEnabled = enabled;
    }

    @Override
    public boolean isNetworkEnabled() {
        return mNetworkEnabled;
    }

    @Override
    public void addInterceptor(RequestFilter proxy) {
        mInterceptors.add(proxy);
    }

    @Override
    public String getUserAgent() {
        // The platform's default agent from the system property; null where it isn't set.
        return System.getProperty("http.agent");
    }

    private void dispatch() {
        // The flag is checked only between requests.
        while (mRunning.get()) {
            Request request;
            try {
                // Blocks until a request arrives; an interrupt from stop ends the worker.
                request = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            process(request);
        }
    }

    /** Serves one request; every outcome ends in one delivery or in a finish without one. */
    void process(Request request) {
        try {
            // Interceptors run in the order added; the first that refuses ends the request with an
            // error and the rest aren't asked.
            for (RequestFilter interceptor : mInterceptors) {
                if (!interceptor.accept(request)) {
                    request.deliverError(new RequestError("Request refused by a filter"));
                    return;
                }
            }
            // A canceled request is dropped here with no delivery and no finish call.
            if (request.isCanceled()) {
                request.setUrl("network-discard-cancelled");
                return;
            }
            RequestCache cache = request.getRequestQueueContext();
            // Only GETs are read from or written to the cache, and only when the request allows
            // caching and has a cache.
            boolean cacheable = request.shouldCache() && cache != null
                    && request.getSequence() == Request.Method2.GET;
            RequestCache.CacheEntry entry = cacheable ? cache.get(request.getUrl()) : null;
            // A fresh entry answers without the network; a soft-expired one is still passed on so
            // its etag lets the server answer 304 when nothing changed.
            if (entry != null && !entry.isSoftExpired()) {
                request.setCacheEntry(entry);
                // The cached bytes and headers go through the request's own parser as if a 200 had
                // come in.
                request.parseNetworkResponse(new NetworkResponse(200, entry.data, entry.responseHeaders, true));
                if (request.getResponse() != null) {
                    request.getResponse().cached = true;
                }
                // A cache hit ends like a network success: marked delivered, then finished.
                request.markDelivered();
                request.finish();
                return;
            }
            // Returns only a usable answer; transport and status failures come out as exceptions
            // and reach the catches below.
            NetworkResponse networkResponse = performWithRetry(request, entry);
            request.parseNetworkResponse(networkResponse);
            Response2 response = request.getResponse();
            // A parser that set no response turns the answer into a ServerError carrying the raw
            // network response.
            if (response == null) {
                request.deliverError(new ServerError(networkResponse));
                return;
            }
            response.rawResponse = networkResponse;
            // Stored only for a successful parse that produced a cache entry.
            if (cacheable && response.isSuccess() && response.cacheEntry != null) {
                cache.put(request.getUrl(), response.cacheEntry);
            }
            request.markDelivered();
            request.finish();
        } catch (RequestError error) {
            request.deliverError(error);
        } catch (Exception e) {
            DebugLog.e(e, "Unhandled exception for url=%s", request.getUrl());
            request.deliverError(new RequestError(e));
        }
    }

    private NetworkResponse performWithRetry(Request request, RequestCache.CacheEntry entry) throws RequestError {
        // Only a BaseRequest can bring its own Network; any other request goes through perform.
        Network network = request instanceof BaseRequest ? ((BaseRequest) request).getNetwork() : null;
        // The loop exits only by returning an answer or by an exception; retry is where the policy
        // may end it.
        while (true) {
            try {
                if (network != null) {
                    return network.performRequest(request);
                }
                return perform(request, entry);
            } catch (NetworkError e) {
                // A request's own network reports transport failures as errors (timeouts included).
                if (e instanceof NoConnectionError && e.getCause() instanceof UnknownHostException) {
                    throw e;
                }
                retry(request, e);
            } catch (TimeoutError e) {
                retry(request, e);
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException, UnknownHostException and ConnectException are
                // IOExceptions, so they are caught before the general IOException case; each is
                // mapped to the error type the retry policy receives.
                retry(request, new TimeoutError(e));
            } catch (UnknownHostException e) {
                throw new NoConnectionError(e);
            } catch (ConnectException e) {
                retry(request, new NoConnectionError(e));
            } catch (IOException e) {
                retry(request, new NetworkError(e));
            }
        }
    }

    private void retry(Request request, RequestError error) throws RequestError {
        RetryPolicy policy = request.getRetryPolicy();
        // Without a policy the first failure is thrown as it is.
        if (policy == null) {
            throw error;
        }
        // When the policy returns normally the loop sends again, and execute reads the policy's
        // current timeout afresh on that attempt.
        policy.retry(request, error);
        DebugLog.i("Retry %d for url=%s after %s", policy.getCurrentRetryCount(), request.getUrl(), error);
    }

    private NetworkResponse perform(Request request, RequestCache.CacheEntry entry) throws IOException, RequestError {
        // When the caller sets its own Accept-Encoding, OkHttp leaves the body compressed, so it
        // is unzipped here if the server answered with gzip.
        boolean ownGzip = hasOwnAcceptEncoding(request);
        Response response = execute(request, entry);
        try {
            Map<String, String> responseHeaders = headersOf(response);
            int status = response.code();
            // A 304 to the conditional request returns the cached bytes; the cached headers are
            // put in after the new ones, so on a clash the cached value wins.
            if (status == 304 && entry != null) {
                responseHeaders.putAll(entry.responseHeaders);
                return new NetworkResponse(status, entry.data, responseHeaders, true);
            }
            byte[] data = readBody(response.body(), ownGzip && "gzip".equalsIgnoreCase(response.header("Content-Encoding")));
            return checkStatus(new NetworkResponse(status, data, responseHeaders, false));
        } finally {
            // The answer is closed on every path, the 304 and thrown errors included.
            response.close();
        }
    }

    /** Throws the error of a non-2xx answer (AuthFailureError for 401/403, else ServerError). */
    static NetworkResponse checkStatus(NetworkResponse networkResponse) throws RequestError {
        // E.g. 204 passes; 401 or 403 throws AuthFailureError; 404, 500, and a 304 with no cache
        // entry throw ServerError.
        int status = networkResponse.statusCode;
        if (status < 200 || status > 299) {
            if (status == 401 || status == 403) {
                throw new AuthFailureError(networkResponse);
            }
            throw new ServerError(networkResponse);
        }
        return networkResponse;
    }

    static Map<String, String> headersOf(Response response) {
        Map<String, String> responseHeaders = new HashMap<String, String>();
        // OkHttp lists each name once and header(name) gives its last value, so a header sent
        // several times, such as Set-Cookie, keeps only the last.
        for (String name : response.headers().names()) {
            responseHeaders.put(name, response.header(name));
        }
        return responseHeaders;
    }

    private static boolean hasOwnAcceptEncoding(Request request) {
        // Names match case-insensitively, and an empty value counts as not set, as execute leaves
        // such a header out.
        for (Object name : request.getHeaders().keySet()) {
            if ("Accept-Encoding".equalsIgnoreCase(name.toString())
                    && !request.getHeaders().get(name).toString().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the request with the shared OkHttp client: its url, headers (an empty Accept-Encoding
     * is left out), method (Request.Method2 from getSequence) and body, with the retry policy's
     * current timeout. The caller closes the answer.
     */
    static Response execute(Request request, RequestCache.CacheEntry entry) throws IOException {
        // Requests without a policy use DEFAULT_TIMEOUT_MS for reading and writing.
        int timeout = request.getRetryPolicy() != null ? request.getRetryPolicy().getCurrentTimeout()
                : DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        // The request's connect timeout (getErrorCount, BaseRequest's timeoutMs) when it has one.
        int connectTimeout = request.getErrorCount() > 0 ? request.getErrorCount() : timeout;
        // newBuilder shares the base client's connection pool and dispatcher while the timeouts
        // apply to this call only.
        OkHttpClient.Builder clientBuilder = HttpClientFactory.getOkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
        // The JVM's proxy setting as it is now: the shared client keeps the selector of its build.
        ProxySelector proxySelector = ProxySelector.getDefault();
        if (proxySelector != null) {
            clientBuilder.proxySelector(proxySelector);
        }
        OkHttpClient client = clientBuilder.build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = request.getHeaders();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Leaving out an empty Accept-Encoding lets OkHttp add and undo its own gzip.
            if ("Accept-Encoding".equalsIgnoreCase(header.getKey()) && header.getValue().isEmpty()) {
                continue;
            }
            builder.header(header.getKey(), header.getValue());
        }
        // Conditional request for a soft-expired entry: the server can answer 304 instead of
        // resending the body.
        if (entry != null && entry.etag != null) {
            builder.header("If-None-Match", entry.etag);
        }
        RequestBody body = request.getRequestBody();
        switch (request.getSequence()) {
            case Request.Method2.POST:
                // POST and PUT without a body send an empty one.
                builder.post(body != null ? body : RequestBody.create(OCTET_STREAM, new byte[0]));
                break;
            case Request.Method2.PUT:
                builder.put(body != null ? body : RequestBody.create(OCTET_STREAM, new byte[0]));
                break;
            case Request.Method2.DELETE:
                if (body != null) {
                    builder.delete(body);
                } else {
                    builder.delete();
                }
                break;
            // Any other method value is sent as GET.
            default:
                builder.get();
                break;
        }
        // A synchronous call, run on the worker thread.
        return client.newCall(builder.build()).execute();
    }

    private byte[] readBody(ResponseBody body, boolean gzip) throws IOException {
        // A missing body reads as zero bytes.
        if (body == null) {
            return new byte[0];
        }
        InputStream in = gzip ? new GZIPInputStream(body.byteStream()) : body.byteStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The pooled buffer goes back in finally, even when the read fails.
        byte[] buffer = mPool.getBuf(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            mPool.returnBuf(buffer);
            in.close();
        }
        return out.toByteArray();
    }
}
