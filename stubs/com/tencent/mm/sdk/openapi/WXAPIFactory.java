// Stand-in for the older WeChat SDK (com.tencent.mm.sdk): no WeChat app here, so nothing is installed, requests are refused and pay stays unpaid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            /** No WeChat app: no supported API level. */
            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            /** No WeChat intent ever arrives: nothing is handled. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }

            /** Requests (pay included) are refused. */
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
