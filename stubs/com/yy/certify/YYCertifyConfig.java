// Stand-in for the real-name verification SDK (com.yy.certify): no verification service here, so a certification never succeeds.
package com.yy.certify;

/** The app's settings for the SDK. */
public class YYCertifyConfig {
    public String appid;
    public String deviceData;
    public String version;
    public String certifyRetUrl;
    public String tencentKeyLicence;
    public YYCertifyType[] supportedCertifyType;
}
