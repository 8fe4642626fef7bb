/*
 * Builds the HTTP Basic credential once, in the constructor, and returns it either as an
 * Authorization header map or as a Proxy-Authorization header line.
 */
package com.yy.mobile.proxy;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * HTTP Header for user authorization.
 */
public class BasicAuthHeader extends AuthHeaderBase {

    /* Header for tcp connection. */
    private static final String TCP_AUTH = "Proxy-Authorization: %s";
    
    private static final String HTTP_AUTH_KEY = "Authorization";

    private static final String AUTH_VALUE = "Basic %s";
    
    private String mAuthValue;
    
    public BasicAuthHeader(String username, String password) {
        super(username, password);
        // For user "u" and password "p", "u:p" encodes to "dTpw", giving "Basic dTpw". NO_WRAP
        // keeps the header value on a single line.
        mAuthValue = String.format(AUTH_VALUE, Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP));
    }

    
    public String getProxyAuthorizationHeader() {
        return String.format(TCP_AUTH, mAuthValue);
    }

    /**
     * A new map is built on each call, so callers can merge it into their own header map without
     * sharing state.
     */
    public Map<String, String> getAuthorizationHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(HTTP_AUTH_KEY, mAuthValue);
        return headers;
    }
}
