// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.open, com.tencent.zone.tauth): no QQ app and no QQ server here, so sign-in and share end with an error and no token is issued.
package com.tencent.zone.tauth;

import com.tencent.zone.tauth.http.Callback;

/** The QQ open API calls (open id, user info): the QQ server is not reachable, so each fails. */
public class TencentOpenAPI {
    public static final int RET_NETWORK_ERROR = -1;

    public static void openid(String accessToken, Callback callback) {
        fail(callback);
    }

    public static void userInfo(String accessToken, String appId, String openId, Callback callback) {
        fail(callback);
    }

    private static void fail(Callback callback) {
        if (callback != null) {
            callback.onFail(RET_NETWORK_ERROR, "QQ server not reachable");
        }
    }
}
