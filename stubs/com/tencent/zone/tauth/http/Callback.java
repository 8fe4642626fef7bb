// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.open, com.tencent.zone.tauth): no QQ app and no QQ server here, so sign-in and share end with an error and no token is issued.
package com.tencent.zone.tauth.http;

public interface Callback {
    void onSuccess(Object result);

    void onFail(int ret, String msg);

    void onCancel(int flag);
}
