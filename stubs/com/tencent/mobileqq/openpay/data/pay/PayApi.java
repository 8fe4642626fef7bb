// Stand-in for the QQ wallet open-pay SDK (com.tencent.mobileqq.openpay, member names as the app calls them): no mobile QQ here, so nothing is installed, no payment is sent and none is ever paid.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

/**
 * A QQ wallet payment: pub account (g) and its hint (h), token id (i), nonce (j), time stamp in
 * seconds (k), bargainor id (l), signature type (m) and signature (n).
 */
public class PayApi extends BaseApi {
    public String g;
    public String h;
    public String i;
    public String j;
    public long k;
    public String l;
    public String m;
    public String n;

    /** Complete when app id, token, nonce, bargainor and signature are all set. */
    @Override
    public boolean c() {
        return super.c() && notEmpty(i) && notEmpty(j) && notEmpty(l) && notEmpty(n) && k > 0;
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
