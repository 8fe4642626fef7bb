/*
 * Turns response headers into a RequestCache.CacheEntry and picks the body charset. Header names
 * are matched case-insensitively through one helper. Freshness comes first from Cache-Control
 * max-age, then from the Expires-minus-Date span, and no-cache or no-store sets it to zero. The
 * three-argument parseCacheHeaders lets a CacheHeaderPolicy rewrite the entry built by the
 * two-argument form.
 */
package com.yy.mobile.http;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the caching headers (Date, Cache-Control, Expires, ETag) and the charset of a response.
 */
public class HttpHeaderParser {

    private static final String DEFAULT_CHARSET = "UTF-8";

    /** The cache entry for the response: server date, etag, and ttl/softTtl from max-age or Expires. */
    public static RequestCache.CacheEntry parseCacheHeaders(NetworkResponse response, Request<?> request) {
        // Freshness is anchored to the device clock, not to the server's Date.
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDate(header(headers, "Date"));
        long expires = parseDate(header(headers, "Expires"));
        long maxAgeSeconds = -1;
        boolean noCache = false;
        String cacheControl = header(headers, "Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // no-cache or no-store anywhere in the list wins, wherever it stands relative to
                // max-age.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    noCache = true;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 skips "max-age=", so "max-age=60" gives 60; a later max-age token
                        // overrides an earlier one.
                        maxAgeSeconds = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException ignored) {
                        // An unreadable value falls back to Expires, as if max-age were absent.
                        maxAgeSeconds = -1;
                    }
                }
            }
        }
        long softExpire = 0;
        if (!noCache) {
            if (maxAgeSeconds >= 0) {
                softExpire = now + maxAgeSeconds * 1000;
            } else if (serverDate > 0 && expires >= serverDate) {
                softExpire = now + (expires - serverDate);
            }
        }
        RequestCache.CacheEntry entry = new RequestCache.CacheEntry();
        entry.data = response.data;
        entry.etag = header(headers, "ETag");
        entry.serverDate = serverDate;
        entry.softTtl = softExpire;
        // ttl equals softTtl, so the entry has no stale-but-usable window.
        entry.ttl = softExpire;
        entry.responseHeaders = headers;
        return entry;
    }

    /** As above, then changed by the request's cache policy (when it has one). */
    public static RequestCache.CacheEntry parseCacheHeaders(NetworkResponse response, CacheHeaderPolicy policy, Request<?> request) {
        RequestCache.CacheEntry entry = parseCacheHeaders(response, request);
        return policy == null ? entry : policy.applyTo(request, entry);
    }

    /** The charset named in Content-Type, UTF-8 when none. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = header(headers, "Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                // "text/html; charset=GBK" yields "GBK"; an empty "charset=" splits into one piece
                // and is skipped.
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    public static String getEtag(Map<String, String> headers) {
        return header(headers, "ETag");
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // Returns the first key, in the map's iteration order, that matches ignoring case.
            if (name.equalsIgnoreCase(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** An RFC 1123 date in ms, 0 when missing or unreadable. */
    private static long parseDate(String value) {
        if (value == null) {
            return 0;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
