package com.yy.android.sharesdk.impl;

/** Result of an authorize, bind or share action on a share platform. */
public interface OnActionResultListener {
    void onCompleteSuc(TokenInfo tokenInfo, BindInfo bindInfo, String result);

    void onFail(int errorCode);

    void onCancel();

    /** True when the caller wants the authorization code rather than a token. */
    default boolean isGetCode() {
        return false;
    }
}
