// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.android): no Tencent Weibo app and no Weibo server here, so sign-in falls back to the web page, which cannot load, and every API call fails.
package com.tencent.weibo.android.api;

import android.content.Context;

import com.tencent.weibo.android.model.AccountModel;
import com.tencent.weibo.android.model.ModelResult;
import com.tencent.weibo.android.network.HttpCallback;

public class UserAPI {
    private final AccountModel account;

    public UserAPI(AccountModel account) {
        this.account = account;
    }

    public void getUserInfo(Context context, String format, HttpCallback callback, Class<?> targetClass, int resultType) {
        if (callback != null) {
            callback.onResult(ModelResult.failure("Weibo server not reachable"));
        }
    }
}
