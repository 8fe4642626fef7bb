package com.yy.mobile.http.httpsparser;

/**
 * Moves plain-http URLs to https; other URLs are returned unchanged.
 */
public class HttpSchemeHelper {

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    public static String upgradeToHttps(String url) {
        if (url != null && url.regionMatches(true, 0, HTTP, 0, HTTP.length())) {
            return HTTPS + url.substring(HTTP.length());
        }
        return url;
    }
}
