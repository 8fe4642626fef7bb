// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, member names as the app calls them): no mobile QQ here, so nothing is installed, no payment is sent and none is ever paid.
package com.tencent.mobileqq.openpay.data.base;

/** A request to mobile QQ: app id (a), serial number (e), callback scheme (f). */
public abstract class BaseApi {
    public String a;
    public String e;
    public String f;

    /** Whether the request's fields are complete enough to be sent. */
    public boolean c() {
        return a != null && a.length() > 0;
    }
}
