// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.android): no Tencent Weibo app and no Weibo server here, so sign-in falls back to the web page, which cannot load, and every API call fails.
package com.tencent.weibo.android.component.sso;

import android.content.Context;

/** Sign-in through the Tencent Weibo app: the app is never installed here. */
public class AuthHelper {
    private static OnAuthListener listener;

    public static synchronized void register(Context context, long appKey, String appSecret, OnAuthListener l) {
        listener = l;
    }

    public static synchronized void unregister(Context context) {
        listener = null;
    }

    /** Reports the missing app to the registered listener; false: no sign-in started. */
    public static boolean auth(Context context, String scope) {
        OnAuthListener l;
        synchronized (AuthHelper.class) {
            l = listener;
        }
        if (l != null) {
            l.onWeiBoNotInstalled();
        }
        return false;
    }
}
