/*
 * Hook that lets a request adjust a parsed cache entry.
 */
package com.yy.mobile.http;

/**
 * 缓存策略接口
 */
public interface CacheHeaderPolicy {

    RequestCache.CacheEntry applyTo(Request request, RequestCache.CacheEntry entry);
}
