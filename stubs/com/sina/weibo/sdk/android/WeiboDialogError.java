// Stand-in for the older Sina Weibo SDK (com.sina.weibo.sdk.android): no Weibo web page or server here, so sign-in ends with an error and every API call fails with an IOException.
package com.sina.weibo.sdk.android;

/** The sign-in web page failed to load. */
public class WeiboDialogError extends Throwable {
    private final int errorCode;
    private final String failingUrl;

    public WeiboDialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
