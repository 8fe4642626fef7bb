/*
 * Same pattern as ClearCacheRequest, but isCanceled calls cache.clearAll and then posts an empty
 * Object to the success listener.
 */
package com.yy.mobile.http;

/**
 * Request that clears all cache entries and notifies the success listener.
 */
public class InvalidateCacheRequest extends BaseRequest<Object> {

    public InvalidateCacheRequest(RequestCache cache, SuccessListener successListener, ErrorListener errorListener) {
        super(cache, null, successListener, errorListener);
    }

    @Override
    public void parseNetworkResponse(NetworkResponse response) {
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    /**
     * Runs on every isCanceled call, so each check clears everything again and posts another
     * callback. requestQueue and its delivery Handler must be set. Returning true stops normal
     * delivery.
     */
    @Override
    public boolean isCanceled() {
        cache.clearAll();
        requestQueue.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onResponse(new Object());
                }
            }
        });
        return true;
    }
}
