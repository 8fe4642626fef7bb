// Stand-in for the real-name verification SDK (com.yy.certify): no verification service here, so a certification never succeeds.
package com.yy.certify;

/** Where the SDK wants an identity photo from. */
public enum YYCertifyPhotoSourceType {
    PHOTO_TYPE_ALBUM,
    PHOTO_TYPE_CAMERA
}
