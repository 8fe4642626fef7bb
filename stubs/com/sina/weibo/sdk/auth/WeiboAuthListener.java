// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk) sign-in: no Weibo app and no Weibo server here, so sign-in ends with an error and no token is issued.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
