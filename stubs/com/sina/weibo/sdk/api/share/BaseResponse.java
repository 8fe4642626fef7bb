// Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk): no Weibo app here, so the API reports it missing and sends nothing.
package com.sina.weibo.sdk.api.share;

/** The result of a share: errCode 0 done, 1 cancelled, 2 failed. */
public class BaseResponse {
    public String transaction;
    public int errCode;
    public String errMsg;
}
