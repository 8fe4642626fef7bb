// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.android): no Tencent Weibo app and no Weibo server here, so sign-in falls back to the web page, which cannot load, and every API call fails.
package com.tencent.weibo.android.model;

public class AccountModel {
    private final String accessToken;

    public AccountModel(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
