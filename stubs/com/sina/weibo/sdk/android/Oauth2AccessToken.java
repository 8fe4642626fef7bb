// Stand-in for the older Sina Weibo SDK (com.sina.weibo.sdk.android): no Weibo web page or server here, so sign-in ends with an error and every API call fails with an IOException.
package com.sina.weibo.sdk.android;

import android.text.TextUtils;

/** A token and its expiry (expires_in seconds from now when made). */
public class Oauth2AccessToken {
    private String token = "";
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token == null ? "" : token;
        if (expiresIn != null && expiresIn.matches("[0-9]+")) {
            this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
