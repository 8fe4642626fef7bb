// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, member names as the app calls them): no mobile QQ here, so nothing is installed, no payment is sent and none is ever paid.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public interface IOpenApi {
    boolean isMobileQQInstalled();

    boolean isMobileQQSupportApi(String apiName);

    boolean execApi(BaseApi api);

    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
