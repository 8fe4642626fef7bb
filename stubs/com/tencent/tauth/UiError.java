// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.open, com.tencent.zone.tauth): no QQ app and no QQ server here, so sign-in and share end with an error and no token is issued.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
