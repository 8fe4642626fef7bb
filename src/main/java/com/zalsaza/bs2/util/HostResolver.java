/*
 * Turns a URL's host into an address string through InetAddress and keeps each answer in a static
 * per-host map until release clears it; init does nothing.
 */
package com.zalsaza.bs2.util;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves the upload host's address, keeping answers until release.
 */
public class HostResolver {
    private static final Map<String, String> sCache = new HashMap<>();

    public static synchronized void init() {
    }

    public static synchronized void release() {
        sCache.clear();
    }

    /** The IP address of the host of the given URL. */
    public static String resolve(String url) throws UnknownHostException {
        String host;
        try {
            // A URL that URI rejects, or one with no host such as a relative path, comes out as
            // UnknownHostException, the same as a failed lookup.
            host = URI.create(url).getHost();
        } catch (IllegalArgumentException e) {
            throw new UnknownHostException(url);
        }
        if (host == null) {
            throw new UnknownHostException(url);
        }
        synchronized (HostResolver.class) {
            String ip = sCache.get(host);
            if (ip != null) {
                return ip;
            }
        }
        // The lookup runs outside the lock, so two threads missing the same host may both resolve
        // it; the later put wins.
        String ip = InetAddress.getByName(host).getHostAddress();
        synchronized (HostResolver.class) {
            sCache.put(host, ip);
        }
        return ip;
    }
}
