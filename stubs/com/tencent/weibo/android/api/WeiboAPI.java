// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.android): no Tencent Weibo app and no Weibo server here, so sign-in falls back to the web page, which cannot load, and every API call fails.
package com.tencent.weibo.android.api;

import android.content.Context;

import com.tencent.weibo.android.model.AccountModel;
import com.tencent.weibo.android.model.ModelResult;
import com.tencent.weibo.android.network.HttpCallback;

/** Posting: text, text with a picture file, text with a picture url. Nothing can be sent here. */
public class WeiboAPI {
    private final AccountModel account;

    public WeiboAPI(AccountModel account) {
        this.account = account;
    }

    public void addWeibo(Context context, String content, String format, double longitude, double latitude,
                         int syncFlag, int compatibleFlag, HttpCallback callback, Class<?> targetClass, int resultType) {
        fail(callback);
    }

    public void addPic(Context context, String content, String format, double longitude, double latitude,
                       String picPath, int syncFlag, int compatibleFlag, HttpCallback callback, Class<?> targetClass,
                       int resultType) {
        fail(callback);
    }

    public void addPicUrl(Context context, String content, String format, double longitude, double latitude,
                          String picUrl, int syncFlag, int compatibleFlag, HttpCallback callback, Class<?> targetClass,
                          int resultType) {
        fail(callback);
    }

    private static void fail(HttpCallback callback) {
        if (callback != null) {
            callback.onResult(ModelResult.failure("Weibo server not reachable"));
        }
    }
}
