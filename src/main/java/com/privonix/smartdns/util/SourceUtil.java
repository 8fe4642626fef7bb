package com.privonix.smartdns.util;

import com.example.smartdns.DnsConstants;

/**
 * Where cached addresses came from, as bits: 1 local cache, 2 http/udp servers, 4 the GLB
 * (kuaiwang) CDN resolver, 8 the CNC (wangsu) CDN resolver, 16 the system resolver.
 */
public class SourceUtil {
    public static final int LOCAL_CACHE = 1;
    public static final int HTTP = 2;
    public static final int CDN_KW = 4;
    public static final int CDN_WS = 8;
    public static final int GET_API = 16;

    public static String sourceName(int source) {
        switch (source) {
            case LOCAL_CACHE:
                return DnsConstants.RESULT_LOCAL_CACHE;
            case HTTP:
                return DnsConstants.RESULT_HTTP;
            case CDN_KW:
                return DnsConstants.RESULT_CDN_KW;
            case CDN_WS:
                return DnsConstants.RESULT_CDN_WS;
            case GET_API:
                return DnsConstants.RESULT_GET_API;
            default:
                return DnsConstants.RESULT_UNKNOWN;
        }
    }
}
