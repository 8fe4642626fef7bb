package com.yy.mobile.cache;

/**
 * The cache holds no live entry for the key (never put, removed, or expired).
 */
public class NoSuchKeyException extends CacheException {

    public NoSuchKeyException(String key) {
        super(key, "No such key: " + key);
    }
}
