package com.yy.mobile.proxy;

import java.util.Map;

/**
 * <p/>
 * HTTP Header for user authorization.
 */
public abstract class AuthHeaderBase {

    public final String username;
    
    public final String password;

    /**
     * Subclasses build their header values from these two fields, which are stored exactly as
     * passed.
     */
    public AuthHeaderBase(String username, String password) {
        this.username = username;
        this.password = password;
    }
    
    /** 
     * http proxy header get from the username and password
     */
    public abstract Map<String, String> getAuthorizationHeaders();
    
    /**
     * http proxy header used for tcp connection.
     */
    public abstract String getProxyAuthorizationHeader();
}
