// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, member names as the app calls them): no mobile QQ here, so nothing is installed, no payment is sent and none is ever paid.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
    public int retCode = -1;
    public String retMsg;
    public String apiName;
    public String serialNumber;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
