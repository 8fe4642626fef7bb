// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.android): no Tencent Weibo app and no Weibo server here, so sign-in falls back to the web page, which cannot load, and every API call fails.
package com.tencent.weibo.android.component.sso;

public class WeiboToken {
    public String accessToken;
    public long expiresIn;
    public String openID;
    public String refreshToken;
    public String omasToken;
    public String omasKey;
}
