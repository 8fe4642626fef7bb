package com.yy.mobile.http.httpsparser;

import java.util.regex.Pattern;

/**
 * Moves plain-http URLs to https; other URLs are returned unchanged. URLs to a bare IPv4 address stay
 * on http, since no certificate can match them (the upload code reaches resolved server addresses
 * that way, naming the host in a Host header).
 */
public class HttpSchemeHelper {

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    private static final Pattern IPV4_HOST = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}(:\\d+)?([/?#].*)?$");

    public static String upgradeToHttps(String url) {
        if (url != null && url.regionMatches(true, 0, HTTP, 0, HTTP.length())
                && !IPV4_HOST.matcher(url.substring(HTTP.length())).matches()) {
            return HTTPS + url.substring(HTTP.length());
        }
        return url;
    }
}
