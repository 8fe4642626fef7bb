/*
 * Does its work when the queue checks isCanceled: it clears the cache and posts an empty Object to
 * the success listener.
 */
package com.yy.mobile.http;

/**
 * Request that clears the cache and notifies the success listener.
 */
public class ClearCacheRequest extends BaseRequest<Object> {

    public ClearCacheRequest(RequestCache cache, SuccessListener successListener, ErrorListener errorListener) {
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
     * Each call clears the cache again and posts another callback, and requestQueue and its
     * delivery Handler must be set. Returning true makes the delivery runnables skip normal
     * delivery.
     */
    @Override
    public boolean isCanceled() {
        cache.clear();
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
