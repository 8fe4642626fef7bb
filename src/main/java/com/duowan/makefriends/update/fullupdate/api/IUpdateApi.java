/*
 * Core API contract for fetching the application APK and for installing it, each given an Android
 * context.
 */
package com.duowan.makefriends.update.fullupdate.api;

import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IUpdateApi extends ICoreApi {
    void downloadApk(Context context);
    void installApk(Context context);
}
