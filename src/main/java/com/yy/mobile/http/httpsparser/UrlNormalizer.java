package com.yy.mobile.http.httpsparser;

/**
 * Normalizes URLs before they are loaded: plain http becomes https (see {@link HttpSchemeHelper}).
 */
public class UrlNormalizer {

    public static String normalize(String url) {
        String result = HttpSchemeHelper.upgradeToHttps(url);
        return result == null ? "" : result;
    }
}
