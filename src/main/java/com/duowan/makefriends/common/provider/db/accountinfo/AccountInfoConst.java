/*
 * Login type strings for three third-party platforms, phone verification-code login, and YY
 * account login, which is stored as "None".
 */
package com.duowan.makefriends.common.provider.db.accountinfo;

public interface AccountInfoConst {

    String LOGIN_TYPE_QQ = "QQ";
    String LOGIN_TYPE_WECHAT = "WECHAT";
    String LOGIN_TYPE_SINA = "SINA";
    String LOGIN_TYPE_PHONE = "Phone";   //手机号登入验证码方式
    String LOGIN_TYPE_YY = "None";          //YY账号
}
