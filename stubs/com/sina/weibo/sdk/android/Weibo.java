// Stand-in for the older Sina Weibo SDK (com.sina.weibo.sdk.android): no Weibo web page or server here, so sign-in ends with an error and every API call fails with an IOException.
package com.sina.weibo.sdk.android;

import android.content.Context;

/** The app's key, secret and redirect url; authorize opens the web sign-in, which cannot load here. */
public class Weibo {
    private static Weibo instance;

    private final String appKey;
    private final String appSecret;
    private final String redirectUrl;

    private Weibo(String appKey, String appSecret, String redirectUrl) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.redirectUrl = redirectUrl;
    }

    public static synchronized Weibo getInstance(String appKey, String appSecret, String redirectUrl) {
        if (instance == null || !eq(instance.appKey, appKey) || !eq(instance.redirectUrl, redirectUrl)) {
            instance = new Weibo(appKey, appSecret, redirectUrl);
        }
        return instance;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public void authorize(Context context, WeiboAuthListener listener) {
        if (listener != null) {
            listener.onError(new WeiboDialogError("Weibo sign-in page not reachable", -2, redirectUrl));
        }
    }
}
