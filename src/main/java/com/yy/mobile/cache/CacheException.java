package com.yy.mobile.cache;

/**
 * A failed cache read or write, with the key it concerned.
 */
public class CacheException extends Exception {

    private final String key;

    public CacheException(String key, String message) {
        super(message);
        this.key = key;
    }

    public CacheException(String key, String message, Throwable cause) {
        super(message, cause);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
