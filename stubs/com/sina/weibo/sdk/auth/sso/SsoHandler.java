// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk) sign-in: no Weibo app and no Weibo server here, so sign-in ends with an error and no token is issued.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/** Sign-in through the Weibo app or its web page: neither is reachable, so it ends with an error. */
public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo app not installed and Weibo server not reachable"));
        }
    }

    /** No sign-in was started, so no result is waited for. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
