// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, member names as the app calls them): no mobile QQ here, so nothing is installed, no payment is sent and none is ever paid.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class OpenApiFactory {
    /** The API of the given app id (the SDK's obfuscated name of getInstance). */
    public static IOpenApi a(android.content.Context context, String appId) {
        return getInstance(context, appId);
    }

    public static IOpenApi getInstance(android.content.Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                return false;
            }

            @Override
            public boolean isMobileQQSupportApi(String apiName) {
                return false;
            }

            /** Payments are refused. */
            @Override
            public boolean execApi(BaseApi api) {
                return false;
            }

            /** No QQ wallet intent ever arrives: nothing is handled. */
            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                return false;
            }
        };
    }
}
