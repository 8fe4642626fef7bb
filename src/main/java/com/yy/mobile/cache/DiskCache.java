package com.yy.mobile.cache;

import java.io.File;

/**
 * Synchronous string cache in a directory. Entries do not expire; once the files pass the size
 * given at creation (bytes), the oldest are dropped.
 */
public class DiskCache {

    private final CacheStore mStore;
    private final long mMaxBytes;

    private DiskCache(File dir, long maxBytes) {
        mStore = new CacheStore(dir);
        mMaxBytes = maxBytes;
    }

    public static DiskCache create(File dir, long maxBytes) {
        return new DiskCache(dir, maxBytes);
    }

    /** The stored value, or null when there is none. */
    public String get(String key) {
        try {
            return mStore.get(key);
        } catch (NoSuchKeyException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        mStore.put(key, value, Long.MAX_VALUE);
        mStore.trimToSize(mMaxBytes);
    }

    public void remove(String key) {
        mStore.remove(key);
    }
}
