/*
 * Core service checking WX app installation and forwarding a payment-result string.
 */
package com.duowan.makefriends.common.provider.wxapi;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IWxApiProvider extends ICoreApi {

    boolean isWXAppInstalled();
    void sendPay(String payResult);
}
