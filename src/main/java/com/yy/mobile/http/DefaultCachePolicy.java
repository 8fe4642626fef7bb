/*
 * Sets the entry's ttl to Long.MAX_VALUE and its softTtl to zero, then returns the same entry.
 */
package com.yy.mobile.http;

public class DefaultCachePolicy implements CacheHeaderPolicy {

    @Override
    public RequestCache.CacheEntry applyTo(Request request, RequestCache.CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = 0;
        return entry;
    }

}
