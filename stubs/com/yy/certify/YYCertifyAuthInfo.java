// Stand-in for the real-name verification SDK (com.yy.certify): no verification service here, so a certification never succeeds.
package com.yy.certify;

/** The signed-in user the certification is for. */
public class YYCertifyAuthInfo {
    public long uid;
    public String ticket;
}
