/*
 * Immutable event bundling a success flag, a token string, an int expiry in seconds and a user id
 * string.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class ServerInfoEvent {

    public final boolean success;
    public final String token;
    public final int expireSeconds;
    public final String userId;

    public ServerInfoEvent(boolean success, String token, int expireSeconds, String userId) {
        this.success = success;
        this.token = token;
        this.expireSeconds = expireSeconds;
        this.userId = userId;
    }
}
