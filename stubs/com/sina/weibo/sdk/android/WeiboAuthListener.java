// Stand-in for the older Sina Weibo SDK (com.sina.weibo.sdk.android): no Weibo web page or server here, so sign-in ends with an error and every API call fails with an IOException.
package com.sina.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onError(WeiboDialogError e);

    void onCancel();
}
