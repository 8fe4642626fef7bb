/*
 * Sets only the entry's ttl to Long.MAX_VALUE, leaving softTtl as it was, and returns the same
 * entry.
 */
package com.yy.mobile.http;

/**
 * 将缓存条目的ttl设为永不过期
 *
 */
public class ExpiryCachePolicy implements CacheHeaderPolicy {

    @Override
    public RequestCache.CacheEntry applyTo(Request request, RequestCache.CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        return entry;
    }

}
