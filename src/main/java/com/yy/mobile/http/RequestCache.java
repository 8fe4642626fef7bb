package com.yy.mobile.http;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface RequestCache {
    /**
     * Data and metadata for an entry returned by the cache.
     */
    public class CacheEntry {

        /**
         * The data returned from cache.
         */
        public byte[] data;

        /**
         * ETag for cache coherence.
         */
        public String etag;

        /**
         * Date of this response as reported by the server.
         */
        public long serverDate;

        /**
         * TTL for this record.
         */
        public long ttl;

        /**
         * Soft TTL for this record.
         */
        public long softTtl;

        /**
         * Headers from the response resulting in this cache entry.
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /**
         * True if the entry is expired.
         */
        public boolean isExpired() {
            // ttl and softTtl are absolute wall-clock milliseconds. The default of 0 counts as
            // expired, and Long.MAX_VALUE never does.
            return this.ttl < System.currentTimeMillis();
        }

        /**
         * True if a refresh is needed from the original data source.
         */
        public boolean isSoftExpired() {
            // A soft-expired entry can still be served but calls for a refresh. It turns true once
            // softTtl is earlier than the current time.
            return this.softTtl < System.currentTimeMillis();
        }

        @Override
        public String toString() {
            // Reads data.length, so this throws NullPointerException when data is null.
            return "Entry{" +
                "data length=" + data.length +
                ", etag='" + etag + '\'' +
                ", serverDate=" + serverDate +
                ", ttl=" + ttl +
                ", softTtl=" + softTtl +
                ", responseHeaders=" + responseHeaders +
                '}';
        }
    }

    /**
     * Retrieves an entry from the cache.
     *
     * @param key Cache key
     * @return An {@link CacheEntry} or null in the event of a cache miss
     */
    public CacheEntry get(String key);

    /**
     * Adds or replaces an entry to the cache.
     *
     * @param key   Cache key
     * @param entry Data to store and metadata for cache coherency, TTL, etc.
     */
    public void put(String key, CacheEntry entry);

    /**
     * Performs any actions needed to initialize the cache.
     */
    public void initialize();

    /**
     * Invalidates an entry in the cache.
     *
     * @param key        Cache key
     * @param fullExpire True to fully expire the entry, false to soft expire
     */
    public void invalidate(String key, boolean fullExpire);

    /**
     * Removes an entry from the cache.
     *
     * @param key Cache key
     */
    public void remove(String key);

    /**
     * Empties the cache.
     */
    public void clear();

    /**
     * InvalidateCacheRequest calls this, while ClearCacheRequest calls clear instead.
     */
    public void clearAll();
}
