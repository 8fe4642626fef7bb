// Stand-in for the older WeChat SDK (com.tencent.mm.sdk): no WeChat app here, so nothing is installed, requests are refused and pay stays unpaid.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
