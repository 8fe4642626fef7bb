// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, member names as the app calls them): no mobile QQ here, so nothing is installed, no payment is sent and none is ever paid.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
