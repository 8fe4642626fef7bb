// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.open, com.tencent.zone.tauth): no QQ app and no QQ server here, so sign-in and share end with an error and no token is issued.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The QQ connect entry: sign-in and shares need the QQ app, which is not installed here. */
public class Tencent {
    /** The SDK's error code for a missing QQ app. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public void logout(Context context) {
        accessToken = null;
        expiresAt = 0;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** No QQ activity was started, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void handleLoginData(Intent data, IUiListener listener) {
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed", null));
        }
    }
}
