// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk): no Weibo app here, so the API reports it missing and sends nothing.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    boolean sendRequest(Activity activity, BaseRequest request);

    /** Sends with the app's sign-in info and token (the SDK signs in first when needed); refused here too. */
    default boolean sendRequest(Activity activity, BaseRequest request, com.sina.weibo.sdk.auth.AuthInfo authInfo,
                                String token, com.sina.weibo.sdk.auth.WeiboAuthListener listener) {
        return false;
    }
}
