package com.yy.mobile.http;

/**
 * A cache that keeps nothing (for requests whose responses must not be cached).
 */
public class NoOpCache implements RequestCache {

    @Override
    public CacheEntry get(String key) {
        return null;
    }

    @Override
    public void put(String key, CacheEntry entry) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {
    }

    @Override
    public void remove(String key) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void clearAll() {
    }
}
