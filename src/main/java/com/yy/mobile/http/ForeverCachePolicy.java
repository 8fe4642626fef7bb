/*
 * Sets both hard and soft TTL to Long.MAX_VALUE in place, so isExpired and isSoftExpired stay
 * false.
 */
package com.yy.mobile.http;

/**
 * 缓存ttl
 */
public class ForeverCachePolicy implements CacheHeaderPolicy {

    @Override
    public RequestCache.CacheEntry applyTo(Request request, RequestCache.CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = Long.MAX_VALUE;
        return entry;
    }
}
