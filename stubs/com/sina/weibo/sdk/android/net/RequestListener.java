// Stand-in for the older Sina Weibo SDK (com.sina.weibo.sdk.android): no Weibo web page or server here, so sign-in ends with an error and every API call fails with an IOException.
package com.sina.weibo.sdk.android.net;

import com.sina.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {
    void onComplete(String response);

    void onIOException(IOException e);

    void onError(WeiboException e);
}
