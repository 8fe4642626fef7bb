// Stand-in for the real-name verification SDK (com.yy.certify): no verification service here, so a certification never succeeds.
package com.yy.certify;

public interface YYCertifyListener {
    /** The SDK asks the app for an identity photo from the given source. */
    void onGetPhotoFromSource(YYCertifyPhotoSourceType type);

    void onCertifyResult(boolean isSuccess);
}
