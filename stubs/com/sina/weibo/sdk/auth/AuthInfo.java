// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk) sign-in: no Weibo app and no Weibo server here, so sign-in ends with an error and no token is issued.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's Weibo key, redirect url and permission scope. */
public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }
}
