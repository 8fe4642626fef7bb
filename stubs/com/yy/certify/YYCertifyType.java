// Stand-in for the real-name verification SDK (com.yy.certify): no verification service here, so a certification never succeeds.
package com.yy.certify;

/** The verification channels an app offers. */
public enum YYCertifyType {
    CERTIFY_TYPE_ZHIMA_SDK,
    CERTIFY_TYPE_TENCENT_SDK
}
