// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk) sign-in: no Weibo app and no Weibo server here, so sign-in ends with an error and no token is issued.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
