/*
 * Public-field holder for a gift payment confirmation: type code, callback address, message, URL
 * key and URL type.
 */
package com.duowan.makefriends.gift.bean;

import com.duowan.makefriends.common.INoProGuard;

public class GiftPayConfirmData implements INoProGuard {
    public int code;//付费确认类型
    public String callbackAddr;//回调地址
    public String displayMessage;//展示的信息
    public String urlKey;
    public String urlType;
}
