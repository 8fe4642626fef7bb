// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, member names as the app calls them): no mobile QQ here, so nothing is installed, no payment is sent and none is ever paid.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String transactionId;
    public String payTime;
    public String callbackUrl;
    public String totalFee;
    public String spData;

    /** Whether the payment is still being processed (not finished); never true here. */
    public boolean aepn() {
        return false;
    }
}
