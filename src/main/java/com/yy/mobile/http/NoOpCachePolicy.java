/*
 * Returns the entry unchanged; BaseRequest starts with this policy.
 */
package com.yy.mobile.http;

/**
 * 不修改缓存条目，原样返回
 */
public class NoOpCachePolicy implements CacheHeaderPolicy {
    @Override
    public RequestCache.CacheEntry applyTo(Request request, RequestCache.CacheEntry entry) {
        return entry;
    }
}
