package com.yy.mobile.http;

/**
 * Either result with cacheEntry, or error, never both. The private constructors enforce this.
 * isSuccess depends only on error, so success(null, null) still counts as success.
 */
public class Response2<T> {

    /** Returns a successful response containing the parsed result. */
    public static <T> Response2<T> success(T result, RequestCache.CacheEntry cacheEntry) {
        return new Response2<T>(result, cacheEntry);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response2<T> error(RequestError error) {
        return new Response2<T>(error);
    }

    private Response2(T result, RequestCache.CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response2(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    /** Parsed response, or null in the case of error. */
    public final T result;

    /** Cache metadata for this response, or null in the case of error. */
    public final RequestCache.CacheEntry cacheEntry;

    /** Error information, or null in the case of success. */
    public final RequestError error;

    /**
     * Mutable flags, false by default. Nothing in this class sets them.
     */
    public boolean intermediate = false;

    public boolean cached = false;

    /** The network answer this response was parsed from (status, headers, body); set by the queue, null otherwise. */
    public NetworkResponse rawResponse;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        return error == null;
    }

}
