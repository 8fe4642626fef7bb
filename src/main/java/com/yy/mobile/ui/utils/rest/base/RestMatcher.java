/*
 * Wraps an Android UriMatcher that maps each rule's authority and path to the rule's code, and
 * looks up codes for incoming Uris.
 */
package com.yy.mobile.ui.utils.rest.base;

import android.content.UriMatcher;
import android.net.Uri;

public class RestMatcher {
    public static final int NO_MATCHER_CODE = 1;
    public static final int ERROR_MATCH = -2;

    /**
     * UriMatcher returns this constructor value, 1, when nothing matches, the same as
     * NO_MATCHER_CODE, so an unmatched uri and a rule whose code was negative both yield 1.
     */
    private UriMatcher uriMatcher = new UriMatcher(1);

    public void addMatch(RestMatchRule rule) {
        if (rule != null) {
            String authority = rule.getAuthority() == null ? "" : rule.getAuthority();
            // A null authority or path is registered as an empty string.
            String path = rule.getPath() == null ? "" : rule.getPath();
            int code = rule.getCode() < 0 ? NO_MATCHER_CODE : rule.getCode();
            uriMatcher.addURI(authority, path, code);
        }
    }

    public int matchCode(Uri uri) {
        // A null uri yields ERROR_MATCH, -2, without reaching UriMatcher.
        return uri == null ? ERROR_MATCH : uriMatcher.match(uri);
    }
}
