// Stand-in for the real-name verification SDK (com.yy.certify): no verification service here, so a certification never succeeds.
package com.yy.certify;

public interface YYCertifyAuthInfoListener {
    YYCertifyAuthInfo getAuthInfo();
}
